/*
 * Builds one Retrofit client and hands out three service interfaces through Dagger, so all of them
 * share one OkHttpClient, base URL and Gson converter. safeApiCall wraps any of their suspend
 * calls: it runs the call on the IO dispatcher and turns the outcome into a Resource.
 */
package ir.pelrotro.wave.compose.api.builder

import android.util.Log
import dagger.Module
import dagger.Provides
import ir.pelrotro.wave.compose.api.service.BankNumberService
import ir.pelrotro.wave.compose.api.service.UserService
import ir.pelrotro.wave.compose.api.service.UtilService
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object RetrofitBuilder {

    /** The system property "wave.app.url" points it at another server (a local stand-in). */
    private val BASE_URL: String get() = System.getProperty("wave.app.url", "https://support.app.example/")

    /**
     * BASE_URL's getter is read only when this runs, so the property must be set before the graph
     * first builds the Retrofit.
     */
    @Provides
    @Singleton
    fun getRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client.build())
            .build()
    }

    /**
     * Each provider asks the one shared Retrofit for a proxy of its interface.
     */
    @Provides
    @Singleton
    fun provideLoginService(retrofit: Retrofit): UserService =
        retrofit.create(UserService::class.java)

    @Provides
    @Singleton
    fun provideUtilService(retrofit: Retrofit): UtilService =
        retrofit.create(UtilService::class.java)

    @Provides
    @Singleton
    fun provideBankNumberService(retrofit: Retrofit): BankNumberService =
        retrofit.create(BankNumberService::class.java)


    /**
     * Only a 2xx status gives Success. Any other status gives Error carrying the raw error body
     * text. For example, a 404 with body {"e":1} gives that exact text, and a missing error body
     * gives "null".
     */
    suspend fun <T> safeApiCall(apiToBeCalled: suspend () -> Response<T>): Resource<T> {
        // errorBody().string() reads from the network, so it runs on IO along with the call
        // itself.
        return withContext(Dispatchers.IO) {
            try {
                val response = apiToBeCalled()
                if (response.isSuccessful) {
                    // A 2xx reply with no body throws here and lands in the final Exception
                    // branch.
                    Resource.Success(response.body()!!)
                } else {
                    // Interpolates the text content of the error body.
                    Resource.Error("${response.errorBody()?.string()}")
                }
            } catch (e: HttpException) {
                Log.e("safeApiCall",Log.getStackTraceString(e))
                Resource.Error(e.message ?: "Something went wrong")
            } catch (e: IOException) {
                // Connection, timeout and read failures all map to one network message; their
                // details go only to the log.
                Log.e("safeApiCall",Log.getStackTraceString(e))
                Resource.Error("Please check your network connection")
            } catch (e: Exception) {
                // This catch must stay last, or the two narrower catches above would never run.
                Log.e("safeApiCall",Log.getStackTraceString(e))
                Resource.Error(e.message ?: "Something went wrong")
            }
        }
    }

}
