package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles turning the torch on when the barcode scanner opens and stores it. */
internal class InvoiceOtherTorchOnBarcodeScannerToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The view model value is flipped first, and the setter below stores the resulting value.
     */
    override fun invoke() {
        settingVM.activeTorchOnBarcodeScanner.value =
            !settingVM.activeTorchOnBarcodeScanner.value
        oldSetting.setActiveTorchOnBarcodeScanner(settingVM.activeTorchOnBarcodeScanner.value)
    }
}
