/*
 * Shows one editable row of a receive form inside a card: cheque number, amount, wage, submit date
 * and time, and due date and time. Each edit builds a copy of the row with one field changed and
 * passes it to onChanged; the row is never changed here, so the caller must keep that copy and
 * pass it back for the field to show the new value. Which fields appear (cheque or not, new or
 * not, cheque status) and the cheque number suggestion come from the view model's UI state.
 * Removing the row goes straight to the view model's removeReceiveRow.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.screen.common.recivesScreen.AddReceivePageVM

private val removeRowIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Clear,
        "حذف ردیف",
        tint = MaterialTheme.colorScheme.tertiary
    )
}

private val checkNumberText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.check_number)
    )
}
private val amountText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.amount)
    )
}

private val wageText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.wage)
    )
}

/**
 * screenVM defaults to hiltViewModel(), so unless a view model is passed in, each row gets it from
 * the current ViewModelStoreOwner. onChanged receives a whole new ReceiveRow, never a single
 * field.
 */
@Composable
fun ReceiveRowItem(
    row: ReceiveRow,
    isFirst: Boolean,
    navController: NavController,
    expireDateEnabled: Boolean = true,
    screenVM: AddReceivePageVM = hiltViewModel(),
    onChanged: (ReceiveRow) -> Unit
) {
    // Collecting the state flow makes every new UI state recompose this row, so a change of
    // receive type or status shows or hides fields at once.
    val uiState = screenVM.uiState.collectAsState().value

    // This one flag controls both cheque-only parts: the cheque number field with its suggestion,
    // and the due date row.
    val isCheck = uiState.recType == BaseContract.RecevieType.CHECK.value

    // whether the cheque number field currently has focus (shows the last cheque number suggestion)
    val showChkSuggest = remember { mutableStateOf(false) }
    val isNew = uiState.isNew
    val lastChequeNumber = uiState.lastChequeNumber

    WaveShadowCard {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start

        ) {
            // The first row has no delete button, so it can't be removed from this item.
            if (!isFirst)
                IconButton(onClick = {
                    screenVM.removeReceiveRow(row)
                }) {
                    Icon(
                        painter = painterResource(id = R.drawable.close_icon),
                        contentDescription = "delete",
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }

            AnimatedVisibility(visible = isCheck) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.TopStart)
                ) {
                    // Typed text goes through Extra.FaArNum2EnNum before it is stored. A
                    // suggestion picked from the menu below is stored as it is, without this step.
                    WaveTextField(row.chkNumber,
                        onTextChanged = {
                            onChanged(row.copy(chkNumber = Extra.FaArNum2EnNum(it)))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { showChkSuggest.value = it.hasFocus },
                        label = { Text(stringResource(R.string.chk_number)) }
                    )

                    // The menu opens only while the number field has focus and there is a
                    // non-blank last cheque number. The empty onDismissRequest keeps it open on
                    // outside taps. focusable = false keeps keyboard focus in the text field, so
                    // the user can go on typing while it shows.
                    DropdownMenu(
                        expanded = showChkSuggest.value && lastChequeNumber.isNotBlank(),
                        onDismissRequest = { },
                        properties = PopupProperties(focusable = false)
                    ) {
                        // Picking the suggestion writes it into the row and hides the menu. It
                        // stays hidden until the field loses focus and gets it back, because only
                        // a focus change sets the flag again.
                        DropdownMenuItem(
                            text = { Text(lastChequeNumber) },
                            onClick = {
                                onChanged(row.copy(chkNumber = lastChequeNumber))
                                showChkSuggest.value = false
                            }
                        )
                    }
                }
            }

            // Only the amount field passes isPrice = true; the wage field below leaves it out.
            WavePriceTextField(row.price,
                         onPriceChanged = {
                             onChanged(row.copy(price = it))

                         },
                modifier = Modifier.fillMaxWidth(),
                isPrice = true,
                label = { Text(stringResource(R.string.receive_money)) },
                navController = navController
            )

            // The wage field is shown only when uiState.isNew is true; otherwise the row's wage is
            // not shown and can't be edited here.
            if (isNew) {


            WavePriceTextField(row.wage,
                             onPriceChanged = {
                                 onChanged(row.copy(wage = it))

                             },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.wage)) },
                navController = navController
                )
            }

            Row(modifier= Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
                   ) {


               // A null date from the picker is ignored, so the row keeps its earlier submit date
               // and onChanged is not called.
               DatePickerButton(
                   title = stringResource(R.string.submit_in),
                   date = row.addDate,
                   modifier = Modifier.weight(1f),
                       onChangedDate = {
                           if (it != null) onChanged(row.copy(addDate = it))
                       }
               )


               // The trailing lambda is the time change callback. Unlike the date pickers, its
               // value is stored with no null check.
               ClockPickerButton(
                   modifier = Modifier.weight(1f),
                   title = stringResource(R.string.hour),
                   time = row.addDateTime,
                   color = ButtonDefaults.buttonColors(
                       containerColor = MaterialTheme.colorScheme.secondary,
                       contentColor = Color.White
                   )
               ){
                   onChanged(row.copy(addDateTime = it))

               }
           }



            // This row holds the due date, and it appears only for cheques.
            AnimatedVisibility(visible = isCheck, modifier = Modifier.fillMaxWidth()) {
                Row (
                    modifier=Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top

                ) {

                    // expireDateEnabled lets the caller lock the due date; the time picker next to
                    // it has no such switch.
                    DatePickerButton(
                        title = stringResource(R.string.due_date),
                        date = row.expireDate,
                        enabled = expireDateEnabled,
                        modifier = Modifier.weight(1f),
                        onChangedDate = {
                            if (it != null) onChanged(row.copy(expireDate = it))
                        }
                    )


                    // The due time picker is left out when uiState.chequeStatus is 0; any other
                    // value shows it next to the due date.
                    if (uiState.chequeStatus != 0) {

                        ClockPickerButton(
                            modifier = Modifier.weight(1f),
                            title = "ساعت",
                            time = row.expireDateTime,
                            color = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.secondary,
                                contentColor = Color.White
                            )
                        ){
                            // Only expireDateTime is replaced. expireDate stays as it is, so the
                            // date and time are kept in two separate fields.
                            onChanged(row.copy(expireDateTime = it))

                        }
                    }
                }
            }

        }

    }

}
