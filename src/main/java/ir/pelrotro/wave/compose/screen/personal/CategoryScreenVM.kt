/*
 * Holds the category screen's state: it collects categories of the current type from the
 * repository, groups child categories under their root parents, and exposes the full grouping and
 * a search-filtered copy as state flows. initCats must run first, since search and expand only
 * work on maps it fills. Each new emission resets the filtered map and the search word. expand
 * marks every filtered parent as expanded and saves the expand preference, which initCats reads on
 * later emissions.
 */
package ir.pelrotro.wave.compose.screen.personal

import android.app.Application

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.CatRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryScreenVM @Inject constructor(
    application: Application,
    private val catRepository: CatRepository,
) : ViewModel() {
    val setting = Setting(application)
    private val _allCats = MutableStateFlow<Map<Category, List<Category>>>(emptyMap())
    val allCats = _allCats.asStateFlow()
    private val _filterCats = MutableStateFlow<Map<Category, List<Category>>>(emptyMap())
    val filterCats = _filterCats.asStateFlow()

    var slctdCats = mutableStateListOf<Category>()
    val searchWord = mutableStateOf("")
    val actMode = mutableIntStateOf(KEYS.CAT_MODE_FULLMANAGE)
    val multiSelect: () -> Boolean = { actMode.intValue == KEYS.CAT_MODE_onlyMultiSelect }
    val type = MutableStateFlow(12)
    val expandsItems = mutableStateListOf<Category>()
    val showHelpDialog = mutableStateOf(false)
    /**
     * Keeps the running collector so that a repeated initCats cancels the old one, leaving a
     * single subscription feeding the maps.
     */
    private var catsJob: Job? = null
    fun initCats() {
        catsJob?.cancel()
        catsJob = viewModelScope.launch(Dispatchers.IO) {
            catRepository.getCategories(type.value).distinctUntilChanged().collect { categories ->
                // group sub-categories under their root category
                val roots = categories.filter { it.fatherCatId <= 0 }
                val items = roots.associateWith { parent ->
                    categories.filter { it.fatherCatId == parent.id.toInt() }
                }
                _allCats.value = items
                _filterCats.value = _allCats.value
                // Clearing the word keeps the search field in step with the unfiltered map just
                // published.
                searchWord.value = ""
                if (setting.defExpandCategories)
                    expand()
            }
        }
    }

    fun search() {
        if (searchWord.value.isEmpty()) {
            _filterCats.value = _allCats.value
        } else {
            val newCats = mutableMapOf<Category, List<Category>>()
            allCats.value.forEach { (father, subCategories) ->
                val filteredSubCategories = subCategories.filter {
                    it.name.contains(searchWord.value)
                }
                // Matching is case-sensitive, and a parent whose own name matches stays even with
                // no matching children; searching "Fo" keeps parent "Food" with an empty child
                // list.
                if (filteredSubCategories.isNotEmpty() || father.name.contains(searchWord.value)) {
                    newCats[father] = filteredSubCategories
                }
            }
            _filterCats.value = newCats
            expand()
        }
    }

    fun expand() {
        expandsItems.clear()
        expandsItems.addAll(filterCats.value.keys.toList())
        // Because search also calls this, any non-empty search turns the preference on, so later
        // emissions in initCats expand all parents too.
        setting.defExpandCategories = true
    }

    fun addDefaultCats(){
        viewModelScope.launch(Dispatchers.IO) {
            catRepository.insertDefualtCats()
        }
    }
}
