/*
 * Passes product-unit reads and writes straight to the DAO, with Flow-returning lookups for live
 * results. It can also seed the table with default units taken from a string-array resource.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.database.ProductUnitDAO
import ir.pelrotro.wave.compose.model.business.ProductUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProductUnitRepository @Inject constructor(private val productUnitDAO: ProductUnitDAO) {
    fun findAllProductUnits(): Flow<List<ProductUnit>> {
        return productUnitDAO.findAllUnits()
    }

    suspend fun updateUnit(productUnit: ProductUnit) {
        productUnitDAO.updateUnit(productUnit)
    }

    suspend fun deleteUnit(productUnit: ProductUnit) {
        productUnitDAO.deleteUnit(productUnit)
    }

    suspend fun addNewUnit(productUnit: ProductUnit) {
        productUnitDAO.addNewUnit(productUnit)
    }

    fun findProductUnitBySortIndex(sortIndex: Int): Flow<ProductUnit?> {
        return productUnitDAO.findProductUnitBySortIndex(sortIndex)
    }

    fun countAllUnits(): Int {
        return productUnitDAO.countAllUnits()
    }

    fun findUnitByName(name: String): Flow<ProductUnit?> {
        return productUnitDAO.findUnitByName(name)
    }

    suspend fun addDefUnits(context: Context) {
        val units = mutableListOf<ProductUnit>()
        var ii = 0

        // The counter is incremented before use, so the resource entries get 1, 2, 3 and so on in
        // array order.
        context.resources.getStringArray(R.array.product_unit).forEach {
            ii += 1
            units.add(ProductUnit(null, ii, it, 1, null))
        }
        // All defaults go to the DAO in one batch call once the list is built.
        productUnitDAO.insertAllUnits(units)
    }

}
