/*
 * Builds ids by picking each character independently with SecureRandom from a 62-symbol alphabet;
 * the default length of 12 gives 62^12 possible ids.
 */
package ir.metrix.internal.utils.common

import java.security.SecureRandom

/**
 * Random ids made of letters and digits.
 */
object IdGenerator {
    private const val DEFAULT_ID_LENGTH = 12
    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    fun generateId(length: Int = DEFAULT_ID_LENGTH): String {
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append(CHARACTERS[random.nextInt(CHARACTERS.length)])
        }
        return builder.toString()
    }
}
