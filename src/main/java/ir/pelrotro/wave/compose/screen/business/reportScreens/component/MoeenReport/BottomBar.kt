/*
 * Builds the report screen's bottom app bar, which reads and writes state on MoeenReportVM. The
 * printer and spreadsheet buttons only set showPrinterCard and showExcelCard to true and never
 * reset them here. The check toggle changes checkMode. The floating button just calls the caller's
 * searchClick.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

/**
 * When no vm is passed, hiltViewModel() resolves one from the current ViewModelStoreOwner, so
 * callers pass the screen's instance to share its state.
 */
@Composable
fun MoeenReportBottomBar(
	vm: MoeenReportVM = hiltViewModel(),
	searchClick: () -> Unit
) {
	// The context is read during composition because the click lambdas run outside it and cannot
	// read LocalContext; the toast uses it.
	val context1 = LocalContext.current
	BottomAppBar(
		actions = {
			IconButton(
				onClick = {
					vm.showPrinterCard.value = true
				}
			) {
				Icon(
					painter = painterResource(id = R.drawable.icon_printer),


					null,
				)
			}
			IconButton(
				onClick = {vm.showExcelCard.value=true}
			) {
				Icon(
					painter = painterResource(id = R.drawable.file_excel),
					null
				)
			}
			IconToggleButton(
				checked = vm.checkMode.value,
				onCheckedChange = {
					vm.checkMode.value = it
					vm.emptyCheckedList()
					Toast.makeText(
						context1,
						context1.resources.getString(R.string.check_mode2) + " " + if (it) context1.resources.getString(
							R.string.activated
						)
						else context1.resources.getString(R.string.deactivated),
						Toast.LENGTH_SHORT
					).show()
				}
			) {
				// The surrounding toggle empties the checked list on every switch, on or off, so
				// no selection carries across modes.
				Icon(
					painter = painterResource(id = R.drawable.form_checkbox),

					null,
				)
			}

		},
		floatingActionButton = {
			FloatingActionButton( onClick = searchClick) {
				Icon(imageVector = Icons.Outlined.Search, contentDescription = null)
			}
		}
	)

}
