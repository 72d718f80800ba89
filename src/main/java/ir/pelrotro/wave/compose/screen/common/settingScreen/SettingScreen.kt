/*
 * Builds the settings screen as a scrolling gradient column holding a header, a rounded panel of
 * entries and a filler spacer underneath. Most entries navigate by route name on the passed
 * NavController, while the FAQ entry starts WebViewActivity with an Intent instead. InvoicePart
 * adds an expandable invoice group whose switches write each change both to SettingVM state, which
 * drives the UI, and to its setting object. The step-guide switch state is also refreshed from the
 * stored STEP_BUSINESS wizard status whenever that status changes between compositions.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.BusinessCenter
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Shop2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.api.model.WizardConfigResponse
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.infrastructure.BaseContract.SectionType.STEP_BUSINESS
import ir.pelrotro.wave.compose.infrastructure.BaseContract.WizardStatus
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingDivider
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingHeader
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItem
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.theme.mowjGradiant

@Composable
fun SettingScreen(navController: NavController) {
    // Captured at composition so the FAQ click lambda can build the Intent and start the activity
    // later.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .sentryTag("SettingScreen")
            .fillMaxSize()
            .background(brush = mowjGradiant())
            .verticalScroll(rememberScrollState()),
    ) {
        SettingHeader(navController)
        // The top corners are rounded at 36dp, so the gradient behind shows around the curve where
        // the panel meets the header.
        Box(
            modifier = Modifier
                .sentryTag("SettingScreen")
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.mowjBg(true),
                    shape = RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp),
                ),
        ) {
            Column(
                modifier = Modifier.sentryTag("SettingScreen").padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                SettingItem(stringResource(R.string.general_settings), Icons.Rounded.Settings) {
                    navController.navigate("GeneralSettings")
                }
                // The invoice group sits between general settings and backup, and it expands in
                // place instead of navigating.
                InvoicePart(navController)
                SettingItem(stringResource(R.string.backup_and_restore), Icons.Rounded.Backup) {
                    navController.navigate("BackupSettings")
                }
                SettingItem(stringResource(R.string.frequently_asked_questions), Icons.Rounded.QuestionAnswer, true) {
                    // The page address and the localized FAQ title travel as Intent extras, so the
                    // web screen needs no navigation route.
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("webadrs", "https://docs.app-help.example/")
                    i.putExtra("titles", context.resources.getString(R.string.frequently_asked_questions))
                    context.startActivity(i)
                }
                SettingItem(stringResource(R.string.about_and_contact_us), Icons.Rounded.Info) {
                    navController.navigate("AboutUs")
                }
            }
        }
        // The spacer uses the same panel colour as the Box, so any height it takes below the panel
        // matches the panel.
        Spacer(
            Modifier
                .sentryTag("SettingScreen")
                .weight(1f)
                .fillMaxWidth()
                .background(MaterialTheme.mowjBg(true)),
        )
    }
}

@Composable
fun InvoicePart(navController: NavController) {
    // rememberSaveable keeps the expanded or collapsed state across recreation, and the group
    // starts collapsed.
    val visibility = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val vm = SettingVM.getInstance(context)
    // Every write below updates both vm state and setting, so the two stay equal after each click.
    val setting = vm.setting
    // Keep the step-guide switch in sync with the stored wizard status
    LaunchedEffect(setting.getWizardConfig(STEP_BUSINESS).status) {
        vm.activeBsnsSteps.value = setting.getWizardConfig(STEP_BUSINESS).status == WizardStatus.OPEN.name
    }
    Column {
        SettingItem(stringResource(R.string.invoice_section), Icons.Rounded.Shop2, true, visibility.value) {
            visibility.value = !visibility.value
        }
        AnimatedVisibility(visible = visibility.value, modifier = Modifier.sentryTag("InvoicePart")) {
            Column {
                // A click flips the vm flag first, then stores the new value in setting, so the
                // nested AnimatedVisibility below reacts in the same frame.
                SettingSwitch(
                    stringResource(R.string.deactivate_bsns_section),
                    stringResource(R.string.hlp_deactivate_bsns_section),
                    Icons.Rounded.BusinessCenter,
                    checked = vm.deActiveBsnsSection.value,
                    onClick = {
                        vm.deActiveBsnsSection.value = !vm.deActiveBsnsSection.value
                        setting.deActiveBsnsSection = vm.deActiveBsnsSection.value
                    },
                )
                // The step-guide switch is hidden once the stored status equals "COMPLETE", so a
                // finished guide can't be reopened from here.
                if (setting.getWizardConfig(STEP_BUSINESS).status != "COMPLETE") {
                    SettingSwitch(
                        stringResource(R.string.continue_step_guide),
                        icon = Icons.Rounded.BusinessCenter,
                        checked = vm.activeBsnsSteps.value,
                        onClick = {
                            val e = when (vm.activeBsnsSteps.value) {
                                true -> WizardStatus.CLOSE
                                else -> WizardStatus.OPEN
                            }
                            vm.activeBsnsSteps.value = !vm.activeBsnsSteps.value
                            val wizardConfig = setting.getWizardConfig(STEP_BUSINESS)
                            setting.setWizardConfig(
                                STEP_BUSINESS,
                                WizardConfigResponse(e.name, wizardConfig.reward, wizardConfig.unit),
                            )
                        },
                    )
                }
                // When the business section is deactivated, the invoice design, units and print
                // links are hidden, but the switches above stay visible.
                AnimatedVisibility(visible = !vm.deActiveBsnsSection.value, modifier = Modifier.sentryTag("InvoicePart")) {
                    Column {
                        SettingItem(stringResource(R.string.invoice_design_and_settings)) {
                            navController.navigate("InvoiceSettings")
                        }
                        SettingDivider()
                        SettingItem(stringResource(R.string.manage_units)) {
                            navController.navigate("ProductUnitsSettings")
                        }
                        SettingDivider()
                        SettingItem(stringResource(R.string.print_settings)) {
                            navController.navigate("PrintSettings")
                        }
                    }
                }
            }
        }
    }
}
