/*
 * Lists the JSON under the billingHistory extra, a row per entry, or per field for an object.
 */
package ir.cydaro.partakcustomerKhorshid.view;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

public class ViewBillingHistory extends ListScreen {

    public ViewBillingHistory() {
        super("billingHistory");
    }
}
