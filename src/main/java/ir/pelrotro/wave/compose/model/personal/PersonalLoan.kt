/*
 * Holds one personal loan, given or taken according to giveLoan, with its amount stored as a
 * string.
 */
package ir.pelrotro.wave.compose.model.personal

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Category

/**
 * When fromType is FROM_OTHER, the lender is named by from; for any other value, the attached
 * customer supplies the name.
 */
data class PersonalLoan(
  var id: Long?,
  var giveLoan: Int, //0 false /1 true
  var type: String,
  var value: String,
  var image: String? = null,
  var fromType: Int = BaseContract.PersonalLoanFromType.FROM_OTHER.value ,
  var from : String,
  var  date : String ,
  var returnDate : String? ,// null = no return date
  var returnState: Int?,//0:not returned /1:returned /2:partially
  var desc: String?,
  var calculateAsTrans :Int = 0,
  var categoryId : Int = Category.NOCATID,
  var payedCardId :Int = -1

)
