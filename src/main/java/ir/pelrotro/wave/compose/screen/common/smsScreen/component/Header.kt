/*
 * Draws the top section of the unregistered bank SMS screen: a gradient column with a top bar, an
 * animated notification warning and a row of four round action buttons. Every button reads the
 * same `uiState` from `BankSmsScreenVM` and either toggles one of its dialog flags or calls its
 * selection methods. The save-group action converts each selected SMS through `AddBankSmsSheetVM`
 * callbacks, counts them down with a `CompletableDeferred`, and only then navigates to the receive
 * editor. `HeaderButton` decides whether a badge is shown, and `HeaderChild` draws the circle,
 * icon and title.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.FilterAlt
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.google.gson.Gson

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.screen.common.smsScreen.AddBankSmsSheetVM
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM
import ir.pelrotro.wave.compose.theme.mowjGradiant
import ir.pelrotro.wave.compose.util.pressClickEffect

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import kotlin.random.Random

@Composable
fun Header(
    navController: NavController,
    screenVM: BankSmsScreenVM = hiltViewModel(),
    addSmsScreenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    // `collectAsState().value` both reads the current state and subscribes this composable to it,
    // so any `uiState` change recomposes the header and re-derives the labels, icons and badge
    // counts below.
    val uiState = screenVM.uiState.collectAsState().value

    // A new `Setting` is built on every recomposition. Its `activeSmsReceive` flag is combined
    // with `uiState.generatedNotif` to decide whether the warning at the `AnimatedVisibility` call
    // is shown.
    val setting = Setting(context)

    // The scope belongs to this composition, so the coroutine that waits for the save-group
    // lookups is cancelled if the header leaves the composition before they finish.
    val scope = rememberCoroutineScope()
    // The background comes before the padding, so the gradient with its 36dp rounded bottom
    // corners also covers the 12dp bottom padding.
    Column(
        modifier = Modifier
            .background(
                brush = mowjGradiant(),
                shape = RoundedCornerShape(
                    bottomEnd = 36.dp,
                    bottomStart = 36.dp
                )
            )
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleTopBar(
            title = stringResource(R.string.unregistered_sms),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                titleContentColor = Color.White
            ),
            actions = {
                IconButton(
                    onClick = { screenVM.updateShowHelpDialog(true) },
                    content = ComposableSingletonsHeaderKt.helpIcon
                )
            },
            colorBackTint = Color.White
        ) {
            // The trailing lambda is the back action of the top bar, which returns to the previous
            // destination.
            navController.popBackStack()
        }

        // The warning shows only when `generatedNotif` is false and `activeSmsReceive` is true. If
        // either flag flips, the warning animates out.
        AnimatedVisibility(visible = !uiState.generatedNotif && setting.activeSmsReceive, content = ComposableSingletonsHeaderKt.notificationPermissionWarning)

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The badge counts the filtered banks. A count of zero draws no badge, because
            // `HeaderButton` only badges positive numbers.
            HeaderButton(
                title = stringResource(R.string.filter),
                icon = Icons.Rounded.FilterAlt,
                badgeNumber = uiState.filteredBanks.size
            ) {
                screenVM.updateShowFilerDialog(true)
            }

            // One button toggles between two actions. With nothing selected it offers select-all;
            // otherwise it offers deselect-all. For example, with 3 selected it shows the deselect
            // label with a badge of 3.
            val selectAll = uiState.selectedList.isEmpty()
            val title = stringResource(if (selectAll) R.string.select_all else R.string.deselect_all)
            HeaderButton(
                title = title,
                icon = (if (selectAll) Icons.Rounded.DoneAll else Icons.Rounded.RadioButtonUnchecked),
                badgeNumber = uiState.selectedList.size
            ) {
                if (selectAll)
                    screenVM.selectAll()
                else
                    screenVM.deSelectAll()

            }
            HeaderButton(
                title = stringResource(R.string.delete),
                icon = Icons.Rounded.Delete,
                iconColor = MaterialTheme.colorScheme.onError
            ) {
                // This only sets the dialog flag; no SMS is removed here.
                screenVM.updateShowRemoveDialog(true)
            }

            // This repeats the emptiness test as `selectAll`. It swaps, with animation, between
            // the settings button (empty selection) and the save-group button (any selection).
            val isSelectListEmpty = uiState.selectedList.isEmpty()
            WaveAnimatedContent(isSelectListEmpty, Modifier, true) {
                if (it)
                    HeaderButton(
                        title = stringResource(R.string.settings),
                        icon = Icons.Rounded.Settings
                    ) {
                        screenVM.updateShowSmsSettingDialog(true)
                    }
                else
                    HeaderButton(
                        title = stringResource(R.string.save_group),
                        icon = Icons.Rounded.Save,
                    ) {
                        // Both lists are filled only inside the lookup callbacks, and always
                        // together. Because of this, `idList` and `selectedSmsList` stay
                        // index-aligned.
                        val selectedSmsList = ArrayList<ReceiveWithCardAndCat>()
                        val idList = ArrayList<Long>()
                        val selectedList = uiState.selectedList
                        val allDone = CompletableDeferred<Unit>()
                        // `pending` counts the callbacks still outstanding. The save button exists
                        // only while `selectedList` is non-empty, so it starts at 1 or more, and
                        // the last callback to run brings it to zero and completes `allDone`.
                        var pending = selectedList.size
                        selectedList.forEach { sms ->
                            addSmsScreenVM.getCardFromBank(
                                sms.bankName ?: ""
                            ) { card ->
                                val smsResult =
                                    addSmsScreenVM.smsToReceiveWithCardAndCat(
                                        sms,
                                        context,
                                        null,
                                        card,
                                        null
                                    )

                                // A null conversion result is skipped but still counted down, so
                                // navigation is not held back. For example, with 3 selected and 1
                                // failing, the editor gets 2 receives and 2 ids after the third
                                // callback.
                                if (smsResult != null) {
                                    idList.add(sms.id)
                                    selectedSmsList.add(smsResult)
                                }
                                if (--pending == 0) allDone.complete(Unit)
                            }
                        }

                        // Navigates once every card lookup callback has run, so selectedSmsList
                        // and idList hold every selected SMS whose conversion succeeded.
                        scope.launch {
                            // This suspends the coroutine, not the UI thread, until the countdown
                            // completes.
                            allDone.await()
                            val receivesJson = Gson().toJson(selectedSmsList)
                            // The receives go as URL-encoded Gson JSON inside a query parameter,
                            // and the ids as a bracketed, comma-separated list, e.g. ids 4 and 9
                            // give "sms_ids=[4, 9]". The "true" path segment is passed to the
                            // AddEditReceive route as is.
                            navController.navigate("AddEditReceive/true?obj_receives=${Uri.encode(receivesJson)}&sms_ids=[${idList.joinToString()}]")
                        }
                    }
            }
        }
    }
}


// Inserts a sample bank SMS with random values
private fun addSampleBankSms(viewModel: BankSmsScreenVM) {
    // The id is 0L, the date, time and "+" sign are fixed, and the fifth argument is two random
    // digits followed by "000", so digits 4 and 7 give "47000". The sixth argument is a random
    // pick from a three-item list, and the multi-line text is fixed.
    viewModel.addBankSms(
        BankSms(
            0L,
            "2022-08-24",
            "18:26",
            "+",
            "${Random.nextInt(10)}${Random.nextInt(10)}000",
            listOf("صادرات", "کشاورزی", "آینده").random(),
            "بانک موج\n" +
                    "انتقال:1,200,000+\n" +
                    "حساب:22004\n" +
                    "مانده:2,247,120\n" +
                    "1205-18:01",
        )
    )

}

@Composable
private fun HeaderButton(title: String? = null, icon: ImageVector, iconColor: Color= MaterialTheme.colorScheme.onPrimary, badgeNumber: Int? = null, onClick: () -> Unit) {
    if (badgeNumber != null && badgeNumber > 0) {
        BadgedBox(
            badge = {
                Badge {
                    // The count animates when it changes. Its spoken description joins the count
                    // and the title; for example, a badge of 2 on a title "Filter" reads "2
                    // Filter".
                    WaveAnimatedContent(targetState = badgeNumber) {
                        Text(
                            modifier = Modifier
                                .semantics { contentDescription = "$badgeNumber $title" },
                            text = "$badgeNumber"
                        )
                    }
                }
            }) {
            HeaderChild(icon, iconColor, title, onClick)
        }
    } else {
        HeaderChild(icon, iconColor, title, onClick)
    }
}

@Composable
private fun HeaderChild(
    icon: ImageVector,
    iconColor: Color,
    title: String?,
    onClick: () -> Unit
) {
    // The click handler is attached outside the 4dp padding, so presses on the padding also
    // trigger `onClick`.
    Column(
        modifier = Modifier
            .pressClickEffect {
                onClick()
            }.padding(4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This draws a 58dp circle with a centred 25dp icon tinted with `iconColor`. The delete
        // button passes `onError`, and the other buttons keep the `onPrimary` default.
        WaveHeaderCard(
            modifier = Modifier
                .size(58.dp),
            shape = CircleShape
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    imageVector = icon,
                    contentDescription = "نماد",
                    modifier = Modifier
                        .size(25.dp),
                    colorFilter = ColorFilter.tint(iconColor)
                )
            }
        }
        // A null title leaves out the label entirely. Long titles are cut to two centred lines
        // ending in an ellipsis.
        if (title != null)
            Text(
                title,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
    }
}
