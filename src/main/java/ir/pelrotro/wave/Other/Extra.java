/*
 * Provides static helpers shared across screens: number and digit formatting, date conversion,
 * storage paths, printing, small views and the plan check. Most input first passes through
 * FaArNum2EnNum, so Persian and Arabic-Indic digits are accepted wherever numbers or dates are
 * read. Dates move between three forms: the zero-based stored Gregorian text, one-based server
 * times, and Persian dates. gregorianToJalali and jalaliToGregorian convert between them, and
 * every day count goes through dayNumber so it compares whole local days. The plan check reads
 * plan end dates from TinyDB and uses the same day arithmetic. The state shared between calls is a
 * few static tables, the print WebView and a weak map of default avatar icons.
 */
package ir.pelrotro.wave.Other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.PayWebPart.Pay_Extera;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;
import ir.pelrotro.wave.compose.api.model.CurrentPlan;
import ir.pelrotro.wave.compose.util.GregorianToJalaliKt;
import ir.pelrotro.wave.databinding.IncSlcCatBinding;
import ir.pelrotro.wave.databinding.IncSlctCustomerBinding;
import ir.pelrotro.wave.databinding.IncSlctPrdBinding;

/**
 * Shared helpers of the older screens (and of many newer ones): number formatting, Persian digits,
 * Persian (Jalali) dates, file places under app storage, printing, small dialogs and the plan
 * expiry check.
 * <p>
 * Stored dates: the tables keep Gregorian dates as "yyyy-MM-dd" with the month counted from zero,
 * as Calendar.MONTH counts it (15 March 2024 is "2024-02-15"). Every method here that takes or
 * returns a "stored" Gregorian date uses that form. Persian dates are written "yyyy/m/d" without
 * padding.
 */
public class Extra {

    /**
     * Log tag for the warnings and errors written by the file, print and plan helpers.
     */
    private static final String TAG = "Extra";

    /** Package of the Cafe Bazaar market app. */
    public static final String CaffeBazarPackageName = "com.farsitel.bazaar";

    /** This Persian month's first and last day (stored form), worked out when the class loads. */
    public static String[] fromToThisMonth = getFromToThisMonth();
    /** This Persian year's first and last day (stored form), worked out when the class loads. */
    public static String[] fromToThisYear = getFromToThisYear();

    /**
     * Read at index month minus one by getMonthName, so the order must follow the calendar from
     * month 1 to month 12.
     */
    private static final String[] PERSIAN_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Also read at index month minus one; getMonthName uses these instead of the Persian months
     * when isMilady is set.
     */
    private static final String[] GREGORIAN_MONTHS = {"ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن",
            "ژوئیه", "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"};
    /** Short names of the Persian week, Saturday first. */
    private static final String[] DAY_NAMES_SHORT = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    // =========================================================================================
    // Numbers
    // =========================================================================================

    /** Western digits in text replaced by Persian digits; null gives "". */
    public static String changeEn2FaNumber(String text) {
        // Null becomes an empty string here, so ExtraMthd.changeNumber always receives a real
        // string.
        if (text == null) return "";
        return ExtraMthd.changeNumber(text);
    }

    /** A number or any other value shown with Persian digits; null gives "". */
    public static String changeEn2FaNumber(Object value) {
        // String.valueOf uses toString, so a large Double keeps its exponent form (25000000.0
        // becomes "2.5E7") before the digits are swapped.
        return value == null ? "" : changeEn2FaNumber(String.valueOf(value));
    }

    /**
     * Persian (۰-۹) and Arabic-Indic (٠-٩) digits replaced by Western digits, and the Arabic
     * decimal separator by a point. null gives "".
     */
    public static String FaArNum2EnNum(String text) {
        if (text == null) return "";
        // The output has exactly one character per input character, so the input length is the
        // final capacity.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each digit range maps by its offset from that range's zero, so U+06F5 becomes '0' +
            // 5 = '5'. Every other character is copied unchanged, letters and spaces included.
            if (c >= '\u06F0' && c <= '\u06F9') c = (char) ('0' + (c - '\u06F0'));
            else if (c >= '\u0660' && c <= '\u0669') c = (char) ('0' + (c - '\u0660'));
            else if (c == '\u066B') c = '.';
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Groups the integer part of a number in threes with commas, "1234567.5" giving
     * "1,234,567.5". A sign is kept, Persian digits are read, existing commas are dropped first,
     * trailing zeros of a fraction are removed ("12.50" gives "12.5", "7.0" gives "7"). Text that
     * is not a number comes back unchanged; null gives "".
     */
    public static String seRaghmBandi(String number) {
        // isInt true trims trailing zeros from the fraction.
        return seRaghmBandi(number, true);
    }

    /**
     * Like {@link #seRaghmBandi(String)}. With isInt false the fraction is kept exactly as given
     * (for text a DecimalFormat has already shaped).
     */
    public static String seRaghmBandi(String number, boolean isInt) {
        if (number == null) return "";
        // Digits are normalized, then ASCII commas and the Arabic thousands separator U+066C are
        // removed, so "1,234" is regrouped rather than rejected.
        String t = FaArNum2EnNum(number).trim().replace(",", "").replace("\u066C", "");
        // Whitespace-only text is returned as given, not as "".
        if (t.isEmpty()) return number;
        String sign = "";
        // The minus sign U+2212 counts like '-'. A plus sign is dropped, so "+5" gives "5".
        if (t.startsWith("-") || t.startsWith("+") || t.startsWith("\u2212")) {
            sign = t.startsWith("+") ? "" : "-";
            t = t.substring(1).trim();
        }
        // Only digits with at most one point pass. "1.2.3", "12a", a lone "." and a lone sign
        // (empty after the strip) all come back as the original text.
        if (!t.matches("\\d*(\\.\\d*)?") || t.equals(".") || t.isEmpty()) return number;
        int dot = t.indexOf('.');
        String intPart = dot < 0 ? t : t.substring(0, dot);
        String frac = dot < 0 ? "" : t.substring(dot + 1);
        // Leading zeros go while one digit remains: "007" gives "7" and "000" gives "0".
        intPart = intPart.replaceFirst("^0+(?=\\d)", "");
        // An empty integer part, as in ".5", becomes "0", so the result is "0.5".
        if (intPart.isEmpty()) intPart = "0";
        // With isInt, "12.50" leaves the fraction "5", and "7.0" leaves an empty fraction, so no
        // point is printed.
        if (isInt) frac = frac.replaceFirst("0+$", "");
        StringBuilder grouped = new StringBuilder();
        int len = intPart.length();
        for (int i = 0; i < len; i++) {
            grouped.append(intPart.charAt(i));
            // left counts the digits still to come, and a comma follows every digit that has a
            // multiple of three after it. For "1234567" that puts commas after '1' (six left) and
            // after '4' (three left).
            int left = len - 1 - i;
            if (left > 0 && left % 3 == 0) grouped.append(',');
        }
        // A zero with no fraction left, such as "-0" or "-0.00" with isInt, prints without a sign.
        // With isInt false, "-0.00" keeps its fraction and its sign.
        if (grouped.toString().equals("0") && frac.isEmpty()) sign = "";
        return sign + grouped + (frac.isEmpty() ? "" : "." + frac);
    }

    /** Any number (Long, Integer, Double, BigDecimal...) grouped as {@link #seRaghmBandi(String)}. */
    public static String seRaghmBandi(Object number) {
        // isInt defaults to true, as in the String overload.
        return seRaghmBandi(number, true);
    }

    /**
     * The value is first written out plainly by plainNumber, because the String overload would
     * reject exponent text such as "1.0E7" and return it unchanged.
     */
    public static String seRaghmBandi(Object number, boolean isInt) {
        if (number == null) return "";
        return seRaghmBandi(plainNumber(number), isInt);
    }

    /** A number as plain text without exponent; other values by toString. */
    private static String plainNumber(Object number) {
        // A Double is read through its shortest decimal text and trailing zeros are stripped. So
        // 1.0E7 becomes "10000000", and 0.1 stays "0.1" instead of the long binary expansion new
        // BigDecimal(0.1) would give.
        if (number instanceof Double || number instanceof Float) {
            double d = ((Number) number).doubleValue();
            // BigDecimal cannot hold NaN or infinity. They come back as "NaN" or "Infinity", which
            // the String overload then returns unchanged.
            if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
            return new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
        }
        // toPlainString keeps a BigDecimal such as 1E+3 from reaching the grouping step in
        // exponent form.
        if (number instanceof BigDecimal) return ((BigDecimal) number).toPlainString();
        // Integer and Long have no exponent form, so toString is already plain.
        return String.valueOf(number);
    }

    /**
     * Groups the digits of text in blocks of n with commas (for card numbers), from the start when
     * fromStart is set and from the end otherwise. Anything but digits is dropped first.
     */
    public static String NRaghmBandi(String text, boolean fromStart, int n) {
        if (text == null) return "";
        // After normalizing, every non-digit is removed, including old commas, spaces and dashes.
        String digits = FaArNum2EnNum(text).replaceAll("[^0-9]", "");
        // A block size of zero or less would make the modulo below divide by zero, so the bare
        // digits are returned instead.
        if (n <= 0) return digits;
        StringBuilder sb = new StringBuilder();
        int len = digits.length();
        for (int i = 0; i < len; i++) {
            sb.append(digits.charAt(i));
            // From the start, "1234567890" with n 4 gives "1234,5678,90"; from the end it gives
            // "12,3456,7890". The i < len - 1 test keeps a comma from following the last digit.
            boolean boundary = fromStart ? (i + 1) % n == 0 : (len - 1 - i) % n == 0;
            if (boundary && i < len - 1) sb.append(',');
        }
        return sb.toString();
    }

    /**
     * Cleans a decimal amount as it is typed: Persian digits become Western, the Persian decimal
     * sign and "/" become a point, only the first point is kept and anything else that is not a
     * digit (or a leading minus) is dropped. "۱۲/۵" gives "12.5"; "" stays "".
     */
    public static String AsharDasti(String text) {
        if (text == null) return "";
        // FaArNum2EnNum has already turned U+066B into '.', so after this line every decimal mark
        // is a point. Commas, like all other non-digits, are dropped by the loop.
        String t = FaArNum2EnNum(text).replace('/', '.').replace(',', ' ');
        StringBuilder sb = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
            else if (c == '.' && !dot) {
                dot = true;
                // A point typed first gets a leading zero, so ".5" gives "0.5". After a leading
                // minus the builder is no longer empty, so "-.5" stays "-.5".
                sb.append(sb.length() == 0 ? "0." : ".");
            } else if (c == '-' && sb.length() == 0) sb.append(c);
        }
        // Any later point or minus is dropped: "1.2.3" gives "1.23" and "5-3" gives "53".
        return sb.toString();
    }

    /**
     * Evaluates an arithmetic expression (+ - × ÷ * / and parentheses, Persian digits allowed)
     * and returns the result with at most two decimals, or the error text of
     * {@link Pay_Extera#mashinHesabString(String)} when it cannot be read.
     */
    public static String CalculatorString(String expression) {
        // The expression is normalized first, so the evaluator only sees Western digits and one
        // spelling of each operator.
        return Pay_Extera.mashinHesabString(normalizeExpression(expression));
    }

    /**
     * Evaluates an arithmetic expression like {@link #CalculatorString(String)}; throws a
     * RuntimeException when it cannot be read.
     */
    public static double Calculator(String expression) {
        // Uses the same normalization as CalculatorString, so both entry points read the same text
        // the same way.
        return Pay_Extera.mashinHesab(normalizeExpression(expression));
    }

    /**
     * Rewrites digits and operators into the single form both evaluator calls receive; null
     * becomes "".
     */
    private static String normalizeExpression(String expression) {
        if (expression == null) return "";
        // Here '/' means division, unlike in AsharDasti, where it is a decimal point. Non-breaking
        // spaces become ordinary spaces.
        return FaArNum2EnNum(expression).replace('*', '×').replace('/', '÷').replace("\u00A0", " ");
    }

    /** value rounded half up to places decimals. */
    public static double roundSelected(double value, int places) {
        // BigDecimal cannot hold NaN or infinity, so these are returned as they are.
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        // Rounding starts from the shortest decimal text, so 2.675 with places 2 gives 2.68. The
        // binary double itself holds 2.67499..., which would round to 2.67. Negative places are
        // treated as 0.
        return new BigDecimal(String.valueOf(value)).setScale(Math.max(0, places), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A dialog asking for a percentage of base; the result (base × percent ÷ 100) is handed to
     * onResult as text.
     */
    public static void PercentCalculatorDialog(Activity activity, String base, OnPercentResult onResult) {
        EditText input = new EditText(activity);
        // The decimal flag lets a fractional percent such as 2.5 be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint("درصد");
        input.setGravity(Gravity.CENTER);
        // Commas are removed so a grouped amount like "1,200" enters the expression as 1200. A
        // null base counts as zero.
        String baseText = base == null ? "0" : base.replace(",", "");
        new AlertDialog.Builder(activity)
                .setTitle("محاسبه درصد از " + seRaghmBandi(baseText))
                .setView(input)
                .setPositiveButton("تایید", (d, w) -> {
                    // AsharDasti turns Persian digits and a '/' decimal mark into a plain number
                    // before it goes into the expression.
                    String p = AsharDasti(input.getText().toString());
                    // Nothing is reported for an empty field or a lone minus, but the dialog still
                    // closes as usual for its positive button.
                    if (p.isEmpty() || p.equals("-")) return;
                    // For base "1200" and percent "15" the expression is "(1200×15)÷100", which
                    // evaluates to 180. onResult also receives the evaluator's error text when the
                    // base is not a number.
                    onResult.onResult(CalculatorString("(" + baseText + "×" + p + ")÷100"));
                })
                .setNegativeButton("انصراف", null)
                .show();
    }

    /** Receives the result of {@link #PercentCalculatorDialog}. */
    public interface OnPercentResult {
        /**
         * Called from the dialog's button handler, so it runs on the main thread.
         */
        void onResult(String value);
    }

    // =========================================================================================
    // Persian (Jalali) dates
    // =========================================================================================

    /** {year, month, day} in the Persian calendar of a Gregorian date with a one-based month. */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        // Both the input and output months are one-based. A stored date's month must therefore get
        // one added first, as Milady2Persian does.
        return GregorianToJalaliKt.gregorianToJalali(gy, gm, gd);
    }

    /** {year, month (one-based), day} in the Gregorian calendar of a Persian date. */
    public static int[] jalaliToGregorian(int jy, int jm, int jd) {
        // The returned month is one-based; toStoredDate(int[]) and Persian2Milady shift it as
        // needed.
        return GregorianToJalaliKt.jalaliToGregorian(jy, jm, jd);
    }

    /** A Calendar's day in stored form ("yyyy-MM-dd", zero-based month). */
    public static String toStoredDate(Calendar c) {
        // Calendar.MONTH is already zero-based and is written as is. Locale.ENGLISH keeps the
        // digits Western whatever the device language.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes a converter result with a one-based month and subtracts one to reach the stored form.
     */
    private static String toStoredDate(int[] gregorianOneBased) {
        // For example, {2024, 3, 15} gives "2024-02-15".
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", gregorianOneBased[0], gregorianOneBased[1] - 1, gregorianOneBased[2]);
    }

    /**
     * {year, zero-based month, day} of a stored date; a time after a space is ignored, "/" works
     * as a separator too. null when it cannot be read.
     */
    private static int[] parseStoredDate(String date) {
        // Shared by the stored-date and server-time readers. The month is returned exactly as
        // written, and each caller decides whether it is zero- or one-based.
        if (date == null) return null;
        String d = FaArNum2EnNum(date).trim();
        if (d.isEmpty()) return null;
        // Only the date is kept, so "2024-02-15 10:30:00" and "2024-02-15T10:30" both reduce to
        // "2024-02-15". The > 0 tests ignore a separator at the very start.
        int sp = d.indexOf(' ');
        if (sp > 0) d = d.substring(0, sp);
        int t = d.indexOf('T');
        if (t > 0) d = d.substring(0, t);
        String[] p = d.split("[-/]");
        // Fewer than three fields gives null, and fields after the third are ignored.
        if (p.length < 3) return null;
        try {
            // A non-numeric field gives null, but values are not range-checked, so "2024-13-40" is
            // returned as parsed.
            return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * j is {year, month, day}, one-based. With monthName the order is day, month name, year,
     * separated by spaces; otherwise year, month and day are joined by "/". Parts that are
     * switched off are simply left out. Numbers stay as Western digits without padding, so {1403,
     * 1, 5} gives "1403/1/5".
     */
    private static String joinPersian(int[] j, boolean year, boolean month, boolean day, boolean monthName) {
        List<String> parts = new ArrayList<>();
        if (monthName) {
            if (day) parts.add(String.valueOf(j[2]));
            if (month) parts.add(getMonthName(j[1], false));
            if (year) parts.add(String.valueOf(j[0]));
            return android.text.TextUtils.join(" ", parts);
        }
        if (year) parts.add(String.valueOf(j[0]));
        if (month) parts.add(String.valueOf(j[1]));
        if (day) parts.add(String.valueOf(j[2]));
        return android.text.TextUtils.join("/", parts);
    }

    /**
     * A stored Gregorian date (zero-based month) as a Persian date "yyyy/m/d". null or blank gives
     * ""; text that is not a date comes back unchanged.
     */
    public static String Milady2Persian(String storedDate) {
        // Shows all three parts, joined by slashes.
        return Milady2Persian(storedDate, true, true, true, false);
    }

    /** Like {@link #Milady2Persian(String)} with the year and the day optional; the month is always shown. */
    public static String Milady2Persian(String storedDate, boolean showYear, boolean showDay) {
        // Always includes the month; only the year and the day can be left out.
        return Milady2Persian(storedDate, showYear, true, showDay, false);
    }

    public static String Milady2Persian(String storedDate, boolean showYear, boolean showMonth, boolean showDay) {
        return Milady2Persian(storedDate, showYear, showMonth, showDay, false);
    }

    /**
     * The chosen parts of a stored date in the Persian calendar. With monthName the parts are
     * written "day monthName year" with spaces, otherwise joined by "/".
     */
    public static String Milady2Persian(String storedDate, boolean showYear, boolean showMonth, boolean showDay, boolean monthName) {
        // Null and blank both give "" before any parsing is tried.
        if (storedDate == null || storedDate.trim().isEmpty()) return "";
        int[] g = parseStoredDate(storedDate);
        // Text parseStoredDate cannot read comes back unchanged rather than as "".
        if (g == null) return storedDate;
        // The stored month is zero-based but the converter wants one-based, so "2024-02-15"
        // becomes gregorianToJalali(2024, 3, 15).
        int[] j = gregorianToJalali(g[0], g[1] + 1, g[2]);
        return joinPersian(j, showYear, showMonth, showDay, monthName);
    }

    /** A Gregorian CivilDate (one-based month) as a Persian date, see {@link #Milady2Persian(String, boolean, boolean, boolean, boolean)}. */
    public static String Milady2Persian(CivilDate date, boolean showYear, boolean showMonth, boolean showDay, boolean monthName) {
        if (date == null) return "";
        // The CivilDate month is already one-based, so it is passed without adjustment.
        int[] j = gregorianToJalali(date.getYear(), date.getMonth(), date.getDayOfMonth());
        return joinPersian(j, showYear, showMonth, showDay, monthName);
    }

    /** Today in the Persian calendar, the year and the day optional. */
    public static String Milady2Persian(boolean showYear, boolean showDay) {
        // Today's Calendar is put in stored form and goes through the same path as any stored
        // date.
        return Milady2Persian(toStoredDate(Calendar.getInstance()), showYear, true, showDay, false);
    }

    /**
     * A Persian date "yyyy/m/d" as a Gregorian date "yyyy-MM-dd", the month moved by monthOffset
     * (-1 gives the stored, zero-based form). "" when it cannot be read.
     */
    public static String Persian2Milady(String persianDate, int monthOffset) {
        if (persianDate == null) return "";
        // Both "/" and "-" split the fields, and Persian digits are read.
        String[] p = FaArNum2EnNum(persianDate).trim().split("[/-]");
        if (p.length < 3) return "";
        try {
            // The converter's result has a one-based month, and monthOffset is applied to it
            // below.
            int[] g = jalaliToGregorian(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            // With offset 0 the month is one-based; with -1 it is the stored form. There is no
            // range check, so the printed month is whatever the sum is.
            return String.format(Locale.ENGLISH, "%04d-%02d-%02d", g[0], g[1] + monthOffset, g[2]);
        } catch (NumberFormatException e) {
            // A non-numeric field gives "", the same as a date with too few fields.
            return "";
        }
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss", one-based month) as a Persian date "yyyy/m/d";
     * "" when it is missing or cannot be read.
     */
    public static String convertToShamsi(String serverDateTime) {
        // Reuses the stored-date reader, which strips the time after the space or 'T'.
        int[] g = parseStoredDate(serverDateTime);
        if (g == null) return "";
        // Unlike Milady2Persian, the month goes in as read, because server times count months from
        // one.
        return joinPersian(gregorianToJalali(g[0], g[1], g[2]), true, true, true, false);
    }

    /** Now as "yyyy/m/d HH:mm" in the Persian calendar. */
    public static String PersianDateTimeNowShort() {
        Calendar c = Calendar.getInstance();
        // Hours are 24-hour and zero-padded with Western digits, for example " 09:07" after the
        // date.
        return Milady2Persian(true, true) + String.format(Locale.ENGLISH, " %02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /** True when the Persian year is a leap year (Esfand has 30 days). */
    public static boolean kabiseShamsi(int persianYear) {
        return PersianDate.isLeapYear(persianYear);
    }

    /** True when the Gregorian year is a leap year. */
    public static boolean isLeapYear(int gregorianYear) {
        return CivilDate.isLeapYear(gregorianYear);
    }

    /** Days of a Persian month: 31 for months 1-6, 30 for 7-11, Esfand 29 or 30 in a leap year. */
    public static int getMonthDays(int persianMonth, boolean leapYear) {
        // Any month above 11 takes the last branch and is treated as Esfand.
        if (persianMonth <= 6) return 31;
        if (persianMonth <= 11) return 30;
        return leapYear ? 30 : 29;
    }

    /** Name of a month (1-12): Persian months, or Gregorian months written in Persian with isMilady. */
    public static String getMonthName(int month, boolean isMilady) {
        // An out-of-range month gives "" instead of throwing.
        if (month < 1 || month > 12) return "";
        return isMilady ? GREGORIAN_MONTHS[month - 1] : PERSIAN_MONTHS[month - 1];
    }

    /**
     * Short name of a week day, Saturday first: index 0-6 with zeroBased, otherwise 1-7 (as
     * PersianDate.getDayOfWeek gives it).
     */
    public static String getDayNameShort(int index, boolean zeroBased) {
        // One-based input is shifted down, so 1 (Saturday) becomes index 0.
        int i = zeroBased ? index : index - 1;
        // The double modulo wraps any int into 0 to 6, negatives included: -1 gives 6, and 8 gives
        // 1.
        i = ((i % 7) + 7) % 7;
        return DAY_NAMES_SHORT[i];
    }

    /** {Persian date "yyyy/m/d", stored Gregorian date} of today. */
    public static String[] Today() {
        // One Calendar feeds both forms, so the two strings always name the same day.
        Calendar c = Calendar.getInstance();
        return new String[]{Milady2Persian(toStoredDate(c)), toStoredDate(c)};
    }

    /** {Persian date "yyyy/m/d", stored Gregorian date} of tomorrow. */
    public static String[] Tomorrow() {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year, so 31 December gives 1 January.
        c.add(Calendar.DATE, 1);
        return new String[]{Milady2Persian(toStoredDate(c)), toStoredDate(c)};
    }

    /** First and last day (stored form) of this Persian month. */
    public static String[] getFromToThisMonth() {
        return getFromToThisMonth(new PersianDate());
    }

    /** First and last day (stored form) of the Persian month date falls in. */
    public static String[] getFromToThisMonth(PersianDate date) {
        // The range runs from day 1 to the month's last day, each converted to stored form. For
        // Esfand the end is day 29 or 30 depending on the leap test.
        int y = date.getYear(), m = date.getMonth();
        return new String[]{
                toStoredDate(jalaliToGregorian(y, m, 1)),
                toStoredDate(jalaliToGregorian(y, m, getMonthDays(m, PersianDate.isLeapYear(y))))};
    }

    /** First and last day (stored form) of this Persian year. */
    public static String[] getFromToThisYear() {
        // The year runs from day 1 of month 1 to day 29 or 30 of month 12, converted to stored
        // form.
        int y = new PersianDate().getYear();
        return new String[]{
                toStoredDate(jalaliToGregorian(y, 1, 1)),
                toStoredDate(jalaliToGregorian(y, 12, getMonthDays(12, PersianDate.isLeapYear(y))))};
    }

    /** From date to the same day one month later, both in stored form. */
    public static String[] getFromToNextMonth(CivilDate date) {
        Calendar c = date.toCalendar();
        String from = toStoredDate(c);
        // Calendar.add clamps to the end of a shorter month, so 31 January gives the last day of
        // February.
        c.add(Calendar.MONTH, 1);
        return new String[]{from, toStoredDate(c)};
    }

    /**
     * A Calendar at the start of a date "yyyy-MM-dd". With oneBasedMonth the month is read as
     * people write it, otherwise as the tables store it (zero-based).
     */
    public static Calendar StringToCalendar(String date, boolean oneBasedMonth) {
        // When the text cannot be read, the current moment is returned, time of day included,
        // instead of null.
        Calendar c = Calendar.getInstance();
        int[] p = parseStoredDate(date);
        if (p == null) return c;
        // clear drops the time fields left by getInstance, so the Calendar sits at midnight.
        c.clear();
        // "2024-02-15" read as stored is 15 March; read with oneBasedMonth it is 15 February.
        c.set(p[0], oneBasedMonth ? p[1] - 1 : p[1], p[2]);
        return c;
    }

    /** Whole days from one stored date to another (negative when to is earlier). */
    public static long daysBetween(String fromStoredDate, String toStoredDate) {
        Calendar a = StringToCalendar(fromStoredDate, false);
        Calendar b = StringToCalendar(toStoredDate, false);
        // Both ends go through dayNumber, so "2024-02-15" to "2024-02-18" gives 3 even across a
        // daylight-saving change. Unreadable text counts as now.
        return dayNumber(b) - dayNumber(a);
    }

    /** Days since 1970-01-01 of the Calendar's local day, free of daylight-saving shifts. */
    private static long dayNumber(Calendar c) {
        // Adding the zone and daylight offsets moves UTC milliseconds onto the local clock. Local
        // midnight then falls on a multiple of 86,400,000, so a 23- or 25-hour day still counts as
        // one day.
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        // floorDiv rounds days before 1970 down rather than toward zero, so they keep counting in
        // the same direction.
        return Math.floorDiv(c.getTimeInMillis() + offset, 86_400_000L);
    }

    /** Today's day number, see {@link #dayNumber(Calendar)}. */
    private static long todayNumber() {
        // The current time of day is discarded by the floor in dayNumber, so any moment today
        // gives the same number.
        return dayNumber(Calendar.getInstance());
    }

    /** The day of a server time ("yyyy-MM-dd ...", one-based month) as a Calendar, or null. */
    private static Calendar parseServerDay(String serverDateTime) {
        int[] g = parseStoredDate(serverDateTime);
        if (g == null) return null;
        Calendar c = Calendar.getInstance();
        c.clear();
        // Server months are one-based, so one is taken off for Calendar: "2024-03-15 ..." becomes
        // 15 March.
        c.set(g[0], g[1] - 1, g[2]);
        return c;
    }

    /** Whole days from today to a server time's day; 0 when it cannot be read. */
    public static long daysUntil(String serverDateTime) {
        Calendar c = parseServerDay(serverDateTime);
        // An unreadable time gives 0 here, whereas getDaysRemaining gives -1.
        return c == null ? 0 : dayNumber(c) - todayNumber();
    }

    /**
     * Whole days from today to a server time's day (0 for today, negative once past); -1 when it
     * is missing or cannot be read.
     */
    public static long getDaysRemaining(String serverDateTime) {
        Calendar c = parseServerDay(serverDateTime);
        // A day ten days ahead gives 10 and yesterday gives -1, the same value as a missing time.
        return c == null ? -1 : dayNumber(c) - todayNumber();
    }

    /** The latest of several server times ("yyyy-MM-dd HH:mm:ss"); "" when none can be read. */
    public static String compareLastTimes(List<String> times) {
        String latest = "";
        // Starting from Long.MIN_VALUE lets any readable entry replace the initial "".
        long latestKey = Long.MIN_VALUE;
        if (times == null) return latest;
        for (String t : times) {
            int[] g = parseStoredDate(t);
            if (g == null) continue;
            // The key packs the date and time as decimal digits, yyyyMMdd then HHmmss, so
            // "2024-03-15 10:30:05" gives 20240315103005. Comparing keys orders by date, then by
            // time.
            long key = ((g[0] * 100L + g[1]) * 100L + g[2]) * 1_000_000L + timeKey(t);
            // The strict comparison keeps the first of several entries with equal keys.
            if (key > latestKey) {
                latestKey = key;
                latest = t;
            }
        }
        return latest;
    }

    /**
     * Turns the time after the first space into HHmmss as a number; a date with no time gives 0.
     */
    private static long timeKey(String dateTime) {
        int sp = dateTime.trim().indexOf(' ');
        if (sp < 0) return 0;
        // Up to three colon-separated fields are read. A missing or non-numeric field counts as 0,
        // and any fraction after a '.' is cut off.
        String[] p = dateTime.trim().substring(sp + 1).split(":");
        long k = 0;
        for (int i = 0; i < 3; i++) {
            int v = 0;
            try {
                if (i < p.length) v = Integer.parseInt(p[i].trim().replaceAll("\\..*", ""));
            } catch (NumberFormatException ignored) {
            }
            // Each field takes two decimal places, so 10, 30 and 5 become 103005.
            k = k * 100 + v;
        }
        return k;
    }

    /** Sets two date buttons to today: the Persian date as text, the stored date as tag. */
    public static void btnToday(TextView fromDate, TextView toDate) {
        // Both buttons get the same stored date, so the range covers today only.
        String today = toStoredDate(Calendar.getInstance());
        setDateButton(fromDate, today);
        setDateButton(toDate, today);
    }

    /** Sets two date buttons to this Persian month's first and last day. */
    public static void btnThisMonth(TextView fromDate, TextView toDate) {
        String[] r = getFromToThisMonth();
        setDateButton(fromDate, r[0]);
        setDateButton(toDate, r[1]);
    }

    /** Sets two date buttons to this Persian year's first and last day. */
    public static void btnThisYear(TextView fromDate, TextView toDate) {
        String[] r = getFromToThisYear();
        setDateButton(fromDate, r[0]);
        setDateButton(toDate, r[1]);
    }

    /** The button shows "d/m/y" in the Persian calendar (as the date pickers set it) and keeps the stored date as tag. */
    private static void setDateButton(TextView button, String storedDate) {
        if (button == null) return;
        // The Persian "y/m/d" is split so the button can show it day first as "d/m/y". If there
        // are not three parts, the stored text itself is shown.
        String[] p = Milady2Persian(storedDate).split("/");
        button.setText(p.length == 3 ? p[2] + "/" + p[1] + "/" + p[0] : storedDate);
        // The tag holds the stored form, which differs from the text shown.
        button.setTag(storedDate);
    }

    // =========================================================================================
    // The user's plan (VIP) and its expiry
    // =========================================================================================

    /**
     * Days the user's bought plans still run, counting today: a plan ending today gives 1. The
     * plans are the ones stored with the account (TinyDB "buditmv2", and "buditms" from the older
     * plan service); a plan that is switched off or has no readable end date does not count.
     * 0 when there is no running plan (free mode).
     */
    public static long DaysLeftUntilExpire(Context context) {
        // Both plan lists come from the same TinyDB, and only the single latest end date across
        // them matters. Overlapping plans are not added together.
        TinyDB db = new TinyDB(context);
        Calendar latest = null;
        for (CurrentPlan plan : db.getListCurrentPlans()) {
            if (plan == null || plan.getEndTime() == null) continue;
            // A null active flag counts as on; only an explicit 0 skips the plan.
            if (plan.getActive() != null && plan.getActive() == 0) continue;
            Calendar end = parseServerDay(plan.getEndTime());
            // parseServerDay puts every end at midnight, so after compares the days alone.
            if (end != null && (latest == null || end.after(latest))) latest = end;
        }
        for (obj_user_Plan plan : db.getListUserPlans()) {
            // A null plan and a plan with cp_active 0 are skipped. An unreadable cp_end_time is
            // dropped by the null check below.
            if (plan == null || plan.cp_active == 0) continue;
            Calendar end = parseServerDay(plan.cp_end_time);
            if (end != null && (latest == null || end.after(latest))) latest = end;
        }
        if (latest == null) return 0;
        // The +1 counts today itself: a plan ending today gives 0 + 1 = 1, and one that ended
        // yesterday gives 0. max keeps older ends at 0 rather than negative.
        long days = dayNumber(latest) - todayNumber() + 1;
        return Math.max(0, days);
    }

    /** True when no bought plan is running (free mode). */
    public static boolean isExpire(Context context) {
        // Because DaysLeftUntilExpire never goes below zero, this is true exactly when it returns
        // 0.
        return DaysLeftUntilExpire(context) <= 0;
    }

    /**
     * Like {@link #isExpire(Context)}; when the plan has run out and showDialog is set, a dialog
     * on activity tells that the feature needs a plan and offers the upgrade screen.
     */
    public static boolean isExpire(Context context, boolean showDialog, Activity activity) {
        boolean expired = isExpire(context);
        // The dialog needs a live window, so it is skipped for a null or finishing activity. The
        // result is returned either way.
        if (expired && showDialog && activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("ویژه کاربران طرح دار")
                    .setMessage("این امکان در حالت رایگان فعال نیست. برای استفاده از آن یکی از طرح ها را تهیه کنید.")
                    .setPositiveButton("مشاهده طرح ها", (d, w) -> {
                        Intent i = new Intent();
                        // The screen is named by a string, so a renamed class is not caught at
                        // build time; a missing activity is only logged.
                        i.setClassName(activity, "ir.pelrotro.wave.compose.activity.UpgradeActivity");
                        try {
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "upgrade screen not found", e);
                        }
                    })
                    .setNegativeButton("بعدا", null)
                    .show();
        }
        return expired;
    }

    // =========================================================================================
    // Files under app storage
    // =========================================================================================

    /** The app's picture folder (external files, or internal files when there is no external storage). */
    private static File baseFolder(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable. The fallback
        // keeps the same Pictures sub-folder name under internal files.
        File f = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (f == null) f = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        return f;
    }

    /** A folder under the picture folder, made when missing, as a path ending in a separator. */
    private static String folder(Context context, String... names) {
        File f = baseFolder(context);
        // Names nest in order, so ("docs", "rcv", "12") gives .../Pictures/docs/rcv/12/.
        for (String n : names) f = new File(f, n);
        // A failure to create the folder is only logged; the path is returned anyway.
        if (!f.exists() && !f.mkdirs()) Log.w(TAG, "cannot make " + f);
        // The trailing separator lets callers append a file name directly, as the customer and
        // signature helpers do.
        return f.getAbsolutePath() + File.separator;
    }

    /** Folder of the shop logo; the logo itself is "logo.png" in it. */
    public static String getLogoImgAdrs(Context context) {
        // Like every folder helper here, this creates the folder as a side effect of asking for
        // its path.
        return folder(context, "logo");
    }

    /** Folder of product pictures ("prd_&lt;id&gt;.jpg"). */
    public static String getProductImgAdrs(Context context) {
        return folder(context, "products");
    }

    /** Folder of personal-loan pictures ("Ploan_&lt;id&gt;.png"). */
    public static String getPersonalLoanImgAdrs(Context context) {
        return folder(context, "ploans");
    }

    /** Folder of customer pictures. */
    public static String getCustomerFolder(Context context) {
        return folder(context, "customers");
    }

    /**
     * A customer's picture: with isTemp the working file a picker writes before the customer is
     * saved, otherwise "customer_&lt;id&gt;.png".
     */
    public static String getCustomerImgAdrs(Context context, boolean isTemp, long customerId) {
        // Every call also creates the customers folder if it is missing. The temporary name is
        // fixed, so only one temporary picture exists at a time.
        return getCustomerFolder(context) + (isTemp ? "customer_tmp.png" : "customer_" + customerId + ".png");
    }

    public static String getCustomerImgAdrs(Context context, boolean isTemp, int customerId) {
        // Widens the id to long so both overloads build the same path.
        return getCustomerImgAdrs(context, isTemp, (long) customerId);
    }

    /**
     * Folder of the document pictures of one record: kind is "rcv", "trans" or "invoice", id the
     * record's id (-1 for a record not saved yet; its folder is renamed once it has an id).
     */
    public static String getDocImgAdrs(Context context, String kind, long id) {
        // Each record gets its own folder: kind "rcv" with id 12 gives .../docs/rcv/12/, and id -1
        // gives .../docs/rcv/-1/.
        return folder(context, "docs", kind, String.valueOf(id));
    }

    public static String getDocImgAdrs(Context context, String kind, int id) {
        // Widens the id to long so both overloads build the same path.
        return getDocImgAdrs(context, kind, (long) id);
    }

    /** Folder of the seller's signature and stamp. */
    public static String getSignaturStampFolderAdrs(Context context) {
        return folder(context, "signstamp");
    }

    /** The seller's signature ("sign.png") when isSign, otherwise the stamp ("stamp.png"). */
    public static String getSignaturStampImgAdrs(Context context, boolean isSign) {
        // Both files share one folder, which is created if missing.
        return getSignaturStampFolderAdrs(context) + (isSign ? "sign.png" : "stamp.png");
    }

    /** The customer's signature on one invoice. */
    public static String getInvoiceCustomerSignaturImgAdrs(Context context, long invoiceId) {
        // One file per invoice id, for example sign_42.png inside the invoice_signs folder.
        return folder(context, "invoice_signs") + "sign_" + invoiceId + ".png";
    }

    public static String getInvoiceCustomerSignaturImgAdrs(Context context, int invoiceId) {
        // Widens the id to long so both overloads build the same path.
        return getInvoiceCustomerSignaturImgAdrs(context, (long) invoiceId);
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDirectory(File dir) {
        // Null or a missing folder gives false without touching anything.
        if (dir == null || !dir.exists()) return false;
        File[] children = dir.listFiles();
        // listFiles gives null for a non-folder or a read error; then only the final delete of dir
        // itself is tried.
        if (children != null) for (File c : children) {
            // Results inside subfolders are not collected, but dir.delete below only succeeds on
            // an empty folder. Any child left behind therefore makes the result false.
            if (c.isDirectory()) deleteDirectory(c);
            else if (!c.delete()) Log.w(TAG, "cannot delete " + c);
        }
        return dir.delete();
    }

    /** Deletes the entries of dir whose names start with prefix (folders with their content). */
    public static boolean deleteDirectory(File dir, String prefix) {
        if (dir == null || !dir.isDirectory()) return false;
        boolean all = true;
        File[] children = dir.listFiles();
        if (children != null) for (File c : children) {
            // A null prefix matches every entry, which empties dir but keeps dir itself.
            if (prefix != null && !c.getName().startsWith(prefix)) continue;
            // &= keeps the result false once any deletion fails, while still trying the remaining
            // entries.
            all &= c.isDirectory() ? deleteDirectory(c) : c.delete();
        }
        return all;
    }

    /** Text of a file in assets (UTF-8). */
    public static String readFromAssets(Context context, String fileName) throws IOException {
        // try-with-resources closes the asset stream. A missing asset throws IOException to the
        // caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // All bytes are collected before decoding, so a UTF-8 character split across two reads
            // still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A picture file as a data URI ("data:image/png;base64,..."); "" when it cannot be read. */
    public static String convertToBase64(String filePath) {
        if (filePath == null) return "";
        File f = new File(filePath);
        if (!f.isFile()) return "";
        // The file is decoded and re-encoded as PNG whatever its source format, so a JPEG comes
        // out as PNG data; PNG compression ignores the quality of 100.
        Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
        // A file that is not a decodable image gives "".
        if (bmp == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 text on one line, as required inside a data URI in HTML.
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The shop logo as a data URI for printed pages; "" when there is no logo. */
    public static String convertToBase64Logo(Context context) {
        // The logo is always read from the fixed name logo.png in the logo folder.
        return convertToBase64(getLogoImgAdrs(context) + "logo.png");
    }

    /** A drawable of the app as a Compose ImageBitmap (an empty 1×1 picture when it cannot be read). */
    public static ImageBitmap ImageFromBase64(int drawableRes) {
        Bitmap bmp = null;
        Context app = applicationContext();
        // Without an application context the resource is not read at all, and the 1×1 bitmap is
        // used.
        if (app != null) bmp = BitmapFactory.decodeResource(app.getResources(), drawableRes);
        // The placeholder means callers always get a bitmap to draw, never null.
        if (bmp == null) bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return AndroidImageBitmap_androidKt.asImageBitmap(bmp);
    }

    /**
     * Reaches the running Application by reflection on ActivityThread.currentApplication, so no
     * Context parameter is needed. Any failure gives null.
     */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }

    /** The bitmap cut to a circle; the source is recycled when recycleSource is set. */
    public static Bitmap CircleBitmap(Bitmap source, boolean recycleSource) {
        if (source == null) return null;
        // The square's side is the shorter side, so a 300×200 source gives 200.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The canvas starts fully transparent, so everything outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        // The circle must be drawn first: with SRC_IN, the next draw keeps source pixels only
        // where the circle already is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The crop is centred: a 300×200 source gives left 50 and top 0.
        int left = (source.getWidth() - size) / 2, top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        if (recycleSource && source != out) source.recycle();
        return out;
    }

    // =========================================================================================
    // Printing
    // =========================================================================================

    /** The page being loaded for printing, held until its print job is handed to the print manager. */
    private static WebView printWebView;

    /**
     * Prints an HTML page with the system print dialog (where it can also be saved as PDF). name
     * is the document's name; a5 picks the A5 page size, otherwise A4.
     */
    public static void NormalPrinter(String html, Context context, String name, boolean a5) {
        // Passes "print" as the export type, so this overload always prints.
        NormalPrinter(html, context, name, a5, "print");
    }

    /**
     * Like {@link #NormalPrinter(String, Context, String, boolean)}. exportType "print" prints;
     * a type starting with "image" opens the picture share screen instead (with "A5" in it for an
     * A5 picture).
     */
    public static void NormalPrinter(String html, Context context, String name, boolean a5, String exportType) {
        // Null HTML does nothing, for both printing and sharing.
        if (html == null) return;
        // Matching ignores case, so "image", "imageA5" and "Image_a5" all open the share screen.
        // Any other value, null included, prints.
        if (exportType != null && exportType.toLowerCase(Locale.ENGLISH).startsWith("image")) {
            Intent intent = new Intent();
            intent.setClassName(context, "ir.pelrotro.wave.compose.activity.Image4ShareActivity");
            intent.putExtra("body", html);
            // Anything without "A5" is sent as "A6"; the a5 flag is not used on this path.
            intent.putExtra("size", exportType.toUpperCase(Locale.ENGLISH).contains("A5") ? "A5" : "A6");
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // File access and the asset base URL given below let the page reach local pictures, fonts
        // and asset files by path.
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // printWebView is set before loading starts and cleared here, so it holds the page
                // only while it loads.
                printWebView = null;
                PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
                if (printManager == null) return;
                // The job name adds today's Persian date with dashes, so name "factor" gives
                // "factor_" followed by for example "1403-1-5". A null name leaves just "_" and
                // the date.
                String jobName = (name == null ? "" : name) + "_" + Milady2Persian(true, true).replace("/", "-");
                // The adapter comes from the loaded view, so the printout is the page as rendered.
                PrintDocumentAdapter adapter = view.createPrintDocumentAdapter(jobName);
                // Only the paper size is preset; the rest is left to the system print dialog.
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(a5 ? PrintAttributes.MediaSize.ISO_A5 : PrintAttributes.MediaSize.ISO_A4)
                        .build();
                printManager.print(jobName, adapter, attributes);
            }
        });
        printWebView = webView;
        // The encoding is given explicitly, so Persian text in the HTML is decoded as UTF-8.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/HTML", "UTF-8", null);
    }

    /** Several HTML pages printed as one document, see {@link #convertListHtmlToStringHtml(List)}. */
    public static void NormalPrinter(List<String> pages, Context context, String name, boolean a5) {
        // The pages are joined first and sent as one print job.
        NormalPrinter(convertListHtmlToStringHtml(pages), context, name, a5);
    }

    /** Several HTML pages joined into one, each starting on a new printed page. */
    public static String convertListHtmlToStringHtml(List<String> pages) {
        // A null or empty list gives "", which NormalPrinter still accepts because it only rejects
        // null.
        if (pages == null || pages.isEmpty()) return "";
        // A single page is passed through untouched, keeping its own head and styles.
        if (pages.size() == 1) return pages.get(0);
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body>");
        for (int i = 0; i < pages.size(); i++) {
            // Every page except the last ends with a page break, so each page starts on a new
            // sheet. The last page uses auto, so no break follows it.
            sb.append("<div style=\"page-break-after:").append(i < pages.size() - 1 ? "always" : "auto").append("\">")
                    .append(bodyOf(pages.get(i))).append("</div>");
        }
        return sb.append("</body></html>").toString();
    }

    /** The content of an HTML page's body (with the page's style kept), or the text itself. */
    private static String bodyOf(String html) {
        // Strips a page down to its styles and body content, so several pages can sit inside one
        // joined document.
        if (html == null) return "";
        // Positions found in the lower-case copy are used on the original. They line up as long as
        // lower-casing keeps each character's length, and slicing the original keeps the text's
        // case.
        String lower = html.toLowerCase(Locale.ENGLISH);
        StringBuilder styles = new StringBuilder();
        int from = 0;
        while (true) {
            // Every style block in the page is collected, including those in the head, because the
            // joined document has a bare head of its own.
            int s = lower.indexOf("<style", from);
            if (s < 0) break;
            int e = lower.indexOf("</style>", s);
            if (e < 0) break;
            // 8 is the length of "</style>", so the closing tag is included in the copy.
            styles.append(html, s, e + 8);
            from = e + 8;
        }
        int b = lower.indexOf("<body");
        // Text with no body tag is used whole.
        if (b < 0) return html;
        // bs is the end of the opening body tag, so the tag and its attributes are dropped.
        int bs = lower.indexOf('>', b);
        // The last closing body tag marks the end of the content.
        int be = lower.lastIndexOf("</body>");
        // A body tag without '>' or without a closing tag after it gives the whole text instead.
        if (bs < 0 || be < bs) return html;
        // The collected styles are placed just before the body content inside the page's div.
        return styles + html.substring(bs + 1, be);
    }

    /**
     * Sends an HTML page to a mobile (receipt) printer app through the report share screen.
     * printerType: 1 Rongta, 2 Bixolon, 3 Gprinter, 4 Urovo, 5 Woosim (KEYS.PT_*).
     */
    public static void onMobilePrintClick(int printerType, String html, Context context) {
        String pkg;
        // Any printer type not listed, 1 included, uses KEYS.RONGTA_APP.
        switch (printerType) {
            case KEYS.PT_BIXOLON:
                pkg = KEYS.BIXOLON_APP;
                break;
            case KEYS.PT_GPRINTER:
                pkg = KEYS.GPRINTER_APP;
                break;
            case KEYS.PT_Urovo:
                pkg = KEYS.UROVO_APP;
                break;
            case KEYS.PT_WOOSIM:
                pkg = KEYS.WOOSIM_APP;
                break;
            case KEYS.PT_RONGTA:
            default:
                pkg = KEYS.RONGTA_APP;
                break;
        }
        Intent intent = new Intent();
        intent.setClass(context, ir.pelrotro.wave.compose.activity.ShareReportActivity.class);
        // The package name and the HTML travel as the extras "prntName" and "factorHtml" to
        // ShareReportActivity.
        intent.putExtra("prntName", pkg);
        intent.putExtra("factorHtml", html);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When the screen is missing, a toast is shown instead of throwing.
            Toast.makeText(context, "صفحه ارسال به چاپگر پیدا نشد", Toast.LENGTH_SHORT).show();
        }
    }

    // =========================================================================================
    // Views, dialogs, keyboard
    // =========================================================================================

    /** The app's Persian-digit font from assets, or the default when it is missing. */
    private static Typeface appFont(Context context) {
        try {
            // The font is loaded again on every call. A missing asset throws a RuntimeException,
            // which is caught so the default face is used.
            return Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    /** Shows a long snackbar with the app font, right to left, and returns it. */
    public static Snackbar Snack(Context context, View view, String message) {
        return Snack(context, view, message, Snackbar.LENGTH_LONG, true);
    }

    /**
     * A snackbar with the app font, right to left, lasting duration (Snackbar.LENGTH_*); it is
     * shown at once when show is set, otherwise the caller shows it.
     */
    public static Snackbar Snack(Context context, View view, String message, int duration, boolean show) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        View sv = snackbar.getView();
        // The right-to-left direction lays the Persian message out from the right.
        sv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // The message view is found by walking the snackbar's children, so no internal view id is
        // needed.
        TextView tv = firstText(sv);
        if (tv != null) {
            tv.setTypeface(appFont(context));
            // Long messages wrap up to five lines.
            tv.setMaxLines(5);
        }
        // With show false, the caller can change the snackbar, for example add an action, before
        // showing it.
        if (show) snackbar.show();
        return snackbar;
    }

    /** The first text view (not a button) inside a view, depth first; null when there is none. */
    private static TextView firstText(View v) {
        // The search is depth-first and the first match wins. Buttons are skipped because Button
        // extends TextView, which keeps the action button from being picked.
        if (v instanceof TextView && !(v instanceof android.widget.Button)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** dp in pixels for this screen. */
    public static int convertDpToPixel(float dp, Context context) {
        // 600 dp at density 2.75 gives Math.round(1650.0) = 1650 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** {height, width} of the screen in pixels. */
    public static int[] getHeightWidthScreen(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Height comes first in the array, then width.
        return new int[]{dm.heightPixels, dm.widthPixels};
    }

    /** Keeps a bottom sheet no wider than 600dp on wide screens. */
    public static void setMaxWidthForBtmSHeet(Activity activity, BottomSheetDialog dialog) {
        if (dialog == null) return;
        // On screens narrower than 600 dp the limit changes nothing.
        dialog.getBehavior().setMaxWidth(convertDpToPixel(600, activity));
    }

    /**
     * Focuses the view and asks the input method to show the keyboard for it. A null view or a
     * missing manager does nothing.
     */
    public static void showSoftKeyboard(View view, Context context) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard using the token of the focused view's window.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view is used; its token still names the activity's
        // window.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** A dialog showing one picture file. */
    public static void showImageInDialog(Context context, String imagePath) {
        ImageView iv = new ImageView(context);
        // adjustViewBounds keeps the picture's aspect ratio while the width matches the parent.
        iv.setAdjustViewBounds(true);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Glide.with(context).load(new File(imagePath))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(iv);
        // The dialog has only a close button.
        new AlertDialog.Builder(context).setView(box).setNegativeButton("بستن", null).show();
    }

    /** The first drawable seen on each avatar view, put back when there is no picture to show. */
    private static final Map<ImageView, Drawable> DEFAULT_ICONS = new WeakHashMap<>();

    /**
     * Shows a picture file in the icon view when one exists, otherwise the view's remembered
     * default drawable tinted by color.
     */
    private static void showAvatar(ImageView circleBg, ImageView icon, int color, File picture) {
        // The default must be recorded before Glide replaces the drawable, or a loaded picture
        // would be remembered as the default. Weak keys let the map drop views that are no longer
        // used.
        if (!DEFAULT_ICONS.containsKey(icon)) DEFAULT_ICONS.put(icon, icon.getDrawable());
        if (picture != null && picture.isFile()) {
            // The circle behind a picture is made transparent.
            circleBg.setColorFilter(Color.TRANSPARENT);
            // The tint is removed so the picture shows its real colours.
            icon.clearColorFilter();
            Glide.with(icon).load(picture)
                    .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(icon);
        } else {
            // Clearing cancels any pending load, so an earlier picture cannot arrive after the
            // default icon is restored.
            Glide.with(icon).clear(icon);
            icon.setImageDrawable(DEFAULT_ICONS.get(icon));
            // The colour is applied as a filter on the circle behind the plain icon.
            circleBg.setColorFilter(color);
        }
    }

    /** A product's picture in the avatar circle, or the plain icon on color when it has none. */
    public static void showPrdAvatar(ImageView circleBg, ImageView icon, int color, obj_product product) {
        // A null product gives no file and so the plain icon. Otherwise the path is prd_<id>.jpg
        // in the products folder, and a missing file also falls back.
        File f = product == null ? null : new File(getProductImgAdrs(icon.getContext()) + "prd_" + product.id + ".jpg");
        showAvatar(circleBg, icon, color, f);
    }

    /** A customer's picture in the avatar circle, or the plain icon on color when there is none. */
    public static void showCustomerAvatar(ImageView circleBg, ImageView icon, int color, obj_customer customer, Context context) {
        // Uses the saved (not temporary) customer picture path.
        File f = customer == null ? null : new File(getCustomerImgAdrs(context, false, customer.id));
        showAvatar(circleBg, icon, color, f);
    }

    /** Fills an included customer chooser (inc_slct_customer) with the chosen customer. */
    public static void initBuyer(View chooser, obj_customer customer) {
        // Binds to an already included layout, so no views are created.
        IncSlctCustomerBinding b = IncSlctCustomerBinding.bind(chooser);
        // A null customer and a customer without showName both get the placeholder text on gray.
        if (customer == null || customer.showName == null) {
            b.customername.setText("انتخاب طرف حساب");
            showAvatar(b.circlebg, b.icon, Color.GRAY, null);
            return;
        }
        b.customername.setText(customer.showName);
        // The colour is chosen by customer id, so a customer always gets the same colour: id 17
        // picks CHART_COLORS[17 % 16], which is index 1.
        showCustomerAvatar(b.circlebg, b.icon, chartColor(customer.id), customer, chooser.getContext());
    }

    /** Fills an included customer chooser with several customers. */
    public static void initBuyers(View chooser, List<obj_customer> customers) {
        IncSlctCustomerBinding b = IncSlctCustomerBinding.bind(chooser);
        if (customers == null || customers.isEmpty()) {
            b.customername.setText("همه طرف حساب ها");
            showAvatar(b.circlebg, b.icon, Color.GRAY, null);
        } else if (customers.size() == 1) {
            // A single customer is shown exactly as initBuyer shows it, picture included.
            initBuyer(chooser, customers.get(0));
        } else {
            List<String> names = new ArrayList<>();
            for (obj_customer c : customers) names.add(c.showName);
            // Only the count and label pass through changeEn2FaNumber; the names are joined as
            // they are. For three customers the colour is CHART_COLORS[3].
            b.customername.setText(changeEn2FaNumber(customers.size() + " طرف حساب: ") + android.text.TextUtils.join("، ", names));
            showAvatar(b.circlebg, b.icon, chartColor(customers.size()), null);
        }
    }

    /** Fills an included product chooser (inc_slct_prd) with the chosen products. */
    public static void initPrds(View chooser, ArrayList<obj_product> products) {
        IncSlctPrdBinding b = IncSlctPrdBinding.bind(chooser);
        if (products == null || products.isEmpty()) {
            b.customername.setText("همه کالاها و خدمات");
            showAvatar(b.circlebg, b.icon, Color.GRAY, null);
        } else if (products.size() == 1) {
            // A single product shows its own name, and showPrdAvatar then tries to load its
            // picture.
            b.customername.setText(products.get(0).name);
            showPrdAvatar(b.circlebg, b.icon, chartColor(products.get(0).id), products.get(0));
        } else {
            List<String> names = new ArrayList<>();
            for (obj_product p : products) names.add(p.name);
            // Several products are shown the same way as several customers, coloured by how many
            // there are.
            b.customername.setText(changeEn2FaNumber(products.size() + " کالا: ") + android.text.TextUtils.join("، ", names));
            showAvatar(b.circlebg, b.icon, chartColor(products.size()), null);
        }
    }

    /**
     * Fills an included category chooser (inc_slc_cat) with the category; with none the
     * "no category" category (Category.NOCATID) is read and used. Returns the category shown.
     */
    public static Category initCat(View chooser, Category category) {
        Context c = chooser.getContext();
        if (category == null) {
            // The database is opened only when no category is given, and closed straight after the
            // single read.
            DBAdapter db = new DBAdapter(c);
            db.open();
            category = db.getCat(Category.NOCATID);
            db.close();
            // If even the stored no-category row is missing, one is built in memory for both costs
            // and incomes; it is not saved.
            if (category == null) {
                category = new Category();
                category.id = Category.NOCATID;
                category.name = "بدون دسته";
                category.forCosts = category.forIncoms = 1;
            }
        }
        IncSlcCatBinding b = IncSlcCatBinding.bind(chooser);
        b.catName.setText(category.name);
        // icon_name is looked up as a drawable. A null or unknown name gives 0, and the view keeps
        // its current image.
        int res = category.icon_name == null ? 0 : c.getResources().getIdentifier(category.icon_name, "drawable", c.getPackageName());
        if (res != 0) b.catIcon.setImageResource(res);
        // icon_color tints the circle behind the icon.
        b.catCirclebg.setColorFilter(category.icon_color);
        // The category actually shown is returned, so callers that passed null learn the default's
        // fields.
        return category;
    }

    /** Opens an app's page in the market app, or on the web when no market app is there. */
    public static void AppInMarket(View view, String packageName) {
        Context c = view.getContext();
        try {
            // The market: link opens in whichever market app handles it. With none installed,
            // ActivityNotFoundException leads to the web page.
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/" + packageName)));
            } catch (ActivityNotFoundException e2) {
                // When neither link can be opened, a snackbar is shown on the same view.
                Snack(c, view, "برنامه ای برای باز کردن پیدا نشد");
            }
        }
    }

    /**
     * True when the package manager knows the package; a miss raises NameNotFoundException and is
     * reported as false.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // =========================================================================================
    // Colors, icons, banks
    // =========================================================================================

    private static final int[] CHART_COLORS = {
            0xFF7C4DFF, 0xFF26A69A, 0xFFEF5350, 0xFFFFA726, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC,
            0xFFFFCA28, 0xFF8D6E63, 0xFF29B6F6, 0xFFEC407A, 0xFF9CCC65, 0xFF5C6BC0, 0xFFFF7043,
            0xFF78909C, 0xFFD4E157};

    /** Colors for chart slices and bars, one per data set entry (they repeat after the last). */
    public static int[] getChartColors() {
        // A copy is returned, so callers cannot change the shared table.
        return CHART_COLORS.clone();
    }

    /**
     * Maps any int to one of the 16 chart colours; the same input always gives the same colour.
     */
    private static int chartColor(int i) {
        // Math.abs before the modulo keeps ordinary negative ids inside the table.
        return CHART_COLORS[Math.abs(i) % CHART_COLORS.length];
    }

    /** The category icon names the app ships (drawables "cat_ic_3_&lt;n&gt;"), in the order they are offered. */
    private static final String[] CAT_ICON_NAMES = {
            "cat_ic_3_1248", "cat_ic_3_1119", "cat_ic_3_1122",
            "cat_ic_3_1374", "cat_ic_3_522", "cat_ic_3_982", "cat_ic_3_1612", "cat_ic_3_349", "cat_ic_3_157",
            "cat_ic_3_1714", "cat_ic_3_935", "cat_ic_3_117", "cat_ic_3_1334", "cat_ic_3_877", "cat_ic_3_1140",
            "cat_ic_3_1455", "cat_ic_3_981", "cat_ic_3_290", "cat_ic_3_1641", "cat_ic_3_1049", "cat_ic_3_1730",
            "cat_ic_3_1118", "cat_ic_3_320", "cat_ic_3_1197", "cat_ic_3_1862", "cat_ic_3_446", "cat_ic_3_639",
            "cat_ic_3_247", "cat_ic_3_1282", "cat_ic_3_1578", "cat_ic_3_1576", "cat_ic_3_1047", "cat_ic_3_207",
            "cat_ic_3_1235", "cat_ic_3_1000", "cat_ic_3_138", "cat_ic_3_1405", "cat_ic_3_594", "cat_ic_3_150",
            "cat_ic_3_1859", "cat_ic_3_986", "cat_ic_3_1007", "cat_ic_3_1005", "cat_ic_3_325", "cat_ic_3_1048",
            "cat_ic_3_1417", "cat_ic_3_1020", "cat_ic_3_1011", "cat_ic_3_1416", "cat_ic_3_218", "cat_ic_3_1266",
            "cat_ic_3_390", "cat_ic_3_1561", "cat_ic_3_1272", "cat_ic_3_923", "cat_ic_3_331", "cat_ic_3_1332",
            "cat_ic_3_249", "cat_ic_3_1370", "cat_ic_3_1812", "cat_ic_3_1150", "cat_ic_3_1386", "cat_ic_3_1548",
            "cat_ic_3_252", "cat_ic_3_1768", "cat_ic_3_1485", "cat_ic_3_1054", "cat_ic_3_1707", "cat_ic_3_1095",
            "cat_ic_3_10", "cat_ic_3_253", "cat_ic_3_286", "cat_ic_3_794"};

    /**
     * The category icons as drawable ids; names receives each icon's name at the same position.
     * Icons missing from the app's drawables are left out of both lists.
     */
    public static List<Integer> getCatIcons(List<String> names) {
        List<Integer> icons = new ArrayList<>();
        for (String n : CAT_ICON_NAMES) {
            // Looked up by reflection on R.drawable, so a name with no field gives 0 and is
            // skipped.
            int id = drawableByName(n);
            if (id != 0) {
                icons.add(id);
                // names is filled in step with icons, so it should be passed in empty; otherwise
                // its positions will not line up with the returned ids.
                names.add(n);
            }
        }
        return icons;
    }

    /** Like {@link #getCatIcons(List)}, with defaultIcon put first when it is a drawable of the app. */
    public static List<Integer> getCatIcons(List<String> names, String defaultIcon, Context context) {
        List<Integer> icons = new ArrayList<>();
        Resources r = context.getResources();
        if (defaultIcon != null) {
            // getIdentifier is used here, so defaultIcon can be any drawable of the app, not only
            // one from CAT_ICON_NAMES.
            int id = r.getIdentifier(defaultIcon, "drawable", context.getPackageName());
            if (id != 0) {
                icons.add(id);
                names.add(defaultIcon);
            }
        }
        for (String n : CAT_ICON_NAMES) {
            // The default is skipped in the main loop, so it appears only once, at the front.
            if (n.equals(defaultIcon)) continue;
            int id = r.getIdentifier(n, "drawable", context.getPackageName());
            if (id != 0) {
                icons.add(id);
                names.add(n);
            }
        }
        return icons;
    }

    /** A field of the app's R.drawable by name, 0 when there is none. */
    private static int drawableByName(String name) {
        return resourceByName("drawable", name);
    }

    /**
     * Reads an id from the nested R class of the given type (R$drawable, R$color). Any failure,
     * such as a missing field, gives 0.
     */
    private static int resourceByName(String type, String name) {
        try {
            return Class.forName("ir.pelrotro.wave.R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Banks: Persian name, resource key (drawable "bank_&lt;key&gt;", color "bank_&lt;key&gt;") and card number prefixes. */
    private static final String[][] BANKS = {
            {"ملی", "melli", "603799", "170019"},
            {"سپه", "sepah", "589210"},
            {"صادرات", "saderat", "603769", "903769"},
            {"ملت", "mellat", "610433", "991975"},
            {"تجارت", "tejarat", "627353", "585983"},
            {"کشاورزی", "keshavarzi", "603770", "639217"},
            {"مسکن", "maskan", "628023"},
            {"رفاه", "refah", "589463"},
            {"پست بانک", "post", "627760"},
            {"توسعه صادرات", "toseesaderat", "627648", "207177"},
            {"صنعت و معدن", "sanatmadan", "627961"},
            {"توسعه تعاون", "tosetaavon", "502908"},
            {"اقتصاد نوین", "eghtesadnovin", "627412"},
            {"پارسیان", "parsian", "622106", "639194", "627884"},
            {"پاسارگاد", "pasargad", "502229", "639347"},
            {"کارآفرین", "karafarin", "627488", "502910"},
            {"سامان", "saman", "621986"},
            {"سینا", "sina", "639346"},
            {"سرمایه", "sarmaye", "639607"},
            {"آینده", "ayande", "636214"},
            {"شهر", "shahr", "502806", "504706"},
            {"دی", "dey", "502938"},
            {"انصار", "ansar", "627381"},
            {"گردشگری", "gardeshgari", "505416"},
            {"حکمت ایرانیان", "hekmat", "636949"},
            {"ایران زمین", "iranzamin", "505785"},
            {"رسالت", "resalat", "504172"},
            {"مهر ایران", "mehriran", "606373"},
            {"قوامین", "ghavamin", "639599"},
            {"کوثر", "kosar", "505801"},
            {"ملل", "melal", "606256"},
            {"خاورمیانه", "khavarmiane", "585947", "505809"},
            {"نور", "noor", "507677"},
            {"مهر اقتصاد", "mehreghtesad", "639370"},
            {"مرکزی", "markazi", "636795"},
            {"توسعه", "tosee", "628157"},
    };

    /**
     * Finds a BANKS row by Persian name, or null when none matches.
     */
    private static String[] bankOf(String bankName) {
        if (bankName == null) return null;
        // The word for bank is removed, and Arabic yeh and kaf become their Persian forms, so text
        // typed on an Arabic keyboard still matches.
        String n = bankName.replace("بانک", "").replace('ي', 'ی').replace('ك', 'ک').trim();
        // Exact names are tried first, so a full name that contains a shorter bank's name still
        // finds its own row. Only then is the first table name found inside the text used.
        for (String[] b : BANKS) if (b[0].equals(n)) return b;
        for (String[] b : BANKS) if (n.contains(b[0])) return b;
        return null;
    }

    /**
     * The logo drawable of a bank (drawable "bank_&lt;key&gt;", or "bank_&lt;key&gt;_mono" for the plain
     * version when colored is false), or defaultRes when the app has none.
     */
    public static int getImageBank(String bankName, int defaultRes, boolean colored) {
        String[] b = bankOf(bankName);
        if (b == null) return defaultRes;
        // For the plain version, the _mono drawable is tried first and the coloured one is used
        // when it is missing.
        int id = colored ? 0 : drawableByName("bank_" + b[1] + "_mono");
        if (id == 0) id = drawableByName("bank_" + b[1]);
        // defaultRes is returned when neither drawable exists.
        return id == 0 ? defaultRes : id;
    }

    /** The color resource of a bank (color "bank_&lt;key&gt;", "bank_other" for others). */
    public static int getColorBank(String bankName) {
        String[] b = bankOf(bankName);
        // An unknown bank, or one without its own colour, falls back to bank_other, and then to
        // the platform's dark gray.
        int id = b == null ? 0 : resourceByName("color", "bank_" + b[1]);
        if (id == 0) id = resourceByName("color", "bank_other");
        return id == 0 ? android.R.color.darker_gray : id;
    }

    /** The color value of a bank, see {@link #getColorBank(String)}. */
    @SuppressWarnings("deprecation")
    public static int getColorBankResoruce(String bankName, Context context) {
        // getColor without a theme is the older, deprecated call; it resolves the id from
        // getColorBank.
        return context.getResources().getColor(getColorBank(bankName));
    }

    /** The bank that issued a card, from the first six digits of its number; "دیگر" when unknown. */
    public static String getBankNameFromCardNumber(String cardNumber) {
        // Spaces, dashes and Persian digits are handled, so a card number typed in any of these
        // ways is matched by its first six digits.
        String digits = FaArNum2EnNum(cardNumber == null ? "" : cardNumber).replaceAll("[^0-9]", "");
        if (digits.length() >= 6) {
            String prefix = digits.substring(0, 6);
            // The first row with an equal prefix wins. Numbers shorter than six digits skip the
            // search and fall through to the unknown name.
            for (String[] b : BANKS)
                for (int i = 2; i < b.length; i++)
                    if (b[i].equals(prefix)) return b[0];
        }
        return "دیگر";
    }
}
