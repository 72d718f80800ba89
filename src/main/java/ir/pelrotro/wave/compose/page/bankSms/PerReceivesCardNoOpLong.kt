/*
 * Shared (Long) -> Unit callback that ignores its argument and does nothing.
 */
package ir.pelrotro.wave.compose.page.bankSms

object PerReceivesCardNoOpLong: (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
