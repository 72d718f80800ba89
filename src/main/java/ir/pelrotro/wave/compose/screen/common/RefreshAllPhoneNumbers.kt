package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.api.model.BankSmsNumberResponse
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

/**
 * Both jobs start in parallel, so the duplicate cleanup is not guaranteed to finish before the new
 * inserts.
 */
fun CoroutineScope.refreshAllPhoneNumbers(vm: BankSmsScreenVM) {

    launch {
        vm.repository.deleteDuplicatNumbers()
    }

    launch {

        // distinctUntilChanged skips re-inserting when the source re-emits an identical list.
        vm.bankRepository.getAllBankNumbers().distinctUntilChanged().collect { numbers: List<BankSmsNumberResponse>? ->

            if (numbers.isNullOrEmpty()) {
                // An empty or null list still ends the refresh so the indicator never stays stuck
                // on.
                vm.isRefreshing.value = false
                return@collect
            }
            for (number in numbers) {
                val bankName = number.name
                // Numbers are stored lowercased and trimmed
                val numberInfo = BankSmsNumber(
                    number = number.number.lowercase(Locale.ROOT).trim(),
                    name = bankName
                )
                vm.repository.insertNewBankNumber(numberInfo)
            }
            // Cleared only after every number in this emission is inserted.
            vm.isRefreshing.value = false
        }
    }

}
