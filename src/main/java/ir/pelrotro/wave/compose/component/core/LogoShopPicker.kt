/*
 * Shows a bottom card dialog for previewing, replacing or deleting the single image file at
 * tempImage. Local state flags drive three layers: the card itself, a RemoveDialog confirmation
 * and an ImagePickerSelector, and each layer is composed only while its flag is true. When the
 * picker returns a non-null result, a coroutine blanks and then restores the preview path so the
 * same file is painted again. Deleting removes the file from disk and hides the preview. While
 * Extra.isExpire returns true, a red notice is shown and the change button is left out.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LogoShopPicker(
    title: String,
    tempImage: String,
    imgDir: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current

    val imagePicker = remember { mutableStateOf(false) }
    // Starts false, so the preview animates in on first composition once the effect below flips
    // it.
    var selectedImage by remember { mutableStateOf(false) }
    // selectedImageFile is only the painter's model; the existence checks below read tempImage
    // directly, because the path itself never changes.
    var selectedImageFile by remember { mutableStateOf(tempImage) }
    var removeDialog by remember { mutableStateOf(false) }

    val cScope = rememberCoroutineScope()

    // The effect is keyed on selectedImage, so any change to false (the first composition, a
    // delete or a reload) restarts it and sets the flag back to true, making the preview animate
    // in again.
    LaunchedEffect(selectedImage) {
        if (!selectedImage) {
            selectedImage = true
        }
    }
    BottomCardDialog({}, onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            if (Extra.isExpire(context)) {
                Text(
                    text = stringResource(id = R.string.feature_enabled_for_subscribed_users),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Red,
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = "$title ${
                    stringResource(
                        id = R.string.select_yourself
                    )
                } ",
            )

            Spacer(modifier = Modifier.height(12.dp))
            AnimatedVisibility(
                visible = selectedImage,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                // The existence check runs during composition, so it only changes after some state
                // change triggers a recomposition, such as a delete or a reload.
                if (File(tempImage).exists()) {
                    // The painter is keyed by the path string, and the picker writes back to that
                    // same path, so a new image would not change the model without the reload in
                    // the picker callback.
                    Image(
                        painter = rememberAsyncImagePainter(selectedImageFile),
                        contentDescription = title,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(120.dp)
                            .align(Alignment.CenterHorizontally)
                            .background(Color(0xFFF6F6F6))
                            .border(1.dp, Color.Gray, CircleShape)
                    )
                } else {

                    // Fallback when no file exists at tempImage.
                    Image(
                        painter = painterResource(id = R.drawable.logo_large_gray),
                        contentDescription = title,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(120.dp)
                            .align(Alignment.CenterHorizontally)
                            .background(Color(0xFFF6F6F6))
                            .border(1.dp, Color.Gray, CircleShape)
                    )
                }

            }
            Spacer(modifier = Modifier.height(20.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (!Extra.isExpire(context)) {
                    Button(onClick = {
                        imagePicker.value = true
                    }) {
                        Text(
                            text = " ${stringResource(id = R.string.change_image)} $title"
                        )

                    }
                    // The weighted spacer pushes the delete button to the row's end and is only
                    // added alongside the change button.
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Delete is offered only while a file exists at tempImage.
                AnimatedVisibility(visible = File(tempImage).exists()) {
                    Button(
                        onClick = {
                            removeDialog = true
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE6E6E6)
                        )
                    ) {
                        Text(
                            text = "${stringResource(id = R.string.delete)} $title",
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }

    if (removeDialog) {
        RemoveDialog(
            "${stringResource(id = R.string.delete)} $title",
            stringResource(
                id = R.string.confirm_delete_item
            ),
            { removeDialog = false },
            {
                // The file is deleted only if it exists, and the dialog closes either way; setting
                // selectedImage to false hides the preview until the effect shows it again.
                val file = File(tempImage)
                if (file.exists()) {
                    file.delete()
                    selectedImage = false
                }
                removeDialog = false
            }
        )
    }

    if (imagePicker.value) {
        // The third argument is always true here, because this call is only reached while the flag
        // is set.
        ImagePickerSelector(
            tempImage,
            imgDir,
            imagePicker.value,
            false,
        ) {
            if (it != null) {
                // This runs in the composition's scope, so leaving the screen cancels it. The path
                // is set to empty, then after 500 ms it is set back to tempImage, which gives the
                // painter a new model to load.
                cScope.launch {
                    // Clear and restore the path so the image is loaded again
                    selectedImageFile = ""
                    selectedImage = false
                    delay(500)
                    selectedImageFile = tempImage
                    selectedImage = true
                }
            }
            // The picker closes whether or not a result came back, including null.
            imagePicker.value = false

        }
    }
}
