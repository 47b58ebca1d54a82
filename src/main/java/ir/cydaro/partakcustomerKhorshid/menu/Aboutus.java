/*
 * Shows a single row, the about string resource; because rows(Intent) is overridden, no JSON extra
 * is read, though a message extra still replaces the row.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.content.Intent;

import ir.cydaro.partakcustomerKhorshid.R;
import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

import java.util.Collections;
import java.util.List;

public class Aboutus extends ListScreen {

    public Aboutus() {
        super(null);
    }

    @Override
    protected List<String> rows(Intent intent) {
        return Collections.singletonList(getString(R.string.about));
    }
}
