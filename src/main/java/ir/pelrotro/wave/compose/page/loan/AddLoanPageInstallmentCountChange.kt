/*
 * Installment count callback that strips every non-digit character before calling
 * updateInstallmentCount.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

               internal class AddLoanPageInstallmentCountChange(private val pageVM: AddLoanPageVM) : ( String)->Unit {
                override fun invoke(input: String) {
            // For example, "1a2" becomes "12"; isDigit is Unicode-aware, so non-Latin digits also
            // survive.
            pageVM.updateInstallmentCount(input.filter { it.isDigit() })
                                }
                            }
