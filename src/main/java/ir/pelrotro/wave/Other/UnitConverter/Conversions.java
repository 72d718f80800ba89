package ir.pelrotro.wave.Other.UnitConverter;

import android.content.Context;

import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversion groups of UnitListActivity, by uid (tile number minus one). Factors are to the
 * group's base unit: m², m³ (cooking and volume), byte, joule, metre, kilogram, watt, pascal,
 * m/s, second and newton-metre.
 */
public class Conversions {
    /**
     * ConversionPresenter recognises a temperature or fuel unit only by these ids, not by its
     * factor.
     */
    static final int CELSIUS = 1000, FAHRENHEIT = 1001, KELVIN = 1002;
    static final int L_PER_100KM = 1100;

    private static Conversions instance;
    private final List<Conversion> list = new ArrayList<>();

    /**
     * The first call builds the list and later calls share it; synchronized makes concurrent first
     * calls still build only one instance.
     */
    public static synchronized Conversions getInstance(Context context) {
        if (instance == null) instance = new Conversions();
        return instance;
    }

    /** The group with this id; the first group for an id no tile uses. */
    public Conversion getById(int id) {
        // This is a linear search over fourteen groups. An id no group has returns the first group
        // (area), never null.
        for (Conversion c : list)
            if (c.getId() == id) return c;
        return list.get(0);
    }

    /**
     * Arguments come in triples of id, label and factor. A count that is not a multiple of three
     * throws ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException. Number
     * lets int and double literals mix, so 1 and 1e6 both become doubles.
     */
    private static List<Unit> units(Object... idLabelFactor) {
        List<Unit> l = new ArrayList<>();
        for (int i = 0; i < idLabelFactor.length; i += 3)
            l.add(new Unit((Integer) idLabelFactor[i], (String) idLabelFactor[i + 1], ((Number) idLabelFactor[i + 2]).doubleValue()));
        return l;
    }

    private Conversions() {
        list.add(new Conversion(0, R.string.area, units(
                1, "متر مربع", 1, 2, "کیلومتر مربع", 1e6, 3, "سانتی‌متر مربع", 1e-4, 4, "میلی‌متر مربع", 1e-6,
                5, "هکتار", 1e4, 6, "جریب (ایکر)", 4046.8564224, 7, "فوت مربع", 0.09290304,
                8, "اینچ مربع", 0.00064516, 9, "یارد مربع", 0.83612736, 10, "مایل مربع", 2589988.110336)));
        // Cooking factors are in cubic metres, like the volume group, so the two groups share a
        // scale; 1e-6 is one cubic centimetre.
        list.add(new Conversion(1, R.string.cooking, units(
                1, "قاشق چای‌خوری", 4.92892159375e-6, 2, "قاشق غذاخوری", 1.478676478125e-5,
                3, "پیمانه", 2.365882365e-4, 4, "اونس مایع", 2.95735295625e-5, 5, "میلی‌لیتر", 1e-6, 6, "لیتر", 1e-3)));
        // Each step is 1024 times the last, e.g. factor Math.pow(1024, 3) = 1073741824 bytes; the
        // 0.125 entry is an eighth of a byte.
        list.add(new Conversion(2, R.string.storage, units(
                1, "بیت", 0.125, 2, "بایت", 1, 3, "کیلوبایت", 1024d, 4, "مگابایت", Math.pow(1024, 2),
                5, "گیگابایت", Math.pow(1024, 3), 6, "ترابایت", Math.pow(1024, 4), 7, "پتابایت", Math.pow(1024, 5))));
        list.add(new Conversion(3, R.string.energy, units(
                1, "ژول", 1, 2, "کیلوژول", 1e3, 3, "کالری", 4.184, 4, "کیلوکالری", 4184,
                5, "وات‌ساعت", 3600, 6, "کیلووات‌ساعت", 3.6e6, 7, "بی‌تی‌یو", 1055.05585262, 8, "الکترون‌ولت", 1.602176634e-19)));
        // These factors are the k of ConversionPresenter.convertFuelValue, not factors to a base
        // unit: a value v of the unit is k / v litres per 100 km. The factor 1 of L_PER_100KM is
        // never read.
        list.add(new Conversion(4, R.string.fuel_consumption, units(
                L_PER_100KM, "لیتر در ۱۰۰ کیلومتر", 1, 1101, "کیلومتر بر لیتر", 100,
                1102, "مایل بر گالن (آمریکا)", 235.214583, 1103, "مایل بر گالن (انگلیس)", 282.480936)));
        list.add(new Conversion(5, R.string.length, units(
                1, "میلی‌متر", 1e-3, 2, "سانتی‌متر", 1e-2, 3, "متر", 1, 4, "کیلومتر", 1e3,
                5, "اینچ", 0.0254, 6, "فوت", 0.3048, 7, "یارد", 0.9144, 8, "مایل", 1609.344, 9, "مایل دریایی", 1852)));
        list.add(new Conversion(6, R.string.mass, units(
                1, "میلی‌گرم", 1e-6, 2, "گرم", 1e-3, 3, "کیلوگرم", 1, 4, "تن", 1e3, 5, "مثقال", 4.608e-3,
                6, "قیراط", 2e-4, 7, "اونس", 0.028349523125, 8, "پوند", 0.45359237, 9, "استون", 6.35029318)));
        list.add(new Conversion(7, R.string.power, units(
                1, "وات", 1, 2, "کیلووات", 1e3, 3, "مگاوات", 1e6, 4, "اسب بخار (مکانیکی)", 745.69987158227,
                5, "اسب بخار (متریک)", 735.49875, 6, "بی‌تی‌یو بر ساعت", 0.29307107017)));
        list.add(new Conversion(8, R.string.pressure, units(
                1, "پاسکال", 1, 2, "کیلوپاسکال", 1e3, 3, "بار", 1e5, 4, "اتمسفر", 101325,
                5, "پی‌اس‌آی", 6894.757293168, 6, "میلی‌متر جیوه", 133.322387415)));
        // 1 / 3.6 and 1852 / 3600d are m/s per unit. The d keeps the division in floating point,
        // since 1852 / 3600 in ints would be 0.
        list.add(new Conversion(9, R.string.speed, units(
                1, "متر بر ثانیه", 1, 2, "کیلومتر بر ساعت", 1 / 3.6, 3, "مایل بر ساعت", 0.44704,
                4, "گره دریایی", 1852 / 3600d, 5, "فوت بر ثانیه", 0.3048)));
        // The factors here are not read: temperature is converted by id in
        // convertTemperatureValue.
        list.add(new Conversion(10, R.string.temperature, units(
                CELSIUS, "سلسیوس", 1, FAHRENHEIT, "فارنهایت", 1, KELVIN, "کلوین", 1)));
        list.add(new Conversion(11, R.string.time, units(
                1, "میلی‌ثانیه", 1e-3, 2, "ثانیه", 1, 3, "دقیقه", 60, 4, "ساعت", 3600, 5, "روز", 86400,
                6, "هفته", 604800, 7, "ماه (۳۰ روز)", 2592000, 8, "سال (۳۶۵ روز)", 31536000)));
        list.add(new Conversion(12, R.string.torque, units(
                1, "نیوتن‌متر", 1, 2, "کیلوگرم‌نیرو‌متر", 9.80665, 3, "پوند‌نیرو‌فوت", 1.3558179483314,
                4, "پوند‌نیرو‌اینچ", 0.1129848290276)));
        list.add(new Conversion(13, R.string.volume, units(
                1, "میلی‌لیتر", 1e-6, 2, "لیتر", 1e-3, 3, "متر مکعب", 1, 4, "سانتی‌متر مکعب", 1e-6,
                5, "گالن (آمریکا)", 3.785411784e-3, 6, "گالن (انگلیس)", 4.54609e-3, 7, "فوت مکعب", 0.028316846592,
                8, "اینچ مکعب", 1.6387064e-5, 9, "بشکه نفت", 0.158987294928)));
    }
}
