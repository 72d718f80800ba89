/*
 * Renders one receive record as an expandable card with an overflow menu for status, sharing,
 * editing and deleting, and builds the shared or printed receipt. ReceiveItem owns the expanded
 * and status-dialog flags and hands its callbacks to MoreMenu, which owns the menu and
 * delete-dialog flags. Sharing runs in a fixed order. share shows a progress dialog while it reads
 * sumAll from customerRepository.findA5Report on the IO dispatcher, then _shareDialog opens a
 * view-based dialog. That dialog's done button shares an image or plain text, or sends HTML from
 * getHtmlPrint to a printer. getReceiptDesc supplies the shared heading phrase to the text, the
 * print file name and the HTML template.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.chip.CardChip
import ir.pelrotro.wave.compose.component.core.chip.CategoryChip
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract.RecevieType
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.ChangeStatusDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws one record as a tappable card and changes no data itself: status changes, removal and
 * edits all go out through callbacks, so the caller must persist them and pass in a new receive.
 * The menu's status item and the status chip both set the same dialog flag.
 */
@Composable
fun ReceiveItem(
    modifier: Modifier = Modifier,
    receive: ReceiveWithCardAndCat,
    customerRepository: CustomerRepository,
    onStatusChanged: (Int) -> Unit,
    onRemove: () -> Unit,
    onEditClick: () -> Unit,
) {
    // rememberSaveable keeps both flags across configuration changes, unlike MoreMenu's flags,
    // which use plain remember and reset.
    val expanded = rememberSaveable { mutableStateOf(false) }
    val showStatusDialog = rememberSaveable { mutableStateOf(false) }
    // Tapping the card toggles the extra details (dates, description, category)
    WaveShadowCard(
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            // Because indication is null and the interaction source is local, the toggle draws no
            // ripple.
            expanded.value = !expanded.value
        },
    ) {
        Column(
            Modifier
                .padding(7.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The avatar appears only when a customer is attached, and its selection callback
                // does nothing here.
                receive.customer?.let { CustomerIconWithPersonSelector(slctdCustomer = it, onPersonSelect = {}, navController = null) }
                // Weight 1f gives the name the remaining width, which pushes the date to the end
                // of the row.
                Text(
                    receive.customer?.showName
                        ?: stringResource(R.string.no_account),
                    modifier = Modifier.weight(1f),
                )
                // NAGHD entries show only addedDate. Other types show recCheckDate, and when
                // expanded they show recCheckDate and addedDate stacked in that order.
                if (receive.receive.recType == RecevieType.NAGHD.value) {
                    DateText(receive.receive.addedDate)
                } else {
                    // The key switches between 0L and 1L with expanded, and that key change drives
                    // the animated swap between the one-date and two-date forms.
                    WaveAnimatedContent(if (expanded.value) 1L else 0L, Modifier, true) {
                        if (!expanded.value) {
                            DateText(receive.receive.recCheckDate)
                        } else {
                            DateText(
                                receive.receive.recCheckDate + "\n" + receive.receive.addedDate,
                                textAlign = TextAlign.End,
                            )
                        }
                    }
                }
            }
            Row {
                // The check-number part exists only for CHECK entries, and the weighted spacer
                // keeps the price at the end in both cases.
                if (receive.receive.recType == RecevieType.CHECK.value) {
                    Icon(Icons.Rounded.Edit, "\u0634\u0645\u0627\u0631\u0647 \u0686\u06a9")
                    Text(receive.receive.checkNumber)
                }
                Spacer(Modifier.weight(1f))
                // An isRecive of 0 draws the price in the error color; any other value uses
                // onSurface.
                Text(
                    Extra.seRaghmBandi(receive.receive.price),
                    fontWeight = FontWeight.W600,
                    color = if (receive.receive.isRecive == 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
            AnimatedVisibility(visible = expanded.value) {
                Row {
                    Icon(Icons.AutoMirrored.Rounded.Note, "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a")
                    // A null desc is shown as "-".
                    Text(receive.receive.desc ?: "-")
                }
            }
            // Forcing LTR keeps the menu button on the left and the card chip on the right
            // whatever the app's layout direction is.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    MoreMenu(receive = receive,
                        customerRepository = customerRepository,
                        onEditClick = onEditClick,
                        onRemove = onRemove, onStatusClick = {
                            showStatusDialog.value = true
                        })
                    // Only CHECK entries get a status chip, and tapping it opens the same dialog
                    // as the menu's status item.
                    if (receive.receive.recType == RecevieType.CHECK.value) {
                        ReceiveChip(status = receive.receive.status) {
                            showStatusDialog.value = true
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    AnimatedVisibility(expanded.value) {
                        CategoryChip(cat = receive.category)
                    }
                    CardChip(card = receive.card)
                }
            }
        }
    }
    // Dismissing only clears the flag. Confirming clears it and then forwards the chosen status
    // int through onStatusChanged.
    if (showStatusDialog.value) {
        ChangeStatusDialog(receive = receive.receive, {
            showStatusDialog.value = false
        }) { s: Int ->
            showStatusDialog.value = false
            onStatusChanged(s)
        }
    }
}

/**
 * Overflow menu anchored to an icon button. Share runs in rememberCoroutineScope, so if this item
 * leaves the composition the coroutine is cancelled and share's finally block still dismisses the
 * progress dialog.
 */
@SuppressLint("ComposableModifierFactory")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreMenu(
    modifier: Modifier = Modifier,
    receive: ReceiveWithCardAndCat,
    customerRepository: CustomerRepository,
    onEditClick: () -> Unit,
    onRemove: () -> Unit,
    onStatusClick: () -> Unit,
) {

    val scope = rememberCoroutineScope()

    val expanded = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current

    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        // menuAnchor registers this button as the anchor. onClick only opens the menu, while the
        // box's onExpandedChange toggles it.
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, true),
        ) {
            Icon(Icons.Rounded.MoreVert, null)
        }
        ExposedDropdownMenu(
            expanded = expanded.value, onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .defaultMinSize(minWidth = 200.dp),
        ) {
            // The status item is offered only for CHECK entries and just raises the parent's
            // dialog flag through onStatusClick.
            if (receive.receive.recType == RecevieType.CHECK.value) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.status)) },
                    onClick = {
                        onStatusClick.invoke()
                        expanded.value = false
                    },
                    modifier = Modifier
                        .defaultMinSize(minWidth = 200.dp),
                    leadingIcon = { Icon(Icons.Rounded.Refresh, null) })
            }

            // The menu closes right after the launch while share keeps running in scope.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.share_file)) },
                onClick = {
                    scope.launch {
                        share(
                            context = context,
                            rcv = receive,
                            customerRepository = customerRepository,
                        )
                    }
                    expanded.value = false
                },
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp),
                leadingIcon = { Icon(Icons.Rounded.Share, stringResource(R.string.share)) })
            DropdownMenuItem(
                text = { Text(stringResource(R.string.edit)) },
                onClick = {
                    onEditClick.invoke()
                    expanded.value = false
                },
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp),
                leadingIcon = { Icon(Icons.Rounded.Edit, null) })
            // Delete only raises the confirmation flag; onRemove is called only after the dialog
            // confirms.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.delete)) },
                onClick = {
                    showDeleteDialog.value = true
                    expanded.value = false
                },
                modifier = Modifier
                    .defaultMinSize(minWidth = 200.dp),
                leadingIcon = {
                    Icon(
                        Icons.Rounded.Delete,
                        null,
                    )
                })
        }
    }
    // On confirm, onRemove runs before the flag is cleared; closing clears the flag without
    // removing anything.
    if (showDeleteDialog.value) {
        ReceiveRemoveDialog(
            receive = receive.receive,
            onRemove = {
                onRemove.invoke()
                showDeleteDialog.value = false
            },
            onClose = {
                showDeleteDialog.value = false
            },
        )
    }
}

/**
 * Title and message share one noun: isRecive == 1 picks received_amount and any other value picks
 * paid_amount. The title is delete + " " + noun, and the message is confirm_delete + " " + noun +
 * " " + are_you_sure.
 */
@Composable
private fun ReceiveRemoveDialog(receive: Receive, onRemove: () -> Unit, onClose: () -> Unit) {
    val s = if (receive.isRecive == 1) {
        stringResource(R.string.received_amount)
    } else {
        stringResource(R.string.paid_amount)
    }

    RemoveDialog(
        stringResource(R.string.delete) + " " + s,
        stringResource(R.string.confirm_delete) + " " + s + " " + stringResource(R.string.are_you_sure),
        onCloseClick = onClose,
    ) { onRemove() }
}

/**
 * Shows a non-cancelable spinner while the lookup runs. The finally block dismisses it on success,
 * failure or cancellation. An exception still propagates, so _shareDialog is then never opened.
 * The result is a string and is "0" when there is no customer, no id, no report row or a null
 * sumAll.
 */
suspend fun share(
    context: Context,
    rcv: ReceiveWithCardAndCat,
    customerRepository: CustomerRepository,
) {
    // chequesCalculateType from settings is the first argument to findA5Report.
    val settings = Setting(context)
    val type = settings.chequesCalculateType

    val dialog = MaterialDialog.Builder(context)
        .title(context.resources.getString(R.string.calculate_debt_of_account))
        .content(context.resources.getString(R.string.please_wait))
        .progress(true, 1)
        .cancelable(false)
        .show()
    dialog.window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)

    val bedehy = try {
        withContext(Dispatchers.IO) {
            // A missing customer or customer id returns "0" without querying the repository.
            if (rcv.customer == null || rcv.customer?.id == null) {
                return@withContext "0"
            }
            var l =
                customerRepository.findA5Report(type, rcv.customer?.id.toString())
            val sumAll = l?.firstOrNull()?.sumAll
            if (sumAll != null) {
                return@withContext sumAll

            }
            return@withContext "0"
        }
    } finally {
        dialog.dismiss()
    }

    // This runs after the progress dialog is gone, back on the launching coroutine's dispatcher
    // once withContext returns.
    _shareDialog(context, rcv, bedehy)
}

/**
 * Inflates alrt_share_receipt, fills its texts and wires its checkboxes and radios. All output
 * happens in the btn_done listener, which dismisses the dialog after every attempt, whether it
 * succeeded or failed.
 */
private fun _shareDialog(context: Context, rcv: ReceiveWithCardAndCat, bedehy: String) {
    val settings = Setting(context)

    val dialog = MaterialDialog.Builder(context)
        .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
        .customView(R.layout.alrt_share_receipt, true)
        .show()
    dialog.window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
    // The elvis binds tighter than ==, so an unparsable or zero bedehy gives empty text. For
    // example, "0" or "abc" gives "", while "1500" gives the account_balance string, ": ", the
    // formatted value and moneyUnitText.
    val bedehiText = if (bedehy.toDoubleOrNull() ?: 0.0 == 0.0) {
        ""
    } else {
        context.resources.getString(R.string.account_balance) + ": " + Extra.seRaghmBandi(
            Extra.changeEn2FaNumber(bedehy)
        ) + " " + settings.moneyUnitText
    }

    // A CHECK entry with STATUS_KHARJ_SHODE shows the spent string. Any other check status indexes
    // the chk_status array by its status value, and non-check entries show the cash string.
    val stat = context.resources.getStringArray(R.array.chk_status)
    val statusNaghd = if (rcv.receive.recType == RecevieType.CHECK.value) {
        if (rcv.receive.status == Receive.STATUS_KHARJ_SHODE) {
            context.resources.getString(R.string.spent)
        } else {
            stat[rcv.receive.status]
        }
    } else {
        context.resources.getString(R.string.cash)
    }
    val tx_details = (dialog.findViewById(R.id.text) as TextView)
    val txt_shopTitle = (dialog.findViewById(R.id.shopName) as TextView)
    val rd_image = (dialog.findViewById(R.id.rd_Image) as RadioButton)
    val rd_txt = (dialog.findViewById(R.id.rd_txt) as RadioButton)
    val txt_desc = (dialog.findViewById(R.id.txt_desc) as TextView)
    val txt_bedehi = (dialog.findViewById(R.id.txt_bedehi) as TextView)
    val chk_showDesc = (dialog.findViewById(R.id.chk_showDesc) as CheckBox)
    val chk_showBedehi = (dialog.findViewById(R.id.chk_showBedehi) as CheckBox)

    txt_shopTitle.text = settings.shopName


    // Builds the details sentence in order: heading, amount wording, formatted price and unit,
    // then the customer name after one of two words chosen by isRecive, then on_date and addedDate
    // passed through Milady2Persian. Checks get a second, parenthesized line with number, due date
    // and status.
    tx_details.text = getReceiptDesc(rcv.receive, context) +
            " " + context.resources.getString(R.string.amount_spending_check) + " " + Extra.changeEn2FaNumber(
        Extra.seRaghmBandi(rcv.receive.price)
    ) + " " + settings.moneyUnitText +
            (if (rcv.customer != null) {
                (if (rcv.receive.isRecive == 1) " \u0627\u0632 " else " \u0628\u0647 ") + Extra.changeEn2FaNumber(rcv.customer?.showName)
            } else {
                ""
            }) +
            " " + context.resources.getString(R.string.on_date) + " " +
            Extra.changeEn2FaNumber(Extra.Milady2Persian(rcv.receive.addedDate)) +
            if (rcv.receive.recType == RecevieType.CHECK.value) {
                "\n" + "( " + context.resources.getString(R.string.check_number) + ": " +
                        Extra.changeEn2FaNumber(rcv.receive.checkNumber) + " " +
                        context.resources.getString(R.string.due_date) + ": " + Extra.changeEn2FaNumber(
                    Extra.Milady2Persian(rcv.receive.recCheckDate)
                ) + " " +
                        context.resources.getString(R.string.status) + ":" + statusNaghd + ")"
            } else ""

    // Hides the balance checkbox and text when there is no customer, when the id is zero or less,
    // or when bedehy is zero or unparsable. A null id is not matched by the middle test, but share
    // already returned "0" for it, so the last test hides it anyway.
    if (rcv.customer == null || (rcv.customer?.id != null && rcv.customer?.id!! <= 0L) || bedehy.toDoubleOrNull() ?: 0.0 == 0.0) {
        chk_showBedehi.isChecked = false
        chk_showBedehi.visibility = View.GONE
        txt_bedehi.visibility = View.GONE
    }
    txt_desc.text = rcv.receive.desc
    txt_bedehi.text = bedehiText
    // These listeners only change visibility; the share paths read isChecked when done is pressed.
    chk_showDesc.setOnCheckedChangeListener { _, b ->
        if (b) {
            txt_desc.visibility = View.VISIBLE
        } else {
            txt_desc.visibility = View.GONE
        }
    }
    chk_showBedehi.setOnCheckedChangeListener { _, b ->
        if (b) {
            txt_bedehi.visibility = View.VISIBLE
        } else {
            txt_bedehi.visibility = View.GONE
        }
    }
    // card_showSign and txt_showSign are visible only while neither the image nor the text radio
    // is checked. Each listener also checks the other radio so that the state is right once both
    // listeners have fired during a switch.
    rd_image.setOnCheckedChangeListener { _, b ->
        (dialog.findViewById(R.id.card_showSign) as View).visibility =
            if (b || rd_txt.isChecked) View.GONE else View.VISIBLE
        (dialog.findViewById(R.id.txt_showSign) as View).visibility =
            if (b || rd_txt.isChecked) View.GONE else View.VISIBLE
    }
    rd_txt.setOnCheckedChangeListener { _, b ->
        (dialog.findViewById(R.id.card_showSign) as View).visibility =
            if (b || rd_image.isChecked) View.GONE else View.VISIBLE
        (dialog.findViewById(R.id.txt_showSign) as View).visibility =
            if (b || rd_image.isChecked) View.GONE else View.VISIBLE
    }
    (dialog.findViewById(R.id.btn_done) as View)
        .setOnClickListener { view ->
            val et_For = (dialog.findViewById(R.id.et_For) as EditText)
            // Trimming every character <= ' ' removes spaces and control characters from both
            // ends.
            val strFor = et_For.text.toString().trim { it <= ' ' }
            try {
                // In image mode, an empty ll_for row is hidden and a filled field is disabled
                // before card_desc is captured, then both are restored after shareImage.
                if (rd_image.isChecked) {
                    if (strFor.isEmpty()) {
                        (dialog.findViewById(R.id.ll_for) as View).visibility = View.GONE
                    } else et_For.isEnabled = false
                    val bmpReceiptShot = ExtraMthd.screenShot(
                        (dialog.findViewById(R.id.card_desc) as CardView), "rcpt_tmp"
                    )
                    ExtraMthd.shareImage(bmpReceiptShot, view.context)
                    if (strFor.isEmpty()) {
                        (dialog.findViewById(R.id.ll_for) as View).visibility = View.VISIBLE
                    } else et_For.isEnabled = true
                } else if (rd_txt.isChecked) {
                    val shopName = settings.shopName
                    // trimIndent drops each raw block's blank first and last lines and its shared
                    // indent. The text is the shop name, the details and an optional line with
                    // strFor after a fixed word. Each checked option adds the description or
                    // balance on its own following line.
                    val shareText = """
    $shopName
    ${tx_details.text}${
                        if (strFor.isEmpty()) "" else "\n" + "\u0628\u0627\u0628\u062a " + strFor
                    }
    """.trimIndent() + (
                            if (chk_showDesc.isChecked) """
     
     ${txt_desc.text}
     """.trimIndent() else ""
                            ) + (
                            if (chk_showBedehi.isChecked) """
     
     ${txt_bedehi.text}
     """.trimIndent() else ""
                            )
                    // A plain-text ACTION_SEND wrapped in a chooser titled with the share string.
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    view.context.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            context.resources.getString(R.string.share)
                        )
                    )
                } else {
                    // Print mode: the sign area is shown unless rd_dontSign is checked, the user's
                    // signature only with rd_alsoMySign, and the FishPrinter layout whenever
                    // rd_pNormal is not checked.
                    val rd_dontSign = (dialog.findViewById(R.id.rd_dontSign) as RadioButton)
                    val rd_alsoMySign = (dialog.findViewById(R.id.rd_alsoMySign) as RadioButton)

                    val rd_pNormal = (dialog.findViewById(R.id.rd_pNormal) as RadioButton)
                    val rd_pRongta = (dialog.findViewById(R.id.rd_pRongta) as RadioButton)
                    val rd_pBixolon = (dialog.findViewById(R.id.rd_pBixolon) as RadioButton)
                    val rd_pGprinter = (dialog.findViewById(R.id.rd_pGprinter) as RadioButton)
                    // Stays PT_Urovo unless one of the three specific printer radios is checked.
                    var PrinterType = KEYS.PT_Urovo

                    val mobilePrint = getHtmlPrint(
                        rcv,
                        strFor, view.context,
                        chk_showDesc.isChecked, !rd_dontSign.isChecked,
                        rd_alsoMySign.isChecked, !rd_pNormal.isChecked,
                        chk_showBedehi.isChecked,
                        bedehiText,
                        context,
                    )
                    // The normal printer gets a name made of the heading, "_" and the customer
                    // name, or nothing after "_" when there is no customer.
                    if (rd_pNormal.isChecked) {
                        Extra.NormalPrinter(
                            mobilePrint, view.context, getReceiptDesc(rcv.receive, context) + "_" +
                                    if (rcv.customer != null) Extra.changeEn2FaNumber(rcv.customer?.showName) else "",
                            true
                        )
                    } else {
                        if (rd_pRongta.isChecked) {
                            PrinterType = KEYS.PT_RONGTA
                        } else if (rd_pBixolon.isChecked) {
                            PrinterType = KEYS.PT_BIXOLON
                        } else if (rd_pGprinter.isChecked) {
                            PrinterType = KEYS.PT_GPRINTER
                        }

                        Extra.onMobilePrintClick(PrinterType, mobilePrint, view.context)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from all three paths are printed and shown in an error dialog; the
                // content falls back to toString when message is null, and the share dialog is
                // still dismissed afterwards.
                e.printStackTrace()
                val errorDialog = MaterialDialog.Builder(view.context)
                    .title(context.resources.getString(R.string.error_occurred))
                    .content(e.message ?: e.toString())
                    .positiveText(context.resources.getString(R.string.close))
                    .show()
                errorDialog.window?.decorView
                    ?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
            }

            dialog.dismiss()
        }
}

/**
 * Joins three parts with spaces: receipt, then received or payment by isRecive == 1, then check or
 * amount_in_face by recType. For example, isRecive 1 with CHECK gives receipt + " " + received + "
 * " + check.
 */
private fun getReceiptDesc(rcv: Receive, context: Context): String {
    return context.resources.getString(R.string.receipt) + " " +
            (if (rcv.isRecive == 1) {
                context.resources.getString(R.string.received)
            } else {
                context.resources.getString(R.string.payment)
            }) + " " +
            (if (rcv.recType == RecevieType.CHECK.value) {
                context.getString(R.string.check)
            } else {
                context.getString(R.string.amount_in_face)
            })
}

/**
 * Loads rec_pay_receipt_temp.html from assets and fills its ** placeholders by plain string
 * replacement, so a placeholder missing from the template is skipped without error. cxPrinter
 * supplies the settings, asset, image paths and status array, while context supplies the other
 * strings.
 */
@Throws(Exception::class)
private fun getHtmlPrint(
    rcv: ReceiveWithCardAndCat,
    For: String,
    cxPrinter: Context,
    ShowDesc: Boolean,
    ShowSignPlace: Boolean,
    showUserSign: Boolean,
    FishPrinter: Boolean,
    showBedehi: Boolean,
    bedehi: String,
    context: Context
): String {
    val settings = Setting(cxPrinter)
    val moneyUnit = settings.moneyUnitText
    val stat = cxPrinter.resources.getStringArray(R.array.chk_status)
    // Same status choice as in _shareDialog, except that the spent and non-check labels here are
    // literal strings, not resources.
    val statusNaghd = if (rcv.receive.recType == RecevieType.CHECK.value) {
        if (rcv.receive.status == Receive.STATUS_KHARJ_SHODE) {
            "\u062e\u0631\u062c \u0634\u062f\u0647"
        } else {
            stat[rcv.receive.status]
        }
    } else {
        "\u0646\u0642\u062f"
    }
    var InputStream = Extra.readFromAssets(cxPrinter, "rec_pay_receipt_temp.html")
    // A null asset read throws at !!, which the done button's catch reports.
    InputStream = InputStream!!.replace(
        "**factorImage**",
        "file://" + Extra.getLogoImgAdrs(cxPrinter) + "logo.png"
    )
    // Sections are hidden with "display: none;": the sign table unless ShowSignPlace, the
    // description unless ShowDesc, and the for table when For is blank after trimming. bedehi is
    // filled only when showBedehi is set.
    InputStream = InputStream
        .replace("**shopName**", Extra.changeEn2FaNumber(settings.shopName))
        .replace(
            "**recOrPay**",
            (if (rcv.receive.isRecive == 1) {
                context.resources.getString(R.string.received)
            } else {
                (context.resources.getString(R.string.payment) + " ")
            })
        )
        .replace("**recType**", getReceiptDesc(rcv.receive, context))
        .replace(
            "**priceWUnit**",
            Extra.changeEn2FaNumber(Extra.seRaghmBandi(rcv.receive.price) + " " + moneyUnit)
        )
        .replace(
            "**customerName**",
            (if (rcv.customer != null) {
                (context.resources.getString(R.string.by) + " " + Extra.changeEn2FaNumber(
                    rcv.customer?.showName
                ))
            } else {
                "           "
            })
        )
        .replace("**for**", For)
        .replace("**inDate**", Extra.changeEn2FaNumber(Extra.Milady2Persian(rcv.receive.addedDate)))
        .replace("**tb_emza_style**", if (ShowSignPlace) "" else "display: none;")
        .replace("**p_desc_style**", if (ShowDesc) "" else "display: none;")
        .replace("**tb_for_style**", if (For.trim { it <= ' ' }.isEmpty()) "display: none;" else "")
        .replace("**factorBothDesc**", rcv.receive.desc ?: "")
        .replace("**bedehi**", if (showBedehi) bedehi else "")
    // Checks fill the date, number and status. Other types only hide the check table, leaving its
    // placeholders inside hidden markup.
    InputStream = if (rcv.receive.recType == RecevieType.CHECK.value) {
        InputStream
            .replace("**recDate**", Extra.changeEn2FaNumber(Extra.Milady2Persian(rcv.receive.recCheckDate)))
            .replace("**chkNumb**", Extra.changeEn2FaNumber(rcv.receive.checkNumber))
            .replace("**chkStatus**", statusNaghd)
    } else {
        InputStream.replace("**tb_chk_style**", "display: none;")
    }
    // The signature is placed by replacing a marker of three <br> tags plus a comment: s_recer
    // when isRecive == 1, s_payer otherwise. The image takes the place of that spacing.
    InputStream = if (showUserSign) {
        InputStream.replace(
            if (rcv.receive.isRecive == 1) {
                "<br><br><br><!--s_recer-->"
            } else {
                "<br><br><br><!--s_payer-->"
            },
            ("<img src=\"file://" + Extra.getSignaturStampImgAdrs(
                cxPrinter,
                true
            )) +
                    "\"  alt=\" \" style=\"width:100%;max-width: 150px; \"> "
        )
    } else InputStream
    // FishPrinter gives a 4px border, 40px font and 40% image; otherwise the border is 1px, the
    // font is printSize in px and the image is 15%. For example, printSize 12 gives "12px".
    // marginSize always comes from printMargin.
    InputStream = InputStream.replace(
        "**BORDERSIZE**", if (FishPrinter) {
            "4px"
        } else {
            "1px"
        }
    )
    InputStream = InputStream
        .replace(
            "**FontSize**",
            if (FishPrinter) {
                "40px"
            } else {
                settings.printSize.toString() +
                        "px"
            }
        )
        .replace(
            "**marginSize**",
            settings.printMargin.toString() +
                    "px"
        )
        .replace("**ImgSize**", if (FishPrinter) "40%" else "15%")
    return InputStream
}
