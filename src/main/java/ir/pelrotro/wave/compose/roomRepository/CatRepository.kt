package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.database.CategoryDAO
import ir.pelrotro.wave.compose.model.common.Category
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Transaction categories. Category 1 (Category.NOCATID) is the fallback "no category" entry and
 * the parent of top-level categories.
 */
class CatRepository @Inject constructor(
    private val categoryDAO: CategoryDAO
) {

    /**
     * Runs on the caller's thread. Returns null when the id has no category, where the DAO would
     * throw.
     */
    fun getCaTById(id: Long): Category? =
        try {
            categoryDAO.getCatById(id)
        } catch (e: IllegalStateException) {
            null
        }

    /**
     * Widens to Long, so both overloads behave the same, including returning null for a missing
     * id.
     */
    fun getCaTById(id: Int): Category? = getCaTById(id.toLong())

    /** ids is a comma separated list of category ids, as stored in search filters. */
    fun getCaTsById(ids: String): Flow<List<Category>> =
        getCaTsById(ids.split(",").map { it.trim() }.filter { it.isNotEmpty() })

    /**
     * The ids are passed to the DAO as strings. The String overload turns "3, 5,,7" into ["3",
     * "5", "7"], dropping blank entries.
     */
    fun getCaTsById(ids: List<String>): Flow<List<Category>> =
        categoryDAO.getCatsById(ids).flowOn(Dispatchers.IO).conflate()

    /**
     * All categories in the user's order (category_catOrder, then id). type selects by use, the
     * way the category screen route passes it: 1 keeps categories usable for costs, 2 those usable
     * for incomes, 12 (the default) keeps all.
     */
    fun getCategories(type: Int = TYPE_ALL): Flow<List<Category>> {
        // Any type other than 1 or 2 adds no WHERE clause, so unknown values behave like TYPE_ALL.
        val filter = when (type) {
            TYPE_COSTS -> " WHERE category_forCosts = 1 "
            TYPE_INCOMES -> " WHERE category_forIncoms = 1 "
            else -> ""
        }
        val query = SimpleSQLiteQuery(
            "SELECT * FROM tb_cat" + filter + " ORDER BY category_catOrder, category_id"
        )
        return categoryDAO.getCategories(query).flowOn(Dispatchers.IO).conflate()
    }

    suspend fun insertCat(category: Category): Long =
        categoryDAO.insertCategory(category)

    suspend fun updateCat(category: Category) =
        categoryDAO.updateCategory(category)

    suspend fun deleteCategory(category: Category) =
        categoryDAO.deleteCategory(category)

    /** Number of documents filed under the category. Runs on the caller's thread. */
    fun countTransOfCat(catId: Long): Int = categoryDAO.countTransOfCat(catId)

    /** Number of sub-categories under the category. Runs on the caller's thread. */
    fun countOfChild(catId: Long): Int = categoryDAO.countOfChild(catId)

    /**
     * Adds the default category set (names from R.array.default_categories) as top-level
     * categories. Names that already exist are skipped, so calling it twice adds nothing the
     * second time.
     */
    suspend fun insertDefualtCats(context: Context) {
        val names = context.resources.getStringArray(R.array.default_categories)
        // Existing names are read once and trimmed. Because the set grows with each insert, a name
        // repeated in the array is also added only once.
        val existing = categoryDAO.getCategories(SimpleSQLiteQuery("SELECT * FROM tb_cat"))
            .first()
            .map { it.name.trim() }
            .toMutableSet()
        names.map { it.trim() }.forEach { name ->
            if (name.isNotEmpty() && existing.add(name)) {
                categoryDAO.insertCategory(Category(id = 0, name = name, fatherCatId = 0))
            }
        }
    }

    companion object {
        /**
         * These values must match the type argument the category screen route passes.
         */
        const val TYPE_COSTS = 1
        const val TYPE_INCOMES = 2
        const val TYPE_ALL = 12
    }
}
