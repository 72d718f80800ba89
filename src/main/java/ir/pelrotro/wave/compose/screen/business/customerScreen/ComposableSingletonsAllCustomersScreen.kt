/*
 * Provides shared slot lambdas: an animated search bar and four labels read from string resources,
 * left at default alignment.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The AnimatedVisibilityScope receiver lets this lambda be passed directly as AnimatedVisibility
 * content. The body ignores the scope and only calls SearchBar.
 */
internal val searchBarAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  SearchBar()
}

internal val allLabel: @Composable () -> Unit = {
  Text(stringResource(R.string.all))
}

internal val buyerLabel: @Composable () -> Unit = {
  Text(stringResource(R.string.buyer))
}

internal val sellerLabel: @Composable () -> Unit = {
  Text(stringResource(R.string.seller))
}

internal val visitorLabel: @Composable () -> Unit = {
  Text(stringResource(R.string.visitor))
}
