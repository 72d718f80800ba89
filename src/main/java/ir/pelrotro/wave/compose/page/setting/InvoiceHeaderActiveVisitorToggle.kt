package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the visitor flag of the invoice header and stores it in the invoice prefs. */
internal class InvoiceHeaderActiveVisitorToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The flag is flipped first so that slot 8 receives the new value.
     */
    override fun invoke() {
        settingVM.activeVisitor.value = !settingVM.activeVisitor.value
        // Read, change one slot, write back, so that slots other than 8 stay as stored.
        val factorPrefs = oldSetting.factorPrefs
        // Slot 8 of the invoice prefs holds the visitor flag.
        factorPrefs[8] =
            if (settingVM.activeVisitor.value) 1 else 0
        oldSetting.putFactorPrefs(factorPrefs)
    }
}
