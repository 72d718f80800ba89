package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.RemoveRedEye
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM
import kotlinx.coroutines.launch

/**
 * Composable function to display a compact product item in a list, optionally showing a menu of product actions.
 *
 * @param modifier Modifier for styling and layout purposes.
 * @param navController NavController for handling navigation actions.
 * @param prod Product data containing product and price details.
 * @param isPrimary Boolean to determine if the product is primary or secondary.
 * @param enableMenu Boolean to enable or disable the dropdown menu on click (default: true).
 */
@Composable
fun ProductListItemWithCat(
	modifier: Modifier = Modifier,
	navController: NavController,
	prod: ProductWithCatAndPrice,
	isPrimary: Boolean,
	enableMenu: Boolean = true
) {
	val context = LocalContext.current
	// The menu state lives in this composable; the click handler opens the menu and the dismiss
	// callback closes it.
	var showMenu by remember { mutableStateOf(false) }

	// Apply clickable modifier only if enableMenu is true
	val cardModifier = if (enableMenu) {
		modifier.clickable {
			showMenu = true
		}
	} else {
		modifier
	}

	WaveCard(cardModifier) {
		Row(
			   modifier = Modifier.padding(4.dp),
			   horizontalArrangement = Arrangement.Start,
			   verticalAlignment = Alignment.CenterVertically
		   ) {
			   Column(
				   verticalArrangement = Arrangement.spacedBy(4.dp),
				   horizontalAlignment = Alignment.CenterHorizontally
			   ) {
				   ProductIcon(
					   context,
					   prod.product.id,
					   color = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
					   size = 64.dp
				   )
				   // Both the icon and the counter are 64dp wide, so the column lines up whatever
				   // the basket count.
				   Counter(
					   prod, if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
					   modifier = Modifier.width(64.dp)
				   )
			   }
			   Spacer(modifier = Modifier.width(7.dp))
			   Column(
				   modifier = Modifier.weight(4f),
				   verticalArrangement = Arrangement.Top,
				   horizontalAlignment = Alignment.Start
			   ) {
				// The shortcode and a colon go before the name only when a shortcode is present; a
				// null or empty shortcode leaves just the name.
				Text(
					"${if (!prod.product.shortcode.isNullOrEmpty()) "${prod.product.shortcode}: " else ""}${prod.product.name}"
				)
				// Stock is shown in the main unit, plus the secondary unit when one is set. The
				// secondary figure is built as a division expression, so with a stock of 12 and an
				// equivalent of 6 the text passes "12÷6" to the calculator helper.
				Text(
					"${Extra.seRaghmBandi(prod.stock)} ${prod.product.unit}${
						if (!prod.product.secondaryUnit.isNullOrBlank()) {
							" (${
								Extra.CalculatorString("${prod.stock}÷${prod.product.secUnitEquivalentOrgUnit}")
							} ${prod.product.secondaryUnit})"
						} else ""
					}",
					modifier = Modifier.alpha(0.5f)
				)
			   }

			// Display only sell level 1 price
			val pricePrice = prod.prices?.filter { it.price_type == "SELL" && it.price_level == 1 }?.getOrNull(0)?.price_price ?: "0"
			// When there are no prices, or no SELL entry at level 1, the text shows "0" rather
			// than being left empty. Only the first match counts if several share that type and
			// level.
			Text(
				text = Extra.seRaghmBandi(pricePrice),
				modifier = Modifier.weight(1f),
				style = MaterialTheme.typography.titleSmall
			)
		   }
	   }

	   // Dropdown menu; it only opens after a click when enableMenu is true
	   OnClick(
		   showMenu,
		   navController,
		   prod
	   ) {
		   showMenu = false
	   }
}


/**
 * Composable function to display a product item in a grid layout that can be captured and shared as an image.
 *
 * @param modifier Modifier for styling and layout purposes.
 * @param navController NavController for handling navigation actions.
 * @param prod Product data containing product and price details.
 * @param isPrimary Boolean to determine if the product is primary or secondary.
 * @param enableMenu Boolean to enable or disable the dropdown menu on click (default: true).
 */
@Composable
fun ProductGridItemWithCat(
	modifier: Modifier = Modifier,
	navController: NavController,
	prod: ProductWithCatAndPrice,
	isPrimary: Boolean,
	enableMenu: Boolean = true
) {
	val context = LocalContext.current
	// These are plain state holders, not delegates, because they are read and written inside the
	// capture and coroutine lambdas.
	val showMenu = remember { mutableStateOf(false) }
	val shareMode = remember { mutableStateOf(false) }
	val coroutineScope = rememberCoroutineScope()
	val captureController = rememberCaptureController()

		// Only a non-null bitmap is shared; when capture fails the failure is dropped and nothing
		// is shown to the user.
		Capturable(
			controller = captureController,
			onCaptured = { bitmap, failure ->
				shareMode.value = false
				bitmap?.let { ExtraMthd.shareImage(it.asAndroidBitmap(), context) }
			}
		) {
		// Apply clickable modifier only if enableMenu is true
		val cardModifier = if (enableMenu) {
			modifier.clickable {
				showMenu.value = true
			}
		} else {
			modifier
		}

				   WaveCard(
					   cardModifier,
					   border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
				   ) {
					   Column(
						   modifier = Modifier.padding(4.dp),
						   verticalArrangement = Arrangement.spacedBy(4.dp),
						   horizontalAlignment = Alignment.CenterHorizontally
					   ) {
						   val color = if (isPrimary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
						   ProductIcon(
							   context,
							   prod.product.id,
							   color = color,
							   size = 64.dp
						   )
						   Text("${prod.product.name}")
						   // Controls are hidden while the card is captured for sharing
						   if (!shareMode.value) {
							   Counter(prod, color, modifier = Modifier.width(64.dp))
							   Icon(Icons.Rounded.Share, "share", modifier = Modifier.clickable {
								   coroutineScope.launch {
									   shareMode.value = true
									   // The capture runs only after shareMode is set and the
									   // card has been redrawn, so the snapshot shows the card
									   // without the counter and share icon; onCaptured resets
									   // shareMode to bring the controls back once the image is taken.
									   withFrameNanos { }
									   withFrameNanos { }
									   captureController.capture()
								   }
							   })
						   }
					   }
				   }

		// Dropdown menu; it only opens after a click when enableMenu is true
		OnClick(
			showMenu.value,
			navController,
			prod
		) {
			showMenu.value = false
		}
	}
}

/**
 * Composable function that displays a counter (with increment and decrement options) for the selected product in the basket.
 *
 * @param price Product data containing product and price details.
 * @param color Background color of the counter.
 * @param modifier Modifier for styling and layout purposes.
 * @param vm ViewModel for managing product data.
 */
@Composable
private fun Counter(price: ProductWithCatAndPrice, color : Color,modifier: Modifier = Modifier, vm: AllProductsScreenVM = hiltViewModel()) {
	Row(
		modifier = modifier
			.background(color, RoundedCornerShape(100))
			.padding(1.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Increment product quantity in basket
		Icon(Icons.Rounded.Add, "add", modifier = Modifier.clickable {
			vm.addToBasket(price)
		}.padding(3.dp).weight(1f), tint = MaterialTheme.colorScheme.onPrimary)

		// Display the current quantity in the basket
		WaveAnimatedContent(vm.countPrdInBasket(price)) {
			Text(it.toString(), modifier = Modifier.padding(horizontal = 4.dp).weight(1f), color = MaterialTheme.colorScheme.onPrimary)
		}

		// Decrement product quantity in basket
		Icon(Icons.Rounded.Remove, "min", modifier = Modifier.clickable {
			vm.removeFromBasket(price)
		}.padding(3.dp).weight(1f), tint = MaterialTheme.colorScheme.onPrimary)
	}
}

/**
 * Composable function that provides a dropdown menu for product actions, such as viewing product details and editing product details.
 *
 * @param showMenu Boolean to indicate if the dropdown menu should be shown.
 * @param controller NavController for handling navigation actions.
 * @param price Product data containing product and price details.
 * @param onDismissRequest Callback when the menu is dismissed.
 */
@Composable
private fun OnClick(
	showMenu: Boolean,
	controller: NavController,
	price: ProductWithCatAndPrice,
	onDismissRequest: () -> Unit
) {
	// Each menu item navigates with the product id but does not close the menu itself; only
	// onDismissRequest sets showMenu back to false.
	DropdownMenu(
		expanded = showMenu,
		onDismissRequest = onDismissRequest // Close the dropdown menu
	) {
		// View product menu item
		DropdownMenuItem(
			text = { Text(stringResource(R.string.view_product)) },
			onClick = {
				controller.navigate("product/${price.product.id}")
			},
			trailingIcon = {
				Icon(Icons.Rounded.RemoveRedEye, contentDescription = "view_product")
			}
		)

		// Edit product menu item
		DropdownMenuItem(
			text = { Text(stringResource(R.string.edit_product)) },
			onClick = {
				controller.navigate("edit_product/form/${price.product.id}")
			},
			trailingIcon = {
				Icon(Icons.Rounded.Edit, contentDescription = "edit")
			}
		)
	}
}
