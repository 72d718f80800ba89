/*
 * Holds one shared Glance composable that draws an 18 dp three-dot icon with no content
 * description, tinted gray by day and light gray at night.
 */
package ir.pelrotro.wave.compose.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.color.ColorProvider
import androidx.glance.layout.size

import ir.pelrotro.wave.R

internal object ComposableSingletonsChargeWidget {
  /**
   * Because this is a val in an object, the lambda is created once and every caller shares that
   * same instance.
   */
  val moreIcon: @Composable () -> Unit = {
    Image(
            provider = ImageProvider(R.drawable.ic_more_vert_3dot),
            contentDescription = null,
            modifier = GlanceModifier.size(18.dp),
            colorFilter = ColorFilter.tint(
                ColorProvider(
                    day = Color.Gray,
                    night = Color.LightGray
                )
            )
        )
  }
}
