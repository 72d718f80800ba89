/*
 * Builds an HTML-style text from a customer: first address, optional second address, first phone
 * and optional second phone, each new part after a <br> break.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.common.Customer

object CustomerHtmlAddress : (Customer?) -> CharSequence {
    override fun invoke(customer: Customer?): CharSequence {
        val adrs1 = customer?.adrs1
        val adrs2 = if (customer?.adrs2.isNullOrEmpty()) "" else "<br>${customer?.adrs2}"
        val tel1 = "<br>${customer?.tel1}"
        val tel2 = if (customer?.tel2.isNullOrEmpty()) "" else "<br>${customer?.tel2}"

        return "$adrs1$adrs2$tel1$tel2"
    }
}
