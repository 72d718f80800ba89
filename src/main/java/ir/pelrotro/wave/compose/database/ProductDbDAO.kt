/*
 * Declares the Room queries for products, their prices and product categories, and Room generates
 * the implementation from them. Methods returning Flow re-run their query and emit again when the
 * observed tables change. Suspend methods run off the calling thread, and the remaining plain
 * methods block the thread that calls them. The RawQuery methods take SQL built by the caller, and
 * their observedEntities lists name the tables whose changes trigger new emissions.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue

import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDbDAO {
    /**
     * IGNORE makes Room return -1 instead of throwing when the insert clashes with a constraint,
     * so callers must check the result.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNewProduct(product: Product): Long

    @Query("SELECT * FROM tb_products WHERE products_id =:productID ")
    fun getProductByIdFlow(productID: Long): Flow<Product?>

    /**
     * The transaction keeps the product row and its category and price relations from one state;
     * returns null when no product has this id.
     */
    @Transaction
    @Query("SELECT * FROM tb_products WHERE products_id =:productID ")
    fun getProductById(productID: Long): ProductWithCatAndPrice?

    @Update
    suspend fun updateProduct(product: Product): Int

    /**
     * The caller's query must return tb_products columns so that Room can map each row and then
     * load its category and prices.
     */
    @Transaction
    @RawQuery(observedEntities = [Product::class, ProductCat::class, ProductPrice::class])
    fun findProductsWithCatAndPrice( simpleSQLiteQuery: SimpleSQLiteQuery):Flow<List<ProductWithCatAndPrice>>

    @Delete
    suspend fun deleteProduct(product: Product)


    /**
     * The name is bound as given, so the caller must add any % wildcards for a partial match.
     */
    @Query("SELECT * FROM tb_products WHERE products_name LIKE :name")
    fun searchProductName(name: String): List<Product>

    @Transaction
    @Query("SELECT COUNT(products_id) from tb_products   ")
    fun countProducts(): Long

    /**
     * Moves every product from oldCatdId to newCatID; the first parameter is the new value and the
     * second the one matched.
     */
    @Transaction
    @Query("UPDATE tb_products SET products_categoryId =:newCatID  where products_categoryId=:oldCatdId ")
    suspend fun updateProductsCategory(newCatID: Long, oldCatdId: Long)

    @Transaction
    @Query("SELECT COUNT(products_id) from tb_products where products_categoryId =:catId  ")
    fun countProductWithCategoryId(catId: Long): Long

    @Transaction
    @Query("SELECT COUNT(products_id) from tb_products where productsShortCode =:shortCode  ")
    fun countProductShortCode(shortCode: String): Long


    @Transaction
    @Query("SELECT COUNT(products_id) from tb_products where products_barcode = :barcode  ")
    fun countProductBarCode(barcode: String): Long

    @Transaction
    @Query("SELECT COUNT(products_id) from tb_products where products_unit = :unit  ")
    fun countProductsOfUnit(unit: String): Long

    @Transaction
    @Query("UPDATE tb_products SET products_categoryId =:catID  where products_id =:productID  ")
    suspend fun updateCategoryByProductID(catID: Long, productID: Long): Unit

    /**
     * ABORT makes a constraint clash throw instead of returning a row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun addNewProductPrice(productPrice: ProductPrice): Long

    @Query("SELECT * FROM tb_products_price WHERE product_id=:prodID")
    fun findProductPricesByProductId(prodID: Long): List<ProductPrice>

    @Query("DELETE FROM tb_products_price WHERE product_id=:prodID")
    suspend fun deleteProductPricesByProdID(prodID: Long): Int


    /**
     * Runs whatever SQL the caller builds and returns its Int result; the three listed entities
     * tie it to their tables.
     */
    @Transaction
    @RawQuery(observedEntities = [Product::class, ProductCat::class, ProductPrice::class])
    suspend fun updateGroupPrices(simpleSQLiteQuery: SimpleSQLiteQuery): Int

    /**
     * Overload of the method above that deletes only the price rows carrying the given
     * price_title.
     */
    @Query("DELETE FROM tb_products_price WHERE product_id=:prodID AND price_title=:type")
    suspend fun deleteProductPricesByProdID(prodID: Long, type: String): Int


    /**
     * REPLACE deletes an existing category with the same key before inserting, so one call serves
     * both add and edit.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addUpdateNewCategory(productCat: ProductCat): Long

    @Query("SELECT * FROM tb_product_catList")
    fun findAllProductCategories(): Flow<List<ProductCat>>


    @Query("SELECT * FROM tb_product_catList WHERE cat_id LIKE :id")
    fun getProductCategoryByID(id: Long): Flow<ProductCat?>

    @Delete
    suspend fun deleteProductCat(cat: ProductCat)

    @Query("SELECT *  FROM tb_product_cat WHERE pcat_name = :name")
    fun findCategoriesByName(name: String): List<ProductCat>


    @Transaction
    @RawQuery(observedEntities = [Product::class])
    fun findWarehouseValue(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<WareHouseValue>>

    /**
     * Counts all products as health and, per column, the rows holding a non-null value; with 10
     * products of which 3 have a barcode, products_barcode is 3.
     */
    @Transaction
    @Query("SELECT count(products_id) as health,sum( case when products_amount is null then 0 else 1 end) as amount ," +
            "sum( case when products_barcode is null then 0 else 1 end) as products_barcode ," +
            "sum( case when products_binLoc is null then 0 else 1 end) as products_binLoc ," +
            "sum( case when products_categoryId is null then 0 else 1 end) as products_categoryId ," +
            "sum( case when products_costOfPurchase is null then 0 else 1 end) as products_costOfPurchase," +
            "sum( case when products_discountT is null then 0 else 1 end) as products_discountT ," +
            "sum( case when products_discountV is null then 0 else 1 end) as products_discountV ," +
            "sum( case when products_favorite is null then 0 else 1 end) as products_favorite ," +
            "sum( case when products_image is null then 0 else 1 end) as products_image ," +
            "sum( case when products_minAmount is null then 0 else 1 end) as products_minAmount" +
            " FROM tb_products")
    fun findCodeStatus(): Flow<ProductCodeStatus?>




}
