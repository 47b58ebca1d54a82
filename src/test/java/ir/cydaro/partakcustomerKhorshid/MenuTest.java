/*
 * Drives the dashboard's navigation drawer and its menu entries under Robolectric: each test logs
 * in first, then checks which screen, dialog or toast an entry brings up. Drawer state is read
 * only through settledOpen, which advances the main looper and the drawer's scroller, because
 * nothing is drawn and the slide would otherwise never finish.
 */
package ir.cydaro.partakcustomerKhorshid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTest {

    /** Robolectric draws nothing, so the drawer's slide is driven here as drawing would. */
    private static boolean settledOpen(DrawerLayout drawer) {
        // Fifty steps of 20 ms advance one second of simulated looper time, and computeScroll
        // after each step moves the drawer as a drawn frame would, so isDrawerOpen reports where
        // the slide ended rather than where it began.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        // Only the drawer at the right edge is asked about.
        return drawer.isDrawerOpen(Gravity.RIGHT);
    }

    @Test
    public void theHomeButtonOpensAndClosesTheDrawerAndTheBuyMenuClosesIt() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertEquals(true, settledOpen(drawer));
        // A second press of home on the open drawer must close it, so the button toggles rather
        // than only opening.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertEquals(false, settledOpen(drawer));

        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertEquals(true, settledOpen(drawer));
        ((ViewGroup) dashboard.findViewById(R.id.menu)).getChildAt(0).performClick();
        assertEquals(false, settledOpen(drawer));
    }

    @Test
    public void theIconsOpenTheSettingWhoseAddressTheNextCallUsesAndAbout() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        opens(click(dashboard.findViewById(R.id.ico_aboutus)), "menu.Aboutus", null, "پرتاک خورشید");
        Activity setting = opens(click(dashboard.findViewById(R.id.ico_setting)), "menu.Setting", null, null);
        EditText address = (EditText) child(setting, 1);
        // The address field starts at the loopback server the tests run against, so its port is
        // read from that server at run time instead of being written into the test.
        assertEquals("http://127.0.0.1:" + server.port() + "/", address.getText().toString());
        // Nothing is expected to answer on loopback port 9, so the next call made with this saved
        // address fails.
        address.setText("http://127.0.0.1:9/");
        click(child(setting, 2));
        // No screen opens for the fifth item once the call fails; the connection-error toast is
        // expected instead.
        assertNull(drawerItem(dashboard, 4));
        assertEquals("خطا در ارتباط با سرور!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userInfoAndTheInternetPasswordChange() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        opens(drawerItem(dashboard, 1), "menu.RemainDayCredit", null, "اعتبار باقیمانده: 750.8 مگابایت");
        Activity password = opens(drawerItem(dashboard, 2), "menu.ChangeNetPassword", null, null);
        // Submitting with the field still empty must bring up the empty-text toast before a real
        // password is tried.
        click(child(password, 2));
        assertEquals("متن خالی پذیرفته نمی‌شود", ShadowToast.getTextOfLatestToast());
        ((EditText) child(password, 1)).setText("new-secret");
        click(child(password, 2));
        assertEquals("کلمه عبور اینترنت تغییر کرد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsAndASupportTicket() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        opens(drawerItem(dashboard, 7), "menu.NotificationInbox", null, "قطعی برنامه ریزی شده شبکه");
        Activity ticket = opens(drawerItem(dashboard, 8), "menu.SendTicket", null, null);
        ((EditText) child(ticket, 1)).setText("اینترنت قطع است");
        click(child(ticket, 2));
        assertEquals("تیکت شما ثبت شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitShowsTheDialogThatCancelCloses() throws Exception {
        // The tenth item opens no screen, and the exit dialog it shows is then read back as the
        // latest dialog Robolectric recorded.
        assertNull(drawerItem(login("09121111111", "1234"), 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_cancel).performClick();
        assertEquals(false, dialog.isShowing());
    }
}
