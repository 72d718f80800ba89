package ir.pelrotro.wave.compose.page.loan

 /**
  * Free-text lender name, stored as typed.
  */
 internal class AddLoanPageLenderChange(private val pageVM: AddLoanPageVM) : (String) -> Unit {
     override fun invoke(it: String) {
                            pageVM.lender.value = it
                        }
                    }
