/*
 * Shows the main screen's shortcut grid, edit controls and an optional banner ad. Stored shortcut
 * strings are copied from Setting into a snapshot list. That list drives the FlowRow, and every
 * add, remove or reorder changes it and Setting together, so the two keep the same order and the
 * same indexes. Customer shortcuts also pass their ids to the view model, and a spinner shows
 * until uiState.customerList is filled. Banner ads come from a JSON string kept by
 * DynamicServerData and are filtered by type and start and end date, and one is picked at random.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.Ads
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.util.DynamicServerData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun Shortcuts(
    navController: NavController,
    viewModel: ShortcutVM = hiltViewModel()
) {
    // uiState supplies editMode, which switches all user shortcuts into edit mode, and
    // customerList, which gates the spinner below.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A new Setting is built on each recomposition; the shortcut order that the UI shows lives in
    // shortcutsPref, not here.
    val setting = Setting(context)
    // In-memory mirror of the stored shortcuts. Removals pass the same index to the list and to
    // setting.removeShortCut, so positions in this list must match the stored order.
    val shortcutsPref = remember { mutableStateListOf<String>() }
    // True while the reorder dialog is open; set by the Order chip and cleared on dismiss or
    // confirm.
    val orderShortCutStat = remember { mutableStateOf(false) }

    // The key is constant, so this runs once each time the composable enters composition. The
    // remembered list starts empty at that point, so addAll does not duplicate entries.
    LaunchedEffect(1) {
        shortcutsPref.addAll(setting.shortCuts)
        val customerIds = mutableListOf<Long>()
        shortcutsPref.forEach { s ->
            // customer shortcuts are stored as "<type>:<customerId>"
            if (s.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value)) {
                try {
                    // Takes the text after the first colon, so an entry "<type>:42" yields 42L. An
                    // entry with no colon or a non-numeric id is logged and skipped, but it stays
                    // in the list.
                    customerIds.add(s.split(":")[1].trim().toLong())
                } catch (e: Exception) {
                    Log.e("Shortcuts", "$s > ${e.message}")
                }
            }
        }
        // The callback receives a customer id, rebuilds its "<type>:<id>" string, and removes that
        // entry at the same index from the list and from Setting.
        viewModel.addCustomers(customerIds) { id ->
            val index = shortcutsPref.indexOf(ShortcutObject.SH_TYPE_S_CUSTOMER.value + ":" + id)
            shortcutsPref.removeAt(index)
            setting.removeShortCut(index)
        }
    }

    // The key is the remembered list object, not its contents, so this runs when the effect
    // starts, not on each later change to the list.
    LaunchedEffect(shortcutsPref) {
        Log.d("Shortcuts", "shortcutsPref updated in LaunchedEffect: $shortcutsPref")
    }

    Column(Modifier.fillMaxWidth()) {
        // While at least one customer shortcut exists and no customers have loaded, the spinner
        // replaces the whole grid.
        val customerPref = shortcutsPref.firstOrNull { it.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value) }
        // wait until the customers of the customer shortcuts are loaded
        if (customerPref != null && uiState.customerList.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
        } else {
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Absolute.Center,
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
            ) {
                // The SMS bank shortcut always comes first. It gets index -1 and edit mode off,
                // and it has no removal callback, so the user can't remove it.
                Shortcut(
                    ShortcutObject.SH_TYPE_SMSBANK.value,
                    -1,
                    navController,
                    false,
                    onLongClick = {}
                )
                // index is the position in shortcutsPref. onRemoved uses it for both the list and
                // Setting, and a long press toggles edit mode.
                shortcutsPref.forEachIndexed { index, shortcutPref ->
                    Shortcut(
                        shortcutPref,
                        index,
                        navController,
                        uiState.editMode,
                        onRemoved = {
                            shortcutsPref.removeAt(index)
                            setting.removeShortCut(index)
                        },
                        onLongClick = {
                            viewModel.updateEditMode(!uiState.editMode)
                        })
                }
                // The empty "add" slot shows only below 14 user shortcuts. Its index is size + 1,
                // so with 3 shortcuts the slot gets index 4.
                if (shortcutsPref.size < 14)
                    Shortcut(
                        ShortcutObject.SH_TYPE_NONE_SET.value,
                        shortcutsPref.size + 1,
                        navController,
                        uiState.editMode,
                        onAdded = { newType ->
                            shortcutsPref.add(newType)
                            setting.addShortCut(newType)
                            if (newType.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value)) {
                                // For a newly added customer shortcut, the id after the colon is
                                // passed to the view model so that the customer is loaded.
                                viewModel.addCustomer(newType.split(":")[1].trim().toLong())
                            }
                        },
                        onLongClick = {
                            viewModel.updateEditMode(!uiState.editMode)
                        }
                    )
            }
        }
        // The Done and Order chips show only in edit mode. Done turns edit mode off.
        AnimatedVisibility(visible = uiState.editMode) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InputChip(
                    selected = true,
                    onClick = {
                        viewModel.updateEditMode(false)
                    },
                    label = {
                        Text(text = stringResource(id = R.string.done))
                    },
                    avatar = {
                        Icon(
                            modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
                            imageVector = Icons.Default.Done,
                            contentDescription = null
                        )
                    }
                )
                // Opens OrderShortcutsDialog through orderShortCutStat.
                InputChip(
                    selected = true,
                    onClick = {
                        orderShortCutStat.value = true
                    },
                    label = {
                        Text(text = stringResource(id = R.string.order))
                    },
                    avatar = {
                        Icon(
                            modifier = Modifier.clip(MaterialTheme.shapes.extraSmall),
                            imageVector = Icons.Default.SwapVert,
                            contentDescription = null
                        )
                    }
                )
            }
        }
        if (orderShortCutStat.value) {
            // The dialog gets the current list. On dismiss it only closes. On confirm the list
            // contents are replaced with the new order, the whole order is saved to Setting, and
            // the dialog closes.
            OrderShortcutsDialog(shortcutsPref, onDismiss = {
                orderShortCutStat.value = false
            }) {
                shortcutsPref.clear()
                shortcutsPref.addAll(it)
                setting.setShortCuts(it)
                orderShortCutStat.value = false
            }
        }
        // Read from DynamicServerData on every recomposition. Gson returns null for a null or
        // empty string, and the elvis then falls back to an empty list, so there is no ad.
        val adPref = DynamicServerData(context).get(BaseContract.DynamicServerData.BANNER_ADS)
        val ads = Gson().fromJson<ArrayList<Ads>>(
            adPref,
            object : TypeToken<ArrayList<Ads>>() {}.type
        ) ?: ArrayList()

        // Dates are parsed as plain yyyy-MM-dd with a fixed Locale.US, so digits parse the same
        // under any device locale. A malformed date is treated as missing, so that ad is skipped.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // only banners other than the main banner that are currently running
        val filteredAds = ads.filter { ad ->
            val date = ad.end_at?.let {
                // runCatching turns a parse failure into null, so the date checks below drop that
                // ad.
                runCatching { format.parse(it) }.getOrNull()
            }
            val startDate = ad.start_at?.let {
                runCatching { format.parse(it) }.getOrNull()
            }
            // An ad stays only if it has a type other than "mainBanner", its start date is before
            // now and its end date is after now. An ad whose end_at has passed, or with no
            // start_at, is dropped.
            ad.type != null &&
                    ad.type != "mainBanner" &&
                    date != null &&
                    date.after(Date()) &&
                    startDate != null &&
                    startDate.before(Date())
        }
        // random() runs during composition, so each recomposition can show a different ad from the
        // filtered set.
        val ad = if (filteredAds.isNotEmpty()) filteredAds.random() else null
        if (ad != null) {
            val context = LocalContext.current
            // Remembered so the loader survives recompositions. API 28 and above (P) use
            // ImageDecoderDecoder, lower levels use GifDecoder, so animated GIF banners play in
            // both cases.
            val imageLoader = remember {
                ImageLoader.Builder(context)
                    .components {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            add(ImageDecoderDecoder.Factory())
                        } else {
                            add(GifDecoder.Factory())
                        }
                    }
                    .build()
            }
            // Width is capped at 700dp, and the whole banner is shifted 30dp along x.
            Box(
                modifier = Modifier
                    .widthIn(max = 700.dp, min = 0.dp)
                    .wrapContentHeight()
                    .padding(top = 3.dp, bottom = 3.dp)
                    .offset(30.dp)
            ) {
                // An ad with a title shows a scrolling one-line title chip with a square-cornered
                // image. Without a title, only a round image shows, aligned to the end.
                if (!ad.title.isNullOrEmpty()) {
                    Row(
                        Modifier
                            .wrapContentWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        Text(
                            text = ad.title.toString(),
                            modifier = Modifier
                                .clickable {
                                    // Tapping the title passes the ad's action and url to openAds
                                    // along with the navController.
                                    openAds(context, ad.action, ad.url, navController)
                                }
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.secondaryContainer)
                                .padding(horizontal = 2.dp, vertical = 8.dp)
                                .padding(end = 18.dp)
                                .weight(1f)
                                .basicMarquee(),
                            maxLines = 1,
                        )
                        // The -30dp offset moves the image back against the outer Box's +30dp
                        // shift, so it sits over the title chip's padded end.
                        Box(
                            modifier = Modifier
                                .offset((-30).dp)
                        ) {
                            AsyncImage(
                                model = ad.img,
                                contentDescription = ad.id.toString(),
                                imageLoader = imageLoader,
                                modifier = Modifier
                                    .size(60.dp)
                                    .clip(RoundedCornerShape(12.dp)),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                } else {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Corners of 100dp on a 60dp image clip it to a circle.
                        AsyncImage(
                            model = ad.img,
                            contentDescription = ad.id.toString(),
                            imageLoader = imageLoader,
                            modifier = Modifier
                                .size(60.dp)
                                .clip(RoundedCornerShape(100.dp)),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        }
    }
}
