/*
 * Lists the reserved service's fields from the serviceInfo extra. Only when that extra is present
 * does it add a button that asks the server to activate the service, and ListScreen's default
 * onAnswer toasts the answer.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.os.Bundle;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

/** The reserved service's fields, and a button that activates it. */
public class ActiveReservedService extends ListScreen {

    public ActiveReservedService() {
        super("serviceInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("serviceInfo")) {
            addButton("فعالسازی سرویس رزرو", v -> call(() -> new WebServiceEngine().activeReservedService()));
        }
    }
}
