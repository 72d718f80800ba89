/*
 * Keeps eight composable lambdas as fields of one singleton object, so each is built once and the
 * same instance can be handed to slots for icons, labels, a bottom bar and row-shaped areas. None
 * reads state or takes arguments beyond its receiver scope, so the shared instances behave the
 * same on every recomposition.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search as FilledSearch
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

object `ComposableSingletons$SearchReceiveKt` {
    /**
     * Draws the ic_export_excel drawable through painterResource, which resolves the resource each
     * time the lambda runs inside composition.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$50717098`: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_export_excel),
                contentDescription = "اکسل",
            )
        }

    /**
     * Wraps the ReceiveBottomBar call so it can be passed as a no-argument slot.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$1828403254`: @Composable () -> Unit =
        {
            ReceiveBottomBar()
        }

    /**
     * The RowScope receiver means it only fits row-scoped slots; its body only calls FabButtons.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$1448734572`: @Composable RowScope.() -> Unit =
        {
            FabButtons()
        }

    /**
     * The label text comes from the from_amount string resource, resolved for the current locale
     * when composed.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$-515419220`: @Composable () -> Unit =
        {
            Text(text = stringResource(id = R.string.from_amount))
        }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$321957027`: @Composable () -> Unit =
        {
            Text(text = stringResource(id = R.string.to_amount))
        }

    /**
     * There are two search icons here: this one uses the rounded style, and the one further down
     * uses the filled style.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$-2125870319`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = "جستجو"
            )
        }

    /**
     * Draws nothing, so passing it leaves a row-scoped slot empty.
     */
    internal val `lambda$1956933420`: @Composable RowScope.() -> Unit = {}

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$1352047696`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.FilledSearch,
                contentDescription = "جستجو",
            )
        }
}
