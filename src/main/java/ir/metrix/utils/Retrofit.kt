/*
 * Sends a bodiless Retrofit call asynchronously and hands the value of one response header to a
 * callback, logging any failure under the given tags.
 */
package ir.metrix.utils

import ir.metrix.internal.log.Mlog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * With the default acceptRedirect, any code from 200 to 302 inclusive counts as success, so 301
 * passes and 304 fails. Otherwise only Retrofit's isSuccessful range of 2xx counts.
 */
private fun Response<Void>.successful(acceptRedirect: Boolean = true): Boolean = if (acceptRedirect) {
    this.code() in (200..302)
} else {
    this.isSuccessful
}

private val onResponseHeaderStub: (String) -> Unit = {}

fun Call<Void>.callForHeader(headerName: String, errorLogTags: Array<String>, onResponse: (String) -> Unit = onResponseHeaderStub) {
    this.enqueue(object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.successful()) {
                // If the header is absent, the callback is not invoked and nothing is logged.
                response.headers()[headerName]?.let(onResponse)
            } else {
                Mlog.error
                    .withTag(*errorLogTags)
                    .withError(NetworkFailureResponseException(response.code()))
                    .log()
            }
        }

        // Transport-level failures land here and are logged, and onResponse is never called for
        // them.
        override fun onFailure(call: Call<Void>, t: Throwable) {
            Mlog.error
                .withTag(*errorLogTags)
                .withError(t)
                .log()
        }
    })
}
