/*
 * Renders one row of a lazy receive list by index. It looks up the item, then wires a ReceiveItem
 * to status-change, delete and edit actions. Those actions are bound to that item and to the page
 * view model, screen view model and navigation controller given at construction.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import android.content.Intent

import ir.pelrotro.wave.compose.component.receive.all.ReceiveItem
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesPageVM
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class ReceiveItemContent(
    private val items: List<ReceiveWithCardAndCat>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val pageVM: ReceivesPageVM,
    private val screenVM: ReceivesScreenVM,
    private val navController: NavController,
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Opt-in is needed because animateItemPlacement is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items, and fresh action objects are built for the item on each
        // composition.
        items[index].also { cat: ReceiveWithCardAndCat ->
            val statusChange = ReceiveStatusChange(
                context = context,
                rcvItem = cat,
                launcher = launcher,
                pageVM = pageVM
            )
            ReceiveItem(
                modifier = with(scope) {
                    // animateItemPlacement is only available inside LazyItemScope, so the scope
                    // passed in as receiver is entered explicitly.
                    Modifier.animateItemPlacement()
                },
                rcvItem = cat,
                onStatusChange = statusChange,
                onDeleteAction = RemoveReceiveAction(
                    screenVM = screenVM,
                    rcvItem = cat
                ),
                onEditAction = EditReceiveAction(navController, cat)

            )
        }
    }
}
