package ir.pelrotro.wave.compose.page.loan

           /**
            * Forwards the chosen customer id, null included, to setLenderCustomer.
            */
           internal class AddLoanPageLenderCustomerChange(private val pageVM: AddLoanPageVM) : (Int?) -> Unit {
            override fun invoke(value: Int?) {
                                pageVM.setLenderCustomer(value)
                            }
                        }
