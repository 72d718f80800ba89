/*
 * Coroutine task that shows the given text in the view model's snackbar with a dismiss action,
 * suspending until it is dismissed or times out.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import kotlinx.coroutines.CoroutineScope

class ShowSnackTask(
    private val vm: AllProductsScreenVM,
    private val text: String
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        vm.snackbarHostState.showSnackbar(
            text,
            withDismissAction = true)
    }
}
