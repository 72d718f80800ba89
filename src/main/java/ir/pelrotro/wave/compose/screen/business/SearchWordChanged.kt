/*
 * Callback for new search text that stores the word in the view model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class SearchWordChanged(private val screenVM: AllProductsScreenVM) : (String) -> Unit {
    override fun invoke(it: String) {
        screenVM.searchWord.value = it
        // The word is stored first, so search() can read the new value.
        screenVM.search()
    }
}
