/*
 * Builds the top strip of the invoice editing screen: a shop logo, an optional tappable saying,
 * and buttons that edit the invoice's date and time, number and type. Every edit is written to
 * state held by AddInvoiceVM, and the buttons read that state back to show the current values.
 * Dialogs open when remembered Boolean states are flipped. When the date picker delivers a date,
 * it switches on the time picker, so date and time are chosen in sequence. In view mode all three
 * buttons are disabled.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.afollestad.materialdialogs.MaterialDialog
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.component.core.DatePicker
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveTimePickerDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM
import ir.huri.jcal.JalaliCalendar
import java.io.File
import java.util.Random

/**
 * Lays out three weighted columns whose weights always sum to 7. The logo column stays at 2. The
 * saying column gets 3 when the hadith setting is on, and the button column gets 3 when it is off,
 * so the extra width goes to whichever column carries text.
 */
@Composable
fun AddInvoiceHeader() {
    val con = LocalContext.current
    val setting = Setting(con)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShopLogo()
        }
        Column(
            modifier = Modifier.weight(if (setting.activeHadith) 3f else 2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (setting.activeHadith) {
                val ss = stringArrayResource(R.array.ahadtih)
                // rememberSaveable keeps the chosen saying across recomposition and configuration
                // changes, so it changes only on tap. Random().nextInt needs a positive bound, so
                // the string array must not be empty.
                val randomSaying = rememberSaveable { mutableStateOf(ss[Random().nextInt(ss.size)]) }
                Text(
                    text = randomSaying.value,
                    modifier = Modifier.clickable {
                        // A tap draws again from the full array, so the same saying can come up
                        // twice in a row.
                        randomSaying.value = ss[Random().nextInt(ss.size)]
                    },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        Column(
            modifier = Modifier.weight(if (!setting.activeHadith) 3f else 2f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DateNumberType()
        }
    }
}

/**
 * Stacks three full-width 30dp buttons for date and time, number, and type. The view model comes
 * from hiltViewModel(), which returns the same instance for the same owner, so this function and
 * DateTimePicker work on one shared invoice state.
 */
@Composable
private fun DateNumberType(vm: AddInvoiceVM = hiltViewModel()) {
    val con = LocalContext.current
    val showInvoiceNumberDialog = remember { mutableStateOf(false) }
    val showDateDialog = remember { mutableStateOf(false) }
    val showTimeDialog = remember { mutableStateOf(false) }

    val contentPadding = PaddingValues(0.dp)
    // DateTimePicker is composed on every pass because it decides from the two flags whether to
    // show anything. The number dialog is composed only while its flag is true, so its remembered
    // duplicate state starts fresh each time it opens.
    DateTimePicker(showDateDialog = showDateDialog, showTimeDialog = showTimeDialog)
    if (showInvoiceNumberDialog.value)
        InvoiceNumberDialog(showInvoiceNumberDialog = showInvoiceNumberDialog, vm = vm)
    // The label puts the stored time before the first element of the date pair; the second element
    // is used only to seed the picker.
    FilledTonalButton(
        enabled = !vm.isViewMode.value,
        contentPadding = contentPadding,
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        onClick = { showDateDialog.value = true },
        content = {
            DateText(
                date = "${vm.invoiceTime.value} ${vm.invoiceDate.value.first}",
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(1.dp),
                textAlign = TextAlign.Center,
            )
        },
    )
    // The number string resource is joined directly to the stored number, with no separator added
    // here.
    FilledTonalButton(
        enabled = !vm.isViewMode.value,
        contentPadding = contentPadding,
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        onClick = { showInvoiceNumberDialog.value = true },
        content = {
            Text(
                text = con.getString(R.string.number) + vm.invoiceNumber.value,
                style = MaterialTheme.typography.bodySmall
            )
        }
    )
    // The button's own click does nothing; the spinner inside catches taps and opens its menu.
    FilledTonalButton(
        enabled = !vm.isViewMode.value,
        contentPadding = contentPadding,
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth(),
        onClick = { },
        content = {
            InvoiceTypeSpinner(
                selected = vm.isPreInvoice.intValue,
                sell = vm.isSell.value,
            ) {
                // View mode is checked again here because the spinner has no enabled flag of its
                // own. isPreInvoice is set before updateTitle so the title is rebuilt from the new
                // type.
                if (!vm.isViewMode.value) {
                    vm.isPreInvoice.intValue = it
                    vm.updateTitle(con)
                    // Choosing the item at index 2 also pops a one-button tip dialog from the
                    // material-dialogs library, with the bold and regular font files named here
                    // for title and body.
                    if (it == 2) {
                        val dialog = MaterialDialog.Builder(con)
                            .title(con.resources.getString(R.string.tip))
                            .typeface(
                                "IRANSansMobile(FaNum)_Bold.ttf",
                                "IRANSansMobile(FaNum).ttf"
                            )
                            .content(con.resources.getString(R.string.note_on_excluding_payments))
                            .positiveText(con.resources.getString(R.string.select))
                            .show()
                        // The dialog's window exists once show() has run, so the rounded
                        // background is applied after it; the ?. calls skip this when there is no
                        // window.
                        val window = dialog.window
                        window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
                    }
                }
            }
        }
    )
}


/**
 * Asks for a new invoice number and checks it against existing invoices before storing it.
 * showExistDialog holds the duplicate digits while the warning is open and is null otherwise, so
 * it serves as both the warning's visibility flag and its payload.
 */
@Composable
private fun InvoiceNumberDialog(
    vm: AddInvoiceVM,
    showInvoiceNumberDialog: MutableState<Boolean>
) {
    val showExistDialog = remember { mutableStateOf<String?>(null) }
    WaveInputDialog(
        title = stringResource(id = R.string.change_invoice_number),
        desc = stringResource(R.string.enter_new_invoice_number),
        icon = Icons.Rounded.Edit,
        onCloseClick = { showInvoiceNumberDialog.value = false },
        otherButtons = {
            FilledTonalButton(
                enabled = false,
                onClick = {
                    vm.changeInvoiceNumberToLargestPlus1()
                    showInvoiceNumberDialog.value = false
                }
            ) { Text(text = "صفر کردن شماره فاکتور")  }
        },
        onConfirmClick = {
            it.replace("\\D+".toRegex(), "").run {
                // Input has already been stripped of every non-digit, so "12-a4" becomes "124".
                // The lookup uses the numeric value, or 0 when nothing parses (such as empty
                // input), but the value stored is the digit string itself.
                vm.existInvoiceNumber(this.toLongOrNull() ?: 0L) {
                    if (it)
                        // A duplicate does not close the input dialog; it raises the warning
                        // instead and keeps the digits for a later confirm.
                        showExistDialog.value = this
                    else {
                        showInvoiceNumberDialog.value = false
                        vm.invoiceNumber.value = this
                    }
                }
            }
        },
        defVal = vm.invoiceNumber.value,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
    )
    // Confirming stores the duplicate anyway and closes both dialogs. Declining clears only the
    // warning, leaving the input dialog open for another try.
    if (showExistDialog.value != null)
        WaveDialog(
            title = stringResource(R.string.duplicate_number),
            text = stringResource(R.string.duplicate_invoice_number), confirm = stringResource(R.string.register_invoice),
            close = stringResource(R.string.no),
            icon = Icons.Rounded.Warning, onConfirmClick = {
                showInvoiceNumberDialog.value = false
                vm.invoiceNumber.value = showExistDialog.value!!
                showExistDialog.value = null
            }, onCloseClick = {
                showExistDialog.value = null
            })

}

/**
 * Shows the date picker and, after a date is picked, the time picker, writing both values into the
 * view model.
 */
@Composable
private fun DateTimePicker(
    showDateDialog: MutableState<Boolean>,
    showTimeDialog: MutableState<Boolean>,
    vm: AddInvoiceVM = hiltViewModel(),
) {
    // The second element of invoiceDate is read as three slash-separated integers for
    // JalaliCalendar. Fewer than three parts or a non-number throws, and the no-argument
    // JalaliCalendar is used instead so the picker still opens.
    val calendar = try {
        val d = vm.invoiceDate.value.second.split("/")
        JalaliCalendar(d[0].toInt(), d[1].toInt(), d[2].toInt())
    } catch (e: Exception) {
        JalaliCalendar()
    }
    // The picker starts from that date converted to Gregorian. A chosen date is stored as the pair
    // of the picker's string and its Extra.Milady2Persian conversion, and then the time dialog is
    // switched on.
    DatePicker(
        openDialog = showDateDialog,
        initialDate = calendar.toGregorian(),
        onChangedDate = { date: String? ->
            // null means no date was picked; the stored date and time stay as they are.
            if (date == null) return@DatePicker
            vm.invoiceDate.value = Pair(date, Extra.Milady2Persian(date))
            showTimeDialog.value = true
        }
    )
    // Hour and minute come from splitting the stored time on ':'. "9:30" gives 9 and 30, and "9"
    // gives 9 and 0 because there is no second part. "" gives a null hour, since split returns one
    // empty part and never an empty list.
    if (showTimeDialog.value)
        WaveTimePickerDialog(
            hour = vm.invoiceTime.value.split(":").run { if (this.isEmpty()) "0" else this[0] }
                .toIntOrNull(),
            min = vm.invoiceTime.value.split(":").run { if (1 >= this.size) "0" else this[1] }
                .toIntOrNull(),
            onDismiss = { showTimeDialog.value = false }) {
            showTimeDialog.value = false
            // The time is saved without zero padding, so 9:05 becomes "9:5"; the parsing above
            // reads that back as 9 and 5.
            vm.invoiceTime.value = "${it.hour}:${it.minute}"
        }
}

/**
 * Shows logo.png from the folder given by Extra.getLogoImgAdrs when that file exists, otherwise
 * the bundled large logo drawable, clipped to a rounded 90dp square.
 */
@Composable
private fun ShopLogo() {
    var con = LocalContext.current
    var path = File(Extra.getLogoImgAdrs(con) + "logo.png")
    AsyncImage(
        model = if (!path.exists()) {
            ResourcesCompat.getDrawable(
                con.resources,
                R.drawable.logo_large_new,
                con.resources.newTheme()
            )
        } else
            path, contentDescription = stringResource(
            id = R.string.store_logo
        ), modifier = Modifier
            .size(90.dp)
            .padding(4.dp)
            .clip(RoundedCornerShape(16.dp))
    )

}

/**
 * Offers a dropdown of invoice types from the invoice_type array and reports the picked index
 * through onChange. It does not update the selection itself, so the caller must store the index
 * and pass it back as selected. selected must be a valid index into that array.
 */
@Composable
fun InvoiceTypeSpinner(selected: Int, sell: Boolean, onChange: (Int) -> Unit) {
    val expanded = remember { mutableStateOf(false) }
    val items = stringArrayResource(id = R.array.invoice_type)
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.clickable { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Rounded.ArrowDropDown,
                contentDescription = "expand",
            )
            // Only the item at index 0 gets a sales or purchase suffix, chosen by sell; the other
            // items show as listed.
            Text(
                text = if (selected == 0) items[selected] + if (sell) " " + stringResource(R.string.sales) else
                    " " + stringResource(R.string.purchase) else items[selected],
                style = MaterialTheme.typography.bodySmall
            )
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = {
            expanded.value = false
        }) {
            // Every item, including the one already selected, calls onChange. Picking the current
            // type again still runs the caller's handler, including the tip dialog for index 2.
            items.forEachIndexed { index, it ->
                DropdownMenuItem(
                    text = { Text(text = it) },
                    onClick = {
                        onChange(index)
                        expanded.value = false
                    })
            }
        }
    }
}
