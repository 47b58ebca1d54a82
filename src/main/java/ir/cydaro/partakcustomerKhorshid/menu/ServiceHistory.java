/*
 * Lists the JSON under the serviceHistoryReport extra, a row per item.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

public class ServiceHistory extends ListScreen {

    public ServiceHistory() {
        super("serviceHistoryReport");
    }
}
