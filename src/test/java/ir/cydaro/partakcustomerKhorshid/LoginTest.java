/*
 * Checks that a successful login fills the dashboard's labels, arc and status colour from the
 * customer's data. It also checks that a wrong password or a stopped server leaves the launcher
 * open with the matching toast.
 */
package ir.cydaro.partakcustomerKhorshid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import ir.cydaro.partakcustomerKhorshid.util.ArcProgress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginOpensTheDashboardWithTheCustomersFigures() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("09121111111", ((TextView) dashboard.findViewById(R.id.lbl_username)).getText().toString());
        assertEquals("علی رضایی", ((TextView) dashboard.findViewById(R.id.lbl_fullName)).getText().toString());
        assertEquals("ADSL 8M یک ماهه", ((TextView) dashboard.findViewById(R.id.lbl_service)).getText().toString());
        ArcProgress arc = dashboard.findViewById(R.id.arc_progress);
        assertEquals("750 مگابایت", arc.getHajm());
        assertEquals("12 روز", arc.getRooz());
        assertEquals(37, arc.getProgress());
        // The status colour is compared against colour resources, so the test follows those
        // resources rather than fixed values.
        assertEquals(dashboard.getColor(R.color.d_success), statusColor(dashboard));

        // A customer with no credit at all opens the dashboard at 0%.
        Activity none = login("09122222222", "5678");
        assertEquals(0, ((ArcProgress) none.findViewById(R.id.arc_progress)).getProgress());
        assertEquals(dashboard.getColor(R.color.white), statusColor(none));
    }

    @Test
    public void aWrongPasswordShowsTheServersMsgAndNoAnswerTheConnectionError() throws Exception {
        // login returns null because no dashboard was started, and the toast shows the server's
        // msg.
        assertNull(login("09121111111", "wrong"));
        assertEquals("شماره تلفن یا کلمه عبور اشتباه است", ShadowToast.getTextOfLatestToast());

        server.stop();
        // Even the correct password fails once the server is stopped, because the answer is null.
        assertNull(login("09121111111", "1234"));
        assertEquals("خطا در ارتباط با سرور!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds drawer row 0 from the adapter and reads the text colour of its tv_user_status view.
     */
    private static int statusColor(Activity dashboard) {
        ListView drawer = dashboard.findViewById(R.id.navList);
        TextView status = ((android.view.View) drawer.getAdapter().getView(0, null, drawer)).findViewById(R.id.tv_user_status);
        return status.getCurrentTextColor();
    }
}
