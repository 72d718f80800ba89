/*
 * Sealed request state for callers: Success carries data, Error carries only a message, and
 * Loading carries neither.
 */
package ir.pelrotro.wave.compose.api.builder

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T> : Resource<T>()
    class Error<T>(errorMessage: String) : Resource<T>(message = errorMessage)
}
