/*
 * The base class for the Robolectric tests. Before each test it starts a CustomerServer from
 * stubs/customers.json and points the Setting preference at its port; after each test it stops the
 * server. The helpers click a view or a drawer row, drain the main looper so task results are
 * delivered, and return the intent that was started. open turns that intent into a running
 * activity through the manifest, and child and rows read a ListScreen's layout by position.
 */
package ir.cydaro.partakcustomerKhorshid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.CustomerServer;

/** Runs the app against the customer server's stand-in, started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected CustomerServer server;

    @Before
    public void startServer() throws Exception {
        // Tasks run their background part inside execute(); their results wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the server choose a free port, which is then read back with port().
        server = new CustomerServer("stubs/customers.json", 0);
        // commit writes synchronously, so the address is stored before LoginActivity reads it in
        // onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("Setting", 0).edit()
                .putString("server", "http://127.0.0.1:" + server.port() + "/").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through the launcher and returns what it starts. */
    protected Activity login(String tel, String password) throws Exception {
        // Indices 1, 2 and 3 are the phone field, the password field and the button, in the order
        // LoginActivity adds them after the list.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) child(login, 1)).setText(tel);
        ((EditText) child(login, 2)).setText(password);
        Intent dashboard = click(child(login, 3));
        // When no intent was started the login failed, and the test gets null.
        return dashboard == null ? null : open(dashboard);
    }

    /** Clicks, lets the tasks finish, and returns the intent that was started, if any. */
    protected static Intent click(View view) {
        view.performClick();
        return started((Activity) view.getContext());
    }

    protected static Intent drawerItem(Activity dashboard, int position) {
        ListView drawer = dashboard.findViewById(R.id.navList);
        // Passes a row view built by the adapter, together with the position, which also serves as
        // the id.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        return started(dashboard);
    }

    private static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started; it also takes the intent off the queue, so a
        // later check sees only newer intents.
        return shadowOf(from).getNextStartedActivity();
    }

    private static final String APP = "ir.cydaro.partakcustomerKhorshid.";

    /** Checks the intent's action and extra and the screen that the action names (its row too, when one is named). */
    protected static Activity opens(Intent intent, String action, String extra, String row) throws Exception {
        assertEquals(APP + action, intent.getAction());
        // With assertEquals(true, ...), a null extra or row means that check is skipped.
        assertEquals(true, extra == null || intent.hasExtra(extra));
        Activity screen = open(intent);
        assertEquals(APP + action, screen.getClass().getName());
        assertEquals(true, row == null || rows(screen).stream().anyMatch(shown -> shown.contains(row)));
        return screen;
    }

    /** Starts the activity that the manifest gives the intent. */
    protected static Activity open(Intent intent) throws Exception {
        // Resolving through the package manager checks that the manifest maps the action to an
        // activity.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The views of a list screen: its rows' list, then its fields and buttons. */
    protected static View child(Activity screen, int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The first child of the content frame is the LinearLayout that ListScreen sets as its
        // content.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    protected static List<String> rows(Activity screen) {
        ListView list = (ListView) child(screen, 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }
}
