/*
 * Holds the form state of a screen that creates or edits a category, as Compose state the UI reads
 * and writes. setEditCat loads an existing category on the IO dispatcher and fills the fields,
 * while sibling coroutines fetch its transaction count and child count. The init block keeps
 * allParentCats in step with the repository's top-level categories. save turns the current fields
 * into a Category and inserts or updates it, depending on whether setEditCat set editCat first;
 * deleteCat removes the category's budgets before the category.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.roomRepository.BudgetRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class AddTransCatScreenVM @Inject constructor(
    private val catRepository: CatRepository,
    private val budgetRepository: BudgetRepository
) : ViewModel() {

    /**
     * Null means a new category. It decides whether save inserts or updates and whether deleteCat
     * does anything.
     */
    val editCat = mutableStateOf<Category?>(null)
    val transOfCat = mutableStateOf<Int?>(null)
    val countOfChild = mutableStateOf<Int?>(null)
    val showRemoveDialog = mutableStateOf(false)
    val showTransferTransHelp = mutableStateOf(false)

    val name = mutableStateOf("")

    val iconName = mutableStateOf("cat_ic_3_1248")
    val iconColor = mutableIntStateOf(-11125120)

    /**
     * Stored as ints, copied to and from Category.forCosts and forIncoms; both start at 1 for a
     * new category.
     */
    val forCosts = mutableIntStateOf(1)
    val forIncoms = mutableIntStateOf(1)

    /**
     * When true, save writes parentCat's id as fatherCatId; when false it writes 0.
     */
    val hasParent = mutableStateOf(false)
    val parentCat = mutableStateOf(Category.defCat)


    private val _allParentCats = MutableStateFlow<List<Category>>(emptyList())
    val allParentCats = _allParentCats.asStateFlow()

    fun setEditCat(catId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The three loads below run concurrently, and supervisorScope keeps a failure in one
            // from cancelling the other two.
            supervisorScope {
                launch {
                    val tmp = catRepository.getCaTById(catId)
                    editCat.value = tmp

                    name.value = tmp.name
                    // A missing icon or color falls back to the same defaults the fields start
                    // with.
                    iconName.value = tmp.iconName ?: "cat_ic_3_1248"
                    iconColor.intValue = tmp.iconColor ?: -11125120

                    forCosts.intValue = tmp.forCosts
                    forIncoms.intValue = tmp.forIncoms

                    // A positive fatherCatId marks a child category; the parent is looked up in
                    // the first list emitted by the category flow, and if it is not found
                    // setParentCat falls back to Category.defCat while hasParent stays true.
                    if (tmp.fatherCatId > 0) {
                        hasParent.value = true
                        val parentFindFirstOrNull =
                            catRepository.getCategories().first()
                                .firstOrNull { it.id.toInt() == tmp.fatherCatId }
                        setParentCat(
                            parentFindFirstOrNull
                        )
                    }

                }
                launch {
                    val countTransOfCat = catRepository.countTransOfCat(catId)
                    transOfCat.value = countTransOfCat
                }
                launch {
                    countOfChild.value = catRepository.countOfChild(catId)
                }
            }
        }
    }


    init {
        // Collects for the ViewModel's whole lifetime. Only categories with fatherCatId of 0 or
        // less are kept, so a child category is never offered as a parent.
        viewModelScope.launch(Dispatchers.IO) {
            catRepository.getCategories().collect { allCats ->
                _allParentCats.value = allCats.filter { it.fatherCatId <= 0 }
            }
        }
    }

    /**
     * A null argument resets parentCat to defCat but leaves hasParent unchanged; a non-null one
     * also sets hasParent to true.
     */
    fun setParentCat(parentCat: Category?) {
        if (parentCat == null) {
            this.parentCat.value = Category.defCat
        } else {
            hasParent.value = true
            this.parentCat.value = parentCat
        }
    }


    val snackbarHostState = SnackbarHostState()


    /**
     * Each call launches its own coroutine, because showSnackbar suspends until the snackbar is
     * dismissed.
     */
    val showSnack: (String) -> Unit = { message ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = message,
            )
        }
    }


    fun save() {
        val oldItem = editCat.value
        // For a new category the id is -1L. With hasParent true and a parent id of 7, fatherCatId
        // becomes 7; otherwise it is 0.
        val newItem = Category(
            id = oldItem?.id ?: -1L,
            name = name.value,
            forCosts = forCosts.intValue,
            forIncoms = forIncoms.intValue,
            fatherCatId = if (hasParent.value) parentCat.value.id.toInt() else 0,
            iconName = iconName.value,
            iconColor = iconColor.intValue
        )

        viewModelScope.launch(Dispatchers.IO) {
            if (editCat.value == null) catRepository.insertCat(newItem)
            else catRepository.updateCat(newItem)
        }
    }


    fun deleteCat() {
        val cur = editCat.value
        // Does nothing unless a category was loaded through setEditCat.
        if (cur?.id != null)
            viewModelScope.launch(Dispatchers.IO) {
                // Budgets tied to the category are deleted first, in the same coroutine, before
                // the category row itself.
                budgetRepository.deleteCatBudgets(cur.id)
                catRepository.deleteCategory(cur)
            }
    }

}
