/*
 * Registers the entry-exit and product destinations, parsing optional id, mode and onlyProduct
 * query arguments into screen parameters. Routes without arguments only forward the controller.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProduct
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitProduct
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProduct
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreen

fun NavGraphBuilder.productRoutes(navController: NavHostController){

			composable(ProductRoutes.InputOutputProduct) {
				EntryExitProduct(navController)
			}

			composable(
				ProductRoutes.AddEntryExitProduct+"?id={id}",
			) {
				// A missing or non-numeric id becomes null, which the edit screen receives as its
				// id.
				val id = it.arguments?.getString("id")?.toLongOrNull()
				EditEntryExitProduct(id, navController=navController)
			}

			composable(ProductRoutes.AllProducts) {
				// The plain list opens with mode NONE and onlyProduct false, the same values the
				// selector route falls back to.
				AllProductsScreen(navController, BaseContract.ProductSelectMode.NONE, false)
			}
	composable(
		ProductRoutes.AddNewProduct + "?id={id}",
	) {
		// As with the entry-exit route, a missing or non-numeric id becomes null.
		val id = it.arguments?.getString("id")?.toLongOrNull()
		AddNewProduct(id=id,navController = navController)
	}
	composable(
		ProductRoutes.ProductSelector + "?mode={mode}&onlyProduct={onlyProduct}",
	) {
		// A missing or non-numeric mode falls back to the value of NONE, so that case always
		// matches an entry below.
		val mode = it.arguments?.getString("mode")?.toIntOrNull()
			?: BaseContract.ProductSelectMode.NONE.value
		// first throws if no ProductSelectMode has this value, so an unknown mode integer crashes
		// navigation.
		val mode2 = BaseContract.ProductSelectMode.entries.first { it.value == mode }
		// No type is declared for onlyProduct, so it arrives as a string and is parsed here
		// as a boolean.
		val onlyProduct = it.arguments?.getString("onlyProduct")?.toBoolean() ?: false
		AllProductsScreen(navController, mode2, onlyProduct)
	}
}
