/*
 * Shows a bottom-card picker where the user chooses an icon and a tint color. IconSelector keeps
 * the selected color in one remembered state. It fills `names` through Extra.getCatIcons and lays
 * out a title, ColorList and IconList. Tapping a swatch only writes that state, and the write
 * recomposes IconList so every icon takes the new tint. Tapping an icon, or the dialog's second
 * callback, hands a name and the current color to onClose.
 */
package ir.pelrotro.wave.compose.component.core

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R

@Composable
fun IconSelector(defaultIcon: String, defaultColor: Int, onClose: (iconId: String, Int) -> Unit) {
    // An unset color (0, or the notes' default -1) is replaced by the fixed fallback color before
    // it seeds the selection.
    val defaultColor = if (defaultColor == 0 || defaultColor == -1) AndroidColor.parseColor("#563E80") else defaultColor
    // Grid height is 60% of the screen height in dp; for example, 2000 px at density 2.5 is 800
    // dp, giving 480 dp.
    val mHeight = LocalDensity.current.run { LocalContext.current.resources.displayMetrics.heightPixels.toDp() } * .6f
    // remember has no keys, so the seed is read only on first composition and a later change to
    // defaultColor is ignored.
    val color = remember { mutableIntStateOf(defaultColor) }
    // Array order is the left-to-right order of the swatches.
    val colors = intArrayOf(
        AndroidColor.parseColor("#2E007C"),
        AndroidColor.parseColor("#4050B5"),
        AndroidColor.parseColor("#F44336"),
        AndroidColor.parseColor("#E91E63"),
        AndroidColor.parseColor("#9C27B0"),
        AndroidColor.parseColor("#673AB7"),
        AndroidColor.parseColor("#3F51B5"),
        AndroidColor.parseColor("#2196F3"),
        AndroidColor.parseColor("#03A9F4"),
        AndroidColor.parseColor("#00BCD4"),
        AndroidColor.parseColor("#009688"),
        AndroidColor.parseColor("#4CAF50"),
        AndroidColor.parseColor("#8BC34A"),
        AndroidColor.parseColor("#FFC107"),
        AndroidColor.parseColor("#FF9800"),
        AndroidColor.parseColor("#FF5722"),
        AndroidColor.parseColor("#795548"),
        AndroidColor.parseColor("#575050"),
        AndroidColor.parseColor("#607D8B"))
    // receives the icon names, index-aligned with the returned icon ids
    val names: ArrayList<String> = java.util.ArrayList<String>()
    // The result is force-unwrapped further down, so a null return throws when the dialog content
    // is composed.
    val icons = Extra.getCatIcons(names, defaultIcon, LocalContext.current)

    // The second callback reports the unchanged defaultIcon together with the currently selected
    // color whenever BottomCardDialog invokes it.
    BottomCardDialog({}, {
        onClose(defaultIcon, color.intValue)
    }) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier
                .fillMaxWidth()
                .padding(10.dp),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically) {
                Text(stringResource(R.string.select_icon), fontSize = 22.sp)
            }
            // IconList reads color.intValue, so this write recomposes the grid with the new tint.
            ColorList(colors) { color.intValue = it }
            // The grid index is mapped back through `names`, so `names` must hold at least as many
            // entries as `icons`, or this throws IndexOutOfBoundsException.
            IconList(icons!!, mHeight, color.intValue) { iconId ->
                onClose(names[iconId], color.intValue)
            }
        }
    }
}

/**
 * Each swatch is a 45 dp circle that reports its own ARGB int when tapped; nothing marks which
 * swatch is selected.
 */
@Composable
fun ColorList(colors: IntArray, colorSelected: (color: Int) -> Unit) {
    LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 18.dp)) {
        // items needs a List, so the IntArray is boxed into a List<Int> on each composition.
        items(colors.toList()) { color ->
            Box(Modifier
                .size(45.dp)
                .clip(CircleShape)
                .background(Color(color))
                .clickable {
                    colorSelected(color)

                })
            // The spacer follows every swatch, the last included, so the row ends with 5 dp plus
            // the 12 dp content padding.
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}

@Composable
fun IconList(icons: List<Int>, height: Dp, colorSelected: Int, onClose: (Int) -> Unit) {
    // Adaptive(60.dp) fits as many columns of at least 60 dp as possible, counting the 6 dp
    // spacing; for example, a 360 dp width gives (360+6)/(60+6) = 5 columns.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(60.dp),
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    )
    {
        // Cells are produced by index, and that index is what onClose receives; an empty list
        // composes no cells, so icons[0] is never read.
        items(icons.count()) { iconCount ->
            WaveShadowCard(Modifier.height(60.dp)) {
                Box(Modifier
                    .fillMaxSize()
                    .clickable {
                        onClose(iconCount)
                    }, contentAlignment = Alignment.Center) {
                    // Color(Int) reads the selected value as packed ARGB.
                    Icon(painter = painterResource(id = icons[iconCount]),
                        "Icon", Modifier.size(30.dp),
                        tint = androidx.compose.ui.graphics.Color(colorSelected))
                    // Every cell whose id equals the first entry's id, the first cell included,
                    // shows the current-icon label; all other cells show their index.
                    Text(if (icons[0] == icons[iconCount]) stringResource(R.string.current_icon) else iconCount.toString(),
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(top = 6.dp),
                        fontSize = 8.sp)
                }
            }

        }
    }
}
