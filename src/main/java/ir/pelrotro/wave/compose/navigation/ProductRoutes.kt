/*
 * Holds the route name strings for the product screens, so every navigation call uses the same
 * keys.
 */
package ir.pelrotro.wave.compose.navigation

object ProductRoutes {

	const val InputOutputProduct = "input_output_goods"
	const val AddEntryExitProduct = "add_entry_exit_prod"
	const val AllProducts = "all_products"
	const val AddNewProduct = "add_new_product"
	const val ProductSelector = "ProductSelector"
}
