/*
 * Builds the top header of the main screen and adds two date-range checks. The header is a box of
 * at least 290 dp holding a column with, in order, the header icons, a tinted logo and the
 * Shortcuts composable. Two empty weighted texts split the spare height equally, which keeps the
 * logo centred between the icons and the shortcuts. The NavController and DrawerState are only
 * passed on to MainHeaderIcons and Shortcuts. The date helpers turn Jalali bounds into Gregorian
 * ones and test today's month and day against them.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.mainScreen.MainHeaderIcons
import ir.pelrotro.wave.compose.screen.common.MainScreenVM
import ir.pelrotro.wave.compose.theme.mowjGradiant
import ir.pelrotro.wave.compose.util.jalaliToGregorian

import java.util.Calendar

@Composable
fun ShortcutHeader(
    navController: NavController,
    drawerState: DrawerState,
    vm: MainScreenVM = hiltViewModel(),
) {
    // heightIn sets only a minimum, so the header grows past 290 dp when its content needs more
    // room.
    Box(
        modifier = Modifier
            .background(mowjGradiant(true))
            .fillMaxWidth()
            .heightIn(min = 290.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MainHeaderIcons(Modifier, navController = navController, drawerState = drawerState)

            // Empty weighted text acts as a flexible spacer above the logo
            Text("", modifier = Modifier.weight(1f))

            // Coil loads the drawable resource asynchronously, and remember keeps the same painter
            // across recompositions.
            val painter: AsyncImagePainter = rememberAsyncImagePainter(
                R.drawable.logo_mowj
            )
            // A tint filter paints every visible pixel of the logo in the theme's onPrimary
            // colour, whatever colours the drawable has.
            val filterColor =
                ColorFilter.tint(MaterialTheme.colorScheme.onPrimary)

            androidx.compose.foundation.Image(
                painter = painter,
                contentDescription = "حسابداری موج",
                modifier = Modifier.height(60.dp),
                colorFilter = filterColor
            )

            // Empty weighted text acts as a flexible spacer below the logo
            Text("", modifier = Modifier.weight(1f))

            Shortcuts(navController = navController)
        }
    }
}

/**
 * True when today lies between the converted start and end of the range.
 */
fun isNowruz1403(): Boolean {
    val cl = Calendar.getInstance()
    val dt = jalaliToGregorian(1403, 1, 1)
    val dt2 = jalaliToGregorian(1403, 1, 17)
    // Calendar.MONTH counts from zero, hence the +1. Index 1 of each converted date is compared
    // with the month and index 2 with the day. Example: with a start of month 3 day 20 and an end
    // of month 4 day 5, month 3 day 25 passes the first test and month 4 day 2 passes the second.
    return (cl.get(Calendar.MONTH) + 1 == dt[1] && cl.get(Calendar.DATE) >= dt[2]) ||
            (cl.get(Calendar.MONTH) + 1 == dt2[1] && cl.get(Calendar.DATE) <= dt2[2])
}

/**
 * Applies the same month-and-day test to the range from the first to the last day of the third
 * Jalali month.
 */
fun isMowjBirthDay1403(): Boolean {
    val cl = Calendar.getInstance()
    val dt = jalaliToGregorian(1403, 3, 1)
    val dt2 = jalaliToGregorian(1403, 3, 31)
    return (cl.get(Calendar.MONTH) + 1 == dt[1] && cl.get(Calendar.DATE) >= dt[2]) ||
            (cl.get(Calendar.MONTH) + 1 == dt2[1] && cl.get(Calendar.DATE) <= dt2[2])
}
