/*
 * Draws a customer's avatar in Compose. A customer id is turned into an image path with
 * Extra.getCustomerImgAdrs. If a file exists at that path, it is loaded asynchronously with Coil
 * and shown cropped in a circle. Otherwise a placeholder drawable or a vector icon is shown.
 * CustomerIconWithPersonSelector either shows a person-picker icon when no customer is selected,
 * or the avatar; the id overload resolves the path and delegates to the path overload.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import coil.compose.rememberAsyncImagePainter

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Customer

import java.io.File

@Composable
fun CustomerIconWithPersonSelector(
    slctdCustomer : Customer?,
    onPersonSelect: ((Long) -> Unit)? = null,
    navController: NavController?,
    onShowCustomerMnuClick : (() -> Unit)? = null,
    showRemoveIcon : Boolean = false,
    iconSize : Dp = 36.dp,
    tint: Color = MaterialTheme.colorScheme.primary,
) {
    // With no customer, the picker is shown only when both onPersonSelect and navController are
    // given; otherwise a static PersonAdd icon with no click handling is drawn.
    if (slctdCustomer == null){
        if (onPersonSelect!=null && navController !=null)
            PersonSelectorIconOnly(
                type = BaseContract.CustomerTypes.ALL,
                slctdCustomer = null,
                navController = navController,
                defIcon = Icons.Rounded.PersonAdd,
                onPersonSelect = { p ->
                    if (p != null) {
                        // The picker reports a nullable value; null selections are ignored and
                        // others are converted with toLong before reaching the caller.
                        onPersonSelect(p.toLong())
                    }
                }
            )
        else
            Icon(
                imageVector = Icons.Rounded.PersonAdd,
                contentDescription = "",
                modifier = Modifier.sentryTag("CustomerIconWithPersonSelector")
            )
    }else{
        // The avatar is clickable only when a menu callback is supplied. A customer with a null id
        // maps to -1 for the path lookup. Because defIcon is null, a missing image falls back to
        // the placeholder drawable unless showRemoveIcon is set.
        CustomerIcon(
            modifier = Modifier.sentryTag("CustomerIconWithPersonSelector").then(
                if (onShowCustomerMnuClick == null) Modifier else Modifier.clickable { onShowCustomerMnuClick() }
            ),
            imgPath = Extra.getCustomerImgAdrs(
                LocalContext.current,
                false,
                slctdCustomer.id ?: -1
            ),
            iconSize = iconSize,
            showRemoveIcon = showRemoveIcon,
            tint = tint,
            defIcon = null
        )
    }
}

/**
 * Only size is forwarded as the icon size; iconSize matters solely as the default for size, so
 * passing iconSize = 48.dp with size = 24.dp renders at 24.dp.
 */
@Composable
fun CustomerIcon(
    cId : Long?,
    modifier: Modifier = Modifier,
    iconSize: Dp = 36.dp,
    showRemoveIcon: Boolean = false,
    tint: Color = MaterialTheme.colorScheme.primary,
    defIcon: ImageVector? = null,
    size: Dp = iconSize
){
    // The caller's modifier is chained after this overload's own Sentry tag, and the path overload
    // prepends another tag of the same name.
    CustomerIcon(
        modifier = Modifier.sentryTag("CustomerIcon").then( modifier),
        imgPath = Extra.getCustomerImgAdrs(
            LocalContext.current,
            false,
            cId ?: -1
        ),
        iconSize = size,
        showRemoveIcon = showRemoveIcon,
        tint = tint,
        defIcon = defIcon
    )
}

@Composable
fun CustomerIcon(
    imgPath : String,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    showRemoveIcon: Boolean = false,
    tint: Color = MaterialTheme.colorScheme.primary,
    defIcon: ImageVector? = null
) {
    // The existence check runs on the path as a local filesystem path at each recomposition, so a
    // file written later is picked up on the next recomposition.
    if (File(imgPath).exists()) {
        val painter = rememberAsyncImagePainter(imgPath)
        Image(
            modifier = Modifier
                .sentryTag("CustomerIcon")
                .then(
                    modifier
                        .clip(CircleShape)
                        .size(iconSize)
                ),
            painter = painter,
            contentScale = ContentScale.Crop,
            contentDescription = "تصویر کاربر"
        )
    } else {
        // The placeholder drawable is used only when neither a default icon nor the remove icon is
        // requested, and it is clipped and sized like the photo.
        if (defIcon == null && !showRemoveIcon) {
            val painter = painterResource(id = R.drawable.ic_person_placeholder_tr)
            Image(
                modifier = Modifier
                    .sentryTag("CustomerIcon")
                    .then(
                        modifier
                            .clip(CircleShape)
                            .size(iconSize)
                    ),
                painter = painter,
                contentScale = ContentScale.Crop,
                contentDescription = "تصویر کاربر"
            )
        }else{
            // The remove icon takes precedence over defIcon, for example showRemoveIcon true with
            // defIcon set still shows PersonRemove. This branch applies neither clipping nor
            // iconSize, so its size comes from the caller's modifier or the Icon default.
            Icon(
                tint = tint,
                modifier = Modifier
                    .sentryTag("CustomerIcon")
                    .then( modifier),
                imageVector = if (showRemoveIcon) Icons.Rounded.PersonRemove else if (defIcon == null) Icons.Rounded.Person else defIcon,
                contentDescription = "تصویر مخاطب"
            )
        }
    }
}
