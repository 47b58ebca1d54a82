/*
 * Shows a phone field, a password field and a sign-in button, and sends the two values to the
 * server's login method off the UI thread. On a successful answer it copies the customer's fields
 * into the CustomerInfo preferences and then starts DashboardActivity. The server address is read
 * from the Setting preference first, so this call and every later one go to it.
 */
package ir.cydaro.partakcustomerKhorshid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import ir.cydaro.partakcustomerKhorshid.menu.Setting;
import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

import org.json.JSONObject;

/** The launcher: logs the customer in, keeps the account in CustomerInfo and opens the dashboard. */
public class LoginActivity extends ListScreen {

    private static final String[] FIELDS = {"tel", "fullName", "serviceName", "totalCredit", "remainCredit", "remainDays"};

    public LoginActivity() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebServiceEngine.server = Setting.address(this);
        final EditText tel = addField("شماره تلفن");
        tel.setInputType(InputType.TYPE_CLASS_PHONE);
        final EditText password = addField("کلمه عبور");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The fields are added before the button, so the list is child 0, the phone field 1, the
        // password field 2 and the button 3; the tests depend on this order.
        addButton("ورود", v -> call(() -> new WebServiceEngine().login(tel.getText().toString(), password.getText().toString())));
    }

    @Override
    protected void onAnswer(JSONObject answer) {
        JSONObject result = answer == null ? null : answer.optJSONObject("result");
        // Both ok true and a result object are needed; anything else, including a null answer,
        // falls back to the default toast.
        if (result == null || !answer.optBoolean("ok")) {
            super.onAnswer(answer);
            return;
        }
        SharedPreferences.Editor customerInfo = getSharedPreferences("CustomerInfo", MODE_PRIVATE).edit();
        for (String field : FIELDS) {
            customerInfo.putString(field, result.optString(field));
        }
        customerInfo.putBoolean("online", result.optBoolean("online")).apply();
        startActivity(new Intent(this, DashboardActivity.class));
    }
}
