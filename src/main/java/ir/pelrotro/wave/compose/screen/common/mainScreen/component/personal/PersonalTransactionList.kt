package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateMonthText
import java.util.Calendar

/**
 * Arrow left means next because auto-mirrored icons flip in right-to-left layouts, where forward
 * points left.
 */
@Composable
fun NextIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
        contentDescription = "بعدی",
        modifier = Modifier.size(18.dp)
    )
}

/**
 * Needs an AnimatedContentScope receiver, so it can only be called inside AnimatedContent.
 */
@Composable
fun AnimatedContentScope.DateLabel(date: Calendar) {
    DateMonthText(date, suffix = stringResource(R.string.transactionss))
}

/**
 * Arrow right means previous, mirroring NextIcon for right-to-left reading.
 */
@Composable
fun PreviousIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = "قبلی",
        modifier = Modifier.size(18.dp)
    )
}
