package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.flow.FlowCollector
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class RefreshSmsListCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<BankSms>?> {
    override suspend fun emit(value: List<BankSms>?) {
        // Passes nulls straight through, so observers must handle a missing list.
        vm._smsList.value = value
    }
}
