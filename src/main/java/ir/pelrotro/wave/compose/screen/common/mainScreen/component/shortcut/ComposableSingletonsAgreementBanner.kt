package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

// Label of the "view" button in the agreement banner
val agreementBannerViewButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.view), modifier = Modifier.sentryTag("<anonymous>")) }
