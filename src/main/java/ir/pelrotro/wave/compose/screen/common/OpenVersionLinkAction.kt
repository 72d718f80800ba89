/*
 * When invoked, opens the version link from MainScreenVM's current uiState snapshot with an
 * ACTION_VIEW intent started from the given Context.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

class OpenVersionLinkAction(
    private val mainScreenVM: MainScreenVM,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(mainScreenVM.uiState.value.versionInfo?.versionInfo?.link)
        context.startActivity(intent)
    }
}
