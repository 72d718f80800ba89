/*
 * Shows the title and description of the report row selected in the view model inside an alert
 * dialog. The view model supplies the row, the report kind and the visibility flag, and both close
 * paths only clear that flag.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

@Composable
internal fun MoeenDetailDialog(vm:MoeenReportVM = hiltViewModel()){
    val ctx = LocalContext.current
    val setting = Setting(ctx)

    // With no row selected this is null, and the title and text become empty strings.
    val selectedRow = vm.selectedRow.value

    // Inverted from isTitlesRprt, this tells getTitle and getDesc which kind of text to build.
    val isDetailReport = !vm.isTitlesRprt.value

    // This composable never reads isShowDetailDialog itself, so whoever shows it must check the
    // flag.
    AlertDialog(onDismissRequest = { vm.isShowDetailDialog.value=false}, confirmButton = {
        IconButton(onClick = { vm.isShowDetailDialog.value=false }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = "")
        }
    }, icon = {
        Icon(imageVector = Icons.Default.Info, contentDescription = null)
    }, title = {
        Text(text = selectedRow?.getTitle(isDetailReport,setting) ?: "", fontWeight = FontWeight.W300)
    }, text = {
        CompositionLocalProvider (LocalLayoutDirection provides LayoutDirection.Rtl){
            // Forcing right-to-left layout keeps the description right-aligned whatever the
            // device's direction.
            Text(
                text = selectedRow?.getDesc(isDetailReport,setting) ?: "",
                modifier =  Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right
            )
        }
    })
}
