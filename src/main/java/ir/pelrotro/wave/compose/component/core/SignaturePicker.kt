/*
 * Lets the user draw a signature in a square box inside a bottom dialog and stores it as a PNG
 * file, either per invoice or as the shared signature image. Drag gestures grow a Compose Path
 * held in state. The Done button hands that path to saveSignatureAsImage, which decodes the
 * existing file, draws the path over it in black, rewrites the file and reports true through
 * onSignatureChange. The Delete button opens a confirmation that calls clearSignature, which
 * replaces the file with a 1x1 transparent PNG and reports false. toAndroidPath lets the Compose
 * path be drawn on an Android canvas.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas as AndroidCanvas
import android.graphics.Color as AndroidColor
import android.graphics.Paint as AndroidPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.showAd
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The modifier parameter is applied to the drawing Canvas, not to the dialog. Only the dialog's
 * close control calls onDismiss; saving and clearing leave the dialog open and report through
 * onSignatureChange instead. pathColor and strokeWidth affect only the on-screen preview.
 */
@Composable
fun SignaturePicker(
    modifier: Modifier = Modifier,
    pathColor: Color = Color.Black,
    strokeWidth: Float = 5f,
    invoiceId: Long = 0L,
    onDismiss: () -> Unit,
    onSignatureChange: (Boolean) -> Unit = {}
) {
    // Needed for the file address lookups, the expiry check, the ad call and the save and clear
    // helpers.
    val context = LocalContext.current
    // Read here so the LaunchedEffect below can key on it and resize the box when the
    // configuration changes.
    val configuration = LocalConfiguration.current
    // Holds every stroke drawn since the picker entered composition; it is replaced on each
    // change, never mutated in place while shown.
    var path by remember { mutableStateOf(Path()) }
    var isDrawing by remember { mutableStateOf(false) }
    // Pixel sizes start at 0 and are set by onSizeChanged; they bound the touch checks and size
    // the saved bitmap.
    var canvasWidthPx by remember { mutableStateOf(0f) }
    // Dp sizes start at 0.dp, so the canvas has no size on the first frame until the
    // LaunchedEffect fills them in.
    var screenWidth by remember { mutableStateOf(0.dp) }
    var canvasHeightPx by remember { mutableStateOf(0f) }
    var screenHeight by remember { mutableStateOf(0.dp) }
    // True while the remove confirmation is shown; the Delete button sets it and both confirmation
    // callbacks clear it.
    var showRemoveDialog by remember { mutableStateOf(false) }
    // Address of the signature image file
    val adrs = if (invoiceId.toInt() != 0) {
        // When invoiceId.toInt() is nonzero, a per-invoice file is used. saveSignatureAsImage and
        // clearSignature repeat this same rule, so all three must change together or they will
        // read and write different files.
        Extra.getInvoiceCustomerSignaturImgAdrs(context, invoiceId)
    } else {
        Extra.getSignaturStampImgAdrs(context, true)
    }
    // Load the existing signature image once
    val imgsig = remember { mutableStateOf(loadSignatureImage(adrs)) }

    // Keyed on configuration, so it reruns with the new screen size after a change such as
    // rotation.
    LaunchedEffect(configuration) {
        // The box is sized to 80% of the smaller screen side and made square. For example, on a
        // 400x800 dp screen that gives 320x640, and both sides become 320 dp.
        screenHeight = (configuration.screenHeightDp * 0.8f).dp
        screenWidth = (configuration.screenWidthDp * 0.8f).dp
        // When the sides are equal, the else branch runs and only assigns the same value again.
        if (screenHeight > screenWidth) screenHeight = screenWidth else screenWidth = screenHeight
    }
    BottomCardDialog(
        fabButtons = {
            FloatingActionButton(
                onClick = {
                    // Save the signature drawing as an image.
                    if (!Extra.isExpire(context)) {
                        // The saved file is drawn with a fixed black 5px stroke, not the pathColor
                        // and strokeWidth given to this composable.
                        saveSignatureAsImage(
                            path,
                            canvasWidthPx.toInt(),
                            canvasHeightPx.toInt(),
                            context,
                            invoiceId,
                            onSignatureChange // pass down callback
                        )
                    } else {
                        // When Extra.isExpire is true, this runs instead of saving, with empty
                        // callbacks. Nothing is written and onSignatureChange is not called.
                        showAd(
                            context,
                            false,
                            { },
                            {}
                        )
                    }
                },
                content = { Icon(imageVector = Icons.Default.Done, contentDescription = null) }
            )
            FloatingActionButton(
                onClick = {
                    showRemoveDialog = true
                },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error,
                content = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) }
            )
        },
        onClose = onDismiss,
        content = {
            Column(
                verticalArrangement = Arrangement.Top, // Move content to the top
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Sized from the dp values set by the LaunchedEffect and centered in the column;
                // the loaded image is painted first and the live strokes over it.
                Canvas(modifier = modifier
                    .width(screenWidth)
                    .height(screenHeight)
                    .background(Color(0xFFE0BBE4))
                    .align(Alignment.CenterHorizontally)
                    .onSizeChanged {
                        // These pixel sizes become the saved bitmap's dimensions. Saving before
                        // the first layout would pass 0 to Bitmap.createBitmap, which throws for a
                        // zero width or height.
                        canvasWidthPx = it.width.toFloat()
                        canvasHeightPx = it.height.toFloat()
                    }
                    .pointerInput(Unit) {
                        // The bounds checks below read canvasWidthPx and canvasHeightPx from state
                        // on each event, so they use the size from onSizeChanged even though
                        // pointerInput(Unit) is never restarted.
                        detectDragGestures(
                            onDragStart = { offset ->
                                if (offset.x in 0f..canvasWidthPx && offset.y in 0f..canvasHeightPx) {
                                    // A new Path is built on every event because Compose only
                                    // redraws when the state holds a different object, and
                                    // mutating the remembered Path in place would not change the
                                    // state. Copying the old path first keeps every earlier
                                    // stroke.
                                    path = Path().apply {
                                        addPath(path)
                                        // moveTo starts a separate contour at the touch point, so
                                        // a new stroke is not joined to the end of the previous
                                        // one.
                                        moveTo(offset.x, offset.y)
                                    }
                                    // isDrawing is only written here and in onDragEnd, and nothing
                                    // in this function reads it.
                                    isDrawing = true
                                }
                            },
                            onDrag = { change, dragAmount ->
                                if (change.position.x in 0f..canvasWidthPx && change.position.y in 0f..canvasHeightPx) {
                                    // Points outside the canvas are dropped, and the next point
                                    // inside is joined to the last kept point by a straight line,
                                    // with no new moveTo.
                                    path = Path().apply {
                                        addPath(path)
                                        // Each accepted drag event adds one straight segment, so a
                                        // curve is only as smooth as the event rate allows.
                                        lineTo(change.position.x, change.position.y)
                                    }
                                }
                            },
                            onDragEnd = {
                                isDrawing = false
                            }
                        )
                    }
                ) {
                    // First, draw the existing image if available.
                    imgsig.value?.let { bmp ->
                        drawImage(bmp.asImageBitmap())
                    }
                    // Then, draw the current signature path overlay.
                    drawPath(
                        path = path,
                        color = pathColor,
                        style = Stroke(
                            width = strokeWidth,
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round,
                        )
                    )
                }
                // The texts under the box come from string resources, so they follow the app's
                // locale.
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = "${stringResource(id = R.string.sign_in_purple_box)} ")
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = stringResource(id = R.string.user_responsibility))
            }
        }
    )

    // Confirmation dialog for removing the signature
    if (showRemoveDialog) {
        // stringResource is composable, so it is read here during composition; it could not be
        // called inside the click lambdas.
        val removeTitle = stringResource(R.string.remove_signature)
        val removeMessage = stringResource(R.string.signature_remove_confirmation)
        // Remembered with no keys; it still works on later recompositions because it writes
        // through the same remembered state holder.
        val onDismissRemove = remember { { showRemoveDialog = false } }
        // After the file is cleared, the path state and the loaded image are replaced so the canvas
        // redraws empty.
        val onConfirmRemove = remember(context, invoiceId, onSignatureChange) {
            {
                showRemoveDialog = false
                // clearSignature always passes false, so the inner check always lets
                // onSignatureChange(false) through.
                clearSignature(path, context, invoiceId) { cleared -> if (!cleared) onSignatureChange(false) }
                // A new Path is needed even though clearSignature resets the old one. That reset
                // mutates the object without changing the state, so on its own it would not
                // trigger a redraw.
                path = Path()
                // Dropping the loaded bitmap removes the old background from the canvas, matching
                // the file, which now holds only a 1x1 transparent image.
                imgsig.value = null
            }
        }
        // Shown only while showRemoveDialog is true; closing it runs onDismissRemove and leaves
        // the file as it was.
        RemoveDialog(
            title = removeTitle,
            text = removeMessage,
            onCloseClick = onDismissRemove,
            onConfirmClick = onConfirmRemove
        )
    }
}

/**
 * Saves the signature drawing (its Path) as an image file.
 * It first loads any existing image (if available), then draws the path overlay on top,
 * and saves the result as a PNG file at the given address.
 */
fun saveSignatureAsImage(
    path: Path,
    width: Int,
    height: Int,
    context: Context,
    invoiceId: Long,
    onSignatureChange: (Boolean) -> Unit = {}
) {
    // Same address rule as in SignaturePicker, so the save lands on the file the picker loaded.
    val adrs = if (invoiceId.toInt() != 0) {
        Extra.getInvoiceCustomerSignaturImgAdrs(context, invoiceId)
    } else {
        Extra.getSignaturStampImgAdrs(context, true)
    }
    val file = File(adrs)
    // The previous image is decoded so the new strokes are added on top of it instead of replacing
    // it. If decoding fails, the result is null and only the new path is saved.
    val existingBitmap = if (file.exists()) BitmapFactory.decodeFile(adrs) else null

    // Create a bitmap to draw the signature (and existing image, if any)
    val overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Everything drawn through this canvas lands in overlayBitmap, which is the bitmap that gets
    // compressed. For example, with an 800x800 px canvas and an earlier 800x800 file, the old
    // strokes fill the bitmap and the new path is added over them. If the file is the 1x1 image
    // from clearSignature, only one transparent pixel is copied, so the result is the new path
    // alone.
    val canvas = AndroidCanvas(overlayBitmap)
    // if there is already a bitmap, draw it as the background
    existingBitmap?.let {
        // The old bitmap is drawn at the origin without scaling. If it is larger than the canvas,
        // it is cropped, and if it is smaller, the rest stays transparent.
        canvas.drawBitmap(it, 0f, 0f, null)
    }
    // STROKE style draws the path's lines; the default FILL style would paint the areas enclosed
    // by loops in the signature instead. Round caps and joins match the on-screen preview.
    val paint = AndroidPaint().apply {
        color = AndroidColor.BLACK
        strokeWidth = 5f
        strokeCap = AndroidPaint.Cap.ROUND
        strokeJoin = AndroidPaint.Join.ROUND
        style = AndroidPaint.Style.STROKE
    }
    // Draw the Compose Path onto the canvas
    canvas.drawPath(path.toAndroidPath(), paint)

    // Ensure the directory exists
    file.parentFile?.let { dir -> if (!dir.exists()) dir.mkdirs() }
    // This overwrites any earlier file completely. The PNG quality value of 100 has no effect
    // because PNG is lossless.
    FileOutputStream(file).use { fos ->
        overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    }
    // Runs only after the file has been written; an exception from the write stops before this
    // call.
    onSignatureChange(true)
}

/** Helper to load the signature image from a given file path. */
fun loadSignatureImage(filePath: String): Bitmap? {
    // Any exception during decoding becomes null, so a missing or corrupt file just means there is
    // no background image.
    return try {
        // Called from remember in SignaturePicker, so the file is read once when the picker enters
        // composition, not on every recomposition.
        val file = File(filePath)
        // decodeFile returns null for a file it cannot decode, which also leaves the canvas with
        // no background.
        if (file.exists()) BitmapFactory.decodeFile(filePath) else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Clears the signature: deletes the saved file, resets the drawing path, and overwrites the file with an empty bitmap.
 */
fun clearSignature(path: Path, context: Context, invoiceId: Long, onSignatureChange: (Boolean) -> Unit) {
    // Same address rule as in SignaturePicker, so the file the picker loads is the one cleared
    // here.
    val adrs = if (invoiceId.toInt() != 0) {
        Extra.getInvoiceCustomerSignaturImgAdrs(context, invoiceId)
    } else {
        Extra.getSignaturStampImgAdrs(context, true)
    }
    val file = File(adrs)
    // The file is deleted and then rewritten at once below, so after a clear the file still
    // exists, holding a 1x1 transparent PNG.
    if (file.exists()) {
        file.delete()
    }
    
    // Create a 1x1 transparent bitmap to effectively clear the image
    // We avoid 0x0 bitmap creation as it can cause crashes
    val overlayBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val canvas = AndroidCanvas(overlayBitmap)
    val paint = AndroidPaint().apply {
        color = AndroidColor.TRANSPARENT
        strokeWidth = 0f
        style = AndroidPaint.Style.FILL
    }
    // Drawing an empty path with a transparent paint leaves every pixel unchanged. The new bitmap
    // is already fully transparent.
    canvas.drawPath(Path().toAndroidPath(), paint)
    
    // Ensure the directory exists
    file.parentFile?.let { dir -> if (!dir.exists()) dir.mkdirs() }
    // FileOutputStream replaces the file's content. After this, loadSignatureImage returns the 1x1
    // bitmap, which SignaturePicker draws as a single transparent pixel at the origin.
    FileOutputStream(file).use { fos ->
        overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
    }
    // This only empties the Path object that was passed in, and nothing else refers to it.
    path.reset()
    // Always reports false, and only after the file has been written.
    onSignatureChange(false)
}

/**
 * Helper extension to convert a Compose Path into an android.graphics.Path.
 * Works only for Compose paths backed by an android.graphics.Path.
 */
fun Path.toAndroidPath(): android.graphics.Path {
    // Starts empty and receives a copy of the Compose path's contours below.
    val androidPath = android.graphics.Path()
    // Compose’s Path implementation typically wraps an android.graphics.Path.
    // Use the following approach to extract it:
    if (this is AndroidPath) {
        // set() copies the contours into a new android.graphics.Path, so drawing it does not touch
        // the Compose path.
        androidPath.set(this.internalPath) // if the Compose Path is backed by android.graphics.Path
    } else {
        // Path() on Android creates an AndroidPath, so the paths built in this file take the
        // branch above. Only another Path implementation reaches this throw, which then propagates
        // out of the save and clear helpers.
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
    return androidPath
}
