/*
 * Builds the add and edit screen for a transaction category: a title with voice input and an icon
 * picker, a cost, income or both type choice, an optional parent category, and floating buttons to
 * save or delete. Every composable here gets its AddTransCatScreenVM through hiltViewModel() by
 * default, which returns the instance scoped to the current ViewModelStoreOwner, so all of them
 * read and write the same state. User input goes into that view model's state fields. The save
 * button then calls save(), and the delete button raises showRemoveDialog, which AddTransCatScreen
 * checks to pick the dialog to show.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.IconSlctorActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.CategoryButton
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizard
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun AddTransCatScreen(
    catId: Long? = null,
    navController: NavController,
    pageVM: AddTransCatScreenVM = hiltViewModel()
) {

    // toInt() truncates the Long before it is compared with NOCATID. A catId equal to that marker
    // pops the back stack during composition and draws nothing. A null catId means a new category
    // is being created.
    if (catId != null && catId.toInt() == Category.NOCATID) {
       navController.popBackStack()
       return
    }

    // The flag is saved with rememberSaveable, so it survives activity recreation.
    // LaunchedEffect(Unit) runs again whenever the screen re-enters composition, and without this
    // flag setEditCat would be called a second time.
    val inited = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(key1 = Unit) {
        if (!inited.value) {
            inited.value = true
            if (catId != null) {
                pageVM.setEditCat(catId)
            }
        }
    }

    // These calls resolve to the private RemoveDialog below, chosen by its navController and catId
    // parameters. Both dialogs stay on screen only while their view model flags are true.
    if (pageVM.showRemoveDialog.value)
        RemoveDialog(navController = navController, catId = catId)
    if (pageVM.showTransferTransHelp.value)
        TransferHelpDialog()

    // The close action only pops the back stack. Nothing is saved unless the done button in
    // FabButtons is pressed.
    BottomCardForNavController(
        fabButtons = { FabButtons(controller = navController) },
        onClose = { navController.popBackStack() },
        content =  { Content(controller = navController) }
    )

}

/**
 * Picks the delete dialog from three view model values. A top-level category with countOfChild 2
 * and transOfCat 0 gets HelpDialog, since the innermost check fails on both sides. One with
 * countOfChild 0 and transOfCat 3 gets the records warning. A child category (fatherCatId 5) with
 * transOfCat 0 fails the outer check and gets the plain confirm. The RemoveDialog calls inside
 * take title and description, so they resolve to the imported dialog, not to this function.
 */
@Composable
private fun RemoveDialog(
    navController: NavController,
    catId: Long?,
    vm:AddTransCatScreenVM = hiltViewModel()
) {

    // Only clears the flag that AddTransCatScreen checks. Nothing is deleted on close.
    val onClose = { vm.showRemoveDialog.value = false }

    if (vm.editCat.value == null || vm.editCat.value!!.fatherCatId <= 0 || vm.transOfCat.value != 0) {
        // A category with a parent reaches this point only when it has records. A top-level or
        // unloaded category reaches it only when countOfChild or transOfCat is not 0. Otherwise it
        // falls through to a plain confirm.
        if ((vm.editCat.value != null && vm.editCat.value!!.fatherCatId > 0) || vm.countOfChild.value != 0 || vm.transOfCat.value != 0) {
            // With a parent or without children, the category must have records here, so the
            // dialog offers to list them or explains how to move them. Deletion is blocked.
            if ((vm.editCat.value != null && vm.editCat.value!!.fatherCatId > 0) || vm.countOfChild.value == 0) {
                // Neither button clears showRemoveDialog. Choosing the transfer help sets a second
                // flag, so the wizard is drawn while this warning stays underneath it.
                WaveDialog(
                    title = "حذف دسته",
                    description = "${vm.transOfCat.value}\n مورد (تراکنش، چک، قرض، وام و اقساط) برای این دسته بندی ثبت شده. برای حذف این دسته بندی ابتدا باید آنها را حذف یا به دسته دیگری منتقل نمایید.",
                    buttonOkTitle = "مشاهده موارد",
                    buttonCancelTitle = "راهنمای انتقال",
                    icon = Icons.Rounded.Warning,
                    onClickOk = { navController.navigate("AllTransaction?catID=${catId}") },
                    onClickCancel = { vm.showTransferTransHelp.value = true }
                )
            } else {
                // Reached only for a top-level or unloaded category whose countOfChild is not 0.
                HelpDialog(
                    description ="این دسته دارای زیرگروه می باشد. ابتدا زیرگروه های این دسته را حذف و یا به دسته دیگری انتقال دهید.",
                    onClose = onClose
                )
            }
        } else {
            // No parent, no children and no records, so the delete is confirmed directly.
            RemoveDialog(
                title = "هشدار",
                description = "${vm.editCat.value?.name} حذف شود؟\n(هیچ موردی برای این دسته ثبت نشده)",
                onClose = onClose,
                onClickOk = {
                    vm.deleteCat()
                    navController.popBackStack()
                }
            )
        }
    }
    else RemoveDialog(
        title = "هشدار",
        description = "${vm.editCat.value?.name} حذف شود؟\n(هیچ موردی برای این دسته ثبت نشده)",
        onClose = onClose,
        onClickOk = {
            vm.deleteCat()
            navController.popBackStack()
        }
    )
}

@Composable
private fun TransferHelpDialog(vm:AddTransCatScreenVM = hiltViewModel()) {
    // A three-step illustrated guide to moving records to another category in bulk. Closing it
    // clears only showTransferTransHelp.
    WaveWizardDialog(listOf(
        WaveWizard(
            title = "انتخاب تراکشن\u200cها",
            description = "برای انتقال، برروی ؛مشاهده موارد؛ کلیک کرده و در صفحه باز شده آیکون تیک همه (✓✓) را بزنید.",
            drawableResId = R.drawable.hlp_movecat_1
        ),
        WaveWizard(
            title = "تغییر دسته گروهی",
            description = "سپس در منو باز شده با کلیک روی آیکون بیشتر (┋) و انتخاب ؛تغییر دسته گروهی، گروه جدیدی را انتخاب نمایید.",
            drawableResId = R.drawable.hlp_movecat_2
        ),
        WaveWizard(
            title = "تغییر دسته گروهی",
            description = "گروه جدیدی را انتخاب  و برروی تیک (✓) کلیک نمایید.",
            drawableResId = R.drawable.hlp_movecat_3
        ),
    ), onClose = { vm.showTransferTransHelp.value = false })
}

@Composable
private fun Content(
    vm: AddTransCatScreenVM = hiltViewModel(),
    controller: NavController,
) {

    // A category counts as new while no edit category is loaded. The type radio buttons below are
    // enabled only in that case, so an existing category's cost or income type cannot be changed
    // here.
    val isNew = vm.editCat.value == null

    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Title(
                modifier = Modifier,
                s = vm.name.value,
                onValueChange = { vm.name.value = it }
            )

            Row(
                modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth(1f)
                    .padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                // The three choices are stored as a pair of ints: (1,0) for cost, (0,1) for income
                // and (1,1) for both. Any other pair, such as (0,0), leaves none of the buttons
                // selected.
                WaveRadioButtonVertical(
                    modifier = Modifier
                        .weight(1f),
                    title = "هزینه",
                    selected = vm.forCosts.intValue == 1 && vm.forIncoms.intValue == 0,
                    icon = Icons.Rounded.KeyboardArrowUp,
                    enabled = isNew,
                    onClick = {
                        vm.forCosts.intValue = 1
                        vm.forIncoms.intValue = 0
                    }
                )

                WaveRadioButtonVertical(
                    modifier = Modifier
                        .weight(1f),
                    title = "درآمد",
                    selected = vm.forCosts.intValue == 0 && vm.forIncoms.intValue == 1,
                    icon = Icons.Rounded.KeyboardArrowDown,
                    enabled = isNew,
                    onClick = {
                        vm.forCosts.intValue = 0
                        vm.forIncoms.intValue = 1
                    }
                )

                WaveRadioButtonVertical(
                    modifier = Modifier
                        .weight(1f),
                    title = "هر دو",
                    selected = vm.forCosts.intValue == 1 && vm.forIncoms.intValue == 1,
                    icon = Icons.Rounded.SwapVert,
                    enabled = isNew,
                    onClick = {
                        vm.forCosts.intValue = 1
                        vm.forIncoms.intValue = 1
                    }
                )

            }

            // Toggling this shows or hides the parent picker. It does not clear parentCat.
            WaveCheckbox(
                title = "زیر مجموعه دسته بندی دیگر",
                checked = vm.hasParent.value,
                onClick = { vm.hasParent.value = !vm.hasParent.value }
            )


            AnimatedVisibility(vm.hasParent.value) {
                Column(
                    modifier = Modifier
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This is plain remember, not rememberSaveable, and it lives inside
                    // AnimatedVisibility. The menu therefore starts closed again after recreation
                    // or after the picker is hidden.
                    val menuState = remember {
                        mutableStateOf(false)
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.TopStart)
                    ) {

                        // A parentCat whose id equals NOCATID is shown as not yet selected.
                        // Tapping the icon only turns hasParent off, and parentCat keeps its
                        // value.
                        CategoryButton(
                            text = vm.parentCat.value.name,
                            category = vm.parentCat.value,
                            hasSelect = vm.parentCat.value.id.toInt() != Category.NOCATID,
                            onClickIcon = {
                                vm.hasParent.value = false
                            },
                            onSelect = {
                                menuState.value = !menuState.value
                            },
                        )

                        // drop down
                        DropdownMenu(
                            expanded = menuState.value,
                            onDismissRequest = { menuState.value = false },
                        ) {
                            // The item list gets the view model and the same menuState that
                            // controls expanded.
                            DropdownItems(vm, menuState)
                        }
                    }
                }
            }

        }
        // Shows messages posted through vm.showSnack, such as the blank-title warning from
        // FabButtons.
        SnackbarHost(hostState = vm.snackbarHostState)
    }

}

/**
 * Shows the current category icon. Tapping it opens IconSlctorActivity, and the chosen name and
 * color are copied into the view model. A cancelled or data-less result leaves both values
 * unchanged.
 */
@Composable
internal fun IconPicker(
    vm: AddTransCatScreenVM = hiltViewModel()
){

    val context = LocalContext.current

    // The intent is rebuilt on every recomposition. It is only used when the icon is tapped.
    val intent = Intent(context, IconSlctorActivity::class.java)

    val selectIconLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ){ actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            actResult.data?.let {

                // A missing extra becomes an empty name, and a missing color falls back to the
                // default marker used for the tint below.
                val cat_icon_name = it.getStringExtra("cat_icon_name").orEmpty()
                // -11125120 marks the default (uncolored) icon
                val cat_icon_color = it.getIntExtra("cat_icon_color", -11125120)

                vm.iconName.value = cat_icon_name

                vm.iconColor.intValue = cat_icon_color

            }
        }
    }

    Row (
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ){
        // The drawable is looked up by name under the package "ir.pelrotro.mowj" rather than
        // context.packageName. getIdentifier returns 0 when no drawable matches, and
        // painterResource then has no valid resource to load.
        Icon(
            painter = painterResource(id = context.resources.getIdentifier(vm.iconName.value, "drawable", "ir.pelrotro.mowj")),
            contentDescription = "نمادک",
            modifier = Modifier.clickable {
                // The result is handled by the callback above, which runs after the icon activity
                // returns.
                selectIconLauncher.launch(intent)
            },
            tint = if (vm.iconColor.intValue != -11125120) Color(vm.iconColor.intValue)
            else LocalContentColor.current
        )
    }


}

/**
 * Title text field. Typed text goes straight to onValueChange, and speech results from the mic
 * button are added to the end of the current text.
 */
@Composable
private fun Title(
    modifier: Modifier,
    s: String,
    onValueChange: (String) -> Unit
) {

    val voiceTitleLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ){ actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            actResult.data?.let {
                val results: ArrayList<String>? = it.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first recognition result is used.
                val resultText = results?.get(0)?.toString()
                // The result is appended with no separator. For example, s = "abc" and a result of
                // "def" give "abcdef".
                onValueChange(s + resultText)
            }
        }
    }

    // The leading IconPicker gets its own hiltViewModel() default, which resolves to the same view
    // model instance the screen uses.
    WaveTextField(
        value = s,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth(1f),
        hint = "عنوان...",
        autoFocus = true,
        leadingIcon = { IconPicker() },
        icon = {
            Icon(
                imageVector = Icons.Rounded.Mic,
                contentDescription = "ثبت با صدا",
                modifier = Modifier.clickable { voiceLaunchAction(voiceTitleLauncher) }
            )
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Next
        ),
    )
}

/**
 * Done button plus, when editing, a delete button. Save is refused while the title is blank.
 * Delete only raises the flag that makes AddTransCatScreen show the delete dialog.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddTransCatScreenVM = hiltViewModel(),
) {

    FloatingActionButton(
        onClick = {
            if (vm.name.value.isBlank()) {
                vm.showSnack("عنوانی برای دسته بندی وارد کنید!")
            } else {
                // save() runs before popBackStack, so it is started while this screen is still on
                // the back stack.
                vm.save()
                controller.popBackStack()
            }
        }
    ) {
        Icon(
            imageVector = Icons.Rounded.Done,
            contentDescription = "افزود یا ویرایش"
        )
    }

    // The delete button is shown only when an existing category is loaded. A new category has
    // nothing to remove.
    if (vm.editCat.value != null) {
        FloatingActionButton(
            onClick = { vm.showRemoveDialog.value = true },
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.error
        ) {
            Icon(
                tint = MaterialTheme.colorScheme.error,
                imageVector = Icons.Filled.DeleteForever,
                contentDescription = "حذف"
            )
        }
    }

}
