/*
 * Shows one bank SMS as a card with the bank, relative date, formatted amount and transaction
 * type, and reveals the full message text when expanded. Tapping the card or the arrow button
 * flips the same expanded flag. The select, submit and remove actions go back to the caller
 * through callbacks, and removal happens only after the user confirms in a dialog. The expanded
 * and dialog flags are held with rememberSaveable, so they survive recreation of the screen.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM
import ir.pelrotro.wave.compose.util.getLeftDaysString

/**
 * The caller owns the selection state and all actions, while the item keeps only its own expand
 * and dialog flags.
 */
@Composable
fun BankSmsItem(
    modifier: Modifier = Modifier,
    sms: BankSms,
    selected: Boolean,
    onSumbit: () -> Unit,
    onRemove: () -> Unit,
    onSelect: () -> Unit,
    vm: BankSmsScreenVM = hiltViewModel(),
) {
    // Each item keeps its own flag, so expanding one card leaves the others as they are.
    var expanded by rememberSaveable { mutableStateOf(false) }
    var showRemoveDialog by rememberSaveable { mutableStateOf(false) }
    // A click anywhere on the card toggles expansion, with the same effect as the arrow button at
    // the end of the action row.
    WaveCard(modifier.clickable { expanded = !expanded }) {
        Column(Modifier.padding(12.dp)) {
            Row(Modifier.fillMaxWidth()) {
                // A null bank name reaches CardIcon as an empty string.
                CardIcon(sms.bankName ?: "")
                Spacer(Modifier.width(7.dp))
                Column() {
                    Text("بانک ${sms.bankName}", style = MaterialTheme.typography.titleSmall)
                    Text(getLeftDaysString(sms.date, true))
                }
                // The weighted spacer takes the free width, which pushes the amount and type to
                // the far end of the row.
                Spacer(Modifier.weight(1f))
                Text("${Extra.seRaghmBandi(sms.price ?: "")} ${sms.transType}", fontWeight = FontWeight.W600)
            }
            AnimatedVisibility(expanded) {
                Text(sms.msgText ?: "")
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly) {
                OutlinedIconButton(onSelect) {
                    // Only the check mark is animated, so the select button stays visible and
                    // tappable while the item is unselected.
                    AnimatedVisibility(selected) {
                        Icon(Icons.Default.Check, "", modifier = Modifier.size(17.dp))
                    }
                }
                // The weight lets the submit button fill whatever width the three icon buttons
                // leave in the row.
                FilledTonalButton(onSumbit, Modifier.weight(1f)) {
                    Icon(Icons.Default.Done, "")
                    Spacer(Modifier.width(7.dp))
                    Text("اعمال")
                }
                // The delete button only opens the confirmation dialog and never calls onRemove
                // itself.
                FilledTonalIconButton(
                    { showRemoveDialog = true }, colors = IconButtonDefaults.iconButtonColors(
                        MaterialTheme.colorScheme.tertiaryContainer,
                        contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                ) {
                    Icon(Icons.Default.Delete, "")
                }
                FilledTonalIconButton({ expanded = !expanded }) {
                    // The animation is keyed on expanded, so the icon cross-fades between the
                    // collapse and expand arrows each time the flag flips.
                    WaveAnimatedContent(expanded) {
                        Icon(
                            if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                            ""
                        )
                    }
                }
            }
        }
    }
    if (showRemoveDialog) {
        RemoveDialog(
            "حذف پیامک",
            "از حذف این پیامک مطمئن هستید؟",
            { showRemoveDialog = false },
            {
                // The dialog flag is cleared before onRemove runs, so the dialog is already closed
                // if the caller then drops this item from its list.
                showRemoveDialog = false
                onRemove()
            })
    }
}
