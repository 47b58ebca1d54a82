/*
 * Lists the JSON under the messageInboxReport extra, a row per item.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

public class MessageInbox extends ListScreen {

    public MessageInbox() {
        super("messageInboxReport");
    }
}
