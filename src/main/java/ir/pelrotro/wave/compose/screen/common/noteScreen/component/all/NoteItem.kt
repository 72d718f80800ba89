/*
 * Draws one list row for a note with its customer and tags, plus a strip of tag chips that can be
 * opened and closed. NoteItem keeps one remembered boolean and passes the MutableState itself to
 * Tags. Clicking the tag-count badge flips it, which both shows the note's add date and makes Tags
 * draw the chips. Clicks on the row, the checkbox, the customer chip and the tag chips go straight
 * to the caller's callbacks. The checkbox appears only when a checkbox callback is given.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Divider
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.chip.PersonChip
import ir.pelrotro.wave.compose.component.core.chip.TagChip
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.model.common.Tag

@Composable
fun NoteItem(
    item: NoteWithCustomerAndTags,
    modifier: Modifier = Modifier,
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null
    ,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (Long) -> Unit,
) {
    // Starts collapsed. Because Tags gets this same state object, the date line and the chip strip
    // always open and close together.
    var expandState = remember { mutableStateOf(false) }
    val tagList = item.tags
    val note = item.note
    val context = LocalContext.current
    // Looks the icon up by name at runtime in the "ir.pelrotro.mowj" package, which can differ
    // from this file's package. getIdentifier returns 0 when there is no match, and
    // painterResource then fails on that id.
    val resID = context.resources.getIdentifier(note.icon_name, "drawable", "ir.pelrotro.mowj")
    Column(modifier = modifier.clickable {
        onItemClick(item.note.id!!)
    }) {
        androidx.compose.foundation.layout.Row {
            androidx.compose.foundation.Image(
                painter = painterResource(id = resID),
                contentDescription = "نماد یادداشت",
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.primary,
                        CircleShape
                    )
                    .padding(12.dp)
                    .size(InputChipDefaults.AvatarSize),
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.onPrimary
                )
            )
            Spacer(modifier = Modifier.size(5.dp))
            Column {
                Row() {
                    Text(
                        text = note.title,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Column() {
                        // The show date is always visible and falls back to empty text when the
                        // conversion gives null. The add date below appears only while the row is
                        // expanded.
                        Text(
                            text = Extra.Milady2Persian(note.showdate) ?: "",
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // Fades and resizes the add date in or out each time the badge click flips
                        // the flag.
                        androidx.compose.animation.AnimatedVisibility(expandState.value) {
                            Text(
                                text = Extra.Milady2Persian(note.adddate),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // The description is cut to a single line ending in an ellipsis, and a null
                // description shows as empty text.
                Text(
                    text = note.description ?: "",
                    modifier = Modifier,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )

            }

            Spacer(modifier = Modifier.size(3.dp))
        }

        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier) {
            if (onCheckBoxCLick != null) {
                // isdone is stored as a number, and only 1 counts as checked. The box never
                // changes on its own: it passes the item and the requested value to the caller,
                // and it shows the new value only after the item itself changes.
                Checkbox(checked = item.note.isdone == 1,
                    onCheckedChange = {
                        onCheckBoxCLick(
                            item,
                            it
                        )
                    })
            }
            PersonChip(customer = item.customer, onClick = onCustomerClick)
            // This weighted spacer takes all the free width, which pushes the tag badge to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            // With no tags there is no badge, so nothing can expand the row and the add date stays
            // hidden.
            if (tagList.isNotEmpty()) {
                // The box has no content of its own, so only the count badge is drawn, and
                // clicking it toggles the expansion.
                BadgedBox(badge = {
                    Badge(Modifier) {
                        Text(tagList.size.toString(), Modifier)
                    }
                }, Modifier.clickable {
                    expandState.value = !expandState.value
                }) {

                }
            }


        }
        Tags(expandState, tagList, onTagClick)
    }

    // The divider is emitted after the Column, so it sits outside the clickable area and is laid
    // out by the caller as a separate sibling.
    Divider(Modifier.alpha(.1f))
}

@Composable
private fun Tags(
    expandState: MutableState<Boolean>,
    ltag: List<Tag>,
    onTagClick: (Tag) -> Unit = {},
) {
    // The animation is keyed on the boolean, so it switches between the empty and the filled chip
    // strip.
    AnimatedContent(expandState.value) {
        FlowRow(
            Modifier
                .fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.End,
            crossAxisAlignment = FlowCrossAxisAlignment.End,
            lastLineMainAxisAlignment = MainAxisAlignment.End,
        ) {
            // Here the outer it is the target expand state, while inside repeat it is the chip
            // index. For example, expanded with 3 tags draws chips 0, 1 and 2, and collapsed draws
            // none.
            repeat(if (it) ltag.size else 0) {
                TagChip(
                    modifier = Modifier,
                    tag = ltag[it],
                    onClick = { tag -> onTagClick(tag) },
                )
                // A spacer follows every chip, including the last one, so the end-aligned strip
                // ends with a 5dp gap.
                Spacer(modifier = Modifier.size(5.dp))
            }
        }
    }
}
