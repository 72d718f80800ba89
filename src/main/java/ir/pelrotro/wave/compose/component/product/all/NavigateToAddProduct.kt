/*
 * Callable click handler that opens the add_new_product route for one product.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.navigation.NavController

import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

class NavigateToAddProduct(val navController: NavController?, val prod: ProductWithCatAndPrice) :
    () -> Unit {
    override fun invoke() {
        // A null navController skips navigation; the product id travels as the id query argument.
        navController?.navigate("add_new_product?id=${prod.product.id}")
    }
}
