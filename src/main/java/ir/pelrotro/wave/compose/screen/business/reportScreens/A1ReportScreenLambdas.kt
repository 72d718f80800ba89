/*
 * Holds four parameterless composable lambdas for a report screen: two icons and two texts. Each
 * tags its element with the same fixed sentryTag string for Sentry's Compose integration. None
 * keeps state, so each can be handed to any slot that expects a plain composable. The texts are
 * resolved through stringResource during composition.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The "info" literal is the icon's content description and, unlike the texts here, is not taken
 * from resources.
 */
internal val a1InfoIcon :  @Composable () -> Unit = {
            Icon(
                Icons.Rounded.Info,
                "info",
                modifier = Modifier.sentryTag("<anonymous>")
            )
        }

/**
 * FontWeight.W300 is a light weight.
 */
internal val a1TipText :  @Composable () -> Unit = {           Text(
                stringResource(id = R.string.tip),
                modifier = Modifier.sentryTag("<anonymous>"),
                fontWeight = FontWeight.W300
            ) }

/**
 * The tip string serves as the content description, so a screen reader announces this check icon
 * with the tip label's wording.
 */
internal val a1TipCheckIcon :  @Composable () -> Unit = {
                    Icon(
                        Icons.Rounded.Check,
                        stringResource(id = R.string.tip),
                        modifier = Modifier.sentryTag("<anonymous>")
                    )
                }

/**
 * fillMaxWidth comes before padding, so the text spans the full width with a 4dp inset inside it,
 * and the centered alignment applies across that width.
 */
internal val a1EditReportAgainText :  @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.if_edit_receive_pay_report_again),
                modifier = Modifier
                    .sentryTag("<anonymous>")
                    .fillMaxWidth()
                    .padding(4.dp),
                textAlign = TextAlign.Center
            )
        }
