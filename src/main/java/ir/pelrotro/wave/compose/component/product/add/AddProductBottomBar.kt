/*
 * Draws a bottom app bar with no actions, only a done floating button that checks the input and
 * then saves the product through the shared view model. Once saving reports back, the screen
 * either closes or shows the returned message as a snack.
 */
package ir.pelrotro.wave.compose.component.product.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Composable
fun AddProductBottomBar(navController: NavController, screenVM: AddNewProductVM = hiltViewModel()) {
  val context = LocalContext.current
  BottomAppBar(actions = { }, floatingActionButton = {
      FloatingActionButton(onClick = {
          if (screenVM.selectedProductName.value.isEmpty() || screenVM.priceSellList[0].price.value.isEmpty()) {
            screenVM.showSnack("نام و قیمت واحد الزامی است")
          } else {
            screenVM.save(context, onFinish = {
                MainScope().launch {
                  // A null result means success and pops this screen; any non-null string is shown
                  // as a message.
                  if (it == null) {
                    navController.popBackStack()
                  } else {
                    screenVM.showSnack(it)
                  }
                }
              })
          }
        }, content = {
          Icon(imageVector = Icons.Rounded.Done, contentDescription = "done")
        })
    })
}
