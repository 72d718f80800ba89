/*
 * Carries the outcome of a payment: identifiers, amounts, result code and description, date and
 * time, and masked card details.
 */
package ir.pelrotro.wave.compose.model.business.behPardakht

/**
 * Every parameter except extras has a default, null or 0 for the Int fields, so only extras must
 * be passed.
 */
class PaymentResult(
        val versionName: String? = null,
        val sessionId: String? = null,
        val applicationId: Int = 0,
        val acquirerDiscountAmount: String? = null,
        val transactionAmount: String? = null,
        val resultCode: Int = 0,
        val resultDescription: String? = null,
        val retrievalReferencedNumber: Int = 0,
        val referenceID: String? = null,
        val dateOfTransaction: String? = null,
        val timeOfTransaction: String? = null,
        val maskedCardNumber: String? = null,
        val BIN: String? = null,
        val terminalID: String? = null,
        val acquirerMessage: String? = null,
        val extras: Array<String>
    )
