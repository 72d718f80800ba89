/*
 * Builds endpoint URLs by appending paths to one root, read once at class load from the
 * wave.app.url system property with a fixed fallback.
 */
package ir.pelrotro.wave.PayWebPart;

public class URLS
{
    public static final String ROOT = System.getProperty("wave.app.url", "https://service.example/");
    public static final String PAYMENT = ROOT + "payment";
    public static final String CHKECK_PAYS_WEB = ROOT + "markets/chkPays";
    public static final String API = ROOT + "api/";
    public static final String LOGIN = API + "login";
    public static final String GET_USER_INFO = API + "user";
    public static final String GET_USER_PLANS = API + "get_plan_user";
}
