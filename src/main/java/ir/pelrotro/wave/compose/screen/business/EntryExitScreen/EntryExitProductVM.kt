/*
 * Loads the distinct years that have in/out records and exposes each as a Calendar set to the
 * first day of that year, in the chosen calendar type. calendarType is read inside the collector
 * on every emission, so it should be set before findAllYears runs or before the next emission
 * arrives. dates is a Compose snapshot list updated from the IO dispatcher, and the screen
 * observes it directly.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.util.setDate
import ir.pelrotro.wave.compose.util.setDateJalali

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class EntryExitProductVM @Inject constructor(
    private val inoutRepository: InoutRepository,
) : ViewModel() {
    /**
     * One Calendar per distinct year, in the order the repository first returns each year.
     */
    val dates: SnapshotStateList<Calendar> = mutableStateListOf<Calendar>()

    /**
     * Defaults to Jalali; backed by mutableStateOf, so Compose observes changes to it.
     */
    var calendarType : BaseContract.CalendarType by mutableStateOf(BaseContract.CalendarType.Jalali)


    fun findAllYears() {
        viewModelScope.launch(Dispatchers.IO) {

            inoutRepository.findYears().distinctUntilChanged().collect{
                val list = it.map {
                    // In Jalali mode the stored value first goes through Extra.Milady2Persian; in
                    // both modes the year is its first four characters, and a shorter string makes
                    // substring throw.
                    if (calendarType == BaseContract.CalendarType.Jalali)
                    Extra.Milady2Persian(it).substring(0,4)
                    else it.substring(0,4)
                }
                // distinct runs after the year is cut, so several records from one year yield a
                // single Calendar.
                val years = list.distinct().map {
                    var cal = if (calendarType == BaseContract.CalendarType.Jalali)
                        // For example, "1402" becomes setDateJalali("1402/01/01"), while in the
                        // other mode "2023" becomes setDate("2023-01-01").
                        Calendar.getInstance().setDateJalali("$it/01/01")
                    else Calendar.getInstance().setDate("$it-01-01")
                    cal
                }
                // One snapshot, so the pager never sees the list empty while it is rebuilt.
                Snapshot.withMutableSnapshot {
                    dates.clear()
                    dates.addAll(years)
                }
            }
        }
    }
}
