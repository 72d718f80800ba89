/*
 * Sets the report's check mode, then clears the checked rows so no earlier selection carries over,
 * and shows a short toast saying whether checking was turned on or off.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomBarCheckModeAction(
        private val screenVM: MoeenReportVM,
        private val context: Context
): Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        screenVM.checkMode.value = it
        screenVM.emptyCheckedList()
        Toast.makeText(context, "حالت چک کردن " + if (it) "فعال شد." else "غیرفعال شد.", Toast.LENGTH_SHORT).show()
    }
}
