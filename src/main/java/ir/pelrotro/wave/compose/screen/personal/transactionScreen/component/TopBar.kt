/*
 * Renders the transactions screen's top bar and, when rows are selected, lets the user share them
 * as plain text. TransactionTopBar reads AllTransactionsScreenVM.uiState and picks one of two
 * action sets, depending on whether selectedResult is empty. With nothing selected it shows report
 * buttons, but only when there are search results; with rows selected it shows delete, share and
 * overflow-menu actions. Those buttons only set show flags on the view model, so the dialogs they
 * open are driven by state elsewhere, and the dropdown reads its visibility back from
 * isShowDropMenu. Sharing runs locally: showShareTransaction formats the selected list into one
 * text block and hands it to the system chooser.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM

/**
 * vm defaults to hiltViewModel(), so other callers under the same back-stack entry get the same
 * instance and see the same flags and selection.
 */
@Composable
fun TransactionTopBar(
    navController: NavController,
    vm: AllTransactionsScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Reading .value here makes the whole bar recompose on each uiState emission, so the selection
    // checks and the menu's expanded flag below follow the latest state.
    val state = vm.uiState.collectAsState().value
    SimpleTopBar(
        title = stringResource(R.string.transactions),
        docsUrl = Docs.Urls.ManagePersonalTransaction,
        onBackClick = remember(navController) {{
            // Back only pops the nav stack; the lambda is remembered per navController so it stays
            // the same instance across recompositions.
            navController.popBackStack()
        }},
        actions = {
            AnimatedContent(state.selectedResult.isEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // it is AnimatedContent's target, true when selectedResult is empty; report
                    // buttons appear only if searchResult is non-empty, so an empty list with no
                    // selection shows no actions at all.
                    if (it) {
                        // if nothing selected
                        if (state.searchResult.isNotEmpty()) {
                            // Both report buttons only raise a dialog flag on the view model;
                            // remember(vm) keeps each click lambda stable across recompositions.
                            IconButton(
                                onClick = remember(vm) {{vm.updateShowExcelReportDialog(true)}}
                            ) {
                                Icon(
                                    painterResource(R.drawable.excel),
                                    stringResource(R.string.menu_getreport),
                                    modifier = Modifier
                                        .scale(1f)
                                        .sentryTag("TransactionTopBar")
                                )
                            }
                            IconButton(
                                onClick = remember(vm) {{vm.updateShowPdfReportDialog(true)}}
                            ) {
                                Icon(
                                    painterResource(R.drawable.ic_baseline_picture_as_pdf_24),
                                    stringResource(R.string.menu_getreport),
                                    modifier = Modifier.sentryTag("TransactionTopBar"),
                                )
                            }
                        }
                    } else {
                        // if selected res
                        IconButton(
                            onClick = remember(vm) {{vm.updateShowConfirmDeleteDialog(true)}}
                        ) {
                            Icon(
                                Icons.Filled.Delete,
                                stringResource(R.string.delete),
                                modifier = Modifier.sentryTag("TransactionTopBar")
                            )
                        }
                        // Keyed on state as well as context, so a new lambda is built whenever
                        // uiState changes and the share uses the current selection rather than the
                        // one captured earlier.
                        IconButton(
                            onClick = remember(context,state) {{ showShareTransaction(context,state.selectedResult) }}
                        ) {
                            Icon(
                                Icons.Filled.Share,
                                stringResource(R.string.share_transaction),
                                modifier = Modifier.sentryTag("TransactionTopBar")
                            )
                        }
                        IconButton(
                            onClick = remember(vm) {{vm.updateShowDropMenu(true)}}
                        ) {
                            Icon(
                                Icons.Filled.MoreVert,
                                stringResource(R.string.show_more),
                                modifier = Modifier.sentryTag("TransactionTopBar")
                            )
                        }
                        // The menu is open while isShowDropMenu is true, and dismissing it clears
                        // the flag; the two items below only set their own flags and leave
                        // isShowDropMenu unchanged here.
                        DropdownMenu(
                            expanded = state.isShowDropMenu,
                            onDismissRequest = remember(vm) {{vm.updateShowDropMenu(false)}}
                        ) {
                            DropdownMenuItem(
                                onClick = remember(vm) {{vm.updateShowChangeGroup(true)}},
                                text = { Text(stringResource(R.string.changegroup),modifier = Modifier.sentryTag("TransactionTopBar"),) }
                            )
                            DropdownMenuItem(
                                onClick = remember(vm) {{vm.updateShowChangeAccount(true)}},
                                text = { Text(stringResource(R.string.change_account),modifier = Modifier.sentryTag("TransactionTopBar"),) }
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Builds one entry per selected transaction: formatted price, a sign, the money unit and a
 * bracketed label, then card and category, an optional description, time and converted date, with
 * entries separated by blank lines.
 */
private fun showShareTransaction(context: Context, anyTransactionWithCardAndCatList: List<AnyTransactionWithCardAndCat>) {
    // TODO move it to domain layer!!
    var lasttList = "(" + context.resources.getString(R.string.transaction) + ")"
    val toSend = StringBuilder()
    // lasttList is not reset per item, so an entry whose type matches none of the branches below
    // gets no sign and keeps the previous entry's label, or the initial transaction label for the
    // first entry.
    for (temp in anyTransactionWithCardAndCatList) {
        val result = temp.transaction.price
        toSend.append(Extra.seRaghmBandi(result))

        // Branch order matters: any type containing "trans" is handled here and never reaches the
        // later prefix checks.
        if (temp.transaction.type.contains("trans")) {
            // After "trans" is removed, the rest is "+", "-", or text holding "FROM:" or "TO:". A
            // plain "+" or "-" is labelled as a transaction.
            val type: String = temp.transaction.type.replace("trans", "")
            if(type == "+") {
                lasttList = "(" + context.resources.getString(R.string.transaction) + ")"
                toSend.append("+")
            }else {
                // For example "transFROM:x" leaves "FROM:x", giving "+" with the transfer_to_card
                // label, while "transTO:y" gives "-" with transfer_from_card; a remainder matching
                // none of these appends no sign.
                when {
                    type.contains("FROM:") -> {
                        lasttList = "(" + context.resources.getString(R.string.transfer_to_card) + ")"
                        toSend.append("+")
                    }
                    type == "-" -> {
                        lasttList = "(" + context.resources.getString(R.string.transaction) + ")"
                        toSend.append("-")
                    }
                    type.contains("TO:") -> {
                        lasttList = "(" + context.resources.getString(R.string.transfer_from_card) + ")"
                        toSend.append("-")
                    }
                }
            }
        }else if (temp.transaction.type.startsWith("installment-")) {
            lasttList = "(" + context.resources.getString(R.string.installment) + ")"
            toSend.append("-")

        } else if (temp.transaction.type.startsWith("loan+")) {
            lasttList = "(" + context.resources.getString(R.string.loan) + ")"
            toSend.append("+")

        } else if (temp.transaction.type.contains("rcv")) {
            // The sign depends only on whether the type contains "-" anywhere in it.
            if (temp.transaction.type.contains("-")) {
                toSend.append("-")
            } else {
                toSend.append("+")

            }
            // The label is check when the type contains the string form of the CHECK receive-type
            // value, and cash otherwise.
            lasttList = if (temp.transaction.type.contains(BaseContract.RecevieType.CHECK.value.toString())) {
                "(" + context.resources.getString(R.string.check) + ")"
            } else {
                "(" + context.resources.getString(R.string.cash) + ")"
            }
        }else if (temp.transaction.type.startsWith("pinstallment")) {
            // The sign is "+" only when the type contains "+", so any other pinstallment type is
            // shown as outgoing.
            if (temp.transaction.type.contains("+")) {
                toSend.append("+")
            } else {
                toSend.append("-")
            }
            lasttList = "(" + context.resources.getString(R.string.installment_loan) + ")"
        }else if (temp.transaction.type.startsWith("ploan")) {
            // Same sign rule as pinstallment, labelled p_loan.
            if (temp.transaction.type.contains("+")) {
                toSend.append("+")
            } else {
                toSend.append("-")
            }
            lasttList = "(" + context.resources.getString(R.string.p_loan) + ")"
        }

        // Setting is built per entry to read moneyUnitText, so the first line reads as price,
        // sign, unit, then "(label)".
        toSend.append(" ").append(Setting(context).moneyUnitText)
            .append(" " + lasttList + " " + "\n")
        // A transaction with no card shows the nocardName string in place of the card name.
        val card: String = temp.card?.name ?: context.resources.getString(R.string.nocardName)
        toSend.append(card).append(" - ").append(temp.category.name).append(" \n")
        val desc: String? = temp.transaction.desc
        // Null, empty or whitespace-only descriptions are skipped, so no blank description line is
        // written.
        if (!desc.isNullOrBlank()) {
            val desc: String = temp.transaction.desc ?: ""
            toSend.append(desc).append(" \n")
        }
        toSend.append(temp.transaction.time).append(" \n")
        // f_date goes through Extra.Milady2Persian with the flags false and true; its result is
        // the entry's last line before the two separating blank lines.
        toSend.append(Extra.Milady2Persian(temp.transaction.f_date, false, true)).append(" \n")
        toSend.append(" \n").append(" \n ")
    }
    // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the receiving app; the
    // subject is the personal_accounting_wave string plus a trailing space.
    val share = Intent(Intent.ACTION_SEND)
    share.type = "text/plain"
    share.putExtra(Intent.EXTRA_SUBJECT, context.resources.getString(R.string.personal_accounting_wave) + " ")
    share.putExtra(Intent.EXTRA_TEXT, toSend.toString())
    context.startActivity(
        Intent.createChooser(
            share,
            context.resources.getString(R.string.share_transactions)
        )
    )
}
