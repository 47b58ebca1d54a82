/*
 * Keeps the main button as child 0 and every added item as a later child, hidden at first.
 * showItems switches every child from index 1 on and records the state in expanded, so the main
 * button always stays visible.
 */
package ir.cydaro.partakcustomerKhorshid.util.satlliteMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A main button that shows or hides its items. Tapping the main button also fires this view's own
 * OnClickListener; tapping an item hides the items and hands its id to the listener.
 */
public class SatelliteMenu extends LinearLayout {

    public interface SateliteClickedListener {
        void eventOccured(int id);
    }

    private final Button mainButton;
    private SateliteClickedListener listener;
    private boolean expanded;

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new Button(context);
        mainButton.setOnClickListener(v -> {
            showItems(!expanded);
            // Fires the OnClickListener set on the menu itself, after the items have been toggled.
            performClick();
        });
        addView(mainButton);
    }

    public void setMainImage(int resource) {
        mainButton.setText(resource);
    }

    public void addItems(List<SatelliteMenuItem> items) {
        for (SatelliteMenuItem item : items) {
            Button button = new Button(getContext());
            button.setText(item.getResource());
            // Items start hidden and only show after the main button is tapped.
            button.setVisibility(GONE);
            button.setOnClickListener(v -> {
                // All items are hidden before the listener is notified, so the menu is collapsed
                // whatever the listener does; with no listener, the tap only collapses it.
                showItems(false);
                if (listener != null) {
                    listener.eventOccured(item.getId());
                }
            });
            addView(button);
        }
    }

    public void setOnItemClickedListener(SateliteClickedListener listener) {
        this.listener = listener;
    }

    private void showItems(boolean show) {
        expanded = show;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
