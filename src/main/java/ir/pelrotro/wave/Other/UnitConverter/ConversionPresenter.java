package ir.pelrotro.wave.Other.UnitConverter;

/** Converts a value between two units of the same group. */
public class ConversionPresenter {

    /** Groups with a linear scale: through the base unit of the group. */
    public double convert(double value, Unit from, Unit to) {
        // Both factors lead to the same base unit, e.g. 2 km to miles is 2 * 1000 / 1609.344 ≈
        // 1.2427.
        return value * from.getFactor() / to.getFactor();
    }

    /** Temperature: through degrees Celsius. */
    public double convertTemperatureValue(double value, Unit from, Unit to) {
        // Any from id other than Fahrenheit or Kelvin is taken as Celsius, so CELSIUS needs no
        // case.
        double celsius;
        switch (from.getId()) {
            case Conversions.FAHRENHEIT:
                celsius = (value - 32) * 5 / 9;
                break;
            case Conversions.KELVIN:
                celsius = value - 273.15;
                break;
            default:
                celsius = value;
        }
        switch (to.getId()) {
            case Conversions.FAHRENHEIT:
                return celsius * 9 / 5 + 32;
            case Conversions.KELVIN:
                return celsius + 273.15;
            default:
                return celsius;
        }
    }

    /**
     * Fuel consumption: litres per 100 km is the inverse of distance per volume, so each unit is
     * k / (L/100km) with its own k (k = 100 for km per litre).
     */
    public double convertFuelValue(double value, Unit from, Unit to) {
        // 20 km per litre gives 100 / 20 = 5 L/100km. A value of 0 divides by zero, so the result
        // is Infinity, not an exception.
        double l100 = from.getId() == Conversions.L_PER_100KM ? value : from.getFactor() / value;
        return to.getId() == Conversions.L_PER_100KM ? l100 : to.getFactor() / l100;
    }
}
