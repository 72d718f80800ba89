/*
 * Keeps the app's user preferences in the private SharedPreferences file "SETTING", with
 * per-product invoice units in a second file, "productUnit", and the disabled-bank and shortcut
 * string lists in TinyDB. Most pairs read one key with a built-in default and write it back with
 * apply(), so a new value can be read at once in the same process while the disk write finishes in
 * the background. Many keys are built by joining a fixed prefix to an argument (screen name, help
 * key, agreement version, notification id, product id or section name), so one method pair serves
 * many entries. Some methods also convert values: enum names go through valueOf, maps and wizard
 * configs through Gson, and invoice options are stored as 0/1 ints.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.compose.api.model.WizardConfigResponse;
import ir.pelrotro.wave.compose.infrastructure.BaseContract;
import ir.pelrotro.wave.compose.infrastructure.WizardContract;
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class Setting {
    public final static int M_UNIT_TOMANS = 1;
    public final static int agreeVersion = 3;
    public final static String stng_shp_name = "SETTING";
    public final static String stng_shp_name_unit = "productUnit";
    /**
     * Main store for every key except per-product units. Wizard configs are keyed by the bare
     * SectionType name, and showWizard and the String overloads of the business-step methods take
     * raw keys, so a new key must not reuse any of those names.
     */
    SharedPreferences shp;
    /**
     * Holds only the "prd" + productId entries written by setUnitProductInvoice, kept apart from
     * the main store.
     */
    SharedPreferences shpUnit;
    Context c;
    /**
     * Stores whole string lists under one key each; each list method here reads the full list,
     * changes it and writes all of it back.
     */
    TinyDB tinyDB;

    public Setting(Context context) {
        super();
        c = context;
        // Android returns one shared SharedPreferences instance per file name within a process, so
        // separate Setting objects see each other's writes at once.
        shp = context.getSharedPreferences(stng_shp_name, Context.MODE_PRIVATE);
        shpUnit = context.getSharedPreferences(stng_shp_name_unit, Context.MODE_PRIVATE);
        tinyDB = new TinyDB(context);
    }

    /**
     * The value is read before it is cleared, so with autoDisable true the first call returns true
     * and every later call returns false. With false, the call only reads the flag. The key is
     * "ISFRST" + scrName, so an empty name gives the bare prefix.
     */
    public boolean getIsFrst(String scrName, boolean autoDisable) {
        boolean result = shp.getBoolean("ISFRST" + scrName, true);
        if (autoDisable) setIsFrst(scrName, false);
        return result;
    }

    public void setIsFrst(String scrName, boolean set) {
        shp.edit().putBoolean("ISFRST" + scrName, set).apply();
    }

    public boolean getActivePinScreen() {
        return shp.getBoolean("aps", false);
    }

    public void setActivePinScreen(boolean active) {
        shp.edit().putBoolean("aps", active).apply();
    }

    public boolean getActiveBiometric() {
        return shp.getBoolean("apsbt", true);
    }

    public void setActiveBiometric(boolean active) {
        shp.edit().putBoolean("apsbt", active).apply();
    }

    public boolean getFaNumApp() {
        return shp.getBoolean("fjcuws", true);
    }

    public void setFaNumApp(boolean active) {
        shp.edit().putBoolean("fjcuws", active).apply();
    }

    public BaseContract.FontType getFontApp() {
        // valueOf throws IllegalArgumentException if the stored name matches no FontType constant,
        // so renaming a constant makes saved values unreadable.
        return BaseContract.FontType.valueOf(shp.getString("f23jcuws", BaseContract.FontType.IRANSANS.name()));
    }

    public void setFontApp(BaseContract.FontType font) {
        shp.edit().putString("f23jcuws", font.name()).apply();
    }

    public BaseContract.CalendarType getCalendarType() {
        String name = BaseContract.CalendarType.Jalali.name();
        // Same rule as the font: the stored string must still match a CalendarType constant name.
        // Jalali is used only when nothing has been stored.
        return BaseContract.CalendarType.valueOf(shp.getString("ct3222", name));
    }

    public void setCalendarType(BaseContract.CalendarType selected) {
        shp.edit().putString("ct3222", selected.name()).apply();
    }

    public String getPass() {
        // Returns "0000" until a password is saved.
        return shp.getString("ttO", "0000");
    }

    public String setPass(String pass) {
        // Because apply() updates the in-memory map at once, the getPass call that follows returns
        // the string just written.
        shp.edit().putString("ttO", pass).apply();
        return getPass();
    }

    public String getHintPass() {
        return shp.getString("HtPs", "");
    }

    public String setHintPass(String pass) {
        shp.edit().putString("HtPs", pass).apply();
        return getHintPass();
    }

    public String getShopName() {
        return shp.getString("shn", "");
    }

    public String setShopName(String sname) {
        // Same write-then-read-back pattern as setPass, so the caller gets the stored name back.
        shp.edit().putString("shn", sname).apply();
        return getShopName();
    }

    public int getInvoiceColor(Boolean isSell) {
        // The fallback runs from the per-type key, to the shared "shfaCo" key, to colorPrimary.
        // For example, with only the shared colour saved, a sell invoice reads "shfaCo_s_true",
        // finds nothing there and returns the shared colour.
        int color = shp.getInt("shfaCo", c.getResources().getColor(R.color.colorPrimary));
        return shp.getInt("shfaCo_s_" + isSell, color);
    }

    public void setInvoiceColor(int color, Boolean isSell) {
        // Writes only the per-type key, so after this call the shared colour no longer affects
        // that invoice type. The key is built from the Boolean's text, so null gives
        // "shfaCo_s_null".
        shp.edit().putInt("shfaCo_s_" + isSell, color).apply();
    }

    /** The shared invoice colour ("shfaCo"), the default of both per-type colours. */
    public int getInvoiceColor() {
        return shp.getInt("shfaCo", c.getResources().getColor(R.color.colorPrimary));
    }

    public void setInvoiceColor(int color) {
        shp.edit().putInt("shfaCo", color).apply();
    }

    public String getShopAdrs() {
        return shp.getString("shad", "");
    }

    public String setShopAdrs(String sadrs) {
        shp.edit().putString("shad", sadrs).apply();
        return getShopAdrs();
    }

    public String getInvoiceFixDesc(boolean isSell) {
        // Sell and buy invoices keep separate fixed descriptions, and each is empty by default.
        return shp.getString(isSell ? "fxdescSell" : "fxdescBuy", "");
    }

    public void setInvoiceFixDesc(boolean isSell, String fixDesc) {
        shp.edit().putString(isSell ? "fxdescSell" : "fxdescBuy", fixDesc).apply();
    }

    public void setCardAccount(int accId, int checkedID) {
        // Both ints go into one editor and one apply(), so the account and its report choice are
        // always saved together. Each reads as -1 until this is first called.
        shp.edit().putInt("card_account_id", accId).putInt("card_account_reports", checkedID).apply();
    }

    public int getCardAccountID() {
        return shp.getInt("card_account_id", -1);
    }

    public int getCardAccountReportsID() {
        return shp.getInt("card_account_reports", -1);
    }

    public boolean getShowFixDescInvoice() {
        return shp.getBoolean("showFixDFctr", true);
    }

    public void setShowFixDescInvoice(boolean show) {
        shp.edit().putBoolean("showFixDFctr", show).apply();
    }

    public boolean getShowRcvDtlInvoice() {
        return shp.getBoolean("showRcvDtlFctr", true);
    }

    public void setShowRcvDtlInvoice(boolean show) {
        shp.edit().putBoolean("showRcvDtlFctr", show).apply();
    }

    public boolean getActiveTorchOnBarcodeScanner() {
        return shp.getBoolean("stS2hwRvDlInoce", false);
    }

    public void setActiveTorchOnBarcodeScanner(boolean show) {
        shp.edit().putBoolean("stS2hwRvDlInoce", show).apply();
    }

    public boolean getChkInventory() {
        return shp.getBoolean("ChInvntory", true);
    }

    public void setChkInventory(boolean check) {
        shp.edit().putBoolean("ChInvntory", check).apply();
    }

    public boolean getChkChangePrice() {
        return shp.getBoolean("chkChngPrc2", true);
    }

    public void setChkChangePrice(boolean check) {
        shp.edit().putBoolean("chkChngPrc2", check).apply();
    }

    public String getShopTel() {
        return shp.getString("shtl", "");
    }

    public String setShopTel(String stel) {
        shp.edit().putString("shtl", stel).apply();
        return getShopTel();
    }

    public boolean getShowHelp(String helpKey) {
        // One flag per help key. Every help shows until its key is set to false.
        return shp.getBoolean("showHlp:" + helpKey, true);
    }

    public void setShowHelp(String helpKey, boolean show) {
        shp.edit().putBoolean("showHlp:" + helpKey, show).apply();
    }

    public boolean getActiveWidgetFrame() {
        return shp.getBoolean("WidgetFrame", true);
    }

    public boolean getActiveSmsReceive() {
        return shp.getBoolean("SAR_+98", true);
    }

    public void setActiveSmsReceive(boolean active) {
        shp.edit().putBoolean("SAR_+98", active).apply();
    }

    public ArrayList<String> disabledBanksSms() {
        return tinyDB.getListString("dsblBanknm");
    }

    public Boolean bankSmsIsEnabled(String bankName) {
        // The match is exact String equality, so a bank is enabled unless its name, with the same
        // spelling, is in the disabled list.
        return !tinyDB.getListString("dsblBanknm").contains(bankName);
    }

    public void toggleBankSms(String bankName) {
        // Toggling flips membership: a name in the list is removed (only its first occurrence),
        // and any other name is appended. The whole list is then written back.
        ArrayList<String> banks = tinyDB.getListString("dsblBanknm");
        if (banks.contains(bankName)) banks.remove(bankName);
        else banks.add(bankName);

        tinyDB.putListString("dsblBanknm", banks);
    }

    public String getDropBoxToken() {
        // Returns null, not an empty string, while no token has been saved.
        return shp.getString("dropBox-access-token", null);
    }

    public void setDropBoxToken(String access_token) {
        shp.edit().putString("dropBox-access-token", access_token).apply();
    }

    public String getDropBoxUserID() {
        return shp.getString("dropBox-user-id", null);
    }

    public void setDropBoxUserID(String uid) {
        shp.edit().putString("dropBox-user-id", uid).apply();
    }

    public boolean showWizard(String key) {

        return showWizard(key, true);
    }

    public boolean showWizard(String key, Boolean autoUpdate) {
        // The key is used as given, with no prefix. With autoUpdate true the first call returns
        // true and every later call returns false. A null autoUpdate throws NullPointerException
        // when unboxed.
        boolean result = shp.getBoolean(key, true);
        if (autoUpdate)
            shp.edit().putBoolean(key, false).apply();

        return result;
    }

    public boolean isFirstShowTour(String tourKey) {
        // Checks only whether the key exists, so it stays true until something stores any value
        // under tourKey, of any type.
        return !shp.contains(tourKey);
    }

    public boolean getDeActiveBsnsSection() {
        return shp.getBoolean("bd23wsp", false);
    }

    public void setDeActiveBsnsSection(boolean active) {
        shp.edit().putBoolean("bd23wsp", active).apply();
    }

    public boolean getActiveHadith() {
        return shp.getBoolean("fcr_hdth", true);
    }

    public void setActiveHadith(boolean active) {
        shp.edit().putBoolean("fcr_hdth", active).apply();
    }

    public boolean getActiveHideSharj() {
        return shp.getBoolean("dshb_hshj", false);
    }

    public void setActiveHideSharj(boolean active) {
        shp.edit().putBoolean("dshb_hshj", active).apply();
    }

    public int getMoneyUnit() {
        // The stored int also serves as an index into the monetary_unit string array in
        // getMoneyUnitText.
        return shp.getInt("psnl_mnunit", KEYS.MONEY_UNIT_RIAL);
    }

    public void setMoneyUnit(int pos) {
        shp.edit().putInt("psnl_mnunit", pos).apply();
    }

    public String getMoneyUnitText() {
        String[] items = c.getResources().getStringArray(R.array.monetary_unit);
        // The saved unit must be a valid index into the resource array, or this throws
        // ArrayIndexOutOfBoundsException.
        return items[getMoneyUnit()];
    }

    public void setNotifShowd(int notifID) {
        // Only ever writes true, one key per notification id, so a notification once marked as
        // shown stays marked.
        shp.edit().putBoolean("shn_" + notifID, true).apply();
    }

    public boolean getNotifShowd(int notifID) {
        return shp.getBoolean("shn_" + notifID, false);
    }

    public boolean getActiveBackupAlarm() {
        return shp.getBoolean("bckp_ntf", true);
    }

    public void setActiveBackupAlarm(boolean active) {
        shp.edit().putBoolean("bckp_ntf", active).apply();
    }

    public int[] getBackupAlarmTime() {
        // Defaults to 22:00 and is returned as {hour, minute}.
        int hour = shp.getInt("bckp_ntf_hr", 22);
        int min = shp.getInt("bckp_ntf_mn", 0);
        return new int[]{hour, min};
    }

    public void setBackupAlarmTime(int h, int m) {
        // Hour and minute are saved by two separate apply() calls, not one edit.
        shp.edit().putInt("bckp_ntf_hr", h).apply();
        shp.edit().putInt("bckp_ntf_mn", m).apply();
    }

    public int[] getTomorrowAlarmTime() {
        // Defaults to 20:00, in the same {hour, minute} layout as the backup alarm.
        int hour = shp.getInt("tmr_ntf_hr", 20);
        int min = shp.getInt("tmr_ntf_mn", 0);
        return new int[]{hour, min};
    }

    public void setTomorrowAlarmTime(int h, int m) {
        shp.edit().putInt("tmr_ntf_hr", h).apply();
        shp.edit().putInt("tmr_ntf_mn", m).apply();
    }

    public boolean getActiveTomorrowAlarm() {
        return shp.getBoolean("tmr_ntf", true);
    }

    public void setActiveTomorrowAlarm(boolean active) {
        shp.edit().putBoolean("tmr_ntf", active).apply();
    }

    /** Material You colours (Android 12+); off by default. */
    public boolean getDynamicColor() {
        return shp.getBoolean("dynmc_clr", false);
    }

    public void setDynamicColor(boolean active) {
        shp.edit().putBoolean("dynmc_clr", active).apply();
    }

    /** The older screens' name for getDynamicColor. */
    public boolean isDynamicColor() {
        return getDynamicColor();
    }

    /** The older screens' name for setAutoSaveBackInvoice. */
    public void setAutoSaveBackFactor(boolean active) {
        setAutoSaveBackInvoice(active);
    }

    public boolean getAutoSaveBackInvoice() {
        return shp.getBoolean("asbf_w", false);
    }

    public void setAutoSaveBackInvoice(boolean active) {
        shp.edit().putBoolean("asbf_w", active).apply();
    }

    public boolean getWidgetGetChargePeriod() {
        return shp.getBoolean("wdgt_gtshrj_monthly", true);
    }

    public void setWidgetGetChargePeriod(boolean mntly) {
        shp.edit().putBoolean("wdgt_gtshrj_monthly", mntly).apply();
    }

    @Deprecated
    public boolean calcFactrInPrsnal() {
        // Returns a constant without reading any preference.
        return true;
    }

    @Deprecated
    public void setcalcFactrInPrsnal(boolean active) {
        shp.edit().putBoolean("dsh_cl_fctr", true).apply();
    }

    public boolean isFrstClckStngDshbrdCharge() {
        return shp.getBoolean("dshbrd_gtsh_ifrs", true);
    }

    public void SetFrstClckStngDshbrdCharge(boolean frst) {
        shp.edit().putBoolean("dshbrd_gtsh_ifrs", frst).apply();
    }

    public int getOrderCustomer() {
        return shp.getInt("cus_ods", 0);
    }

    public void setOrderCustomer(int index) {
        shp.edit().putInt("cus_ods", index).apply();
    }

    public int getInvoiceOrder() {
        return shp.getInt("fct_ods", 0);
    }

    public void setInvoiceOrder(int index) {
        shp.edit().putInt("fct_ods", index).apply();
    }

    public int getOrderNotes() {
        return shp.getInt("note245_ods", 2);
    }

    public void setOrderNotes(int index) {
        shp.edit().putInt("note245_ods", index).apply();
    }

    public String getOrderNotesQuery() {
        // Returns an SQL ORDER BY fragment with a leading space, ready to append to a query. A
        // stored 1 gives " n_adddate ASC", and any value outside 0 to 3, for example 5, falls into
        // the default and gives " n_showdate DESC", which is also the result for the default order
        // 2.
        switch (getOrderNotes()) {

            case 0:
                return " n_adddate DESC";
            case 1:
                return " n_adddate ASC";
            case 2:
            default:
                return " n_showdate DESC";
            // Case 3 is still matched even though it follows default, because a switch jumps by
            // label, not by position.
            case 3:
                return " n_showdate ASC ";
        }
    }

    public List<String> getShortCuts() {
        return tinyDB.getListString("slctdShortCut");
    }

    public void setShortCuts(List<String> shortCuts) {
        // The list is copied into a new ArrayList because putListString is given ArrayList values.
        tinyDB.putListString("slctdShortCut", new ArrayList<String>(shortCuts));
    }

    public void addShortCut(String type) {
        ArrayList<String> shortCuts = tinyDB.getListString("slctdShortCut");
        // Appends without checking for duplicates, so one type can appear more than once.
        shortCuts.add(type);
        tinyDB.putListString("slctdShortCut", shortCuts);
    }

    public void removeShortCut(int post) {
        ArrayList<String> shortCuts = tinyDB.getListString("slctdShortCut");
        // Removes by position, and later shortcuts shift down one place. A position outside the
        // list throws IndexOutOfBoundsException.
        shortCuts.remove(post);
        tinyDB.putListString("slctdShortCut", shortCuts);
    }

    public String getShortCut(int post) {
        // Reads the whole stored list on each call. The position must be within its size.
        return tinyDB.getListString("slctdShortCut").get(post);
    }

    @Deprecated
    public void setCustomerShortCut(String viewTag, String type) {
        shp.edit().putString("shortcut_" + viewTag, type).apply();
    }

    @Deprecated
    public String getCustomerShortCut(String viewID) {
        try {
            // The fallback branch parses the default's value as an int, so SH_TYPE_NONE_SET's
            // value must be a numeric string.
            return shp.getString("shortcut_" + viewID, ShortcutObject.SH_TYPE_NONE_SET.getValue());
        } catch (Exception e) {
            // older versions stored the shortcut as an int
            return String.valueOf(shp.getInt("shortcut_" + viewID, Integer.parseInt(ShortcutObject.SH_TYPE_NONE_SET.getValue())));
        }
    }

    public int getPrdShowMode() {
        return shp.getInt("prd_show_mode", KEYS.SHOW_AS_LIST);
    }

    public void setPrdShowMode(int position) {
        shp.edit().putInt("prd_show_mode", position).apply();
    }

    public Boolean getShowZeroStock() {
        return shp.getBoolean("prd_show_zero", true);
    }

    public void setShowZeroStock(boolean check) {
        shp.edit().putBoolean("prd_show_zero", check).apply();
    }

    public int getPrdOrderMode() {
        // Stores the enum's int value rather than its name. The default is the alphabetical sort.
        return shp.getInt("prd_order_mode", BaseContract.ProductOrderBy.SORT_AS_ALPHABET.getValue());
    }

    public void setPrdOrderMode(int position) {
        shp.edit().putInt("prd_order_mode", position).apply();
    }

    public void putInvoicePrefs(Integer[] prefs) {
        // Needs at least ten elements, in this order: transport, tax, general discount, remaining
        // balance, row discount price, row discount percent, product code, row sum, visitor, total
        // sum. A null element throws NullPointerException when unboxed, and any slots written
        // before it stay saved.
        shp.edit().putInt("fct_pr_0", prefs[0]).apply();
        shp.edit().putInt("fct_pr_1", prefs[1]).apply();
        shp.edit().putInt("fct_pr_2", prefs[2]).apply();
        shp.edit().putInt("fct_pr_3", prefs[3]).apply();
        shp.edit().putInt("fct_pr_dscntClm", prefs[4]).apply();
        shp.edit().putInt("fct_pr_dscntPrcentClm", prefs[5]).apply();
        shp.edit().putInt("fct_prd_codeClm", prefs[6]).apply();
        shp.edit().putInt("fct_sum_rows", prefs[7]).apply();
        shp.edit().putInt("fct_visitor", prefs[8]).apply();
        shp.edit().putInt("fct_total_sum", prefs[9]).apply();
    }

    public Integer[] getInvoicePrefs() {
        // Every slot reads as 1 (shown) until it has been saved.
        return new Integer[]{
                shp.getInt("fct_pr_0", 1),
                shp.getInt("fct_pr_1", 1),
                shp.getInt("fct_pr_2", 1),
                shp.getInt("fct_pr_3", 1),
                shp.getInt("fct_pr_dscntClm", 1),
                shp.getInt("fct_pr_dscntPrcentClm", 1),
                shp.getInt("fct_prd_codeClm", 1),
                shp.getInt("fct_sum_rows", 1),
                shp.getInt("fct_visitor", 1),
                shp.getInt("fct_total_sum", 1)};
    }

    /** The older screens' name for putInvoicePrefs. */
    public void putFactorPrefs(Integer[] prefs) {
        putInvoicePrefs(prefs);
    }

    /** The older screens' name for getInvoicePrefs. */
    public Integer[] getFactorPrefs() {
        return getInvoicePrefs();
    }

    // One switch per slot of the invoice prefs array (1 shown, 0 hidden), in the slot order above.
    public void setActiveTransportCost(boolean active) {
        // Each switch writes the same key as its slot in putInvoicePrefs, so calling one equals
        // changing that single slot of the array.
        shp.edit().putInt("fct_pr_0", active ? 1 : 0).apply();
    }

    public void setActiveTax(boolean active) {
        shp.edit().putInt("fct_pr_1", active ? 1 : 0).apply();
    }

    public void setActiveGeneralDiscount(boolean active) {
        shp.edit().putInt("fct_pr_2", active ? 1 : 0).apply();
    }

    /** Slot 3: the customer's remaining balance line. */
    public void setActiveInvoiceLeft(boolean active) {
        shp.edit().putInt("fct_pr_3", active ? 1 : 0).apply();
    }

    public void setActiveDiscountRowPrice(boolean active) {
        shp.edit().putInt("fct_pr_dscntClm", active ? 1 : 0).apply();
    }

    public void setActiveDiscountRowPercent(boolean active) {
        shp.edit().putInt("fct_pr_dscntPrcentClm", active ? 1 : 0).apply();
    }

    public void setActiveProductCode(boolean active) {
        shp.edit().putInt("fct_prd_codeClm", active ? 1 : 0).apply();
    }

    /** Slot 7: the sum of the rows' amounts under the table. */
    public void setActiveSumProductCounts(boolean active) {
        shp.edit().putInt("fct_sum_rows", active ? 1 : 0).apply();
    }

    public void setActiveVisitor(boolean active) {
        shp.edit().putInt("fct_visitor", active ? 1 : 0).apply();
    }

    public void setActiveTotalSum(boolean active) {
        shp.edit().putInt("fct_total_sum", active ? 1 : 0).apply();
    }

    public boolean showVisitor() {
        // True only for exactly 1, so any other stored int, such as 0 or 2, reads as hidden.
        return shp.getInt("fct_visitor", 1) == 1;
    }

    public boolean isActiveDiscountVahed() {
        return shp.getInt("fct_pr_dscntClm", 1) == 1;
    }

    public boolean isActiveDiscAsPercent() {
        return shp.getInt("fct_pr_dscntPrcentClm", 1) == 1;
    }

    public boolean isActiveProductCode() {
        return shp.getInt("fct_prd_codeClm", 1) == 1;
    }

    public boolean getShowFingerPrint() {
        return shp.getBoolean("lfp_32", false);
    }

    public void setShowFingerPrint(boolean ch) {
        shp.edit().putBoolean("lfp_32", ch).apply();
    }

    public boolean getShowBedehkary() {
        return shp.getBoolean("shbdkri", false);
    }

    public void setShowBedehkary(boolean check) {
        shp.edit().putBoolean("shbdkri", check).apply();
    }

    public void setTransportTitle(String title) {
        shp.edit().putString("hvnt", title).apply();
    }

    public String getTransportTitle(boolean doy) {

        // The stored title, or the transport_cost string if none is saved, gets a colon appended
        // when doy is true. For example, a title "Freight" with doy true returns "Freight:".
        return shp.getString("hvnt", c.getString(R.string.transport_cost)) + (doy ? ":" : "");
    }

    public void setTaxTitle(String title) {
        shp.edit().putString("mltt", title).apply();
    }

    public String getTaxTitle(boolean doy) {
        return shp.getString("mltt", c.getString(R.string.tax)) + (doy ? ":" : "");
    }

    public void setGeneralDiscountTitle(String title) {
        shp.edit().putString("gttt", title).apply();
    }

    public String getGeneralDiscountTitle(boolean doy) {
        return shp.getString("gttt", c.getString(R.string.general_discount)) + (doy ? ":" : "");
    }

    public int getChequesCalculateType() {

        return shp.getInt("chkclm_31a", KEYS.CHQMOD_ALL);
    }

    public void setChecksCalculateType(boolean calcAll) {

        // The boolean is mapped to one of two KEYS constants. The getter returns whatever int is
        // stored, with CHQMOD_ALL as its default.
        shp.edit().putInt("chkclm_31a", calcAll ? KEYS.CHQMOD_ALL : KEYS.CHQMOD_PASSD).apply();
    }

    public boolean CalanderShow(String PageName) {
        // One flag per page name, and each page's flag is true until it is set.
        return shp.getBoolean("calanderSh_" + PageName, true);
    }

    public void setCalanderShow(String PageName, boolean showCalanderHelp) {
        shp.edit().putBoolean("calanderSh_" + PageName, showCalanderHelp).apply();
    }

    public boolean getShowBothPrdPrice() {

        return shp.getBoolean("shbpprc", false);
    }

    public void setShowBothPrdPrice(boolean show) {

        shp.edit().putBoolean("shbpprc", show).apply();
    }

    public int getSlctdDashboardCard() {
        return shp.getInt("dbrdcdid", -1);
    }

    public void setSlctdDashboardCard(int id) {
        shp.edit().putInt("dbrdcdid", id).apply();
    }

    public boolean getDefExpandCategories() {
        return shp.getBoolean("dfctepnd", false);
    }

    public void setDefExpandCategories(boolean expand) {
        shp.edit().putBoolean("dfctepnd", expand).apply();
    }

    public void showBedehkaryInShareInvoice(boolean show) {
        shp.edit().putBoolean("shbishi23", show).apply();
    }

    public boolean showBedehkaryInShareInvoice() {
        // The setter and getter share a name and differ only by parameter. The flag defaults to
        // true.
        return shp.getBoolean("shbishi23", true);
    }

    public void bedehkaryTypeInShareInvoice(int type) {
        shp.edit().putInt("shbishi23tp", type).apply();
    }

    public int bedehkaryTypeInShareInvoice() {
        return shp.getInt("shbishi23tp", 0);
    }

    public int getPrintSize() {
        return shp.getInt("prntvlvfnys", 15);
    }

    public void setPrintSize(int size) {
        shp.edit().putInt("prntvlvfnys", size).apply();
    }

    public String getPrintFontName() {
        return shp.getString("prntfnpthys3", "Vazir(FaNum)");
    }

    public void setPrintFontName(String pathfont) {
        shp.edit().putString("prntfnpthys3", pathfont).apply();
    }

    public boolean getNormalPrintShowMyInfo() {
        return shp.getBoolean("shnprmin20", true);
    }

    public void setNormalPrintShowMyInfo(boolean expand) {
        shp.edit().putBoolean("shnprmin20", expand).apply();
    }

    public int getFishPrintSize() {
        return shp.getInt("prntvlvfishnys2", 45);
    }

    public void setFishPrintSize(int size) {
        shp.edit().putInt("prntvlvfishnys2", size).apply();
    }

    public boolean getFishShowSignPlace() {
        return shp.getBoolean("fshptsp32", true);
    }

    public void setFishShowSignPlace(boolean expand) {
        shp.edit().putBoolean("fshptsp32", expand).apply();
    }

    public boolean getFishShowMyInfo() {
        return shp.getBoolean("shfprmin20", true);
    }

    public void setFishShowMyInfo(boolean expand) {
        shp.edit().putBoolean("shfprmin20", expand).apply();
    }

    public boolean getFishShowFeeClmn() {
        return shp.getBoolean("shfprFeeClmn0", true);
    }

    public void setFishShowFeeClmn(boolean expand) {
        shp.edit().putBoolean("shfprFeeClmn0", expand).apply();
    }

    public int getPrintMargin() {
        return shp.getInt("prntvlvms", 5);
    }

    public void setPrintMargin(int prntvlvms) {
        shp.edit().putInt("prntvlvms", prntvlvms).apply();
    }

    public int getShowSignInFactorPrint() {
        return shp.getInt("shsfp", 1);
    }

    public void setShowSignInFactorPrint(int shsfps) {
        shp.edit().putInt("shsfp", shsfps).apply();
    }

    public void setAgreement(boolean checked, int version) {
        // Acceptance is stored per version, so a new version number reads as not accepted until it
        // is set.
        shp.edit().putBoolean("agr_" + version, checked).apply();
    }

    public boolean getAgreement(int version) {
        return shp.getBoolean("agr_" + version, false);
    }

    public int getLastInOutPrd() {
        return shp.getInt("is_input", 1);
    }

    public void setLastInOutPrd(int is_input) {
        shp.edit().putInt("is_input", is_input).apply();
    }

    public Pair<String, Integer> getShowRcvsType() {
        // The label and the type are stored under separate keys by separate apply() calls. Until
        // they are set, the built-in label and CHECKandNAGHD's value are returned.
        return new Pair<>(shp.getString("shrt23name", "چک و نقد"), shp.getInt("shrt23", BaseContract.RecevieType.CHECKandNAGHD.getValue()));
    }

    public void setShowRcvsType(String text, int rcv23tp) {
        shp.edit().putString("shrt23name", text).apply();
        shp.edit().putInt("shrt23", rcv23tp).apply();
    }

    public void setFirstOpenAppDate() {
        // The body runs only once for the life of the preferences, because getIsFrst clears the
        // "fOP1sDT" flag while it reads it.
        if (getIsFrst("fOP1sDT", true)) {
            Calendar cl = Calendar.getInstance();
            // The fields are joined without zero padding, so a time of five past nine and three
            // seconds is written as "9:5:3".
            String date = "" + cl.get(Calendar.YEAR) + "-" + cl.get(Calendar.MONTH) + "-" + cl.get(Calendar.DAY_OF_MONTH) + " " + cl.get(Calendar.HOUR_OF_DAY) + ":" + cl.get(Calendar.MINUTE) + ":" + cl.get(Calendar.SECOND);
            shp.edit().putString("frstOA1", date).apply();
        }

    }

    public String getFirstOpenAppDate() {
        // Writes the date on first need. If the first-open flag is already cleared but no date is
        // stored, setFirstOpenAppDate writes nothing and this returns null.
        if (shp.getString("frstOA1", null) == null) {
            setFirstOpenAppDate();
        }
        return shp.getString("frstOA1", null);
    }

    public boolean getAddSmsTxt2TransDesc() {
        return shp.getBoolean("shast2td4", false);
    }

    public void setAddSmsTxt2TransDesc(boolean add) {
        shp.edit().putBoolean("shast2td4", add).apply();
    }

    public boolean getShowReturnedPloanOnly() {
        return shp.getBoolean("shrpimp3", true);
    }

    public void setShowReturnedPloanOnly(boolean returned) {
        shp.edit().putBoolean("shrpimp3", returned).apply();
    }

    @Deprecated
    public int getDarkModePost() {
        // Maps FOLLOW_SYSTEM to 0 and NO to 1. Every other stored mode, including YES, maps to 2.
        int darkMode = getDarkMode();
        if (darkMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) return 0;
        else if (darkMode == AppCompatDelegate.MODE_NIGHT_NO) return 1;
        else return 2;
    }

    @Deprecated
    public void setDarkModePost(int position) {
        // The reverse mapping: 0 and 1 select FOLLOW_SYSTEM and NO, and any other position selects
        // YES.
        int mode = position == 0 ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM :
                position == 1 ? AppCompatDelegate.MODE_NIGHT_NO :
                        AppCompatDelegate.MODE_NIGHT_YES;
        setDarkMode(mode);
    }

    public int getDarkMode() {
        // Stores the AppCompatDelegate mode constant itself, not a list position.
        return shp.getInt("nightSMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setDarkMode(int mode) {
        shp.edit().putInt("nightSMode", mode).apply();
    }

    public BaseContract.ThemeType getTheme() {
        // As with the font, the stored name must match a ThemeType constant, or valueOf throws
        // IllegalArgumentException.
        return BaseContract.ThemeType.valueOf(shp.getString("theme", BaseContract.ThemeType.PURPLE_BLUE.name()));
    }

    public void setTheme(BaseContract.ThemeType theme) {
        shp.edit().putString("theme", theme.name()).apply();
    }

    public String getFavCustomers() {
        return shp.getString("fav_customers", "");
    }

    public void setFavCustomers(String list) {

        shp.edit().putString("fav_customers", list).apply();
    }

    public int getMaxFreeModeCustomer() {
        // These free-mode limits are fixed numbers returned as constants, not stored preferences.
        return 20;
    }

    public int getMaxFreeModeProduct() {
        return 20;
    }

    public int getMaxFreeModeInOutProduct() {
        return 15;
    }

    public int getMaxFreeModeInvoice() {
        return 25;
    }

    public String getMetrixAttribution() {
        return shp.getString("mats3od3", null);
    }

    public void setMetrixAttribution(JsonObject jsonAttrs) {
        // Saves the JSON text of the object. The getter returns that raw string, or null when
        // nothing is saved.
        shp.edit().putString("mats3od3", jsonAttrs.toString()).apply();
    }

    public String getMetrixUserId() {
        return shp.getString("mats3od3uid", null);
    }

    public void setMetrixUserId(String userId) {
        shp.edit().putString("mats3od3uid", userId).apply();
    }

    public int getUnitProductInvoice(long productId) {
        // Reads from the separate "productUnit" file. The value is saved as a long and narrowed to
        // int, and it is 0 for a product with no saved unit.
        return (int) shpUnit.getLong("prd" + productId, 0);
    }

    public void setUnitProductInvoice(long productId, int item) {
        shpUnit.edit().putLong("prd" + productId, (long) item).apply();
    }

    public String getSettingPrintLabel() {
        return shp.getString("setting_print_label", "");
    }

    public void setSettingPrintLabel(Map<String, Object> list) {
        Gson gson = new Gson();
        // Gson turns the map into a JSON string. getSettingPrintLabel returns that raw text, or ""
        // if nothing has been saved.
        String data = gson.toJson(list);

        shp.edit().putString("setting_print_label", data).apply();
    }

    public String getSettingBarcode() {
        return shp.getString("setting_barcode", "");
    }

    public void setSettingBarcode(Map<String, Object> list) {
        Gson gson = new Gson();
        // Same JSON storage as the print label settings, but under its own key.
        String data = gson.toJson(list);

        shp.edit().putString("setting_barcode", data).apply();
    }

    public String getPlans() {
        return shp.getString("plans", "");
    }

    public void setPlans(String plans) {
        shp.edit().putString("plans", plans).apply();
    }

    public String getDisableAccount() {
        return shp.getString("disable_account", "");
    }

    public void setDisableAccount(String disable_account) {
        shp.edit().putString("disable_account", disable_account).apply();
    }

    public void setBusinessStepWizard(WizardContract.WizardStep stepWizard) {
        // Marks the step as done by writing true under the step's key. No overload taking a step
        // object can clear it.
        setBusinessStepWizard(stepWizard.getKey(), true);
    }

    public Boolean getBusinessStepWizard(WizardContract.WizardStep stepWizard) {
        return getBusinessStepWizard(stepWizard.getKey());
    }

    public void setBusinessStepWizard(String isDone, Boolean disable_account) {
        // The first parameter is the preference key and the second is the value stored under it.
        shp.edit().putBoolean(isDone, disable_account).apply();
    }

    public Boolean getBusinessStepWizard(String isDone) {
        // A step whose key has never been written reads as false.
        return shp.getBoolean(isDone, false);
    }

    public void setSync(BaseContract.SectionType key, String date) {
        // The key is "async" + the section name, and it reads as null until a sync date is saved.
        shp.edit().putString("async" + key.name(), date).apply();
    }

    public String getSync(BaseContract.SectionType key) {
        return shp.getString("async" + key.name(), null);
    }


    public void setWizardConfig(BaseContract.SectionType key, WizardConfigResponse wizardConfigModel) {
        Gson gson = new Gson();
        String data = gson.toJson(wizardConfigModel);
        // The key is the bare section name, so it never collides with the "async"-prefixed sync
        // entries of the same section.
        shp.edit().putString(key.name(), data).apply();
    }

    public WizardConfigResponse getWizardConfig(BaseContract.SectionType key) {
        Gson gson = new Gson();
        String data = shp.getString(key.name(), null);
        WizardConfigResponse wizardConfigModel;
        try {
            // Never returns null. A missing or empty entry, JSON that parses to null, and JSON
            // that fails to parse all yield a new empty WizardConfigResponse.
            if (data == null || data.isEmpty()) {
                return new WizardConfigResponse();
            } else {
                // Gson returns null rather than throwing for input such as the literal "null",
                // which is why the null check below is needed besides the catch.
                wizardConfigModel = gson.fromJson(data, WizardConfigResponse.class);
                if (wizardConfigModel == null) {
                    return new WizardConfigResponse();
                } else {
                    return wizardConfigModel;
                }
            }
        } catch (Exception ex) {
            return new WizardConfigResponse();
        }
    }


    public void setDbIntegrityOk(Boolean setValue) {
        shp.edit().putBoolean("DbIntegrityOk", setValue).apply();
    }

    public Boolean getDbIntegrityOk() {
        // Defaults to true, so integrity counts as fine until something stores false.
        return shp.getBoolean("DbIntegrityOk", true);
    }

    public void setIsShowClarity(Boolean isShow) {
        shp.edit().putBoolean("IsShowClarity", isShow).apply();
    }

    public Boolean getIsShowClarity() {
        return shp.getBoolean("IsShowClarity", false);
    }
}
