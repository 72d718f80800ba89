/*
 * Inverts the view model's show-both-prices flag and persists it, keeping screen state and saved
 * setting equal.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles showing both product prices and stores it. */
internal class InvoiceOtherShowBothPrdPriceToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.showBothPrdPrice.value = !settingVM.showBothPrdPrice.value
        // Saves the value after the flip, not before.
        oldSetting.setShowBothPrdPrice(settingVM.showBothPrdPrice.value)
    }
}
