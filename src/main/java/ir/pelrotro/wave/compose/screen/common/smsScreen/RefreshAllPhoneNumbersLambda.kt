package ir.pelrotro.wave.compose.screen.common.smsScreen

import ir.pelrotro.wave.compose.api.model.InitResponse
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefreshAllPhoneNumbersLambda(
    private val vm: BankSmsScreenVM,
) {
    /**
     * Starts two coroutines in the given scope; the second waits for the first. The second clears the
     * refreshing flag on each of its return paths.
     */
    operator fun invoke(scope: CoroutineScope) {
        val deleteJob = scope.launch {
            vm.repository.deleteAllBankNumbers()
        }
        // Fetch the bank list from the server and store every bank's numbers locally
        scope.launch {
            deleteJob.join()
            val response = vm.initRepository.init(false)
            val result: InitResponse =
                (response.entity)
                    ?: run { vm.updateIsRefreshing(false); return@launch }

            // A missing entity or missing bank list ends the refresh without inserting anything.
            val bankList = result.banks ?: run { vm.updateIsRefreshing(false); return@launch }
            bankList.forEach { bankResponse ->

                if (bankResponse.bankNumbers.isEmpty())
                    return@forEach

                bankResponse.bankNumbers.forEach {
                    // Numbers are stored lowercased and trimmed, so " ABC " becomes "abc".
                    vm.repository.insertNewBankNumber(
                        BankSmsNumber(number = it.number.lowercase().trim(), name = it.name)
                    )
                }
            }
            vm.updateIsRefreshing(false)
        }
    }
}
