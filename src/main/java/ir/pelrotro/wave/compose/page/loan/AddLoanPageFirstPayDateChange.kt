/*
 * Callback for the first payment date field; it passes the raw text to updateFirstPayDate with no
 * filtering, unlike the installment count and period callbacks.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

              internal class AddLoanPageFirstPayDateChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
                            override fun invoke(it: String) {
                                pageVM.updateFirstPayDate(it)
                            }
                        }
