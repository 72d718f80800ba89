/*
 * Holds the category screen's state in one StateFlow and changes it only through copy updates.
 * initCats collects categories from the repository and groups them into a parent-to-children map,
 * stored as both allCats and filterCats. search narrows filterCats from allCats, and expand opens
 * every key of filterCats, so search and expand show nothing until initCats has produced data.
 * Selection and expansion are kept as lists of Category values. Inserts and order updates go to
 * the repository on the IO dispatcher.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.CatRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryScreenVM @Inject constructor(
    application: Application,
    private val catRepository: CatRepository
) : ViewModel() {

    val setting = Setting(application)
    private val _uiState = MutableStateFlow(CategoryUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A lambda rather than a value, so each call reads the current actMode instead of the one
     * present at construction.
     */
    val multiSelect = { uiState.value.actMode == KEYS.CAT_MODE_onlyMultiSelect }

    fun setActMode(value: Int) =
        _uiState.update { it.copy(actMode = value) }

    fun setType(value: Int) =
        _uiState.update { it.copy(type = value) }

    fun updateSearchWord(value: String) =
        _uiState.update { it.copy(searchWord = value) }

    fun updateShowHelpDialog(value: Boolean) =
        _uiState.update { it.copy(showHelpDialog = value) }

    fun updateShowOrderDialog(value: Boolean) =
        _uiState.update { it.copy(showOrderDialog = value) }

    /**
     * Kept so initCats can cancel the previous collector before starting a new one.
     */
    private var catsJob: Job? = null

    fun initCats() {
        catsJob?.cancel()
        catsJob = viewModelScope.launch(Dispatchers.IO) {
            // Reads the type once, when the flow is built. Calling setType later does not
            // re-query; initCats must run again, and each call replaces the previous collector.
            catRepository.getCategories(uiState.value.type)
                .distinctUntilChanged()
                .collect { scs ->
                    val parents = scs.filter { it.fatherCatId <= 0 }
                    // A row counts as a parent when its fatherCatId is zero or negative; each
                    // parent gets the rows whose fatherCatId equals its id as an Int.
                    val catMap = parents.associateWith { prnt ->
                        scs.filter { it.fatherCatId == prnt.id.toInt() }
                    }
                    _uiState.update {
                        it.copy(
                            allCats = catMap,
                            filterCats = catMap,
                            searchWord = ""
                        )
                    }
                    // Each emission rebuilds the map and clears the search word, so the expanded
                    // list is rebuilt from the new keys only when the setting is on.
                    if (setting.defExpandCategories) expand()
                }
        }
    }

    fun search() {
        val st = uiState.value
        // An empty search word restores the full map instead of filtering.
        if (st.searchWord.isEmpty()) {
            _uiState.update { it.copy(filterCats = st.allCats) }
            return
        }
        val res = LinkedHashMap<Category, List<Category>>()
        st.allCats.forEach { (prnt, subs) ->
            val ns = subs.filter { it.name.contains(st.searchWord) }
            // String.contains is case-sensitive here. For the word "ab", parent "Food" with
            // children "Cab" and "Tea" keeps only "Cab", and parent "Lab" is kept with an empty
            // list when none of its children match.
            if (ns.isEmpty() && !prnt.name.contains(st.searchWord)) return@forEach
            res[prnt] = ns
        }
        _uiState.update { it.copy(filterCats = res) }

        expand()
    }

    fun expand() {
        val expItems = uiState.value.filterCats.keys.toList()
        _uiState.update { it.copy(expandsItems = expItems) }
        // Also turns on defExpandCategories, so later emissions in initCats expand again.
        setting.defExpandCategories = true
    }

    fun collapseAll() =
        _uiState.update { it.copy(expandsItems = listOf()) }

    fun toggleExpand(item: Category) {
        val exp = uiState.value.expandsItems.toMutableList()
        // Relies on Category equality to find the item.
        if (exp.contains(item)) exp.remove(item) else exp.add(item)
        _uiState.update { it.copy(expandsItems = exp) }
    }

    fun toggleSelectCategory(item: Category) {
        val slctdCats = uiState.value.slctdCats.toMutableList()
        if (slctdCats.contains(item))
            slctdCats.remove(item)
        else
            slctdCats.add(item)
        _uiState.update { it.copy(slctdCats = slctdCats) }
    }

    fun toggleSelectAll(parent: Category, children: List<Category>) {
        val slctdCats = uiState.value.slctdCats.toMutableList()
        // Deselects only when the parent and all children are already selected. Otherwise it adds
        // just the missing ones, so a half-selected group becomes fully selected without
        // duplicates.
        if (slctdCats.containsAll(children) && slctdCats.contains(parent)) {
            slctdCats.remove(parent)
            children.forEach { slctdCats.remove(it) }
        } else {
            if (!slctdCats.contains(parent)) slctdCats.add(parent)
            children.forEach { if (!slctdCats.contains(it)) slctdCats.add(it) }
        }
        _uiState.update { it.copy(slctdCats = slctdCats) }
    }

    fun addDefaultCats(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            catRepository.insertDefualtCats(context)
        }
    }

    /**
     * Each parent is written before its children. Every category goes through updateCat one at a
     * time inside a single coroutine.
     */
    fun updateCatOrders(cats: Map<Category, List<Category>>) {
        viewModelScope.launch(Dispatchers.IO) {
            cats.forEach {
                catRepository.updateCat(it.key)
                it.value.forEach { value -> catRepository.updateCat(value) }
            }
        }
    }

}
