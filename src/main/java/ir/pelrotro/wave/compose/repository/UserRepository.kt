/*
 * Wraps two server calls as cold flows on the IO dispatcher, built on BaseRepository's post
 * helper, which gets the TinyDB string stored under "twk23n" and the "user" path. The login flow
 * posts the credentials and emits the parsed entity only when one is present. setUserInfo collects
 * its own flow. It reads the same stored string and stops if it is blank. Otherwise it gathers row
 * counts from four Room-backed repositories plus device and attribution data, posts them, logs out
 * on a 401, and passes the status code to the callback.
 */
package ir.pelrotro.wave.compose.repository

import android.content.Context
import android.os.Build
import android.util.Log

import com.google.gson.JsonParser

import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext

import io.adtrace.sdk.AdTrace

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.AddtraceDeails
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserResponse
import ir.pelrotro.wave.compose.api.model.UserInfoRequest
import ir.pelrotro.wave.compose.api.model.UserInfoResponse
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository for user-related operations using Ktor API
 */
@Module
class UserRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val invoiceRepository: InvoiceRepository,
    private val customerRepository: CustomerRepository,
    private val personalLoanRepository: PersonalLoanRepository,
    private val productRepository: ProductRepository
) : BaseRepository(TinyDB(context).getString("twk23n"), "user") {



    /**
     * Logs in with username and password
     */
    fun getUserOnlineLogin(
        username: String,
        password: String
    ): Flow<LoginOnlineUserResponse> = flow {
        // The entity may be null. In that case nothing is emitted and collectors just see the flow
        // complete empty.
        val loginData = post<LoginOnlineUserResponse>(
            "auth/login",
            LoginOnlineUserRequest(username, password)
        ).entity

        loginData?.let {
            emit(it)
            println("loginData: $it")
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Sends user, device and attribution info to the server and reports the status code
     */
   suspend fun setUserInfo(context: Context, callBack: (Int?) -> Unit) {
        (flow {
            val TINYDB = TinyDB(context)
            // This is read before the blank check but only used later with !!. A null value throws
            // while the request is built, and the exception leaves the collect call in setUserInfo
            // without the callback running.
            val isIntegrityOk = Setting(context).dbIntegrityOk
            val tkn  = TINYDB.getString("twk23n")
            if (tkn.isNullOrBlank())
                // Returning from the flow builder completes it with no emission. Because the
                // callback runs inside collect, it is not invoked at all in this case.
                return@flow

            val setting = Setting(context)
            val invoice_count = invoiceRepository.countAllInvoice()
            val customer_count = customerRepository.countCustomers()
            val payment_count = personalLoanRepository.countTransactions()
            val product_count = productRepository.countProducts()
            val metrixAtt = setting.metrixAttribution
            // Gson's asJsonObject throws if the stored attribution string parses to something
            // other than a JSON object. When no attribution is stored, metrixObj is null and every
            // ads field below becomes null.
            val metrixObj = metrixAtt?.let { JsonParser.parseString(it).asJsonObject }
            val deviceVersion = Build.BRAND + " " + Build.MODEL
            val appVersion = "28.4.3"
            val appLocale = context.resources.getString(R.string.market)

            // The stored string read above is passed to post as an extra argument, separate from
            // the value given to BaseRepository at construction.
            val response = post<UserInfoResponse>(
                "users/info",
                UserInfoRequest(
                    market = appLocale,
                    versionName = appVersion,
                    osInfo = "Android ${Build.VERSION.SDK_INT}",
                    deviceName = deviceVersion,
                    packageName = "ir.pelrotro.mowj",
                    metrixUserID = setting.metrixUserId ?: "",
                    invoiceCount = invoice_count.toString(),
                    productCount = product_count.toString(),
                    peopleCount = customer_count.toString(),
                    transactionCount = payment_count.toString(),
                    // JSON nulls are sent as missing values
                    adsGroup = if (metrixObj?.get("adsGroup")?.isJsonNull == true) null else metrixObj?.get("adsGroup")?.asString,
                    adsSubGroup = if (metrixObj?.get("adsSubGroup")?.isJsonNull == true) null else metrixObj?.get("adsSubGroup")?.asString,
                    adsNetwork = if (metrixObj?.get("adsNetwork")?.isJsonNull == true) null else metrixObj?.get("adsNetwork")?.asString,
                    adsName = if (metrixObj?.get("adsName")?.isJsonNull == true) null else metrixObj?.get("adsName")?.asString,
                    campaign = if (metrixObj?.get("campaign")?.isJsonNull == true) null else metrixObj?.get("campaign")?.asString,
                    dbIntegrityOk = isIntegrityOk!!,
                    adtrace = AddtraceDeails(
                        "android",
                        AdTrace.getAdid() ?: "",
                        context.resources.getString(R.string.market)
                    )
                ),
                tkn
            )

            // A null response yields a null status, which is not 401. So logout happens only on an
            // explicit 401 from the server.
            if (response?.statusCode == 401) {
                TINYDB.logOut()
            }
            // Exactly one value is emitted per call that gets past the blank check, so the
            // callback fires at most once.
            emit(response?.statusCode)
    }.flowOn(Dispatchers.IO).collect {statusCode ->
        Log.d("setuserinfo", ">> $statusCode")
        // A null status, from a missing response, is reported as 500. For example, a 200 reaches
        // the callback as 200, while a null reaches it as 500.
        callBack(statusCode ?: 500)
        }
        )

    }

}
