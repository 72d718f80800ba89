package ir.pelrotro.wave.InvoicePart.obj_adapter;

/**
 * A unit of measure (a row of tb_units). sortUnit is the list position kept in the sort column;
 * isdef marks the units that came with the app.
 */
public class obj_unit {
    public int id;
    public String name;
    public int sortUnit;
    public int isdef;
    public String extra;

    public obj_unit() {
    }

    public obj_unit(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Lists and spinners that show units by toString show the unit name.
     */
    @Override
    public String toString() {
        return name;
    }
}
