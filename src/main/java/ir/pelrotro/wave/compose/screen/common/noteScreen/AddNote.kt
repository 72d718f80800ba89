/*
 * Builds the screen for creating or editing a note: a title and description with voice input,
 * attachments for a customer, tags and an icon, two dates, and save and delete actions. Each
 * composable gets the same AddNoteVM through hiltViewModel() and reads its uiState flow, so a
 * change made in one part, such as opening the icon selector, shows up in the others. On first
 * composition the screen either loads an existing note by id or preselects a customer. Saving goes
 * through onSaveClick, which checks the current state, builds a Note and leaves the screen only
 * after the view model's job finishes.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import android.app.Activity
import android.widget.Toast
import android.content.Context
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardVoice
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.IconSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.add.ColumnAttachs
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.add.CustomerMenu
import ir.pelrotro.wave.compose.util.voiceIntent

/**
 * Entry composable: a non-null noteId puts the screen in edit mode, otherwise slctdCustomerForNew
 * seeds a new note, and every exit, whether back, save or delete, pops the back stack.
 */
@Composable
fun AddNote(
    navController: NavController,
    noteId: Long? = null,
    slctdCustomerForNew: Customer? = null,
    addNotePageVM: AddNoteVM = hiltViewModel()
) {
    val uiState by addNotePageVM.uiState.collectAsState()

    // Load the note (or preselect the customer) only once, even across recreation
    val isInited = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!isInited.value) {
            isInited.value = true
            // Edit mode loads the stored note into uiState; new mode sets the customer, and
            // passing null here leaves the note without a customer.
            if (noteId != null) {
                addNotePageVM.selectNote(noteId)
            } else {
                addNotePageVM.updateSelectedCustomer(slctdCustomerForNew)
            }
        }
    }

    // The dialog sits above the Scaffold and is driven only by the showRemoveDialog flag; onClose
    // leaves the screen once removal has finished.
    if (uiState.showRemoveDialog) {
        RemoveDialog(uiState.editNote, onClose = {
            navController.popBackStack()
        })
    }

    Scaffold(topBar = {
        SimpleTopBar(title = if (noteId == null) stringResource(R.string.new_note) else stringResource(R.string.edit_note)) {
            navController.popBackStack()
        }
    }, bottomBar = {
        if (!uiState.showIconSelector) {
            BottomBar(onDone = { navController.popBackStack() })
        }
    }) {
        Content(it, navController)
        if (uiState.showIconSelector) {
            IconSelector(
                defaultIcon = uiState.slctdIconName,
                defaultColor = uiState.slctdIconColor
            ) { icon, color ->
                if (icon != "") {
                    addNotePageVM.updateSelectedIcon(icon, color)
                }

                addNotePageVM.updateShowIconSelector(false)
            }
        }
    }
}

/**
 * The view model state is read only to decide whether the delete button shows; saving is handed to
 * onSaveClick with the context it needs for toasts.
 */
@Composable
private fun BottomBar(onDone: () -> Unit, addNotePageVM: AddNoteVM = hiltViewModel()) {
    val uiState by addNotePageVM.uiState.collectAsState()
    val context = LocalContext.current

    BottomAppBar(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    onSaveClick(context, onDone, addNotePageVM)
                }
            ) {
                Icon(Icons.Rounded.Done, contentDescription = stringResource(R.string.Add_note))
            }
        },
        actions = {
            if (uiState.editNote != null) {
                FloatingActionButton(
                    onClick = {
                        addNotePageVM.updateShowRemoveDialog(true)
                    },
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = MaterialTheme.colorScheme.error
                ) {
                    Icon(Icons.Rounded.Delete, contentDescription = null)
                }
            }
        }
    )
}

/**
 * Wraps the shared RemoveDialog component; this private overload is picked because its parameter
 * list differs from the inner call, which passes title and text.
 */
@Composable
private fun RemoveDialog(
    slctdNoteForEdit: NoteWithCustomerAndTags?,
    onClose: () -> Unit,
    addNotePageVM: AddNoteVM = hiltViewModel()
) {
    val uiState by addNotePageVM.uiState.collectAsState()
    RemoveDialog(
        title = stringResource(id = R.string.delete_note),
        text = stringResource(id = R.string.confirm_delete_note),
        onCloseClick = {
            addNotePageVM.updateShowRemoveDialog(false)
        }) {
        // The flag is cleared before removal starts, so the dialog closes even while the delete
        // job is still running.
        addNotePageVM.updateShowRemoveDialog(false)
        // Falls back to the note currently in uiState when the caller passed none; if both are
        // null nothing is removed and the screen stays open.
        val note = slctdNoteForEdit ?: uiState.editNote
        if (note != null) {
            // invokeOnCompletion fires when the job ends for any reason, so the screen is popped
            // even if removal fails or is cancelled.
            addNotePageVM.removeNote(note).invokeOnCompletion {
                onClose()
            }
        }
    }
}

/**
 * Lays out three cards (text fields, attachments, dates) in one scrolling column; every change
 * goes back to the view model, and values are read back from uiState.
 */
@Composable
private fun Content(
    paddingValues: PaddingValues,
    navController: NavController,
    addNotePageVM: AddNoteVM = hiltViewModel()
) {
    val uiState by addNotePageVM.uiState.collectAsState()


    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveShadowCard {
            Column(
                modifier =
                Modifier
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Title(
                    title = uiState.title,
                    onValueChange = addNotePageVM::updateTitle,
                    isDone = uiState.isDone,
                    onDoneChange = addNotePageVM::updateDone
                )
                Description(description = uiState.description, onValueChange = addNotePageVM::updateDescription)
            }
        }

        WaveShadowCard(modifier = Modifier.padding(4.dp)) {
            // The customer menu is composed only when a customer is selected and the menu flag is
            // set, drawn at the bottom start of the attachments card.
            if (uiState.slctdCustomer != null && uiState.showCustomerMenu) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    CustomerMenu(
                        onDismiss = { addNotePageVM.updateShowCustomerMenu(false) },
                        onClear = { addNotePageVM.updateSelectedCustomer(null) },
                        slctdCustomer = uiState.slctdCustomer ?: Customer()
                    )
                }
            }

            ColumnAttachs(
                modifier = Modifier.fillMaxWidth(),
                navController = navController,
                slctdCustomer = uiState.slctdCustomer,
                slctdTags = uiState.slctdTags,
                showHashtagMenu = uiState.showHashtagMenu,
                slctdIconName = uiState.slctdIconName,
                onCustomerSelected = { id ->
                    if (id == null) addNotePageVM.updateSelectedCustomer(null) else addNotePageVM.selectCustomer(id)
                },
                onShowCustomerMenuClick = { addNotePageVM.updateShowCustomerMenu(true) },
                onShowHashtagMenu = { addNotePageVM.updateShowHashtagMenu(true) },
                onDismissHashtagMenu = { addNotePageVM.updateShowHashtagMenu(false) },
                onTagSelect = { addNotePageVM.toggleTagSelection(it) },
                onTagAdd = { addNotePageVM.addTag(it) },
                onTagRemove = { addNotePageVM.removeTag(it) },
                onTagEdit = { addNotePageVM.updateTag(it) },
                onIconSelectorToggle = { addNotePageVM.updateShowIconSelector(it) }
            )
        }

        WaveShadowCard {
            Dates(
                showDate = uiState.showDate,
                addDate = uiState.addDate,
                onAddDateClick = addNotePageVM::updateAddDate,
                onShowDateClick = addNotePageVM::updateShowDate
            )
        }
        // Extra space at the end so the last card can scroll clear of the bottom bar's floating
        // button.
        Spacer(modifier = Modifier.size(24.dp))
    }
}

@Composable
private fun Title(
    title: String,
    onValueChange: (String) -> Unit,
    isDone: Boolean,
    onDoneChange: (Boolean) -> Unit
) {
    // The speech result arrives asynchronously; only an OK result with data is used, and its first
    // recognition candidate is taken.
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val voiceText = result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
            // The recognized text is joined straight onto the current title with no separator,
            // e.g. "Call" plus "back" gives "Callback".
            onValueChange(title + voiceText)
        }
    }
    WaveTextField(
        text = title,
        onTextChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholderText = stringResource(R.string.title_placeholder),
        leadingIcon = {
            Checkbox(
                checked = isDone,
                onCheckedChange = { onDoneChange(it) }
            )
        },
        trailingIcon = {
            Icon(
                modifier = Modifier.clickable {
                    // Launching through the remembered launcher sends the result back to the
                    // callback above rather than to the activity.
                    voiceLauncher.launch(voiceIntent())
                },
                imageVector = Icons.Rounded.Mic,
                contentDescription = "ثبت با صدا"
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
        singleLine = true
    )
}

@Composable
private fun Description(description: String, onValueChange: (String) -> Unit) {
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val voiceText = result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
            // Same handling as the title: the first candidate is appended directly to the current
            // description.
            onValueChange(description + voiceText)
        }
    }
    // A fixed 110.dp height gives the description room for several lines, unlike the single-line
    // title.
    WaveTextField(
        text = description,
        onTextChange = onValueChange,
        modifier = Modifier.fillMaxWidth().height(110.dp),
        placeholderText = stringResource(R.string.description_ellipsis),
        trailingIcon = {
            Icon(
                modifier = Modifier.clickable {
                    voiceLauncher.launch(voiceIntent())
                },
                imageVector = Icons.Rounded.KeyboardVoice,
                contentDescription = "ثبت با صدا"
            )
        },
    )
}

@Composable
private fun Dates(
    showDate: String,
    addDate: String,
    onShowDateClick: (String) -> Unit,
    onAddDateClick: (String) -> Unit
) {
    // Two date buttons of equal weight share the row width evenly.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        DatePickerButton(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.submit_in),
            date = addDate,
        ) {
            // A null pick, for example when the picker is dismissed, keeps the previous date.
            if (it != null) onAddDateClick(it)
        }

        DatePickerButton(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.show_in),
            date = showDate,
        ) {
            if (it != null) onShowDateClick(it)
        }
    }
}

/**
 * Reads uiState.value once at click time, so the checks and the saved note use the same snapshot.
 */
private fun onSaveClick(context: Context, onDone: () -> Unit, addNotePageVM: AddNoteVM) {
    val uiState = addNotePageVM.uiState.value

    // Checks run in order: a missing title or description is reported first, and dates are checked
    // only after both texts are present, e.g. a title with an empty description shows the first
    // toast even if dates are missing.
    if (uiState.title.isEmpty() || uiState.description.isEmpty()) {
        Toast.makeText(context, context.resources.getString(R.string.enter_title_description), Toast.LENGTH_SHORT).show()
        return
    } else if (uiState.addDate.isEmpty() || uiState.showDate.isEmpty()) {
        Toast.makeText(
            context,
            context.resources.getString(R.string.enter_show_and_register_date),
            Toast.LENGTH_SHORT
        ).show()
        return
    }

    // isDone is stored as an integer flag: true becomes 1 and false becomes 0.
    val note = Note(
        title = uiState.title,
        description = uiState.description,
        showdate = uiState.showDate,
        adddate = uiState.addDate,
        icon_name = uiState.slctdIconName,
        icon_color = uiState.slctdIconColor,
        customer_id = uiState.slctdCustomer?.id,
        isdone = if (uiState.isDone) 1 else 0
    )

    // With no editNote the note is inserted along with its customer and tags; otherwise the
    // existing record is updated.
    if (uiState.editNote == null) {
        addNotePageVM.addNote(
            NoteWithCustomerAndTags(
                customer = uiState.slctdCustomer,
                tags = uiState.slctdTags,
                note = note
            )
        ).invokeOnCompletion {
            onDone()
        }
    } else {
        // Copies the loaded note's id onto the newly built Note so the update targets the existing
        // record; uiState.editNote is smart-cast to non-null in this branch.
        note.id = uiState.editNote.note.id

        addNotePageVM.updateNote(
            NoteWithCustomerAndTags(
                customer = uiState.slctdCustomer,
                tags = uiState.slctdTags,
                note = note
            )
        ).invokeOnCompletion {
            // As with insert, onDone pops the screen after the job completes, whatever the result.
            onDone()
        }
    }
}

/**
 * Ready-made composable slot that draws the rounded delete icon with a fixed content description.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Delete, contentDescription = "حذف")
}
/**
 * Ready-made composable slot that draws the rounded done icon with a fixed content description.
 */
val doneIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Done, contentDescription = "ذخیره")
}
