/*
 * Applies a Vigenère-style letter shift: the key is repeated to the text's length and each letter
 * is shifted by its key character, keeping case. Other characters pass through unchanged but still
 * use up a key position.
 */
package ir.metrix.utils

internal object Encipher {

    private fun cipherChar(char: Char, keyChar: Char): Char {
        return when {
            // Example: 'a' with key 'a' gives (97 + 97) % 26 = 12, so 'm'.
            char.isLowerCase() -> ('a'.code + (keyChar.lowercaseChar().code + char.code) % 26).toChar()
            char.isUpperCase() -> ('a'.code + (keyChar.lowercaseChar().code + char.lowercaseChar().code) % 26).toChar().uppercaseChar()
            else -> char
        }
    }

    private fun decipherChar(char: Char, keyChar: Char): Char {
        return when {
            // Reverses cipherChar for letter keys: 'm' with key 'a' gives (109 - 97 + 40) % 26 =
            // 0, back to 'a'.
            char.isLowerCase() -> ('a'.code + (char.code - keyChar.lowercaseChar().code + 40) % 26).toChar()
            char.isUpperCase() -> ('a'.code + (char.lowercaseChar().code - keyChar.lowercaseChar().code + 40) % 26).toChar().uppercaseChar()
            else -> char
        }
    }

    private fun extendKey(string: String, key: String): String {
        var index = 0
        var extendedKey = ""

        // Key "ab" for five characters gives "ababa"; an empty key with non-empty text fails at
        // key[0].
        while (extendedKey.length < string.length) {
            if (index == key.length) {
                index = 0
            }
            extendedKey += key[index]
            index++
        }

        return extendedKey
    }

    fun cipherText(string: String, key: String): String {
        val extendedKey = extendKey(string, key)
        var result = ""

        for (i in 0..(string.length - 1)) {
            result += cipherChar(string[i], extendedKey[i])
        }

        return result
    }

    fun decipherText(cipheredText: String, key: String): String {
        val extendedKey = extendKey(cipheredText, key)
        var result = ""

        for (i in 0..(cipheredText.length - 1)) {
            result += decipherChar(cipheredText[i], extendedKey[i])
        }

        return result
    }
}
