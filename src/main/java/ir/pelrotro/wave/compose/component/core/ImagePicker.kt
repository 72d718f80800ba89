/*
 * Shows a round button that either opens an image picker or, once an image is set, shows that
 * image with delete and share actions. CircleImagePicker holds the current path and two visibility
 * flags. A tap chooses which dialog to show, and each dialog's callbacks write back into that path
 * and report changes through onImageChanged. SlctorDialog previews the image and asks for
 * confirmation through RemoveDialog before calling its onDelete, which CircleImagePicker supplies
 * to delete the file and clear the path.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import java.io.File

@Composable
fun CircleImagePicker(
    showImagePath: String? = null,
    folderParh: String,
    tmpName: String? = null,
    onImageChanged: ((String?) -> Unit) = {},
) {
    val context = LocalContext.current
    // This is null when the context is not an Activity, and then tapping a set image does nothing,
    // because the dialog branch needs a non-null activity.
    val activity = context as? Activity
    val showDialog = remember { mutableStateOf(false) }
    // Only the path is saveable, so it survives recreation, while the two dialog flags, kept with
    // plain remember, reset to closed.
    val imagePath = rememberSaveable { mutableStateOf(showImagePath) }
    val showPicker = remember { mutableStateOf(false) }
    // Image Button
    FilledIconButton(
        onClick = {
            when {
                // The branches are checked in order, so an empty picker always opens the selector
                // and a set path never reaches it.
                imagePath.value == null -> showPicker.value = true
                activity != null -> showDialog.value = true
            }
        },
        content = {
            when {
                imagePath.value == null -> {
                    Icon(
                        Icons.Outlined.AddPhotoAlternate,
                        contentDescription = "افزودن تصویر",
                    )
                }

                else -> {
                    // Coil loads the path asynchronously with a crossfade, and clipping to
                    // CircleShape keeps the cropped image inside the round button.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(imagePath.value)
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = request,
                        contentDescription = "نمایش تصویر",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.clip(CircleShape),
                    )
                }
            }
        },
    )

    // Show Image Click Dialog
    when {
        showDialog.value -> {
            imagePath.value?.let { path ->
                SlctorDialog(
                    imagePath = path,
                    onDelete = {
                        File(if (path.startsWith("file:")) Uri.parse(path).path ?: path else path).delete()
                        onImageChanged(null)
                        imagePath.value = null
                        showDialog.value = false
                    },
                    onDismiss = { showDialog.value = false },
                )
            }
        }
    }

    // Show Image Picker Dialog
    when {
        // editImagePath is null without tmpName; otherwise folder and name are joined with the
        // platform separator, e.g. "imgs" and "a.jpg" give "imgs/a.jpg". isShow is always true
        // here because this branch runs only while showPicker is set.
        showPicker.value -> ImagePickerSelector(
            editImagePath = tmpName?.let { folderParh + File.separator + tmpName },
            folderPath = folderParh,
            isShow = showPicker.value,
            onDismiss = { selectedPath ->
                selectedPath?.let {
                    // Only a non-null selection is reported, but the stored path is overwritten
                    // either way, so dismissing without a choice leaves it null and the button
                    // stays in add mode.
                    onImageChanged(it)
                }
                imagePath.value = selectedPath
                showPicker.value = false
            },
        )
    }
}

@Composable
private fun SlctorDialog(
    imagePath: String,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val showRemove = remember { mutableStateOf(false) }

    // Any click on the column, including the preview, dismisses the dialog, while the buttons
    // handle their own clicks first.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clickable { onDismiss() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AsyncImage(
                model = imagePath,
                contentDescription = "نمایش تصویر",
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val colorTrash = MaterialTheme.colorScheme.error
                FloatingActionButton(
                    onClick = { showRemove.value = true },
                    modifier = Modifier.padding(7.dp),
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = colorTrash,
                    content = {
                        Icon(
                            Icons.Outlined.Delete,
                            contentDescription = "حذف تصویر",
                        )
                    },
                )
                FloatingActionButton(
                    onClick = {
                        ExtraMthd.shareImage(imagePath, context)
                    },
                    modifier = Modifier.padding(7.dp),
                    content = {
                        Icon(
                            Icons.Outlined.Share,
                            contentDescription = "اشتراک تصویر",
                        )
                    },
                )
            }
        }
    }

    // The confirmation sits outside the Dialog. Confirming runs onDelete, whose caller closes this
    // whole dialog and drops showRemove with it, while closing only hides the confirmation.
    if (showRemove.value) {
        RemoveDialog(
            title = stringResource(R.string.delete_image),
            text = stringResource(R.string.delete_image_confirmation),
            onCloseClick = { showRemove.value = false },
            onConfirmClick = { onDelete() },
        )
    }
}
