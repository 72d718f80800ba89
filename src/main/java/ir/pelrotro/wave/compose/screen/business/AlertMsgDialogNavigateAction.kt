/*
 * Dismisses the alert by clearing a stored flag, opening the edit route for the view model's
 * selected row, and then hiding the alert message.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class AlertMsgDialogNavigateAction(
        private val context: Context,
        private val navController: NavController,
        private val moeenReportVM: MoeenReportVM
): Function0<Unit> {
    override fun invoke() {
        Setting(context).setIsFrst("showalrtmoeenrctchng", false)
        val customerDetail = moeenReportVM.selectedRow.value

        // A null selected row puts the text null into the route in place of the id.
        navController.navigate("EditReceiveById/${customerDetail?.id}")
        moeenReportVM.isShowAlertMessage.value = false
    }
}
