package ir.pelrotro.wave.pay_util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * In-app purchases through a market's billing service (version 3 of the in-app billing
 * interface, which Cafe Bazaar and Myket offer under their own bind actions). Call
 * {@link #startSetup} first; then {@link #launchPurchaseFlow} (and pass the activity result to
 * {@link #handleActivityResult}), {@link #queryInventoryAsync} and {@link #consumeAsync}. Every
 * purchase is checked against the app's public key; one that does not verify is reported as a
 * failure. {@link #dispose} unbinds from the service.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    // Response codes of the billing service.
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    // Errors of this helper.
    public static final int IABHELPER_ERROR_BASE = -1000;
    /**
     * Helper codes are negative, so they never clash with the service codes 0 to 8.
     * getResponseDesc treats -1000 down to -1010 as helper errors.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_INVALID_CONSUMPTION = -1010;

    // Keys of the service's bundles.
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    public static final String ITEM_TYPE_INAPP = "inapp";

    /** Cafe Bazaar's market app and the action its billing service is bound with. */
    public static final String BAZAAR_PACKAGE = "com.farsitel.bazaar";
    public static final String BAZAAR_BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    /** Myket's market app and the action its billing service is bound with. */
    public static final String MYKET_PACKAGE = "ir.mservices.market";
    public static final String MYKET_BIND_ACTION = "ir.mservices.market.InAppBillingService.BIND";

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    private static final int API_VERSION = 3;
    /**
     * Each code is a position in the service interface's method order, counted from
     * FIRST_CALL_TRANSACTION. A wrong offset calls a different remote method.
     */
    private static final int TRANSACTION_IS_BILLING_SUPPORTED = IBinder.FIRST_CALL_TRANSACTION;
    private static final int TRANSACTION_GET_BUY_INTENT = IBinder.FIRST_CALL_TRANSACTION + 2;
    private static final int TRANSACTION_GET_PURCHASES = IBinder.FIRST_CALL_TRANSACTION + 3;
    private static final int TRANSACTION_CONSUME_PURCHASE = IBinder.FIRST_CALL_TRANSACTION + 4;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context mContext;
    private final String mSignatureBase64;
    private final String mMarketPackage;
    private final String mBindAction;
    /**
     * Background results are posted here, so the query and consume listeners run on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mSetupDone = false;
    private boolean mDisposed = false;
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";
    private IBinder mService;
    private ServiceConnection mServiceConn;
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /** A helper for Cafe Bazaar, checking purchases with the app's public key (Base64, X.509). */
    public IabHelper(Context ctx, String base64PublicKey) {
        this(ctx, base64PublicKey, BAZAAR_PACKAGE, BAZAAR_BIND_ACTION);
    }

    /** A helper for the market app marketPackage whose billing service is bound with bindAction. */
    public IabHelper(Context ctx, String base64PublicKey, String marketPackage, String bindAction) {
        // The application context is used so the helper does not hold an activity, and the binding
        // lasts until dispose.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        mMarketPackage = marketPackage;
        mBindAction = bindAction;
    }

    /** Binds to the market's billing service; the listener hears whether in-app items are supported. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // This only drops the binder. mSetupDone stays true, but checkSetupDone also needs
                // mService, so operations throw until a reconnect. A reconnect reruns
                // onServiceConnected and calls the setup listener again.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, and the setup listener is
                // never called for it.
                if (mDisposed) return;
                mService = service;
                String packageName = mContext.getPackageName();
                try {
                    int response = isBillingSupported(packageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        if (listener != null) listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    if (listener != null) listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                // This is set only after support is confirmed. A failed check leaves every
                // operation throwing IllegalStateException.
                mSetupDone = true;
                if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };
        Intent serviceIntent = new Intent(mBindAction);
        // The package makes the intent explicit. The platform rejects implicit service intents,
        // and this also picks which market's service is bound.
        serviceIntent.setPackage(mMarketPackage);
        boolean bound;
        try {
            bound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // A refused permission is treated the same as a service that does not exist.
            bound = false;
        }
        // When binding fails, no connection ever arrives, so this is the only setup callback.
        if (!bound && listener != null)
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
    }

    /** Unbinds from the service; the helper cannot be used afterwards. */
    public void dispose() {
        mSetupDone = false;
        if (mServiceConn != null && mContext != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that was never
                // bound, for example after a failed bindService.
                mContext.unbindService(mServiceConn);
            } catch (IllegalArgumentException ignored) {
                // not bound
            }
        }
        mDisposed = true;
        mService = null;
        mServiceConn = null;
        mPurchaseListener = null;
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone || mService == null)
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    /**
     * Starts buying sku: the market's purchase screen opens and its result comes back through
     * the activity's onActivityResult, which must hand it to {@link #handleActivityResult}.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // Only one async operation may run at a time. A purchase flag stays set until
        // handleActivityResult or a failure below ends it. If the activity result never reaches
        // handleActivityResult, later async calls throw.
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = getBuyIntent(mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A reply without a bundle counts as OK here. The missing buy intent then throws
            // NullPointerException, which is reported as IABHELPER_SEND_INTENT_FAILED.
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                if (listener != null) listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // These are stored before the screen opens, because handleActivityResult matches the
            // result by them.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = ITEM_TYPE_INAPP;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Handles the result of the purchase screen. Returns true when the result belonged to the
     * purchase flow (the listener then hears the outcome), false for any other request.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A null mPurchaseListener means no purchase is pending, so a second result for the same
        // request code is ignored and returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Clearing the listener first means it is called at most once per purchase flow.
        mPurchaseListener = null;
        // The flag ends before the listener runs, so the listener may start another operation such
        // as consumeAsync.
        flagEndAsync();
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK, and a code of an unexpected type becomes
        // IABHELPER_BAD_RESPONSE.
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            Purchase purchase;
            try {
                // The purchase is parsed before verification so the failure can name the sku. An
                // unverified purchase still reaches the listener, so callers must check the result
                // and not only whether the purchase is non-null.
                purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            if (!Security.verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + purchase.getSku()), purchase);
                return true;
            }
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            // The screen closed with RESULT_OK but the service reported an error, and that error
            // code is passed on unchanged.
            listener.onIabPurchaseFinished(new IabResult(responseCode, "Problem purchashing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    /** The user's purchases, verified; throws IabException on failure. Not on the main thread. */
    public Inventory queryInventory() throws IabException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        Inventory inv = new Inventory();
        try {
            String continueToken = null;
            do {
                // Owned items come in pages. Each reply's continuation token asks for the next
                // page, and a null or empty token ends the loop.
                Bundle owned = getPurchases(mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCodeFromBundle(owned);
                // If any page fails, the pages already read are discarded, so a partial inventory
                // is never returned.
                if (response != BILLING_RESPONSE_RESULT_OK) throw new IabException(response, "Error refreshing inventory (querying owned items).");
                ArrayList<String> dataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                if (dataList == null || signatureList == null) throw new IabException(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
                // Data and signatures are paired by index, and extra entries in the longer list
                // are ignored.
                for (int i = 0; i < dataList.size() && i < signatureList.size(); i++) {
                    String purchaseData = dataList.get(i), signature = signatureList.get(i);
                    // A purchase that does not verify is left out with a warning and does not fail
                    // the query.
                    if (Security.verifyPurchase(mSignatureBase64, purchaseData, signature))
                        inv.addPurchase(new Purchase(ITEM_TYPE_INAPP, purchaseData, signature));
                    else Log.w(TAG, "Purchase signature verification failed; purchase not added.");
                }
                continueToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (continueToken != null && continueToken.length() > 0);
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return inv;
    }

    /** Queries the purchases on a background thread; the listener is called on the main thread. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        // Each call starts a new thread, and the async flag keeps at most one running.
        new Thread(() -> {
            IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
            Inventory inv = null;
            try {
                inv = queryInventory();
            } catch (IabException ex) {
                result = ex.getResult();
            }
            // The flag ends on the worker thread before posting, so the listener can start the
            // next operation.
            flagEndAsync();
            final IabResult r = result;
            final Inventory i = inv;
            // mDisposed is checked only before posting, so a dispose between posting and running
            // still lets the listener run.
            if (!mDisposed && listener != null) mMainHandler.post(() -> listener.onQueryInventoryFinished(r, i));
        }).start();
    }

    /** Consumes a purchase (so the item can be bought again); throws IabException on failure. */
    public void consume(Purchase purchase) throws IabException {
        checkNotDisposed();
        checkSetupDone("consume");
        String token = purchase.getToken();
        // Consuming needs the purchase token, so a missing or empty one fails before any service
        // call.
        if (token == null || token.isEmpty())
            throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
        try {
            int response = consumePurchase(mContext.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK)
                throw new IabException(response, "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }

    /** Consumes a purchase on a background thread; the listener is called on the main thread. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        new Thread(() -> {
            IabResult result;
            try {
                consume(purchase);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
            } catch (IabException ex) {
                result = ex.getResult();
            }
            flagEndAsync();
            final IabResult r = result;
            // mDisposed is checked only before posting, so a dispose between posting and running
            // still lets the listener run.
            if (!mDisposed && listener != null) mMainHandler.post(() -> listener.onConsumeFinished(purchase, r));
        }).start();
    }

    /**
     * This is synchronized because the flag is set on the caller's thread and cleared on worker
     * threads.
     */
    private synchronized void flagStartAsync(String operation) {
        if (mAsyncInProgress)
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        mAsyncOperation = operation;
        mAsyncInProgress = true;
    }

    private synchronized void flagEndAsync() {
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private static int getResponseCodeFromBundle(Bundle b) {
        Object o = b == null ? null : b.get(RESPONSE_CODE);
        if (o == null) return BILLING_RESPONSE_RESULT_OK;
        if (o instanceof Integer) return (Integer) o;
        // A Long code is narrowed to int, so for example 5L gives 5.
        if (o instanceof Long) return (int) (long) (Long) o;
        return IABHELPER_BAD_RESPONSE;
    }

    private static int getResponseCodeFromIntent(Intent i) {
        return getResponseCodeFromBundle(i.getExtras());
    }

    /** A readable name of a response code. */
    public static String getResponseDesc(int code) {
        String[] market = {"0:OK", "1:User Canceled", "2:Service Unavailable", "3:Billing Unavailable", "4:Item unavailable",
                "5:Developer Error", "6:Error", "7:Item Already Owned", "8:Item not owned"};
        // Service codes index the array. For example, 4 gives "4:Item unavailable", -1003 gives
        // "-1003:IAB helper error", and 9 gives "9:Unknown".
        if (code >= 0 && code < market.length) return market[code];
        if (code <= IABHELPER_ERROR_BASE && code >= IABHELPER_INVALID_CONSUMPTION) return code + ":IAB helper error";
        return code + ":Unknown";
    }

    // ------------------------------------------------------------------ the billing service's calls

    private int isBillingSupported(String packageName, String type) throws RemoteException {
        // Both parcels are taken from a pool and recycled in finally, even when transact or
        // readException throws.
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            // Values are read by position, not name, so the write order must match the service
            // method's parameters exactly.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API_VERSION);
            data.writeString(packageName);
            data.writeString(type);
            mService.transact(TRANSACTION_IS_BILLING_SUPPORTED, data, reply, 0);
            // This rethrows an exception the service wrote into the reply before the result is
            // read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private Bundle getBuyIntent(String packageName, String sku, String type, String developerPayload) throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API_VERSION);
            data.writeString(packageName);
            data.writeString(sku);
            data.writeString(type);
            data.writeString(developerPayload);
            mService.transact(TRANSACTION_GET_BUY_INTENT, data, reply, 0);
            reply.readException();
            // A leading int says whether a bundle follows, and 0 means the service returned none,
            // so null is returned.
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private Bundle getPurchases(String packageName, String type, String continuationToken) throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API_VERSION);
            data.writeString(packageName);
            data.writeString(type);
            // On the first page the token is null, which asks for the list from its start.
            data.writeString(continuationToken);
            mService.transact(TRANSACTION_GET_PURCHASES, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private int consumePurchase(String packageName, String purchaseToken) throws RemoteException {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(API_VERSION);
            data.writeString(packageName);
            data.writeString(purchaseToken);
            mService.transact(TRANSACTION_CONSUME_PURCHASE, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
