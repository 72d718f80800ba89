/*
 * Renders one main screen pager page by index: 0 is the personal page, 1 the shortcut page and 2
 * the business page, and any other index shows its number as text. The personal and business pages
 * are told whether they are the pager's current page, and the shortcut page gets a callback that
 * animates this pager to a chosen page.
 */
package ir.pelrotro.wave.compose.screen.common

import android.util.Log
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.BusinessPage
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalPage
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.ShortcutPage
import kotlinx.coroutines.CoroutineScope

@Composable
fun PagerScope.MainScreenPage(
    page: Int,
    navController: NavController,
    drawerState: DrawerState,
    coroutineScope: CoroutineScope,
    pagerState: PagerState
) {
    Log.d("absts", "page is $page")
    when (page) {
        0 -> {
            // 个人页面
            PersonalPage(navController, pagerState.currentPage == page)
        }

        1 -> {
            // The third parameter keeps its default value
            ShortcutPage(
                navController,
                drawerState
            ) { selectedPage ->
                shortcutPageSelector(coroutineScope, pagerState)(selectedPage)
            }
        }

        2 -> {
            // 商业页面
            BusinessPage(navController, pagerState.currentPage == page)
        }

        else -> {
            // Fallback for any index outside 0 to 2, shown as plain text.
            Text(page.toString())
        }
    }
}
