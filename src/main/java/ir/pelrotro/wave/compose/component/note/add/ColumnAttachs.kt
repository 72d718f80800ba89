/*
 * Renders the attachment controls of the add-note screen: a customer picker, a hashtag icon with a
 * count badge, and a note icon that opens an icon-selector activity. Choices are written straight
 * into AddNoteVM state, while the tags on offer come from ShareNoteVM. The icon choice comes back
 * through an activity-result launcher that stores the chosen icon name and color. The hashtag menu
 * is shown only while the view model's showHashtagMenu flag is true, and its callbacks toggle tags
 * in the selected list.
 */
package ir.pelrotro.wave.compose.component.note.add

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.BuildConfig
import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.note.all.HashtagMenu
import ir.pelrotro.wave.compose.model.common.Tag
import ir.pelrotro.wave.compose.page.notes.AddNoteVM
import ir.pelrotro.wave.compose.page.notes.ShareNoteVM

@Composable
fun ColumnAttachs(
    modifier: Modifier,
    addNotePageVM: AddNoteVM = hiltViewModel(),
    shareNoteVM: ShareNoteVM = hiltViewModel(),
) {

    // collectAsState recomposes this composable each time ShareNoteVM emits a new tag list, so the
    // menu always offers the latest tags.
    val tagList: List<Tag> = shareNoteVM.tagList.collectAsState().value
    val context = LocalContext.current
    // The intent is rebuilt on each recomposition but is only used when the icon is clicked.
    val iconIntent = Intent(context, IconSlctorActivity::class.java)
    // The launcher is remembered across recompositions, so its callback outlives the click that
    // started the activity; results other than RESULT_OK are ignored.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { actResult: ActivityResult ->

        if (actResult.resultCode == Activity.RESULT_OK) {
            val intent = actResult.data
            intent?.let {
                // A missing name extra is stored as an empty string, and a missing color extra
                // falls back to black.
                val iconName = it.getStringExtra("cat_icon_name") ?: ""
                val iconColor = it.getIntExtra("cat_icon_color", Color.BLACK)

                // Writing these state values recomposes the Icon below, which resolves its
                // drawable from this name.
                addNotePageVM.slctdIconName.value = iconName
                addNotePageVM.slctdIconColor.value = iconColor
            }
        }


    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // customer Picker
            CustomerIconWithPersonSelector(
                selectedCustomer = addNotePageVM.slctdCustomer.value,
                onSelectCust = { addNotePageVM.selectCustomer(it) },
                onPersonClick = {
                    addNotePageVM.showCustomerMenu.value = true
                },
                showDeleteIcon = true
            )

            // hashtag picker
            BadgedBox(
                badge = {
                    if (addNotePageVM.slctdTags.isNotEmpty()) {
                        // The badge appears only when at least one tag is selected; with three
                        // selected tags it reads "3".
                        Badge {
                            Text("${addNotePageVM.slctdTags.size}")
                        }
                    }
                },
                 modifier = Modifier.clickable {
                    // Clicking only raises the flag; the conditional block after the Row reads it
                    // and shows HashtagMenu.
                    addNotePageVM.showHashtagMenu.value = true
                }
            ) {
                Icon(imageVector = Icons.Default.Tag, contentDescription = "هشتگ ها")
            }

            // The drawable is resolved at runtime by name inside the app package, so the name
            // stored by the launcher callback decides which image is drawn.
            Icon(
                painter = painterResource(
                    id = LocalContext.current.resources.getIdentifier(
                        addNotePageVM.slctdIconName.value,
                        "drawable",
                        BuildConfig.APPLICATION_ID
                    )
                ),
                contentDescription = "نمادک",

                modifier = Modifier
                    .clickable {
                        // The selection comes back asynchronously through the launcher callback
                        // defined above.
                        launcher.launch(iconIntent)
                    }
                    .size(InputChipDefaults.IconSize)
            )
        }

        if (addNotePageVM.showHashtagMenu.value) {
            // onSelect toggles membership: a tag already in slctdTags is removed, otherwise it is
            // added, so tapping the same tag twice restores the original selection. onAdd hands
            // new tags to addTag, and dismissing clears the flag.
            HashtagMenu(
                tagList = tagList,
                itemsSelected = addNotePageVM.slctdTags,
                onDismissRequest = { addNotePageVM.showHashtagMenu.value = false },
                onSelect = {
                    if (addNotePageVM.slctdTags.contains(it))
                        addNotePageVM.slctdTags.remove(it)
                    else
                        addNotePageVM.slctdTags.add(it)
                },
                onAdd = { addNotePageVM.addTag(it) }
            )

        }

    }


}
