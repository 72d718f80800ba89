/*
 * Private suspending helper that forwards a receive, its context and the customer repository
 * straight to share.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import android.content.Context

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository

/** Shares the given receive. */
private suspend fun shareReceive(
    context: Context,
    receive: ReceiveWithCardAndCat,
    customerRepository: CustomerRepository
) {
    // Arguments pass through unchanged and unchecked, in the order received.
    share(context, receive, customerRepository)
}
