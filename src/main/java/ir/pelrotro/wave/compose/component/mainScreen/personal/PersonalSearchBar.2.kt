/*
 * Draws the personal page's search bar, whose text lives in the view model's searchFieldValue
 * state, and on search navigates to the AllTransaction route with that text as desc.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.searchColors
import ir.pelrotro.wave.compose.page.main.PersonalVM

@Composable
fun PersonalSearchBar(navController: NavController, vm: PersonalVM = hiltViewModel()) {
    // Reading the state here subscribes this composable, so each keystroke written by
    // onValueChange recomposes the bar with the new text.
    val desc = vm.searchFieldValue.value

    WaveSearchBar(
        modifier = Modifier
            .padding(top = 10.dp, bottom = 20.dp)
            .fillMaxWidth(), desc = desc,
        { Icon(Icons.Filled.Search, contentDescription = null) },
        onSearch = { navController.navigate("AllTransaction?desc=" + vm.searchFieldValue.value) },
        colors = searchColors(
            MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f), MaterialTheme.colorScheme
                .onPrimary
        ),
        onValueChange = { vm.searchFieldValue.value = it },
    )
}
