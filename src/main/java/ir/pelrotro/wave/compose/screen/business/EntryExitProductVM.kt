/*
 * Builds the list of distinct Persian years for which in/out records exist. findAllYears collects
 * the repository's year values, converts each to a Persian year and appends unseen ones to the
 * observable years list.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.roomRepository.InoutRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class EntryExitProductVM @Inject constructor(
    private val inoutRepository: InoutRepository
) : ViewModel() {

    val years: SnapshotStateList<String> = mutableStateListOf<String>()


    fun findAllYears() {
        viewModelScope.launch(Dispatchers.IO) {
            inoutRepository.findYears().distinctUntilChanged().collect {
                // Persian year is the first four characters of the converted date
                val yea = it.map { Extra.Milady2Persian(it).substring(0, 4) }.distinct()
                yea.forEach {
                    // Only years not yet present are added, so repeated emissions never create
                    // duplicates, and years that disappear from the source stay in the list.
                    if (!years.contains(it)) {
                        years.add(it)
                    }

                }

            }


        }
    }

}
