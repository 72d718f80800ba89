/*
 * Keeps this report screen's fixed slot lambdas as top-level values, so each is created once and
 * the screen passes the same instance on every recomposition instead of building new lambdas. They
 * cover the scaffold content, which forwards the scaffold padding to ContentOther, the search and
 * export icons, the call and sms action icons, a list divider item and the FAB row built by
 * OtherFabButtons. Every icon and the divider carry a Sentry tag modifier with the same tag
 * string, and the Persian descriptions are literals, so screen readers say them unchanged in any
 * locale.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The parameter is named like the PaddingValues type but is just the padding value passed through
 * to ContentOther.
 */
internal val otherReportContent :  @Composable (PaddingValues) -> Unit = { PaddingValues ->
            ContentOther(PaddingValues)
        }

/**
 * Same export icon and fixed description as the invoice report, defined separately for this
 * screen.
 */
internal val otherReportExcelIcon :  @Composable () -> Unit = {          Icon(
            painterResource(R.drawable.ic_export_excel),
            "اکسل",
            modifier = Modifier.sentryTag("<anonymous>")
        ) }

/**
 * Filled Search variant, unlike otherFabSearchIcon below, which uses the rounded one; both keep
 * the same literal description, so relabelling search means changing each slot that shares it. The
 * tag modifier is the only modifier, so size and tint come from Icon's defaults and the
 * surrounding content colour.
 */
internal val otherReportSearchIcon :  @Composable () -> Unit = {             Icon(
                Icons.Filled.Search,
                "جستجو",
                modifier = Modifier.sentryTag("<anonymous>")
            ) }

/**
 * The secondary tint sets the call action apart from the sms action, which uses primary.
 */
internal val otherReportCallIcon :  @Composable () -> Unit = {                 Icon(
                    Icons.Rounded.Call,
                    "call",
                    modifier = Modifier.sentryTag("<anonymous>"),
                    tint = MaterialTheme.colorScheme.secondary
                )
            }

/**
 * The primary tint keeps the sms action visually distinct from the call action beside it.
 */
internal val otherReportSmsIcon :  @Composable () -> Unit = {
                        Icon(
                            Icons.Rounded.Sms,
                            "sms",
                            modifier = Modifier.sentryTag("<anonymous>"),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }

/**
 * A thin 0.5dp full-width divider in the primary color, used as a separator item in the list.
 */
internal val otherReportRowDivider :  @Composable LazyItemScope.() -> Unit = {
                                Divider(
                                    modifier = Modifier
                                        .sentryTag("<anonymous>")
                                        .fillMaxWidth(),
                                    thickness = 0.5.dp,
                                    color = MaterialTheme.colorScheme.primary
                                )
                            }

/**
 * Builds the floating action buttons inside a RowScope, so they are laid out horizontally.
 */
internal val otherFabButtonsContent :  @Composable RowScope.() -> Unit = {                    OtherFabButtons()
                }

/**
 * Uses the rounded Search variant; the other search icon slots here use the filled variant.
 */
internal val otherFabSearchIcon :  @Composable () -> Unit = {           Icon(
            Icons.Rounded.Search,
            "جستجو",
            modifier = Modifier.sentryTag("<anonymous>")
        ) }
