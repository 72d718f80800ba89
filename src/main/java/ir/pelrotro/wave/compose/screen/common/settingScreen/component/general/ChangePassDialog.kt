/*
 * Walks the user through changing a numeric passcode in up to three steps: check the current code,
 * type a new one, then type it again. Three saveable flags decide which WaveInputDialog is drawn,
 * and each confirm handler clears its own flag and sets the next one. The first new entry waits in
 * newPass until the repeat step compares against it. onChanged gets the code only after both
 * entries match, and closing any step calls onClose.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.general

import android.widget.Toast
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Password
import androidx.compose.material.icons.rounded.Pin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveInputDialog

@Composable
fun ChangePassDialog(oldPass: String, onClose: () -> Unit, onChanged: (pass: String) -> Unit) {
    val context = LocalContext.current
    // rememberSaveable keeps the current step across configuration changes such as rotation, and
    // the flow always starts at the verification step.
    val showDialogCurrentPass = rememberSaveable { mutableStateOf(true) }
    val showDialogChangePass = rememberSaveable { mutableStateOf(false) }
    val showDialogReChangePass = rememberSaveable { mutableStateOf(false) }
    // Starts empty and is only filled when step two is confirmed, so step three always has the
    // first entry to compare with.
    val newPass = rememberSaveable { mutableStateOf("") }
    val defaultPassCode = "0000"

    // With the default passcode there is nothing to verify, so go straight to choosing a new one
    if (oldPass == defaultPassCode && showDialogCurrentPass.value) {
        // These writes happen during composition, which triggers a recomposition. For example,
        // with oldPass "0000" the first step is never drawn and the new-code dialog opens at once.
        showDialogCurrentPass.value = false
        showDialogChangePass.value = true
    }

    // No length limits are passed here, so whatever is typed is compared exactly against oldPass.
    if (showDialogCurrentPass.value) {
        WaveInputDialog(
            title = stringResource(R.string.current_password),
            desc = stringResource(R.string.pin_required),
            placeholder = stringResource(R.string.current_password),
            icon = Icons.Rounded.Pin,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            onCloseClick = {
                showDialogCurrentPass.value = false
                onClose()
            },
            onConfirmClick = {
                if (oldPass == it) {
                    // On a wrong code the dialog stays open and a toast appears, so the user can
                    // try again.
                    showDialogCurrentPass.value = false
                    showDialogChangePass.value = true
                } else
                    Toast.makeText(
                        context,
                        R.string.incorrect_current_password,
                        Toast.LENGTH_SHORT
                    ).show()
            },
        )
    }
    // Both minLength and maxLength are 4, so a new code must be exactly four characters long.
    if (showDialogChangePass.value) {
        WaveInputDialog(
            title = stringResource(R.string.change_password),
            desc = stringResource(R.string.enter_password),
            placeholder = stringResource(R.string.new_password),
            icon = Icons.Rounded.Password,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            minLength = 4,
            maxLength = 4,
            onCloseClick = {
                showDialogChangePass.value = false
                onClose()
            },
            onConfirmClick = {
                newPass.value = it
                showDialogChangePass.value = false
                showDialogReChangePass.value = true
            },
        )
    }
    if (showDialogReChangePass.value) {
        WaveInputDialog(
            title = stringResource(R.string.confirm_password),
            desc = stringResource(R.string.re_enter_password),
            placeholder = stringResource(R.string.repeat_password),
            icon = Icons.Rounded.Password,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            minLength = 4,
            maxLength = 4,
            onCloseClick = {
                showDialogChangePass.value = false
                onClose()
            },
            onConfirmClick = {
                if (newPass.value == it) {
                    // If "1234" was entered first but "1243" is typed here, a toast is shown and
                    // newPass keeps "1234" for the next try.
                    onChanged(it)
                    showDialogReChangePass.value = false
                } else Toast.makeText(
                    context,
                    R.string.password_mismatch,
                    Toast.LENGTH_SHORT
                ).show()
            },
        )
    }
}
