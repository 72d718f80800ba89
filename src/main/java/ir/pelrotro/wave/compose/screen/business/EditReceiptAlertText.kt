package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Centered full-width notice; the 4.dp padding keeps wrapped lines of this long sentence off the
 * container edges.
 */
internal val editReceiptAlertText: @Composable () -> Unit = {
    Text(
        "در صورت ویرایش دریافتی/پرداختی، برای مشاهده تغییرات در گزارش معین ، باید مجددا گزارشگیری نمایید.",
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(4.dp),
        textAlign = TextAlign.Center,
    )
}
