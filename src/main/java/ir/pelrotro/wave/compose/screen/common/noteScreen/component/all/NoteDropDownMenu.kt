/*
 * Shows a sort menu for notes with a heading and two radio-style choices: add date and show date.
 * Picking either choice stores the enum's name in a persisted preference and passes the same name
 * to onSortChanged. The caller can then update selectedSort, which alone decides which radio is
 * marked.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.DataStoreKeys.NoteOrders
import ir.pelrotro.wave.compose.datastore.rememberPreference

@Composable
fun NoteDropDownMenu(show:Boolean,selectedSort:String,onDismiss:()->Unit,onSortChanged:(String)->Unit){
    // Defaults to the show-date order name when nothing is stored. In this function the value is
    // only written, never read, since the checked radio comes from selectedSort.
    val state = rememberPreference(
        key = DataStoreKeys.NOTE_SORT_KEY,
        defaultValue = NoteOrders.ORDER_BY_SHOW_DATE.name
    )
    // Shared by each item's click and its radio's click, so both paths store and report the same
    // name. It does not call onDismiss, so closing the menu is left to the caller through show.
    val sortSetter: (NoteOrders)-> Unit = {
        state.value = it.name
        onSortChanged(it.name)}
    // A full-width box anchored top-start with an 8dp start inset, which sets where the menu is
    // anchored.
    Box(Modifier.fillMaxWidth().padding(start = 8.dp),Alignment.TopStart){
        DropdownMenu(
            expanded = show,
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentSize(align=Alignment.TopEnd),
        ) {
            // Menu content is always laid out right-to-left
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                Text(text= stringResource(R.string.sort_by), modifier= Modifier.fillMaxWidth().padding(start = 7.dp),textAlign = TextAlign.Start)
                // Marked when selectedSort equals ORDER_BY_ADD_DATE.name; any other string,
                // including an unknown one, leaves it unmarked.
                DropdownMenuItem(
                    text = {
                        Text(text = "زمان ساخت یادداشت")
                    },
                    onClick = {
                        sortSetter(NoteOrders.ORDER_BY_ADD_DATE)
                    }, leadingIcon = {
                        RadioButton(
                            selected = selectedSort == NoteOrders.ORDER_BY_ADD_DATE.name,
                            onClick = {sortSetter(NoteOrders.ORDER_BY_ADD_DATE)}
                        )
                    }
                )
                // Marked for ORDER_BY_SHOW_DATE.name, the same name used as the preference
                // default, so it is checked whenever selectedSort holds that default.
                DropdownMenuItem(
                    text = {
                        Text(text = "زمان نمایش یادداشت")
                    },
                    onClick = {
                        sortSetter(NoteOrders.ORDER_BY_SHOW_DATE)
                    }, leadingIcon = {
                        RadioButton(
                            selected = selectedSort == NoteOrders.ORDER_BY_SHOW_DATE.name,
                            onClick = {sortSetter(NoteOrders.ORDER_BY_SHOW_DATE)},
                        )
                    }
                )
            }
        }
    }
}
