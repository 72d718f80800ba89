/*
 * Shows a dropdown for picking a cheque status filter on the receives screen, visible only while
 * the view model's showType differs from the NAGHD value. It reads the UI state from
 * ReceivesScreenVM and builds the label list from a string array plus two extra entries. Each
 * choice goes back through vm.updateChequeStatus as an index and its label. A launched effect
 * re-aligns the stored index with the stored name when they disagree.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

@Composable
@ExperimentalMaterial3Api
fun ReceiveStatusSelector(modifier: Modifier, vm: ReceivesScreenVM = hiltViewModel()) {
    val contextLocal = LocalContext.current

    val uiState by vm.uiState.collectAsState()

    // True for every showType except NAGHD, so the whole selector stays hidden for that type.
    val typeValue = uiState.showType != BaseContract.RecevieType.NAGHD.value

    AnimatedVisibility(
        modifier = Modifier.sentryTag("ReceiveStatusSelector"),
        visible = typeValue
    ) {
        // Cheque statuses followed by the "spent" and "all" entries
        val statusItem = contextLocal.resources.getStringArray(R.array.chk_status)
        // Two slots are added to the resource array. For example, five statuses give seven slots,
        // with index 5 holding the spent label and index 6 the all label.
        val statusItems = arrayOfNulls<String>(statusItem.size + 2)
        statusItem.forEachIndexed { index, item -> statusItems[index] = item }
        statusItems[statusItem.size] = contextLocal.resources.getString(R.string.spent)
        statusItems[statusItem.size + 1] = contextLocal.resources.getString(R.string.all)

        // Reruns whenever the stored index changes. If the stored name is found at a different
        // position, the index is corrected to that position. For example, a name matching the all
        // label while the index is 2 becomes updateChequeStatus(6, label). A name not in the list
        // gives -1 and changes nothing, and duplicate labels resolve to the first match.
        LaunchedEffect(uiState.chequeStatus) {
            val matchedIndex = statusItems.indexOf(uiState.chequeStatusName)
            if (matchedIndex >= 0 && uiState.chequeStatus != matchedIndex) {
                vm.updateChequeStatus(matchedIndex, statusItems[matchedIndex])
            }
        }

        // The open or closed state lives only in this composition, not in the view model.
        var expanded by remember { mutableStateOf(false) }

        ExposedDropdownMenuBox(
            modifier = Modifier
                .sentryTag("ReceiveStatusSelector")
                .then(modifier),
            expanded = expanded,
            onExpandedChange = { expanded = expanded.not() },
        ) {
            // A null index is mapped to -1 so the animation always has a concrete target and
            // replays when the selection changes.
            WaveAnimatedContent(
                targetState = uiState.chequeStatus ?: -1,
                direction = true
            ) {
                Row(
                    modifier = Modifier
                        .sentryTag("ReceiveStatusSelector")
                        .then(Modifier.menuAnchor()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        modifier = Modifier.sentryTag("ReceiveStatusSelector"),
                        imageVector = Icons.Rounded.ArrowDropUp,
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.sentryTag("ReceiveStatusSelector"),
                        text = uiState.chequeStatusName ?: "-"
                    )
                }
            }
            ExposedDropdownMenu(
                modifier = Modifier
                    .sentryTag("ReceiveStatusSelector")
                    .then(Modifier.defaultMinSize(minWidth = 100.dp)),
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {

                // Each item's index is its position in statusItems, the same position the launched
                // effect finds with indexOf, so both paths store matching index and label pairs.
                statusItems.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        modifier = Modifier.defaultMinSize(minWidth = 100.dp),
                        text = {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Right,
                                text = item ?: "-"
                            )
                        },
                        onClick = {
                            vm.updateChequeStatus(index, statusItems[index])
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}
