/*
 * Forwards installment amount text to updateInstallmentAmount without stripping non-digits, so
 * separators or other characters reach the view model as typed.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

               internal class AddLoanPageInstallmentAmountChange(private val pageVM: AddLoanPageVM) :  (String)->Unit {
                override fun invoke(it: String) {
                                pageVM.updateInstallmentAmount(it)
                            }
                        }
