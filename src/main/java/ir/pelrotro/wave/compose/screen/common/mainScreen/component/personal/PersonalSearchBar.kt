/*
 * Search field at the top of the personal header, bound to searchFieldValue in PersonalVM. Each
 * edit goes back through updateSearchFieldValue, and the keyboard's done action navigates to the
 * AllTransaction route with the current text as the desc argument.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.searchColors
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM

/**
 * Standalone rounded search icon; the search bar below builds its own leading icon from the
 * default Search icon.
 */
@Composable
fun SearchIcon() {
    Icon(imageVector = Icons.Rounded.Search,
        contentDescription = "جستجو")
}

/**
 * Gets its view model from hiltViewModel, so it shares the header's PersonalVM when both are under
 * the same ViewModelStoreOwner.
 */
@Composable
fun PersonalSearchBar(
    navController: NavController, pageVM: PersonalVM = hiltViewModel<PersonalVM>()
) {
    val uiState = pageVM.uiState.collectAsState().value

    // The field is controlled: it displays uiState.searchFieldValue, so typed text appears only
    // once the view model's state holds it. The container is onPrimary at 20% alpha with onPrimary
    // text. On done, the text is appended to the route as it is, e.g. "rent" gives
    // "AllTransaction?desc=rent" and an empty field gives "AllTransaction?desc=".
    WaveSearchBar(
        value = uiState.searchFieldValue,
        modifier = Modifier
            .padding(top = 10.dp, bottom = 20.dp)
            .fillMaxWidth(),
        colors = searchColors(
            containerColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f),
            textColor = MaterialTheme.colorScheme.onPrimary
        ),
        leading = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        onTextValue = { text -> pageVM.updateSearchFieldValue(text) },
        onDone = {
            navController.navigate("AllTransaction?desc=" + uiState.searchFieldValue)
        }
    )
}
