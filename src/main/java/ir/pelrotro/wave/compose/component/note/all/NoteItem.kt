/*
 * Renders one note as a list row: a tinted icon in a filled circle, the title, dates passed
 * through Extra.Milady2Persian, a one-line description, a row with an optional done checkbox, the
 * customer chip and a tag-count badge, and then the tag chips. One boolean state made in NoteItem
 * is shared with Tags. Tapping the badge flips it, which shows the add date and makes Tags draw
 * every chip. While it is false, no chips are drawn. Clicks go out through the callbacks, and the
 * item itself is never changed here.
 */
package ir.pelrotro.wave.compose.component.note.all

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
    onCheckBoxCLick: ((NoteWithCustomerAndTags, Boolean) -> Unit)? = null,
    onCustomerClick: (Customer) -> Unit = {},
    onTagClick: (Tag) -> Unit = {},
    onItemClick: (Long) -> Unit,
) {
    // Starts false, so the add date and tag chips stay hidden until the badge is tapped.
    val state = remember { mutableStateOf(false) }

    var tags = item.tags
    var x = item.note;

    // The context supplies the resources used for the icon lookup below.
    var ctx = LocalContext.current

    // the note's icon is looked up by its drawable name
    var imgid = ctx.resources.getIdentifier(x.icon_name, "drawable", "ir.pelrotro.mowj");

    // The whole column reacts to clicks and passes the note id. The id is force-unwrapped, so a
    // note with a null id throws on click.
    Column(
        modifier = modifier.clickable { onItemClick(item.note.id!!) }
    )
    {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {

            // The background comes before the padding, so the circle covers the 12dp padding
            // around the avatar-sized icon, giving AvatarSize plus 24dp in each direction.
            Image(
                painter = painterResource(id = imgid),

                contentDescription = "نماد یادداشت",

                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),

                modifier = Modifier

                    .background(MaterialTheme.colorScheme.primary, CircleShape)

                    .padding(12.dp)

                    .size(InputChipDefaults.AvatarSize)
            )
            Spacer(Modifier.size(5.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight lets the title take the free width, which pushes the date column
                    // to the row's end.
                    Text(
                        x.title, style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.weight(1f)
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null result becomes an empty string, so the row still lays out.
                        Text(Extra.Milady2Persian(x.showdate) ?: "", style = MaterialTheme.typography.bodySmall)

                        // The add date appears, animated, only while the row is expanded.
                        AnimatedVisibility(visible = state.value) {
                            Text(
                                Extra.Milady2Persian(x.adddate), style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // A null description shows as empty, and long text is cut to one line with an
                // ellipsis.
                Text(
                    x.description ?: "",
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.size(3.dp))
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The checkbox exists only when a handler is given. It is checked only when isdone is
            // exactly 1 and holds no state of its own, so the caller must update the item for the
            // tick to change.
            if (onCheckBoxCLick != null) {
                Checkbox(
                    checked = item.note.isdone == 1,
                    onCheckedChange = { onCheckBoxCLick(item, it) }
                )
            }
            PersonChip(customer = item.customer, onClick = onCustomerClick)
            // This weighted spacer pushes the badge to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // With no tags there is no badge, so the row can't be expanded and the add date stays
            // hidden.
            if (tags.isNotEmpty()) {
                // Keyed on the state object, so the same toggle lambda is reused across
                // recompositions.
                val onExpandClick = remember(state) { { state.value = !state.value } }

                // The box has empty content and shows only the count, so three tags show "3".
                BadgedBox(
                    badge = {
                        Badge {
                            Text(tags.size.toString())
                        }
                    },
                    modifier = Modifier.clickable(onClick = onExpandClick),

                    ) {}
            }
        }

        // Tags gets the same state object, so the badge toggle drives it.
        Tags(state, tags, onTagClick)
    }
    // The faint divider is emitted after the column, in the caller's layout.
    Divider(
        Modifier
            .alpha(0.10f)
    )

}

/**
 * Lists the tags end-aligned in a wrapping row and animates between showing all of them and
 * showing none.
 */
@Composable
private fun Tags(
    expandState: MutableState<Boolean>,
    ltag: List<Tag>,
    onTagClick: (Tag) -> Unit = {}
) {

    // The content lambda gets its own target value, so old and new content each draw with their
    // own flag during the transition.
    AnimatedContent(targetState = expandState.value) {

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.End,
            mainAxisSpacing = 0.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.End,
            crossAxisSpacing = 0.dp,
            lastLineMainAxisAlignment = MainAxisAlignment.End
        ) {
            // Collapsed gives 0, and the range 1..0 is empty, so no chips are drawn. Expanded with
            // 3 tags, i runs 1 to 3 and draws ltag[0] to ltag[2].
            var x = if (it) ltag.size else 0

            for (i in 1..x) {
                // Each chip's click passes its own tag, and each chip is followed by a 5dp gap.
                TagChip(tag = ltag[i - 1], onClick = { onTagClick(ltag[i - 1]) })
                Spacer(Modifier.size(5.dp))
            }
        }
    }

}
