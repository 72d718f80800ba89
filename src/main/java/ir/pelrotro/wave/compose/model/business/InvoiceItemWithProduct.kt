/*
 * Models an invoice line joined with its optional product and derives arithmetic and display
 * values from its string amounts. sum and sumAsString build a "coefficient×price" expression for
 * Extra's calculators and fall back to zero on any exception. getAmountWUnit formats the entered
 * count with its unit, and toInvoiceItem drops the product.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra

data class InvoiceItemWithProduct(
    val id: Long = 0L,
    val ieId: Long? = null,
    val invoiceId: Long,
    val productId: Long? = null,
    val productName: String,
    val price: String,
    val priceSum: String,
    val coefficient: Double,
    val count: String,
    val discount: String,
    val discountSum: String,
    val description: String? = null,
    val unitId: Long? = null,
    val unitName: String,
    val subUnitId: Long? = null,
    val subUnitName: String? = null,
    val stockApply: Int,
    val isTrash: Int,
    val tax: String? = null,
    val taxPercent: Double? = null,
    val createdAt: String? = getSQLiteNowFormatted(),
    val updatedAt: String? = getSQLiteNowFormatted(),
    val deletedAt: String? = null,
    val sort: Int? = null,
    val weight: Double? = null,
    val unitPriceWDiscount : String,
    val product: Product?
){
    fun sum(withDiscount: Boolean) : Double{
        val tempSum = try {
            // withDiscount picks unitPriceWDiscount instead of price as the multiplier;
            // coefficient 2.0 with price "1500" builds the expression "2.0×1500".
            Extra.Calculator("$coefficient"+"×"+ (if(withDiscount){unitPriceWDiscount}else(price)))
        }
        catch (ex:Exception){
            ex.printStackTrace()
            0.0
        }
        return tempSum
    }
    fun sumAsString(abs: Boolean , withDiscount: Boolean) : String{
        val tempSum = try {
            // abs strips every minus sign from the chosen price text, so "-500" becomes "500",
            // while the coefficient keeps its sign.
            Extra.CalculatorString("$coefficient"+"×"+
                    (if(withDiscount){ if(!abs){unitPriceWDiscount}else{unitPriceWDiscount.replace("-","")} }else{if(!abs){price}else{price.replace("-","")}}))
        }
        catch (ex:Exception){
            ex.printStackTrace()
            "0"
        }

        return tempSum
    }
    fun getAmountWUnit(showOrg : Boolean , newLine : String , spaceBetween: Boolean) : String  {
        val showCoefficient = Extra.seRaghmBandi(this.count)
        var showOrigianlAmount = ""
        val space =  if (spaceBetween) " " else ""
        // Show the original coefficient only when it differs from the entered count
        if(coefficient.toString() != count.trim().toDoubleOrNull().toString()){
            if(showOrg){
            val showCOrg = Extra.seRaghmBandi(this.coefficient)
            // newLine separates the original amount, shown in parentheses with the product's unit,
            // from the count and unitName.
            showOrigianlAmount = "$newLine($showCOrg ${product?.unit})"
            }
        }
        return "$showCoefficient$space${this.unitName}$showOrigianlAmount"
    }

    /**
     * Arguments are positional, so their order must follow InvoiceItem's constructor.
     */
    fun toInvoiceItem(): InvoiceItem =
            InvoiceItem(
                id,ieId, invoiceId, productId, productName, price, priceSum, coefficient, count, discount, discountSum,
                description, unitId, unitName, subUnitId, subUnitName, stockApply, isTrash, tax, taxPercent,
                createdAt, updatedAt, deletedAt, sort, weight, unitPriceWDiscount)

}
