/*
 * Holds an item's id and string resource unchanged; SatelliteMenu shows the resource as the button
 * text and passes the id to its listener.
 */
package ir.cydaro.partakcustomerKhorshid.util.satlliteMenu;

/** One item of a SatelliteMenu: the id handed to the listener and the string resource shown on it. */
public class SatelliteMenuItem {

    private final int id;
    private final int resource;

    public SatelliteMenuItem(int id, int resource) {
        this.id = id;
        this.resource = resource;
    }

    public int getId() {
        return id;
    }

    public int getResource() {
        return resource;
    }
}
