/*
 * Shows one field for the new internet password and a button that sends it as newPassword along
 * with the stored login credentials; ListScreen toasts the server's answer.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.os.Bundle;
import android.widget.EditText;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

public class ChangeNetPassword extends ListScreen {

    public ChangeNetPassword() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText password = addField("کلمه عبور جدید اینترنت");
        addButton("تغییر کلمه عبور", v -> call(() -> new WebServiceEngine().changeNetPassword(password.getText().toString())));
    }
}
