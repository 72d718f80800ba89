package ir.pelrotro.wave.compose.component.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * One option of a group of choices drawn as a small card with its icon above the text; the
 * selected card is filled and outlined. Tapping it calls onClick and the caller moves the
 * selection.
 *
 * The icon is an ImageVector (icon), a drawable (iconRes), or, for the selected card, a Lottie
 * animation from the assets (lottieUrl, e.g. "forklift.json" under lottie/). isError uses the
 * error colours for the selected card; isFirst / isLast round the outer corners of a card at the
 * start or end of a row of cards.
 *
 * Positional form: `WaveRadioButtonVertical(Modifier, selected, text, icon, maxLines = 2) { ... }`.
 */
@Composable
fun WaveRadioButtonVertical(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    text: String = "",
    icon: ImageVector? = null,
    enabled: Boolean = true,
    maxLines: Int = 1,
    onClick: () -> Unit
) {
    // This form has no drawable, no Lottie animation, no error colours and no rounded outer
    // corners.
    WaveOptionCard(
        modifier = modifier, selected = selected, text = text, icon = icon, iconRes = null,
        lottie = null, enabled = enabled, isError = false, isFirst = false, isLast = false,
        maxLines = maxLines, vertical = true, onClick = onClick
    )
}

/**
 * Named form, accepting each argument under the names the screens use: selected / isSelected;
 * text / title / label; icon / image / imageVector; iconRes / leadingIcon (drawables); lottieUrl /
 * lottieJson; enabled / isEnabled; isError / isErrorTitle / isRed / isRedButton /
 * useSecondaryColors; isFirst /
 * isStart, isLast / isRtl; onClick / onChange / onSelect / onSelected.
 */
@Composable
fun WaveRadioButtonVertical(
    modifier: Modifier = Modifier,
    selected: Boolean? = null,
    text: String? = null,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    maxLines: Int = 1,
    isSelected: Boolean? = null,
    title: String? = null,
    label: String? = null,
    image: ImageVector? = null,
    imageVector: ImageVector? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes leadingIcon: Int? = null,
    lottieUrl: String? = null,
    lottieJson: String? = null,
    isEnabled: Boolean = true,
    isError: Boolean = false,
    isErrorTitle: Boolean = false,
    isRed: Boolean = false,
    isRedButton: Boolean = false,
    useSecondaryColors: Boolean = false,
    isFirst: Boolean = false,
    isStart: Boolean = false,
    isLast: Boolean = false,
    isRtl: Boolean = false,
    onChange: (() -> Unit)? = null,
    onSelect: (() -> Unit)? = null,
    onSelected: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // onClick comes first, then onChange, onSelect and onSelected. The first one that is not null
    // is the only one called.
    val callback = onClick ?: onChange ?: onSelect ?: onSelected
    // Within each alias group the first non-null value wins: icon before image before imageVector,
    // iconRes before leadingIcon, lottieUrl before lottieJson. Any true error-like flag, including
    // useSecondaryColors, selects the error colours. isRtl counts as isLast.
    WaveOptionCard(
        modifier = modifier,
        selected = selected ?: isSelected ?: false,
        text = text ?: title ?: label ?: "",
        icon = icon ?: image ?: imageVector,
        iconRes = iconRes ?: leadingIcon,
        lottie = lottieUrl ?: lottieJson,
        enabled = enabled && isEnabled,
        isError = isError || isErrorTitle || isRed || isRedButton || useSecondaryColors,
        isFirst = isFirst || isStart,
        isLast = isLast || isRtl,
        maxLines = maxLines,
        vertical = true,
        onClick = { callback?.invoke() }
    )
}

/**
 * The option card shared by WaveRadioButtonVertical (icon above the text) and
 * WaveRadioButtonHorizontal (icon before the text).
 */
@Composable
internal fun WaveOptionCard(
    modifier: Modifier,
    selected: Boolean,
    text: String,
    icon: ImageVector?,
    @DrawableRes iconRes: Int?,
    lottie: String?,
    enabled: Boolean,
    isError: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
    maxLines: Int,
    vertical: Boolean,
    onClick: () -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    // accent is used only while the card is selected: for the border and for the icon tint.
    val accent = if (isError) scheme.error else scheme.primary
    // An unselected card is always plain surface, even with isError. The error colours show only
    // once the card is selected.
    val container = when {
        !selected -> scheme.surface
        isError -> scheme.errorContainer
        else -> scheme.primaryContainer
    }
    val content = when {
        !selected -> scheme.onSurfaceVariant
        isError -> scheme.onErrorContainer
        else -> scheme.onPrimaryContainer
    }
    // Worked example: isFirst alone gives 16dp start corners and 8dp end corners. With neither
    // isFirst nor isLast, every corner is 8dp.
    val big = 16.dp
    val small = 8.dp
    // Outer corners of the first / last card of a row are rounder; the start side follows the
    // layout direction.
    val shape = RoundedCornerShape(
        topStart = if (isFirst) big else small,
        bottomStart = if (isFirst) big else small,
        topEnd = if (isLast) big else small,
        bottomEnd = if (isLast) big else small,
    )
    // selectable sits on the card's modifier, so the whole card is the tap target and carries the
    // RadioButton role. When the card is disabled it is drawn at half opacity and taps are
    // ignored. A selected card gets a 1.5dp accent border instead of the 1dp outlineVariant one.
    Card(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .selectable(selected = selected, enabled = enabled, role = Role.RadioButton, onClick = onClick),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = container, contentColor = content),
        border = BorderStroke(if (selected) 1.5.dp else 1.dp, if (selected) accent else scheme.outlineVariant)
    ) {
        // Both layouts share this icon slot. The tint follows the selection, so a selected card
        // shows the accent colour and an unselected one shows the content colour.
        val iconSlot: @Composable () -> Unit = {
            OptionIcon(selected, icon, iconRes, lottie, if (selected) accent else content)
        }
        if (vertical) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                iconSlot()
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        } else {
            // The icon and the text are centred as a group across the full width, 6dp apart.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                iconSlot()
                Text(
                    text = text,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}

@Composable
private fun OptionIcon(
    selected: Boolean,
    icon: ImageVector?,
    @DrawableRes iconRes: Int?,
    lottie: String?,
    tint: Color
) {
    // Order matters here. A Lottie animation replaces the icon only on the selected card. An
    // unselected card that has only a Lottie animation shows no icon at all. With nothing given,
    // the slot is empty.
    when {
        selected && lottie != null -> {
            // A bare file name is looked up under lottie/, so "forklift.json" becomes
            // "lottie/forklift.json". Any path that contains a '/' is used as given.
            val path = if ('/' in lottie) lottie else "lottie/$lottie"
            // The composition is null until the asset is loaded. LottieAnimation draws nothing
            // until then.
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset(path))
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(28.dp),
                iterations = LottieConstants.IterateForever
            )
        }

        // A vector icon is tinted and drawn at 24dp. It wins over iconRes when both are given.
        icon != null -> Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(24.dp))
        // A drawable keeps its own colours (Color.Unspecified) and is drawn at 28dp, the same size
        // as the Lottie animation.
        iconRes != null -> Icon(
            painterResource(iconRes),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(28.dp)
        )
    }
}
