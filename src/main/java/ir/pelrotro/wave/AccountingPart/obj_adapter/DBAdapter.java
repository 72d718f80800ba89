/*
 * Wraps one SQLiteDatabase connection for the app's bookkeeping data. Every public query goes
 * through db(), which opens the file on demand; on the first open in the process, ensureSchema
 * creates whatever is missing. Reads map cursor rows into the app's model objects through str,
 * strOr, integer, lng and dbl, which give a default for a missing or NULL column. Writes build
 * ContentValues through the matching xValues methods and copy a new row id back into the object.
 * Filters are assembled as WHERE text plus an argument list filled in placeholder order, while the
 * static part drives the SCHEMA array through Sql for ensureSchema and the migrate* entry points.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_customer_factor_rcv;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_prd_usd;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_rpt_profit;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.NoCardNumber;
import ir.pelrotro.wave.NotifPart.obj_adapter.Event;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;

/**
 * The older screens' access to the app database (the file "tb_app", the same file Room opens).
 * It works on the tables the older layer created and Room has kept: tb_creditcard, tb_cat,
 * tb_customer, tb_factor / tb_factor_row (older invoices), tb_revice (receipts and payments),
 * tb_transaction, tb_product / tb_prd_price / tb_product_cat / tb_units, tb_inout_prd, the loan
 * tables, tb_banksms and the view view_all_trans.
 * <p>
 * The database version belongs to Room: this class never reads or sets it. On open it only makes
 * missing tables with Room's own definitions, so a file it creates is one Room accepts.
 * <p>
 * Dates are kept as the tables keep them: "yyyy-MM-dd" with a zero-based month. Values always go
 * to SQLite as bound arguments; only id lists are written into the SQL, after being read as
 * numbers.
 * <p>
 * The static migrate* methods bring an older file up to the tables Room expects; each runs on a
 * framework SQLiteDatabase or on Room's SupportSQLiteDatabase, whichever is given.
 */
public class DBAdapter {
    private static final String TAG = "DBAdapter";
    public static final String DATABASE_NAME = "tb_app";

    /** Cheque statuses (index in the status list); 5 is a received cheque spent on a payment. */
    public static final int CHQ_STATUS_KHARJ = 5;

    /**
     * Holds the application context when there is one, so an adapter kept past a screen's life
     * does not keep that Activity alive; it locates the file and reads settings.
     */
    private final Context context;
    /**
     * Null before open and after close; db() reopens it on demand, so one adapter serves many
     * calls on one connection.
     */
    private SQLiteDatabase db;
    /**
     * Static and shared by every DBAdapter in the process: the schema check runs on the first open
     * only, and later opens, even by new adapters, skip it.
     */
    private static volatile boolean schemaChecked = false;

    public DBAdapter(Context context) {
        // getApplicationContext can return null for some contexts, and then the given context is
        // kept as it is.
        this.context = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    // =========================================================================================
    // Opening
    // =========================================================================================

    public DBAdapter open() {
        // open on an already open adapter does nothing and still returns this, so calls can be
        // chained after it.
        if (db != null && db.isOpen()) return this;
        File file = context.getDatabasePath(DATABASE_NAME);
        File parent = file.getParentFile();
        // The databases folder may not exist yet on a fresh install, and SQLite cannot create a
        // file inside a missing folder.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // Opened without SQLiteOpenHelper, so no create or upgrade callback runs here;
        // CREATE_IF_NECESSARY makes an empty file when there is none, which ensureSchema then
        // fills.
        db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
        if (!schemaChecked) {
            // ensureSchema logs and skips each failing statement instead of throwing, so the flag
            // is set even when, for example, a view could not be made.
            ensureSchema(new Sql(db));
            schemaChecked = true;
        }
        return this;
    }

    public void close() {
        // Clearing db makes the next db() call open a fresh connection; schemaChecked stays set,
        // so no schema check follows that reopen.
        if (db != null && db.isOpen()) db.close();
        db = null;
    }

    public boolean isDbOpen() {
        return db != null && db.isOpen();
    }

    private SQLiteDatabase db() {
        // Every query path calls db(), so a method used after close quietly reopens the file, and
        // the caller has to close it again.
        if (!isDbOpen()) open();
        return db;
    }

    // =========================================================================================
    // Small cursor and argument helpers
    // =========================================================================================

    private static String str(Cursor c, String col) {
        // getColumnIndex gives -1 when the cursor lacks the column, e.g. one a SELECT list leaves
        // out, so a missing column reads as null just like an SQL NULL.
        int i = c.getColumnIndex(col);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static String strOr(Cursor c, String col, String def) {
        String s = str(c, col);
        return s == null ? def : s;
    }

    /**
     * A missing or NULL column gives def, e.g. integer(c, "isBuyer", 1) on a NULL cell returns 1;
     * a cursor that throws while converting the value also gives def.
     */
    private static int integer(Cursor c, String col, int def) {
        int i = c.getColumnIndex(col);
        if (i < 0 || c.isNull(i)) return def;
        try {
            return c.getInt(i);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long lng(Cursor c, String col, long def) {
        int i = c.getColumnIndex(col);
        if (i < 0 || c.isNull(i)) return def;
        try {
            return c.getLong(i);
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Unlike integer and lng there is no default parameter: missing, NULL and unreadable values
     * all read as 0.
     */
    private static double dbl(Cursor c, String col) {
        int i = c.getColumnIndex(col);
        if (i < 0 || c.isNull(i)) return 0;
        try {
            return c.getDouble(i);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A price kept as text read as a whole number (decimals rounded); 0 when it is not a number. */
    private static long priceOf(String s) {
        // The text first passes through Extra.FaArNum2EnNum. Example: "12,500.6" loses its comma,
        // parses as 12500.6 and rounds to 12501; null or text that is not a number gives 0.
        if (s == null) return 0;
        try {
            return Math.round(Double.parseDouble(Extra.FaArNum2EnNum(s).replace(",", "").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String[] args(List<String> a) {
        return a.toArray(new String[0]);
    }

    /** "1,2, 3" read as numbers and written back as "1,2,3"; "" when none is a number. */
    private static String idList(String ids) {
        // The result is pasted into IN (...) lists, so every piece is parsed back as a long: "3,
        // x,7" becomes "3,7", a negative such as "-1" survives, and null or all-bad input gives
        // "".
        if (ids == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : ids.split(",")) {
            try {
                long v = Long.parseLong(s.trim());
                if (sb.length() > 0) sb.append(',');
                sb.append(v);
            } catch (NumberFormatException ignored) {
            }
        }
        return sb.toString();
    }

    private long count(String sql, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            // Returns the first column of the first row, or 0 when there is no row or the cell is
            // NULL; callers use it for counts and for max-plus-one values such as the next price
            // level.
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        }
    }

    private String firstString(String sql, String... args) {
        // The same single-cell read as count, giving null when there is no row or the cell is
        // NULL.
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (one-based month), the form of the created/updated columns. */
    private static String nowStamp() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so +1 gives the one-based month this stamp uses;
        // Locale.ENGLISH keeps ASCII digits whatever the device language is.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    private int chequeCalcType() {
        try {
            // The setting is read on every call, so a change applies from the next query; if
            // reading it throws, cheques count as under CHQMOD_ALL.
            return new Setting(context).getChequesCalculateType();
        } catch (RuntimeException e) {
            return KEYS.CHQMOD_ALL;
        }
    }

    /**
     * SQL condition on tb_revice rows that count in balances: cash always; a cheque by its status
     * (with calculation type 2158 every cheque but the returned ones, 3 and 4; otherwise only the
     * passed and spent ones, 2 and 5).
     */
    private String countedReceiveCondition() {
        // Returns plain SQL with no placeholders, so it can be pasted into any tb_revice query
        // without adding arguments. Under CHQMOD_ALL it reads (rcv_type != 2 OR (rcv_status != 3
        // AND rcv_status != 4)); cash rows pass either way because rcv_type != 2 is true for them.
        return "(rcv_type != 2 OR " + (chequeCalcType() == KEYS.CHQMOD_ALL
                ? "(rcv_status != 3 AND rcv_status != 4)" : "(rcv_status = 2 OR rcv_status = 5)") + ")";
    }

    // =========================================================================================
    // Cards (tb_creditcard)
    // =========================================================================================

    private static Card toCard(Cursor c) {
        Card k = new Card();
        // Defaults follow the table's column defaults where it has them (haveDasteChk 1, frstSharj
        // "0", cardOrder 0), so a NULL or missing column reads the way a fresh row would.
        k.id = integer(c, "id", 0);
        k.name = strOr(c, "name", "");
        k.card_number = strOr(c, "card_number", "");
        k.cvv2 = integer(c, "cvv2", 0);
        k.expire_date = str(c, "expire_date");
        k.pass = str(c, "pass");
        k.accountnumber = str(c, "accountnumber");
        k.frstSharj = strOr(c, "frstSharj", "0");
        k.haveDasteChk = integer(c, "haveDasteChk", 1) == 1;
        k.shaba = str(c, "shaba");
        k.bankName = strOr(c, "bankName", "دیگر");
        k.cardOrder = integer(c, "cardOrder", 0);
        return k;
    }

    private ArrayList<Card> cards(String where, String... args) {
        ArrayList<Card> list = new ArrayList<>();
        // where is pasted after WHERE and its values arrive as args; a null where lists every
        // card. Sorting by cardOrder, then id, keeps cards with equal order values in insertion
        // order.
        try (Cursor c = db().rawQuery("SELECT * FROM tb_creditcard" + (where == null ? "" : " WHERE " + where)
                + " ORDER BY cardOrder, id", args)) {
            while (c.moveToNext()) list.add(toCard(c));
        }
        return list;
    }

    public ArrayList<Card> getAllCard() {
        return cards(null);
    }

    /** Cards that have (or, with false, have no) cheque book. */
    public ArrayList<Card> getHaveDasteChkCards(boolean haveChequeBook) {
        // The flag is bound as the text "1" or "0"; the INTEGER affinity of haveDasteChk makes
        // SQLite compare it as a number.
        return cards("haveDasteChk = ?", haveChequeBook ? "1" : "0");
    }

    public Card getCard(int id) {
        // null when no card has the id; there cannot be several, because id is the primary key.
        ArrayList<Card> l = cards("id = ?", String.valueOf(id));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The wallet: the card whose number is the no-card marker. */
    public Card getKifPul() {
        // When several cards carry the marker, the first one by cardOrder and then id is returned.
        ArrayList<Card> l = cards("card_number = ?", NoCardNumber.NOCARD_NUMBER);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Number of the last cheque paid from the card, "" when there is none. */
    public String getLastChkNumber(int cardId) {
        // Looks only at paid cheques (rcv_type 2, rcv_is_recive 0) of the card that have a
        // non-empty number; "last" means the highest rcv_id, the one entered most recently, not
        // the latest due date.
        String s = firstString("SELECT rcv_check_number FROM tb_revice WHERE rcv_type = 2 AND rcv_is_recive = 0 AND rcv_card_id = ?"
                + " AND rcv_check_number != '' ORDER BY rcv_id DESC LIMIT 1", String.valueOf(cardId));
        return s == null ? "" : s;
    }

    // =========================================================================================
    // Categories (tb_cat)
    // =========================================================================================

    private static Category toCategory(Cursor c) {
        Category k = new Category();
        // A NULL parent gives Category.MotherID, which getRootCats treats as top level; a NULL
        // color keeps the value the Category constructor set.
        k.id = integer(c, "category_id", 0);
        k.name = strOr(c, "category_name", "");
        k.forCosts = integer(c, "category_forCosts", 1);
        k.forIncoms = integer(c, "category_forIncoms", 1);
        k.fatherCatID = integer(c, "category_fatherCatID", Category.MotherID);
        k.icon_name = str(c, "category_icon_name");
        k.icon_color = integer(c, "category_icon_color", k.icon_color);
        k.catOrder = integer(c, "category_catOrder", 0);
        return k;
    }

    /** SQL condition for a category type filter (KEYS.CAT_TYPES_*). */
    private static String catTypeCondition(int catTypes) {
        // Each case returns a fragment beginning with " AND", ready to follow another condition,
        // and any other value returns "" so no type filter applies. ONLY_BOTH needs both flags,
        // while COST or INCOMS also keep categories that allow both.
        switch (catTypes) {
            case KEYS.CAT_TYPES_ONLY_BOTH: // both only
                return " AND category_forCosts = 1 AND category_forIncoms = 1";
            case KEYS.CAT_TYPES_COST: // costs
                return " AND category_forCosts = 1";
            case KEYS.CAT_TYPES_INCOMS: // incomes
                return " AND category_forIncoms = 1";
            default:
                return "";
        }
    }

    private List<Category> categories(String where, String... args) {
        List<Category> list = new ArrayList<>();
        // Unlike cards(), where is required here; every caller passes at least one condition
        // together with its args.
        try (Cursor c = db().rawQuery("SELECT * FROM tb_cat WHERE " + where + " ORDER BY category_catOrder, category_id", args)) {
            while (c.moveToNext()) list.add(toCategory(c));
        }
        return list;
    }

    public Category getCat(int id) {
        List<Category> l = categories("category_id = ?", String.valueOf(id));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Top categories; with a search text those whose name, or a child's name, holds it. */
    public List<Category> getRootCats(String srch) {
        // Example with srch "ab": a top category named "Tabs" matches by its own name, and one
        // named "Home" matches if any of its children's names contains "ab". A null srch becomes
        // "%%", which matches every non-NULL name, and % or _ typed by the user act as LIKE
        // wildcards.
        String s = "%" + (srch == null ? "" : srch) + "%";
        return categories("category_fatherCatID = ? AND (category_name LIKE ? OR category_id IN "
                        + "(SELECT category_fatherCatID FROM tb_cat WHERE category_name LIKE ?))",
                String.valueOf(Category.MotherID), s, s);
    }

    /** Children of a category of one type (KEYS.CAT_TYPES_*), optionally by name. */
    public List<Category> getChildsCats(int parentId, int catTypes, String srch) {
        // catTypeCondition adds no placeholder, so only the parent id and the pattern are bound,
        // in that order.
        return categories("category_fatherCatID = ? AND category_name LIKE ?" + catTypeCondition(catTypes),
                String.valueOf(parentId), "%" + (srch == null ? "" : srch) + "%");
    }

    /** Categories directly under fatherId, optionally by name. */
    public int countAllCats(int fatherId, String srch) {
        // A null search counts every direct child; grandchildren are never counted.
        return (int) count("SELECT count(*) FROM tb_cat WHERE category_fatherCatID = ? AND category_name LIKE ?",
                String.valueOf(fatherId), "%" + (srch == null ? "" : srch) + "%");
    }

    public int CountChildsCat(int id) {
        // Counts direct children only, with no name filter.
        return (int) count("SELECT count(*) FROM tb_cat WHERE category_fatherCatID = ?", String.valueOf(id));
    }

    /** Transactions, receipts/cheques, loans, installments and personal loans filed under the category. */
    public long countCatAllEvents(int catId) {
        String id = String.valueOf(catId);
        // One row in which six sub-counts are added; the same id is bound six times because each ?
        // is a separate parameter. Any result above 0 means some record still files itself under
        // the category.
        return count("SELECT (SELECT count(*) FROM tb_transaction WHERE cat_id = ?)"
                        + " + (SELECT count(*) FROM tb_revice WHERE rcv_cat_id = ?)"
                        + " + (SELECT count(*) FROM tb_loan WHERE loan_cat_id = ?)"
                        + " + (SELECT count(*) FROM tb_installment WHERE Installment_catID = ?)"
                        + " + (SELECT count(*) FROM tb_personal_loan WHERE ploan_catID = ?)"
                        + " + (SELECT count(*) FROM tb_ploan_installment WHERE PInstallment_catID = ?)",
                id, id, id, id, id, id);
    }

    private static ContentValues catValues(Category cat) {
        // No id column is written, so insert gets a fresh key and update keeps the existing one; a
        // null name is stored as "" because the column is NOT NULL.
        ContentValues v = new ContentValues();
        v.put("category_name", cat.name == null ? "" : cat.name);
        v.put("category_forCosts", cat.forCosts);
        v.put("category_forIncoms", cat.forIncoms);
        v.put("category_fatherCatID", cat.fatherCatID);
        v.put("category_icon_name", cat.icon_name);
        v.put("category_icon_color", cat.icon_color);
        v.put("category_catOrder", cat.catOrder);
        return v;
    }

    public long insertCat(Category cat) {
        // insert returns -1 on failure, so the object's id changes only when a row was really
        // added.
        long id = db().insert("tb_cat", null, catValues(cat));
        if (id > 0) cat.id = (int) id;
        return id;
    }

    public int updateCat(Category cat) {
        // Returns the number of rows changed, 0 when no category has cat.id.
        return db().update("tb_cat", catValues(cat), "category_id = ?", new String[]{String.valueOf(cat.id)});
    }

    public void deleteCat(int id) {
        // Only this row is removed: child categories keep their fatherCatID, and records filed
        // under it keep their category ids.
        db().delete("tb_cat", "category_id = ?", new String[]{String.valueOf(id)});
    }

    // =========================================================================================
    // Customers (tb_customer)
    // =========================================================================================

    private static obj_customer toCustomer(Cursor c) {
        obj_customer k = new obj_customer();
        // showName falls back to name when it is NULL, so lists that sort and show by showName
        // always have text; the role flags default like the table (buyer and seller 1, visitor 0).
        k.id = integer(c, "c_id", 0);
        k.subscriptCode = strOr(c, "subscriptCode", "");
        k.name = strOr(c, "name", "");
        k.father = strOr(c, "father", "");
        k.meliCode = strOr(c, "meliCode", "");
        k.adrs1 = strOr(c, "adrs1", "");
        k.adrs2 = strOr(c, "adrs2", "");
        k.tel1 = strOr(c, "tel1", "");
        k.tel2 = strOr(c, "tel2", "");
        k.fax = strOr(c, "fax", "");
        k.mail = strOr(c, "mail", "");
        k.birthDate = strOr(c, "birthDate", "");
        k.accountnumber = strOr(c, "accountnumber", "");
        k.economicnumbers = strOr(c, "economicnumbers", "");
        k.registrationnumber = str(c, "registrationnumber");
        k.showName = strOr(c, "showName", k.name);
        k.jobTitle = strOr(c, "jobTitle", "");
        k.shopName = str(c, "shopName");
        k.loc1 = str(c, "loc1");
        k.loc2 = str(c, "loc2");
        k.isBuyer = integer(c, "isBuyer", 1);
        k.isSeller = integer(c, "isSeller", 1);
        k.isVisitor = integer(c, "isVisitor", 0);
        k.frst_cash = strOr(c, "frst_cash", "0");
        k.website = strOr(c, "website", "");
        k.picAdrs = str(c, "picAdrs");
        return k;
    }

    private ArrayList<obj_customer> customers(String sql, String... args) {
        // Takes a complete SQL text, so each caller controls the conditions and order; the mapping
        // expects tb_customer columns in the result.
        ArrayList<obj_customer> list = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(toCustomer(c));
        }
        return list;
    }

    /** The customer, or null when there is none with this id. */
    public obj_customer getCustomer(int id) {
        ArrayList<obj_customer> l = customers("SELECT * FROM tb_customer WHERE c_id = ?", String.valueOf(id));
        return l.isEmpty() ? null : l.get(0);
    }

    public obj_customer getCustomer(long id) {
        // Narrows to int before the lookup; ids are stored and read as int throughout this class.
        return getCustomer((int) id);
    }

    /**
     * Customers in any of the chosen roles (all when no role is chosen), by shown name, name,
     * subscription code or phone. order: 0 by shown name, 1 by subscription code.
     */
    public ArrayList<obj_customer> findCustomers(String srch, int order, boolean buyers, boolean sellers, boolean visitors) {
        // The chosen roles are joined with OR, e.g. buyers and visitors give (isBuyer = 1 OR
        // isVisitor = 1); with no role chosen, no role condition is added at all.
        List<String> roles = new ArrayList<>();
        if (sellers) roles.add("isSeller = 1");
        if (buyers) roles.add("isBuyer = 1");
        if (visitors) roles.add("isVisitor = 1");
        String s = "%" + (srch == null ? "" : srch.trim()) + "%";
        // ifnull turns NULL columns into '' so that an empty search still matches them; NULL LIKE
        // '%%' gives NULL and would drop the row. The same pattern is bound five times, once per
        // placeholder.
        String sql = "SELECT * FROM tb_customer WHERE (ifnull(showName,'') LIKE ? OR ifnull(name,'') LIKE ? OR ifnull(subscriptCode,'') LIKE ?"
                + " OR ifnull(tel1,'') LIKE ? OR ifnull(tel2,'') LIKE ?)"
                + (roles.isEmpty() ? "" : " AND (" + android.text.TextUtils.join(" OR ", roles) + ")")
                + (order == 1 ? " ORDER BY CASE WHEN ifnull(subscriptCode,'') = '' THEN 1 ELSE 0 END, CAST(subscriptCode AS INTEGER), showName"
                : " ORDER BY showName COLLATE NOCASE ASC");
        // With order 1, customers without a code come last, the rest by numeric code so "9"
        // precedes "10", then by shown name.
        return customers(sql, s, s, s, s, s);
    }

    /**
     * Customers whose birthday (month and day of birthDate) falls in this Persian month, in the
     * order of the days.
     */
    public List<obj_customer> findThisMonthBirthdaysCustomer() {
        // The month's first and last day come from Extra.getFromToThisMonth for today's
        // PersianDate and are turned into Calendars so the days can be walked one by one.
        String[] range = Extra.getFromToThisMonth(new PersianDate());
        Calendar day = Extra.StringToCalendar(range[0], false);
        Calendar last = Extra.StringToCalendar(range[1], false);
        List<String> keys = new ArrayList<>();
        // The last day is included: the loop stops only once day is after last.
        while (!day.after(last)) {
            // Calendar.MONTH is written without +1, matching the stored dates' zero-based month,
            // so each key has the "MM-dd" shape of characters 6 to 10 of a stored birthDate.
            keys.add(String.format(Locale.ENGLISH, "%02d-%02d", day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
            day.add(Calendar.DATE, 1);
        }
        StringBuilder marks = new StringBuilder();
        // One placeholder per day, e.g. 30 days give 30 question marks.
        for (int i = 0; i < keys.size(); i++) marks.append(i == 0 ? "?" : ",?");
        // length >= 10 skips empty or partial birth dates; SQL substr counts from 1, so
        // substr(birthDate, 6, 5) is the same text as Java's substring(5, 10) below.
        List<obj_customer> found = customers("SELECT * FROM tb_customer WHERE length(birthDate) >= 10 AND substr(birthDate, 6, 5) IN ("
                + marks + ")", args(keys));
        // SQL returns the matches in table order; walking the keys puts them in day order, and
        // each customer matches exactly one key.
        List<obj_customer> ordered = new ArrayList<>();
        for (String k : keys)
            for (obj_customer cu : found)
                if (cu.birthDate != null && cu.birthDate.length() >= 10 && cu.birthDate.substring(5, 10).equals(k))
                    ordered.add(cu);
        return ordered;
    }

    private static ContentValues customerValues(obj_customer o) {
        // Every column is written, nulls included, so updateCustomer clears fields left null on
        // the object; only frst_cash falls back to "0".
        ContentValues v = new ContentValues();
        v.put("subscriptCode", o.subscriptCode);
        v.put("name", o.name);
        v.put("father", o.father);
        v.put("meliCode", o.meliCode);
        v.put("adrs1", o.adrs1);
        v.put("adrs2", o.adrs2);
        v.put("tel1", o.tel1);
        v.put("tel2", o.tel2);
        v.put("fax", o.fax);
        v.put("mail", o.mail);
        v.put("birthDate", o.birthDate);
        v.put("accountnumber", o.accountnumber);
        v.put("economicnumbers", o.economicnumbers);
        v.put("registrationnumber", o.registrationnumber);
        v.put("showName", o.showName);
        v.put("jobTitle", o.jobTitle);
        v.put("shopName", o.shopName);
        v.put("loc1", o.loc1);
        v.put("loc2", o.loc2);
        v.put("isBuyer", o.isBuyer);
        v.put("isSeller", o.isSeller);
        v.put("isVisitor", o.isVisitor);
        v.put("frst_cash", o.frst_cash == null ? "0" : o.frst_cash);
        v.put("website", o.website);
        v.put("picAdrs", o.picAdrs);
        return v;
    }

    public long insertCustomer(obj_customer customer) {
        long id = db().insert("tb_customer", null, customerValues(customer));
        if (id > 0) customer.id = (int) id;
        return id;
    }

    public int updateCustomer(obj_customer customer, int id) {
        // The row is chosen by the id argument, not by customer.id, which is left as it is.
        return db().update("tb_customer", customerValues(customer), "c_id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the customer and its picture; invoices and receipts keep their records. */
    public void deleteCustomer(Context c, int id) {
        db().delete("tb_customer", "c_id = ?", new String[]{String.valueOf(id)});
        // The picture path comes from Extra.getCustomerImgAdrs for this id; a picture that cannot
        // be deleted is only logged, since the row is already gone.
        File pic = new File(Extra.getCustomerImgAdrs(c, false, id));
        if (pic.exists() && !pic.delete()) Log.w(TAG, "cannot delete " + pic);
    }

    public int CountAllCustomer() {
        return (int) count("SELECT count(*) FROM tb_customer");
    }

    /**
     * {largest, smallest, last entered} numeric subscription code. A customer without a code
     * counts as 0 for the smallest.
     */
    public int[] findCustomerCode() {
        int[] r = new int[3];
        // CAST takes the leading numeric part of the text, so "12A" counts as 12 and "A12" as 0.
        // Example: codes "5" and "12" plus one NULL, with "12" entered last, give {12, 0, 12}; an
        // empty table gives NULLs, which read as 0.
        try (Cursor c = db().rawQuery("SELECT max(CAST(subscriptCode AS INTEGER)), min(CAST(ifnull(subscriptCode,'0') AS INTEGER)),"
                + " (SELECT CAST(subscriptCode AS INTEGER) FROM tb_customer ORDER BY c_id DESC LIMIT 1) FROM tb_customer", null)) {
            if (c.moveToFirst()) {
                r[0] = c.isNull(0) ? 0 : c.getInt(0);
                r[1] = c.isNull(1) ? 0 : c.getInt(1);
                r[2] = c.isNull(2) ? 0 : c.getInt(2);
            }
        }
        return r;
    }

    // =========================================================================================
    // Products, prices, product groups and units
    // =========================================================================================

    private static obj_product toProduct(Cursor c) {
        obj_product p = new obj_product();
        // pcat_id defaults to NO_CAT_ID, which getAllProductsWCats files under the no-category
        // group; p_type 1 is what onlyProducts keeps.
        p.id = integer(c, "id", 0);
        p.name = strOr(c, "name", "");
        p.img_adrs = str(c, "img_adrs");
        p.desc = str(c, "desc");
        p.vahed = strOr(c, "vahed", "");
        p.pcat_id = integer(c, "pcat_id", obj_product_cat.NO_CAT_ID);
        p.frst_Inventory = strOr(c, "frst_Inventory", "0");
        p.barcode = str(c, "barcode");
        p.LessInventory = integer(c, "LessInventory", 0);
        p.shortcode = str(c, "shortcode");
        p.secondaryUnit = str(c, "secondaryUnit");
        p.secUnitEquivalentOrgUnit = str(c, "secUnitEquivalentOrgUnit");
        p.p_type = integer(c, "p_type", 1);
        return p;
    }

    private static obj_prd_price toPrice(Cursor c) {
        // A NULL type reads as TYPE_SELL; ids default to -1, so savePrice treats such a price as
        // new.
        obj_prd_price p = new obj_prd_price();
        p.price_id = integer(c, "price_id", -1);
        p.price_prd_id = integer(c, "price_prd_id", -1);
        p.price_price = strOr(c, "price_price", "0");
        p.price_type = strOr(c, "price_type", obj_prd_price.TYPE_SELL);
        p.price_level = integer(c, "price_level", 1);
        p.price_def_discount = strOr(c, "price_def_discount", "0");
        return p;
    }

    private void loadPrices(obj_product p) {
        // Both lists are replaced on every call. Any type other than TYPE_BUY (compared ignoring
        // case) lands in sell_price, and ordering by level gives the list order that savePrices
        // numbers from.
        p.sell_price = new ArrayList<>();
        p.buy_price = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT * FROM tb_prd_price WHERE price_prd_id = ? ORDER BY price_level, price_id",
                new String[]{String.valueOf(p.id)})) {
            while (c.moveToNext()) {
                obj_prd_price pr = toPrice(c);
                if (obj_prd_price.TYPE_BUY.equalsIgnoreCase(pr.price_type)) p.buy_price.add(pr);
                else p.sell_price.add(pr);
            }
        }
    }

    /** The product with its prices, or null. */
    public obj_product getProduct(long id) {
        obj_product p = null;
        try (Cursor c = db().rawQuery("SELECT * FROM tb_product WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Prices are read with a second query after this cursor is closed; when no row is
            // found, that query is skipped.
            if (c.moveToFirst()) p = toProduct(c);
        }
        if (p != null) loadPrices(p);
        return p;
    }

    /**
     * Three placeholders for the same pattern; the leading space lets it follow "WHERE" directly,
     * and ifnull keeps products with no code from dropping out of the match.
     */
    private static final String PRODUCT_SEARCH = " (name LIKE ? OR ifnull(shortcode,'') LIKE ? OR ifnull(barcode,'') LIKE ?)";

    /**
     * Products matching a search text in one group (pcatId "" for every group). With
     * calcInventory the stock is worked out; onlyProducts leaves services out; withPrices loads
     * the sell and buy prices.
     */
    public List<obj_product> getAllProducts(String srch, String pcatId, boolean calcInventory, boolean onlyProducts, boolean withPrices) {
        String s = "%" + (srch == null ? "" : srch.trim()) + "%";
        List<String> a = new ArrayList<>();
        a.add(s);
        a.add(s);
        a.add(s);
        String where = PRODUCT_SEARCH;
        // pcatId is bound as text; the INTEGER affinity of pcat_id makes SQLite compare it as a
        // number, so "3" matches group 3.
        if (pcatId != null && pcatId.trim().length() > 0) {
            where += " AND pcat_id = ?";
            a.add(pcatId.trim());
        }
        if (onlyProducts) where += " AND p_type = 1";
        List<obj_product> list = new ArrayList<>();
        // COLLATE NOCASE folds only ASCII letters, so names in other scripts sort by their code
        // points.
        try (Cursor c = db().rawQuery("SELECT * FROM tb_product WHERE" + where + " ORDER BY name COLLATE NOCASE", args(a))) {
            while (c.moveToNext()) list.add(toProduct(c));
        }
        // Each product then costs up to two more queries: loadPrices and the stock sum in
        // getInventoryPrd.
        for (obj_product p : list) {
            if (withPrices) loadPrices(p);
            if (calcInventory) p.SumInventory = getInventoryPrd(p.id);
        }
        return list;
    }

    /**
     * Products grouped under their groups. grIDs limits the groups ("" for all); products without
     * a group come last under "بدون دسته". includeEmptyCats keeps groups without products;
     * onlyProducts leaves services out; calcInventory works out the stock, and then
     * includeZeroInventory false leaves out products with no stock.
     */
    public List<obj_product_cat> getAllProductsWCats(String srch, boolean includeEmptyCats, String grIDs, boolean onlyProducts,
                                                     boolean calcInventory, boolean includeZeroInventory) {
        // The groups come from the table in id order, with a synthetic no-category group added
        // last; products are then put into them from one search over every group.
        List<obj_product_cat> groups = getAllCats();
        obj_product_cat none = new obj_product_cat(obj_product_cat.NO_CAT_ID, "بدون دسته");
        groups.add(none);
        String ids = idList(grIDs);
        if (!ids.isEmpty()) {
            List<obj_product_cat> chosen = new ArrayList<>();
            for (obj_product_cat g : groups)
                if (("," + ids + ",").contains("," + g.pcat_id + ",")) chosen.add(g);
            groups = chosen;
        }
        java.util.Set<Integer> realGroups = new java.util.HashSet<>();
        // A second read of the real group ids, independent of the choice, tells a product of an
        // unchosen group apart from one whose group no longer exists.
        for (obj_product_cat g : getAllCats()) realGroups.add(g.pcat_id);
        Map<Integer, obj_product_cat> byId = new HashMap<>();
        for (obj_product_cat g : groups) byId.put(g.pcat_id, g);
        for (obj_product p : getAllProducts(srch, "", calcInventory, onlyProducts, true)) {
            obj_product_cat g = byId.get(p.pcat_id);
            // A product whose group exists but was not chosen is skipped; one with NO_CAT_ID or a
            // deleted group falls into the synthetic group, if that group was chosen.
            if (g == null) {
                // its own group was not chosen, or it has no (existing) group
                if (realGroups.contains(p.pcat_id)) continue;
                g = byId.get(obj_product_cat.NO_CAT_ID);
                if (g == null) continue;
            }
            if (calcInventory && !includeZeroInventory) {
                try {
                    // SumInventory is the text getInventoryPrd formats: "0" skips the product,
                    // while text that is not a number keeps it.
                    if (Double.parseDouble(p.SumInventory) == 0) continue;
                } catch (NumberFormatException ignored) {
                }
            }
            g.products.add(p);
        }
        List<obj_product_cat> result = new ArrayList<>();
        // The result keeps the group order built above, so the synthetic group comes last; empty
        // groups survive only with includeEmptyCats.
        for (obj_product_cat g : groups) if (includeEmptyCats || !g.products.isEmpty()) result.add(g);
        return result;
    }

    private static obj_product_cat toProductCat(Cursor c) {
        obj_product_cat g = new obj_product_cat();
        // A NULL icon or color reads as the table's defaults for those columns.
        g.pcat_id = integer(c, "pcat_id", obj_product_cat.NO_CAT_ID);
        g.pcat_name = strOr(c, "pcat_name", "");
        g.pcat_icon = strOr(c, "pcat_icon", "ic_prds");
        g.pcat_color = integer(c, "pcat_color", -11125120);
        return g;
    }

    /** Every product group, without their products. */
    public List<obj_product_cat> getAllCats() {
        List<obj_product_cat> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT * FROM tb_product_cat ORDER BY pcat_id", null)) {
            while (c.moveToNext()) list.add(toProductCat(c));
        }
        return list;
    }

    public obj_product_cat getProductCat(int id) {
        try (Cursor c = db().rawQuery("SELECT * FROM tb_product_cat WHERE pcat_id = ?", new String[]{String.valueOf(id)})) {
            // null when no group has the id.
            return c.moveToFirst() ? toProductCat(c) : null;
        }
    }

    private static ContentValues productCatValues(obj_product_cat g) {
        // Only the name, icon and color are written; the key never is, so update keeps it.
        ContentValues v = new ContentValues();
        v.put("pcat_name", g.pcat_name == null ? "" : g.pcat_name);
        v.put("pcat_icon", g.pcat_icon == null ? "ic_prds" : g.pcat_icon);
        v.put("pcat_color", g.pcat_color);
        return v;
    }

    public long insertProductCat(obj_product_cat g) {
        long id = db().insert("tb_product_cat", null, productCatValues(g));
        if (id > 0) g.pcat_id = (int) id;
        return id;
    }

    public int updateProductCat(obj_product_cat g, int id) {
        return db().update("tb_product_cat", productCatValues(g), "pcat_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteProductCat(int id) {
        // Products keep the deleted id in pcat_id; getAllProductsWCats then lists them under the
        // no-category group, because the id is no longer a real group.
        db().delete("tb_product_cat", "pcat_id = ?", new String[]{String.valueOf(id)});
    }

    /** Moves every product of one group to another. */
    public void MoveProductsCat(int fromCatId, int toCatId) {
        // One UPDATE moves them all; a fromCatId with no products changes nothing.
        ContentValues v = new ContentValues();
        v.put("pcat_id", toCatId);
        db().update("tb_product", v, "pcat_id = ?", new String[]{String.valueOf(fromCatId)});
    }

    private static ContentValues productValues(obj_product p) {
        // A blank or null first inventory is saved as "0", and the name and unit as "", because
        // those columns are NOT NULL; the id is never written.
        ContentValues v = new ContentValues();
        v.put("name", p.name == null ? "" : p.name);
        v.put("img_adrs", p.img_adrs);
        v.put("desc", p.desc);
        v.put("vahed", p.vahed == null ? "" : p.vahed);
        v.put("pcat_id", p.pcat_id);
        v.put("frst_Inventory", p.frst_Inventory == null || p.frst_Inventory.trim().isEmpty() ? "0" : p.frst_Inventory);
        v.put("barcode", p.barcode);
        v.put("LessInventory", p.LessInventory);
        v.put("shortcode", p.shortcode);
        v.put("secondaryUnit", p.secondaryUnit);
        v.put("secUnitEquivalentOrgUnit", p.secUnitEquivalentOrgUnit);
        v.put("p_type", p.p_type);
        return v;
    }

    private static ContentValues priceValues(obj_prd_price pr, int productId, String type, int level) {
        // Type and level come from the caller, not from pr. Price texts pass through
        // Extra.FaArNum2EnNum with commas removed, so "12,000" is stored as "12000", and a blank
        // becomes "0".
        ContentValues v = new ContentValues();
        v.put("price_prd_id", productId);
        v.put("price_price", pr.price_price == null || pr.price_price.trim().isEmpty() ? "0" : Extra.FaArNum2EnNum(pr.price_price).replace(",", "").trim());
        v.put("price_type", type);
        v.put("price_level", level);
        v.put("price_def_discount", pr.price_def_discount == null || pr.price_def_discount.trim().isEmpty() ? "0"
                : Extra.FaArNum2EnNum(pr.price_def_discount).replace(",", "").trim());
        return v;
    }

    /** Saves the product's sell and buy price lists: rows with an id are updated, the others added. */
    private void savePrices(obj_product p) {
        // Levels restart at 1 for each list and follow list order, so moving a price within its
        // list changes its level. Only prices present in the lists are written; removing one goes
        // through deletePrdPrice.
        int level = 1;
        if (p.sell_price != null) for (obj_prd_price pr : p.sell_price) savePrice(pr, p.id, obj_prd_price.TYPE_SELL, level++);
        level = 1;
        if (p.buy_price != null) for (obj_prd_price pr : p.buy_price) savePrice(pr, p.id, obj_prd_price.TYPE_BUY, level++);
    }

    private void savePrice(obj_prd_price pr, int productId, String type, int level) {
        ContentValues v = priceValues(pr, productId, type, level);
        // A price with an id is updated in place. If no row has that id any more, update returns
        // 0, and the price falls through to be inserted as a new row, with pr getting the new id.
        if (pr.price_id > 0 && db().update("tb_prd_price", v, "price_id = ?", new String[]{String.valueOf(pr.price_id)}) > 0) return;
        long id = db().insert("tb_prd_price", null, v);
        if (id > 0) {
            pr.price_id = (int) id;
            pr.price_prd_id = productId;
        }
    }

    /** Adds a product with its prices; returns the new id. */
    public int insertProduct(obj_product p) {
        long id = db().insert("tb_product", null, productValues(p));
        // On a failed insert, the prices are not saved and -1 is returned; p.id is set first
        // because savePrices stores it in every price row.
        if (id <= 0) return -1;
        p.id = (int) id;
        savePrices(p);
        return (int) id;
    }

    public int updateProduct(obj_product p, int id) {
        // p.id is forced to id before the prices are saved, so they attach to the updated row even
        // if p carried another id.
        int n = db().update("tb_product", productValues(p), "id = ?", new String[]{String.valueOf(id)});
        p.id = id;
        savePrices(p);
        return n;
    }

    /** Deletes the product with its prices, stock entries and picture; invoice rows keep their text. */
    public void deleteProduct(Context c, int id) {
        // The dependent rows go first, then the product; invoice rows keep their product_id and
        // title. The picture is looked up as prd_<id>.jpg under Extra.getProductImgAdrs.
        String[] a = {String.valueOf(id)};
        db().delete("tb_prd_price", "price_prd_id = ?", a);
        db().delete("tb_inout_prd", "inout_prd_id = ?", a);
        db().delete("tb_product", "id = ?", a);
        File pic = new File(Extra.getProductImgAdrs(c) + "prd_" + id + ".jpg");
        if (pic.exists() && !pic.delete()) Log.w(TAG, "cannot delete " + pic);
    }

    /** Adds a price to a product, after its other prices of the same type. */
    public long insertPrdPrice(obj_prd_price price, int productId) {
        String type = price.price_type == null ? obj_prd_price.TYPE_SELL : price.price_type;
        // The next level is the highest level of this product and type plus one, or 1 when it has
        // none; e.g. sell levels 1 and 2 give 3.
        int level = (int) count("SELECT ifnull(max(price_level),0) + 1 FROM tb_prd_price WHERE price_prd_id = ? AND price_type = ?",
                String.valueOf(productId), type);
        long id = db().insert("tb_prd_price", null, priceValues(price, productId, type, level));
        if (id > 0) {
            price.price_id = (int) id;
            price.price_prd_id = productId;
            price.price_level = level;
        }
        return id;
    }

    public void deletePrdPrice(int priceId) {
        db().delete("tb_prd_price", "price_id = ?", new String[]{String.valueOf(priceId)});
    }

    public int CountAllPrd() {
        return (int) count("SELECT count(*) FROM tb_product");
    }

    /** Products that already use this short code (isShortCode) or barcode; an empty code counts 0. */
    public int countProductShortBarCode(String code, boolean isShortCode) {
        if (code == null || code.trim().isEmpty()) return 0;
        // Only one of two fixed column names is put into the SQL text; the code itself is bound.
        return (int) count("SELECT count(*) FROM tb_product WHERE " + (isShortCode ? "shortcode" : "barcode") + " = ?", code.trim());
    }

    /** {largest, smallest, last entered} numeric product code; a product without a code counts as 0 for the smallest. */
    public int[] findProductCode() {
        int[] r = new int[3];
        // The same rules as findCustomerCode, applied to shortcode.
        try (Cursor c = db().rawQuery("SELECT max(CAST(shortcode AS INTEGER)), min(CAST(ifnull(shortcode,'0') AS INTEGER)),"
                + " (SELECT CAST(shortcode AS INTEGER) FROM tb_product ORDER BY id DESC LIMIT 1) FROM tb_product", null)) {
            if (c.moveToFirst()) {
                r[0] = c.isNull(0) ? 0 : c.getInt(0);
                r[1] = c.isNull(1) ? 0 : c.getInt(1);
                r[2] = c.isNull(2) ? 0 : c.getInt(2);
            }
        }
        return r;
    }

    /**
     * Stock of a product in its own unit: the first inventory, plus entries and minus exits, plus
     * bought and minus sold invoice rows that count in the inventory (returned rows the other
     * way). Pro-forma and cancelled invoices do not count.
     */
    public String getInventoryPrd(int productId) {
        String id = String.valueOf(productId);
        double sum = 0;
        // Three sub-sums, with the product id bound three times. Each invoice row counts
        // equivalentOrgUnit with the sign (sell -1, buy +1) × (returned -1, otherwise +1).
        // Example: first inventory 10, entry 5, exit 2, 3 sold and 1 of a sale returned → 10 + 5 −
        // 2 − 3 + 1 = 11. An unknown product makes the first term NULL, so the sum is NULL and
        // reads as "0".
        try (Cursor c = db().rawQuery("SELECT (SELECT ifnull(CAST(frst_Inventory AS REAL),0) FROM tb_product WHERE id = ?)"
                        + " + (SELECT ifnull(sum(CASE WHEN inout_is_input = 1 THEN CAST(inout_amount AS REAL) ELSE -CAST(inout_amount AS REAL) END),0)"
                        + " FROM tb_inout_prd WHERE inout_prd_id = ?)"
                        + " + (SELECT ifnull(sum((CASE WHEN f.isSell_factor = 1 THEN -1 ELSE 1 END) * (CASE WHEN r.Is_returned = 1 THEN -1 ELSE 1 END)"
                        + " * CAST(r.equivalentOrgUnit AS REAL)),0) FROM tb_factor_row r INNER JOIN tb_factor f ON f.id = r.factor_id"
                        + " WHERE r.product_id = ? AND r.cal_in_Inventory = 1 AND ifnull(f.isInvoice,0) = 0)",
                new String[]{id, id, id})) {
            if (c.moveToFirst() && !c.isNull(0)) sum = c.getDouble(0);
        }
        return formatNumber(sum);
    }

    /** A number with at most two decimals and no grouping, Western digits. */
    private static String formatNumber(double d) {
        // The pattern "#.##" drops trailing zeros and rounds to two places: 10.0 gives "10", 3.5
        // gives "3.5" and 1.006 gives "1.01"; the ENGLISH symbols keep '.' and ASCII digits on any
        // device.
        return new java.text.DecimalFormat("#.##", java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(d);
    }

    /**
     * Changes the prices of a group's products (pcatId -2 for every group): by value percent or by
     * value in money, up when increase is set, down otherwise; type "BUY", "SELL" or "ALL". The
     * new prices are rounded to a multiple of round (when round is above 1) and never go below 0.
     */
    public void updateProductPrice(int value, boolean isPercent, boolean increase, int pcatId, String type, int round) {
        List<String> a = new ArrayList<>();
        // Starting from "1" lets every filter append " AND …"; each ? pushes its value onto a in
        // the same order.
        String where = "1";
        if (pcatId != -2) {
            where += " AND price_prd_id IN (SELECT id FROM tb_product WHERE pcat_id = ?)";
            a.add(String.valueOf(pcatId));
        }
        if (type != null && !type.equalsIgnoreCase("ALL")) {
            where += " AND price_type = ?";
            a.add(type.toUpperCase(Locale.ENGLISH));
        }
        List<long[]> changes = new ArrayList<>();
        // Each new price is old ± (old × value / 100, or value), rounded to a multiple of round
        // and floored at 0. Example: 12340 raised 10% with round 100 → 13574 → 13600; 12340
        // lowered by 20000 → -7660 → 0. Stored text that is not a number counts as 0.
        try (Cursor c = db().rawQuery("SELECT price_id, price_price FROM tb_prd_price WHERE " + where, args(a))) {
            while (c.moveToNext()) {
                double old = priceOf(c.getString(1));
                double delta = isPercent ? old * value / 100.0 : value;
                double nw = increase ? old + delta : old - delta;
                long rounded = round > 1 ? Math.round(nw / round) * round : Math.round(nw);
                changes.add(new long[]{c.getLong(0), Math.max(0, rounded)});
            }
        }
        // All new prices are read, and the cursor closed, before anything is written; the writes
        // share one transaction, so either every price changes or none does.
        db().beginTransaction();
        try {
            for (long[] ch : changes) {
                ContentValues v = new ContentValues();
                v.put("price_price", String.valueOf(ch[1]));
                db().update("tb_prd_price", v, "price_id = ?", new String[]{String.valueOf(ch[0])});
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    private static obj_unit toUnit(Cursor c) {
        obj_unit u = new obj_unit();
        u.id = integer(c, "id", 0);
        u.name = strOr(c, "name", "");
        // The table's sort column maps to sortUnit.
        u.sortUnit = integer(c, "sort", 0);
        u.isdef = integer(c, "isdef", 0);
        u.extra = str(c, "extra");
        return u;
    }

    public List<obj_unit> getAllUnits() {
        List<obj_unit> list = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT * FROM tb_units ORDER BY sort, id", null)) {
            while (c.moveToNext()) list.add(toUnit(c));
        }
        return list;
    }

    /** Units with this name. */
    public int getCountUnit(String name) {
        // The name is trimmed just as unitValues trims it on save, so " kg" finds "kg"; = compares
        // case-sensitively.
        return (int) count("SELECT count(*) FROM tb_units WHERE name = ?", name == null ? "" : name.trim());
    }

    private static ContentValues unitValues(obj_unit u) {
        ContentValues v = new ContentValues();
        v.put("name", u.name == null ? "" : u.name.trim());
        v.put("sort", u.sortUnit);
        v.put("isdef", u.isdef);
        v.put("extra", u.extra);
        return v;
    }

    public long insertUnit(obj_unit u) {
        long id = db().insert("tb_units", null, unitValues(u));
        if (id > 0) u.id = (int) id;
        return id;
    }

    public int updateUnit(obj_unit u) {
        return db().update("tb_units", unitValues(u), "id = ?", new String[]{String.valueOf(u.id)});
    }

    public void deleteUnits(int id) {
        // Products keep unit names as text in vahed or secondaryUnit and are not changed here;
        // CountUnitInProduct tells how many still use a name.
        db().delete("tb_units", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Products using the unit as their own or as their second unit. */
    public int CountUnitInProduct(String unitName) {
        // Matches exact names in either unit column.
        return (int) count("SELECT count(*) FROM tb_product WHERE vahed = ? OR secondaryUnit = ?", unitName, unitName);
    }

    // =========================================================================================
    // Invoices (tb_factor, tb_factor_row)
    // =========================================================================================

    private static final String INVOICE_TOTAL =
            "(ifnull((SELECT sum(CAST(r.equivalentOrgUnit AS REAL) * CAST(r.vahed_price_w_takhfif AS REAL)) FROM tb_factor_row r"
                    + " WHERE r.factor_id = f.id),0) - ifnull(CAST(f.discount AS REAL),0) + ifnull(CAST(f.transportCost AS REAL),0)"
                    + " + ifnull(CAST(f.Maliat AS REAL),0))";

    private obj_invoice toInvoice(Cursor c, Map<Integer, obj_customer> customerCache) {
        // Reads the invoice columns and then resolves the customer through the per-list cache.
        // customer_id -1, or an id with no customer, gives a placeholder obj_customer(-1) whose
        // showName is the name stored on the invoice.
        obj_invoice f = new obj_invoice();
        f.id = integer(c, "id", 0);
        int customerId = integer(c, "customer_id", -1);
        f.customername = str(c, "customer_name");
        f.date = strOr(c, "date", "");
        f.desc = strOr(c, "desc", "");
        f.transportCost = strOr(c, "transportCost", "0");
        f.Maliat = strOr(c, "Maliat", "0");
        f.discount = strOr(c, "discount", "0");
        f.bedehkar = strOr(c, "bedehkar", "0");
        f.pay_status = integer(c, "pay_status", obj_invoice.TASVIYESHODE);
        f.pay_type = integer(c, "pay_type", -1);
        f.isPreInvoice = integer(c, "isInvoice", 0);
        f.isSell_factor = integer(c, "isSell_factor", 1);
        f.factor_number = strOr(c, "factor_number", "");
        f.time = strOr(c, "time", "00:00");
        f.visitor_id = integer(c, "visitor_id", 0);
        obj_customer cu = null;
        if (customerId != -1) {
            // The test is containsKey rather than a null check, so a customer found missing is
            // cached as null and not looked up again.
            if (customerCache != null && customerCache.containsKey(customerId)) cu = customerCache.get(customerId);
            else {
                cu = getCustomer(customerId);
                if (customerCache != null) customerCache.put(customerId, cu);
            }
        }
        if (cu == null) {
            cu = new obj_customer(-1);
            cu.showName = f.customername;
        }
        f.customer = cu;
        // The visitor is looked up for every row without the cache, and only its shown name and
        // first phone are copied.
        if (f.visitor_id > 0) {
            obj_customer v = getCustomer(f.visitor_id);
            if (v != null) {
                f.v_showName = v.showName;
                f.v_tel = v.tel1;
            }
        }
        return f;
    }

    private List<obj_invoice> invoices(String sql, String... args) {
        List<obj_invoice> list = new ArrayList<>();
        // The cache lives for one list: a repeated customer costs one query per call, and later
        // edits show up in the next call.
        Map<Integer, obj_customer> cache = new HashMap<>();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(toInvoice(c, cache));
        }
        return list;
    }

    public obj_invoice getFactor(int id) {
        List<obj_invoice> l = invoices("SELECT * FROM tb_factor WHERE id = ?", String.valueOf(id));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The invoice of the kind (1 sell, 0 buy) with this number, or null. */
    public obj_invoice getFactorWfactorNumber(String number, int isSell) {
        // number is trimmed and null becomes "", which matches only an empty stored number; LIMIT
        // 1 picks one row if numbers repeat.
        List<obj_invoice> l = invoices("SELECT * FROM tb_factor WHERE factor_number = ? AND isSell_factor = ? LIMIT 1",
                number == null ? "" : number.trim(), String.valueOf(isSell));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The invoice one of whose rows has this id, or null. */
    public obj_invoice getFactorWfactorRowId(int rowId) {
        // Joins through the row, so an unknown row id, or a row whose invoice is gone, gives null.
        List<obj_invoice> l = invoices("SELECT f.* FROM tb_factor f INNER JOIN tb_factor_row r ON r.factor_id = f.id WHERE r.id = ?",
                String.valueOf(rowId));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The WHERE part and arguments shared by the invoice list and its sum. */
    private String invoiceFilter(String srch, int payStatus, int isSell, int customerId, List<String> a) {
        // Placeholders and their values are added together, so a caller must add its own arguments
        // after this call for the order to match. " WHERE 1" lets every condition start with AND.
        // The search covers the number, the stored name, the note, and the customer's current
        // shown name or code.
        StringBuilder w = new StringBuilder(" WHERE 1");
        if (srch != null && srch.trim().length() > 0) {
            String s = "%" + srch.trim() + "%";
            w.append(" AND (f.factor_number LIKE ? OR ifnull(f.customer_name,'') LIKE ? OR ifnull(f.desc,'') LIKE ?"
                    + " OR f.customer_id IN (SELECT c_id FROM tb_customer WHERE showName LIKE ? OR ifnull(subscriptCode,'') LIKE ?))");
            for (int i = 0; i < 5; i++) a.add(s);
        }
        // ISINVOICE is not a pay status: it selects pro-forma invoices (isInvoice 1) instead of
        // filtering pay_status.
        if (payStatus == obj_invoice.ISINVOICE) w.append(" AND ifnull(f.isInvoice,0) = 1");
        else if (payStatus != -1) {
            w.append(" AND f.pay_status = ?");
            a.add(String.valueOf(payStatus));
        }
        if (isSell != -1) {
            w.append(" AND f.isSell_factor = ?");
            a.add(String.valueOf(isSell));
        }
        if (customerId != -1) {
            w.append(" AND f.customer_id = ?");
            a.add(String.valueOf(customerId));
        }
        return w.toString();
    }

    /**
     * A page of invoices: payStatus -1 for any (ISINVOICE for pro-formas), isSell -1 for both
     * kinds, customerId -1 for any; order 1 by date, otherwise by number, newest first.
     */
    public List<obj_invoice> findFactor(String srch, int payStatus, int isSell, int customerId, int offset, int limit, int order) {
        List<String> a = new ArrayList<>();
        // Date order compares stored text, which holds only while dates and times keep a fixed
        // width; number order casts, so "10" comes before "9" in this descending order.
        String sql = "SELECT f.* FROM tb_factor f" + invoiceFilter(srch, payStatus, isSell, customerId, a)
                + (order == 1 ? " ORDER BY f.date DESC, f.time DESC, f.id DESC"
                : " ORDER BY CAST(f.factor_number AS INTEGER) DESC, f.id DESC");
        // limit and offset are ints added as digits; a limit of 0 or less returns every row, and a
        // negative offset becomes 0.
        if (limit > 0) sql += " LIMIT " + limit + " OFFSET " + Math.max(0, offset);
        return invoices(sql, args(a));
    }

    /** Total of the listed invoices (as findFactor filters them), grouped for display. */
    public String sumFindsFactor(String srch, int isSell, int customerId, int payStatus) {
        List<String> a = new ArrayList<>();
        // INVOICE_TOTAL is Σ(amount in the product's own unit × discounted unit price) − discount
        // + transport + tax, and it refers to the alias f. Example: rows 2 × 1000 and 1 × 500,
        // discount 100 and transport 50 give 2450. Outside the pro-forma listing, only rows with
        // isInvoice 1 are left out.
        String sql = "SELECT ifnull(sum(" + INVOICE_TOTAL + "),0) FROM tb_factor f" + invoiceFilter(srch, payStatus, isSell, customerId, a)
                + (payStatus == obj_invoice.ISINVOICE ? "" : " AND ifnull(f.isInvoice,0) != 1");
        double sum = 0;
        try (Cursor c = db().rawQuery(sql, args(a))) {
            if (c.moveToFirst()) sum = c.getDouble(0);
        }
        return Extra.seRaghmBandi(formatNumber(sum));
    }

    /**
     * Total of the invoices of one kind (isSell 1 sell, 0 buy) of a customer (-1 for all) dated
     * in the range (null for no bound); pro-forma and cancelled invoices do not count. With
     * minusReceives what was received or paid for them is taken off.
     */
    public long sumFindsFactor(String srch, int isSell, int customerId, boolean minusReceives, int payStatus, String fromDate, String toDate) {
        List<String> a = new ArrayList<>();
        // isInvoice = 0 keeps only ordinary invoices. The arguments are the filter's, then
        // fromDate, then toDate, in the order of their placeholders.
        String where = invoiceFilter(srch, payStatus, isSell, customerId, a) + " AND ifnull(f.isInvoice,0) = 0";
        if (fromDate != null) {
            where += " AND f.date >= ?";
            a.add(fromDate);
        }
        if (toDate != null) {
            where += " AND f.date <= ?";
            a.add(toDate);
        }
        // With minusReceives, each invoice's counted receipts are subtracted before summing.
        // Example: a total of 2450 with cash 1000 and a returned cheque of 500, under CHQMOD_ALL,
        // gives 2450 − 1000 = 1450.
        String amount = INVOICE_TOTAL + (minusReceives
                ? " - ifnull((SELECT sum(CAST(rcv_price AS REAL)) FROM tb_revice WHERE rcv_invoice_id = f.id AND " + countedReceiveCondition() + "),0)"
                : "");
        try (Cursor c = db().rawQuery("SELECT ifnull(sum(" + amount + "),0) FROM tb_factor f" + where, args(a))) {
            // The REAL sum is rounded to a whole amount.
            return c.moveToFirst() ? Math.round(c.getDouble(0)) : 0;
        }
    }

    public int CountAllInvoices() {
        return (int) count("SELECT count(*) FROM tb_factor");
    }

    /** Number of invoices of a kind (1 sell, 0 buy), as text. */
    public String countFactors(int isSell) {
        return String.valueOf(count("SELECT count(*) FROM tb_factor WHERE isSell_factor = ?", String.valueOf(isSell)));
    }

    /** The next free invoice number of a kind: the largest number plus one. */
    public String getlastFactorNumberPluse1(int isSell) {
        // Numbers that are not numeric cast to 0 and do not raise the maximum: "7", "12" and "A3"
        // give "13"; with no invoices the result is "1".
        long max = count("SELECT ifnull(max(CAST(factor_number AS INTEGER)),0) FROM tb_factor WHERE isSell_factor = ?", String.valueOf(isSell));
        return String.valueOf(max + 1);
    }

    private static ContentValues invoiceValues(obj_invoice f, int isSell) {
        // customer_name is the customer's shown name when known, otherwise the name already on the
        // invoice; it is stored text that later customer edits do not change. isSell comes from
        // the argument, so the caller decides the kind.
        ContentValues v = new ContentValues();
        v.put("customer_id", f.customer == null ? -1 : f.customer.id);
        v.put("customer_name", f.customer != null && f.customer.showName != null ? f.customer.showName : f.customername);
        v.put("date", f.date == null ? "" : f.date);
        v.put("desc", f.desc);
        v.put("transportCost", f.transportCost == null ? "0" : f.transportCost);
        v.put("Maliat", f.Maliat == null ? "0" : f.Maliat);
        v.put("discount", f.discount == null ? "0" : f.discount);
        v.put("bedehkar", f.bedehkar == null ? "0" : f.bedehkar);
        v.put("pay_status", f.pay_status);
        v.put("pay_type", f.pay_type);
        v.put("isInvoice", f.isPreInvoice);
        v.put("isSell_factor", isSell);
        v.put("factor_number", f.factor_number);
        v.put("time", f.time == null ? "00:00" : f.time);
        v.put("visitor_id", f.visitor_id);
        return v;
    }

    public long insertFactor(obj_invoice f, int isSell) {
        long id = db().insert("tb_factor", null, invoiceValues(f, isSell));
        if (id > 0) f.id = (int) id;
        return id;
    }

    public int updateFactor(obj_invoice f, int id) {
        // The kind comes from f.isSell_factor and the row from the id argument.
        return db().update("tb_factor", invoiceValues(f, f.isSell_factor), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the invoice and its rows (its receipts are deleted by deleteReciveWFactorID). */
    public void deleteFactor(int id) {
        String[] a = {String.valueOf(id)};
        // The rows go first, then the invoice; receipts are left to deleteReciveWFactorID.
        db().delete("tb_factor_row", "factor_id = ?", a);
        db().delete("tb_factor", "id = ?", a);
    }

    private static obj_invoice_row toInvoiceRow(Cursor c) {
        // Unit prices become whole numbers through priceOf. A NULL equivalentOrgUnit takes the
        // amount, treating the row as already in the product's own unit, and the product's unit
        // falls back to the row's unit when the join found no product.
        obj_invoice_row r = new obj_invoice_row();
        r.id = integer(c, "id", 0);
        r.factorID = integer(c, "factor_id", 0);
        r.setAmount(strOr(c, "metraj", "0"));
        r.selectedUnit = strOr(c, "vahed", "");
        r.vahed_price = priceOf(str(c, "vahed_price"));
        r.title = strOr(c, "title", "");
        r.extra = str(c, "extra");
        r.productID = integer(c, "product_id", -1);
        r.Is_returned = integer(c, "Is_returned", 0);
        r.cal_in_Inventory = integer(c, "cal_in_Inventory", 0);
        r.vahed_price_w_takhfif = priceOf(str(c, "vahed_price_w_takhfif"));
        r.setEquivalentOrgUnit(strOr(c, "equivalentOrgUnit", r.getAmount()));
        r.desc = strOr(c, "desc", "");
        r.prdShortcode = strOr(c, "p_shortcode", "");
        r.prdOrgUnit = strOr(c, "p_vahed", r.selectedUnit);
        return r;
    }

    /** The invoice's rows in their saved order, with the product's code and own unit. */
    public List<obj_invoice_row> getAllFactorRows(int factorId) {
        List<obj_invoice_row> list = new ArrayList<>();
        // The LEFT JOIN keeps rows whose product is gone or is -1. The product's columns get
        // aliases because r.* already holds vahed, and getColumnIndex would find only one of two
        // columns sharing a name.
        try (Cursor c = db().rawQuery("SELECT r.*, p.shortcode AS p_shortcode, p.vahed AS p_vahed FROM tb_factor_row r"
                + " LEFT JOIN tb_product p ON p.id = r.product_id WHERE r.factor_id = ? ORDER BY r.id", new String[]{String.valueOf(factorId)})) {
            while (c.moveToNext()) list.add(toInvoiceRow(c));
        }
        return list;
    }

    public void deleteRows(int factorId) {
        db().delete("tb_factor_row", "factor_id = ?", new String[]{String.valueOf(factorId)});
    }

    public long insertRows(obj_invoice_row r) {
        ContentValues v = new ContentValues();
        v.put("factor_id", r.factorID);
        // Unit prices are longs, so they are stored as whole-number text; a missing equivalent
        // amount stores the amount itself.
        v.put("metraj", r.getAmount() == null ? "0" : r.getAmount());
        v.put("vahed", r.selectedUnit == null ? "" : r.selectedUnit);
        v.put("vahed_price", String.valueOf(r.vahed_price));
        v.put("title", r.title == null ? "" : r.title);
        v.put("extra", r.extra);
        v.put("product_id", r.productID);
        v.put("Is_returned", r.Is_returned);
        v.put("cal_in_Inventory", r.cal_in_Inventory);
        v.put("vahed_price_w_takhfif", String.valueOf(r.vahed_price_w_takhfif));
        v.put("equivalentOrgUnit", r.getEquivalentOrgUnit() == null ? r.getAmount() : r.getEquivalentOrgUnit());
        v.put("desc", r.desc);
        long id = db().insert("tb_factor_row", null, v);
        if (id > 0) r.id = (int) id;
        return id;
    }

    /** What was received (or paid) for an invoice, counting cheques by the cheque setting. */
    public long sumRecives_a_Factor(int factorId) {
        // Sums the invoice's receipts that countedReceiveCondition counts, rounded; none gives 0.
        try (Cursor c = db().rawQuery("SELECT ifnull(sum(CAST(rcv_price AS REAL)),0) FROM tb_revice WHERE rcv_invoice_id = ? AND "
                + countedReceiveCondition(), new String[]{String.valueOf(factorId)})) {
            return c.moveToFirst() ? Math.round(c.getDouble(0)) : 0;
        }
    }

    /** Sum of the receipts/payments selected by a WHERE condition on tb_revice given by the caller. */
    public long sumRecives(String whereClause) {
        try (Cursor c = db().rawQuery("SELECT ifnull(sum(CAST(rcv_price AS REAL)),0) FROM tb_revice WHERE " + whereClause, null)) {
            return c.moveToFirst() ? Math.round(c.getDouble(0)) : 0;
        }
    }

    // =========================================================================================
    // Receipts and payments, cash and cheque (tb_revice)
    // =========================================================================================

    private obj_recive toRecive(Cursor c, Map<String, Object> cache) {
        obj_recive r = new obj_recive();
        // rcv_customer_id is a TEXT column, so it is trimmed and parsed; anything that is not a
        // number means no customer.
        r.id = integer(c, "rcv_id", 0);
        r.recType = integer(c, "rcv_type", obj_recive.TYPE_NAGHD);
        r.FactorRef = integer(c, "rcv_invoice_id", -1);
        r.ststus = integer(c, "rcv_status", 0);
        r.isDaryafti = integer(c, "rcv_is_recive", 1);
        r.CheckNo = strOr(c, "rcv_check_number", "");
        r.AddedDate = strOr(c, "rcv_added_date", "");
        r.AddedTime = strOr(c, "rcv_added_time", "00:00");
        r.RecCheckDate = strOr(c, "rcv_rec_check_date", "");
        r.RecCheckTime = strOr(c, "rcv_rec_check_time", "00:00");
        r.Comment = strOr(c, "rcv_desc", "");
        r.setAmount(strOr(c, "rcv_price", "0"));
        int parsedCustomer = -1;
        try {
            parsedCustomer = Integer.parseInt(strOr(c, "rcv_customer_id", "-1").trim());
        } catch (NumberFormatException ignored) {
        }
        final int customerId = parsedCustomer;
        // Customers, cards and categories share one cache map; the "cu", "ca" and "ct" prefixes
        // keep ids of different kinds apart.
        obj_customer cu = customerId == -1 ? null : (obj_customer) cached(cache, "cu" + customerId, () -> getCustomer(customerId));
        r.customer = cu != null ? cu : new obj_customer(-1);
        int cardId = integer(c, "rcv_card_id", 1);
        Card card = (Card) cached(cache, "ca" + cardId, () -> getCard(cardId));
        // A card id with no card gets a placeholder carrying that id and an empty name, so r.card
        // is never null; r.category can be null.
        if (card == null) {
            card = new Card(cardId);
            card.name = "";
            card.bankName = "دیگر";
        }
        r.card = card;
        int catId = integer(c, "rcv_cat_id", Category.NOCATID);
        r.category = (Category) cached(cache, "ct" + catId, () -> getCat(catId));
        return r;
    }

    private interface Loader {
        Object load();
    }

    /**
     * Keys are tested with containsKey, so a null result is cached too, and a missing record is
     * read at most once per list.
     */
    private static Object cached(Map<String, Object> cache, String key, Loader loader) {
        if (cache != null && cache.containsKey(key)) return cache.get(key);
        Object o = loader.load();
        if (cache != null) cache.put(key, o);
        return o;
    }

    private List<obj_recive> recives(String sql, String... args) {
        List<obj_recive> list = new ArrayList<>();
        Map<String, Object> cache = new HashMap<>();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(toRecive(c, cache));
        }
        return list;
    }

    public obj_recive getRecive(int id) {
        List<obj_recive> l = recives("SELECT * FROM tb_revice WHERE rcv_id = ?", String.valueOf(id));
        return l.isEmpty() ? null : l.get(0);
    }

    public obj_recive getRecive(long id) {
        return getRecive((int) id);
    }

    /** The date a receipt counts on: the cheque's due date, or the day a cash amount was added. */
    private static final String RCV_DATE = "(CASE WHEN rcv_type = 2 THEN rcv_rec_check_date ELSE rcv_added_date END)";

    /**
     * Receipts and payments of one invoice (factorRef), optionally of one customer (-1 any) and
     * direction (isDaryafti 1 received, 0 paid, -1 both), by search text.
     */
    public List<obj_recive> findRecives(String srch, int factorRef, int customerId, int isDaryafti) {
        List<String> a = new ArrayList<>();
        // rcv_invoice_id is always filtered, so a factorRef of -1, the column's default, lists the
        // receipts tied to no invoice.
        String where = " WHERE rcv_invoice_id = ?";
        a.add(String.valueOf(factorRef));
        if (customerId != -1) {
            where += " AND rcv_customer_id = ?";
            a.add(String.valueOf(customerId));
        }
        if (isDaryafti != -1) {
            where += " AND rcv_is_recive = ?";
            a.add(String.valueOf(isDaryafti));
        }
        if (srch != null && srch.trim().length() > 0) {
            where += " AND (ifnull(rcv_desc,'') LIKE ? OR rcv_check_number LIKE ?)";
            a.add("%" + srch.trim() + "%");
            a.add("%" + srch.trim() + "%");
        }
        // RCV_DATE orders cheques by due date and cash by the day it was added; equal dates show
        // the newest rcv_id first.
        return recives("SELECT * FROM tb_revice" + where + " ORDER BY " + RCV_DATE + " DESC, rcv_id DESC", args(a));
    }

    /**
     * Receipts and payments by the search screen's filters. Each filter is left out when unset:
     * prices null, customerId/cardId -1, dates null, chkStatus (comma-joined cheque statuses,
     * applied to cheques) null, isDaryafti -1, recType -1 or 0, catIds "-1". sums receives the
     * net totals (received minus paid) as text: all, cheques, cash.
     */
    public List<obj_recive> findRecives(String srch, String minPrice, String maxPrice, int customerId, String fromDate, String toDate,
                                        String chkStatus, int isDaryafti, int recType, int cardId, String catIds, String[] sums) {
        // Each condition appends its placeholder and its value together, so the argument order
        // always matches the text.
        List<String> a = new ArrayList<>();
        StringBuilder w = new StringBuilder(" WHERE 1");
        if (srch != null && srch.trim().length() > 0) {
            String s = "%" + srch.trim() + "%";
            w.append(" AND (ifnull(rcv_desc,'') LIKE ? OR rcv_check_number LIKE ? OR rcv_customer_id IN (SELECT c_id FROM tb_customer WHERE showName LIKE ?))");
            a.add(s);
            a.add(s);
            a.add(s);
        }
        if (minPrice != null && minPrice.trim().length() > 0) {
            // The bound text is compared as a number, because CAST(... AS REAL) gives that side
            // REAL affinity.
            w.append(" AND CAST(rcv_price AS REAL) >= ?");
            a.add(Extra.FaArNum2EnNum(minPrice).trim());
        }
        if (maxPrice != null && maxPrice.trim().length() > 0) {
            w.append(" AND CAST(rcv_price AS REAL) <= ?");
            a.add(Extra.FaArNum2EnNum(maxPrice).trim());
        }
        if (customerId != -1) {
            w.append(" AND rcv_customer_id = ?");
            a.add(String.valueOf(customerId));
        }
        if (fromDate != null) {
            w.append(" AND ").append(RCV_DATE).append(" >= ?");
            a.add(fromDate);
        }
        if (toDate != null) {
            w.append(" AND ").append(RCV_DATE).append(" <= ?");
            a.add(toDate);
        }
        String statuses = idList(chkStatus);
        // The statuses reach the SQL through idList, so only numbers appear there, and cash rows
        // pass whatever the statuses are. Example: "2,5" keeps cheques with status 2 or 5 and all
        // cash.
        if (!statuses.isEmpty()) w.append(" AND (rcv_type != 2 OR rcv_status IN (").append(statuses).append("))");
        // Any other value, such as -1, leaves the direction unfiltered.
        if (isDaryafti == 0 || isDaryafti == 1) {
            w.append(" AND rcv_is_recive = ?");
            a.add(String.valueOf(isDaryafti));
        }
        if (recType > 0) {
            w.append(" AND rcv_type = ?");
            a.add(String.valueOf(recType));
        }
        if (cardId != -1) {
            w.append(" AND rcv_card_id = ?");
            a.add(String.valueOf(cardId));
        }
        String cats = idList(catIds);
        // Only the exact list "-1" means all categories; "-1,3" becomes IN (-1,3).
        if (!cats.isEmpty() && !cats.equals("-1")) w.append(" AND rcv_cat_id IN (").append(cats).append(")");
        List<obj_recive> list = recives("SELECT * FROM tb_revice" + w + " ORDER BY " + RCV_DATE + " DESC, rcv_id DESC", args(a));
        // The totals are summed in Java over the returned list, so they follow every filter; paid
        // amounts count as negative, and no cheque setting applies. Example: a received cheque of
        // 5000 and paid cash of 2000 give all 3000, cheques 5000 and cash -2000.
        if (sums != null && sums.length >= 3) {
            double all = 0, cheque = 0, cash = 0;
            for (obj_recive r : list) {
                double p = priceOf(r.getAmount()) * (r.isDaryafti == 1 ? 1 : -1);
                all += p;
                if (r.recType == obj_recive.TYPE_CHEQUE) cheque += p;
                else cash += p;
            }
            sums[0] = formatNumber(all);
            sums[1] = formatNumber(cheque);
            sums[2] = formatNumber(cash);
        }
        return list;
    }

    private static ContentValues reciveValues(obj_recive r) {
        // The customer id is stored as text, "-1" for none; a missing card stores 1 and a missing
        // category NOCATID, and the amount is cleaned like product prices.
        ContentValues v = new ContentValues();
        v.put("rcv_type", r.recType);
        v.put("rcv_invoice_id", r.FactorRef);
        v.put("rcv_status", r.ststus);
        v.put("rcv_is_recive", r.isDaryafti);
        v.put("rcv_check_number", r.CheckNo == null ? "" : r.CheckNo);
        v.put("rcv_added_date", r.AddedDate == null ? "" : r.AddedDate);
        v.put("rcv_added_time", r.AddedTime == null ? "00:00" : r.AddedTime);
        v.put("rcv_rec_check_date", r.RecCheckDate == null ? "" : r.RecCheckDate);
        v.put("rcv_rec_check_time", r.RecCheckTime == null ? "00:00" : r.RecCheckTime);
        v.put("rcv_desc", r.Comment);
        v.put("rcv_price", r.getAmount() == null ? "0" : Extra.FaArNum2EnNum(r.getAmount()).replace(",", "").trim());
        v.put("rcv_card_id", r.card == null ? 1 : r.card.id);
        v.put("rcv_cat_id", r.category == null ? Category.NOCATID : r.category.id);
        v.put("rcv_customer_id", r.customer == null ? "-1" : String.valueOf(r.customer.id));
        return v;
    }

    public long insertRecive(obj_recive r) {
        long id = db().insert("tb_revice", null, reciveValues(r));
        if (id > 0) r.id = (int) id;
        return id;
    }

    public int updateRecive(obj_recive r, int id) {
        return db().update("tb_revice", reciveValues(r), "rcv_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteRecive(int id) {
        db().delete("tb_revice", "rcv_id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes every receipt and payment of an invoice. */
    public void deleteReciveWFactorID(int factorId) {
        db().delete("tb_revice", "rcv_invoice_id = ?", new String[]{String.valueOf(factorId)});
    }

    // =========================================================================================
    // All money events (view_all_trans), transactions and installments
    // =========================================================================================

    /**
     * Money events grouped by day, newest day first (oldest first with ascending). cardIds and
     * catIds are comma-joined ids ("-1" for all); type "+" income, "-" expense, "-+" both;
     * dates (stored form) bound the day an event counts on; prices may be null. Cheques count as
     * the cheque setting says.
     */
    public List<obj_trans_date> findAllTransEvents(String desc, String cardIds, String catIds, String type, String fromDate,
                                                   String toDate, String minPrice, String maxPrice, boolean ascending) {
        List<String> a = new ArrayList<>();
        // An event counts on its final date when that is set, and otherwise on its start date.
        String day = "(CASE WHEN t_final_date IS NOT NULL AND t_final_date != '' THEN t_final_date ELSE t_start_date END)";
        StringBuilder w = new StringBuilder(" WHERE 1");
        if (desc != null && desc.trim().length() > 0) {
            w.append(" AND ifnull(t_desc,'') LIKE ?");
            a.add("%" + desc.trim() + "%");
        }
        String cards = idList(cardIds);
        // Card and category ids pass through idList before going into the SQL; the single value
        // "-1" means all.
        if (!cards.isEmpty() && !cards.equals("-1")) w.append(" AND t_card_id IN (").append(cards).append(")");
        String cats = idList(catIds);
        if (!cats.isEmpty() && !cats.equals("-1")) w.append(" AND t_cat_id IN (").append(cats).append(")");
        // The view ends t_type with + or -, e.g. "rcv2+" for a received cheque; any type value
        // other than "+" or "-" leaves the sign unfiltered.
        if ("+".equals(type)) w.append(" AND t_type LIKE '%+'");
        else if ("-".equals(type)) w.append(" AND t_type LIKE '%-'");
        if (fromDate != null) {
            w.append(" AND ").append(day).append(" >= ?");
            a.add(fromDate);
        }
        if (toDate != null) {
            w.append(" AND ").append(day).append(" <= ?");
            a.add(toDate);
        }
        if (minPrice != null) {
            w.append(" AND CAST(t_price AS REAL) >= ?");
            a.add(Extra.FaArNum2EnNum(minPrice).trim());
        }
        if (maxPrice != null) {
            w.append(" AND CAST(t_price AS REAL) <= ?");
            a.add(Extra.FaArNum2EnNum(maxPrice).trim());
        }
        // The same cheque rule as countedReceiveCondition, applied through t_revice_status to the
        // view's cheque rows (t_type starting with "rcv2").
        w.append(" AND (t_type NOT LIKE 'rcv2%' OR ").append(chequeCalcType() == KEYS.CHQMOD_ALL
                ? "(t_revice_status != 4 AND t_revice_status != 3)" : "(t_revice_status = 2 OR t_revice_status = 5)").append(")");
        // Joins the card and category names for display; the ORDER BY here replaces the view's own
        // order.
        String sql = "SELECT v.*, " + day + " AS t_day, c.name AS card_name, c.bankName AS bank_name, k.category_name AS cat_name,"
                + " k.category_icon_name AS cat_icon, k.category_icon_color AS cat_color FROM view_all_trans v"
                + " LEFT JOIN tb_creditcard c ON c.id = v.t_card_id LEFT JOIN tb_cat k ON k.category_id = v.t_cat_id"
                + w + " ORDER BY t_day " + (ascending ? "ASC" : "DESC") + ", t_time " + (ascending ? "ASC" : "DESC");
        // Insertion order keeps the days in the order the query returned them.
        LinkedHashMap<String, obj_trans_date> days = new LinkedHashMap<>();
        try (Cursor c = db().rawQuery(sql, args(a))) {
            while (c.moveToNext()) {
                obj_allEventTrans e = new obj_allEventTrans();
                e.id = integer(c, "t_id", 0);
                e.type = strOr(c, "t_type", "");
                e.price = strOr(c, "t_price", "0");
                e.time = strOr(c, "t_time", "");
                e.start_date = str(c, "t_start_date");
                e.f_date = strOr(c, "t_day", "");
                e.u_desc = str(c, "t_desc");
                e.revice_status = integer(c, "t_revice_status", -1);
                e.card_id = integer(c, "t_card_id", -1);
                e.cardName = strOr(c, "card_name", "");
                e.bankName = strOr(c, "bank_name", "دیگر");
                e.cat_id = integer(c, "t_cat_id", Category.NOCATID);
                e.cat_name = str(c, "cat_name");
                e.cat_icon = str(c, "cat_icon");
                e.cat_color = integer(c, "cat_color", 0);
                obj_trans_date d = days.get(e.f_date);
                if (d == null) {
                    d = new obj_trans_date(e.f_date);
                    days.put(e.f_date, d);
                }
                d.thisDayTrans.add(e);
            }
        }
        for (obj_trans_date d : days.values()) {
            // Each day's net is built as expression text, e.g. "0+(5000)-(1200)", and evaluated by
            // Extra.CalculatorString; a type with no sign and no FROM:/TO: adds nothing.
            StringBuilder expr = new StringBuilder("0");
            for (obj_allEventTrans e : d.thisDayTrans) {
                String p = Extra.FaArNum2EnNum(e.price).replace(",", "").trim();
                if (p.isEmpty()) continue;
                // + is tested before -, so a type containing both counts as income.
                if (e.type.contains("+") || e.type.contains("FROM:")) expr.append("+(").append(p).append(")");
                else if (e.type.contains("-") || e.type.contains("TO:")) expr.append("-(").append(p).append(")");
            }
            d.sumThisDay = Extra.seRaghmBandi(Extra.CalculatorString(expr.toString()), false);
        }
        return new ArrayList<>(days.values());
    }

    private static obj_transaction toTransaction(Cursor c) {
        obj_transaction t = new obj_transaction();
        t.id = integer(c, "id", 0);
        t.card_id = integer(c, "card_id", 0);
        t.cat_id = integer(c, "cat_id", Category.NOCATID);
        t.price = strOr(c, "price", "0");
        t.desc = str(c, "desc");
        t.trans_type = strOr(c, "trans_type", "");
        t.date = strOr(c, "date", "");
        t.time = strOr(c, "time", "");
        return t;
    }

    public obj_transaction getTransaction(int id) {
        try (Cursor c = db().rawQuery("SELECT * FROM tb_transaction WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? toTransaction(c) : null;
        }
    }

    /**
     * Deletes a transaction. A transfer is kept as two rows ("TO:&lt;card&gt;" on the paying card and
     * "FROM:&lt;card&gt;" on the receiving one, same amount, date and time); both are deleted.
     */
    public void deleteTrans(obj_transaction t) {
        // The given row is deleted first. For a transfer of 1000 from card 3 to card 5, card 3
        // holds "TO:5" and card 5 holds "FROM:3". Deleting the card 3 row then looks on card 5 for
        // "FROM:3" with the same price, date and time, and deletes one such row.
        db().delete("tb_transaction", "id = ?", new String[]{String.valueOf(t.id)});
        if (t.trans_type == null) return;
        String other = null;
        if (t.trans_type.startsWith("TO:")) other = "FROM:" + t.card_id;
        else if (t.trans_type.startsWith("FROM:")) other = "TO:" + t.card_id;
        if (other == null) return;
        // The partner card is the text after the colon, e.g. "TO:5" gives "5".
        String otherCard = t.trans_type.substring(t.trans_type.indexOf(':') + 1).trim();
        try (Cursor c = db().rawQuery("SELECT id FROM tb_transaction WHERE card_id = ? AND trans_type = ? AND price = ? AND date = ? AND time = ? LIMIT 1",
                new String[]{otherCard, other, t.price, t.date, t.time})) {
            if (c.moveToFirst()) db().delete("tb_transaction", "id = ?", new String[]{c.getString(0)});
        }
    }

    public obj_pinstallment getPInstallment(long id) {
        // null when no row has the id.
        try (Cursor c = db().rawQuery("SELECT * FROM tb_ploan_installment WHERE PInstallment_id = ?", new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) return null;
            obj_pinstallment p = new obj_pinstallment();
            p.id = lng(c, "PInstallment_id", 0);
            p.payDate = str(c, "PInstallment_payDate");
            p.amount = strOr(c, "PInstallment_amount", "0");
            p.desc = str(c, "PInstallment_desc");
            p.ploanID = lng(c, "PInstallment_ploanID", 0);
            p.payedCard_id = integer(c, "PInstallment_payedCard_id", -1);
            p.calculateAstrans = integer(c, "PInstallment_calculateAstrans", 0);
            p.catID = integer(c, "PInstallment_catID", Category.NOCATID);
            return p;
        }
    }

    public obj_installment getInstallment(long id) {
        obj_installment i = null;
        int cardId = -1, catId = Category.NOCATID;
        // The card and category are looked up after the cursor closes; a card id of -1 gives null,
        // and so does a missing category.
        try (Cursor c = db().rawQuery("SELECT * FROM tb_installment WHERE Installment_id = ?", new String[]{String.valueOf(id)})) {
            if (c.moveToFirst()) {
                i = new obj_installment();
                i.id = lng(c, "Installment_id", 0);
                i.number = integer(c, "installment_number", 0);
                i.payDate = str(c, "Installment_payDate");
                i.maturityDate = strOr(c, "Installment_maturityDate", "");
                i.amount = strOr(c, "Installment_amount", "0");
                i.paystatus = integer(c, "Installment_paystatus", 0);
                i.desc = str(c, "Installment_desc");
                i.loanID = lng(c, "installment_loadID", 0);
                i.calculateAstrans = integer(c, "Installment_calculateAstrans", 0);
                cardId = integer(c, "Installment_payedCard_id", -1);
                catId = integer(c, "Installment_catID", Category.NOCATID);
            }
        }
        if (i != null) {
            i.card = cardId == -1 ? null : getCard(cardId);
            i.category = getCat(catId);
        }
        return i;
    }

    public int updateInstallment(obj_installment i) {
        // Writes every column, a null card as -1 and a null category as NOCATID;
        // installment_loadID is the column holding the loan id.
        ContentValues v = new ContentValues();
        v.put("installment_number", i.number);
        v.put("Installment_payDate", i.payDate);
        v.put("Installment_maturityDate", i.maturityDate == null ? "" : i.maturityDate);
        v.put("Installment_amount", i.amount == null ? "0" : i.amount);
        v.put("Installment_paystatus", i.paystatus);
        v.put("Installment_desc", i.desc);
        v.put("installment_loadID", i.loanID);
        v.put("Installment_payedCard_id", i.card == null ? -1 : i.card.id);
        v.put("Installment_calculateAstrans", i.calculateAstrans);
        v.put("Installment_catID", i.category == null ? Category.NOCATID : i.category.id);
        // Returns the rows changed, 0 when no installment has i.id.
        return db().update("tb_installment", v, "Installment_id = ?", new String[]{String.valueOf(i.id)});
    }

    // =========================================================================================
    // Bank messages (tb_banksms) and reminders
    // =========================================================================================

    /** Bank messages not deleted. */
    public int CountSmsBank() {
        // NULL or 0 in msg_delete_at means not deleted; DeleteSmsBank stores the deletion time
        // there in milliseconds.
        return (int) count("SELECT count(*) FROM tb_banksms WHERE msg_delete_at IS NULL OR msg_delete_at = 0");
    }

    /** Marks a bank message deleted (it can be brought back from the deleted list). */
    public void DeleteSmsBank(int id) {
        ContentValues v = new ContentValues();
        v.put("msg_delete_at", System.currentTimeMillis());
        db().update("tb_banksms", v, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Reminders due in a date range (stored form; null for no bound), one list per day in date
     * order: cheques not yet passed, personal loans not returned, notes not done and unpaid loan
     * installments.
     */
    public List<List<Event>> getPeriodicNotif(String fromDate, String toDate) {
        List<String> a = new ArrayList<>();
        String where = "";
        // The condition is built with " WHERE " in front and later cut with substring(7), the
        // length of that prefix, so it can follow AND; BETWEEN includes both bounds.
        if (fromDate != null && toDate != null) {
            where = " WHERE tdate BETWEEN ? AND ?";
            a.add(fromDate);
            a.add(toDate);
        } else if (fromDate != null) {
            where = " WHERE tdate >= ?";
            a.add(fromDate);
        } else if (toDate != null) {
            where = " WHERE tdate <= ?";
            a.add(toDate);
        }
        // Four reminder sources are stacked with UNION ALL, each shaped into tdate, title, type
        // and id. Cheques need status 0 or 1, and TEXT customer ids are cast in order to join. A
        // NULL customer empties only the ifnull part, so the title itself survives.
        String sql = "SELECT * FROM ("
                + "SELECT rcv_rec_check_date AS tdate, 'چک ' || (CASE WHEN rcv_is_recive = 1 THEN 'دریافتی' ELSE 'پرداختی' END) || ' به مبلغ '"
                + " || rcv_price || ' به شماره ' || rcv_check_number || ifnull(' در وجه ' || cu.showName, '') AS title, '" + Event.T_CHK + "' AS type,"
                + " rcv_id AS id FROM tb_revice LEFT JOIN tb_customer cu ON cu.c_id = CAST(rcv_customer_id AS INTEGER)"
                + " WHERE rcv_type = 2 AND rcv_status IN (0, 1)"
                + " UNION ALL SELECT ploan_return_date AS tdate, 'بازگشت قرض ' || ploan_value || ' - ' || (CASE WHEN ploan_from_type = 1"
                + " THEN ifnull(cu.showName, '') ELSE ploan_from_to END) AS title, '" + Event.T_PLOAN + "' AS type, ploan_id AS id"
                + " FROM tb_personal_loan LEFT JOIN tb_customer cu ON cu.c_id = CAST(ploan_from_to AS INTEGER) WHERE ploan_return_status = 0"
                + " UNION ALL SELECT n_showdate AS tdate, n_title AS title, '" + Event.T_NOTE + "' AS type, n_id AS id FROM tb_notes WHERE ifnull(n_isdone,0) = 0"
                + " UNION ALL SELECT Installment_maturityDate AS tdate, 'قسط ' || installment_number || ' از ' || loan_type AS title, '"
                + Event.T_INSTALLMENT + "' AS type, Installment_id AS id FROM tb_installment INNER JOIN tb_loan ON loan_id = installment_loadID"
                + " WHERE Installment_paystatus = 0) WHERE tdate IS NOT NULL AND tdate != ''" + (where.isEmpty() ? "" : " AND " + where.substring(7))
                + " ORDER BY tdate";
        // Days group by exact tdate text, in the sorted order the query returned.
        LinkedHashMap<String, List<Event>> byDay = new LinkedHashMap<>();
        try (Cursor c = db().rawQuery(sql, args(a))) {
            while (c.moveToNext()) {
                Event e = new Event();
                e.tdate = str(c, "tdate");
                e.title = str(c, "title");
                e.type = str(c, "type");
                e.id = lng(c, "id", 0);
                List<Event> l = byDay.get(e.tdate);
                if (l == null) {
                    l = new ArrayList<>();
                    byDay.put(e.tdate, l);
                }
                l.add(e);
            }
        }
        return new ArrayList<>(byDay.values());
    }

    // =========================================================================================
    // Reports
    // =========================================================================================

    /** "c1,c2" of the customers' ids, or "" for none. */
    private static String customerIds(List<obj_customer> customers) {
        // Customer ids are ints, so the joined text holds only digits, minus signs and commas and
        // can go into an IN list.
        if (customers == null) return "";
        StringBuilder sb = new StringBuilder();
        for (obj_customer c : customers) {
            if (c == null) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(c.id);
        }
        return sb.toString();
    }

    private static String customerName(Map<Integer, obj_customer> byId, int id) {
        obj_customer c = byId.get(id);
        return c == null ? null : c.showName;
    }

    /**
     * The customer ledger: the customers' invoices (pro-forma and cancelled ones left out) and
     * their receipts and payments, dated in the range (null for no bound), in date order.
     */
    public List<obj_rpt_customer_factor_rcv> findAllCustomerFactorsWRcvs(List<obj_customer> customers, String fromDate, String toDate) {
        return customerLedger(customers, fromDate, toDate, false);
    }

    /** Like findAllCustomerFactorsWRcvs, with each invoice given row by row (and its costs on one more line). */
    public List<obj_rpt_customer_factor_rcv> findAllCustomerDtlFactorsWRcvs(List<obj_customer> customers, String fromDate, String toDate) {
        return customerLedger(customers, fromDate, toDate, true);
    }

    private List<obj_rpt_customer_factor_rcv> customerLedger(List<obj_customer> customers, String fromDate, String toDate, boolean detailed) {
        // An empty or null list means every customer (customer_id not -1); byId is then empty, so
        // no row gets a customer name.
        String ids = customerIds(customers);
        Map<Integer, obj_customer> byId = new HashMap<>();
        if (customers != null) for (obj_customer c : customers) if (c != null) byId.put(c.id, c);
        List<obj_rpt_customer_factor_rcv> rows = new ArrayList<>();

        List<String> a = new ArrayList<>();
        // isInvoice = 0 drops pro-forma and cancelled invoices.
        String fw = " WHERE ifnull(f.isInvoice,0) = 0" + (ids.isEmpty() ? " AND f.customer_id != -1" : " AND f.customer_id IN (" + ids + ")");
        if (fromDate != null) {
            fw += " AND f.date >= ?";
            a.add(fromDate);
        }
        if (toDate != null) {
            fw += " AND f.date <= ?";
            a.add(toDate);
        }
        try (Cursor c = db().rawQuery("SELECT f.*, " + INVOICE_TOTAL + " AS f_total FROM tb_factor f" + fw, args(a))) {
            while (c.moveToNext()) {
                int fid = integer(c, "id", 0);
                boolean sell = integer(c, "isSell_factor", 1) == 1;
                int cid = integer(c, "customer_id", -1);
                String date = strOr(c, "date", "");
                String number = strOr(c, "factor_number", "");
                String desc = str(c, "desc");
                // Summary mode: one line per invoice, worth INVOICE_TOTAL; type 0 marks invoice
                // lines, while receipt lines carry their rcv_type.
                if (!detailed) {
                    obj_rpt_customer_factor_rcv r = new obj_rpt_customer_factor_rcv();
                    r.id = fid;
                    r.rowType = sell ? "sellfactor" : "buyfactor";
                    r.type = 0;
                    r.price = Math.round(dbl(c, "f_total"));
                    r.date = date;
                    r.desc = desc;
                    r.factorNumber = number;
                    r.customerName = customerName(byId, cid);
                    rows.add(r);
                    continue;
                }
                // Detailed mode runs one rows query per invoice while this cursor is still open;
                // each line is worth row.getTotal(true), and returned rows get "rtn_" before the
                // kind.
                for (obj_invoice_row row : getAllFactorRows(fid)) {
                    obj_rpt_customer_factor_rcv r = new obj_rpt_customer_factor_rcv();
                    r.id = fid;
                    r.rowType = (row.Is_returned == 1 ? "rtn_" : "") + (sell ? "sellfactor" : "buyfactor");
                    r.type = 0;
                    r.price = Math.round(row.getTotal(true));
                    r.unitPrice = row.vahed_price_w_takhfif;
                    r.amount = row.getAmount();
                    r.unit = row.selectedUnit;
                    r.prdName = row.title;
                    r.date = date;
                    r.desc = row.getDesc();
                    r.factorNumber = number;
                    r.customerName = customerName(byId, cid);
                    rows.add(r);
                }
                // The invoice-level costs become one line: transport + tax − discount, e.g. 50 +
                // 90 − 100 = 40. A zero result adds no line, while a negative one is kept.
                long costs = priceOf(str(c, "transportCost")) + priceOf(str(c, "Maliat")) - priceOf(str(c, "discount"));
                if (costs != 0) {
                    obj_rpt_customer_factor_rcv r = new obj_rpt_customer_factor_rcv();
                    r.id = fid;
                    r.rowType = sell ? "sellfactor" : "buyfactor";
                    r.type = 0;
                    r.price = costs;
                    r.prdName = "هزینه ها و تخفیف";
                    r.date = date;
                    r.desc = desc;
                    r.factorNumber = number;
                    r.customerName = customerName(byId, cid);
                    rows.add(r);
                }
            }
        }

        // The argument list is reused for the second query.
        a.clear();
        // rcv_customer_id is TEXT: with all customers it is compared with the text '-1', and with
        // a chosen list it is cast to INTEGER for IN.
        String rw = " WHERE " + (ids.isEmpty() ? "rcv_customer_id != '-1'" : "CAST(rcv_customer_id AS INTEGER) IN (" + ids + ")");
        if (fromDate != null) {
            rw += " AND " + RCV_DATE + " >= ?";
            a.add(fromDate);
        }
        if (toDate != null) {
            rw += " AND " + RCV_DATE + " <= ?";
            a.add(toDate);
        }
        // The LEFT JOIN gives a null invoice number for receipts tied to no invoice; r_date
        // follows RCV_DATE.
        try (Cursor c = db().rawQuery("SELECT r.*, " + RCV_DATE + " AS r_date, f.factor_number AS f_number FROM tb_revice r"
                + " LEFT JOIN tb_factor f ON f.id = r.rcv_invoice_id" + rw, args(a))) {
            while (c.moveToNext()) {
                obj_rpt_customer_factor_rcv r = new obj_rpt_customer_factor_rcv();
                r.id = integer(c, "rcv_id", 0);
                r.rowType = integer(c, "rcv_is_recive", 1) == 1 ? "rec" : "pay";
                r.type = integer(c, "rcv_type", 1);
                r.status = integer(c, "rcv_status", 0);
                r.price = priceOf(str(c, "rcv_price"));
                r.date = strOr(c, "r_date", "");
                r.desc = str(c, "rcv_desc");
                r.checkNumber = str(c, "rcv_check_number");
                r.factorNumber = str(c, "f_number");
                try {
                    r.customerName = customerName(byId, Integer.parseInt(strOr(c, "rcv_customer_id", "-1").trim()));
                } catch (NumberFormatException ignored) {
                }
                rows.add(r);
            }
        }
        // Stored dates sort as text, and ties go by id. Collections.sort is stable, so detailed
        // lines of one invoice, which share its id, keep their row order with the cost line last.
        java.util.Collections.sort(rows, (x, y) -> {
            int d = (x.date == null ? "" : x.date).compareTo(y.date == null ? "" : y.date);
            return d != 0 ? d : Integer.compare(x.id, y.id);
        });
        return rows;
    }

    /**
     * Products entered, sold, bought and returned. prds limits the products (empty for all);
     * customerId and visitor -1 (or 0) for any; dates in stored form (null for no bound); isSell 1
     * sales and exits, 0 purchases and entries, -1 both; onlyReturned keeps returned invoice rows
     * only; containProForma takes pro-forma invoices in too. Grouped gives one line per product
     * (ordered by amount with orderByAmount, otherwise by value); otherwise one line per event,
     * newest first with orderByAmount, oldest first otherwise.
     */
    public List<obj_rpt_prd_usd> findAllProductsUsed(List<obj_product> prds, int customerId, String fromDate, String toDate, boolean grouped,
                                                     int isSell, boolean orderByAmount, boolean onlyReturned, boolean containProForma, int visitor) {
        // The customer and visitor filters apply only above 0, so -1 and 0 both mean any.
        boolean byCustomer = customerId > 0, byVisitor = visitor > 0;
        // Stock entries shaped like invoice rows: exits are negative, NULLs fill the invoice-only
        // columns so that UNION ALL lines up, sell_exit is 1 for an exit, and price and fee are 0.
        String inout = "SELECT inout_id AS id, (CASE WHEN inout_is_input = 0 THEN -CAST(inout_amount AS REAL) ELSE CAST(inout_amount AS REAL) END) AS amount,"
                + " (CASE WHEN inout_is_input = 0 THEN 'output' ELSE 'input' END) AS rowType, inout_date AS date, inout_prd_id AS prdID,"
                + " NULL AS isInvoice, NULL AS f_number, NULL AS cusID, NULL AS visitorID, 1 AS cal_in_Inventory,"
                + " (CASE WHEN inout_is_input = 0 THEN 1 ELSE 0 END) AS sell_exit, 0 AS price, 0 AS fee FROM tb_inout_prd";
        // Invoice rows with their stock effect: a purchase or a returned sale adds, so buying 2
        // gives +2 and selling 3 gives -3. price and fee are positive for sales and negative for
        // purchases, and rows without a product are left out.
        String invoice = "SELECT r.id AS id,"
                + " (CASE WHEN (f.isSell_factor = 0 AND r.Is_returned = 0) OR (f.isSell_factor = 1 AND r.Is_returned = 1)"
                + " THEN CAST(r.equivalentOrgUnit AS REAL) ELSE -CAST(r.equivalentOrgUnit AS REAL) END) AS amount,"
                + " (CASE WHEN r.Is_returned = 1 THEN 'rtn_' ELSE '' END) || (CASE WHEN f.isSell_factor = 1 THEN 'sellfactor' ELSE 'buyfactor' END) AS rowType,"
                + " f.date AS date, r.product_id AS prdID, ifnull(f.isInvoice,0) AS isInvoice, f.factor_number AS f_number, f.customer_id AS cusID,"
                + " f.visitor_id AS visitorID, r.cal_in_Inventory AS cal_in_Inventory, f.isSell_factor AS sell_exit,"
                + " (CASE WHEN f.isSell_factor = 1 THEN 1 ELSE -1 END) * CAST(r.vahed_price_w_takhfif AS REAL) * CAST(r.equivalentOrgUnit AS REAL) AS price,"
                + " (CASE WHEN f.isSell_factor = 1 THEN 1 ELSE -1 END) * CAST(r.vahed_price_w_takhfif AS REAL) AS fee"
                + " FROM tb_factor_row r INNER JOIN tb_factor f ON f.id = r.factor_id WHERE r.product_id != -1"
                + (onlyReturned ? " AND r.Is_returned = 1" : "") + (containProForma ? "" : " AND ifnull(f.isInvoice,0) != 1");
        // Stock entries carry no customer, visitor or return, so they are included only when none
        // of those filters is set.
        String source = (!onlyReturned && !byCustomer && !byVisitor) ? inout + " UNION ALL " + invoice : invoice;
        List<String> a = new ArrayList<>();
        StringBuilder w = new StringBuilder(" WHERE 1");
        if (fromDate != null) {
            w.append(" AND date >= ?");
            a.add(fromDate);
        }
        if (toDate != null) {
            w.append(" AND date <= ?");
            a.add(toDate);
        }
        if (byCustomer) {
            // The CAST makes the bound text compare as a number with the ids from the stacked
            // subquery.
            w.append(" AND cusID = CAST(? AS INTEGER)");
            a.add(String.valueOf(customerId));
        }
        if (byVisitor) {
            w.append(" AND visitorID = CAST(? AS INTEGER)");
            a.add(String.valueOf(visitor));
        }
        if (isSell == 0 || isSell == 1) {
            w.append(" AND sell_exit = CAST(? AS INTEGER)");
            a.add(String.valueOf(isSell));
        }
        // Product ids come from the objects as ints, so only digits reach the IN list.
        if (prds != null && !prds.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (obj_product p : prds) ids.append(ids.length() == 0 ? "" : ",").append(p.id);
            w.append(" AND prdID IN (").append(ids).append(")");
        }
        // Grouped: one line per product, where amount sums only rows counted in inventory while
        // price sums all rows. Otherwise one line per event, ordered by date and then id.
        String sql = grouped
                ? "SELECT prdID, sum(CASE WHEN cal_in_Inventory = 1 THEN amount ELSE 0 END) AS amount, sum(price) AS price FROM (" + source + ")" + w
                + " GROUP BY prdID ORDER BY " + (orderByAmount ? "amount DESC" : "price DESC")
                : "SELECT * FROM (" + source + ")" + w + " ORDER BY date " + (orderByAmount ? "DESC" : "ASC") + ", id";
        List<obj_rpt_prd_usd> list = new ArrayList<>();
        Map<Integer, obj_product> products = new HashMap<>();
        Map<Integer, String> names = new HashMap<>();
        try (Cursor c = db().rawQuery(sql, args(a))) {
            while (c.moveToNext()) {
                obj_rpt_prd_usd r = new obj_rpt_prd_usd();
                int prdId = integer(c, "prdID", -1);
                // Each product is read once per call, without prices; a deleted product gives
                // null.
                if (!products.containsKey(prdId)) products.put(prdId, getProductRow(prdId));
                r.prd = products.get(prdId);
                r.amount = formatNumber(dbl(c, "amount"));
                r.price = String.valueOf(Math.round(dbl(c, "price")));
                if (!grouped) {
                    r.id = integer(c, "id", 0);
                    r.rowType = strOr(c, "rowType", "");
                    r.fee = String.valueOf(Math.round(dbl(c, "fee")));
                    r.cal_in_Inventory = integer(c, "cal_in_Inventory", 1);
                    r.date = str(c, "date");
                    r.factorNumber = str(c, "f_number");
                    r.isInvoice = integer(c, "isInvoice", 0);
                    int vid = integer(c, "visitorID", 0);
                    // The visitor is kept as its id text, not a name.
                    r.visitor = vid > 0 ? String.valueOf(vid) : null;
                    int cid = integer(c, "cusID", -1);
                    if (cid != -1) {
                        // Names are cached per call, misses included.
                        if (!names.containsKey(cid)) {
                            obj_customer cu = getCustomer(cid);
                            names.put(cid, cu == null ? null : cu.showName);
                        }
                        r.customerName = names.get(cid);
                    }
                } else {
                    // Grouped lines have no per-event fields: fee is blank, and they count as in
                    // inventory.
                    r.fee = "";
                    r.cal_in_Inventory = 1;
                }
                list.add(r);
            }
        }
        return list;
    }

    /** The product row alone (no prices), or null. */
    private obj_product getProductRow(int id) {
        try (Cursor c = db().rawQuery("SELECT * FROM tb_product WHERE id = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? toProduct(c) : null;
        }
    }

    /**
     * Profit of each sell invoice of a customer (-1 for all) dated in the range (null for no
     * bound): per row (sale price - average net buy price of the product) × amount, with and
     * without the row discounts; the invoice's general discount is taken off the second. Only
     * rows of products that have a buy price count; pro-forma and cancelled invoices do not.
     */
    public List<obj_rpt_profit> findAllProfit(int customerId, String fromDate, String toDate) {
        List<String> a = new ArrayList<>();
        // Only sell invoices that are neither pro-forma nor cancelled.
        String w = " WHERE f.isSell_factor = 1 AND ifnull(f.isInvoice,0) = 0";
        if (customerId != -1) {
            w += " AND f.customer_id = ?";
            a.add(String.valueOf(customerId));
        }
        if (fromDate != null) {
            w += " AND f.date >= ?";
            a.add(fromDate);
        }
        if (toDate != null) {
            w += " AND f.date <= ?";
            a.add(toDate);
        }
        // The buy cost is the average of the product's buy prices less their default discounts;
        // the INNER JOIN drops rows of products without a buy price, and any invoice left without
        // rows. Example: 2 sold at 1200 (1100 after the row discount), with buy prices 900 and
        // 1000, give a cost of 950, sud = (1200 − 950) × 2 = 500 and sudw = (1100 − 950) × 2 =
        // 300. Returned rows subtract.
        String sql = "SELECT f.id AS fid, f.factor_number AS fnum, f.date AS fdate, f.customer_id AS cid, ifnull(CAST(f.discount AS REAL),0) AS fdiscount,"
                + " sum((abs(CAST(r.vahed_price AS REAL)) - b.buy) * CAST(r.equivalentOrgUnit AS REAL) * (CASE WHEN r.Is_returned = 1 THEN -1 ELSE 1 END)) AS sud,"
                + " sum((abs(CAST(r.vahed_price_w_takhfif AS REAL)) - b.buy) * CAST(r.equivalentOrgUnit AS REAL) * (CASE WHEN r.Is_returned = 1 THEN -1 ELSE 1 END)) AS sudw"
                + " FROM tb_factor f INNER JOIN tb_factor_row r ON r.factor_id = f.id"
                + " INNER JOIN (SELECT price_prd_id, avg(CAST(price_price AS REAL) - ifnull(CAST(price_def_discount AS REAL),0)) AS buy"
                + " FROM tb_prd_price WHERE price_type = 'BUY' GROUP BY price_prd_id) b ON b.price_prd_id = r.product_id"
                + w + " GROUP BY f.id ORDER BY f.date, f.id";
        List<obj_rpt_profit> list = new ArrayList<>();
        Map<Integer, String> names = new HashMap<>();
        try (Cursor c = db().rawQuery(sql, args(a))) {
            while (c.moveToNext()) {
                obj_rpt_profit p = new obj_rpt_profit();
                p.fid = integer(c, "fid", 0);
                p.fnum = strOr(c, "fnum", "");
                p.date = str(c, "fdate");
                p.customerId = integer(c, "cid", -1);
                p.sud = Math.round(dbl(c, "sud"));
                // The invoice's general discount comes off the discounted profit only: with a
                // discount of 100, 300 becomes 200.
                p.sudWdscnt = Math.round(dbl(c, "sudw") - dbl(c, "fdiscount"));
                if (p.customerId != -1) {
                    if (!names.containsKey(p.customerId)) {
                        obj_customer cu = getCustomer(p.customerId);
                        names.put(p.customerId, cu == null ? null : cu.showName);
                    }
                    p.customerName = names.get(p.customerId);
                }
                list.add(p);
            }
        }
        return list;
    }

    // =========================================================================================
    // Tables and migrations
    // =========================================================================================

    /**
     * The tables (T), indexes (I) and views (V) of the database as Room defines them (schema
     * 50), word for word, so tables made or rebuilt here pass Room's checks.
     */
    private static final String[][] SCHEMA = {
            {"T", "tb_notes", "CREATE TABLE IF NOT EXISTS `tb_notes` (`n_id` INTEGER PRIMARY KEY AUTOINCREMENT, `n_icon_color` INTEGER, `n_isdone` INTEGER, `n_title` TEXT "
                    + "NOT NULL, `n_txt` TEXT, `n_showdate` TEXT, `n_adddate` TEXT, `n_icon_name` TEXT, `n_customer_id` INTEGER)"},
            {"T", "tb_note_tags", "CREATE TABLE IF NOT EXISTS `tb_note_tags` (`nt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `nt_name` TEXT NOT NULL, `nt_icon` TEXT, `nt_color` IN"
                    + "TEGER)"},
            {"T", "tb_rl_note_tag", "CREATE TABLE IF NOT EXISTS `tb_rl_note_tag` (`rlnt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rlnt_tag_id` INTEGER NOT NULL, `rlnt_note_id` INT"
                    + "EGER NOT NULL)"},
            {"T", "tb_loan", "CREATE TABLE IF NOT EXISTS `tb_loan` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `loan_type` TEXT NOT NULL, `loan_reciveDate` TEXT NOT NUL"
                    + "L, `loan_lenderType` INTEGER NOT NULL, `loan_lender` TEXT NOT NULL, `loan_card_id` INTEGER, `loan_desc` TEXT, `loan_recive_amount` TEXT NOT "
                    + "NULL DEFAULT '0', `loan_cat_id` INTEGER NOT NULL DEFAULT 1)"},
            {"T", "tb_installment", "CREATE TABLE IF NOT EXISTS `tb_installment` (`Installment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `installment_number` INTEGER NOT NULL, `Ins"
                    + "tallment_payDate` TEXT, `Installment_maturityDate` TEXT NOT NULL, `Installment_amount` TEXT NOT NULL, `Installment_paystatus` INTEGER NOT NU"
                    + "LL DEFAULT 0, `Installment_desc` TEXT, `installment_loadID` INTEGER NOT NULL, `Installment_payedCard_id` INTEGER NOT NULL DEFAULT -1, `Insta"
                    + "llment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `Installment_catID` INTEGER NOT NULL DEFAULT 1)"},
            {"T", "tb_bank_sms_number", "CREATE TABLE IF NOT EXISTS `tb_bank_sms_number` (`bn_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bn_number` TEXT NOT NULL, `bn_name` TE"
                    + "XT NOT NULL)"},
            {"T", "tb_banksms", "CREATE TABLE IF NOT EXISTS `tb_banksms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `time` TEXT, `trans_type` TEXT DEFAUL"
                    + "T '+', `price` TEXT, `bank_name` TEXT, `msg_txt` TEXT, `msg_timestamp` INTEGER, `msg_delete_at` INTEGER)"},
            {"T", "tb_creditcard", "CREATE TABLE IF NOT EXISTS `tb_creditcard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `card_number` TEXT NOT NU"
                    + "LL, `cvv2` INTEGER NOT NULL, `expire_date` TEXT, `pass` TEXT, `accountnumber` TEXT, `frstSharj` TEXT DEFAULT '0', `haveDasteChk` INTEGER NOT"
                    + " NULL DEFAULT 1, `shaba` TEXT, `bankName` TEXT NOT NULL DEFAULT '\u062f\u06cc\u06af\u0631', `cardOrder` INTEGER NOT NULL DEFAULT 0)"},
            {"T", "tb_cat", "CREATE TABLE IF NOT EXISTS `tb_cat` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_name` TEXT NOT NULL, `category_forC"
                    + "osts` INTEGER NOT NULL DEFAULT 1, `category_forIncoms` INTEGER NOT NULL DEFAULT 1, `category_fatherCatID` INTEGER NOT NULL DEFAULT 1, `categ"
                    + "ory_icon_name` TEXT, `category_icon_color` INTEGER, `category_catOrder` INTEGER NOT NULL DEFAULT 0)"},
            {"T", "tb_personal_loan", "CREATE TABLE IF NOT EXISTS `tb_personal_loan` (`ploan_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ploan_give_loan` INTEGER NOT NULL, `ploan_type"
                    + "` TEXT NOT NULL, `ploan_value` TEXT NOT NULL, `ploan_img_adrs` TEXT, `ploan_from_type` INTEGER NOT NULL DEFAULT 0, `ploan_from_to` TEXT NOT "
                    + "NULL, `ploan_date` TEXT NOT NULL, `ploan_return_date` TEXT, `ploan_return_status` INTEGER, `ploan_desc` TEXT, `ploan_calculateAstrans` INTEG"
                    + "ER NOT NULL DEFAULT 0, `ploan_catID` INTEGER NOT NULL DEFAULT 1, `ploan_payedCard_id` INTEGER NOT NULL DEFAULT -1)"},
            {"T", "tb_ploan_installment", "CREATE TABLE IF NOT EXISTS `tb_ploan_installment` (`PInstallment_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PInstallment_payDate` TEXT NOT NULL"
                    + ", `PInstallment_amount` TEXT NOT NULL, `PInstallment_desc` TEXT, `PInstallment_ploanID` INTEGER NOT NULL, `PInstallment_payedCard_id` INTEGE"
                    + "R NOT NULL DEFAULT -1, `PInstallment_calculateAstrans` INTEGER NOT NULL DEFAULT 0, `PInstallment_catID` INTEGER NOT NULL DEFAULT 1)"},
            {"T", "tb_budget", "CREATE TABLE IF NOT EXISTS `tb_budget` (`bdgt_id` INTEGER PRIMARY KEY AUTOINCREMENT, `bdgt_cat_id` INTEGER NOT NULL DEFAULT 1, `bdgt_card_id"
                    + "` INTEGER NOT NULL DEFAULT -1, `bdgt_amount` TEXT NOT NULL DEFAULT '0', `bdgt_mode` INTEGER NOT NULL, `bdgt_desc` TEXT, `bdgt_from_date` TEX"
                    + "T, `bdgt_to_date` TEXT, `bdgt_is_archive` INTEGER NOT NULL DEFAULT 0, `bdgt_is_fav` INTEGER NOT NULL DEFAULT 0)"},
            {"T", "tb_revice", "CREATE TABLE IF NOT EXISTS `tb_revice` (`rcv_id` INTEGER PRIMARY KEY AUTOINCREMENT, `rcv_type` INTEGER NOT NULL DEFAULT 1, `rcv_invoice_id` "
                    + "INTEGER NOT NULL DEFAULT -1, `rcv_status` INTEGER NOT NULL DEFAULT 0, `rcv_is_recive` INTEGER NOT NULL DEFAULT 1, `rcv_check_number` TEXT NO"
                    + "T NULL DEFAULT '', `rcv_added_date` TEXT NOT NULL, `rcv_added_time` TEXT NOT NULL DEFAULT '00:00', `rcv_rec_check_date` TEXT NOT NULL, `rcv_"
                    + "rec_check_time` TEXT NOT NULL DEFAULT '00:00', `rcv_desc` TEXT, `rcv_price` TEXT NOT NULL, `rcv_card_id` INTEGER NOT NULL DEFAULT 1, `rcv_ca"
                    + "t_id` INTEGER NOT NULL DEFAULT 1, `rcv_customer_id` TEXT)"},
            {"I", "tb_revice", "CREATE INDEX IF NOT EXISTS `index_tb_revice_rcv_invoice_id` ON `tb_revice` (`rcv_invoice_id`)"},
            {"T", "tb_transaction", "CREATE TABLE IF NOT EXISTS `tb_transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `card_id` INTEGER NOT NULL, `cat_id` INTEGER NOT NULL D"
                    + "EFAULT 1, `price` TEXT NOT NULL, `desc` TEXT, `trans_type` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL)"},
            {"T", "tb_factor", "CREATE TABLE IF NOT EXISTS `tb_factor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `customer_id` INTEGER NOT NULL DEFAULT -1, `customer_name` T"
                    + "EXT, `date` TEXT NOT NULL, `desc` TEXT, `extra` TEXT, `beyane` TEXT DEFAULT '0', `transportCost` TEXT DEFAULT '0', `Maliat` TEXT DEFAULT '0'"
                    + ", `discount` TEXT DEFAULT '0', `bedehkar` TEXT DEFAULT '0', `pay_status` INTEGER DEFAULT 0, `pay_type` INTEGER DEFAULT -1, `isInvoice` INTEG"
                    + "ER DEFAULT 0, `invoiceTime` TEXT DEFAULT '0', `isSell_factor` INTEGER DEFAULT 1, `factor_number` TEXT, `time` TEXT DEFAULT '00:00', `visitor"
                    + "_id` INTEGER DEFAULT 0)"},
            {"T", "tb_factor_row", "CREATE TABLE IF NOT EXISTS `tb_factor_row` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `factor_id` INTEGER NOT NULL, `metraj` TEXT NOT NULL, `v"
                    + "ahed` TEXT NOT NULL, `vahed_price` TEXT NOT NULL, `title` TEXT NOT NULL, `extra` TEXT, `product_id` INTEGER NOT NULL DEFAULT -1, `Is_returne"
                    + "d` INTEGER NOT NULL DEFAULT 0, `cal_in_Inventory` INTEGER NOT NULL DEFAULT 0, `vahed_price_w_takhfif` TEXT NOT NULL, `equivalentOrgUnit` TEX"
                    + "T NOT NULL, `desc` TEXT)"},
            {"T", "invoices", "CREATE TABLE IF NOT EXISTS `invoices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_draft` INTEGER NOT NULL DEFAULT 0, `financial_ye"
                    + "ar_id` INTEGER, `invoice_type` INTEGER NOT NULL, `person_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `descri"
                    + "ption` TEXT, `total_price` TEXT NOT NULL, `discount` TEXT NOT NULL, `discount_unit_total` TEXT NOT NULL, `transport` TEXT NOT NULL, `tax` TE"
                    + "XT NOT NULL, `total_count` TEXT NOT NULL, `payable` TEXT NOT NULL, `payable_remaining` TEXT NOT NULL, `record_at` TEXT, `voucher_id` INTEGER"
                    + ", `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, `deleted_at` TEXT, `person_name` TEXT, `visitor_id` INTEGER)"},
            {"T", "invoice_items", "CREATE TABLE IF NOT EXISTS `invoice_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ie_id` INTEGER, `invoice_id` INTEGER NOT NULL,"
                    + " `product_id` INTEGER, `product_name` TEXT NOT NULL, `price` TEXT NOT NULL, `price_sum` TEXT NOT NULL, `coefficient` REAL NOT NULL, `count` "
                    + "TEXT NOT NULL, `discount` TEXT NOT NULL, `discount_sum` TEXT NOT NULL, `description` TEXT, `unit_id` INTEGER, `unit_name` TEXT NOT NULL, `su"
                    + "b_unit_id` INTEGER, `sub_unit_name` TEXT, `stock_apply` INTEGER NOT NULL DEFAULT 0, `is_trash` INTEGER NOT NULL DEFAULT 0, `tax` TEXT, `tax_"
                    + "percent` REAL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `sort` INTEGER, `weight` REAL, `unit_price_w_discount` TEXT NOT NULL"
                    + ")"},
            {"I", "invoice_items", "CREATE INDEX IF NOT EXISTS `index_invoice_items_invoice_id` ON `invoice_items` (`invoice_id`)"},
            {"T", "tb_inout_prd", "CREATE TABLE IF NOT EXISTS `tb_inout_prd` (`inout_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inout_prd_id` INTEGER NOT NULL, `inout_am"
                    + "ount` TEXT NOT NULL, `inout_is_input` INTEGER NOT NULL, `inout_desc` TEXT, `inout_date` TEXT NOT NULL, `inout_time` TEXT NOT NULL)"},
            {"T", "tb_customer", "CREATE TABLE IF NOT EXISTS `tb_customer` (`c_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subscriptCode` TEXT, `name` TEXT, `father` TEXT, `meliC"
                    + "ode` TEXT, `adrs1` TEXT, `adrs2` TEXT, `tel1` TEXT, `tel2` TEXT, `fax` TEXT, `mail` TEXT, `birthDate` TEXT, `accountnumber` TEXT, `economicn"
                    + "umbers` TEXT, `registrationnumber` TEXT, `showName` TEXT, `jobTitle` TEXT, `shopName` TEXT, `loc1` TEXT, `loc2` TEXT, `isBuyer` INTEGER DEFA"
                    + "ULT 1, `isSeller` INTEGER DEFAULT 1, `isVisitor` INTEGER DEFAULT 0, `frst_cash` TEXT DEFAULT '0', `website` TEXT, `picAdrs` TEXT)"},
            {"T", "tb_prd_price", "CREATE TABLE IF NOT EXISTS `tb_prd_price` (`price_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `price_prd_id` INTEGER NOT NULL, `price_pr"
                    + "ice` TEXT NOT NULL DEFAULT '0', `price_type` TEXT NOT NULL, `price_level` INTEGER NOT NULL DEFAULT 1, `price_def_discount` TEXT NOT NULL DEF"
                    + "AULT '0')"},
            {"T", "tb_product", "CREATE TABLE IF NOT EXISTS `tb_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `img_adrs` TEXT, `desc` TEXT"
                    + ", `vahed` TEXT NOT NULL, `pcat_id` INTEGER NOT NULL DEFAULT -1, `frst_Inventory` INTEGER NOT NULL DEFAULT 0, `barcode` TEXT, `LessInventory`"
                    + " INTEGER NOT NULL DEFAULT 0, `shortcode` TEXT, `secondaryUnit` TEXT, `secUnitEquivalentOrgUnit` TEXT, `p_type` INTEGER NOT NULL DEFAULT 1)"},
            {"T", "tb_product_cat", "CREATE TABLE IF NOT EXISTS `tb_product_cat` (`pcat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pcat_name` TEXT NOT NULL, `pcat_icon` TE"
                    + "XT NOT NULL DEFAULT 'ic_prds', `pcat_color` INTEGER NOT NULL DEFAULT -11125120)"},
            {"T", "tb_units", "CREATE TABLE IF NOT EXISTS `tb_units` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sort` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `isd"
                    + "ef` INTEGER NOT NULL DEFAULT 0, `extra` TEXT)"},
            {"V", "view_all_trans", "CREATE VIEW IF NOT EXISTS `view_all_trans` AS Select * from (\n       SELECT tb_transaction.id as t_id,time as t_time ,card_id as t_card_id,"
                    + "cat_id as t_cat_id,date as t_start_date,date as t_final_date,       \"trans\" || trans_type  || (CASE WHEN trans_type like \"FROM:%\"  THEN "
                    + "\"+\"  WHEN trans_type like \"TO:%\"  THEN \"-\"   ELSE  \"\" END)  as t_type ,price as t_price,null as t_revice_status,desc as t_desc FROM "
                    + " tb_transaction        UNION ALL\n       select rcv_id as t_id,(CASE WHEN rcv_type==1  THEN rcv_added_time ELSE rcv_rec_check_time END) as t"
                    + "_time,rcv_card_id as t_card_id,rcv_cat_id as t_cat_id,       rcv_added_date as t_start_date,(CASE WHEN rcv_type==1  THEN rcv_added_date ELSE"
                    + " rcv_rec_check_date END) as t_final_date,\"rcv\" || rcv_type || (CASE WHEN rcv_is_recive==1  THEN \"+\" ELSE \"-\" END) as t_type ,rcv_price"
                    + " as t_price,rcv_status as t_revice_status,(CASE WHEN rcv_type=2  THEN \" \u0634\u0645\u0627\u0631\u0647 \u0686\u06a9 : \" || rcv_check_numbe"
                    + "r || \" - \" ELSE \"\" END)  || rcv_desc as t_desc from tb_revice  \n       UNION ALL\n       select  Installment_id as t_id,null as t_time,"
                    + "Installment_payedCard_id  as t_card_id,Installment_catID  as t_cat_id,Installment_maturityDate as t_start_date,       Installment_payDate as"
                    + " t_final_date,\"installment-\" as t_type ,Installment_amount as t_price,null as t_revice_status,\"\u0642\u0633\u0637 \"||installment_number|"
                    + "|\" \u0627\u0632 \"|| loan_type || \" - \" || Installment_desc as t_desc        from tb_installment  INNER JOIN  tb_loan ON loan_id=installm"
                    + "ent_loadID where Installment_calculateAstrans = 1 \n       UNION ALL\n       select  loan_id as t_id,null as t_time,loan_card_id as t_card_i"
                    + "d,loan_cat_id as t_cat_id,        loan_reciveDate as t_start_date,loan_reciveDate as t_final_date ,\"loan+\" as t_type ,       loan_recive_a"
                    + "mount as t_price,null as t_revice_status,       loan_type ||\" - \"|| loan_desc as t_desc from tb_loan where  loan_card_id != 0        UNION"
                    + " ALL\n       select  PInstallment_id as t_id,null as t_time,PInstallment_payedCard_id as t_card_id,PInstallment_catID as t_cat_id,PInstallme"
                    + "nt_payDate as t_start_date,       PInstallment_payDate as t_final_date,\"pinstallment\"|| (CASE WHEN ploan_give_loan=1  THEN \"+\" ELSE \"-\""
                    + " END) as t_type ,PInstallment_amount as t_price,       null as t_revice_status,\"\u0642\u0633\u0637 \u0642\u0631\u0636 - \" || PInstallment_"
                    + "desc as t_desc   from tb_ploan_installment  INNER JOIN  tb_personal_loan ON ploan_id=PInstallment_ploanID  where PInstallment_calculateAstra"
                    + "ns = 1       UNION ALL\n       select  ploan_id as t_id,null as t_time,ploan_payedCard_id  as t_card_id,ploan_catID as t_cat_id,        ploa"
                    + "n_date as t_start_date,ploan_return_date as t_final_date ,\"ploan\"|| (CASE WHEN ploan_give_loan=0  THEN \"+\" ELSE \"-\" END) as t_type ,  "
                    + "     ploan_value as t_price,null as t_revice_status,        \"\u0642\u0631\u0636 - \" || ploan_desc as t_desc from tb_personal_loan  where p"
                    + "loan_calculateAstrans = 1         ) ORDER BY t_final_date DESC,t_time DESC"},
            {"V", "view_invoice_with_remain", "CREATE VIEW IF NOT EXISTS `view_invoice_with_remain` AS Select f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalen"
                    + "tOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) "
                    + "sum, -ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive from tb_factor f"},
    };

    /** Runs SQL on a framework SQLiteDatabase or on Room's SupportSQLiteDatabase. */
    private static final class Sql {
        /**
         * Exactly one of fw and sup is set, and every method tests fw first.
         */
        private final SQLiteDatabase fw;
        private final SupportSQLiteDatabase sup;

        Sql(SQLiteDatabase fw) {
            this.fw = fw;
            this.sup = null;
        }

        Sql(SupportSQLiteDatabase sup) {
            this.fw = null;
            this.sup = sup;
        }

        static Sql of(SQLiteDatabase fw, SupportSQLiteDatabase sup) {
            // When both are given, the framework handle is used.
            if (fw != null) return new Sql(fw);
            if (sup != null) return new Sql(sup);
            throw new IllegalArgumentException("no database given");
        }

        void exec(String sql) {
            if (fw != null) fw.execSQL(sql);
            else sup.execSQL(sql);
        }

        void exec(String sql, Object[] args) {
            if (fw != null) fw.execSQL(sql, args);
            else sup.execSQL(sql, args);
        }

        Cursor query(String sql, String... args) {
            if (fw != null) return fw.rawQuery(sql, args);
            // Room's query takes its bind values as an Object array; null args becomes an empty
            // array.
            return sup.query(sql, args == null ? new Object[0] : args);
        }
    }

    private static String ddl(String table) {
        // Only table entries are searched; an unknown name throws, so a misspelt table in a
        // migration list fails at once instead of being skipped.
        for (String[] s : SCHEMA) if (s[0].equals("T") && s[1].equals(table)) return s[2];
        throw new IllegalArgumentException("unknown table " + table);
    }

    private static boolean exists(Sql sql, String type, String name) {
        // type is "table" or "view", and the name is bound, not pasted.
        try (Cursor c = sql.query("SELECT count(*) FROM sqlite_master WHERE type = ? AND name = ?", type, name)) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static void createIndexes(Sql sql, String table) {
        // Runs the table's index entries; they use IF NOT EXISTS, so running them again changes
        // nothing.
        for (String[] s : SCHEMA) if (s[0].equals("I") && s[1].equals(table)) sql.exec(s[2]);
    }

    /** Makes every missing table, index and view (views that cannot be made yet are skipped). */
    private static void ensureSchema(Sql sql) {
        // Statements run in array order, tables before the views that read them, and a failure is
        // logged and skipped so the rest still run. IF NOT EXISTS leaves existing objects as they
        // are, so changing an existing table's columns is left to the migrations.
        for (String[] s : SCHEMA) {
            try {
                sql.exec(s[2]);
            } catch (RuntimeException e) {
                Log.w(TAG, "schema: " + s[1] + ": " + e.getMessage());
            }
        }
    }

    private static void dropViews(Sql sql) {
        // The views are dropped so the tables under them can be dropped and renamed; createViews
        // makes them again.
        for (String[] s : SCHEMA) if (s[0].equals("V")) sql.exec("DROP VIEW IF EXISTS `" + s[1] + "`");
    }

    private static void createViews(Sql sql) {
        // A view that fails, for instance because a table it reads is absent, is logged and left
        // out.
        for (String[] s : SCHEMA) {
            if (!s[0].equals("V")) continue;
            try {
                sql.exec(s[2]);
            } catch (RuntimeException e) {
                Log.w(TAG, "view " + s[1] + ": " + e.getMessage());
            }
        }
    }

    /** Column name, declared type, NOT NULL, default (SQL text or null), primary key position. */
    private static final class Col {
        String name, type, dflt;
        boolean notNull;
        int pk;
    }

    private static List<Col> columns(Sql sql, String table) {
        List<Col> cols = new ArrayList<>();
        try (Cursor c = sql.query("PRAGMA table_info(`" + table + "`)")) {
            while (c.moveToNext()) {
                Col col = new Col();
                col.name = c.getString(c.getColumnIndexOrThrow("name"));
                col.type = c.getString(c.getColumnIndexOrThrow("type"));
                col.notNull = c.getInt(c.getColumnIndexOrThrow("notnull")) != 0;
                int d = c.getColumnIndexOrThrow("dflt_value");
                col.dflt = c.isNull(d) ? null : c.getString(d);
                col.pk = c.getInt(c.getColumnIndexOrThrow("pk"));
                cols.add(col);
            }
        }
        return cols;
    }

    private static String normalizeSql(String s) {
        // Example: the stored CREATE TABLE "t" (a INTEGER) and our CREATE TABLE IF NOT EXISTS `t`
        // (`a` INTEGER) both become createtablet(ainteger), so only real differences in definition
        // lead to a rebuild. The clause is removed because SQLite does not keep IF NOT EXISTS in
        // the statement text it stores.
        return s == null ? "" : s.replace("IF NOT EXISTS ", "").replaceAll("[`\"\\s]", "").toLowerCase(Locale.ENGLISH);
    }

    /**
     * Brings a table to Room's definition. A missing table is made; a table that differs is made
     * anew under a temporary name, every column the two share is copied (a NULL in a column that
     * may not be NULL becomes its default, or '' / 0), then the old table is dropped and the new
     * one renamed. Views must be dropped before.
     */
    private static void rebuildTable(Sql sql, String table) {
        String ddl = ddl(table);
        // No table yet: it and its indexes are made, and there is nothing to copy.
        if (!exists(sql, "table", table)) {
            sql.exec(ddl);
            createIndexes(sql, table);
            return;
        }
        String current = null;
        try (Cursor c = sql.query("SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?", table)) {
            if (c.moveToFirst()) current = c.getString(0);
        }
        // The definition is the same apart from quoting, spacing and case, so only the indexes are
        // ensured.
        if (normalizeSql(current).equals(normalizeSql(ddl))) {
            createIndexes(sql, table);
            return;
        }
        String tmp = table + "_rebuild";
        // A leftover copy from an interrupted run is dropped first.
        sql.exec("DROP TABLE IF EXISTS `" + tmp + "`");
        // Only the opening of the statement is renamed, so the definition must begin exactly with
        // CREATE TABLE IF NOT EXISTS and the backquoted name.
        sql.exec(ddl.replace("CREATE TABLE IF NOT EXISTS `" + table + "`", "CREATE TABLE `" + tmp + "`"));
        Map<String, Col> old = new HashMap<>();
        // Keys are lower-cased because SQLite column names are case-insensitive.
        for (Col c : columns(sql, table)) old.put(c.name.toLowerCase(Locale.ENGLISH), c);
        StringBuilder names = new StringBuilder(), values = new StringBuilder();
        for (Col n : columns(sql, tmp)) {
            Col o = old.get(n.name.toLowerCase(Locale.ENGLISH));
            String expr;
            // A shared column is copied, with NOT NULL non-key columns wrapped in COALESCE with
            // fallback, e.g. a NULL rcv_card_id becomes 1 and a NULL rcv_price becomes ''. A new
            // NOT NULL column without a default gets fallback, and other new columns are left to
            // their default. Key columns are copied unchanged, so ids stay the same.
            if (o != null) {
                expr = "`" + o.name + "`";
                if (n.notNull && n.pk == 0) expr = "COALESCE(" + expr + ", " + fallback(n) + ")";
            } else if (n.notNull && n.dflt == null && n.pk == 0) {
                expr = fallback(n);
            } else continue;
            if (names.length() > 0) {
                names.append(", ");
                values.append(", ");
            }
            names.append("`").append(n.name).append("`");
            values.append(expr);
        }
        // With no column to copy, the insert is skipped and the new table starts empty.
        if (names.length() > 0)
            sql.exec("INSERT INTO `" + tmp + "` (" + names + ") SELECT " + values + " FROM `" + table + "`");
        // The old table is dropped before the rename so the new one can take its name; its indexes
        // go with it and are made again below.
        sql.exec("DROP TABLE `" + table + "`");
        sql.exec("ALTER TABLE `" + tmp + "` RENAME TO `" + table + "`");
        createIndexes(sql, table);
    }

    private static String fallback(Col c) {
        if (c.dflt != null) return c.dflt;
        return c.type != null && c.type.toUpperCase(Locale.ENGLISH).contains("TEXT") ? "''" : "0";
    }

    /** Adds the columns of Room's definition a table lacks (as ALTER TABLE allows: with their default). */
    private static void addMissingColumns(Sql sql, String table) {
        Map<String, Col> have = new HashMap<>();
        for (Col c : columns(sql, table)) have.put(c.name.toLowerCase(Locale.ENGLISH), c);
        String tmp = table + "_cols";
        sql.exec("DROP TABLE IF EXISTS `" + tmp + "`");
        sql.exec(ddl(table).replace("CREATE TABLE IF NOT EXISTS `" + table + "`", "CREATE TABLE `" + tmp + "`"));
        for (Col n : columns(sql, tmp)) {
            // Present columns and key columns are skipped, since SQLite's ALTER TABLE cannot add a
            // primary key column.
            if (have.containsKey(n.name.toLowerCase(Locale.ENGLISH)) || n.pk > 0) continue;
            // ADD COLUMN gets only a type and a default, not NOT NULL; a NOT NULL column without a
            // default gets fallback as its default, so existing rows read a value.
            String dflt = n.dflt != null ? n.dflt : (n.notNull ? fallback(n) : null);
            sql.exec("ALTER TABLE `" + table + "` ADD COLUMN `" + n.name + "` " + (n.type == null ? "" : n.type)
                    + (dflt == null ? "" : " DEFAULT " + dflt));
        }
        sql.exec("DROP TABLE `" + tmp + "`");
    }

    /** Tables of the older layer, present before Room. */
    private static final String[] LEGACY_TABLES = {"tb_creditcard", "tb_cat", "tb_transaction", "tb_revice", "tb_customer", "tb_factor",
            "tb_factor_row", "tb_product", "tb_prd_price", "tb_product_cat", "tb_units", "tb_inout_prd", "tb_loan", "tb_installment",
            "tb_personal_loan", "tb_ploan_installment", "tb_notes", "tb_banksms"};

    /** Tables Room took over at schema 42. */
    private static final String[] ROOM_42_TABLES = {"tb_notes", "tb_note_tags", "tb_rl_note_tag", "tb_loan", "tb_installment",
            "tb_creditcard", "tb_cat", "tb_personal_loan", "tb_ploan_installment", "tb_customer"};

    /**
     * Brings a file older than schema 41 to it: the older layer's tables are made when missing and
     * get the columns later versions read (with their defaults).
     */
    public static void migrateTo41(SQLiteDatabase db, int oldVersion) {
        Sql sql = new Sql(db);
        // Works only on the framework handle.
        Log.i(TAG, "migrating " + oldVersion + " -> 41");
        // The views are dropped and not made again here; createViews in a later step, or
        // ensureSchema on a later first open, makes them.
        dropViews(sql);
        for (String t : LEGACY_TABLES) {
            // Existing tables only gain columns, while absent ones are created from Room's
            // definition.
            if (exists(sql, "table", t)) addMissingColumns(sql, t);
            else sql.exec(ddl(t));
        }
    }

    private static void rebuildAll(Sql sql, String... tables) {
        // The views go first, then each table is rebuilt to Room's definition, then the views are
        // made again from SCHEMA.
        dropViews(sql);
        for (String t : tables) rebuildTable(sql, t);
        createViews(sql);
    }

    /** Schema 41 to 42: Room's notes, loans, cards, categories and customers tables. */
    public static void migrate41_42(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        // Either handle may be given; Sql.of throws when both are null.
        rebuildAll(Sql.of(db, sdb), ROOM_42_TABLES);
    }

    /** Schema 42 to 43 (and the budgets table of 44, which the raw path does not run separately). */
    public static void migrate42_43(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        rebuildAll(Sql.of(db, sdb), "tb_budget");
    }

    /** Schema 44 to 45: receipts and transactions move to Room, with the all-transactions view. */
    public static void migrate44_45(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        rebuildAll(Sql.of(db, sdb), "tb_budget", "tb_revice", "tb_transaction");
    }

    /** Schema 45 to 46: bank messages. */
    public static void migrate45_46(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        rebuildAll(Sql.of(db, sdb), "tb_banksms");
    }

    /** Schema 46 to 47: bank numbers, invoices, products, stock entries and units move to Room. */
    public static void migrate46_47(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        rebuildAll(Sql.of(db, sdb), "tb_bank_sms_number", "tb_factor", "tb_factor_row", "tb_inout_prd", "tb_prd_price",
                "tb_product", "tb_product_cat", "tb_units");
    }

    /** Schema 47 to 48: bank messages get their time stamp and deletion time. */
    public static void migrate47_48(SQLiteDatabase db, SupportSQLiteDatabase sdb) {
        rebuildAll(Sql.of(db, sdb), "tb_banksms");
    }

    /** Schema 48 to 50: the invoices and invoice_items tables, filled from the older invoices. */
    public static void migrate48_50(SupportSQLiteDatabase sdb, Context context) {
        // Runs on Room's handle.
        migrateInvoicesV2(new Sql(sdb));
    }

    /** Schema 49 to 50: as migrate48_50; invoices already copied are not copied again. */
    public static void migrate49_50(SupportSQLiteDatabase sdb, Context context) {
        migrateInvoicesV2(new Sql(sdb));
    }

    /** A number as text: whole numbers without ".0". */
    private static String numText(String expr) {
        // Example: 2 × 1500 gives 3000.0, which is written "3000", while 2.5 stays "2.5"; the
        // expression text appears four times in the result and is evaluated more than once.
        return "(CASE WHEN (" + expr + ") = CAST((" + expr + ") AS INTEGER) THEN CAST(CAST((" + expr + ") AS INTEGER) AS TEXT)"
                + " ELSE CAST((" + expr + ") AS TEXT) END)";
    }

    /**
     * Copies every invoice of tb_factor not yet in invoices (same id, so receipts keep pointing at
     * it) with its rows. Amounts: total = Σ amount × unit price; row discounts = Σ amount × (unit
     * price - discounted price); payable = total - row discounts - discount + transport + tax;
     * remaining = payable - receipts. pay_status becomes the category (settled 2, debtor 3,
     * creditor 4) and isInvoice the draft state (1 pro-forma, 2 cancelled).
     */
    private static void migrateInvoicesV2(Sql sql) {
        // The five tables are brought to Room's definition before any copy, so every column the
        // INSERTs name exists.
        dropViews(sql);
        rebuildTable(sql, "tb_factor");
        rebuildTable(sql, "tb_factor_row");
        rebuildTable(sql, "tb_revice");
        rebuildTable(sql, "invoices");
        rebuildTable(sql, "invoice_items");
        // One timestamp serves as both created_at and updated_at for every copied row.
        String now = nowStamp();
        String eq = "CAST(r.equivalentOrgUnit AS REAL)", pr = "CAST(r.vahed_price AS REAL)", pw = "CAST(r.vahed_price_w_takhfif AS REAL)";
        // Items must be copied before their invoices: once an invoice is in invoices, pending no
        // longer lists it, so doing the invoice insert first would leave its items behind.
        String pending = "SELECT id FROM tb_factor WHERE id NOT IN (SELECT id FROM invoices)";
        // Per item: price_sum = count × unit price, discount = unit price − discounted price, and
        // discount_sum = count × that, e.g. 2 × 1000 at 900 gives "2000", "100" and "200". A
        // product_id of 0 or less becomes NULL, sort keeps the old row id, stock_apply takes
        // cal_in_Inventory and is_trash takes Is_returned.
        sql.exec("INSERT INTO invoice_items (invoice_id, product_id, product_name, price, price_sum, coefficient, count, discount, discount_sum,"
                + " description, unit_name, stock_apply, is_trash, created_at, updated_at, sort, unit_price_w_discount)"
                + " SELECT r.factor_id, (CASE WHEN r.product_id > 0 THEN r.product_id ELSE NULL END), r.title, r.vahed_price, "
                + numText(eq + " * " + pr) + ", " + eq + ", r.metraj, " + numText(pr + " - " + pw) + ", " + numText(eq + " * (" + pr + " - " + pw + ")")
                + ", r.desc, r.vahed, r.cal_in_Inventory, r.Is_returned, ?, ?, r.id, r.vahed_price_w_takhfif"
                + " FROM tb_factor_row r WHERE r.factor_id IN (" + pending + ")", new Object[]{now, now});
        String total = "ifnull(rs.total,0)", dunit = "ifnull(rs.dunit,0)";
        // rs sums the rows of every invoice in one pass, and the LEFT JOIN gives invoices without
        // rows 0.
        String costs = "ifnull(CAST(f.transportCost AS REAL),0) + ifnull(CAST(f.Maliat AS REAL),0) - ifnull(CAST(f.discount AS REAL),0)";
        String payable = "(" + total + " - " + dunit + " + " + costs + ")";
        String received = "ifnull((SELECT sum(CAST(rcv_price AS REAL)) FROM tb_revice WHERE rcv_invoice_id = f.id),0)";
        // Example: total 2000, row discounts 200, transport 50, tax 0 and discount 100 give
        // payable 1750; with 700 received, 1050 remains. Every receipt counts here whatever its
        // cheque status. Sell maps to invoice_type 1 and buy to 2, a missing number becomes the id
        // as text, and record_at joins date and time.
        sql.exec("INSERT INTO invoices (id, is_draft, invoice_type, person_id, category_id, code, description, total_price, discount,"
                + " discount_unit_total, transport, tax, total_count, payable, payable_remaining, record_at, created_at, updated_at,"
                + " person_name, visitor_id)"
                + " SELECT f.id, ifnull(f.isInvoice,0), (CASE WHEN f.isSell_factor = 1 THEN 1 ELSE 2 END), ifnull(f.customer_id,-1),"
                + " (CASE ifnull(f.pay_status,0) WHEN 1 THEN 3 WHEN 2 THEN 4 ELSE 2 END), ifnull(f.factor_number, CAST(f.id AS TEXT)),"
                + " f.desc, " + numText(total) + ", ifnull(f.discount,'0'), " + numText(dunit) + ", ifnull(f.transportCost,'0'),"
                + " ifnull(f.Maliat,'0'), " + numText("ifnull(rs.cnt,0)") + ", " + numText(payable) + ", " + numText(payable + " - " + received) + ","
                + " f.date || ' ' || ifnull(f.time,'00:00'), ?, ?, f.customer_name, f.visitor_id"
                + " FROM tb_factor f LEFT JOIN (SELECT r.factor_id AS fid, sum(" + eq + " * " + pr + ") AS total, sum(" + eq + " * (" + pr + " - " + pw + ")) AS dunit,"
                + " sum(" + eq + ") AS cnt FROM tb_factor_row r GROUP BY r.factor_id) rs ON rs.fid = f.id"
                + " WHERE f.id NOT IN (SELECT id FROM invoices)", new Object[]{now, now});
        // The views come back once both tables are filled.
        createViews(sql);
    }
}
