/*
 * Settings screen built from the web_app_preferences XML, showing the stored port as its summary.
 * Intent extras can open one of the first three entries on start. While the screen is resumed it
 * listens for preference changes and validates only the port key. Any port below 1024, above
 * 65535, empty or non-numeric is replaced with 8080. Every port change also sets the
 * pk_pref_changed flag.
 */
package ir.pelrotro.wave.WebApp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import ir.pelrotro.wave.R;

public class PreferencesActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.web_app_preferences);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Preference preference = findPreference(getString(R.string.pk_port));
        // Shows the stored port, or "8080" when none is stored yet.
        preference.setSummary(prefs.getString(getString(R.string.pk_port), "8080"));
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when "item" is absent, so any extras bundle without it opens entry
            // 0.
            int item = extras.getInt("item");
            if (item >= 0 && item <= 2) {
                // Opens entry 0, 1 or 2 by simulating a click on the preference list.
                getPreferenceScreen().onItemClick(null, null, item, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        // Paired with the unregister in onPause, so changes are only handled while the screen is
        // visible.
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the listener while paused
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {

        Preference preference = findPreference(key);
        SharedPreferences.Editor prefWriter = sharedPreferences.edit();
        String port_string;
        // Fallback used when the stored string cannot be parsed.
        Integer port = 8080;

        // Set summary to be the user-description for the selected value
        if (getString(R.string.pk_port).equals(key)) {
            port_string = sharedPreferences.getString(getString(R.string.pk_port), Integer.toString(port));
            try {
                // An empty string throws NumberFormatException here, so "" falls back to 8080 and
                // is then rewritten by the range check below.
                port = Integer.valueOf(port_string);
            } catch (NumberFormatException nfe) {
                port = 8080;
                Log.w(Constants.LOG_TAG, "Port preferences may be empty");
            }

            // Example: "80" parses to 80, which is below 1024, so the stored value is replaced by
            // "8080". That write notifies listeners again, and the second pass sees 8080, passes
            // the check and does not rewrite.
            if (port < 1024 || port > 65535 || port_string.length() == 0) {
                port = 8080;
                port_string = port.toString();
                Toast.makeText(this, "Port less then 1024 or grate then 65535. Set to default.", Toast.LENGTH_LONG).show();
                Log.w(Constants.LOG_TAG, "Port less then 1024 or grate then 65535. Set to default.");
                prefWriter.putString(getString(R.string.pk_port), port_string).commit();
            }
            // Set on every port change, valid or not, and committed at once.
            prefWriter.putBoolean(getString(R.string.pk_pref_changed), true).commit();
            preference.setSummary(port_string);
        }


    }
}
