/*
 * Starts the notificationInbox fetch as soon as the screen is created, and fills the list when the
 * answer arrives.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.os.Bundle;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

import org.json.JSONObject;

/** Fetches the notifications itself and shows a row each. */
public class NotificationInbox extends ListScreen {

    public NotificationInbox() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call(() -> new WebServiceEngine().notificationInbox());
    }

    @Override
    protected void onAnswer(JSONObject answer) {
        // A null answer, or one without result.notifications, throws here, and the catch hands it
        // to the default toast of msg or of the connection error.
        try {
            showRows(rows(answer.getJSONObject("result").getJSONArray("notifications").toString()));
        } catch (Exception ex) {
            super.onAnswer(answer);
        }
    }
}
