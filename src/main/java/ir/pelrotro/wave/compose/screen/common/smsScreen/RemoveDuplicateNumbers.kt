/*
 * Suspends until the repository deletes duplicate numbers.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

suspend fun removeDuplicateNumbers(vm: BankSmsScreenVM) {
    vm.repository.deleteDuplicatNumbers()
}
