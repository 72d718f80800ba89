/*
 * Handles a status picked for one receive. The spent status launches SpendCheckActivity through
 * the given launcher, and any other status is written onto the receive and saved through the page
 * view model.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import ir.pelrotro.wave.InvoicePart.Activity.SpendCheckActivity
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesPageVM
import ir.pelrotro.wave.compose.screen.common.settingScreen.InvoicePart

class ReceiveStatusChange(
    private val context: Context,
    private val rcvItem: ReceiveWithCardAndCat,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val pageVM: ReceivesPageVM,

    ) : (Int) -> Unit {
    override fun invoke(status: Int) {
        // A spent cheque is handled on its own screen instead of being updated directly
        if (status == Receive.STATUS_KHARJ_SHODE) {
            Intent(context, SpendCheckActivity::class.java).apply {
                // The receive id travels under the RCV_ID key, and the status itself is not
                // changed on this path.
                putExtra("RCV_ID", rcvItem.receive.id)
            }.also {
                launcher.launch(it)
            }
        } else {
            // The shared receive object is changed in place before being passed to updateReceive.
            rcvItem.receive.status = status
            pageVM.updateReceive(rcvItem)
        }
    }
}
