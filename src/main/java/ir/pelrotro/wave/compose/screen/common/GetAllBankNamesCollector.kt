package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.flow.FlowCollector
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class GetAllBankNamesCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        value.run {
            // An empty emission leaves the previous names, selection and numbers untouched.
            if (isNotEmpty()){
                vm.bankNameList.clear()
                vm.bankNameList.addAll(this)
                // Only fills the selection when none exists, so a bank the user already picked
                // survives a list refresh.
                if (vm.selectedBankName.value.isNullOrEmpty()) vm.selectedBankName.value = this[0]
                vm.getBankNumbers()
            }
        }
    }
}
