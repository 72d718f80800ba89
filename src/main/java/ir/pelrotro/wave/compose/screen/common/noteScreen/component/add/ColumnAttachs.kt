/*
 * Shows a note's attachments: the selected customer, a tag icon with a count badge, and a chosen
 * icon, with a hashtag menu below when requested. The caller owns all selection state and gets
 * every change back through callbacks. Only the full tag list comes from ShareNoteVM, whose
 * tagList flow feeds both the menu and the duplicate-name check. New tags reach onTagAdd only when
 * no existing tag has the same trimmed name; otherwise a toast is shown instead.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.add

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.screen.common.noteScreen.ShareNoteVM
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.HashtagMenu

/**
 * Nothing on screen changes until the caller updates slctdCustomer, slctdTags, showHashtagMenu or
 * slctdIconName after a callback fires. By default shareNoteVM comes from hiltViewModel(), scoped
 * to the nearest ViewModelStoreOwner.
 */
@Composable
fun ColumnAttachs(
    modifier: Modifier,
    navController: NavController,
    slctdCustomer: Customer?,
    slctdTags: List<Tag>,
    showHashtagMenu: Boolean,
    slctdIconName: String,
    onCustomerSelected: (Long?) -> Unit,
    onShowCustomerMenuClick: () -> Unit,
    onShowHashtagMenu: () -> Unit,
    onDismissHashtagMenu: () -> Unit,
    onTagSelect: (Tag) -> Unit,
    onTagAdd: (Tag) -> Unit,
    onTagRemove: (Tag) -> Unit,
    onTagEdit: (Tag) -> Unit,
    onIconSelectorToggle: (Boolean) -> Unit,
    shareNoteVM: ShareNoteVM = hiltViewModel()
){
    // collectAsState recomposes this composable on every new tagList emission, so the menu and the
    // duplicate check both read the latest emitted list.
    val allTags by shareNoteVM.tagList.collectAsState()
    // The context is used for the runtime drawable lookup and for the duplicate-tag toast and its
    // string resource.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // Row for customer, tags and icon
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The chosen customer id, which may be null, is passed unchanged to
            // onCustomerSelected, and a menu request is relayed to onShowCustomerMenuClick.
            CustomerIconWithPersonSelector(
                slctdCustomer = slctdCustomer,
                onPersonSelect = { customerId ->
                    onCustomerSelected(customerId)
                },
                navController = navController,
                onShowCustomerMnuClick = {
                    onShowCustomerMenuClick()
                },
            )

            // The badge is drawn only when at least one tag is selected. For example, three
            // selected tags show "3", and an empty list shows the bare icon. Tapping anywhere on
            // the box calls onShowHashtagMenu.
            BadgedBox(
                badge = {
                    if (slctdTags.isNotEmpty()){
                        Badge() {
                            Text(
                                text = slctdTags.size.toString(),
                            )
                        }
                    }
                },
                modifier = Modifier.clickable { onShowHashtagMenu() }
            ) {
                Icon(
                    imageVector = Icons.Filled.Tag,
                    contentDescription = "برچسب"
                )
            }

            // The icon is looked up by name at runtime in the "ir.pelrotro.mowj" package.
            // slctdIconName must therefore be a bare drawable entry name, with no "R.drawable."
            // prefix and no file extension. Tapping only ever passes true, so this opens the
            // selector and never closes it.
            Icon(painter = painterResource(
                id = context.resources.getIdentifier(slctdIconName, "drawable", "ir.pelrotro.mowj")
            ), contentDescription = "نمادک",
                modifier = Modifier
                    .clickable { onIconSelectorToggle(true) }
                    .size(InputChipDefaults.IconSize),
                )
        }
        //Hashtag menu
        if (showHashtagMenu){
            // The duplicate check compares names after trimming but keeps their case. An existing
            // " work" blocks a new "work ", while "Work" and "work" both pass. Selections, edits
            // and removals are forwarded without this check.
            HashtagMenu(
                allTags = allTags,
                slctdTags = slctdTags,
                onDismiss = { onDismissHashtagMenu() },
                onSelect = { tag -> onTagSelect(tag) },
                onAdd = { newTag ->
                    val trimmedTag = newTag.name.trim()
                    val isDuplicate = allTags.any { it.name.trim() == trimmedTag }
                    if (!isDuplicate) {
                        // The tag passed on is the original newTag, not a trimmed copy. The
                        // trimmed name is used only for the comparison.
                        onTagAdd(newTag)
                    } else {
                        // Tell the user a tag with this name already exists
                        Toast.makeText(context,
                            context.resources.getString(R.string.duplicate_label_title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                onEdit = { newTag -> onTagEdit(newTag) },
                onRemove = { deletedTag -> onTagRemove(deletedTag) }
            )
        }
    }

}
