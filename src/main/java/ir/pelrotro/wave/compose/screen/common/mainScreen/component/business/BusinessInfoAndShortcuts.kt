/*
 * Draws the business header on the main screen: a full-width row that holds one Info block. Info
 * shows a logo with an edit shortcut to the "InvoiceSettings" route, the shop name taken from
 * BusinessPageVM's uiState, and a button that opens WebViewActivity. On each ON_RESUME, Info
 * copies the shop name from Setting into the view model and stores a new timestamp. That timestamp
 * drives the logo's AnimatedContent, so a name or logo changed on another screen appears after
 * returning.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardIcon
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPageVM
import ir.pelrotro.wave.compose.theme.mowjBg
import java.io.File

/**
 * The caller's modifier is chained after the Sentry tag, and fillMaxWidth and the themed
 * background are then added to it, so callers can only prepend size or padding rules.
 */
@Composable
fun BusinessInfoAndShortcuts(
    modifier : Modifier,
    navController: NavController
) {
    Row(
        modifier = Modifier
            .sentryTag("BusinessInfoAndShortcuts")
            .then(
                modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.mowjBg(true))
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
       // Info gets a fresh Modifier rather than the caller's, so the caller's modifier affects
       // only the outer Row.
       Info(
           modifier = Modifier
               .sentryTag("BusinessInfoAndShortcuts")
               .then(
                   Modifier
                       .fillMaxWidth()
                       .padding(12.dp)
               ),
           navController = navController
       )
    }
}
/**
 * vm defaults to hiltViewModel(), which is scoped to the current ViewModelStoreOwner, so Info
 * shares state with other users of BusinessPageVM in that owner.
 */
@Composable
private fun Info(
    modifier: Modifier = Modifier,
    navController: NavController,
    vm: BusinessPageVM = hiltViewModel(),
) {
    val mApplication = LocalContext.current
    val state by vm.uiState.collectAsState()
    // A new Setting is built on every recomposition but is read only inside the ON_RESUME handler
    // below.
    val setting = Setting(mApplication)
    // The timestamp survives configuration changes through rememberSaveable and starts as the
    // current time, which is positive, so the logo shows from the first frame.
    val forceRefresh = rememberSaveable { mutableLongStateOf(System.currentTimeMillis()) }
    Row(
        modifier = Modifier
            .sentryTag("Info")
            .then(
                modifier
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // The path is the directory string plus "logo.png" with no separator added, so the
        // directory string has to end in one. logo ends up as either a File or a Drawable, and
        // AsyncImage takes whichever one it is as its model.
        val logo =  File(Extra.getLogoImgAdrs( mApplication ) +  "logo.png" )
            .let {
            if (it.exists()) it
            else {
                // The bundled drawable is used whenever no saved logo file exists on disk.
                mApplication.resources.getDrawable( R.drawable.logo_large_new )
            }
        }
        // The 7dp start and bottom padding on the inner Box moves the logo up and right, so the
        // 25dp edit icon, aligned BottomStart, overlaps the logo's lower-left edge.
        Box(
            contentAlignment = Alignment.BottomStart
        ) {
            Box(
                modifier = Modifier
                    .sentryTag("Info")
                    .then(
                        Modifier
                            .padding(start = 7.dp, end = 0.dp, top = 0.dp, bottom = 7.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Each new timestamp from ON_RESUME animates in a new AsyncImage built from the
                // current logo value.
                AnimatedContent(
                    targetState = forceRefresh.longValue,
                    label = "logoAnime",
                    modifier = Modifier.sentryTag("Info"),
                ) {
                    // Every value written to forceRefresh here is a millisecond timestamp above
                    // zero, so this branch is always taken.
                    if ( it > 0 )
                        AsyncImage(
                            modifier = Modifier
                                .sentryTag("Info")
                                .then(
                                    Modifier
                                        .size(60.dp)
                                        .clip(CircleShape)
                                        .border( 1.dp, MaterialTheme.colorScheme.primary , CircleShape )
                                ),
                            model = logo,
                            contentDescription = "لوگو فروشگاه"
                        )
                }
            }
            // The route string has to match a destination registered in navController's graph, or
            // navigate throws.
            DashboardIcon(
                onClick = {
                    navController.navigate( "InvoiceSettings" )
                },
                modifier = Modifier
                    .sentryTag("Info")
                    .then(
                        Modifier.size(25.dp)
                    ),
                icon =  Icons.Rounded.Edit,
                title =  stringResource(R.string.title_profile ),
                iconModifier = Modifier
                    .sentryTag("Info")
                    .then(
                        Modifier.size(15.dp)
                    )
            )
        }
        // weight(1f) gives the text column all the width the logo and button leave, which pushes
        // the button to the row's end.
        Column(
            modifier = Modifier
                .sentryTag("Info")
                .then(
                    Modifier
                        .padding(
                            horizontal = 7.dp
                        )
                        .weight(1f)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource( id = R.string.business) + ":",
                modifier = Modifier.sentryTag("Info")
            )
            Text(
                text = state.shopName,
                modifier = Modifier.sentryTag("Info"),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.W600
            )
        }
        // The extras are passed under the keys "webadrs" and "titles", and the page title reuses
        // the button's label string.
        FilledTonalButton(
            onClick = {
                val intent = Intent(mApplication, WebViewActivity::class.java)
                intent.putExtra("webadrs", "https://docs.product.example/")
                intent.putExtra("titles", mApplication.resources.getString( R.string.business_training_mooj ) )
                mApplication.startActivity( intent )
            },
            content = {
                Text(text = stringResource(R.string.business_training_mooj))
            },
            modifier = Modifier.sentryTag("Info")
        )
        // The callback gets an owner and an event, and only ON_RESUME acts; every other event is
        // ignored.
        ComposableLifecycle {
            _, event ->
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    // A blank stored name is swapped for the "unset" string, so an empty Setting
                    // value shows that placeholder instead of an empty line.
                    vm.updateShopName(
                        setting.shopName.ifBlank {
                            mApplication.resources.getString( R.string.unset )
                        }
                    )
                    // Writing a new time changes targetState, which recomposes the logo so a file
                    // saved elsewhere is picked up on return.
                    forceRefresh.longValue = System.currentTimeMillis()
                }
                else -> Unit
            }
        }
    }


}
