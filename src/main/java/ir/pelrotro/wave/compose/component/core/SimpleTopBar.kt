/*
 * Draws a centered Material 3 top app bar with a back button, an animated title, optional caller
 * actions and an optional documentation button. SimpleTopBarNew only sets the container color from
 * mowjBg(true) and hands everything else to SimpleTopBar. When a docs link is given, SimpleTopBar
 * reads a per-link flag through Setting to decide whether that button rotates, writes the flag on
 * click, and opens the page with an ACTION_VIEW intent. Caller actions are placed after the docs
 * button.
 */
package ir.pelrotro.wave.compose.component.core

import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.net.toUri
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.theme.mowjBg

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBarNew(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    docsUrl: Docs.Urls? = null,
    onBackClick: () -> Unit,
) {

    // Only the container color differs from the SimpleTopBar defaults, so colorBackTint keeps its
    // onBackground default.
    SimpleTopBar(
        title = title,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.mowjBg(true)
        ),
        actions = actions,
        docsUrl = docsUrl,
        onBackClick = onBackClick,
    )
}


/**
 * A null docsUrl, or a docsUrl whose link is null, hides the docs button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopBar(
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable (RowScope.() -> Unit) = {},
    docsUrl: Docs.Urls? = null,
    colorBackTint: Color = MaterialTheme.colorScheme.onBackground,
    onBackClick: () -> Unit,
) {

    val context = LocalContext.current

    // Forcing left-to-right keeps the back arrow on the left and the actions on the right, even in
    // a right-to-left locale.
    CompositionLocalProvider(value = LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The title text sets its own onBackground color, so the title color in colors has no
        // effect on it; AnimatedContent animates each time title changes.
        CenterAlignedTopAppBar(
            title = {
                AnimatedContent(
                    targetState = title,
                    label = "chTlt",
                ) { targetTitle ->
                    Text(
                        text = targetTitle,
                        color = MaterialTheme.colorScheme.onBackground,
                    )
                }
            },
            navigationIcon = {
                IconButton(onClick = { onBackClick() }) {
                    // The accessibility label is a fixed literal, not a string resource.
                    Icon(
                        Icons.Rounded.ArrowBack, contentDescription = "بازگشت",
                        tint = colorBackTint,
                    )
                }
            },
            actions = {
                docsUrl?.link?.let { link ->
                    val key = "docs" + link
                    // The key joins "docs" and the link, so a link "x" gives "docsx" and each link
                    // keeps its own flag; this read runs on every recomposition.
                    val showDocsWizard = Setting(context).showWizard(key, false)

                    // wiggle the docs button until the user has opened it once
                    val modifier = Modifier.rotate(if (showDocsWizard) wiggleAnimation() else 0f)
                    // A click writes the same key through showWizard with true, then opens the
                    // page with the link in the docs query parameter.
                    IconButton(
                        modifier = modifier,
                        onClick = {
                            Setting(context).showWizard(key, true)
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                "https://docs.app.example/?docs=$link".toUri(),
                            )
                            context.startActivity(intent)
                        }) {
                        // A null contentDescription gives this button no spoken label.
                        Icon(painterResource(R.drawable.docs), contentDescription = null)
                    }
                }
                actions()
            },
            colors = colors,
        )
    }
}
