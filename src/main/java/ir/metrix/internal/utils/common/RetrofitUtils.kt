/*
 * Adapts Retrofit's enqueue callbacks. callBy maps each response to success or to a typed failure
 * and moves the handling onto the CPU executor, while justCall only logs failures.
 */
package ir.metrix.internal.utils.common

import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.log.Mlog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Enqueues the call and hands the parsed body to [success], or the cause to [failure]. A non-2xx
 * status arrives as an [HttpException] and an empty body as an [IllegalStateException]. Both
 * callbacks run on the CPU executor.
 */
fun <T> Call<T>.callBy(success: (T) -> Unit, failure: (Throwable) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // The body is read on Retrofit's callback thread before the handling moves to the
            // executor; for an unsuccessful response it is null.
            val body = response.body()
            cpuExecutor {
                when {
                    // Example: a 204 with no content passes the status check but has a null body,
                    // so it fails with IllegalStateException.
                    !response.isSuccessful -> failure(HttpException(response))
                    body == null -> failure(IllegalStateException("Empty response body, code ${response.code()}"))
                    else -> success(body)
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cpuExecutor { failure(t) }
        }
    })
}

/**
 * Same as the other callBy, for callers that only handle exceptions: an [Error] is not passed to
 * [onFail] but rethrown on the CPU executor, where the SDK's crash reporting picks it up.
 */
@JvmName("callByOnSuccess")
fun <T> Call<T>.callBy(onSuccess: (T) -> Unit, onFail: (Exception) -> Unit) {
    callBy(
        success = onSuccess,
        failure = { t -> if (t is Exception) onFail(t) else throw t }
    )
}

/**
 * Fire-and-forget: enqueues the call and only logs a failure.
 */
fun <T> Call<T>.justCall() {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // The body is ignored; only a non-2xx status is logged, together with the request URL
            // and the code.
            if (!response.isSuccessful) {
                Mlog.warn("Network", "Request failed", "Url" to call.request().url.toString(), "Code" to response.code())
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // A transport failure logs the throwable with the URL; nothing is retried.
            Mlog.warn("Network", "Request failed", t, "Url" to call.request().url.toString())
        }
    })
}
