/*
 * Binds a full-width search field to the category view model. The field shows the model's search
 * word, and each edit writes the new text back, then runs the search.
 */
package ir.pelrotro.wave.compose.component.category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM

@Composable
fun CategorySearchBar(
    vm: CategoryScreenVM = hiltViewModel()
) {
    // The word is stored before search() is called, so the search runs after the new text is in
    // place.
    WaveSearchBar(modifier = Modifier.fillMaxWidth(),
        value = vm.searchWord.value,
        onValueChange = {
            vm.searchWord.value = it
            vm.search()
        })
}
