/*
 * Shows an always-expanded dropdown of shortcut type values. Picking a plain item passes its value
 * to onSelect and then calls onClose. The customer shortcut is shown as a PersonSelector instead,
 * and it reports the value joined to the chosen person id. Dismissing the menu only calls onClose,
 * so the caller hides the picker by no longer composing it.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import android.util.Log

import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.component.core.PersonSelector

import androidx.navigation.NavController

@Composable
fun ShortcutPicker(
    navController: NavController,
    onClose: () -> Unit,
    onSelect: (shortcut: String) -> Unit
) {
    // This list is rebuilt on every recomposition. The insertion order below is the order the
    // entries appear in the menu.
    val shortcuts = mutableListOf<String>()
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_TRANSACTION.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_TRANSFER.value)
    shortcuts.add(ShortcutObject.SH_TYPE_ALL_TRANSACTIONS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_SELL_FACTOR.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_BUY_FACTOR.value)
    shortcuts.add(ShortcutObject.SH_TYPE_SELL_FACTORS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_BUY_FACTORS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_ADD_CUSTOMER.value)
    shortcuts.add(ShortcutObject.SH_TYPE_CUSTOMERS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_RECEIVE.value)
    // This entry never becomes a plain menu item; the loop below renders a PersonSelector in its
    // place.
    shortcuts.add(ShortcutObject.SH_TYPE_S_CUSTOMER.value)
    shortcuts.add(ShortcutObject.SH_TYPE_CUSTOMERS_ON_MAP.value)
    shortcuts.add(ShortcutObject.SH_TYPE_ADD_PRD.value)
    shortcuts.add(ShortcutObject.SH_TYPE_PRODUCTS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_ADD_NOTE.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NOTES.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_IN_OUT_PRD.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_PLOAN.value)
    shortcuts.add(ShortcutObject.SH_TYPE_PLOANS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_NEW_LOAN.value)
    shortcuts.add(ShortcutObject.SH_TYPE_LOANS.value)
    shortcuts.add(ShortcutObject.SH_TYPE_RECEIVES.value)
    shortcuts.add(ShortcutObject.SH_TYPE_BUDGET.value)
    shortcuts.add(ShortcutObject.SH_TYPE_DROPBOX.value)
    shortcuts.add(ShortcutObject.SH_TYPE_SMSBANK.value)
    shortcuts.add(ShortcutObject.SH_TYPE_MOIEEN_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_FACTOR_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_BUY_SELL_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_FACTOR_PROFIT_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_BED_BES_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_OTHER_REPORT.value)
    shortcuts.add(ShortcutObject.SH_TYPE_PERIOD_REPORT.value)
    // containerSize is in pixels, so density converts it to Dp. For example, 2400 px at density 3
    // gives 800 dp, and the menu is then capped at about 533.3 dp.
    val configuration = LocalWindowInfo.current
    val density = LocalDensity.current
    val screenHeight: Dp = with(density) { configuration.containerSize.height.toDp() }

    // expanded is fixed at true, so the menu stays open for as long as this composable is in the
    // composition.
    DropdownMenu(
        expanded = true,
        onDismissRequest = onClose,
        modifier = Modifier
            .sentryTag("ShortcutPicker")
            .requiredSizeIn(maxHeight = (screenHeight * 2) / 3.0f),
        content = {
            shortcuts.forEach { s ->
                if (s == ShortcutObject.SH_TYPE_S_CUSTOMER.value) {
                    // Starts with no preselected customer and passes navController through to the
                    // selector.
                    PersonSelector(
                        customer = null,
                        navController = navController,
                        onPersonSelect = remember(onSelect, onClose) {
                            // Kept by remember and recreated only when onSelect or onClose change.
                            fun(it: Int?) {
                                // A null id selects nothing: onSelect and onClose are skipped and
                                // the picker stays open.
                                if (it == null) return
                                // An id of 42 yields the customer shortcut value followed by
                                // ":42", so the receiver has to split on the colon to recover the
                                // id.
                                val shortcut = ShortcutObject.SH_TYPE_S_CUSTOMER.value + ":" + it
                                Log.d("Shortcut", "ShortcutPicker: $shortcut")
                                onSelect(shortcut)
                                // The selection is reported before closing, and this ordering also
                                // holds for plain items.
                                onClose()
                            }
                        }
                    )
                } else {
                    // The title comes from getShortcutTitle using the current context, and the
                    // trailing icon comes from ShortcutIcon for the same value. The click lambda
                    // is also keyed on s, so each item keeps its own instance.
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = getShortcutTitle(s, false, LocalContext.current)
                            )
                        },
                        onClick = remember(onSelect, s, onClose) { {
                            // Passes the raw shortcut value with no suffix, unlike the customer
                            // path.
                            onSelect(s)
                            onClose()
                        } },
                        trailingIcon = {
                            ShortcutIcon(s)
                        }
                    )
                }
            }
        }
    )
}
