/*
 * Every public method goes through call. call builds a UTF-8 form body from the static tel and
 * password plus any extra pairs, POSTs it to server followed by the method name, and parses the
 * whole response body as one JSON object. Only login sets tel and password, and server must be set
 * before any call. Calls block, so the screens run them through ListScreen.call, off the UI
 * thread.
 */
package ir.cydaro.partakcustomerKhorshid.ws;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * The customer server's client. Each method POSTs the logged-in customer's tel and password, and
 * its own fields, to the server address followed by the method's name, and returns the answer:
 * {"ok": true, "result": ...} or {"ok": false, "msg": ...}; null when no answer can be read.
 */
public class WebServiceEngine {

    /** Set from the Setting screen's preference before the first call. */
    public static String server;
    /**
     * These are shared by every instance: each screen creates a new engine, yet later calls still
     * send the credentials that login stored.
     */
    private static String tel;
    private static String password;

    public JSONObject login(String tel, String password) {
        WebServiceEngine.tel = tel;
        WebServiceEngine.password = password;
        // The credentials are stored before the call, so they stay in place even when the server
        // refuses the login.
        return call("login");
    }

    public JSONObject userUsageReport() {
        return call("userUsageReport");
    }

    public JSONObject serviceHistory() {
        return call("serviceHistory");
    }

    public JSONObject messageInbox() {
        return call("messageInbox");
    }

    public JSONObject notificationInbox() {
        return call("notificationInbox");
    }

    public JSONObject getServiceList() {
        return call("getServiceList");
    }

    public JSONObject getTrafficList() {
        return call("getTrafficList");
    }

    public JSONObject getTimeTrafficList() {
        return call("getTimeTrafficList");
    }

    public JSONObject getBillingHistory() {
        return call("getBillingHistory");
    }

    public JSONObject getServiceReserveInfo() {
        return call("getServiceReserveInfo");
    }

    public JSONObject activeReservedService() {
        return call("activeReservedService");
    }

    public JSONObject changeNetPassword(String newPassword) {
        return call("changeNetPassword", "newPassword", newPassword);
    }

    public JSONObject sendTicket(String text) {
        return call("sendTicket", "text", text);
    }

    /** fields holds names and values in turn. */
    private JSONObject call(String method, String... fields) {
        try {
            StringBuilder form = new StringBuilder("tel=" + URLEncoder.encode(tel, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8"));
            // Only the values are URL-encoded; the names are appended as given. An odd-length
            // fields array throws on fields[i + 1], and the catch turns that into null.
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // This is plain concatenation, so server must end with a slash for the method name to
            // form its own path segment.
            HttpURLConnection connection = (HttpURLConnection) new URL(server + method).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // The \\A delimiter makes the whole body a single token. An empty body, an error
            // status or invalid JSON throws, and the call returns null.
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                return new JSONObject(in.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            return null;
        }
    }
}
