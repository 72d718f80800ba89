package ir.pelrotro.wave.compose.screen.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting

/**
 * The PIN gate shown before the app's screens when the PIN screen is active in the settings. The
 * entered digits are compared with the stored passcode (Setting.getPass, four digits); onUnlock
 * runs once they match. onCancel runs when the user leaves with the back button. "Forgot" shows
 * the hint the user stored for the passcode.
 */
@Composable
fun LockScreen(onCancel: () -> Unit, onUnlock: () -> Unit) {
    val context = LocalContext.current
    val setting = remember { Setting(context) }
    // Read once per composition. The passcode's length sets the number of dots and the point at
    // which the digits are compared.
    val pass = remember { setting.pass }
    // rememberSaveable keeps the typed digits, the error and the hint state across configuration
    // changes such as rotation.
    var entered by rememberSaveable { mutableStateOf("") }
    var wrong by rememberSaveable { mutableStateOf(false) }
    var showHint by rememberSaveable { mutableStateOf(false) }

    // Back never leaves the lock by itself. It only calls onCancel, and the caller decides what
    // happens.
    BackHandler { onCancel() }

    fun onDigit(d: Char) {
        // Keys pressed after the last digit are ignored, for example while onUnlock is being
        // handled.
        if (entered.length >= pass.length) return
        wrong = false
        entered += d
        // The check runs only once the lengths match. With a four-digit passcode the fourth digit
        // triggers it, and a mismatch clears all four digits and shows the error.
        if (entered.length == pass.length) {
            if (entered == pass) {
                onUnlock()
            } else {
                wrong = true
                entered = ""
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.Lock,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = "رمز عبور را وارد کنید", style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(16.dp))
        // One dot per digit of the passcode; the filled ones show how many digits were typed.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(pass.length) { i ->
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(
                            if (i < entered.length) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.surfaceVariant
                        )
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A single space keeps the error line's height, so the keypad does not move when the
        // message appears.
        Text(
            text = if (wrong) "رمز عبور اشتباه است" else " ",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Each row string lists its keys, and every character becomes one digit key.
        listOf("123", "456", "789").forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                row.forEach { d -> PinKey(d.toString()) { onDigit(d) } }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank slot of key size keeps 0 in the middle column under 8.
            Box(modifier = Modifier.size(64.dp))
            PinKey("0") { onDigit('0') }
            // dropLast on an empty entry leaves it empty, so backspace never fails.
            IconButton(
                modifier = Modifier.size(64.dp),
                onClick = {
                    wrong = false
                    entered = entered.dropLast(1)
                }
            ) {
                Icon(Icons.AutoMirrored.Rounded.Backspace, contentDescription = "پاک کردن")
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        val hint = setting.hintPass
        if (!hint.isNullOrEmpty()) {
            // The button toggles between the prompt and the stored hint; it does not reset the
            // passcode.
            TextButton(onClick = { showHint = !showHint }) {
                Text(text = if (showHint) hint else "رمز را فراموش کرده‌ام")
            }
        }
    }
}

@Composable
private fun PinKey(text: String, onClick: () -> Unit) {
    FilledTonalIconButton(modifier = Modifier.size(64.dp), onClick = onClick) {
        Text(text = text, style = MaterialTheme.typography.titleLarge)
    }
}
