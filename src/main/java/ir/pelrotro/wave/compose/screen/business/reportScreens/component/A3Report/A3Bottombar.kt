package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A3Report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.A3ReportVM

/**
 * This composable resolves its own A3ReportVM through hiltViewModel(). Under the same
 * ViewModelStoreOwner, that is the same instance the screen uses. Its toggles therefore open the
 * screen's Excel and print dialogs.
 */
@Composable
fun A3Bottombar(
    onSearchClick: () -> Unit,
    vm: A3ReportVM = hiltViewModel()
) {
    // Both action buttons only raise flags on the view model. Nothing here shows or hides the
    // dialogs directly.
    BottomAppBar(actions = {
        IconButton(
            onClick = {
                vm.isShowExcelCard.value = true
            },
        ) { Icon(painterResource(R.drawable.ic_outline_excel), "") }
        IconButton(
            onClick = {
                vm.isShowPrinterCard.value = true
            },
        ) { Icon(painterResource(R.drawable.ic_outline_print), "") }
    }, floatingActionButton = {
        FloatingActionButton(onClick = onSearchClick) {
            // Search goes to the caller through onSearchClick instead of a view-model flag, unlike
            // the two action buttons.
            Icon(Icons.Rounded.Search, "")
        }
    })
}
