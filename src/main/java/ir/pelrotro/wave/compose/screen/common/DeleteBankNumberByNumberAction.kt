package ir.pelrotro.wave.compose.screen.common

import kotlinx.coroutines.CoroutineScope

// Block launched by deleteBankNumberByNumber; it does no work of its own.
internal suspend fun CoroutineScope.deleteBankNumberByNumberAction() {
}
