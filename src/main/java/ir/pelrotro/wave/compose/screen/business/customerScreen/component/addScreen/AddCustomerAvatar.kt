package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.component.core.ImagePickerSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM
import java.io.File

/**
 * Edits work on a single working copy at the path for id -1 and the picker writes to the stored
 * path for customerId; the avatar is cleared on entry, loaded from the stored file when editing,
 * and the id -1 file is removed when the screen leaves composition.
 */
@Composable
fun AddCustomerAvatar(
    addCustomerVM: AddCustomerVM = hiltViewModel(),
) {
//    Get app context
    val context = LocalContext.current

//    Folder the image picker works in
    val customerFolder = Extra.getCustomerFolder(context)

//    Used to get address of avatar from local path in any time
    val customerImgAdrs = Extra.getCustomerImgAdrs(context,true, -1)

//    Used to handle set image value based on edit mode
    var customerId by remember { mutableLongStateOf(-1L) }

//    Used to handle image picker
    var isOpenPopUpPhotoPicker by remember { mutableStateOf(false) }

//    Path of the avatar shown in the icon, "" when there is none
    var selectedPhoto by remember { mutableStateOf("") }

//    Used to show delete dialog
    var isShowRemoveDialog by remember { mutableStateOf(false) }

//    Use to delete previous avatar image once for all
    var isUpdated by rememberSaveable { mutableStateOf(false) }

//    Used to delete avatar in any case by default
    LaunchedEffect(key1 = Unit) {
        // The saveable flag survives configuration changes, so the working copy is cleared only on
        // the first entry and not again after rotation.
        if (!isUpdated) {
            isUpdated = true
            if (File(customerImgAdrs).exists()) {
                File(customerImgAdrs).delete()
                selectedPhoto = ""
            }
        }
    }

//    Used to delete the unsaved avatar when leaving the screen
    DisposableEffect(Unit) {
        onDispose {
            // Clears the file for id -1 on leaving, so an avatar picked for a customer that was
            // never saved does not outlive the screen.
            if (File(Extra.getCustomerImgAdrs(context, false, -1)).exists()) {
                File(
                    Extra.getCustomerImgAdrs(
                        context,
                        false,
                        -1
                    )
                ).delete()
            }
        }
    }

//    Get image based on all conditions
    LaunchedEffect(key1 = customerImgAdrs) {
//        Used to set customer id for all functions
        if (addCustomerVM.customerItem.value.id != null) {
            // The id check above runs once per key change; a later change to customerItem does not
            // rerun this block because the effect is keyed on the path, not the item.
            customerId = addCustomerVM.customerItem.value.id!!

//        Used to handle set image value based saved on folder directory
            if (File(Extra.getCustomerImgAdrs(context, false, customerId)).exists()
            ) {
//                Copy saved avatar to local file
                File(
                    Extra.getCustomerImgAdrs(
                        context,
                        false,
                        customerId
                    )
                ).copyTo(File(customerImgAdrs), overwrite = true)

//                Set path to display edit avatar
                selectedPhoto =
                    Extra.getCustomerImgAdrs(context, false, customerId)
            }
        }

        // Runs whether or not an id was found, so the avatar view is refreshed for both new and
        // edited customers.
        addCustomerVM.refreshAvatar()
    }

    WaveAnimatedContentScale(
        addCustomerVM.showAvatar.value
    ) { isShow ->
        if (isShow) {
            Box(
                Modifier
                    .size(100.dp)
                    .background(
                        MaterialTheme.colorScheme.secondary,
                        CircleShape
                    )
                    .clickable {
                        // Tapping with an existing working copy asks to delete first; the picker
                        // is opened only after the dialog confirms.
                        if (File(customerImgAdrs).exists()) {
                            isShowRemoveDialog = true
                        } else {
                            isOpenPopUpPhotoPicker = true
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                CustomerIcon(
                    imgPath = selectedPhoto,
                    tint = MaterialTheme.colorScheme.onSecondary,
                    iconSize = 100.dp
                )

                // This assignment runs on every recomposition of the Box body and overwrites any
                // value set elsewhere, so the icon shows the working copy path from the previous
                // composition onward, even when that file does not exist.
                selectedPhoto = Extra.getCustomerImgAdrs(context, true, -1)
            }
        }
    }

    if (isShowRemoveDialog) {
        RemoveDialog(title = stringResource(id = R.string.delete_image),
            text = stringResource(id = R.string.delete_account_image),
            onCloseClick = {
                isShowRemoveDialog = false
            },
            onConfirmClick = {
                isShowRemoveDialog = false
                if (File(
                        Extra.getCustomerImgAdrs(
                            context,
                            false,
                            customerId
                        )
                    ).exists()
                ) {
                    // Confirming deletes the stored file for customerId; with customerId still -1
                    // this targets the same path as the unsaved avatar.
                    File(
                        Extra.getCustomerImgAdrs(
                            context,
                            false,
                            customerId
                        )
                    ).delete()
                }
                isOpenPopUpPhotoPicker = true
            }
        )
    }

    // The picker is composed only while this flag is true and onSubmit always resets it, including
    // when the result is null.
    if (isOpenPopUpPhotoPicker) {
//        Used to delete last account avatar
        if (File(customerImgAdrs).exists()) {
            // This check runs on every recomposition while the picker is open, so the working copy
            // is removed before a new image is chosen.
            File(customerImgAdrs).delete()
        }
//        Used to open image picker
        ImagePickerSelector(
            editImagePath = Extra.getCustomerImgAdrs(
                context,
                false,
                customerId
            ),
            folderPath = customerFolder,
            isShow = isOpenPopUpPhotoPicker,
            onDismiss = {
                if (it != null) {
//                    If everything was ok, it will copy the saved avatar to local file
                    if (File(
                            Extra.getCustomerImgAdrs(
                                context,
                                false,
                                customerId
                            )
                        ).exists()
                    ) {
                        // copyTo is called without overwrite, so it throws if the working copy
                        // already exists; the deletion above is what keeps this from failing.
                        File(
                            Extra.getCustomerImgAdrs(
                                context,
                                false,
                                customerId
                            )
                        ).copyTo(File(customerImgAdrs))

//                        Set path to display edit avatar
                        selectedPhoto = Extra.getCustomerImgAdrs(
                            context,
                            false,
                            customerId
                        )
                    } else {
//                        If everything is not ok, it will reset values to default state
                        selectedPhoto = ""
                    }
                }

                isOpenPopUpPhotoPicker = false
            }
        )
    }
}
