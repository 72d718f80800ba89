/*
 * Category selection callback that hands the chosen Int value, or null, directly to setCategory on
 * the page view model.
 */
package ir.pelrotro.wave.compose.page.loan

import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 internal class AddLoanPageCategoryChange(private val pageVM: AddLoanPageVM) : (Int?) -> Unit {
    override fun invoke(whatIsIt: Int?) {
                                pageVM.setCategory(whatIsIt)
                            }
                        }
