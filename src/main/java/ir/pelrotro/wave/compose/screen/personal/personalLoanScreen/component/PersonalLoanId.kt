package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component

/** Id of a personal loan (PersonalLoan.id), as the loan list hands it to its click callbacks. */
typealias PersonalLoanId = Long
