/*
 * Builds the bottom app bar of the all-transactions screen and reveals its actions one at a time.
 * A saveable counter, advanced by a launched effect, decides which actions are shown. The actions
 * and the search button call into the shared AllTransactionsScreenVM, and the add action navigates
 * to the "AddTransaction" route. The expand icon is worked out from the collected UI state.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.SelectAll
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.UnfoldLess
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.AllTransactionsScreenVM
import kotlinx.coroutines.delay

@Composable
fun AllTransactionsBottomBar(
    navController: NavController, viewModel: AllTransactionsScreenVM = hiltViewModel()
) {
    // Reading value during composition makes each new UI state trigger a recomposition, which
    // keeps the expand icon in step with the list.
    val uiState = viewModel.uiState.collectAsState().value
    // Saveable, so the counter survives configuration changes and the actions are not revealed
    // again from zero.
    val statingLaunchedList = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Reveals the bottom bar actions one after another
    LaunchedEffect(statingLaunchedList.intValue) {
        // The effect is keyed on the counter itself, so each increment restarts it. The loop still
        // adds one every 300 ms until 10, so the fourth action appears after about 1.2 s. Once the
        // count reaches 10, the effect does nothing.
        while (statingLaunchedList.intValue < 10) {
            delay(300)
            statingLaunchedList.intValue++
        }
    }

    // Only the four actions are gated by the counter. The floating search button is always shown,
    // and its click runs search() before opening the search card.
    BottomAppBar(actions = {
        WaveAnimatedContentScale(statingLaunchedList.intValue > 0, Modifier, true) {
            if (it) {
                IconButton(onClick = {
                    viewModel.updateShowCalMoujudyDialog(true)
                }) {
                    Icon(Icons.Rounded.Calculate, contentDescription = null)
                }
            }
        }
        WaveAnimatedContentScale(statingLaunchedList.intValue > 1, Modifier, true) {
            if (it) {
                IconButton(onClick = { viewModel.toggleExpandAll() }) {
                    Icon(
                        imageVector = if (uiState.expandList.size == uiState.searchResult.map { it.transaction.f_date }
                                .distinct().size) Icons.Rounded.UnfoldLess else Icons.Rounded.UnfoldMore,
                        contentDescription = "گسترش"
                    )
                }
            }
        }
        WaveAnimatedContentScale(statingLaunchedList.intValue > 2, Modifier, true) {
            if (it) {
                IconButton(onClick = { viewModel.toggleSelectAll() }) {
                    Icon(Icons.Rounded.SelectAll, contentDescription = null)
                }
            }
        }
        Spacer(Modifier.weight(1f))
        WaveAnimatedContentScale(statingLaunchedList.intValue > 3, Modifier, true) {
            if (it) {
                IconButton(onClick = { navController.navigate("AddTransaction") }) {
                    AddIcon()
                }
            }
        }
    }, floatingActionButton = {
        FloatingActionButton(onClick = {
            viewModel.search()
            viewModel.updateShowSearchCard(true)
        }) {
            SearchIcon()
        }
    })
}

@Suppress("FunctionName")
@Composable
private fun SettingsIcon() {
    Icon(Icons.Rounded.Settings, contentDescription = "تنظیمات")
}

@Suppress("FunctionName")
@Composable
private fun SelectAllIcon() = Icon(
    Icons.Rounded.DoneAll,
    contentDescription = "انتخاب همه"
)

@Suppress("FunctionName")
@Composable
private fun AddIcon() = Icon(Icons.Rounded.Add, contentDescription = "تراکنش شخصی")

/**
 * Uses the Filled search icon, while the other icons here use the Rounded set.
 */
@Suppress("FunctionName")
@Composable
private fun SearchIcon() = Icon(Icons.Filled.Search, contentDescription = "جستجو")
