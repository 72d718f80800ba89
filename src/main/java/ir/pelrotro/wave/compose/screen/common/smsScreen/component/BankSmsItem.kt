/*
 * Renders one bank SMS as a card with three parts: a header row showing the bank icon, title,
 * time, relative date and amount; the message body, which can be opened and closed; and a row of
 * action buttons. Expansion and delete-dialog visibility are local saveable state. Selection,
 * confirmation and removal are passed up through callbacks, so the caller owns the list and the
 * selected flag. Removal happens only after the user confirms in the dialog.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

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
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM
import ir.pelrotro.wave.compose.util.getLeftDaysString

/**
 * The `selected` value comes from the caller and only controls the check mark. This item never
 * changes it itself; it just calls onSelect and lets the parent decide.
 */
@Composable
fun BankSmsItem(
    modifier: Modifier = Modifier,
    sms: BankSms,
    selected: Boolean,
    onSumbit: () -> Unit,
    onRemove: () -> Unit,
    onSelect: () -> Unit,
    screenVM: BankSmsScreenVM = hiltViewModel(),
) {
    // rememberSaveable keeps the expanded flag across recomposition and configuration changes.
    // Both the card click and the arrow button flip this one flag, so the card and the arrow
    // always agree.
    val isExpand = rememberSaveable { mutableStateOf(false) }
    // Whether the remove dialog is showing is held here, so removal is gated on this item's own
    // confirmation step.
    val isShowRemoveDialog = rememberSaveable { mutableStateOf(false) }
    // This context is only passed to getLeftDaysString below.
    val ctx = LocalContext.current

    // Clicking anywhere on the card toggles expansion. The inner buttons handle their own clicks,
    // so pressing them does not also toggle the card.
    WaveShadowCard(
        modifier = modifier.clickable { isExpand.value = !isExpand.value },
        content = {
            Column(
                modifier = Modifier.padding(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // A null bank name becomes an empty string, because CardIcon takes a non-null
                    // name.
                    CardIcon(
                        bankName = sms.bankName ?: ""
                    )
                    Spacer(Modifier.width(7.dp))

                    Column {
                        val bankName = sms.bankName
                        Text(
                            text = stringResource(R.string.bank) + " $bankName",
                            style = MaterialTheme.typography.titleSmall
                        )
                        Row() {
                            sms.time?.let { Text(text = it) }
                            Spacer(Modifier.width(4.dp))
                            Text(text = getLeftDaysString(sms.date, ctx, true))
                        }
                    }

                    // The weighted spacer takes up all free width, which pushes the amount text to
                    // the trailing edge of the row.
                    Spacer(Modifier.weight(1f))
                    // A null price becomes an empty string before Extra.seRaghmBandi is applied.
                    // The transaction type follows after a single space.
                    Text(text = Extra.seRaghmBandi(sms.price ?: "") + " ${sms.transType}", fontWeight = FontWeight.W600)

                }
                // The full message text is shown only while the item is expanded. A null msgText
                // shows as empty text.
                AnimatedVisibility(
                    visible = isExpand.value,
                ) {
                    Text(text = sms.msgText ?: "")
                }

                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    OutlinedIconButton(
                        onClick = onSelect
                    ) {
                        // The button is always present and clickable. Only the check mark inside
                        // it animates in and out with `selected`.
                        AnimatedVisibility(visible = selected) {
                            Icon(
                                Icons.Filled.Check,
                                modifier = Modifier.size(18.dp),
                                contentDescription = null,
                            )
                        }
                    }
                    // The weight lets the confirm button fill the width left over by the three
                    // icon buttons. maxLines = 1 keeps its label on a single line.
                    FilledTonalButton(onClick = {
                        onSumbit()
                    },
                        modifier = Modifier.weight(1f),
                        content = {
                            Text(
                                text = stringResource(R.string.confirm_sms),
                                maxLines = 1
                            )
                        })

                    // This button does not call onRemove directly. It only opens the confirmation
                    // dialog below.
                    FilledTonalIconButton(
                        onClick = { isShowRemoveDialog.value = true },
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                            contentColor = MaterialTheme.colorScheme.onTertiaryContainer
                        )
                    ) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                    FilledTonalIconButton(
                        onClick = { isExpand.value = !isExpand.value },
                    ) {
                        // The content is keyed on the expanded flag, so the arrow points up while
                        // expanded and down while collapsed, animating between the two.
                        WaveAnimatedContent(isExpand.value) { expanded ->
                            Icon(
                                if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        })
    // Both dialog buttons clear the flag so the dialog closes. Confirm clears it first and then
    // calls onRemove. Close only hides the dialog and leaves the SMS untouched.
    if (isShowRemoveDialog.value) {
        RemoveDialog(stringResource(R.string.remove_sms), stringResource(R.string.remove_confirmation),
            onCloseClick = {
                isShowRemoveDialog.value = false
            }, onConfirmClick = {
                isShowRemoveDialog.value = false
                onRemove()
            })
    }
}
