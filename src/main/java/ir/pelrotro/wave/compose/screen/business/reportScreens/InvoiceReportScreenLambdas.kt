/*
 * Two icon lambdas for an invoice report screen. One draws a drawable resource and the other the
 * Material Search vector, each with a fixed content description and sentryTag.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The content description is a literal rather than a string resource, so it stays the same in
 * every locale.
 */
internal val invoiceReportExcelIcon :  @Composable () -> Unit = {  Icon(
            painterResource(R.drawable.ic_export_excel),
            "اکسل",
            modifier = Modifier.sentryTag("<anonymous>")
        ) }

internal val invoiceReportSearchIcon :  @Composable () -> Unit = {             Icon(
                Icons.Filled.Search,
                "جستجو",
                modifier = Modifier.sentryTag("<anonymous>")
            ) }
