package ir.pelrotro.wave.WebApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.R;
import ir.pelrotro.wave.databinding.StartWebActivityBinding;

import java.io.IOException;

/**
 * Starts and stops the local web server on the Wi-Fi (or hotspot) address and the port of
 * PreferencesActivity, and shows the request log the server threads post to it.
 */
public class StartWebAppActivity extends AppCompatActivity {

    private StartWebActivityBinding binding;
    private Server server;
    /**
     * Built on the main looper so that log lines sent from server threads are appended to the
     * views on the UI thread.
     */
    private final Handler logHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String line = msg.getData().getString("msg");
            // A message without a "msg" string is dropped.
            if (line == null) return;
            binding.log.append(line + "\n");
            // The scroll is posted so that it runs after the appended line is in the view, which
            // keeps the newest line visible.
            binding.ScrollView.post(() -> binding.ScrollView.fullScroll(View.FOCUS_DOWN));
        }
    };

    /** Posts one log line to the server screen; safe from any thread, a null handler drops it. */
    public static void putToLogScreen(String message, Handler handler) {
        if (handler == null) return;
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("msg", message);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartWebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unchecking the switch from startServer also lands here and calls stopServer, which with
        // no server only clears the address.
        binding.buttonStartStop.setOnCheckedChangeListener((b, checked) -> {
            if (checked) startServer();
            else stopServer();
        });
        binding.buttonSettings.setOnClickListener(v -> startActivity(new Intent(this, PreferencesActivity.class)));
        binding.buttonOpenBrowser.setOnClickListener(v -> {
            if (server != null)
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url())));
        });
        binding.buttonSendURL.setOnClickListener(v -> {
            if (server == null) return;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, url());
            startActivity(Intent.createChooser(send, null));
        });
        binding.port.setText(String.valueOf(port()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A changed port applies on the next start; a running server is restarted with it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean(getString(R.string.pk_pref_changed), false)) {
            prefs.edit().putBoolean(getString(R.string.pk_pref_changed), false).apply();
            binding.port.setText(String.valueOf(port()));
            if (server != null) {
                stopServer();
                startServer();
            }
        }
    }

    private int port() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The port is stored as a string. A missing key and a non-numeric value both give
            // 8080.
            return Integer.parseInt(prefs.getString(getString(R.string.pk_port), "8080"));
        } catch (NumberFormatException e) {
            return 8080;
        }
    }

    private String url() {
        // The address is read again on each call, so the link follows the current Wi-Fi or hotspot
        // address.
        return "http://" + Extera.getAPIpAddress() + ":" + port() + "/";
    }

    private void startServer() {
        String ip = Extera.getAPIpAddress();
        // An empty address means there is neither a Wi-Fi connection nor a hotspot to serve on.
        if (ip.isEmpty()) {
            putToLogScreen("E: به یک شبکه وای‌فای وصل شوید یا هات‌اسپات را روشن کنید.", logHandler);
            binding.buttonStartStop.setChecked(false);
            return;
        }
        try {
            server = new Server(logHandler, ip, port(), getApplicationContext());
            server.start();
            binding.address.setText(url());
            putToLogScreen("I: " + url(), logHandler);
        } catch (IOException e) {
            // Left null so that the browser and share buttons do nothing while no server runs.
            server = null;
            putToLogScreen("E: " + e.getMessage(), logHandler);
            // getMessage() can be null, and String.valueOf turns it into text.
            Log.e(Constants.LOG_TAG, String.valueOf(e.getMessage()));
            binding.buttonStartStop.setChecked(false);
        }
    }

    private void stopServer() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
        binding.address.setText("");
    }

    @Override
    protected void onDestroy() {
        // The server is stopped here so that it does not outlive the screen whose handler it posts
        // to.
        stopServer();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }
}
