package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report

import android.content.Context
import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.util.screenShot

/**
 * Bottom bar for the A4 report. The camera action is wired here, while the floating search button
 * only forwards taps to the caller.
 */
@Composable
fun A4Bottombar(
    onSearchClick: () -> Unit,
) {
    // Both locals are read during composition and captured by the click lambda, so a tap uses the
    // context and view from the latest composition.
    val context: Context = LocalContext.current
    // The current view is captured so the screenshot covers what this screen has drawn.
    val view: View = LocalView.current

    // The search button only calls onSearchClick; the caller decides what a search does.
    BottomAppBar(
        actions = {
            IconButton(onClick = { screenShot(context, view) }) {
                // The camera icon is described with the share string resource, while the search
                // icon below uses a fixed literal.
                Icon(
                    imageVector = Icons.Default.PhotoCamera,
                    contentDescription = stringResource(id = R.string.share),
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onSearchClick) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                )
            }
        }
    )
}
