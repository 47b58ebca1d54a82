/*
 * Stand-in for the internet provider's customer server, which can't be had here: a small HTTP
 * server on loopback that answers WebServiceEngine's calls from the records in customers.json.
 * Every call must carry a customer's tel and password; the answers come from that customer's
 * record, and the password change, a sent ticket and the activation change it (in memory).
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=stubs.CustomerServer -Dexec.classpathScope=test
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServer {

    /** The calls that answer with one part of the customer's record, and that part's name. */
    private static final Map<String, String> RECORD_PARTS = Map.of("userUsageReport", "usage",
            "serviceHistory", "history", "messageInbox", "inbox", "notificationInbox", "notifications",
            "getBillingHistory", "bill");
    private static final String[] ACCOUNT = {"tel", "fullName", "serviceName", "totalCredit", "remainCredit", "remainDays", "online"};

    private final JSONObject data;
    private final HttpServer server;

    /** Port 0 takes a free one. */
    public CustomerServer(String dataFile, int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        new CustomerServer(args.length > 0 ? args[0] : "stubs/customers.json", 8080);
        System.out.println("customer server stand-in on http://127.0.0.1:8080/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), form);
        } catch (JSONException e) {
            answer = fail(e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String method, Map<String, String> form) throws JSONException {
        JSONObject customer = customer(form.get("tel"), form.get("password"));
        if (customer == null) {
            return fail("شماره تلفن یا کلمه عبور اشتباه است");
        }
        JSONObject result = new JSONObject();
        if (method.equals("login")) {
            for (String key : ACCOUNT) {
                result.put(key, customer.get(key));
            }
        } else if (RECORD_PARTS.containsKey(method)) {
            result.put(RECORD_PARTS.get(method), customer.get(RECORD_PARTS.get(method)));
        } else if (data.has(method)) {
            // The catalogues stand in the data file under the name of the call that lists them.
            result.put("services", data.get(method));
        } else if (method.equals("getServiceReserveInfo") || method.equals("activeReservedService")) {
            if (!customer.has("reserved")) {
                return fail("سرویس رزرو شده‌ای ندارید");
            }
            if (method.equals("getServiceReserveInfo")) {
                result = customer.getJSONObject("reserved");
            } else {
                JSONObject reserved = (JSONObject) customer.remove("reserved");
                customer.put("serviceName", reserved.getString("name"));
                customer.getJSONArray("history").put(reserved);
                return done("سرویس رزرو فعال شد");
            }
        } else if (method.equals("changeNetPassword") || method.equals("sendTicket")) {
            String value = form.getOrDefault(method.equals("sendTicket") ? "text" : "newPassword", "");
            if (value.isEmpty()) {
                return fail("متن خالی پذیرفته نمی‌شود");
            }
            if (method.equals("sendTicket")) {
                customer.getJSONArray("tickets").put(value);
                return done("تیکت شما ثبت شد");
            }
            customer.put("netPassword", value);
            return done("کلمه عبور اینترنت تغییر کرد");
        } else {
            return fail("Unknown call: " + method);
        }
        return new JSONObject().put("ok", true).put("result", result);
    }

    private JSONObject customer(String tel, String password) throws JSONException {
        JSONArray customers = data.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject customer = customers.getJSONObject(i);
            if (customer.getString("tel").equals(tel) && customer.getString("password").equals(password)) {
                return customer;
            }
        }
        return null;
    }

    private static JSONObject done(String msg) throws JSONException {
        return new JSONObject().put("ok", true).put("msg", msg);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("ok", false).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
