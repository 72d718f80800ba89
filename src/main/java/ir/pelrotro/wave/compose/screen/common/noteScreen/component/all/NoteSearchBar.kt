/*
 * Draws the notes search field and fills its leading slot with either a search icon or chips for
 * the active tag and customer filters. The composable holds no state of its own: the text and both
 * selections come from the caller, and edits or chip removals go back only through the callbacks.
 * A chip's close icon passes that same tag or customer back so the caller can drop it. The shared
 * ClearIcon helper gives both chip types the same close action.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.rounded.Close
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.chip.PersonChip
import ir.pelrotro.wave.compose.component.core.chip.TagChip
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Tag

/**
 * The caller must feed each onValueChange result back in as value, or the field will not show the
 * typed text.
 */
@Composable
fun NoteSearchBar(
    value: String,
    selectedCustomer: Customer?,
    selectedTag: Tag?,
    onValueChange: (String) -> Unit,
    onClearTag: (Tag) -> Unit,
    onClearCustomer: (Customer) -> Unit
) {
    WaveSearchBar(
        modifier = Modifier.sentryTag("NoteSearchBar"),
        value = value,
        onValueChange = onValueChange,
        leadingIcon = {
            // Shows the search icon when nothing is selected, otherwise the selected tag/customer chips
            WaveAnimatedContentScale(
                condition = selectedCustomer == null && selectedTag == null,
                modifier = Modifier.sentryTag("NoteSearchBar")
            ) { noSrchSlctor ->
                if (noSrchSlctor) {
                    // This branch shows only when both selectedCustomer and selectedTag are null.
                    // Setting either one swaps the icon for the chip row with an animated
                    // transition.
                    Icon(
                        imageVector = Icons.Rounded.Search,
                        contentDescription = "جستجو",
                        modifier = Modifier.sentryTag("NoteSearchBar")
                    )
                } else {
                    // Both chips can show together. When a tag and a customer are both set, the
                    // tag chip comes first because it is emitted first in a Row with Start
                    // arrangement.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Inside apply, this is the non-null tag, so the close icon reports back
                        // the exact Tag that was passed in. onClick is empty, so only the close
                        // icon changes the filter.
                        selectedTag?.apply {
                            TagChip(
                                modifier = Modifier.sentryTag("NoteSearchBar")
                                    .padding(start = 7.dp, end = 4.dp),
                                tag = this,
                                slctd = false,
                                trailingIcon = { ClearIcon { onClearTag(this) } },
                                onClick = {}
                            )
                        }

                        // Works the same way as the tag chip. Clearing one chip leaves the other
                        // on screen, and the search icon returns only after both are cleared.
                        selectedCustomer?.apply {
                            PersonChip(
                                modifier = Modifier.sentryTag("NoteSearchBar")
                                    .padding(start = 7.dp, end = 4.dp),
                                customer = this,
                                trailingIcon = { ClearIcon { onClearCustomer(this) } },
                                onClick = {}
                            )
                        }
                    }
                }
            }
        })
}

/** Small close icon at the end of a filter chip; tapping it clears that filter. */
@Composable
private fun ClearIcon(onClear: () -> Unit) {
    // The clickable sits on the 18dp icon itself, so the tap target is just that size.
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "حذف",
        modifier = Modifier
            .size(18.dp)
            .clickable { onClear() }
    )
}
