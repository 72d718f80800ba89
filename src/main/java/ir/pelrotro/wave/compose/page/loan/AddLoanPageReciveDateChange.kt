/*
 * Receive date callback that forwards the raw date text untouched to updateReciveDate; no format
 * check happens here before the view model gets it.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

                           internal class AddLoanPageReciveDateChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
                            override fun invoke(it: String) {
                                pageVM.updateReciveDate(it)
                            }
                        }
