/*
 * Shows a full-screen overlay that blocks a feature area and offers an account upgrade instead. A
 * tap-swallowing box centers a bordered card holding a notice and a gradient button that navigates
 * to the "UpgradeScreen" route. A lock image sits at the card's top edge. The local size value
 * links the image's side to the card's offset and the text padding, so the image overlaps the card
 * by exactly half its height.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun LockFeatures(navigator: NavController) {
    // Side of the lock image. Half of it (60dp) offsets the card downward, so the image's lower
    // 60dp overlaps the card. The card's column pads its top by the same 60dp to keep the text
    // clear of the image.
    val size = 120.dp
    val context = LocalContext.current
    Modifier
        .fillMaxSize()
        .padding(top = 48.dp)
        // Swallows clicks so the content underneath can't be reached
        .clickable(
            indication = null,
            interactionSource = remember {
                // remember keeps the same interaction source across recompositions, and a null
                // indication means the blocking tap shows no ripple.
                MutableInteractionSource()
            },
            onClick = {}
        )
        .run {

            // Here this is the modifier built above, so the box fills the screen below the 48dp
            // top padding and carries the click blocker.
            Box(modifier = this, contentAlignment = Alignment.Center) {
                Modifier
                    .run {
                        // Both the card and the image align to the top center of this box, so
                        // their overlap depends only on the paddings derived from size.
                        Box(modifier = this, contentAlignment = Alignment.TopCenter) {
                            // The card spans 70% of the available width, and its border uses
                            // onSurfaceVariant at 40% alpha.
                            WaveCard(
                                Modifier
                                    .padding(top = (size / 2))
                                    .fillMaxWidth(0.7f),
                                stroke = BorderStroke(
                                    1.dp, MaterialTheme.colorScheme.onSurfaceVariant
                                        .copy(alpha = 0.4f)
                                )
                            ) {

                                // The 60dp top padding clears the overlapping image, and the
                                // bottom padding is a quarter of size (30dp).
                                Modifier.padding(
                                    top = (size / 2), bottom = (size / 4)
                                ).run {
                                    Column(
                                        modifier = this,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {

                                        Text(
                                            stringResource(R.string.lock_bsns_features),
                                            modifier = Modifier.padding(8.dp),
                                            textAlign = TextAlign.Center
                                        )

                                        // The container is transparent and the content padding is
                                        // zero, so the gradient drawn behind it by the background
                                        // modifier fills the whole rounded button. The label
                                        // supplies its own padding instead.
                                        Button(
                                            onClick = {
                                                navigator.navigate("UpgradeScreen")
                                            },
                                            modifier = Modifier
                                                .background(
                                                    mowjGradiant(),
                                                    RoundedCornerShape(12.dp)
                                                ),
                                            contentPadding = PaddingValues(
                                                0.dp, 0.dp
                                            ),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = Color.Transparent
                                            )
                                        ) {
                                            Text(stringResource(R.string.upgrade_account), Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
                                        }

                                    }
                                }

                            }

                            // The image is emitted after the card in the same box, so it draws on
                            // top of the card's border. Its contentDescription is null, so
                            // accessibility services skip it.
                            Modifier
                                .size(size)
                                .run {
                                    Image(
                                        painterResource(id = R.drawable.ic_locked_3d), null,
                                        modifier = this
                                    )
                                }
                        }
                    }
            }
        }
}
