/*
 * Recovers the bank message with the given receive timestamp through the repository.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

suspend fun recoverBankSms(vm: BankSmsScreenVM, receiveTimeStamp: Long) {
    with(vm) {
        repository.recoverBankSmsByTimeStamp(receiveTimeStamp)
    }
}
