/*
 * Shows one field for the ticket text and a button that sends it to sendTicket as the text
 * parameter; the answer's msg is toasted.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.os.Bundle;
import android.widget.EditText;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

public class SendTicket extends ListScreen {

    public SendTicket() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText text = addField("متن تیکت");
        addButton("ارسال", v -> call(() -> new WebServiceEngine().sendTicket(text.getText().toString())));
    }
}
