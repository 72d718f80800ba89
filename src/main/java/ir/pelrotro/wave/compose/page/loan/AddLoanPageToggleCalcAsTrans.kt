/*
 * Writes the inverse of the calcAsTrans value captured at construction; a stale instance keeps
 * setting the same value, so build it from current state.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 internal class AddLoanPageToggleCalcAsTrans(private val pageVM: AddLoanPageVM,private val calcAsTrans: Boolean) : () -> Unit {
    override fun invoke() {
                            pageVM.updateCalcAsTrans(!calcAsTrans)
                        }
                    }
