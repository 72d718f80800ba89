/*
 * Holds the main screen's display state in one immutable value: flags that show or hide dialogs
 * and helper pages, the current user's details, counters for events, unread chats and days left,
 * today's events, and the wallet balance with its loading status. Being a data class, it can be
 * changed field by field with copy, leaving earlier instances unchanged.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen

import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.api.model.OnlineTools
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Event

/**
 * Every property has a default, so MainScreenUiState() gives a starting state with all flags
 * false, the nullable models null, every count zero, todayEvents empty and loadingStatus None,
 * while userName and userMobile already hold fixed text.
 */
data class MainScreenUiState(
    val showShortcutPageWizard: Boolean = false,
    val showSSLHelp: Boolean = false,
    val currentUser: User? = null,
    val userAvatar: String = "",
    val userName: String = "\u062f\u0648\u0633\u062a \u0639\u0632\u06cc\u0632",
    val userMobile: String = "\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f.",
    val onlineTools: OnlineTools? = null,
    val isShowPermissionDialog: Boolean = false,
    val hasPermissionStorage: Boolean = false,
    val isShowVersionDialog: Boolean = false,
    val versionInfo: CheckLastVersionResponse? = null,
    val isShowExitDialog: Boolean = false,
    val eventsCount: Long = 0,
    val unreadChat: Int = 0,
    val dayLeft: Long = 0,
    val todayEvents: List<Event> = emptyList(),
    val loadingStatus: BaseContract.WalletLoadingStatus = BaseContract.WalletLoadingStatus.None,
    val userWallet: Long = 0,
    val smsConfig: SmsConfig? = null,
    val showBackupDialog: Boolean = false,
    val isNeedBackup: Boolean = false
)
