package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.flow.FlowCollector
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class RefreshAllHaveSmsBanksCollector(
    private val vm: BankSmsScreenVM
) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        // Null is stored as is, with no fallback list.
        vm._allHaveSmsBanks.value = value
    }
}
