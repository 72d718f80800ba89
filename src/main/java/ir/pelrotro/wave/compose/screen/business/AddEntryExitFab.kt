/*
 * Renders a floating action button that asks the view model to save a new entry/exit record and
 * reacts to the result code it reports back. Code 0 shows a success snack and leaves the screen,
 * codes 1 and 2 show validation messages, and any other code is ignored.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddBox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import ir.pelrotro.wave.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class AddEntryExitFab(
    private val screenVM: EditEntryExitProductVM,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        FloatingActionButton(
            onClick = {
                screenVM.addNewEntryExit { resultCode ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // This runs in a coroutine on the main dispatcher, so the snack and
                        // navigation happen on the main thread whatever thread the callback
                        // arrives on.
                        when (resultCode) {
                            0 -> {
                                screenVM.showSnack("اطلاعات با موفقیت ذخیره شد")
                                navController.popBackStack()
                            }
                            1 -> screenVM.showSnack("محصولی انتخاب نشده است")
                            2 -> screenVM.showSnack("مقداری وارد نشده است")
                        }
                    }
                }
            }
        ) { Icon(Icons.Rounded.AddBox, stringResource(id = R.string.product_entry_exit)) }
    }
}
