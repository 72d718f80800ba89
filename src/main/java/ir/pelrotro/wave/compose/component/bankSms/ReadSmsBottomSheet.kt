/*
 * Shows a bottom sheet where the user picks start and end dates and a checkbox option, then reads
 * old SMS through BankSmsScreenVM. The progress value prg is held in ReadSmsBottomSheet and passed
 * down to FabRead, whose click starts vm.readSms with a callback that updates it. While prg is not
 * 0, the date pickers are disabled and dismissal is refused; reaching 100 closes the sheet by
 * clearing showReadOldSms.
 */
package ir.pelrotro.wave.compose.component.bankSms

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

@Composable
fun ReadSmsBottomSheet(
    vm: BankSmsScreenVM = hiltViewModel()
) {
    val ctx = LocalContext.current
    // prg is 0 when idle and otherwise holds the value last reported by readSms through
    // onChangePrg; for example, 40 shows "40%" on the button.
    var prg  by remember { mutableStateOf(0) }

    // Dismissal clears showReadOldSms only when prg is 0; otherwise a toast is shown and the sheet
    // stays open.
    BottomCard(
        fab = { FabRead(prg=prg, onChangePrg = { prg = it }) ;  },
        onDismiss = { if(prg==0) vm.showReadOldSms.value=false else  Toast.makeText(ctx, "لطفا تا پایان پردازش صبر نمایید...", Toast.LENGTH_SHORT).show() }
    ){
        Row(
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        )
        {
            // The third argument enables the picker only while prg is 0, so neither date can
            // change during a read.
            DatePickerButton("تاریخ شروع", vm.readOldSmsFrom.value, prg == 0,
                modifier = Modifier.weight(1f),
                onChangeDate = { vm.readOldSmsFrom.value = it})
            DatePickerButton("تاریخ پایان", vm.readOldSmsTo.value, prg == 0,
                modifier = Modifier.weight(1f),
                onChangeDate = { vm.readOldSmsTo.value = it })
        }
        WaveRtlCheckbox(label = "خواندن پیامک های ثبت/حذف شده قبلی",
            checked = vm.isReadOldMessagesRegister.value,
            onCheckedChange = {
                vm.isReadOldMessagesRegister.value = it
            })
    }
}

@Composable
private fun FabRead(
    prg:Int,
    vm: BankSmsScreenVM = hiltViewModel(),
    onChangePrg: (Int) -> Unit
) {
    val ctx = LocalContext.current
    // Clicks are ignored while prg is not 0, so a second readSms is not started during a read.
    FloatingActionButton(onClick = { if(prg==0) vm.readSms(ctx, onChangePrg) }) {
        WaveAnimatedContent(prg) {
            when(it){
                0 -> Icon(Icons.Rounded.Done , "خواندن")
                // At 100 nothing is drawn; clearing showReadOldSms from the content lambda closes
                // the sheet.
                100 -> { vm.showReadOldSms.value=false }
                else -> Text("$prg%")
            }
        }
    }
}
