/*
 * Waits 400 ms, then keeps each customer whose joined fields, after Extra.FaArNum2EnNum, contain
 * the current input, and publishes the matches to showPersons.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Customer

import kotlinx.coroutines.delay

// filter related items
suspend fun filterPersons(
    allPersons: List<Customer>,
    inputtedText: MutableState<String>,
    showPersons: MutableState<List<Customer>>
) {
    delay(400)
    val res = mutableListOf<Customer>()
    allPersons.forEach {
        // Fields are joined with "|" so one contains() check covers all of them; an empty input
        // matches every customer.
        if (Extra.FaArNum2EnNum(
                "${it.showName}|${it.tel1}|${it.tel2}|${it.name}|${it.shopName}|" +
                        "${it.subscriptCode}|${it.meliCode}|${it.registrationnumber}|" +
                        "${it.economicnumbers}|${it.jobTitle}"
            ).contains(inputtedText.value)
        )
            res.add(it)
    }
    showPersons.value = res
}
