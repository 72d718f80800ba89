package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.CatList
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.CategoryTopBar
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.EmptyCats

/**
 * actMode values 1443 and 5523 switch the screen into selection mode, which returns the chosen ids
 * to the previous screen.
 */
@Composable
fun TransactionCategoryScreen(
    navController: NavController,
    actMode: Int,
    type: Int,
    screenVM: CategoryScreenVM = hiltViewModel(),
) {
    // Keying on both values restarts the effect when either changes, so the mode and type are
    // applied again and the categories reload; the setters run before initCats so the load sees
    // the new values.
    LaunchedEffect(key1 = "$actMode $type") {
        screenVM.setActMode(actMode)
        screenVM.setType(type)
        screenVM.initCats()
    }

    // The state is collected here as well as in Content, so the button updates as soon as the
    // selection changes.
    val state by screenVM.uiState.collectAsState()
    Scaffold(modifier = Modifier.sentryTag("TransactionCategoryScreen"),
        topBar = { CategoryTopBar(navController = navController) },
        floatingActionButton = {
            // Selection modes show a confirm button instead of the add button
            if (actMode != KEYS.CAT_MODE_onlySELECT_ICON && actMode != KEYS.CAT_MODE_onlyMultiSelect) FloatingActionButton(
                modifier = Modifier.sentryTag("TransactionCategoryScreen"),
                onClick = { navController.navigate("AddTransCategory") },
                content = { Icon(Icons.Rounded.Add, null) }) else {
                // The confirm button appears only in multi-select mode with at least one category
                // picked, so the caller never receives an empty selection. The state is read first:
                // multiSelect() reads no snapshot state, so this slot would not recompose on a pick.
                if (state.slctdCats.isNotEmpty() && screenVM.multiSelect())
                    ExtendedFloatingActionButton(
                        modifier = Modifier.sentryTag("TransactionCategoryScreen"),
                        onClick = {
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "catsId",
                                state.slctdCats.joinToString(separator = ",") { it.id.toString() })
                            navController.popBackStack()
                        },
                        content = {
                            Text(
                                text = stringResource(id = R.string.confirm) + " (${state.slctdCats.size})",
                                modifier = Modifier.sentryTag("TransactionCategoryScreen")
                            )
                        })
            }
        },
        content = { values -> Content(values, vm = screenVM, navController = navController) })
}

@Composable
private fun Content(values: PaddingValues, vm: CategoryScreenVM, navController: NavController) {
    val state by vm.uiState.collectAsState()
    // Shows the empty state when the map holds no categories, or only the built-in "no category"
    // root without children; otherwise the list is shown.
    if (state.allCats.keys.all { it.id == Category.NOCATID.toLong() } && state.allCats.values.all { it.isEmpty() })
        EmptyCats()
    else CatList(paddingValues = values, navController = navController)
}
