/*
 * Display data for a loan's lender: a name, an optional drawable icon and the matched customer.
 */
package ir.pelrotro.wave.compose.model.personal

import androidx.annotation.DrawableRes
import ir.pelrotro.wave.compose.model.common.Customer

data class LoanLender(
    val name: String,
    @DrawableRes val noCustomerIcon: Int?,
    val customer: Customer? = null,
)
