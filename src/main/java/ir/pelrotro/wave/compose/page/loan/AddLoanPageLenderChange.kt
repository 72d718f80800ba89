/*
 * Lender name callback that passes each edit verbatim to updateLender, without trimming or
 * filtering.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 internal class AddLoanPageLenderChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
     override fun invoke(it: String) {
                            pageVM.updateLender(it)
                        }
                    }
