/*
 * Builds the settings screen as a scrollable column on a gradient: a header, then a sheet with
 * rounded top corners that lists the setting entries. Each entry either moves to a named route
 * through the given NavController or starts an Activity using the Context read during composition.
 * The invoice entry is a collapsible group. Its open flag is kept in saveable state, and its three
 * child entries appear and disappear with animation.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Shop2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShowAll.UnitsManageActivity
import ir.pelrotro.wave.compose.component.setting.SeetingDivider
import ir.pelrotro.wave.compose.component.setting.SettingHeader
import ir.pelrotro.wave.compose.component.setting.SettingItem
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.theme.mowjGradiant

import android.content.Intent

@Composable
fun SettingScreen(navController: NavController) {
    // Read once here because the click lambdas below are not composable and cannot read
    // LocalContext themselves.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(mowjGradiant())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingHeader(navController = navController)
        // The top corners are rounded by 36dp while the gradient stays behind them, so the
        // gradient shows at the corners above the sheet.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.mowjBg(), RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)
                ), contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SettingItem(
                    text = "تنظیمات کلی", Icons.Rounded.Settings
                ) {
                    navController.navigate("GeneralSettings")

                }
                // The invoice group sits in the same spacedBy(16.dp) column, so when it opens, its
                // children push the entries below it further down.
                InvoicePart(navController)
                SettingItem(
                    text = "پشتیبان گیری و بازنشانی", Icons.Rounded.Backup
                ) {
                    navController.navigate("BackupSettings")
                }
                SettingItem(
                    text = "سوالات متداول", Icons.Rounded.QuestionAnswer, hasChild = true
                ) {
                    // Opens the help page in a separate activity instead of a NavController route.
                    // The address and the title travel as extras under the keys "webadrs" and
                    // "titles", and the receiving activity must read those same key strings.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("webadrs", "https://docs.sample-help.example/")
                    intent.putExtra("titles", "سوالات متداول")
                    context.startActivity(intent)
                }
                SettingItem(
                    text = "درباره و ارتباط با ما", Icons.Rounded.Info
                ) {
                    navController.navigate("AboutUs")
                }
            }

        }
        // Takes the weighted remaining space of the outer column and paints it in the sheet color,
        // so any area below the sheet matches the sheet.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(
                    MaterialTheme.mowjBg()
                )
        )
    }

}

@Composable
fun InvoicePart(navController: NavController) {
    val context = LocalContext.current
    // rememberSaveable keeps the open or closed state across configuration changes. The group
    // starts closed.
    val showItems = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingItem(
            text = "بخش ثبت فاکتور", icon = Icons.Rounded.Shop2, hasChild = true,
            expanded = showItems.value
        ) {
            // Flipping the flag recomposes both the parent item, through its expanded argument,
            // and the AnimatedVisibility below.
            showItems.value = !showItems.value
        }
        // The child column is composed only while it is visible or while its enter or exit
        // animation runs.
        AnimatedVisibility(showItems.value) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SettingItem(
                    text = "طراحی و تنظیمات فاکتور"
                ) {
                    navController.navigate("InvoiceSettings")
                }
                // Dividers go only between the children, so none follows the last entry.
                SeetingDivider()
                SettingItem(
                    text = "مدیریت واحد\u200cها"
                ) {
                    // Unit management opens as its own activity, so it sits outside the
                    // NavController back stack, unlike the other two children.
                    context.startActivity(
                        Intent(
                            context,
                            UnitsManageActivity::class.java
                        )
                    )
                }
                SeetingDivider()
                SettingItem(
                    text = "تنظیمات چاپ"
                ) {
                    navController.navigate("PrintSettings")
                }
            }
        }

    }
}
