/*
 * Renders a dropdown for choosing which receive type to show, backed by ReceivesScreenVM. The
 * anchor row displays the current label from the view model's collected uiState. Picking a menu
 * entry sends both the type value and its localized label back through vm.updateShowType. The
 * menu's open flag lives only in this composable.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class)
@Composable
fun ReceiveTypeSelector(modifier: Modifier, vm:ReceivesScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Collecting the view model's state here makes the anchor text recompose whenever a new state
    // is published.
    val uiState by vm.uiState.collectAsState()


    // Labels are paired with types by position, so this list and the types list must keep the same
    // order and length; for example, index 1 maps the only_check string to CHECK.value.
    val items = listOf(
        context.resources.getString(R.string.check_and_cash),
        context.resources.getString(R.string.only_check),
        context.resources.getString(R.string.only_cash)
    )
    val types = listOf(
        BaseContract.RecevieType.CHECKandNAGHD.value,
        BaseContract.RecevieType.CHECK.value,
        BaseContract.RecevieType.NAGHD.value,
    )
    // Kept in remember, so the open flag survives recomposition but starts as false again whenever
    // the composable re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Each anchor tap flips the flag, opening a closed menu or closing an open one.
    ExposedDropdownMenuBox(
        expanded = expanded, onExpandedChange = {
            expanded = !expanded
        }, modifier = modifier
    ) {
        WaveAnimatedContent(
            uiState.showType,
            Modifier,
            true
        ) {
            // menuAnchor ties the menu's position and tap handling to this row.
            Row(modifier = Modifier.menuAnchor(), verticalAlignment = Alignment.Top) {
                Icon(
                    imageVector = Icons.Rounded.ArrowDropUp,
                    contentDescription = null
                )

                Text(text = uiState.showTypeName)
            }
        }

        // Tapping outside the menu closes it without changing the selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.widthIn(min = 120.dp)
        ) {
            // Builds one item per type; clicking an item sends that type's value and its matching
            // label to vm.updateShowType, then closes the menu.
            types.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = items[index],
                            textAlign = TextAlign.Right,
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        vm.updateShowType(option, items[index])
                        expanded = false
                    },
                )
            }
        }
    }


}
