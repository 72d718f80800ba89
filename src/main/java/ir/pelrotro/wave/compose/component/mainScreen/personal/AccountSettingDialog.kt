/*
 * Reuses SettingMoujudyDialog with false as its second argument; when the dialog reports
 * completion through onDone, it asks the view model to recalculate account transactions.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import android.content.Context

import ir.pelrotro.wave.AccountingPart.SettingMoujudyDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM

class AccountSettingDialog(
    private val context: Context,
    private val pageVM: PersonalVM
) : SettingMoujudyDialog(context, false) {
    override fun onDone() {
        pageVM.calcAccountTransaction(context)
    }
}
