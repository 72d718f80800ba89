package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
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

        // Every bank's numbers, as the server's bank list holds them.
        vm.initRepository.init(false).entity?.banks?.flatMap { it.bankNumbers }.let { numbers: List<BankSmsNumber>? ->

            if (numbers.isNullOrEmpty()) {
                // An empty or null list still ends the refresh so the indicator never stays stuck
                // on.
                vm.updateIsRefreshing(false)
                return@launch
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
            // Cleared only after every number in the list is inserted.
            vm.updateIsRefreshing(false)
        }
    }

}
