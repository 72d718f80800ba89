/*
 * Lets the user pick one product or several by navigating to a "ProductSelector" route, then reads
 * the chosen ids back from the current back stack entry's saved state under "productsId".
 * ProductSelector and ProductsSelector are the public entry points. Each copies its incoming
 * products into local state and hands off to a private button composable. That button opens the
 * selector screen and keeps a destination-changed listener registered while it is composed.
 * ProductsSelector adds an "all"/"special" toggle: choosing "all" reports null, and the list
 * button appears only under "special".
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Product

@Composable
fun ProductSelector(
    product: Product?,
    navController: NavController,
    modifier: Modifier = Modifier,
    onProductSelect: (Long?) -> Unit,
) {


    // Starts as null and is filled only by the effect below, which runs after the first
    // composition, so the first frame shows the placeholder label even when product is non-null.
    var productState by remember { mutableStateOf<Product?>(null) }

    // Keyed on product, so only a product unequal to the previous one restarts the effect and
    // replaces the shown state.
    LaunchedEffect(product) {
        productState = product
    }

    Column(
        modifier = modifier
            .padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = stringResource(R.string.select_product) + ":",
            modifier = Modifier.sentryTag("ProductSelector")
        )


        // Picked ids go straight to the caller and never touch productState, so the label changes
        // only once the caller passes a new product back in.
        ProductSingleSelector(
            product = productState,
            navController = navController
        ) { onProductSelect(it) }

    }
}


@Composable
private fun ProductSingleSelector(
    product: Product?,
    enabled: Boolean = true,
    navController: NavController,
    onProductSelect: (Long?) -> Unit,
) {

    // The listener stays registered while this is in the composition; every destination change
    // reports again, skipping changes where nothing was picked.
    DisposableEffect(navController) {
        // Reports the first id chosen on the product selector screen
        val listener = NavController.OnDestinationChangedListener { controller, _, _ ->
            controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<List<Int>?>(
                "productsId", null
            )?.value?.firstOrNull()?.toLong()?.let { onProductSelect.invoke(it) }
        }
        // The listener reads whichever entry is current when a change fires, so it runs on every
        // navigation, not just on returning from the selector screen.
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // Shows the product name, or the select_item string when product is null, and opens the
    // selector in the mode taken from PersonSelectMode.SINGLE.
    WaveButton(
        modifier = Modifier.sentryTag("ProductSingleSelector"),
        text = product?.name ?: stringResource(R.string.select_item),
        onClick = {
            navController.navigate("ProductSelector?mode=${BaseContract.PersonSelectMode.SINGLE.value}")
        },
        leading = {
            ProductIcon(
                product?.id,
                Modifier.sentryTag("ProductSingleSelector"),
                product?.p_type,
            )
        },
        enabled = enabled
    )
}


@Composable
fun ProductsSelector(
    products: List<Product>,
    navController: NavController,
    onProductSelect: (List<Long>?) -> Unit,
) {
    // Holds either "all" or "special" and decides which radio button is marked and whether the
    // list button is shown.
    var selectedType by remember { mutableStateOf("all") }

    // Begins with one null entry until the effect below first runs and clears it; any null entry
    // appears as an empty string in the joined label.
    var productsState = remember { mutableStateListOf<Product?>(null) }

    // Keyed on a copy of the list's contents, so a new list, or the same state list changed in
    // place, refreshes the shown names and the selected type.
    LaunchedEffect(products.toList()) {
        // An empty list means no specific products, so the "all" option is marked. Any non-empty
        // list, for example two products, switches to "special" and shows those two names.
        if (products.isEmpty()) {
            selectedType = "all"
            productsState.clear()
        } else {
            selectedType = "special"
            productsState.clear()
            productsState.addAll(products)
        }
    }


    Text(
        text = stringResource(R.string.products_and_services) + ":",
        modifier = Modifier.sentryTag("ProductsSelector")
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .sentryTag("ProductsSelector")
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            WaveRadioButtonVertical(
                modifier = Modifier
                    .sentryTag("ProductsSelector")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = selectedType == "special",
                text = stringResource(R.string.specific_item),
                leadingIcon = R.drawable.package_plan,
            ) {
                // Switching to "special" reports nothing by itself; ids are reported only after a
                // pick on the selector screen.
                selectedType = "special"
            }
            WaveRadioButtonVertical(
                modifier = Modifier
                    .sentryTag("ProductsSelector")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = selectedType == "all",
                text = stringResource(R.string.all_items),
                leadingIcon = R.drawable.packages_plan,
            ) {
                selectedType = "all"
                // Reports null rather than an empty list, and leaves productsState as it was, so
                // switching back to "special" still shows the old names.
                onProductSelect(null)
            }
        }

        // Once hidden, the content leaves the composition after its exit animation, which removes
        // ProductsAllSelector's listener, so picks are reported only while "special" is marked.
        AnimatedVisibility(
            modifier = Modifier.sentryTag("ProductsSelector"),
            visible = selectedType == "special"
        ) {
            ProductsAllSelector(
                products = productsState,
                navController = navController,
            ) {
                onProductSelect(it)
            }
        }
    }
}


@Composable
private fun ProductsAllSelector(
    products: List<Product?>,
    enabled: Boolean = true,
    navController: NavController,
    onProductSelect: (List<Long>?) -> Unit,
) {
    // As in the single selector, a missing productsId list is ignored here rather than reported
    // as null.
    DisposableEffect(navController) {
        // Reports the ids chosen on the product selector screen
        val listener = NavController.OnDestinationChangedListener { controller, _, _ ->
            controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<List<Long>?>(
                "productsId", null
            )?.value?.let { onProductSelect.invoke(it) }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The label joins the names with the default ", " separator, so products named A and B read
    // "A, B". With no products it falls back to select_item.
    WaveButton(
        modifier = Modifier
            .sentryTag("ProductsAllSelector"),
        text = if (products.isNotEmpty())
            products.joinToString { it?.name ?: "" }
        else
            stringResource(R.string.select_item),
        onClick = {
            navController.navigate("ProductSelector?mode=${BaseContract.PersonSelectMode.MULTIPLE.value}")
        },
        enabled = enabled
    )
}
