package ir.metrix.internal

/**
 * An error raised by the SDK itself.
 */
open class MetrixException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : RuntimeException(message, cause)

/**
 * Wraps an exception that escaped the SDK's own threads, so reports can tell it apart from the
 * app's crashes.
 */
class MetrixUnhandledException(cause: Throwable) : MetrixException(cause.message, cause)
