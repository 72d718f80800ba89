/*
 * Composables that open a calculator and return its result as text, in one of two ways. The first
 * CalculatorIcon shows a CalculatorDialog in place and receives the value directly. The second
 * CalculatorIcon navigates to a route, which presumably hosts CalculatorSheet. On Done, the sheet
 * writes "result" and "key" into the saved state of the previous back stack entry and then pops.
 * The icon's destination listener reads those entries back once its own entry is on top again.
 */
package ir.pelrotro.wave.compose.component.core

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Calculate
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import io.sentry.compose.SentryModifier.sentryTag
import ir.privolor.composecalculator.Calculator

/**
 * Dialog-based picker that delivers the value through onResult and then closes the dialog.
 */
@Composable
fun CalculatorIcon(
    defValue: String? = null,
    roundResult: Boolean = true,
    onResult: (String) -> Unit
) {
    // rememberSaveable keeps the dialog open across configuration changes.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    FilledIconButton(
        onClick = { showDialog = true },
        modifier = Modifier.sentryTag("CalculatorIcon")
    ) {
        Icon(Icons.Outlined.Calculate, null)
    }

    if (showDialog) {
        // Blank or non-numeric text becomes null, so the calculator starts empty. For example,
        // "12.5" gives 12.5 and "abc" gives null.
        CalculatorDialog(
            defValue = if (defValue.isNullOrBlank()) null else defValue.toDoubleOrNull(),
            roundResult = roundResult,
            onDismiss = { showDialog = false },
            onResult = {
                showDialog = false
                onResult(it)
            }
        )
    }
}

/**
 * Navigation-based picker: onResult runs later, from the destination listener, not inside this
 * click.
 */
@Composable
fun CalculatorIcon(
    key: Int?,
    navController: NavController,
    defValue: String? = null,
    roundResult: Boolean = true,
    onResult: (String) -> Unit = {}
) {
    FilledIconButton(
        onClick = {
            val origin = navController.currentBackStackEntry
            if (roundResult) {
                // A null or blank defValue is interpolated as the literal path segment "null". For
                // example, defValue "" with key 3 gives "CalculatorRoundRslt/null?key=3".
                navController.navigate("CalculatorRoundRslt/${if (defValue.isNullOrBlank()) null else defValue}?key=$key")
            } else {
                navController.navigate("Calculator/${if (defValue.isNullOrBlank()) null else defValue}?key=$key")
            }

            // The calculator screen hands its result back through the saved state of the entry it returns to
            lateinit var listener: NavController.OnDestinationChangedListener
            listener = NavController.OnDestinationChangedListener { controller, _, _ ->
                if (controller.currentBackStackEntry != origin) return@OnDestinationChangedListener
                // Removed after the current dispatch, which iterates the listener list
                Handler(Looper.getMainLooper()).post { controller.removeOnDestinationChangedListener(listener) }
                // Runs only after the check above, so the entry being read is the one that was
                // current at the click.
                val result = controller.currentBackStackEntry
                    ?.savedStateHandle
                    ?.getStateFlow<String?>("result", null)

                val getKey = controller.currentBackStackEntry
                    ?.savedStateHandle
                    ?.getStateFlow<Int?>("key", null)
                val value = result?.value
                // The key check drops results meant for another icon sharing this entry. A null
                // key matches a null stored key. The listener is removed whether or not a value
                // arrived, so closing the sheet without Done leaves onResult uncalled.
                if (value != null && getKey?.value == key) {
                    // Clearing "result" stops a later return to this entry from delivering the
                    // same value twice.
                    controller.currentBackStackEntry?.savedStateHandle?.set<String?>("result", null)
                    onResult(value)
                }
            }
            navController.addOnDestinationChangedListener(listener)
        },
        modifier = Modifier.sentryTag("CalculatorIcon")
    ) {
        Icon(Icons.Outlined.Calculate, null)
    }
}

/**
 * Sheet whose result starts as an empty string. Pressing Done before the calculator reports
 * anything therefore delivers "", which is non-null and passes the reader's check. onClose pops
 * without writing either value.
 */
@Composable
fun CalculatorSheet(
    key: Int?,
    navController: NavHostController,
    defValue: Double? = null,
    roundResult: Boolean = true
) {
    var result by rememberSaveable { mutableStateOf("") }
    BottomCardForNavController(
        fabButtons = {
            FloatingActionButton(
                onClick = {
                    navController.previousBackStackEntry?.savedStateHandle?.set("result", result)
                    navController.previousBackStackEntry?.savedStateHandle?.set("key", key)
                    navController.popBackStack()
                },
                modifier = Modifier.sentryTag("CalculatorSheet")
            ) {
                Icon(Icons.Rounded.Done, null)
            }
        },
        onClose = { navController.popBackStack() }
    ) {
        Column(
            modifier = Modifier
                .sentryTag("CalculatorSheet")
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keeps the calculator laid out left to right even when the surrounding layout
            // direction is right to left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                val focusManager = LocalFocusManager.current
                // This runs on every composition of this block and drops focus held by any other
                // field on screen.
                focusManager.clearFocus()
                Calculator(
                    modifier = Modifier.sentryTag("CalculatorSheet"),
                    defValue = defValue,
                    roundResult = roundResult,
                    onResult = { result = it }
                )
            }
        }
    }
}

/**
 * The dialog height is capped at 550.dp with rounded corners. Back or an outside tap calls
 * onDismiss, and results go straight to onResult without closing the dialog here.
 */
@Composable
fun CalculatorDialog(
    defValue: Double? = null,
    roundResult: Boolean = true,
    onDismiss: () -> Unit,
    onResult: (String) -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .sentryTag("CalculatorDialog")
            .heightIn(max = 550.dp)
            .clip(RoundedCornerShape(14.dp))
    ) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Calculator(
                modifier = Modifier.sentryTag("CalculatorDialog"),
                defValue = defValue,
                roundResult = roundResult,
                onResult = { onResult(it) }
            )
        }
    }
}
