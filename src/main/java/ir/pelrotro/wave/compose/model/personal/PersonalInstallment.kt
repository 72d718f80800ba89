/*
 * Holds one repayment against a personal loan, linked by pLoanId, with its amount kept as a string
 * and payedCard_id defaulting to -1.
 */
package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.model.common.Category

data class PersonalInstallment(
  var id: Long?,
  var payDate: String,
  var amount: String,
  var desc: String?=null,
  var pLoanId: Long,
  var payedCard_id: Int = -1,
  var calculateAstrans: Int = 0,
  var catID: Int = Category.NOCATID
)
