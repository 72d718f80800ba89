/*
 * Package-wide constants: a stop action string, a notification id, four consecutive integers from
 * 170 to 173, and the log tag.
 */
package ir.pelrotro.wave.WebApp;

final class Constants {

    public static final String ACTION_STOP = "ir.pelrotro.wave.WebApp.stop_service";
    public static final int NOTIFICATION_ID = 690927;
    public static final int DIRECTORY_REQUEST = 170;
    public static final int MAIN_SCREEN_REQUEST = 171;
    public static final int STOP_SERVICE_REQUEST = 172;
    public static final int GRANT_WRITE_EXTERNAL_STORAGE = 173;
    public final static String LOG_TAG = "lWS";

}
