/*
 * Describes a payment request: amount, session, transaction type and optional payer, account and
 * merchant details, which it serializes to JSON with Gson.
 */
package ir.pelrotro.wave.compose.model.business.behPardakht

import com.google.gson.Gson

class PaymentData (
            val versionName: String,
            val sessionId: String,
            val applicationId: Int,
            val totalAmount: String,
            val payerId: String? = null,
            val accountId: String? = null,
            val transactionType: TransactionType,
            val paymentDetail: String? = null,
            val merchantMessage: String? = null,
            val merchantAdditionalData: String? = null,
            val printPaymentDetails: Boolean = false,
            val extras: Array<String>? = null
    ) {
        /**
         * Kind of transaction requested; Gson writes the constant's name, such as PURCHASE, into
         * the JSON.
         */
        @Suppress("SpellCheckingInspection")
        enum class TransactionType {
            PURCHASE,
            PAYMENT,
            MULTIPAYMENT
        }

        /**
         * Creates a new Gson on each call; with default settings, null optional fields are left
         * out of the output.
         */
        fun toJson(): String = Gson().toJson(this)
    }
