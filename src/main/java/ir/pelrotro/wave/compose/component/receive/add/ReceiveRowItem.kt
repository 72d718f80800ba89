/*
 * Renders one editable card for a receive row, with an optional delete button, a cheque number
 * field with a suggestion popup, a price field and date pickers. Each edit writes straight into
 * the passed ReceiveRow and then calls onChanged with that same object, so the caller receives the
 * mutated row rather than a copy. The cheque-only inputs appear only while the view model's
 * recType equals Receive.CHECK. The hasFocus state ties the cheque field's focus to whether the
 * suggestion menu is open.
 */
package ir.pelrotro.wave.compose.component.receive.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.page.receive.AddReceivePageVM

/**
 * vm defaults to hiltViewModel(), and it supplies recType, lastChequeNumber and rcvRowList, so the
 * card reads and edits the list held by that instance.
 */
@Composable
fun ReceiveRowItem(
    row: ReceiveRow,
    isFirst: Boolean,
    navController: NavController,
    vm: AddReceivePageVM = hiltViewModel(),
    onChanged: (ReceiveRow) -> Unit
){
    // Recomputed on every recomposition, so changing recType in the view model shows or hides the
    // cheque inputs on all rows.
    val isCheque = vm.recType.value.toInt() == Receive.CHECK
    // Remembered per card and reset when a suggestion is picked, so the menu closes even though
    // the field was focused.
    var hasFocus by remember { mutableStateOf(false) }

    WaveCard{
        Column (
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        )
        {
            // The first row gets no delete button, so this card offers no way to remove it.
            if (!isFirst){
                // Removes this row object from the view model's list, which drives the list of
                // cards.
                IconButton(onClick = {
                    vm.rcvRowList.remove(row)
                }) {
                    Icon(
                        painter = painterResource(android.R.drawable.ic_menu_delete),
                        contentDescription = "حذف"
                    )
                }
            }

            AnimatedVisibility(visible = isCheque) {
                val value = vm.lastChequeNumber.value
                // suggest the last cheque number only while the field is focused
                val expanded = hasFocus && value.isNotBlank()

                Box(
                    Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.TopStart)) {

                    // Typed text goes through Extra.FaArNum2EnNum before it is stored, so
                    // chkNumber holds the converted string, not the raw input.
                    WaveTextField(
                        value = row.chkNumber,
                        onValueChange = {
                            row.chkNumber = Extra.FaArNum2EnNum(it)
                            onChanged(row)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { hasFocus = it.hasFocus },
                        label = { Text(text = "شماره چک") }
                    )

                    // onDismissRequest does nothing, so only expanded closes the menu, and
                    // focusable = false keeps keyboard focus in the text field while it shows.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { },
                        properties = PopupProperties(
                            focusable = false,
                        )) {
                        // Choosing the item copies the suggested number into the row and clears
                        // hasFocus, which makes expanded false until focus changes again.
                        DropdownMenuItem(
                            text = { Text(text = value) },
                            onClick = {
                                row.chkNumber = value
                                onChanged(row)
                                hasFocus = false
                            }
                        )
                    }
                }
            }

            // The price callback stores the value unchanged, with no digit conversion like the
            // cheque field's.
            WavePriceTextField(
                value = row.price,
                onValueChange = {
                    row.price = it
                    onChanged(row)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "مبلغ") },
                navController = navController
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top)
            {
                // Both date buttons take weight(1f), so they share the row width equally.
                DatePickerButton(
                    label = "ثبت در",
                    value = row.addDate,
                    modifier = Modifier.weight(1f)) {
                    row.addDate = it
                    onChanged(row)
                }

                AnimatedVisibility(
                    visible = isCheque,
                    modifier = Modifier.weight(1f)) {
                    DatePickerButton(
                        label = "تاریخ رسید چک",
                        value = row.expireDate){
                        // expireDate changes only through this picker, which is visible only for
                        // cheques.
                        row.expireDate = it
                        onChanged(row)
                    }
                }
            }
        }
    }
}
