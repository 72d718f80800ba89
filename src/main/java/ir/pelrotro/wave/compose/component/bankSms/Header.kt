/*
 * Draws the bar at the top of the bank SMS screen: an optional notification-permission hint, then
 * a row of four round buttons for filter, select toggle, delete, and either settings or bulk save.
 * Most buttons only set dialog flags on BankSmsScreenVM. Bulk save asks AddBankSmsSheetVM for a
 * card for each selected SMS, builds a receive entity per SMS, waits for every callback to finish,
 * then navigates with the entities as JSON and their ids in the route. screenVM.selectedList
 * drives two buttons: the select toggle and the settings/save slot. HeaderButton adds a count
 * badge only when the count is positive, and HeaderChild draws the icon circle and its title.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import android.net.Uri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.gson.Gson
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.page.bankSms.AddBankSmsSheetVM
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both view models default to hiltViewModel(), so callers normally pass only the NavController;
 * passing them in lets another owner's instances be shared.
 */
@Composable
fun Header(
    navController: NavController,
    screenVM: BankSmsScreenVM = hiltViewModel(),
    addSmsScreenVM: AddBankSmsSheetVM = hiltViewModel()
) {
    val context = LocalContext.current
    // A new Setting is built on each recomposition and is read here only for activeSmsReceive,
    // which decides whether the hint below appears.
    val setting = Setting(context)
    val coroutineScope = rememberCoroutineScope()
    // The background is applied before the bottom padding, so the tinted area with rounded bottom
    // corners also covers those 12dp; only the bottom corners are rounded, at 60% opacity.
    Column(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
                shape = RoundedCornerShape(
                    bottomStart = 24.dp,
                    bottomEnd = 24.dp
                )
            )
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint shows only when SMS receiving is on in settings and screenVM.generatedNotif is
        // false; with receiving off it never shows.
        if (!screenVM.generatedNotif.value && setting.activeSmsReceive) {
            Text(
                text = "از تنظیمات دستگاه،بخش اعلانات (Notifications)، اجازه نمایش اعلانات موج را فعال نمایید.",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge count is the size of filteredBanks collected as state, so it updates when
            // the flow emits; a size of 0 gives no badge because HeaderButton only badges counts
            // above zero.
            HeaderButton(
                title = "فیلتر",
                icon = Icons.Rounded.FilterAlt,
                badgeNumber = screenVM.filteredBanks.collectAsState().value.size,
                onClick = {
                    screenVM.showFilerDialog.value = true
                }
            )
            // isEmpty is read once per composition and captured by the click lambda, so the same
            // snapshot picks the title, the icon and the action: select all when nothing is
            // selected, otherwise clear the selection.
            val isEmpty = screenVM.selectedList.isEmpty()
            HeaderButton(
                title = if (isEmpty) "انتخاب همه"
                else "لغو انتخاب",
                icon = if (isEmpty) Icons.Rounded.DoneAll
                else Icons.Rounded.RadioButtonUnchecked,
                badgeNumber = screenVM.selectedList.size,
                onClick = {
                    if (isEmpty) screenVM.selectAll()
                    else screenVM.deSelectAll()
                }
            )
            // badgeNumber is null, so HeaderButton draws the plain HeaderChild without a
            // BadgedBox; the click only raises the remove-dialog flag and deletes nothing itself.
            HeaderButton(
                title = "حذف",
                icon = Icons.Rounded.Delete,
                color = MaterialTheme.colorScheme.tertiary,
                iconColor = MaterialTheme.colorScheme.onTertiary,
                badgeNumber = null,
                onClick = {
                    screenVM.showRemoveDialog.value = true
                }
            )
            // This slot switches on whether the selection is empty: with nothing selected it shows
            // settings, and with one or more SMS selected it shows bulk save, so the save path
            // only starts while the selection is non-empty.
            WaveAnimatedContent(targetState = screenVM.selectedList.isEmpty(), animate = true) {
                if (it)
                    HeaderButton(
                        title = "تنظیمات",
                        icon = Icons.Rounded.Settings,
                        onClick = {
                            screenVM.showSmsSettingDialog.value = true
                        }
                    )
                else
                    HeaderButton(
                        title = "ثبت گروهی",
                        icon = Icons.Rounded.Save,
                        onClick = {
                            val listSms = mutableListOf<Long>()
                            val recSmsEntity = mutableListOf<ReceiveWithCardAndCat>()
                            val selected = screenVM.selectedList.toList()
                            val allDone = CompletableDeferred<Unit>()
                            var pending = selected.size
                            selected.forEach { sms ->
                                addSmsScreenVM.getCardFromBank(sms.bankName ?: "") { card ->
                                    val entity = addSmsScreenVM.smsToReceiveWithCardAndCat(
                                        smsEntity = sms,
                                        context = context,
                                        smsListEntity = null,
                                        card = card,
                                        category = null
                                    )
                                    // One lock on recSmsEntity guards both lists and the pending
                                    // counter, so callbacks can finish in any order without
                                    // racing; an SMS whose entity is null still counts down. With
                                    // 3 selected and one null entity, pending goes 3, 2, 1, 0,
                                    // allDone completes, and both lists hold two items.
                                    synchronized(recSmsEntity) {
                                        if (entity != null) {
                                            listSms.add(sms.id)
                                            recSmsEntity += entity
                                        }
                                        pending--
                                        if (pending == 0) allDone.complete(Unit)
                                    }
                                }
                            }
                            coroutineScope.launch {
                                // Waits until every per-SMS getCardFromBank callback has filled
                                // listSms and recSmsEntity.
                                allDone.await()
                                // Both lists are read after all callbacks finish, so listSms and
                                // recSmsEntity hold every SMS whose entity was built, in callback
                                // completion order rather than selection order.
                                val toJson = Gson().toJson(recSmsEntity)
                                // The JSON is URL encoded before it is placed into the route. For
                                // ids 3 and 7, sms_ids becomes "[3, 7]" because joinToString
                                // separates items with ", ".
                                navController.navigate(
                                    route = "AddEditReceive/true?obj_receives=${Uri.encode(toJson)}&sms_ids=[${
                                        listSms.joinToString()
                                    }]"
                                )
                            }

                        }
                    )
            }
        }
    }
}

/**
 * Defaults give a dark circle with a light icon; callers override color and iconColor for the
 * delete button.
 */
@Composable
private fun HeaderButton(
    title: String? = null,
    icon: ImageVector,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    iconColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    badgeNumber: Int? = null,
    onClick: () -> Unit
) {
    // A zero or null count skips BadgedBox, so no empty badge appears; both branches render the
    // same HeaderChild.
    if (badgeNumber != null && badgeNumber > 0) {
        BadgedBox(
            badge = {
                Badge {
                    // The badge text changes through WaveAnimatedContent keyed on the count, so a
                    // new count replaces the old one through that component.
                    WaveAnimatedContent(targetState = badgeNumber) {
                        Text(
                            text = badgeNumber.toString(),
                            modifier = Modifier.semantics {
                                // Screen readers hear the count with the button title, for example
                                // "2" followed by the filter title when two banks are filtered.
                                contentDescription = "$badgeNumber $title"
                            }
                        )
                    }
                }
            },
            content = {
                HeaderChild(
                    color = color,
                    icon = icon,
                    iconColor = iconColor,
                    title = title,
                    onClick = onClick
                )
            }
        )
    } else {
        HeaderChild(
            color = color,
            icon = icon,
            iconColor = iconColor,
            title = title,
            onClick = onClick
        )
    }
}

/**
 * Draws the actual button: a tinted circle around the icon, with the title under it when one is
 * given.
 */
@Composable
private fun HeaderChild(
    color: Color,
    icon: ImageVector,
    iconColor: Color,
    title: String?,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 4dp of padding is part of the touch area.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(4.dp)
            ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background is drawn before the 12dp padding and the 28dp size, so the circle is 28 +
        // 2 × 12 = 52dp across with the icon centred and tinted by iconColor.
        Image(
            imageVector = icon,
            contentDescription = "نمادک",
            modifier = Modifier
                .background(
                    color = color.copy(alpha = 0.9f),
                    shape = CircleShape
                )
                .padding(12.dp)
                .size(28.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )
        // A null title leaves only the icon; longer titles wrap to at most two lines and then end
        // with an ellipsis.
        if (title != null) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
