/*
 * Shows a dialog for sharing or printing several selected invoices at once, letting the user pick
 * the document mode, which PDF template to use, the printer family and the debt/credit options.
 * Every option lives either in the screen view model or in saveable local state. Those values are
 * the keys of one LaunchedEffect, which rebuilds the printable output of all selected invoices
 * whenever any of them changes. The print button stays disabled until that rebuild finishes, then
 * hands the collected results to printPdf. printPdf routes them to the PDF printer or to
 * ShareReportActivity, then clears the view model's share-dialog flag.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Warehouse
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.Mode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mode, template and printer choices are held in vm, so they outlive the dialog and are shared
 * with the screen. The debt and description options are local to this composable. selectedInvoices
 * is read only when the effect starts.
 */
@Composable
fun GroupShareDialog(
    vm: AllInvoicesScreenVM = hiltViewModel(),
    onClose: () -> Unit,
    selectedInvoices: SnapshotStateList<InvoiceWithPerson>
) {
    val context = LocalContext.current
    // A new Setting is built on every recomposition. The getters below read it directly, and the
    // click handlers write back through it.
    val setting = Setting(context)

    val signPlace_value = setting.showSignInFactorPrint
    // Only a stored value of exactly 1 enables the sign place, so 0 or 2 both give false. The
    // value is read during composition and is not an effect key, so changing it elsewhere does not
    // rebuild the output.
    val showSignPlace = signPlace_value == 1

    // Defaults to true on each new dialog and is never written to Setting, unlike the two options
    // below it.
    val showDescInRemittance = rememberSaveable { mutableStateOf(true) }
    // Both options start from the persisted settings. Their click handlers update the state, which
    // restarts the effect, and persist the new value so the next dialog opens with it.
    val showBedehkary = rememberSaveable { mutableStateOf(setting.showBedehkaryInShareInvoice()) }
    val bedehkaryType = rememberSaveable { mutableIntStateOf(setting.bedehkaryTypeInShareInvoice()) }
    // printResult is a plain list rather than snapshot state, so filling it triggers no
    // recomposition. printReady is the only signal the UI observes.
    val printResult = rememberSaveable { ArrayList<String>() }
    // True only once every per-invoice generation of the current option set has finished.
    val printReady = rememberSaveable { mutableStateOf(false) }

    // Rebuild the printable output of every selected invoice whenever an option changes
    LaunchedEffect(
        bedehkaryType.intValue,
        showDescInRemittance.value,
        showBedehkary.value,
        vm.selectedInvoicesMode.value,
        vm.selectedInvoicesPdfType.value,
        vm.selectedPrinter.value,
    ) {
        // The flag is dropped before the list is cleared, so the print button cannot use a
        // half-emptied or half-rebuilt list.
        printReady.value = false
        printResult.clear()
        // One child coroutine per invoice, so results are appended in completion order, not
        // selection order; the print button stays disabled until they all finish. An
        // empty selection leaves printResult empty.
        val jobs = selectedInvoices.map { invoice ->
            launch {
                // Each call receives the MutableState holders themselves rather than their current
                // values, plus the one list that all the calls share.
                loadGroupShareInvoiceList(
                    vm = vm,
                    context = context,
                    person = invoice,
                    showSignPlace = showSignPlace,
                    showDescInRemittance = showDescInRemittance,
                    showBedInShareInvoice = showBedehkary,
                    bedType = bedehkaryType,
                    printPdfList = printResult,
                )
            }
        }
        // When a key changes mid-rebuild, LaunchedEffect cancels this coroutine and its child
        // loads, joinAll throws, and printReady stays false until the restarted run completes.
        jobs.joinAll()
        // Written on the main thread: the loads may resume this effect on the thread that finished them.
        withContext(Dispatchers.Main) { printReady.value = true }
    }

    // Dismissing the dialog only calls onClose. Printing instead clears vm.showShareGroupStatus
    // inside printPdf.
    AlertDialog(
        icon = {
            Icon(
                Icons.Rounded.Share, contentDescription = null
            )
        },
        title = {
            Text(text = stringResource(R.string.share_selected_invoices))
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Right-to-left layout is forced for the mode row and the options card only. The
                // printer and template column below follows the surrounding direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        WaveRadioButtonVertical(
                            modifier = Modifier
                                .weight(1f),
                            text = stringResource(id = R.string.invoice),
                            selected = vm.selectedInvoicesMode.value == Mode.Invoice,
                            icon = Icons.AutoMirrored.Rounded.ReceiptLong,
                        ) {
                            // Switching back to Invoice leaves the PDF template as it was, so the
                            // user can then choose template 2 again.
                            vm.selectedInvoicesMode.value = Mode.Invoice
                        }
                        WaveRadioButtonVertical(
                            modifier = Modifier
                                .weight(1f),
                            text = stringResource(id = R.string.warehouse_transfer),
                            selected = vm.selectedInvoicesMode.value == Mode.Remittance,
                            icon = Icons.Rounded.Warehouse,
                            lottieJson = "forklift.json",
                        ) {
                            // Remittance mode forces template 1 (false) because template 2 is
                            // offered only in Invoice mode. For example, with template 2 selected,
                            // choosing Remittance sets the type to false and the effect rebuilds
                            // with template 1.
                            vm.selectedInvoicesMode.value = Mode.Remittance
                            vm.selectedInvoicesPdfType.value = false
                        }
                    }

                    // config invoice
                    WaveShadowCard(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.padding(12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Exactly one of the two option blocks is visible at a time, chosen by
                            // vm.selectedInvoicesMode. Hidden options still keep their values and
                            // still key the effect.
                            AnimatedVisibility(vm.selectedInvoicesMode.value == Mode.Remittance) {
                                WaveCheckbox(
                                    text = stringResource(id = R.string.show_description_in_remittance),
                                    checked = showDescInRemittance.value
                                ) {
                                    showDescInRemittance.value = it
                                }
                            }
                            AnimatedVisibility(vm.selectedInvoicesMode.value == Mode.Invoice) {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = AbsoluteAlignment.Left,
                                ) {
                                    // The state update restarts the effect, and the Setting call
                                    // makes the choice the default for later dialogs.
                                    WaveCheckbox(
                                        text = stringResource(id = R.string.add_total_debt_credit_to_invoice),
                                        checked = showBedehkary.value
                                    ) {
                                        showBedehkary.value = it
                                        setting.showBedehkaryInShareInvoice(it)
                                    }
                                    // bedehkaryType is 0 for the first segment and 1 for the
                                    // second. Each click updates the state and the stored setting
                                    // together, so the two stay in step.
                                    SingleChoiceSegmentedButtonRow {
                                        SegmentedButton(
                                            selected = bedehkaryType.intValue == 0,
                                            onClick = {
                                                bedehkaryType.intValue = 0
                                                setting.bedehkaryTypeInShareInvoice(0)
                                            },
                                            shape = SegmentedButtonDefaults.itemShape(
                                                index = 0,
                                                count = 2
                                            ),
                                            label = {
                                                Text(text = stringResource(id = R.string.all_debtors_and_creditors))
                                            }
                                        )
                                        SegmentedButton(
                                            selected = bedehkaryType.intValue == 1,
                                            onClick = {
                                                bedehkaryType.intValue = 1
                                                setting.bedehkaryTypeInShareInvoice(1)
                                            },
                                            shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                                            label = {
                                                Text(text = stringResource(id = R.string.debtors_and_creditors))
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // other config invoice
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This dialog offers only PDF and All_MOBILE_PRINTERS. Any other PrinterType
                    // already held in vm.selectedPrinter is still handled by printPdf's mapping.
                    WaveRadioButton(
                        text = stringResource(id = R.string.pdf_normal_printers),
                        selected = vm.selectedPrinter.value == PrinterType.PDF,
                        mode = true,
                    ) {
                        vm.selectedPrinter.value = PrinterType.PDF
                    }
                    WaveRadioButton(
                        text = stringResource(id = R.string.all_bluetooth_printers),
                        selected = vm.selectedPrinter.value == PrinterType.All_MOBILE_PRINTERS,
                        mode = true
                    ) {
                        vm.selectedPrinter.value = PrinterType.All_MOBILE_PRINTERS
                    }

                    HorizontalDivider()
                    // Template choices appear only for the PDF printer type. With a mobile
                    // printer, vm.selectedInvoicesPdfType keeps its last value and still keys the
                    // effect.
                    if (vm.selectedPrinter.value == PrinterType.PDF) {
                        WaveRadioButton(
                            text = stringResource(id = R.string.template_1),
                            selected = !vm.selectedInvoicesPdfType.value,
                            mode = true,
                        ) {
                            vm.selectedInvoicesPdfType.value = false
                        }
                        // Template 2 is hidden in Remittance mode, matching the reset done when
                        // Remittance is selected.
                        if (vm.selectedInvoicesMode.value == Mode.Invoice) {
                            WaveRadioButton(
                                text = stringResource(id = R.string.template_2),
                                selected = vm.selectedInvoicesPdfType.value,
                                mode = true,
                            ) {
                                vm.selectedInvoicesPdfType.value = true
                            }
                        }
                    }
                }
            }
        },
        onDismissRequest = { onClose() },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Prints printResult once generation for the current options has completed.
                IconButton(
                    enabled = printReady.value,
                    onClick = {
                        printPdf(context, printResult, vm)
                    }) {
                    Icon(
                        imageVector = Icons.Rounded.Print,
                        contentDescription = null
                    )
                }
            }
        },
    )
}

/**
 * Sends the collected outputs to the printer matching vm.selectedPrinter. It is called only from
 * the print button, after printReady is true.
 */
private fun printPdf(context: Context, printResult: List<String>, screenVM: AllInvoicesScreenVM) {

    if (screenVM.selectedPrinter.value == PrinterType.PDF) {
        // The PDF path passes the whole list at once to Extra.NormalPrinter, titled with the
        // invoice-list string resource.
        Extra.NormalPrinter(printResult, context, context.resources.getString(R.string.invoice_list), false)
    } else {
        // The printer type maps to the identifier string sent as the prntName extra.
        // All_MOBILE_PRINTERS, which this dialog offers, has no branch of its own and gets the
        // else value, as does any other unlisted type.
        val prntName: String = when (screenVM.selectedPrinter.value) {
            PrinterType.WIFI_MOBILE_PRINTERS -> {
                "ir.waveacc.gprinter"
            }

            PrinterType.BIXOLON -> {
                "ir.pelrotro.bixolonprinterwave"
            }

            PrinterType.UROVO -> {
                "ir.waveacc.urovosdk"
            }

            else -> {
                "ir.pelrotro.rongtaprinterwave"
            }
        }

        val intent = Intent(context, ShareReportActivity::class.java)
        intent.putExtra("prntName", prntName)
        // The list of outputs is combined into a single string by
        // Extra.convertListHtmlToStringHtml before it is put into the intent, so the activity
        // receives one factorHtml value covering every selected invoice.
        intent.putExtra("factorHtml", Extra.convertListHtmlToStringHtml(printResult))
        // startActivity is called with the composable's LocalContext.
        context.startActivity(intent)
    }

    // Runs after both branches, so the view model's share-dialog flag is cleared whether the PDF
    // printer was used or the activity was started.
    screenVM.showShareGroupStatus.value = false
}
