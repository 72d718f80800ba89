/*
 * Installment period callback that keeps only digit characters before calling
 * updateInstallmentPeriodDays.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

                     internal class AddLoanPageInstallmentPeriodChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
                            override fun invoke(it: String) {
                                // A value like "30 days" yields "30"; all-letter input is
                                // forwarded as an empty string.
                                pageVM.updateInstallmentPeriodDays(it.filter { c -> c.isDigit() })
                            }
                        }
