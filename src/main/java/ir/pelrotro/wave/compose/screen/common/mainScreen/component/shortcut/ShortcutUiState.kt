/*
 * Holds the shortcut state. Every field has a default, so ShortcutUiState() starts empty, not
 * editing and with inited false.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import ir.pelrotro.wave.compose.model.common.Customer

data class ShortcutUiState(
    val customerList: List<Customer> = emptyList(),
    val smsCount: Long = 0,
    val editMode: Boolean = false,
    val inited: Boolean = false,
    val banksCount: Int = 0
){

}
