/*
 * Shows a bottom-card screen that creates a new note or edits an existing one, with the note's
 * state kept in AddNoteVM. Each composable here gets that view model through hiltViewModel and
 * reads or writes its state holders directly, so title, description, tags, dates, customer and the
 * dialog flags are not passed down as parameters. AddNote seeds the view model once, Content edits
 * the fields, and the done button runs onSaveClick, which checks the input, calls addNote or
 * updateNote and pops back when that job completes. The delete button is shown only when editNote
 * is set; it raises showRemoveDialog, and confirming removes the note and then pops back.
 */
package ir.pelrotro.wave.compose.page.notes

import android.app.Activity
import android.content.Context
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardVoice
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.note.add.CustomerMenu
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.util.voiceIntent

@Composable
fun AddNote(
    navController: NavController,
    noteId: Long? = null,
    slctdCustomerForNew: Customer? = null,
    addNotePageVM:AddNoteVM = hiltViewModel()
) {

    val context = LocalContext.current
    // Saveable, so the flag survives recomposition and configuration changes; without it, a
    // rotation would reseed the view model and overwrite unsaved edits with the stored note.
    val inited = rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, so it runs on first composition only, and the flag check guards against
    // re-entry after the composable is recreated.
    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            if (noteId != null)
                // A non-null id loads an existing note for editing; otherwise the note starts as
                // new with the customer passed in, which may itself be null.
                addNotePageVM.selectNote(noteId)
            else
                addNotePageVM.slctdCustomer.value = slctdCustomerForNew
        }
    }
    // editNote is passed as it stands; if it is null, confirming only hides the dialog and nothing
    // is removed.
    if (addNotePageVM.showRemoveDialog.value)
        RemoveDialog(addNotePageVM.editNote.value, {
            navController.popBackStack()
        })
    BottomCardForNavController(
        fabButtons = {
            FabButtons(context) {
                // Runs only after the save job has completed (see onSaveClick), so the screen
                // closes after the write.
                navController.popBackStack()
            }
        },
        onClose = { navController.popBackStack() },
        content = { Content() }
    )
}


/**
 * Wraps the shared RemoveDialog with this screen's texts, and keeps the view model's
 * showRemoveDialog flag in step with both buttons.
 */
@Composable
private fun RemoveDialog(
    tags: NoteWithCustomerAndTags?,
    onClose: () -> Unit,
    addNotePageVM:AddNoteVM = hiltViewModel()
) {
    RemoveDialog(
        title = "حذف یادداشت",
        text = "می خواهید این یادداشت حذف شود؟",
        onDismiss = { addNotePageVM.showRemoveDialog.value = false },
        onConfirm = {
            addNotePageVM.showRemoveDialog.value = false
            tags?.let {
                // removeNote returns a Job, and invokeOnCompletion runs once that job ends,
                // whether it finished normally, failed or was cancelled, so the screen is popped
                // in each case.
                addNotePageVM.removeNote(it).invokeOnCompletion {
                    onClose()
                }
            }
        }
    )
}

@Composable
private fun Content(addNotePageVM:AddNoteVM = hiltViewModel()) {
    // The menu opens only when a customer is already selected and the tag row has asked for it;
    // removeSelectedCustomer clears the customer, which also hides the menu on the next
    // recomposition.
    if (addNotePageVM.slctdCustomer.value != null && addNotePageVM.showCustomerMenu.value) CustomerMenu(close = {
        addNotePageVM.showCustomerMenu.value = false
    }, removeSelectedCustomer = {
        addNotePageVM.slctdCustomer.value = null
    }, slctdCustomer = addNotePageVM.slctdCustomer.value ?: Customer())
    Column(
        Modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        WaveCard {
            Title(addNotePageVM.title.value, { addNotePageVM.title.value = it }, addNotePageVM.isDone.value) {
                addNotePageVM.isDone.value = it
            }
        }

        WaveCard {
            Description(addNotePageVM.description.value, { addNotePageVM.description.value = it })
        }

        WaveCard {
            val addNotePageVM: AddNoteVM = hiltViewModel()
            TagChipsRow().invoke(
                addNotePageVM.addNoteChipsUIState,
                addNotePageVM.slctdTags,
                {
                    // The selected value doubles as a position in addNoteChipsUIState, and the
                    // note's icon follows the chip chosen most recently. Example: select chips 2
                    // then 5 and the icon takes chip 5's color and name.
                    addNotePageVM.slctdTags.add(it)
                    val tags = addNotePageVM.addNoteChipsUIState.value[it]
                    addNotePageVM.slctdIconColor.value = tags.color
                    addNotePageVM.slctdIconName.value = tags.iconName
                },
                {
                    addNotePageVM.slctdTags.remove(it)
                    if (addNotePageVM.slctdTags.isNotEmpty()) {
                        // When a chip is deselected, the icon falls back to the last chip still
                        // selected. Continuing the example, removing 5 leaves [2], so chip 2's
                        // values are restored.
                        val tags = addNotePageVM.addNoteChipsUIState.value[addNotePageVM.slctdTags.last()]
                        addNotePageVM.slctdIconColor.value = tags.color
                        addNotePageVM.slctdIconName.value = tags.iconName
                    } else {
                        // With nothing selected, the first chip's color and icon are used. This
                        // needs addNoteChipsUIState to be non-empty, since first() throws
                        // NoSuchElementException on an empty list.
                        addNotePageVM.slctdIconColor.value = addNotePageVM.addNoteChipsUIState.value.first().color
                        addNotePageVM.slctdIconName.value = addNotePageVM.addNoteChipsUIState.value.first().iconName
                    }
                },
                {
                    // The third callback of the tag row opens the customer menu.
                    addNotePageVM.showCustomerMenu.value = true
                }
            )
        }

        WaveCard {
            // Arguments are in the order showDate, then addDate, with their setters in the same
            // order; swapping them would store each picked date in the wrong field.
            Dates(
                addNotePageVM.showDate.value,
                addNotePageVM.addDate.value,
                { addNotePageVM.showDate.value = it },
                { addNotePageVM.addDate.value = it })
        }

    }
}

@Composable
private fun Title(title: String, onValueChange: (String) -> Unit, isDone: Boolean, onDoneChange: (Boolean) -> Unit) {
    // The launcher is registered through Compose, so the recognizer result comes back to this
    // composable. Only a RESULT_OK result with data changes the title.
    val voiceTitleLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                actResult.data?.let { data ->
                    val text =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)?.toString()
                    // The first recognized phrase is appended with no separator. Example: title
                    // "Call" plus the result "back" gives "Callback".
                    onValueChange(title + text)
                }
            }
        }
    WaveTextField(
        value = title,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
        singleLine = true,
        leading = {
            Checkbox(checked = isDone, onCheckedChange = onDoneChange)
        },
        trailing = {
            Icon(Icons.Rounded.Mic,
                "ثبت با صدا",
                modifier = Modifier.clickable {
                    // Starts the speech activity built by voiceIntent; its result returns through
                    // voiceTitleLauncher above.
                    voiceTitleLauncher.launch(voiceIntent())
                })
        },
        hint = "عنوان...",


        )
}

@Composable
private fun Description(description: String, onValueChange: (String) -> Unit) {
    val voiceDescLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                // Same flow as the title: the first recognition result is appended directly to the
                // current description.
                actResult.data?.let { data ->
                    val text =
                        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)?.toString()
                    onValueChange(description + text)
                }
            }
        }
    // Not single-line and set to a fixed 110dp height, so longer text scrolls inside the field
    // rather than growing the card.
    WaveTextField(value = description,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(110.dp),
        hint = "توضیحات",
        trailing = {
            Icon(Icons.Rounded.KeyboardVoice,
                "ثبت با صدا",
                modifier = Modifier.clickable {
                    voiceDescLauncher.launch(voiceIntent())
                })
        },
)
}

@Composable
private fun Dates(showDate: String, addDate: String, onShowDateClick: (String) -> Unit, onAddDateClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The left button edits the add date and the right one edits the show date; each uses half
        // the row's width.
        DatePickerButton(
            title = "ثبت در",
            pickedDate = addDate,
            modifier = Modifier.weight(1f),
            onPicked = {onAddDateClick(it)}
        )

        DatePickerButton(
            title = "نمایش در",
            pickedDate = showDate,
            modifier = Modifier.weight(1f),
            onPicked = {onShowDateClick(it)}
        )
    }
}

@Composable
private fun FabButtons(
    context: Context,
    onDone: () -> Unit,
    addNotePageVM:AddNoteVM = hiltViewModel()
) {
    // The save button is always shown; whether it adds or updates is decided in onSaveClick from
    // editNote.
    FloatingActionButton(onClick = {
        onSaveClick(
            context = context,
            onDone = onDone,
            addNotePageVM = addNotePageVM
        )
    }) {
        Icon(Icons.Rounded.Done, "ثبت", modifier = Modifier.size(30.dp))
    }
    // A non-null editNote means an existing note was loaded, so only then is deleting offered.
    if (addNotePageVM.editNote.value != null)
        FloatingActionButton(
            onClick = { addNotePageVM.showRemoveDialog.value = true },
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.error
        ) {
            Icon(
                Icons.Rounded.Delete,
                "حذف یادداشت",
                modifier = Modifier.size(30.dp)
            )
        }
}

/**
 * The checks run in order, and the first one that fails shows a toast and stops the save. Title
 * and description are checked before the two dates.
 */
private fun onSaveClick(
    context: Context,
    onDone: () -> Unit,
    addNotePageVM:AddNoteVM
) {
    when {
        // isEmpty is used, not isBlank, so a title of only spaces passes this check.
        addNotePageVM.title.value.isEmpty() || addNotePageVM.description.value.isEmpty() ->
            Toast.makeText(
                context,
                "عنوان و توضیحات را وارد نمایید.",
                Toast.LENGTH_SHORT
            ).show()

        // Both dates are required; they are strings from DatePickerButton, and an empty string
        // means no date has been picked yet.
        addNotePageVM.addDate.value.isEmpty() || addNotePageVM.showDate.value.isEmpty() ->

            Toast.makeText(
                context,
                "تاریخ نمایش و تاریخ ثبت را وارد نمایید.",
                Toast.LENGTH_SHORT
            ).show()

        else -> {
            // The Note is built from the current view model state. isDone is stored as 1 or 0, and
            // customerId is null when no customer is selected.
            val note = Note(
                title = addNotePageVM.title.value,
                description = addNotePageVM.description.value,
                showDate = addNotePageVM.showDate.value,
                addDate = addNotePageVM.addDate.value,
                iconName = addNotePageVM.slctdIconName.value,
                iconColor = addNotePageVM.slctdIconColor.value,
                customerId = addNotePageVM.slctdCustomer.value?.id,
                isDone = if (addNotePageVM.isDone.value) 1 else 0,
            )
            // editNote decides the path: null adds a new note, and any other value updates the
            // loaded one.
            when (addNotePageVM.editNote.value) {
                null -> {
                    // The selected tags and customer go along with the note, and onDone runs only
                    // when the returned Job completes.
                    addNotePageVM.addNote(
                        NoteWithCustomerAndTags(
                            customer = addNotePageVM.slctdCustomer.value,
                            tags = addNotePageVM.slctdTags,
                            note = note
                        )
                    ).invokeOnCompletion {
                        onDone()
                    }
                }
                else -> {
                    // The loaded note's id is copied onto the new Note so that updateNote targets
                    // the same record instead of creating another one.
                    addNotePageVM.editNote.value?.let { editNote ->
                        note.id = editNote.note.id
                        addNotePageVM.updateNote(
                            NoteWithCustomerAndTags(
                                customer = addNotePageVM.slctdCustomer.value,
                                tags = addNotePageVM.slctdTags,
                                note = note,
                            )
                        ).invokeOnCompletion {
                            onDone()
                        }
                    }
                }
            }

        }
    }
}
