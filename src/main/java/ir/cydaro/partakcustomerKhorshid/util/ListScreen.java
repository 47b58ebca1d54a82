/*
 * Builds every plain screen in code: a vertical layout whose list takes the space left over by the
 * fields and buttons that subclasses append in their onCreate. Subclasses take part by overriding
 * rows(Intent) to supply rows, or onAnswer to act on a successful call. The default onAnswer only
 * toasts.
 */
package ir.cydaro.partakcustomerKhorshid.util;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import ir.cydaro.partakcustomerKhorshid.adaptors.MenuArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The app's plain screens: a list of rows made from the JSON that the screen is handed under its
 * extra (or the "message" extra instead, when there is one), with room for fields and buttons
 * below it, and server calls made off the UI thread.
 */
public class ListScreen extends AppCompatActivity {

    /**
     * The name of the intent extra that holds the screen's JSON; it is null for screens that build
     * their rows another way.
     */
    private final String extra;
    private LinearLayout layout;
    private ListView list;

    public ListScreen(String extra) {
        this.extra = extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        // A height of 0 with weight 1 gives the list whatever height the fields and buttons below
        // it leave.
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        String message = getIntent().getStringExtra("message");
        try {
            // A message extra takes priority over the JSON, so a refusal can open the same screen
            // showing just that one row.
            showRows(message != null ? Collections.singletonList(message) : rows(getIntent()));
        } catch (JSONException e) {
            // JSON that cannot be parsed is not fatal: the exception's message becomes the only
            // row.
            showRows(Collections.singletonList(e.getMessage()));
        }
    }

    protected List<String> rows(Intent intent) throws JSONException {
        return rows(intent.getStringExtra(extra));
    }

    /** A row per item of a JSON array, or per field of a JSON object. */
    protected static List<String> rows(String json) throws JSONException {
        List<String> rows = new ArrayList<String>();
        // A null string gives an empty list, and so does a bare string or number, since it is
        // neither an array nor an object.
        Object value = json == null ? null : new JSONTokener(json).nextValue();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                // An object item becomes one row with its fields joined, so an item with a = 1 and
                // b = 2 shows as a: 1  |  b: 2; any other item uses toString.
                rows.add(item instanceof JSONObject ? String.join("  |  ", fields((JSONObject) item)) : item.toString());
            }
        } else if (value instanceof JSONObject) {
            rows.addAll(fields((JSONObject) value));
        }
        return rows;
    }

    private static List<String> fields(JSONObject object) throws JSONException {
        List<String> fields = new ArrayList<String>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Fields appear in the order keys() yields them, and nested values appear as their
            // JSON text.
            fields.add(key + ": " + object.get(key));
        }
        return fields;
    }

    protected void showRows(List<String> rows) {
        list.setAdapter(new MenuArrayAdapter(this, rows.toArray(new String[0])));
    }

    /**
     * Appends the field below the list and any earlier views, so it must run after
     * ListScreen.onCreate has built the layout; the order of calls sets the child index each view
     * gets.
     */
    protected EditText addField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        layout.addView(field);
        return field;
    }

    /**
     * Buttons join the same sequence as fields and are placed after whatever was added before
     * them.
     */
    protected void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        layout.addView(button);
    }

    /** Runs the request off the UI thread and hands its answer to onAnswer. */
    protected void call(final Callable<JSONObject> request) {
        new AsyncTask<Void, Void, JSONObject>() {
            protected JSONObject doInBackground(Void... params) {
                try {
                    return request.call();
                } catch (Exception e) {
                    // A thrown exception becomes a null answer, the same as a request that returns
                    // null, so onAnswer has only one failure case to handle.
                    return null;
                }
            }

            protected void onPostExecute(JSONObject answer) {
                // onPostExecute runs on the UI thread, so onAnswer may touch views and start
                // activities.
                onAnswer(answer);
            }
        }.execute();
    }

    /** Shows the server's msg, or the connection error when there is no answer. */
    protected void onAnswer(JSONObject answer) {
        String text = answer == null ? "خطا در ارتباط با سرور!" : answer.optString("msg");
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
