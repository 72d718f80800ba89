/*
 * Declares the Room access for product units, which are ordered by sort_id. Reads are exposed as
 * Flows that emit again after units change, apart from countAllUnits, which blocks its caller.
 * findLastSortIndex gives the highest sort_id, or null for an empty table, which lets a caller
 * place a new unit after the last one.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import ir.pelrotro.wave.compose.model.business.ProductUnit

import kotlinx.coroutines.flow.Flow

@Dao
interface ProductUnitDAO {
    /**
     * IGNORE silently skips a unit that clashes with an existing row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNewUnit(productUnit: ProductUnit)

    @Delete
    suspend fun deleteUnit(productUnit: ProductUnit)

    /**
     * The IGNORE rule applies to each element, so clashing units are skipped while the rest are
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllUnits(productUnit: List<ProductUnit>)

    /**
     * REPLACE lets an update that clashes with another row's unique value delete that other row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUnit(productUnit: ProductUnit)

    /**
     * Ordered by sort_id so the emitted list follows the stored order rather than insertion order.
     */
    @Transaction
    @Query("SELECT * FROM tb_product_units ORDER BY sort_id")
    fun findAllUnits(): Flow<List<ProductUnit>>


    @Transaction
    @Query("SELECT COUNT(*) FROM tb_product_units ")
    fun countAllUnits(): Int

    @Transaction
    @Query("SELECT * FROM tb_product_units WHERE production_unit=:name")
    fun findUnitByName(name: String): Flow<ProductUnit?>

    @Transaction
    @Query("SELECT * FROM tb_product_units WHERE sort_id=:sort")
    fun findProductUnitBySortIndex(sort: Int): Flow<ProductUnit?>

    /**
     * MAX over an empty table gives NULL, hence the nullable Int.
     */
    @Transaction
    @Query("SELECT MAX(sort_id) FROM tb_product_units")
    fun findLastSortIndex(): Flow<Int?>


    /**
     * Inserts 59 fixed units with sort_id 1 to 59 in one statement; the deprecation message names
     * insertAllUnits as its replacement.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "replaced with  @insertAllUnits ")
    @Transaction
    @Query(
        "INSERT INTO tb_product_units(productUnit,sort_id) VALUES" +
                "('عدد',1)," +
                "('بسته',2)," +
                "('کارتن',3)," +
                "('قلم',4)," +
                "('کیلوگرم',5)," +
                "('گرم',6)," +
                "('تن',7)," +
                "('قوطی',8)," +
                "('لیتر',9)," +
                "('سانتی متر',10)," +
                "('متر',11)," +
                "('جین',12)," +
                "('کارتن مترویی',13)," +
                "('دست',14)," +
                "('طاقه',15)," +
                "('دوجین',16)," +
                "('ثانیه',17)," +
                "('دقیقه',18)," +
                "('ساعت',19)," +
                "('حلب',20)," +
                "('بطری',21)," +
                "('گالن',22)," +
                "('تعداد',23)," +
                "('نفر شب',24)," +
                "('نفر ساعت',25)," +
                "('نفر روز',26)," +
                "('دستگاه',27)," +
                "('راس',28)," +
                "('جلد',29)," +
                "('ست',30)," +
                "('برگ',31)," +
                "('عدل',32)," +
                "('زوج',33)," +
                "('نخ',34)," +
                "('قاشق غذاخوری',35)," +
                "('قاشق چایخوری',36)," +
                "('قاشق مرباخوری',37)," +
                "('پاکت',38)," +
                "('بسته 6 عددی',39)," +
                "('بکس',40)," +
                "('رول',41)," +
                "('رول مترویی',42)," +
                "('سرویس',43)," +
                "('شاخه',44)," +
                "('بشکه',45)," +
                "('شیشه',46)," +
                "('لنگه',47)," +
                "('فروند',48)," +
                "('تخته',49)," +
                "('بسته 4 عددی',50)," +
                "('قطعه',51)," +
                "('تخم',52)," +
                "('طغرا',53)," +
                "('شانه',54)," +
                "('قرنیز',55)," +
                "('میلیمتر',56)," +
                "('مربع',57)," +
                "('عدد 2کیلوگرمی',58)," +
                "('نبش',59)"
    )
    suspend fun addDefUnits()

}
