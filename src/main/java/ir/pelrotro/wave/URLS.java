/*
 * Fixed endpoint strings for the support site's pages and JSON API, plus one documentation help
 * page. The @Deprecated entries are still present, but the compiler warns wherever they are used.
 */
package ir.pelrotro.wave;

public class URLS {
    public static final String SUPPORT_URL="https://support.app.example/";
    @Deprecated
    public static final String SUPPORT_KAVENEGAR="https://support.app.example/kave/";
    @Deprecated
    public static final String SUPPORT_EDIT_PROFILE="https://support.app.example/user/profile/edit";
    @Deprecated
    public static final String SUPPORT_PROFILE="https://support.app.example/user/profile";
    /**
     * These two use hash-fragment routes under /v2/, so the part after # is handled in the page,
     * not sent to the server.
     */
    public static final String SUPPORT_SMS_PANEL="https://support.app.example/v2/#/sms";
    public static final String SUPPORT_SMS_WALLET="https://support.app.example/v2/#/profile/wallet";
    /**
     * Unlike the page URLs above, these two are API endpoints.
     */
    public static final String SUPPORT_API_GET_PLANS="https://support.app.example/api/purchable/plans";
    public static final String SUPPORT_API_ADD_PURCHASE="https://support.app.example/api/addInAppPurchase";
    @Deprecated
    public static final String SUPPORT_API_ONLINE_ITEMS="https://support.app.example/api/waveOnlineItems";
    public static final String DOCS_SSL_HELP="https://docs.app.example/?docs=ssl-login-help";
}
