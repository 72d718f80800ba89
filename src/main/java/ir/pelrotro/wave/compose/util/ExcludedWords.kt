/*
 * Keeps excluded words, each with the banks it applies to, in private preferences, and tests a
 * bank's message against them. The "words" entry stores each word followed by "@*@", and each word
 * is also its own key, holding its banks joined by "@*@".
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import androidx.core.content.edit
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.ExcludedWordsModel

class ExcludedWords(context: Context) {
    private val shp = context.getSharedPreferences("excluded_words", Context.MODE_PRIVATE)

    /**
     * There is no duplicate check, so adding a word twice lists it twice and replaces its bank
     * list.
     */
    fun setExcludedWords(word: String, banks: List<String>) {
        shp.edit {
            putString("words", "${shp.getString("words","")}$word@*@")
            putString(word, banks.joinToString("@*@"))
        }
    }

    fun getAllExcludedWords() : List<ExcludedWordsModel> {
        val word = shp.getString("words",null)?.split("@*@")?.filter { it.isNotBlank() } ?: emptyList()
        return word.map {
            val banks = shp.getString(it,null)?.split("@*@") ?: emptyList()
            ExcludedWordsModel(it,banks)
        }


    }

    fun removeWord(word: String) {
        // The trailing delimiter splits into an empty last element, and rejoining restores it, so
        // "a@*@b@*@" minus a gives "b@*@". Only the first occurrence of a repeated word is
        // dropped.
        val words = shp.getString("words","")?.split("@*@")?.toMutableList() ?: mutableListOf()
        words.remove(word)
        shp.edit {
            putString("words", words.joinToString("@*@"))
            remove(word)
        }
    }

    /**
     * Message and word both pass through Extra.FaArNum2EnNum before the substring test. Entries
     * are trimmed, and blank ones are skipped.
     */
    fun isExcludedWordsInMessage(bankName : String , message: String): Boolean {
        shp.getString("words",null)?.split("@*@")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach{ wordInShp ->
            // Is word exists in message
            if (Extra.FaArNum2EnNum(message).contains(Extra.FaArNum2EnNum(wordInShp))) {
                // Check is excluded correct bank
                shp.getString(wordInShp,null)?.split("@*@")?.map { it.trim() }?.filter { it.isNotEmpty() }?.forEach { banksInShp ->
                    if (bankName == banksInShp) return true
                }
            }
        }
        return false
    }
}
