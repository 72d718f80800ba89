/*
 * Compose filter controls for invoices: a title-or-details toggle, a sale-or-purchase choice, an
 * All/Buy/Sell selector whose labels depend on which data is shown, and a row of status
 * checkboxes. The radio-style composables only read the current choice from the MutableState they
 * receive and never write it. A click is passed to the callback, so the caller must update the
 * state for the highlight to move. InvoiceStatus works the other way: it edits the passed list
 * directly by adding or removing status ids. Each group is a selectableGroup row whose items share
 * the width through equal weights.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract

/**
 * One Boolean drives both buttons: true highlights the list (title) option and false the receipt
 * (details) option, so exactly one is selected at any time.
 */
@Composable
fun InvoiceType(
    titleType: MutableState<Boolean>,
    changeListener: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The onClick lambdas report a fixed value, so clicking the option that is already
        // selected still calls changeListener with the same Boolean.
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = titleType.value,
            title = stringResource(id = R.string.invoice_title),
            icon = Icons.AutoMirrored.Rounded.List,
            onClick = { changeListener(true) }
        )

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = !titleType.value,
            title = stringResource(id = R.string.invoice_details),
            icon = Icons.Rounded.Receipt,
            onClick = { changeListener(false) }
        )

    }
}

/**
 * Selection is decided by equality with an enum constant, so if the state holds a value other than
 * Sale or Buy, neither button appears selected.
 */
@Composable
fun InvoiceSaleBuy(
    value: MutableState<InvoiceSaleBuyTypeSelector>,
    changeListenser: (InvoiceSaleBuyTypeSelector) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is the localized string with a colon appended, right-aligned inside a column
        // whose items align to the start.
        Text(
            text = "${stringResource(id = R.string.invoice_type)}:",
            modifier = Modifier.padding(bottom = 4.dp),
            textAlign = TextAlign.Right
        )
        // Both buttons take weight(1f), so Sale and Buy each get half of the row's width minus the
        // 12.dp gap.
        Row(
            modifier = Modifier.selectableGroup(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            WaveRadioButton(
                modifier = Modifier.weight(1f),
                selected = value.value == InvoiceSaleBuyTypeSelector.Sale,
                onClick = { changeListenser(InvoiceSaleBuyTypeSelector.Sale) },
                title = stringResource(R.string.sale_invoice)
            )

            WaveRadioButton(
                modifier = Modifier.weight(1f),
                selected = value.value == InvoiceSaleBuyTypeSelector.Buy,
                onClick = { changeListenser(InvoiceSaleBuyTypeSelector.Buy) },
                title = stringResource(R.string.purchase_invoice)
            )
        }
    }
}

/**
 * The two flags only change the label text of the buttons; they do not hide or disable any option,
 * and all three buttons are always shown.
 */
@Composable
fun InvoiceTypeSelector(
    value: MutableState<InvoiceAndProductType>,
    isContainInOutPrd: Boolean,
    isContainInvoice: Boolean,
    changeListenser: (InvoiceAndProductType) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "${stringResource(id = R.string.type)}:",
            textAlign = TextAlign.Right
        )
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // When both flags are true, the All title gets a trailing newline, so it spans two
            // lines like the Buy and Sell titles in that case.
            WaveRadioButtonVertical(
                modifier = Modifier.weight(1f),
                selected = value.value == InvoiceAndProductType.All,
                title =
                if (isContainInOutPrd && isContainInvoice) "${stringResource(R.string.all)}\n"
                else stringResource(R.string.all),
                icon = Icons.Rounded.SwapVert,
                onClick = { changeListenser(InvoiceAndProductType.All) }
            )


            // The label is chosen from the flags. Both true gives purchase_invoice, " \n", then
            // product_entry_and. Invoice only gives purchase_invoice, and in/out only gives
            // product_entry. With neither flag, it is an empty string and the button is still
            // drawn, with a blank title.
            val buyTitle =
                if (isContainInOutPrd && isContainInvoice) "${stringResource(R.string.purchase_invoice)} \n${stringResource(R.string.product_entry_and)}"
                else
                    if (isContainInvoice) stringResource(R.string.purchase_invoice)
                    else if (isContainInOutPrd) stringResource(R.string.product_entry)
                    else ""


            // Built the same way as buyTitle, from the sale and product-exit strings.
            val sellTitle =
                if (isContainInOutPrd && isContainInvoice) "${stringResource(R.string.sale_invoice)} \n${stringResource(R.string.and_product_exit)}"
                else
                    if (isContainInvoice) stringResource(R.string.sale_invoice)
                    else if (isContainInOutPrd) stringResource(R.string.product_exit)
                    else ""

            // Buy uses the down-arrow icon and Sell the up-arrow icon, and each is selected only
            // when the state equals its own enum constant.
            WaveRadioButtonVertical(
                modifier = Modifier.weight(1f),
                selected = value.value == InvoiceAndProductType.Buy,
                title = buyTitle,
                icon = Icons.Rounded.KeyboardArrowDown,
                onClick = { changeListenser(InvoiceAndProductType.Buy) }
            )

            WaveRadioButtonVertical(
                modifier = Modifier.weight(1f),
                selected = value.value == InvoiceAndProductType.Sell,
                title = sellTitle,
                icon = Icons.Rounded.KeyboardArrowUp,
                onClick = { changeListenser(InvoiceAndProductType.Sell) }
            )
        }
    }

}

/**
 * The list holds BaseContract.InvoiceStatus category ids, and each checkbox shows as checked when
 * the list contains its id.
 */
@Composable
fun InvoiceStatus(
    value: MutableList<Int>
) {
    Column(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "${stringResource(id = R.string.invoices_status)}:",
            textAlign = TextAlign.Right
        )
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One Modifier is shared by all three checkboxes. It has to be built inside the Row
            // because weight comes from RowScope. Each box gets a third of the width, 48.dp of
            // height, and a rounded surfaceVariant background.
            val modifier = Modifier
                .weight(1f)
                .padding(7.dp)
                .height(48.dp)
                .background(
                    MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(12.dp)
                )

            // Each checkbox adds or removes its status id in the given list
            WaveRtlCheckbox(
                modifier,
                text = stringResource(R.string.debtor),
                value = value.contains(BaseContract.InvoiceStatus.BEDEHKAR.categoryId),
                onValueChanged = { isChecked ->
                    if (isChecked) value.add(BaseContract.InvoiceStatus.BEDEHKAR.categoryId)
                    else value.remove(BaseContract.InvoiceStatus.BEDEHKAR.categoryId)
                }
            )

            // add appends without checking for duplicates, and remove deletes only the first
            // match. If the list already holds the creditor id twice, unchecking leaves one copy,
            // and the box still reads as checked.
            WaveRtlCheckbox(
                modifier = modifier,
                text = stringResource(R.string.creditor),
                value = value.contains(BaseContract.InvoiceStatus.BESTANKAR.categoryId),
                onValueChanged = { isChecked ->
                    if (isChecked) value.add(BaseContract.InvoiceStatus.BESTANKAR.categoryId)
                    else value.remove(BaseContract.InvoiceStatus.BESTANKAR.categoryId)
                }
            )

            // The settled checkbox follows the same add/remove pattern with the TASVIYESHODE id.
            WaveRtlCheckbox(
                modifier = modifier,
                text = stringResource(R.string.settled),
                value = value.contains(BaseContract.InvoiceStatus.TASVIYESHODE.categoryId),
                onValueChanged = { isChecked ->
                    if (isChecked) value.add(BaseContract.InvoiceStatus.TASVIYESHODE.categoryId)
                    else value.remove(BaseContract.InvoiceStatus.TASVIYESHODE.categoryId)
                }
            )
        }
    }
}
