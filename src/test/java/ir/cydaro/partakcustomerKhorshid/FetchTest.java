/*
 * Logs in as a customer who has data on the CustomerServer and checks that each fetching control
 * opens the right screen with the right extra and a row. It also checks the usage percentages,
 * that activating a reserved service changes the next answer, and that a refusal or a stopped
 * server shows the right message.
 */
package ir.cydaro.partakcustomerKhorshid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FetchTest extends AppTest {

    @Test
    public void theBuyMenusItemsOpenTheirCataloguesByTheirIds() throws Exception {
        ViewGroup menu = login("09121111111", "1234").findViewById(R.id.menu);
        String[][] items = {
                {"menu.ByService", "serviceList", "ADSL 16M سه ماهه"},
                {"menu.ByTimeTraffic", "trafficList", "ترافیک شبانه 10 گیگ"},
                {"menu.ByTraffic", "trafficList", "ترافیک 5 گیگ"}};
        for (int i = 0; i < items.length; i++) {
            // Tapping the main button makes the items visible; tapping an item hides them again,
            // so each round reopens the menu.
            menu.getChildAt(0).performClick();
            assertEquals(View.VISIBLE, menu.getChildAt(i + 1).getVisibility());
            opens(click(menu.getChildAt(i + 1)), items[i][0], items[i][1], items[i][2]);
        }
    }

    @Test
    public void theDrawersFetchesOpenTheirScreensWithTheCustomersData() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        opens(drawerItem(dashboard, 4), "menu.ServiceHistory", "serviceHistoryReport", "ADSL 4M یک ماهه");
        opens(drawerItem(dashboard, 5), "view.ViewBillingHistory", "billingHistory", "lastPayment: 450000");
        opens(drawerItem(dashboard, 6), "menu.MessageInbox", "messageInboxReport", "سرویس شما تمدید شد");
    }

    @Test
    public void theUsageReportShowsEachDaysShareOfTheMostUsed() throws Exception {
        // Drawer row 3 fetches the usage report. The percentages follow from integer division by
        // 340: 120 gives 35, 340 gives 100, and 85 gives 8500 / 340 = 25.
        Intent report = drawerItem(login("09121111111", "1234"), 3);
        assertEquals(340, report.getIntExtra("maxUsage", 0));
        assertArrayEquals(new int[]{120, 340, 85}, report.getIntArrayExtra("hajmArray"));
        Activity screen = opens(report, "menu.ReportUserUsage", "daysArray", "1405/09/21");
        assertEquals(Arrays.asList("1405/09/21   120 مگابایت   35%", "1405/09/22   340 مگابایت   100%",
                "1405/09/23   85 مگابایت   25%"), rows(screen));
    }

    @Test
    public void activationChangesWhatTheNextFetchAnswers() throws Exception {
        Activity dashboard = login("09121111111", "1234");
        Activity reserved = opens(drawerItem(dashboard, 9), "menu.ActiveReservedService", "serviceInfo", "ADSL 16M سه ماهه");
        // Child 1 is the activation button, which exists because the screen received a serviceInfo
        // extra.
        click(child(reserved, 1));
        assertEquals("سرویس رزرو فعال شد", ShadowToast.getTextOfLatestToast());
        // The same drawer row now answers with a message, so the screen opens with that row and
        // without a button.
        opens(drawerItem(dashboard, 9), "menu.ActiveReservedService", "message", "سرویس رزرو شده‌ای ندارید");
    }

    @Test
    public void aRefusalShowsTheServersMsgAndNoAnswerTheConnectionError() throws Exception {
        Activity dashboard = login("09122222222", "5678");
        Activity screen = opens(drawerItem(dashboard, 9), "menu.ActiveReservedService", "message", "سرویس رزرو شده‌ای ندارید");
        assertEquals(Collections.singletonList("سرویس رزرو شده‌ای ندارید"), rows(screen));
        // No button is added when there is no serviceInfo extra.
        assertNull(child(screen, 1));

        server.stop();
        // With the server stopped, the fetch answers null, so nothing starts and the connection
        // error is toasted.
        assertNull(drawerItem(dashboard, 4));
        assertEquals("خطا در ارتباط با سرور!", ShadowToast.getTextOfLatestToast());
    }
}
