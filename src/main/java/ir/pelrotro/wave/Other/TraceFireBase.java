/*
 * Static helpers that report app events to analytics services. Each method that takes a Context
 * logs a named event with FirebaseAnalytics, and every add method, plus onSuggestion and buyApp,
 * also sends a Metrix event. Every method passes a token pair to AdTraceManager, with
 * TourStepCommon doing so only for steps 0 to 7. The tour, first-use and wizard methods take no
 * Context and report through AdTraceManager only. No state is kept between calls: each call
 * fetches the Firebase instance and builds a fresh Bundle, so the methods can be called in any
 * order.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.pelrotro.wave.compose.services.AdTraceManager;
import ir.metrix.Metrix;
import ir.metrix.messaging.RevenueCurrency;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceFireBase {

    /**
     * Records an added invoice with the caller's total as an int parameter, then sends the Metrix
     * and AdTrace events. The Firebase event name matches the method name.
     */
    public static void addInvoice(Context c, int totalInvoce){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putInt("totalInvoce",totalInvoce);
        mFirebaseAnalytics.logEvent("addInvoice",bundle);
        Metrix.newEvent("vvkec");
        AdTraceManager.INSTANCE.sendEvent("pw0qk1","1kreq3", "", "");
    }

    /**
     * Update and remove methods send an empty Bundle, so Firebase gets only the event name; none
     * of them sends a Metrix event.
     */
    public static void updateInvoice(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateInvoice",bundle);
        AdTraceManager.INSTANCE.sendEvent("802q3j","50vloy", "", "");
    }

    /**
     * The Firebase event name spells out "remove", unlike the method name; every rmv method below
     * follows the same rule.
     */
    public static void rmvInvoice(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeInvoice",bundle);
        AdTraceManager.INSTANCE.sendEvent("ud71jp","p7lroz", "", "");
    }

    /**
     * Same pattern as addInvoice, with the product total sent under the totalProduct key.
     */
    public static void addProduct(Context c,int totalProduct){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putInt("totalProduct",totalProduct);
        mFirebaseAnalytics.logEvent("addProduct",bundle);
        Metrix.newEvent("aukvp");
        AdTraceManager.INSTANCE.sendEvent("rba8rd","3ofvne", "", "");
    }

    /**
     * Logs removeProduct with no parameters, then sends its AdTrace pair.
     */
    public static void rmvProduct(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeProduct",bundle);
        AdTraceManager.INSTANCE.sendEvent("ud71jp","9mtov8", "", "");
    }

    public static void updateProduct(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateProduct",bundle);
        AdTraceManager.INSTANCE.sendEvent("2bxswk","1gt03u", "", "");
    }

    /**
     * Unlike the add methods that take a count, this one sends no parameters: only the event name,
     * a Metrix event and the AdTrace pair.
     */
    public static void addCustomer(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("addCustomer",bundle);
        Metrix.newEvent("zkvzv");
        AdTraceManager.INSTANCE.sendEvent("j688q2","0wb4ek", "", "");
    }

    public static void updateCustomer(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateCustomer",bundle);
        AdTraceManager.INSTANCE.sendEvent("zuw59s","yt3ezo", "", "");
    }

    public static void rmvCustomer(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeCustomer",bundle);
        AdTraceManager.INSTANCE.sendEvent("8o0vze","3ahd9r", "", "");
    }

    /**
     * Sends the caller's category name under catName; a null name goes into the Bundle as it is.
     */
    public static void addRecive(Context c,String CatName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("catName",CatName);
        mFirebaseAnalytics.logEvent("addRecive",bundle);
        Metrix.newEvent("trnva");
        AdTraceManager.INSTANCE.sendEvent("f53jl1","bxzgy4", "", "");
    }

    public static void updateRecive(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateRecive",bundle);
        AdTraceManager.INSTANCE.sendEvent("5fb9ta","imcvz1", "", "");
    }

    public static void rmvRecive(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeRecive",bundle);
        AdTraceManager.INSTANCE.sendEvent("21aid0","xz7jxb", "", "");
    }

    /**
     * Parameterless add event that follows the addCustomer pattern, as do addLoan, addNote and
     * addBudget below.
     */
    public static void addPloan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("addPloan",bundle);
        Metrix.newEvent("mdwbq");
        AdTraceManager.INSTANCE.sendEvent("1zt3qg","xecec9", "", "");
    }
    /**
     * Update and remove events for this entity carry only the event name.
     */
    public static void updatePloan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updatePloan",bundle);
        AdTraceManager.INSTANCE.sendEvent("t0rdeb","rc8g01", "", "");
    }

    public static void rmvPloan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removePloan",bundle);
        AdTraceManager.INSTANCE.sendEvent("0q5bjb","k9d0ip", "", "");
    }

    public static void addLoan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("addLoan",bundle);
        Metrix.newEvent("pzkfr");
        AdTraceManager.INSTANCE.sendEvent("rxek1j","1c299l", "", "");
    }

    public static void updateLoan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateLoan",bundle);
        AdTraceManager.INSTANCE.sendEvent("auqe9p","6bobpp", "", "");
    }

    public static void rmvLoan(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeLoan",bundle);
        AdTraceManager.INSTANCE.sendEvent("vod7fr","qy6n2g", "", "");
    }

    public static void addNote(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("addNote",bundle);
        Metrix.newEvent("gzgtu");
        AdTraceManager.INSTANCE.sendEvent("yowa3a","94e85w", "", "");
    }

    public static void updateNote(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateNote",bundle);
        AdTraceManager.INSTANCE.sendEvent("6od1jc","49ddml", "", "");
    }

    public static void rmvNote(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeNote",bundle);
        AdTraceManager.INSTANCE.sendEvent("94fj3f","o09cwh", "", "");
    }

    public static void addBudget(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("addBudget",bundle);
        Metrix.newEvent("tglqt");
        AdTraceManager.INSTANCE.sendEvent("rvi6l0","q75ncv", "", "");
    }

    public static void updateBudget(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateBudget",bundle);
        AdTraceManager.INSTANCE.sendEvent("d02mqh","x5ndo5", "", "");
    }

    public static void rmvBudget(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeBudget",bundle);
        AdTraceManager.INSTANCE.sendEvent("mx38vs","6ccdic", "", "");
    }

    /**
     * The Firebase event name is spelled addTransAction, so reports must query that exact case.
     * The category name goes only into the Bundle, not into the Metrix event.
     */
    public static void addTransaction(Context c,String catName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("catName",catName);
        mFirebaseAnalytics.logEvent("addTransAction",bundle);
        Metrix.newEvent("yyhgo");
        AdTraceManager.INSTANCE.sendEvent("z4i9r6","5z4uuf", "", "");
    }

    public static void updateTransaction(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateTransaction",bundle);
        AdTraceManager.INSTANCE.sendEvent("vvj5dy","4z3t2r", "", "");
    }

    public static void rmvTransaction(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeTransaction",bundle);
        AdTraceManager.INSTANCE.sendEvent("7wmqxq","t7g7bo", "", "");
    }

    /**
     * Sends the bank name to Firebase under the key bankName and to Metrix under bank_name.
     * Because the keys differ, reports on each side must use their own key.
     */
    public static void addBankSms(Context c,String bankName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        mFirebaseAnalytics.logEvent("addSmsBank",bundle);
        // A plain HashMap with one entry is built here, while addCard builds its map as an
        // anonymous subclass.
        Map<String,String> map = new HashMap<>();
        map.put("bank_name",bankName);
        Metrix.newEvent("dinpu",map);
        AdTraceManager.INSTANCE.sendEvent("5pxjpz","om3p0u", "", "");
    }

    /**
     * Same pattern as addInvoice, with the count sent under the totalInOutPrd key.
     */
    public static void addInOutPrd(Context c,int totalInOutPrd){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putInt("totalInOutPrd",totalInOutPrd);
        mFirebaseAnalytics.logEvent("addInOutPrd",bundle);
        Metrix.newEvent("vzqvx");
        AdTraceManager.INSTANCE.sendEvent("bqj37q","4f23bl", "", "");
    }

    public static void addCard(Context c,String bankName){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("bankName",bankName);
        mFirebaseAnalytics.logEvent("addCard",bundle);
        // The anonymous HashMap subclass captures bankName in its initializer, so the parameter
        // must stay effectively final for this to compile.
        Metrix.newEvent("lxplg", new HashMap<String, String>() {{ put("bankName", bankName); }});
        AdTraceManager.INSTANCE.sendEvent("gh4p8n","zxe8pn", "", "");
    }

    /**
     * Sends the suggestion text itself as a parameter to both Firebase and Metrix.
     */
    public static void onSuggestion(Context c,String suggestion){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("suggestion",suggestion);
        mFirebaseAnalytics.logEvent("onSuggestion",bundle);
        Metrix.newEvent("bmykk", new HashMap<String, String>() {{ put("suggestion", suggestion); }});
        AdTraceManager.INSTANCE.sendEvent("3qz8o4","6prpv7", "", "");
    }

    public static void updateCard(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("updateCard",bundle);
        AdTraceManager.INSTANCE.sendEvent("59fvrr","5iusfc", "", "");
    }

    public static void rmvCard(Context c){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("removeCard",bundle);
        AdTraceManager.INSTANCE.sendEvent("9dtlym","cpb1b8", "", "");
    }

    /**
     * The price is stored as a string in Firebase but passed to Metrix as a double revenue in IRR,
     * along with payToken. The sku goes to Firebase and to a separate Metrix event.
     */
    public static void buyApp(Context c, String sku, String payToken, long price){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(c);
        Bundle bundle = new Bundle();
        bundle.putString("sku",sku);
        bundle.putString("price", String.valueOf(price));
        mFirebaseAnalytics.logEvent("buyApp",bundle);
        Metrix.newEvent("jllvp", new HashMap<String, String>() {{ put("sku", sku); }});
        // Converting long to double is exact for values up to 2^53.
        Metrix.newRevenue("phnuu",(double)price, RevenueCurrency.IRR, payToken);
        AdTraceManager.INSTANCE.sendEvent("n2wzhb","z7tgw6", "", "");
    }

    /**
     * Reports the tour start with the step as a parameter. The step must be non-null, since
     * toString is called on it, and Map.of rejects null values.
     */
    public static void TourStarted (Integer step){
        AdTraceManager.INSTANCE.sendEvent("547spr", "infek9", "", "", Map.of("step", step.toString()));
    }

    public static void TourCanceled (){
        AdTraceManager.INSTANCE.sendEvent("5hwlb3", "tel6sn", "", "");
    }

    public static void TourCompleted (){
        AdTraceManager.INSTANCE.sendEvent("8yn89k", "5zyqi3", "", "");
    }

    /**
     * Each step from 0 to 7 selects the tokens at the same index in the two parallel lists; for
     * example, step 3 sends the fourth entry of each. A null or out-of-range step sends nothing.
     */
    public static void TourStepCommon(Integer step){
        List<String> events1 = Arrays.asList("r3rela", "un57y2", "9u8qgf", "q3oe05", "h7qxt6", "ntcsa8", "4aysci", "uodjw1");
        List<String> events2 = Arrays.asList("ilvz7v", "xqh1n7", "0u1kdm", "g909n6", "6erf9p", "0mlszv", "5kt7p0", "91ngds");

        // The null check comes first so that unboxing for the range test cannot throw.
        if(step != null && step >= 0 && step <= 7)
            AdTraceManager.INSTANCE.sendEvent(events1.get(step), events2.get(step), "", "", Map.of("step", step.toString()));
    }

    /**
     * Milestone events are reported only to AdTrace, with no Firebase or Metrix counterpart;
     * deciding that a milestone is the first is left to the caller.
     */
    public static void FirstInvoice(){
        AdTraceManager.INSTANCE.sendEvent("7zjdam", "aed7g0", "", "");
    }

    public static void FirstPerson(){
        AdTraceManager.INSTANCE.sendEvent("2l0fqk", "bvwd4b", "", "");
    }

    public static void FirstTransaction(){
        AdTraceManager.INSTANCE.sendEvent("14i8sv", "gd9bmo", "", "");
    }

    public static void FirstProduct(){
        AdTraceManager.INSTANCE.sendEvent("68vst8", "2ptdfq", "", "");
    }

    /**
     * Reported only to AdTrace, with no parameters.
     */
    public static void WizardCanceled(){
        AdTraceManager.INSTANCE.sendEvent("ja8olo", "behxr2", "", "");
    }
}
