/*
 * Shows the customer dashboard: a credit arc and profile labels filled from the CustomerInfo
 * shared preferences, a satellite menu, a right-side navigation drawer and a custom action bar
 * with two icons. Drawer rows and satellite items either open other screens through implicit
 * action strings or pass a numeric code to callWebService, which starts one of eight AsyncTask
 * subclasses. Each task shows a ProgressDialog and calls one WebServiceEngine method on a worker
 * thread, storing the reply in the shared resultJSON field. Back on the UI thread, the task reads
 * that field and starts a follow-up activity carrying either the result as JSON text or the
 * server's "msg" text. onCreate must run its steps in order, since later helpers read views and
 * fields set by earlier ones, and the activity's onClick also serves the buttons of the exit
 * dialog built on demand.
 */
package ir.cydaro.partakcustomerKhorshid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.cydaro.partakcustomerKhorshid.adaptors.MenuArrayAdapter;
import ir.cydaro.partakcustomerKhorshid.util.ArcProgress;
import ir.cydaro.partakcustomerKhorshid.util.satlliteMenu.SatelliteMenu;
import ir.cydaro.partakcustomerKhorshid.util.satlliteMenu.SatelliteMenuItem;
import ir.cydaro.partakcustomerKhorshid.ws.WebServiceEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the drawer list's item listener and as the click listener for both action bar icons
 * and both exit-dialog buttons, so onItemClick dispatches on list position and onClick dispatches
 * on view id.
 */
public class DashboardActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set in generateActionbar. The drawer toggle's open and close callbacks write titles through
     * it, so it must be assigned before the drawer can first move.
     */
    private ActionBar mActionBar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    private ListView mDrawerList;
    /**
     * Read in onCreate from the activity title before the drawer is set up, and put back on the
     * action bar each time the drawer closes.
     */
    private String mActivityTitle;
    /**
     * Shared by every task: each doInBackground overwrites it on a worker thread and the same
     * task's onPostExecute reads it on the UI thread. If the engine returns null, getBoolean
     * throws inside the try, so the connection-error toast is shown.
     */
    private JSONObject resultJSON;
    /**
     * Exit confirmation dialog, created anew by exitDialogGenerator and dismissed by onClick.
     * Inside the task classes this name is shadowed by each task's own ProgressDialog field.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets right-to-left layout on the window's decor view before the content view is
        // inflated.
        forceRTLIfSupported();
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays, which
        // covers the account and credit details shown here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.dashboard);
        // initialize must follow setContentView because it looks views up, and it assigns
        // mDrawerLayout and mDrawerList, which setupDrawer and addDrawerItems then rely on.
        initialize();
        mActivityTitle = getTitle().toString();
        // The action bar is built before setupDrawer because the toggle callbacks created there
        // call mActionBar.
        generateActionbar();
        setupDrawer();
        addDrawerItems();
    }

    /**
     * Fills the labels and the credit arc from the CustomerInfo preferences and wires the
     * satellite menu. Missing text keys fall back to an empty string, which the labels show as-is.
     */
    private void initialize() {
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", MODE_PRIVATE);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        TextView tv_username = (TextView) findViewById(R.id.lbl_username);
        tv_username.setTypeface(typeFace);
        tv_username.setText(customerInfo.getString("tel", ""));
        TextView tv_fullName = (TextView) findViewById(R.id.lbl_fullName);
        tv_fullName.setTypeface(typeFace);
        tv_fullName.setText(customerInfo.getString("fullName", ""));
        TextView tv_service = (TextView) findViewById(R.id.lbl_service);
        tv_service.setTypeface(typeFace);
        tv_service.setText(customerInfo.getString("serviceName", ""));

        ArcProgress arcProgress = (ArcProgress) findViewById(R.id.arc_progress);
        // totalCredit and remainDays are parsed as int, while remainCredit is parsed as double and
        // truncated toward zero, so "512.9" shows as 512. An empty or non-numeric stored value
        // throws NumberFormatException, and onCreate does not finish, so these keys must hold
        // numeric text before this activity starts.
        int totalCredit = Integer.valueOf(customerInfo.getString("totalCredit", ""));
        int remainCredit = (int) Double.parseDouble(customerInfo.getString("remainCredit", ""));
        // The arc shows the truncated remaining amount and the remaining days, each with a unit
        // suffix appended.
        arcProgress.setHajm(String.valueOf(remainCredit) + " مگابایت");
        int remainDay = Integer.valueOf(customerInfo.getString("remainDays", ""));
        arcProgress.setRooz(String.valueOf(remainDay) + " روز");
        arcProgress.setArcAngle(360);
        // Percentage of credit left, by integer division: 750 left of 2000 gives 75000 / 2000 =
        // 37. A totalCredit of 0 shows 0, and a remainCredit above 21474836 overflows int when
        // multiplied by 100.
        arcProgress.setProgress(totalCredit == 0 ? 0 : (remainCredit * 100) / totalCredit);
        arcProgress.setStrokeWidth(20);

        // Three items whose ids 1, 2 and 3 are mapped in eventOccured to callWebService codes 4, 6
        // and 3. These ids are separate from the drawer row positions.
        SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);
        menu.setMainImage(R.string.txt_buy);
        List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
        items.add(new SatelliteMenuItem(1, R.string.ic_1));
        items.add(new SatelliteMenuItem(2, R.string.ic_3));
        items.add(new SatelliteMenuItem(3, R.string.ic_2));
        menu.addItems(items);
        // Tapping the satellite menu itself only closes the drawer if it is open. Item taps arrive
        // separately through setOnItemClickedListener.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {
            public void eventOccured(int id) {
                // Any id outside 1 to 3 matches no case and does nothing.
                switch (id) {
                    case 1:
                        callWebService(4);
                        break;
                    case 2:
                        callWebService(6);
                        break;
                    case 3:
                        callWebService(3);
                        break;
                }

            }
        });
    }

    /**
     * Maps a code to a newly built task and runs it: 1 ServiceHistoryCall, 2 MessageInboxCall, 3
     * ServiceTrafficListCall, 4 ServiceServiceListCall, 5 ServiceBillingHistory, 6
     * ServiceTimeTrafficList, 7 ServiceCheckReservedServiceCall and 8 ServiceUsageReportCall. A
     * new instance is needed on every call because an AsyncTask can execute only once. Codes
     * outside 1 to 8 are ignored.
     */
    private void callWebService(int service) {
        switch (service) {
            case 1:
                ServiceHistoryCall serviceHistoryCall = new ServiceHistoryCall(DashboardActivity.this);
                serviceHistoryCall.execute();
                break;
            case 2:
                MessageInboxCall messageInboxCall = new MessageInboxCall(DashboardActivity.this);
                messageInboxCall.execute();
                break;
            case 3:
                ServiceTrafficListCall serviceTrafficListCall = new ServiceTrafficListCall(DashboardActivity.this);
                serviceTrafficListCall.execute();
                break;
            case 4:
                ServiceServiceListCall serviceServiceListCall = new ServiceServiceListCall(DashboardActivity.this);
                serviceServiceListCall.execute();
                break;
            case 5:
                ServiceBillingHistory serviceBillingHistory = new ServiceBillingHistory(DashboardActivity.this);
                serviceBillingHistory.execute();
                break;
            case 6:
                ServiceTimeTrafficList serviceTimeTrafficList = new ServiceTimeTrafficList(DashboardActivity.this);
                serviceTimeTrafficList.execute();
                break;
            case 7:
                ServiceCheckReservedServiceCall reservedServiceCall = new ServiceCheckReservedServiceCall(DashboardActivity.this);
                reservedServiceCall.execute();
                break;
            case 8:
                ServiceUsageReportCall usageReportCall = new ServiceUsageReportCall(DashboardActivity.this);
                usageReportCall.execute();
                break;
        }
    }

    /**
     * Replaces the action bar title with a custom view that holds two icon-font glyphs, each
     * routed to this activity's onClick. It also enables the home button, which
     * onOptionsItemSelected uses to toggle the drawer.
     */
    private void generateActionbar() {
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so layout attributes on the XML root are not applied at
        // inflation time.
        View customView = inflater.inflate(R.layout.custom_actionbar, null);
        TextView ico_setting = (TextView) customView.findViewById(R.id.ico_setting);
        ico_setting.setTypeface(iconFace);
        ico_setting.setText(R.string.font_setting_icon);
        ico_setting.setOnClickListener(this);
        TextView ico_aboutus = (TextView) customView.findViewById(R.id.ico_aboutus);
        ico_aboutus.setTypeface(iconFace);
        ico_aboutus.setText(R.string.font_about_icon);
        ico_aboutus.setOnClickListener(this);

        mActionBar.setCustomView(customView);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
    }

    /**
     * Builds the drawer: a non-selectable header showing the user's name and an online indicator,
     * followed by ten text rows that MenuArrayAdapter produces from drawerItems.
     */
    private void addDrawerItems() {
        View header = getLayoutInflater().inflate(R.layout.header_menu, null);
        // The header is not selectable and takes list position 0, so onItemClick sees drawerItems[0]
        // at position 1. It is added before setAdapter because older platform versions reject
        // addHeaderView after an adapter is set.
        mDrawerList.addHeaderView(header, null, false);
        String[] drawerItems = {"اطلاعات حساب کاربری", "تغییر کلمه عبور اینترنت", "گزارش مصرف روزانه", "سابقه سرویس ها", "گردش حساب و سوابق مالی", "سابقه پیامکهای دریافت شده", "پیامها واطلاع رسانی ها", "ارسال تیکت پشتیبانی", "فعالسازی سرویس رزرو", "خروج"};
        mDrawerList.setAdapter(new MenuArrayAdapter(this, drawerItems));
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", MODE_PRIVATE);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        TextView tv_user_status = (TextView) header.findViewById(R.id.tv_user_status);
        tv_user_status.setTypeface(iconFace);
        tv_user_status.setText(R.string.font_user_profile_icon);
        // The profile glyph is coloured d_success when the stored online flag is true. It is white
        // when the flag is false or missing, since the default is false.
        boolean online = customerInfo.getBoolean("online", false);
        if (online) {
            tv_user_status.setTextColor(getResources().getColor(R.color.d_success));
        } else {
            tv_user_status.setTextColor(getResources().getColor(R.color.white));
        }
        TextView tv_user_fullname = (TextView) header.findViewById(R.id.tv_user_fullname);
        tv_user_fullname.setTypeface(typeFace);
        tv_user_fullname.setText(customerInfo.getString("fullName", ""));
        // Clicks reach onItemClick with positions shifted by one for the header.
        mDrawerList.setOnItemClickListener(this);
    }

    /**
     * Creates the toggle that ties the home button to mDrawerLayout. On open the title becomes a
     * fixed menu label, and on close it returns to mActivityTitle. In both cases
     * invalidateOptionsMenu asks the platform to rebuild the options menu.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {

                super.onDrawerOpened(drawerView);
                mActionBar.setTitle("منو");
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                mActionBar.setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registered as the drawer listener so the toggle receives slide, open and close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after the platform has restored instance state, so the indicator matches
        // whether the drawer came back open or closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The home item toggles the drawer directly and returns false without passing the event to the
     * toggle. Other items go to the toggle first and then to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            // Every drawer call in this class uses Gravity.RIGHT, so open, close and isDrawerOpen
            // all depend on the layout's drawer sitting on that edge.
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
            return false;
        }
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one for the header: 1 is drawerItems[0] and 10 is the last entry,
        // "خروج". Reordering drawerItems means renumbering these cases.
        switch (position) {
            case 1:
                // user info
                Intent userInfo = new Intent("ir.cydaro.partakcustomerKhorshid.menu.RemainDayCredit");
                // Each screen is opened by a custom action string, so an activity with a matching
                // intent filter must exist, or startActivity throws ActivityNotFoundException.
                startActivity(userInfo);
                break;
            case 2:
                // change net password
                Intent changeNetPass = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ChangeNetPassword");
                startActivity(changeNetPass);
                break;
            case 3:
                // usageReport
                callWebService(8);
                break;
            case 4:
                // history service
                callWebService(1);
                break;
            case 5:
                // billing history
                callWebService(5);
                break;
            case 6:
                // received messages
                callWebService(2);
                break;
            case 7:
                // notifications
                Intent messageInbox = new Intent("ir.cydaro.partakcustomerKhorshid.menu.NotificationInbox");
                startActivity(messageInbox);
                break;
            case 8:
                // sendTicket
                Intent sendTicket = new Intent("ir.cydaro.partakcustomerKhorshid.menu.SendTicket");
                startActivity(sendTicket);
                break;
            // Row nine runs the reserved-service check through code 7.
            case 9:
                callWebService(7);
                break;
            case 10:
                // Row ten, the last entry, asks for confirmation instead of leaving at once.
                exitDialogGenerator(view);
                break;
        }
    }

    /**
     * Fetches usage records and turns them into two index-paired arrays plus their maximum for the
     * usage report screen.
     */
    private class ServiceUsageReportCall extends AsyncTask<String, Void, Void> {
        /**
         * Created in the constructor with the activity as context, and it shadows the outer dialog
         * field.
         */
        private ProgressDialog dialog;

        public ServiceUsageReportCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        /**
         * Runs on a worker thread. The varargs parameter is unused, and the result travels only
         * through resultJSON.
         */
        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.userUsageReport();
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. The progress dialog is dismissed first, so
         * it closes even when parsing then fails.
         */
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // getBoolean throws when resultJSON is null or lacks "ok". The catch below then
                // shows the error toast and opens no screen.
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("usage");
                    String[] daysArray = new String[resultObject.length()];
                    int[] hajmArray = new int[resultObject.length()];
                    int maxUsage = 0;
                    for (int i = 0; i < resultObject.length(); i++) {
                        // Any literal backslash left in the date text is removed before it is
                        // stored.
                        String date = resultObject.getJSONObject(i).getString("date").replace("\\", "");
                        daysArray[i] = date;
                        // daysArray[i] and hajmArray[i] stay paired by index. A record without
                        // "usage" throws here, which abandons the whole report and goes to the
                        // toast.
                        int usage = resultObject.getJSONObject(i).getInt("usage");
                        hajmArray[i] = usage;
                        // maxUsage starts at 0, so usages 120, 340 and 90 give 340, while an empty
                        // list or all-negative values leave it at 0.
                        if (maxUsage < usage) {
                            maxUsage = usage;
                        }
                    }
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("daysArray", daysArray);
                    bundle.putIntArray("hajmArray", hajmArray);
                    bundle.putInt("maxUsage", maxUsage);
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches reserve info and passes the whole "result" object as JSON text under "serviceInfo",
     * or the "msg" text under "message" when ok is false.
     */
    private class ServiceCheckReservedServiceCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceCheckReservedServiceCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getServiceReserveInfo();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject resultObject = resultJSON.getJSONObject("result");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    // Bundle has no JSON type, so the object travels as a string that the
                    // receiving screen must parse again.
                    bundle.putString("serviceInfo", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the "services" array from getTimeTrafficList and sends it as JSON text under
     * "trafficList" to the ByTimeTraffic action. The key is the same one ServiceTrafficListCall
     * uses, but the target action differs.
     */
    private class ServiceTimeTrafficList extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceTimeTrafficList(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getTimeTrafficList();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("services");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Unlike the list tasks, reads "bill" as a JSON object, not an array. A server reply holding
     * an array there throws and ends in the toast.
     */
    private class ServiceBillingHistory extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceBillingHistory(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getBillingHistory();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONObject resultObject = jsonObject.getJSONObject("bill");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("billingHistory", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the "services" array from getServiceList and sends it as JSON text under
     * "serviceList" to the ByService action, or sends "msg" when ok is false.
     */
    private class ServiceServiceListCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceServiceListCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getServiceList();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("services");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceList", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the "services" array from getTrafficList and sends it as JSON text under
     * "trafficList" to the ByTraffic action.
     */
    private class ServiceTrafficListCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceTrafficListCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getTrafficList();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("services");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the "inbox" array from messageInbox and sends it as JSON text under
     * "messageInboxReport" to the MessageInbox action.
     */
    private class MessageInboxCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public MessageInboxCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.messageInbox();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("inbox");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("messageInboxReport", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the "history" array from serviceHistory and sends it as JSON text under
     * "serviceHistoryReport" to the ServiceHistory action.
     */
    private class ServiceHistoryCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;

        public ServiceHistoryCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        protected Void doInBackground(String... param) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.serviceHistory();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject jsonObject = resultJSON.getJSONObject("result");
                    JSONArray resultObject = jsonObject.getJSONArray("history");
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceHistoryReport", resultObject.toString());
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent("ir.cydaro.partakcustomerKhorshid.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    DashboardActivity.this.startActivity(intent);
                }
            } catch (Exception ex) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * On API 17 and above the decor view is switched to right-to-left. On older versions nothing
     * changes, and the layout follows its XML direction.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Shared click handler. The drawer is closed first whatever was tapped, and then the view id
     * picks a screen to open or an exit-dialog action.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View v) {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
        switch (v.getId()) {
            case R.id.ico_setting:
                Intent settingMenu = new Intent("ir.cydaro.partakcustomerKhorshid.menu.Setting");
                startActivity(settingMenu);
                break;
            case R.id.ico_aboutus:
                Intent aboutusMenu = new Intent("ir.cydaro.partakcustomerKhorshid.menu.Aboutus");
                startActivity(aboutusMenu);
                break;
            // The two exit buttons exist only after exitDialogGenerator has run, and that method
            // also assigns the dialog field dismissed here.
            case R.id.btn_exit_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_exit_ok:
                dialog.dismiss();
                // System.exit ends the whole process with status 1 right after the dialog is
                // dismissed.
                System.exit(1);
                break;
        }
    }

    /**
     * Builds a fresh exit dialog each time row ten is chosen, using the tapped row's context, and
     * gives its text and both buttons the same font. Both button clicks are routed to onClick.
     */
    private void exitDialogGenerator(View view) {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.exit_dialog);
        TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
        txt_exit.setTypeface(typeFace);
        Button dialogExit = (Button) dialog.findViewById(R.id.btn_exit_ok);
        dialogExit.setTypeface(typeFace);
        Button dialogCancel = (Button) dialog.findViewById(R.id.btn_exit_cancel);
        dialogCancel.setTypeface(typeFace);
        dialogExit.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
        dialog.show();
    }

}
