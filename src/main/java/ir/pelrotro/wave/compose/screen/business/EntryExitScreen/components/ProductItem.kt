/*
 * Renders one group of entry/exit product records as a collapsible section. The Triple carries the
 * group's records, a header date string and a total string. When the date is non-empty, a header
 * row shows the date, a divider and the total. Beneath it, an animated list shows one card per
 * record. Tapping the header toggles a saved expanded flag that drives the animated content, and
 * tapping a card navigates to the add_entry_exit_prod route with that record's id.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct

@Composable
fun ProductItem(navController: NavController,item: Triple<List<InOutProductWithProduct>, String?,String?>, index:Int) {
    // Only the group at index 0 starts expanded. rememberSaveable keeps the flag through
    // recomposition and saved-state restore, so a user's toggle survives things like rotation.
    val shouldExpand = rememberSaveable(){ mutableStateOf(index==0) }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null or empty date no header is drawn, so nothing can toggle the flag. Such a
        // group stays expanded if it is at index 0 and collapsed otherwise.
        if (!item.second.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .height(30.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Each tap on the whole header row inverts the flag, which both swaps the
                        // chevron icon and shows or hides the list below.
                        shouldExpand.value = !shouldExpand.value
                    },
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            )
            {

                // The fallback to an empty string never applies here, because the enclosing check
                // already ruled out null.
                DateText(
                    date = item.second ?: "",
                    modifier = Modifier
                        .weight(1f)
                )

                // The three header children split the width 1:3:1, with the divider taking the
                // middle three fifths between the date and the total.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(4.dp)
                        .weight(3f),
                    thickness = 0.8.dp,
                    color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f)
                )

                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A trailing ".0" is stripped before formatting, so "1500.0" becomes "1500".
                    // For the colour, the raw total is parsed as a Double and truncated to a Long.
                    // "-1500.0" gives -1500 and the error colour, while "-0.5" truncates to 0 and
                    // stays secondary. A non-null total must therefore be numeric text, and a null
                    // total counts as 0.
                    Text(
                        text = Extra.seRaghmBandi(item.third?.removeSuffix(".0"))
                            ?: "",
                        modifier = Modifier,

                        color = if ((item.third?.toDouble()?.toLong() ?: 0L) < 0L) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.secondary,
                    )
                    // The icon points up while expanded and down while collapsed, mirroring the
                    // same flag the animated content reads.
                    Icon(
                        if (shouldExpand.value)
                            Icons.Rounded.ExpandLess
                        else Icons.Rounded.ExpandMore,
                        contentDescription = "expand",
                        modifier = Modifier,
                    )
                }
            }

        }

        WaveAnimatedContent(
            shouldExpand.value,
            modifier = Modifier,

            ){
            // Here it is the expanded value handed to WaveAnimatedContent; when it is false the
            // branch draws nothing.
            if (it){
                Column(
                    modifier = Modifier ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    item.first.forEach {

                        WaveShadowCard(
                            modifier = Modifier
                                .padding(4.dp)
                                .clickable {
                                    // The record's id goes into the route's id query argument, so
                                    // the target screen opens that specific entry.
                                    navController.navigate(
                                        "add_entry_exit_prod?id=${it.inOutProduct.id}"
                                    )
                                }
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(4.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon is looked up by the record's product id and the
                                // product's p_type at a fixed 48dp.
                                ProductIcon(
                                    productId = it.inOutProduct.productId,
                                    modifier = Modifier
                                        .padding(4.dp),
                                    productType = it.product.p_type,
                                    iconSize = 48.dp,
                                )
                                Column(
                                    modifier = Modifier
                                        .weight(2f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(text = it.product.name, modifier = Modifier)
                                    DateText(date = it.inOutProduct.date , modifier = Modifier)
                                }

                                Column(
                                    modifier = Modifier
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // An entryIs of 0 marks an exit, shown with "-" appended after
                                    // the amount in the error colour. Any other value is an entry
                                    // with "+" in the primary colour, so an exit of 200 reads
                                    // "200-".
                                    Text(
                                        text = Extra.seRaghmBandi(it.inOutProduct.amount) + if (it.inOutProduct.entryIs == 0) "-" else "+",
                                        modifier = Modifier,

                                        color = if (it.inOutProduct.entryIs == 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.titleSmall
                                    )
                                    // The product's unit sits under the signed amount in the
                                    // narrower right column.
                                    Text(text = it.product.unit, modifier = Modifier, style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
