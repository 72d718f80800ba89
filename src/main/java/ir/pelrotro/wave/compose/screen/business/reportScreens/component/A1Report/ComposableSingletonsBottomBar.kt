/*
 * Keeps four parameterless composable icon lambdas in one object, each created once and reused
 * wherever it is passed as icon content. They show a print icon, a spreadsheet export drawable, a
 * checklist icon and a search icon.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.ChecklistRtl
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$BottomBarKt` {
    /**
     * This description and the other three in this object are fixed literals rather than string
     * resources, so they stay the same in every locale.
     */
    internal val `lambda$_537630232`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "پرینت"
        )
    }

    /**
     * Unlike the others, this loads a drawable resource through a painter instead of taking a
     * vector from the icon set.
     */
    internal val `lambda$_821923439`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_export_excel),
            contentDescription = "اکسل"
        )
    }

    internal val `lambda$_283447981`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ChecklistRtl,
            contentDescription = "حالت بررسی"
        )
    }

    internal val `lambda$_1658464862`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "جستجو"
        )
    }
}
