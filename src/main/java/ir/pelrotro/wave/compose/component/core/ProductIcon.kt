/*
 * Shows a product's picture in Compose. It uses the stored JPEG in the product image directory
 * when that file exists, and otherwise a drawable chosen by product type: gear for services and
 * the package drawable for anything else. Each composable has two overloads. The Int overload maps
 * the type code to a BaseContract.ProductType entry and then delegates to the enum overload, which
 * does the drawing. ProductIcon draws a small circular crop, while ProductIconSquare fills its
 * space, can be pinched, panned and rotated, and reports whether the photo file was found.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract

import java.io.File

@Composable
fun ProductIcon(
    productId: Long?,
    modifier: Modifier = Modifier,
    productType: Int?,
    iconSize: Dp = 36.dp,
    tint: Color = MaterialTheme.colorScheme.primary
) {
    ProductIcon(
        productId = productId,
        productType = BaseContract.ProductType.entries.firstOrNull {
            it.value == productType
        },
        modifier = Modifier.sentryTag("ProductIcon").then(modifier),
        iconSize = iconSize,
        tint = tint
    )
}

@Composable
fun ProductIcon(
    productId: Long?,
    modifier: Modifier = Modifier,
    productType: BaseContract.ProductType?,
    iconSize: Dp = 36.dp,
    tint: Color = MaterialTheme.colorScheme.primary
) {
    val context = LocalContext.current
    // With a null productId this still builds a path ending in "prd_null.jpg", but the null check
    // below keeps that path from being used.
    val profilePath = Extra.getProductImgAdrs(context) + "prd_" + productId + ".jpg"

    // Fall back to a type-specific drawable when no product photo is stored
    val imageModel = if (productId != null && File(profilePath).exists()) {
        profilePath
    } else {
        if (productType == BaseContract.ProductType.TYPE_SRVC)
            R.drawable.gear
        else
            R.drawable.package_plan
    }
    val painter = rememberAsyncImagePainter(model = imageModel)
    // The caller's modifier runs first, followed by the circular clip and then the fixed size.
    val state = modifier
        .clip(CircleShape)
        .size(iconSize)
    Image(
        painter = painter,
        contentDescription = "product",
        contentScale = ContentScale.Crop,
        modifier = Modifier.sentryTag("ProductIcon").then(state),
    )
}

@Composable
fun ProductIconSquare(
    productId: Long,
    productType: Int?,
    enableZoom: Boolean = false,
    result:((it:Boolean?)->Unit)? = null
){
    ProductIconSquare(
        productId = productId,
        productType = BaseContract.ProductType.entries.firstOrNull { productType != null&&it.value == productType },
        enableZoom = enableZoom,
        result = result
    )
}

@Composable
fun ProductIconSquare(
    productId: Long,
    productType: BaseContract.ProductType?,
    enableZoom: Boolean = false,
    result:((it:Boolean?)->Unit)? = null
) {
    // These remembered values keep the gesture transform across recompositions, starting from
    // identity; offset holds the x translation and offset2 the y translation.
    val scale = remember { mutableStateOf(1f) }
    val rotationState = remember { mutableStateOf(0f) }
    val offset = remember { mutableStateOf(0f) }
    val offset2 = remember { mutableStateOf(0f) }

    val context = LocalContext.current


    val profilePath = Extra.getProductImgAdrs(context) + "/prd_" + productId + ".jpg"
    // Existence is checked on every composition, so a photo saved later is picked up the next time
    // this recomposes.
    val painter = if (File(profilePath).exists()) {
        rememberAsyncImagePainter(profilePath)
    } else {
        rememberAsyncImagePainter(
            if (productType == BaseContract.ProductType.TYPE_SRVC)
                R.drawable.gear
            else
                R.drawable.package_plan
        )
    }
    val state = rememberTransformableState { zoomChange, offsetChange, rotationChange ->
        scale.value *= zoomChange
        rotationState.value += rotationChange
        // Panning is only applied while the image is zoomed
        if (scale.value != 1f) {
            offset.value += offsetChange.x
            offset2.value += offsetChange.y
        }
    }
    var modifier = Modifier.graphicsLayer(
        scaleX = scale.value,
        scaleY = scale.value,
        translationX = offset.value,
        translationY = offset2.value,
        rotationZ = rotationState.value
    )
        .transformable(
            state = state,
            enabled = enableZoom,
        )
        .fillMaxSize()
    Image(
        painter = painter,
        contentDescription = "product",
        modifier =  Modifier.sentryTag("ProductIconSquare").then(modifier),
        contentScale = ContentScale.Crop
    )
    // This runs on every composition, so the callback can fire many times; it only ever receives
    // true or false, never null.
    result?.invoke(File(profilePath).exists())
}
