/*
 * Groups the warehouse value report's slot lambdas as top-level values so each instance is built
 * once and reused across recompositions. They supply the bottom bar, a bottom search sheet
 * composed only while its flag is set, search icons in filled and rounded variants, the FAB row,
 * an empty row slot, and two lazy-list items: the header card and a four-column table header. The
 * table header labels come from string resources and so follow the locale, while the icon
 * descriptions are fixed literals.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

/**
 * Calls ValueReportBottomBar with no arguments, so this slot passes it nothing from the screen.
 */
internal val warehouseBottomBar :  @Composable () -> Unit = {           ValueReportBottomBar()
                }

/**
 * The sheet is composed only while show is true; once it turns false the sheet leaves composition
 * and drops any state it remembered.
 */
internal val warehouseSearchSheetContent :  @Composable (Boolean) -> Unit = { show ->
        if (show) {
            // BottomSearchSheet also gets no arguments; the Boolean is the only input this slot
            // uses.
            BottomSearchSheet()
        }
    }

/**
 * An empty row slot, so nothing is drawn in that position.
 */
internal val emptyRowContent :  @Composable RowScope.() -> Unit = {
                }

/**
 * Filled search icon; warehouseRoundedSearchIcon below draws the rounded variant with the same
 * literal description.
 */
internal val warehouseSearchIcon :  @Composable () -> Unit = {            Icon(
                Icons.Filled.Search,
                "جستجو",
                modifier = Modifier.sentryTag("<anonymous>")
            ) }

/**
 * Same FabButtons row as the other report screen, held as its own instance for this screen.
 */
internal val warehouseFabButtonsContent :  @Composable RowScope.() -> Unit = {                    WarehouseFabButtons()
                }

/**
 * Rounded variant carrying the same Persian description as the filled one above, so screen readers
 * announce both identically.
 */
internal val warehouseRoundedSearchIcon :  @Composable () -> Unit = {           Icon(
            Icons.Rounded.Search,
            "جستجو",
            modifier = Modifier.sentryTag("<anonymous>")
        ) }

/**
 * The header card is placed as a standalone list item above the table rows.
 */
internal val warehouseHeaderCardItem :  @Composable LazyItemScope.() -> Unit = {
                            HeaderCard()
                        }

/**
 * The minimum height of 40dp keeps the header row tappable and aligned even with short labels.
 */
internal val warehouseTableHeaderItem :  @Composable LazyItemScope.() -> Unit = {
                            Row(
                                modifier = Modifier
                                    .sentryTag("<anonymous>")
                                    .fillMaxWidth()
                                    .heightIn(min = 40.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // All four cells have equal weight 1, so each takes a quarter of
                                // the row; these header columns line up with data rows only if
                                // those rows use the same weights.
                                TableCell(stringResource(id = R.string.name), modifier = Modifier.sentryTag("<anonymous>").weight(1F))
                                // stringResource looks the label up during composition, so each
                                // header cell follows the current locale and configuration.
                                TableCell(stringResource(id = R.string.purchase_value), modifier = Modifier.sentryTag("<anonymous>").weight(1F))
                                // Cells are placed in call order from the row's start edge, so
                                // moving this call moves the sale value column.
                                TableCell(stringResource(id = R.string.sale_value), modifier = Modifier.sentryTag("<anonymous>").weight(1F))
                                // The difference column comes last, to the right of the purchase
                                // and sale value columns it compares.
                                TableCell(stringResource(id = R.string.difference), modifier = Modifier.sentryTag("<anonymous>").weight(1F))
                            }
                        }
