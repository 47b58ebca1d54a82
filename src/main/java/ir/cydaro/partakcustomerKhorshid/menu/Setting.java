/*
 * Edits the server address. The address is stored in the Setting preferences under server, and
 * address() reads it back with the server_address string resource as the default.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import ir.cydaro.partakcustomerKhorshid.R;
import ir.cydaro.partakcustomerKhorshid.util.ListScreen;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

/** The customer server's address, kept as a preference; saving it takes effect for the next call. */
public class Setting extends ListScreen {

    public Setting() {
        super(null);
    }

    public static String address(Context context) {
        return context.getSharedPreferences("Setting", MODE_PRIVATE).getString("server", context.getString(R.string.server_address));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText address = addField("آدرس سرور");
        address.setText(address(this));
        addButton("ذخیره", v -> {
            // Setting the static field first makes the very next WebServiceEngine call use the new
            // address; the preference keeps it for the next launch, when LoginActivity reads
            // address() again.
            WebServiceEngine.server = address.getText().toString();
            getSharedPreferences("Setting", MODE_PRIVATE).edit().putString("server", WebServiceEngine.server).apply();
            Toast.makeText(this, "ذخیره شد", Toast.LENGTH_SHORT).show();
        });
    }
}
