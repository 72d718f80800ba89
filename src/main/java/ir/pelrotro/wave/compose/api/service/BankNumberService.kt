/*
 * Retrofit interface for bank numbers. One path returns the list on GET and adds a number on POST.
 * SMS exceptions are posted to a separate path, and that call reuses the add-number response type.
 */
package ir.pelrotro.wave.compose.api.service

import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.BankSmsNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface BankNumberService {

    /**
     * Items in the returned list may be null, so callers must filter them before use.
     */
    @GET("api/bank-numbers")
    suspend fun getAllBankNumbers(): Response<List<BankSmsNumberResponse?>>

    @POST("api/bank-numbers")
    suspend fun addNewBankNumber(@Body bankSmsAddNumberRequest: BankSmsAddNumberRequest): Response<BankSmsAddNumberResponse?>

    @POST("api/exception/sms")
    suspend fun sendSmsException(@Body smsException: SmsException): Response<BankSmsAddNumberResponse?>
}
