/*
 * Lists the JSON under the serviceList extra, a row per item.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

public class ByService extends ListScreen {

    public ByService() {
        super("serviceList");
    }
}
