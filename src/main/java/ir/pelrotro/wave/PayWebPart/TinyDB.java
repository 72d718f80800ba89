package ir.pelrotro.wave.PayWebPart;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.pelrotro.wave.PayWebPart.obj_adapter.obj_user_Plan;
import ir.pelrotro.wave.compose.api.model.CurrentPlan;

/**
 * Small key/value store over the app's default SharedPreferences. Strings come back as "" when
 * absent; lists of strings are kept joined with a separator that text never contains; objects
 * are kept as Gson JSON.
 * <p>
 * Keys of the account session: "twk23n" (token), "m98l" (mobile number), "jUser" (user object),
 * "buditms" (plans bought, older list of obj_user_Plan) and "buditmv2" (plans bought, list of
 * CurrentPlan).
 */
public class TinyDB {
    public static final String KEY_TOKEN = "twk23n";
    public static final String KEY_MOBILE = "m98l";
    public static final String KEY_USER = "jUser";
    public static final String KEY_USER_PLANS = "buditms";
    public static final String KEY_USER_PLANS_V2 = "buditmv2";

    /** Separator of list items; a control character that typed text does not hold. */
    private static final String LIST_SEPARATOR = "\u241E\u001E";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        // Falls back to the given context when getApplicationContext() returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This is the file name and mode PreferenceManager.getDefaultSharedPreferences uses, so
        // both see the same values.
        preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- plain values

    public String getString(String key) {
        // An absent key and a stored "" read the same. A key holding a non-string value throws
        // ClassCastException.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        checkForNullKey(key);
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        checkForNullKey(key);
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        checkForNullKey(key);
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        checkForNullKey(key);
        preferences.edit().putBoolean(key, value).apply();
    }

    public double getDouble(String key, double defaultValue) {
        // SharedPreferences has no double type, so doubles are kept as text. A missing, empty or
        // unparsable value gives defaultValue.
        String s = getString(key);
        try {
            return s.isEmpty() ? defaultValue : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void putDouble(String key, double value) {
        // String.valueOf round-trips exactly, e.g. 0.1 is stored as "0.1" and parses back to the
        // same double.
        putString(key, String.valueOf(value));
    }

    // ---------------------------------------------------------------- lists

    /** The stored list, or an empty list. The result is a new list the caller may change. */
    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        if (joined == null || joined.isEmpty()) return new ArrayList<>();
        // Limit -1 keeps trailing empty items, so ["a", ""] round-trips. A stored [""] joins to ""
        // and reads back as an empty list.
        return new ArrayList<>(Arrays.asList(joined.split(LIST_SEPARATOR, -1)));
    }

    public void putListString(String key, ArrayList<String> list) {
        checkForNullKey(key);
        // A null list is stored as "" and reads back empty. An item containing the separator would
        // split into two on reading.
        preferences.edit().putString(key, list == null ? "" : TextUtils.join(LIST_SEPARATOR, list)).apply();
    }

    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> result = new ArrayList<>();
        for (String s : getListString(key)) {
            try {
                // Items that are not integers are dropped, so the result may be shorter than what
                // was stored.
                result.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public void putListInt(String key, ArrayList<Integer> list) {
        ArrayList<String> s = new ArrayList<>();
        // A null element is stored as "null" and dropped by getListInt.
        if (list != null) for (Integer i : list) s.add(String.valueOf(i));
        putListString(key, s);
    }

    // ---------------------------------------------------------------- objects (Gson)

    /** The stored object, or null when nothing (or JSON null) is stored or it does not parse. */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        // putObject(null) stores Gson's "null", which reads back here as null.
        if (json == null || json.isEmpty() || json.equals("null")) return null;
        try {
            // Malformed JSON gives null instead of throwing.
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void putObject(String key, Object obj) {
        checkForNullKey(key);
        putString(key, gson.toJson(obj));
    }

    /**
     * Same empty, "null" and malformed handling as getObject, but the result is an empty list
     * instead of null.
     */
    private <T> ArrayList<T> getList(String key, Type type) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty() || json.equals("null")) return new ArrayList<>();
        try {
            ArrayList<T> list = gson.fromJson(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    // ---------------------------------------------------------------- the user's plans

    /** The plans kept by the older plan service ("buditms"); empty when none. */
    public ArrayList<obj_user_Plan> getListUserPlans() {
        return getList(KEY_USER_PLANS, new TypeToken<ArrayList<obj_user_Plan>>() {
        }.getType());
    }

    public void putListUserPlans(ArrayList<obj_user_Plan> plans) {
        putString(KEY_USER_PLANS, gson.toJson(plans));
    }

    /** The plans the current server reports ("buditmv2"); empty when none. */
    public ArrayList<CurrentPlan> getListCurrentPlans() {
        return getList(KEY_USER_PLANS_V2, new TypeToken<ArrayList<CurrentPlan>>() {
        }.getType());
    }

    /**
     * This overloads the older putListUserPlans by parameter type but writes the v2 key. A
     * List<CurrentPlan> lands here; an ArrayList<obj_user_Plan> goes to the other.
     */
    public void putListUserPlans(List<CurrentPlan> plans) {
        putString(KEY_USER_PLANS_V2, gson.toJson(plans));
    }

    // ---------------------------------------------------------------- session

    public void login(String token, String mobileNumber) {
        // One edit writes token and mobile together, so they are applied as one change.
        preferences.edit().putString(KEY_TOKEN, token).putString(KEY_MOBILE, mobileNumber).apply();
    }

    /**
     * Ends the session: the token, the number, the user and the plans bought with the account are
     * removed, so the app is in free mode until the next login.
     */
    public void logOut() {
        // One edit removes the five session keys together; all other keys stay.
        preferences.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_MOBILE)
                .remove(KEY_USER)
                .remove(KEY_USER_PLANS)
                .remove(KEY_USER_PLANS_V2)
                .apply();
    }

    // ---------------------------------------------------------------- misc

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void clear() {
        // This empties the whole default preferences file, including keys written through
        // getDefaultSharedPreferences elsewhere.
        preferences.edit().clear().apply();
    }

    private static void checkForNullKey(String key) {
        // The put methods fail here before an editor is opened.
        if (key == null) throw new NullPointerException("key is null");
    }
}
