/*
 * Shows a dismissible alert dialog with the title and description of the report row selected in
 * the shared A1ReportVM. The dialog only reads view-model state and writes back just one value:
 * closing it sets isShowDetailDialog to false. The displayed text is built by the row's getTitle
 * and getDesc, using a mode flag taken from the view model and a Setting built from the current
 * context.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM

@Composable
fun MoeenDetailDialog(vm: A1ReportVM = hiltViewModel()){
    val context = LocalContext.current
    val setting = Setting(context)
    // The row may be null, and then both title and body fall back to an empty string.
    val detailRow = vm.selectedRow.value
    // Cardex mode is the inverse of the titles-report flag, so a false isTitlesRprt passes true to
    // getTitle and getDesc.
    val isCardexModeOfa1 = !vm.isTitlesRprt.value
    AlertDialog(
        onDismissRequest = { vm.isShowDetailDialog.value = false },
        confirmButton = {
                IconButton(onClick = { vm.isShowDetailDialog.value = false }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
        },
        icon = ComposableSingletonsDetailDialog.infoIcon,
        title = {
            Text(detailRow?.getTitle(isCardexModeOfa1 ,setting)?:"",fontWeight = FontWeight.W300)
        },
        text = {
               CompositionLocalProvider(
                   LocalLayoutDirection provides LayoutDirection.Rtl
               ) {
                 // The body is forced right-to-left and right-aligned across the full dialog
                 // width, whatever the app's layout direction.
                 Text(
                     modifier = Modifier.fillMaxWidth(),
                     textAlign = TextAlign.Right,
                     text = detailRow?.getDesc(isCardexModeOfa1,setting)?:""
                 )
               }
        })
}
