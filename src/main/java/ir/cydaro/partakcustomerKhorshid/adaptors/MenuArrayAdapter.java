/*
 * Builds list rows from a string array with the platform's single-line layout, and sets the BYekan
 * asset font on each row as it is produced.
 */
package ir.cydaro.partakcustomerKhorshid.adaptors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Rows of plain text in the app's font: the drawer's items, and the rows of the list screens. */
public class MenuArrayAdapter extends ArrayAdapter<String> {

    private final Typeface typeFace;

    public MenuArrayAdapter(Context context, String[] values) {
        super(context, android.R.layout.simple_list_item_1, values);
        typeFace = Typeface.createFromAsset(context.getAssets(), "BYekan.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root view of simple_list_item_1 is a TextView; a recycled
        // view gets the font set again.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(typeFace);
        return row;
    }
}
