/*
 * Builds composable lambdas for the about screen, each rendering text or an icon on demand. The
 * footer and the contact section take a Boolean and emit nothing when it is false, so the caller
 * controls their visibility without extra branching. The contact section draws ContactUs with an
 * empty Modifier, while the title, the icon and the two option labels take no arguments. Both
 * labels fill the width and align their text to the right.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.R

/**
 * Footer texts of the about screen, shown only when visible.
 */
internal val aboutUsFooter: @Composable() ((visible: Boolean) -> Unit) = { it: Boolean ->
          if (it) {
             // Only reached when the footer's flag is true; otherwise the lambda emits no layout
             // at all, so the footer takes no space. The column centers both lines horizontally.
             Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The first line uses the default text style and only overrides its color to
                // white.
                Text(
                   text = stringResource(id = R.string.made_with_love),
                   color = Color.White,
                )

                // The second line stands out through headlineSmall, and the explicit W600 weight
                // takes precedence over the weight that style carries.
                Text(
                   text = stringResource(id = R.string.bita_idea),
                   color = Color.White,
                   fontWeight = FontWeight.W600,
                   style = MaterialTheme.typography.headlineSmall,
                )
             }
          }
       }

/**
 * Contact section, shown only when visible.
 */
internal val contactUsSection: @Composable() ((visible: Boolean) -> Unit) = { it: Boolean ->
          if (it) ContactUs(Modifier)
       }

/**
 * Title of the contact section.
 */
internal val contactUsTitle: @Composable() (() -> Unit) = {
             Text(text = stringResource(id = R.string.shrt_contact_us))
          }

/**
 * Icon of the contact section.
 */
internal val supportAgentIcon: @Composable() (() -> Unit) = {
             Icon(imageVector = Icons.Rounded.SupportAgent, contentDescription = "")
          }

/**
 * Label of the online chat option.
 */
internal val onlineChatLabel: @Composable() (() -> Unit) = {
             Text(
                text = stringResource(id = R.string.online_chat),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right,
             )
          }

/**
 * Label of the phone call option.
 */
internal val phoneCallLabel: @Composable() (() -> Unit) = {
             Text(
                text = stringResource(id = R.string.phone_call),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right,
             )
          }
