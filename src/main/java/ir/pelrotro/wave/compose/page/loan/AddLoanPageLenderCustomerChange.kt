/*
 * Lender customer selection callback; it forwards the Int value, or null, unchanged to
 * setLenderCustomer on the page view model.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

           internal class AddLoanPageLenderCustomerChange(private val pageVM: AddLoanPageVM) : (Int?) -> Unit {
            override fun invoke(value: Int?) {
                                pageVM.setLenderCustomer(value)
                            }
                        }
