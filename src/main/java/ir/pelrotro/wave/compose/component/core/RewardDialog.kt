/*
 * Shows a reward message in a WaveCardDialog with a faded surface background: a 120dp reward image
 * in the header, the text centred below a 35dp spacer, and an optional gradient button underneath.
 * The button is drawn only when buttonText is not blank, and clicking it runs onButtonClick if one
 * is given. Closing the dialog always calls onCloseClick.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.theme.mowjGradiant

/**
 * With the default empty buttonText, or one that is only spaces such as "  ", no button row is
 * built. If buttonText is set but onButtonClick is null, the button still shows and clicking it
 * does nothing.
 */
@Composable
fun RewardDialog(
    text: String,
    @DrawableRes imageReward: Int = R.drawable.reward_icon,
    buttonText:String="",
    onButtonClick:(()->Unit)?=null,
    onCloseClick: () -> Unit,
) {
    // The background is surfaceVariant with its alpha set to 0.3, so the colour is partly
    // see-through.
    WaveCardDialog(
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant.copy(.3f),
        onClose = onCloseClick,
        buttons = {
            if (buttonText.isNotBlank())
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxWidth(1f)
                ) {
                    // The container colour is transparent and the content padding is zero, so the
                    // gradient drawn with a 12dp rounded shape is what fills the button. The inner
                    // Box supplies the padding instead.
                    Button(
                        onClick = {
                                  onButtonClick?.invoke()
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                        modifier = Modifier
                            .background(
                                brush = mowjGradiant(),
                                shape = RoundedCornerShape(12.dp)
                            )
                    ) {
                        // This padding takes the place of the Button's zeroed content padding:
                        // 16dp on the sides and 12dp above and below the label.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 12.dp
                            )
                        ) {
                            Text(buttonText)
                        }
                    }
                }
        },
        header = {

            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .offset(x = (-16).dp, y = (-60).dp)
            ) {
                // The parent Box's offset of (-16dp, -60dp) moves where the image is drawn but not
                // the space it takes in layout. As a result, the image rises 60dp above the header
                // slot. The null contentDescription marks the image as decorative for
                // accessibility services.
                Image(
                    painter = painterResource(imageReward),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(120.dp)
                )
            }
        },
        contentLayoutType = "box",
        content = {
            Spacer(
                modifier = Modifier
                    .height(35.dp)
            )
            Text(text, textAlign = TextAlign.Center)
        })

}
