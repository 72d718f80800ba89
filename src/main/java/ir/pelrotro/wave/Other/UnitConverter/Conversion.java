package ir.pelrotro.wave.Other.UnitConverter;

import java.util.List;

/** A conversion group (length, mass, ...): its id (the "uid" of UnitListActivity), title and units. */
public class Conversion {
    private final int id;
    private final int labelResource;
    private final List<Unit> units;

    /**
     * units is stored as given, not copied; each Conversions list is built once and handed over
     * here.
     */
    public Conversion(int id, int labelResource, List<Unit> units) {
        this.id = id;
        this.labelResource = labelResource;
        this.units = units;
    }

    public int getId() {
        return id;
    }

    /** String resource of the group title. */
    public int getLabelResource() {
        return labelResource;
    }

    public List<Unit> getUnits() {
        return units;
    }
}
