/*
 * Provides two search-related composables: a private floating button that runs the view model's
 * search with the cheque calculation type from Setting, then hides the search card, and a bottom
 * bar. The bar's camera action passes the current context and view to screenShot. Its search
 * button only calls the caller's onSearchClick.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.util.screenShot

//region FAB
@Composable
private fun FabButtons(
    vm: PeriodProfitVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Read on each recomposition and captured by the click lambda, so a click searches with the
    // value from the latest composition.
    val chequesCalculateType = Setting(context).chequesCalculateType

    // Clicking starts the search first, then sets isShowSearchCard to false.
    FloatingActionButton(
        onClick = {
            vm.search(chequesCalculateType)
            vm.isShowSearchCard.value = false
        }
    ) {
        Icon(Icons.Default.Search, null)
    }
}
//endregion FAB

//region Bottom bar
@Composable
fun PeriodProfitBottombar(
    onSearchClick: () -> Unit,
) {
    val context: Context = LocalContext.current
    // The host view of this composition is handed to screenShot together with the context.
    val view: View = LocalView.current

    BottomAppBar(
        actions = {
            IconButton(onClick = { screenShot(context, view) }) {
                Icon(
                    imageVector = Icons.Default.PhotoCamera,
                    contentDescription = stringResource(id = R.string.share),
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSearchClick) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                )
            }
        }
    )
}
//endregion Bottom bar
