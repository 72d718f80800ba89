/*
 * Pairs an invoice row with its optional product and computes the row's total and quantity text.
 * The sum and sumAsString methods build an expression string "equivalentOrgUnit×price" and hand it
 * to Extra's calculators, using vahed_price_w_takhfif when a discount is requested. getAmountWUnit
 * formats metraj with its unit.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra

data class InvoiceRowWithProduct(



    var id:Int?=null,
    var invoice_id:Int,
    val metraj:String,
    val vahed:String,
    val vahed_price:String,
    val title:String,
    val extra:String?,
    val product_id:Int=-1,
    val Is_returned:Int=0,
    val cal_in_Inventory:Int=0,
    val vahed_price_w_takhfif:String,
    val equivalentOrgUnit:String,
    val desc:String?="",
    val product: Product?,
    ){

    fun sum(withDiscount:Boolean):Double{
        // Any exception from building or evaluating the expression is printed and swallowed, so
        // callers get 0.0 instead of a failure.
        return try {

            Extra.Calculator( equivalentOrgUnit + "×" + (if (withDiscount)vahed_price_w_takhfif else vahed_price ))
        }catch (e:Exception){
            e.printStackTrace();
            0.0
        }

    }
    fun sumAsString(abs:Boolean,withDiscount:Boolean):String{
        return try {
            var vahedPrice=if(withDiscount)vahed_price_w_takhfif else vahed_price
            if(abs){
                // Strips every minus sign from the price text, so "-1500" becomes "1500" before
                // multiplying.
                vahedPrice=vahedPrice.replace("-","")
            }
            Extra.CalculatorString(equivalentOrgUnit + "×" + vahedPrice)
        }catch (e:Exception){
            e.printStackTrace();
            "0"
        }

    }

    fun getAmountWUnit(showOrg:Boolean,newLine:String,spaceBetween:Boolean):String{

        val metrajBeseporVRaghamBandite = Extra.seRaghmBandi(metraj)
        var space:String=""
        if(spaceBetween){
            space += " "
        }
        val oono="("
        val backOono=")"
        var equivalentInOrgUnit=""
        // amount in the product's original unit, shown only when it differs from metraj
        if(equivalentOrgUnit.trim()!=metraj.trim() && showOrg)equivalentInOrgUnit=newLine + oono + Extra.seRaghmBandi(equivalentOrgUnit) + " " + product?.unit+backOono
        // Returns grouped metraj, an optional single space, vahed, then newLine and the
        // parenthesized original-unit amount when one was built.
        return (metrajBeseporVRaghamBandite + space  +vahed+equivalentInOrgUnit)
    }




}
