/*
 * Builds its rows from three intent extras: the day names, the matching megabyte counts and the
 * largest count.
 */
package ir.cydaro.partakcustomerKhorshid.menu;

import android.content.Intent;

import ir.cydaro.partakcustomerKhorshid.util.ListScreen;

import java.util.ArrayList;
import java.util.List;

/** A row a day: the date, the megabytes used and the day's share of the most used in a day. */
public class ReportUserUsage extends ListScreen {

    public ReportUserUsage() {
        super(null);
    }

    @Override
    protected List<String> rows(Intent intent) {
        String[] days = intent.getStringArrayExtra("daysArray");
        int[] hajm = intent.getIntArrayExtra("hajmArray");
        int maxUsage = intent.getIntExtra("maxUsage", 0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < days.length; i++) {
            // Integer division truncates: with a maximum of 340, a day of 120 shows 12000 / 340 =
            // 35%; a maximum of 0 shows 0% and nothing is divided.
            rows.add(days[i] + "   " + hajm[i] + " مگابایت   " + (maxUsage > 0 ? hajm[i] * 100 / maxUsage : 0) + "%");
        }
        return rows;
    }
}
