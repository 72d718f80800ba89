/*
 * A no-argument callback that sets the given view model's isShowSearchBar state to true; it never
 * sets it back to false.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.WarehouseValueVM

internal class ShowSearchBarAction(private val screenVM: WarehouseValueVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowSearchBar.value = true
    }
}
