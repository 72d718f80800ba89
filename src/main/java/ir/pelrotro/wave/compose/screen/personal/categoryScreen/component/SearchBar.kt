/*
 * Connects the shared search bar to CategoryScreenVM. The bar displays uiState.searchWord, and
 * each edit is written back to the view model before a search runs.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

@Composable
fun CategorySearchBar(screenVM: CategoryScreenVM= hiltViewModel()) {
    // collectAsState recomposes the bar on every uiState emission, so the field shows the view
    // model's word rather than keeping its own state.
    val vmStat by screenVM.uiState.collectAsState()
    // On each text change, the new word is stored first and search is called after it.
    WaveSearchBar(
        modifier = Modifier.fillMaxWidth(),
        text=vmStat.searchWord,
        onTextChanged={
            screenVM.updateSearchWord(it)
            screenVM.search()
        }
    )
}
