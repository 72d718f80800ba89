/*
 * Maps a nullable Customer to its showName for display, or an empty string when null.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.common.Customer

object CustomerShowName : Function1<Customer?,CharSequence> {
    override fun invoke(customer: Customer?): CharSequence {
        return customer
            ?.showName ?: ""
    }

}
