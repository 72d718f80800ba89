/*
 * Wraps a transaction with its optional card and its category, and turns the transaction's type
 * string into a display label. getNameWithRecPayType tests the type against substrings and
 * prefixes in a fixed order, and getNameWithoutRecPayType strips the direction words from that
 * label.
 */
package ir.pelrotro.wave.compose.model.common

import ir.pelrotro.wave.compose.infrastructure.BaseContract

data class AnyTransactionWithCardAndCat(
    val transaction: AnyTransaction,
    val card: Card?,
    val category: Category,
){
    fun getNameWithRecPayType() : String {
        return when {
            // Checked first, so any type containing "trans" gets a transfer-style label even if a
            // later branch would also match.
            this.transaction.type.contains("trans") ->{
                // With "trans" removed, "trans-" leaves "-"; only an exact "+" or "-" gets the
                // first two labels.
                when(this.transaction.type.replace("trans", "")) {
                    "+" -> {
                        "تراکنش دریافتی"
                    }
                    "-" -> {
                        "تراکنش هزینه"
                    }
                    else ->{
                        // FROM: is tested before TO:, so a type holding both takes the first
                        // label.
                        if (this.transaction.type.replace("trans", "").contains("FROM:")) {
                            "انتقال به کارت "
                        }else if (this.transaction.type.replace("trans", "").contains("TO:")) {
                            "انتقال از کارت"
                        }else{
                            "ناشناخته!"
                        }
                    }
                }
            }
            this.transaction.type.startsWith("installment-") -> "قسط"
            // Both labels choose their direction word by whether the type contains "-" anywhere.
            this.transaction.type.contains("rcv") -> {
                (if((this.transaction.type.contains(BaseContract.RecevieType.CHECK.value.toString())))
                                "چک " + (if (this.transaction.type.contains("-")) "پرداختی" else "دریافتی")
                            else
                                ((if (this.transaction.type.contains("-")) "پرداختی" else "دریافتی") + " نقد "))
            }
            this.transaction.type.startsWith("loan") -> "وام"
            this.transaction.type.startsWith("pinstallment") -> "بازگشت قرض"
            this.transaction.type.startsWith("ploan") -> "قرض"
            else ->{
                "ناشناخته!"
            }
        }
    }

    fun getNameWithoutRecPayType() : String {
        return getNameWithRecPayType().replace("دریافتی", "")
            .replace("پرداختی", "")
            .replace("هزینه", "")
            .trim()
    }
}
