package ir.pelrotro.wave.PayWebPart.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import ir.pelrotro.wave.PayWebPart.TinyDB;

/**
 * Sign-in entry of the upgrade screens. The mobile/password form and the server login are those of
 * NativeLoginActivity (UserRepository.getUserOnlineLogin, which stores the token "twk23n" and the
 * mobile "m98l"); this screen opens it and reports RESULT_OK only when a token is stored
 * afterwards, RESULT_CANCELED otherwise.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Registered as a field initializer because a launcher must be registered before the activity
     * is started.
     */
    private final ActivityResultLauncher<Intent> onLogin = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> finishWithLoginState());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the login screen was already launched and its result comes back through
        // onLogin, so it is not opened twice.
        if (savedInstanceState != null) return;
        if (isLoggedIn()) {
            // An existing token gives RESULT_OK without showing the form.
            finishWithLoginState();
            return;
        }
        onLogin.launch(new Intent(this, NativeLoginActivity.class));
    }

    private boolean isLoggedIn() {
        String token = new TinyDB(this).getString("twk23n");
        // A token of only whitespace counts as logged out.
        return token != null && !token.trim().isEmpty();
    }

    private void finishWithLoginState() {
        setResult(isLoggedIn() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
