/*
 * Draws category icons by looking up a drawable resource from the icon name stored on a category,
 * loading it through Coil's async painter and tinting it. CategoryIcon and ProductCategoryIcon
 * follow the same lookup-then-paint path for two category models. CategoryBadgeIcon stacks a white
 * disc, a translucent circled CategoryIcon and a corner badge that shows selection or whether the
 * category covers costs, incomes or both. Each composable tags its modifiers for Sentry.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.google.firebase.perf.metrics.resource.ResourceType

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun CategoryIcon(
    modifier: Modifier = Modifier,
    size: Dp = InputChipDefaults.AvatarSize,
    @ResourceType defIcon: Int = R.drawable.cat_ic_3_1248,
    tint: Color? = null,
    slctdCat: Category?,
) {
    //get icon resource by name
    val iconRes = slctdCat?.iconName?.let {
        // The name is resolved against resources during composition, and defIcon is used only when
        // slctdCat or its iconName is null.
        LocalContext.current.resources.getIdentifier(
            it, "drawable", "ir.pelrotro.mowj"
        )
    } ?: defIcon
    val painter = rememberAsyncImagePainter(model = iconRes)

    // Tint falls through three sources: the explicit tint, then the category's iconColor int
    // wrapped as a Color, then the ambient content color. For example, with tint null and
    // iconColor 0xFFFF0000, the icon is drawn red.
    Icon(
        painter = painter,
        contentDescription = "دسته",
        modifier = Modifier.sentryTag("CategoryIcon").then(modifier.size(size)),
        tint = (tint ?: slctdCat?.iconColor?.let { Color(it) }
        ?: LocalContentColor.current),
    )
}

@Composable
fun CategoryBadgeIcon(slctdCat: Category, selected: Boolean) {
    // Content aligns bottom-end so the badge lands in the lower-right corner, while the disc and
    // icon override this with TopStart.
    Box(
        modifier = Modifier.sentryTag("CategoryBadgeIcon").then(Modifier.size(40.dp)),
        contentAlignment = Alignment.BottomEnd
    ) {
        // The opaque white disc goes down first so the icon's 30% alpha background blends over
        // white rather than whatever surface lies beneath.
        Box(
            modifier = Modifier.sentryTag("CategoryBadgeIcon").then(
                Modifier
                    .background(
                        Color.White,
                        CircleShape
                    )
                    .align(Alignment.TopStart)
                    .size(40.dp)
            )
        )
        val color = slctdCat.iconColor?.let { Color(it) }
            ?: MaterialTheme.colorScheme.primaryContainer
        // Padding comes before CategoryIcon's own size in the modifier chain, so the coloured
        // circle is the icon size plus 20 dp across.
        CategoryIcon(
            modifier = Modifier.sentryTag("CategoryBadgeIcon").then(
                Modifier
                    .align(Alignment.TopStart)
                    .background(
                        color.copy(alpha = .3f),
                        CircleShape
                    )
                    .padding(10.dp)
            ),
            slctdCat = slctdCat
        )
        // A selected category uses theme secondary colours, and otherwise the badge and glyph take
        // typeColor(false) and typeColor(true) from the category.
        Badge(
            modifier = Modifier.sentryTag("CategoryBadgeIcon").then(
                Modifier.size(20.dp)
            ),
            containerColor = if (selected) MaterialTheme.colorScheme.secondary
            else slctdCat.typeColor(false)
        ) {
            // Glyph choice: selected gives Done, both flags equal to 1 give SwapVert, forCosts
            // alone gives the up arrow, and any other case, including neither flag, gives the down
            // arrow.
            Icon(
                if (selected) Icons.Rounded.Done else
                    if (slctdCat.forCosts == 1 && slctdCat.forIncoms == 1) Icons.Rounded.SwapVert
                    else if (slctdCat.forCosts == 1) Icons.Rounded.KeyboardArrowUp
                    else Icons.Rounded.KeyboardArrowDown,
                "",
                tint = if (selected) MaterialTheme.colorScheme.onSecondary
                else slctdCat.typeColor(true)
            )
        }
    }
}

@Composable
fun ProductCategoryIcon(
    modifier: Modifier = Modifier,
    cat: ProductCat?,
    size: Dp = InputChipDefaults.AvatarSize,
    @ResourceType defIcon: Int = R.drawable.cat_ic_3_1248,
) {
    //get icon resource by name
    val iconRes = cat?.pcat_icon?.let {
        LocalContext.current.resources.getIdentifier(
            it, "drawable", "ir.pelrotro.mowj"
        )
    } ?: defIcon
    val painter = rememberAsyncImagePainter(model = iconRes)

    // A non-null cat always tints with pcat_color, with no parameter to override it.
    Icon(
        painter = painter,
        contentDescription = "دسته",
        modifier = Modifier.sentryTag("ProductCategoryIcon").then(modifier.size(size)),
        tint = (cat?.let { Color(it.pcat_color) } ?: LocalContentColor.current),
    )
}
