/*
 * Shows a centered placeholder for when there are no categories: an image, a prompt, and a button
 * that asks CategoryScreenVM to add the default categories. The view model defaults to
 * hiltViewModel(), so it comes from the nearest ViewModelStoreOwner, and callers can pass their
 * own instance.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

@Composable
fun EmptyCats(
    screenVM: CategoryScreenVM = hiltViewModel()
) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // LocalContext can only be read during composition, so it is captured here and then handed
        // to addDefaultCats when the button is clicked.
        val ctx = LocalContext.current
        // The null content description marks the image as decorative for accessibility services.
        Image(
            painterResource(R.drawable.err_no_note),
            null
        )
        Text(stringResource(R.string.add_default_or_custom_category))
        WaveButton(text = stringResource(R.string.add_default_categories)) {
            screenVM.addDefaultCats(ctx)
        }
    }

}
