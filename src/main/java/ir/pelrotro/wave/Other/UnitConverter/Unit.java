package ir.pelrotro.wave.Other.UnitConverter;

/**
 * One unit of a conversion group. factor is how many base units of its group one of this unit
 * is (for temperature and fuel consumption the id alone decides, see ConversionPresenter).
 */
public class Unit {
    private final int id;
    private final String label;
    private final double factor;

    /**
     * For temperature factor is ignored, and for fuel consumption it is the k of convertFuelValue
     * rather than a base-unit ratio.
     */
    public Unit(int id, String label, double factor) {
        this.id = id;
        this.label = label;
        this.factor = factor;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public double getFactor() {
        return factor;
    }

    /** The spinners show the label. */
    @Override
    public String toString() {
        return label;
    }
}
