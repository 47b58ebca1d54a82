/*
 * Builds five rows from the CustomerInfo preferences that LoginActivity writes, so it shows the
 * figures of the last successful login without calling the server.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.content.Intent;
import android.content.SharedPreferences;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

import java.util.Arrays;
import java.util.List;

/** The customer's credit and days, as the login stored them. */
public class RemainDayCredit extends ListScreen {

    public RemainDayCredit() {
        super(null);
    }

    @Override
    protected List<String> rows(Intent intent) {
        // A missing key reads as an empty string, which leaves the label without a value, for
        // example before any login.
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", MODE_PRIVATE);
        return Arrays.asList(customerInfo.getString("fullName", ""), customerInfo.getString("serviceName", ""),
                "اعتبار کل: " + customerInfo.getString("totalCredit", "") + " مگابایت",
                "اعتبار باقیمانده: " + customerInfo.getString("remainCredit", "") + " مگابایت",
                "روزهای باقیمانده: " + customerInfo.getString("remainDays", ""));
    }
}
