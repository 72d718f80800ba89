/*
 * Supplies two scoped composable lambdas for a report screen. One is a LazyItemScope slot that
 * emits A2Desc as a lazy list item. The other is a ColumnScope slot that shows a small note in the
 * error color.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

internal val a2DescItem :  @Composable LazyItemScope.() -> Unit = {
                    A2Desc()
            }

/**
 * trimIndent drops the raw string's blank first and last lines and its common indent, so a
 * one-line resource renders as itself.
 */
internal val a2InventoryCalculationNote :  @Composable ColumnScope.() -> Unit = {
                            Text(
                                text = """
                        ${stringResource(R.string.inventory_calculation_note)}
                    """.trimIndent(),
                                modifier = Modifier
                                    .sentryTag("<anonymous>")
                                    .padding(7.dp)
                                    .fillMaxWidth(),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 12.sp
                            )
                        }
