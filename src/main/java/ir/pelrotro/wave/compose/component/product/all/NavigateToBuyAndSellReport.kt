/*
 * Callable click handler that opens the buyAndSellReport route for a single product.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.navigation.NavController

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class NavigateToBuyAndSellReport(
        val navController: NavController?,
        val prod: ProductWithCatAndPrice
) : () -> Unit {
    override fun invoke() {
        // Passes the id as the product query argument; does nothing when navController is null.
        navController?.navigate("buyAndSellReport?product=${prod.product.id}")
    }
}
