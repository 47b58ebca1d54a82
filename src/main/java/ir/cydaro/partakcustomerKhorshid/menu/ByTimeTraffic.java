/*
 * Lists the JSON under the trafficList extra, a row per item.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

public class ByTimeTraffic extends ListScreen {

    public ByTimeTraffic() {
        super("trafficList");
    }
}
