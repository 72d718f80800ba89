/*
 * Shows an Android image source chooser (gallery, plus camera when the permission is granted),
 * runs the chosen or captured image through a UCrop crop screen, and reports the saved file's URI
 * string, or null on cancel or failure, through onDismiss. Three result launchers form a chain:
 * the permission launcher starts the chooser, the chooser launcher starts the crop, and the crop
 * launcher calls onDismiss. The top-level imageUri is shared state: the first effect sets it, the
 * camera intent uses it as its output target, and the chooser callback reads it back when no data
 * Uri returns.
 */
package ir.pelrotro.wave.compose.component.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import ir.pelrotro.wave.R
import java.io.File

/**
 * This is file-level, so every ImagePickerSelector instance shares it and the last createImageFile
 * call wins.
 */
private var imageUri: Uri? = null

@Composable
fun ImagePickerSelector(
    editImagePath: String?,
    folderPath: String,
    isShow: Boolean,
    isShowFullSize:Boolean= true,
    onDismiss: (String?) -> Unit
) {
    val context = LocalContext.current
    val activity = LocalContext.current as? Activity
    // ساخت آدرس فایل موقت برای عکس دوربین
    LaunchedEffect(Unit) {
        // This runs once when the composable enters composition, pointing imageUri at
        // folderPath/temp.jpg, and is declared before the isShow effect that launches the chooser.
        imageUri = createImageFile(context, folderPath)
    }
    // لانچر برای دریافت تصویر ذخیره شده از UCrop
    val cropResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = UCrop.getOutput(result.data!!)
            if (uri != null) {
                Log.i("ImagePicker", "Cropped Image URI: $uri")
                onDismiss(uri.toString()) // برگرداندن URI تصویر کراپ شده
            }
        } else {
            Log.e("ImagePicker", "Cropping failed or was canceled")
            onDismiss(null) // یا مقدار مشخصی برای خطا
        }
    }
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A gallery pick returns the picked item as data, while a camera capture with
            // EXTRA_OUTPUT carries no data Uri, so null here is taken to mean the photo was
            // written to imageUri.
            val selectedUri = (result.data?.data)
            if (selectedUri != null) {
                // کاربر عکسی از گالری انتخاب کرده است
                cropImage(
                    activity = activity,
                    filePath = selectedUri,
                    editImagePath = editImagePath,
                    folderPath = folderPath, cropResultLauncher = cropResultLauncher,
                    showFullSize = isShowFullSize,
                    )
            } else {
                // عکس از دوربین گرفته شده است
                imageUri?.let { captureUri ->
                    cropImage(
                        activity = activity,
                        filePath = captureUri,
                        editImagePath = editImagePath,
                        folderPath = folderPath,
                        showFullSize = isShowFullSize,
                        cropResultLauncher = cropResultLauncher
                    )
                } ?: run { onDismiss(null) } // در صورت عدم موفقیت در گرفتن عکس
            }
        } else {
            onDismiss(null)
            Log.e("ImagePicker", "Image selection failed: $result")
        }
    }
    // لانچر برای درخواست مجوزها
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startImagePicker(context = context, filePickerLauncher = filePickerLauncher, true)
        } else {
            // If the permission is denied, the chooser still opens, only without the camera
            // option.
            startImagePicker(context = context, filePickerLauncher = filePickerLauncher, false)
        }
    }
    // راه‌اندازی دوربین یا گالری در صورت نمایش
    LaunchedEffect(isShow) {
        // This reruns each time isShow changes, and false does nothing, so the caller must set
        // isShow back to false and then true to open the picker again.
        if (isShow) {
            // checking camera permission
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                // منی تعدا از قبل پرمیشن داده همون انتقال میکنه
                startImagePicker(
                    context = context,
                    filePickerLauncher = filePickerLauncher,
                    true
                )
            }
        }
    }
}

private fun startImagePicker(
    context: Context,
    filePickerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>, isGranted: Boolean
) {
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
    val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
        putExtra(Intent.EXTRA_INTENT, galleryIntent)
        putExtra(Intent.EXTRA_TITLE, context.resources.getString(R.string.select_image_source))
        // The camera is offered only when permission is granted and some app can handle image
        // capture, while the gallery intent is always the main choice.
        if (isGranted && cameraIntent.resolveActivity(context.packageManager) != null) {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
        }
    }
    filePickerLauncher.launch(chooserIntent)
}

private fun cropImage(
    activity: Activity?, filePath: Uri, editImagePath: String?,
    folderPath: String,
    showFullSize: Boolean = true,
    cropResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {

    // With no Activity (the context is not one), nothing is launched and onDismiss is never
    // called.
    if (activity == null) return

    // Order matters for the default index below: with showFullSize the list is 1:1, 3:4, original,
    // 3:2, 16:9, so index 2 picks original (0 by 0); without it, index 0 picks 1:1.
    var aspectRatios = mutableListOf(
        AspectRatio("1:1", 1f, 1f),
        AspectRatio("3:4", 3f, 4f),
    )
    if (showFullSize) {
        aspectRatios.add(
            AspectRatio(activity.getString(R.string.original), 0f, 0f),
        )
    }
    aspectRatios.addAll(
        listOf(
            AspectRatio("3:2", 3f, 2f), AspectRatio("16:9", 16f, 9f),
        )
    );

    val options = UCrop.Options().apply {
        setCompressionFormat(Bitmap.CompressFormat.JPEG)
        setCompressionQuality(85)  // Set quality for cropped image
        setFreeStyleCropEnabled(false) // Disable freeform crop
        setAspectRatioOptions(if (showFullSize) 2 else 0, *aspectRatios.toTypedArray())
    }

    // Output goes to editImagePath when given, otherwise to a new folderPath/<millis>.jpg, and the
    // result is scaled to fit 512 by 512, so a 2000x1500 crop becomes 512x384.
    val cropIntent = UCrop.of(
        filePath,
        (Uri.fromFile(
            File(
                editImagePath ?: "${folderPath}${File.separator}${System.currentTimeMillis()}.jpg"
            )
        ))
    ).withOptions(options).withMaxResultSize(512, 512).getIntent(activity)

    // اجرای لانچر برای کراپ تصویر
    cropResultLauncher.launch(cropIntent)
}

fun createImageFile(context: Context,folderPath: String): Uri {
    // The name is always the same, so each capture replaces the last temporary photo, and
    // getUriForFile throws unless a FileProvider with this authority covers folderPath.
    val photoFile = File(folderPath, "temp.jpg")
    return FileProvider.getUriForFile(
        context, "ir.pelrotro.mowj.provider", photoFile
    )
}
