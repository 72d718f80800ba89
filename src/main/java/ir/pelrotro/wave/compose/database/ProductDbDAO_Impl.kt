/*
 * Implements ProductDbDAO over a RoomDatabase by binding entity fields into prepared SQLite
 * statements and turning result rows back into Product, ProductCat, ProductPrice,
 * ProductCodeStatus, ProductWithCatAndPrice and WareHouseValue objects. Writes go through six
 * adapters built once in init, or through hand-bound UPDATE and DELETE statements, and all of them
 * run inside performSuspending. One-shot reads run through performBlocking. Observed reads are
 * wrapped by createFlow, together with the table names whose changes make the query run again. The
 * two queries that return ProductWithCatAndPrice read their rows twice: a first pass gathers
 * category ids and product ids into LongSparseArray maps, two private helpers fill those maps with
 * one IN query each, and a second pass builds the results from the filled maps. Every statement
 * this class prepares itself is closed in a finally block, so it lives only for the length of its
 * lambda.
 */
package ir.pelrotro.wave.compose.database

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery.Companion.copyFrom
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.WareHouseValue

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("LocalVariableName", "SpellCheckingInspection")
public class ProductDbDAO_Impl(
  __db: RoomDatabase,
) : ProductDbDAO {
  /**
   * Database passed to the constructor; every insert, update, query and flow in this class gets
   * its connection through it.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for ProductCat, used only by addUpdateNewCategory.
   */
  private val __insertAdapterOfProductCat: EntityInsertAdapter<ProductCat>

  /**
   * Insert adapter for Product, used only by addNewProduct.
   */
  private val __insertAdapterOfProduct: EntityInsertAdapter<Product>

  /**
   * Insert adapter for ProductPrice, used only by addNewProductPrice.
   */
  private val __insertAdapterOfProductPrice: EntityInsertAdapter<ProductPrice>

  /**
   * Deletes the tb_product row whose id equals the entity's id; used by deleteProduct.
   */
  private val __deleteAdapterOfProduct: EntityDeleteOrUpdateAdapter<Product>

  /**
   * Deletes the tb_product_cat row whose pcat_id equals the entity's id; used by deleteProductCat.
   */
  private val __deleteAdapterOfProductCat: EntityDeleteOrUpdateAdapter<ProductCat>

  /**
   * Rewrites every column of one tb_product row, chosen by the entity's id; used by updateProduct.
   */
  private val __updateAdapterOfProduct: EntityDeleteOrUpdateAdapter<Product>
  /**
   * Stores the database and builds the six adapters. Each adapter pairs its SQL text with a bind
   * function, and the 1-based positions used in bind must follow the column order written in that
   * SQL.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfProductCat = object : EntityInsertAdapter<ProductCat>() {
      // INSERT OR REPLACE first removes any row that clashes on a unique or primary key and then
      // inserts. A category saved again with an existing pcat_id therefore overwrites the old row
      // instead of failing, which is what lets one method both add and update.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_product_cat` (`pcat_id`,`pcat_name`,`pcat_icon`,`pcat_color`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductCat) {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh row id. For example, a
        // ProductCat with id 0 is stored under the next free id, while one with id 5 replaces row
        // 5.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.pcat_name)
        statement.bindText(3, entity.pcat_icon)
        // The Int color is widened to Long for SQLite; the read paths below narrow it back with
        // toInt.
        statement.bindLong(4, entity.pcat_color.toLong())
      }
    }
    this.__insertAdapterOfProduct = object : EntityInsertAdapter<Product>() {
      // Thirteen columns in a fixed order; bind positions 1 to 13 below must match this list one
      // for one. As with categories, an id of 0 becomes NULL through nullif, so a new product
      // receives a fresh id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_product` (`id`,`name`,`img_adrs`,`desc`,`vahed`,`pcat_id`,`frst_Inventory`,`barcode`,`LessInventory`,`shortcode`,`secondaryUnit`,`secUnitEquivalentOrgUnit`,`p_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        // Each nullable field is checked first. null binds SQL NULL and any other value binds its
        // text, so the read paths can give the column back as null through isNull.
        val _tmpProductImgAdrs: String? = entity.imgAddress
        if (_tmpProductImgAdrs == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpProductImgAdrs)
        }
        val _tmpProductDesc: String? = entity.desc
        if (_tmpProductDesc == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProductDesc)
        }
        // unit is non-null and is bound straight into the vahed column; the read paths fill
        // Product's unit from vahed.
        statement.bindText(5, entity.unit)
        statement.bindLong(6, entity.pcat_id)
        // frst_Inventory and LessInventory are stored as integers and read back with getLong.
        statement.bindLong(7, entity.frst_Inventory)
        val _tmpProductBarCode: String? = entity.barcode
        if (_tmpProductBarCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpProductBarCode)
        }
        statement.bindLong(9, entity.lessInventory)
        // shortcode may be null here. findCodeStatus and countProductShortCode treat a null
        // shortcode as described at those methods.
        val _tmpProductVahedeKala: String? = entity.shortcode
        if (_tmpProductVahedeKala == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProductVahedeKala)
        }
        val _tmpProductSecondaryUnit: String? = entity.secondaryUnit
        if (_tmpProductSecondaryUnit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpProductSecondaryUnit)
        }
        val _tmpProductSecUnitEquivalentOrgUnit: String? = entity.secUnitEquivalentOrgUnit
        if (_tmpProductSecUnitEquivalentOrgUnit == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpProductSecUnitEquivalentOrgUnit)
        }
        // The Int p_type is widened to Long for binding.
        statement.bindLong(13, entity.p_type.toLong())
      }
    }
    this.__insertAdapterOfProductPrice = object : EntityInsertAdapter<ProductPrice>() {
      // Same nullif rule as the other inserts: a price with id 0 gets a fresh price_id, while a
      // non-zero id replaces that row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_prd_price` (`price_id`,`price_prd_id`,`price_price`,`price_type`,`price_level`,`price_def_discount`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductPrice) {
        statement.bindLong(1, entity.id)
        // price_prd_id links the price to a tb_product id. The relation helper and the price
        // queries below look prices up by this value.
        statement.bindLong(2, entity.productId)
        // Price, type and default discount are bound as text; every read path in this class takes
        // them back with getText without any numeric change.
        statement.bindText(3, entity.price_price)
        statement.bindText(4, entity.price_type)
        // price_level is an Int widened to Long. findProductPricesByProductId sorts by this
        // column.
        statement.bindLong(5, entity.price_level.toLong())
        statement.bindText(6, entity.price_def_discount)
      }
    }
    this.__deleteAdapterOfProduct = object : EntityDeleteOrUpdateAdapter<Product>() {
      // Only the primary key decides which row goes, so a deleted entity needs a correct id but
      // any values in its other fields.
      protected override fun createQuery(): String = "DELETE FROM `tb_product` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        // An id that matches no row deletes nothing and does not throw.
        statement.bindLong(1, entity.id)
      }
    }
    this.__deleteAdapterOfProductCat = object : EntityDeleteOrUpdateAdapter<ProductCat>() {
      // Deletes the category row by its key. This adapter does not touch any tb_product row that
      // still holds that pcat_id.
      protected override fun createQuery(): String = "DELETE FROM `tb_product_cat` WHERE `pcat_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductCat) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfProduct = object : EntityDeleteOrUpdateAdapter<Product>() {
      // UPDATE OR REPLACE sets all thirteen columns and then filters on the old id. If the new
      // values clash with a unique key held by another row, that other row is removed so the
      // update can go through.
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_product` SET `id` = ?,`name` = ?,`img_adrs` = ?,`desc` = ?,`vahed` = ?,`pcat_id` = ?,`frst_Inventory` = ?,`barcode` = ?,`LessInventory` = ?,`shortcode` = ?,`secondaryUnit` = ?,`secUnitEquivalentOrgUnit` = ?,`p_type` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Product) {
        // Slot 1 writes the id column itself. Slot 14 below supplies the WHERE key, and both take
        // entity.id, so the row keeps its key.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpProductImgAdrs: String? = entity.imgAddress
        if (_tmpProductImgAdrs == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpProductImgAdrs)
        }
        val _tmpProductDesc: String? = entity.desc
        if (_tmpProductDesc == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpProductDesc)
        }
        statement.bindText(5, entity.unit)
        statement.bindLong(6, entity.pcat_id)
        statement.bindLong(7, entity.frst_Inventory)
        val _tmpProductBarCode: String? = entity.barcode
        if (_tmpProductBarCode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpProductBarCode)
        }
        statement.bindLong(9, entity.lessInventory)
        val _tmpProductVahedeKala: String? = entity.shortcode
        if (_tmpProductVahedeKala == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpProductVahedeKala)
        }
        val _tmpProductSecondaryUnit: String? = entity.secondaryUnit
        if (_tmpProductSecondaryUnit == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpProductSecondaryUnit)
        }
        val _tmpProductSecUnitEquivalentOrgUnit: String? = entity.secUnitEquivalentOrgUnit
        if (_tmpProductSecUnitEquivalentOrgUnit == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpProductSecUnitEquivalentOrgUnit)
        }
        statement.bindLong(13, entity.p_type.toLong())
        // Slot 14 is the WHERE id = ? filter. A Product whose id is not in the table changes no
        // rows.
        statement.bindLong(14, entity.id)
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction and returns the row id that
   * SQLite assigned or reused. For example, id 0 returns the newly assigned id, and an existing id
   * n returns n after replacing that row.
   */
  public override suspend fun addUpdateNewCategory(productCat: ProductCat): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProductCat.insertAndReturnId(_connection, productCat)
    _result
  }

  /**
   * Returns the row id of the stored product, which is the fresh id when product.id was 0.
   */
  public override suspend fun addNewProduct(product: Product): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProduct.insertAndReturnId(_connection, product)
    _result
  }

  /**
   * Returns the row id of the stored price row; same nullif rule as the other inserts.
   */
  public override suspend fun addNewProductPrice(productPrice: ProductPrice): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfProductPrice.insertAndReturnId(_connection,
        productPrice)
    _result
  }

  /**
   * The adapter returns how many rows it deleted, and this method drops that count. The caller
   * cannot tell a missing id from a successful delete.
   */
  public override suspend fun deleteProduct(product: Product): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProduct.handle(_connection, product)
  }

  /**
   * Deletes a single category. Any products that still point at it keep their pcat_id unless
   * updateProductsCategory moves them first.
   */
  public override suspend fun deleteProductCat(cat: ProductCat): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductCat.handle(_connection, cat)
  }

  /**
   * The adapter's handle returns the number of rows changed. That number is added to 0 and
   * returned, so the result is 1 when the id exists and 0 when it does not.
   */
  public override suspend fun updateProduct(product: Product): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfProduct.handle(_connection, product)
    _result
  }

  /**
   * Emits the whole category list, sorted by name, and emits it again whenever tb_product_cat
   * changes.
   */
  public override fun findAllProductCategories(): Flow<List<ProductCat>> {
    val _sql: String = "SELECT *  FROM tb_product_cat ORDER BY pcat_name ASC"
    // createFlow runs the lambda once for each collection and again after each write to the listed
    // table. The false argument asks for no transaction around the read.
    return createFlow(__db, false, arrayOf("tb_product_cat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With SELECT * each of these columns must be present, so a missing column throws at once
        // instead of giving a wrong index.
        val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfCatName: Int = getColumnIndexOrThrow(_stmt, "pcat_name")
        val _columnIndexOfCatIcon: Int = getColumnIndexOrThrow(_stmt, "pcat_icon")
        val _columnIndexOfCatColor: Int = getColumnIndexOrThrow(_stmt, "pcat_color")
        val _result: MutableList<ProductCat> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductCat
          val _tmpCatID: Long
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID)
          val _tmpCatName: String
          _tmpCatName = _stmt.getText(_columnIndexOfCatName)
          val _tmpCatIcon: String
          _tmpCatIcon = _stmt.getText(_columnIndexOfCatIcon)
          val _tmpCatColor: Int
          // The stored Long is narrowed to Int, which is the reverse of the widening in the insert
          // adapter.
          _tmpCatColor = _stmt.getLong(_columnIndexOfCatColor).toInt()
          _item = ProductCat(_tmpCatID,_tmpCatName,_tmpCatIcon,_tmpCatColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a summary of shortcode values and recomputes it whenever tb_product changes.
   */
  public override fun findCodeStatus(): Flow<ProductCodeStatus> {
    // Each column is a scalar subquery with no FROM, so the query always yields exactly one row,
    // and ifnull turns a missing or NULL answer into '0'. last_code comes from the product with
    // the highest id. largest_code casts every shortcode to an integer and takes the maximum;
    // non-numeric text casts to 0. first_code takes the lowest shortcode by the column's own
    // ordering. An empty table gives '0','0','0'. Because ascending order puts NULLs first, any
    // product without a shortcode makes first_code '0'.
    val _sql: String = "SELECT CAST(ifnull((select shortcode from tb_product order by id DESC limit 1),'0') AS TEXT) as last_code,CAST(ifnull((SELECT MAX(CAST(shortcode AS INTEGER)) AS max_shortcode FROM tb_product),'0') AS TEXT) as largest_code,CAST(ifnull((select shortcode from tb_product order by shortcode ASC limit 1),'0') AS TEXT) as first_code"
    return createFlow(__db, false, arrayOf("tb_product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: ProductCodeStatus
        // The single-row shape of the query means step() returns true here, so the error branch is
        // reached only if the SQL itself is changed.
        if (_stmt.step()) {
          val _tmpLastCode: String
          // Columns are read by position 0, 1 and 2, in the order last_code, largest_code,
          // first_code, and passed to the constructor in that same order.
          _tmpLastCode = _stmt.getText(0)
          val _tmpLargestCode: String
          _tmpLargestCode = _stmt.getText(1)
          val _tmpFirstCode: String
          _tmpFirstCode = _stmt.getText(2)
          _result = ProductCodeStatus(_tmpLastCode,_tmpLargestCode,_tmpFirstCode)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.model.business.ProductCodeStatus>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the product with this id, or null when none exists, and emits again after any change to
   * tb_product.
   */
  public override fun getProductByIdFlow(productID: Long): Flow<Product?> {
    val _sql: String = "SELECT * FROM tb_product WHERE id=?"
    return createFlow(__db, false, arrayOf("tb_product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder takes productID.
        _stmt.bindLong(_argIndex, productID)
        val _columnIndexOfProductID: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfProductImgAdrs: Int = getColumnIndexOrThrow(_stmt, "img_adrs")
        val _columnIndexOfProductDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfProductVahed: Int = getColumnIndexOrThrow(_stmt, "vahed")
        val _columnIndexOfProductCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfProductFirstInventory: Int = getColumnIndexOrThrow(_stmt, "frst_Inventory")
        val _columnIndexOfProductBarCode: Int = getColumnIndexOrThrow(_stmt, "barcode")
        val _columnIndexOfProductMinInventory: Int = getColumnIndexOrThrow(_stmt, "LessInventory")
        val _columnIndexOfProductVahedeKala: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfProductSecondaryUnit: Int = getColumnIndexOrThrow(_stmt,
            "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndexOrThrow(_stmt,
            "secUnitEquivalentOrgUnit")
        val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "p_type")
        val _result: Product?
        if (_stmt.step()) {
          val _tmpProductID: Long
          _tmpProductID = _stmt.getLong(_columnIndexOfProductID)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpProductImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfProductImgAdrs)) {
            _tmpProductImgAdrs = null
          } else {
            _tmpProductImgAdrs = _stmt.getText(_columnIndexOfProductImgAdrs)
          }
          val _tmpProductDesc: String?
          if (_stmt.isNull(_columnIndexOfProductDesc)) {
            _tmpProductDesc = null
          } else {
            _tmpProductDesc = _stmt.getText(_columnIndexOfProductDesc)
          }
          val _tmpProductVahed: String
          _tmpProductVahed = _stmt.getText(_columnIndexOfProductVahed)
          val _tmpProductCatID: Long
          _tmpProductCatID = _stmt.getLong(_columnIndexOfProductCatID)
          val _tmpProductFirstInventory: Long
          _tmpProductFirstInventory = _stmt.getLong(_columnIndexOfProductFirstInventory)
          val _tmpProductBarCode: String?
          if (_stmt.isNull(_columnIndexOfProductBarCode)) {
            _tmpProductBarCode = null
          } else {
            _tmpProductBarCode = _stmt.getText(_columnIndexOfProductBarCode)
          }
          val _tmpProductMinInventory: Long
          _tmpProductMinInventory = _stmt.getLong(_columnIndexOfProductMinInventory)
          val _tmpProductVahedeKala: String?
          if (_stmt.isNull(_columnIndexOfProductVahedeKala)) {
            _tmpProductVahedeKala = null
          } else {
            _tmpProductVahedeKala = _stmt.getText(_columnIndexOfProductVahedeKala)
          }
          val _tmpProductSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfProductSecondaryUnit)) {
            _tmpProductSecondaryUnit = null
          } else {
            _tmpProductSecondaryUnit = _stmt.getText(_columnIndexOfProductSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpProductType: Int
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
          _result =
              Product(_tmpProductID,_tmpProductName,_tmpProductImgAdrs,_tmpProductDesc,_tmpProductVahed,_tmpProductCatID,_tmpProductFirstInventory,_tmpProductBarCode,_tmpProductMinInventory,_tmpProductVahedeKala,_tmpProductSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpProductType)
        } else {
          // No row matched, so the flow emits null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking lookup of one product together with its category and all of its prices. It returns
   * null when the id does not exist.
   */
  public override fun getProductById(productID: Long): ProductWithCatAndPrice? {
    // stock is the constant 0, so every result carries stock "0". The column exists so that the
    // ProductWithCatAndPrice constructor has a value to take.
    val _sql: String = "SELECT *,0 as stock  FROM tb_product WHERE id=?"
    // The flags ask for a read-only connection inside a transaction, so both passes over
    // tb_product and the two relation queries see the same data.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, productID)
        val _columnIndexOfProductID: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfProductImgAdrs: Int = getColumnIndexOrThrow(_stmt, "img_adrs")
        val _columnIndexOfProductDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfProductVahed: Int = getColumnIndexOrThrow(_stmt, "vahed")
        val _columnIndexOfProductCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfProductFirstInventory: Int = getColumnIndexOrThrow(_stmt, "frst_Inventory")
        val _columnIndexOfProductBarCode: Int = getColumnIndexOrThrow(_stmt, "barcode")
        val _columnIndexOfProductMinInventory: Int = getColumnIndexOrThrow(_stmt, "LessInventory")
        val _columnIndexOfProductVahedeKala: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfProductSecondaryUnit: Int = getColumnIndexOrThrow(_stmt,
            "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndexOrThrow(_stmt,
            "secUnitEquivalentOrgUnit")
        val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "p_type")
        // getText on the integer literal column gives back the string "0".
        val _columnIndexOfStock: Int = getColumnIndexOrThrow(_stmt, "stock")
        // Maps each pcat_id to its category. Entries start as null and are filled by the category
        // helper.
        val _collectionCategory: LongSparseArray<ProductCat?> = LongSparseArray<ProductCat?>()
        // Maps each product id to the list of its prices. Lists start empty and the price helper
        // appends to them.
        val _collectionPrices: LongSparseArray<MutableList<ProductPrice>> = LongSparseArray<MutableList<ProductPrice>>()
        // First pass collects relation keys; the statement is then reset and read again.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfProductCatID)
          // put with null only reserves the key, and a repeated category id just overwrites the
          // same slot. The helper can then fetch each distinct id once.
          _collectionCategory.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfProductID)
          // The check keeps an existing list from being replaced by a new empty one if the same
          // product id showed up twice.
          if (!_collectionPrices.containsKey(_tmpKey_1)) {
            _collectionPrices.put(_tmpKey_1, mutableListOf<ProductPrice>())
          }
        }
        // The first loop ran step() until it returned false. reset rewinds the statement, with the
        // same bound id, so the second pass starts again from the first row.
        _stmt.reset()
        // Fills _collectionCategory in place. Ids with no category row stay null.
        __fetchRelationshiptbProductCatAsirPelrotroWaveComposeModelBusinessProductCat(_connection,
            _collectionCategory)
        // Appends the matching tb_prd_price rows to each product's list in _collectionPrices.
        __fetchRelationshiptbPrdPriceAsirPelrotroWaveComposeModelBusinessProductPrice(_connection,
            _collectionPrices)
        val _result: ProductWithCatAndPrice?
        if (_stmt.step()) {
          val _tmpStock: String
          // stock is read before the product fields because the result object takes it as a
          // separate argument after the Product.
          _tmpStock = _stmt.getText(_columnIndexOfStock)
          val _tmpProduct: Product
          val _tmpProductID: Long
          _tmpProductID = _stmt.getLong(_columnIndexOfProductID)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpProductImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfProductImgAdrs)) {
            _tmpProductImgAdrs = null
          } else {
            _tmpProductImgAdrs = _stmt.getText(_columnIndexOfProductImgAdrs)
          }
          val _tmpProductDesc: String?
          if (_stmt.isNull(_columnIndexOfProductDesc)) {
            _tmpProductDesc = null
          } else {
            _tmpProductDesc = _stmt.getText(_columnIndexOfProductDesc)
          }
          val _tmpProductVahed: String
          _tmpProductVahed = _stmt.getText(_columnIndexOfProductVahed)
          val _tmpProductCatID: Long
          _tmpProductCatID = _stmt.getLong(_columnIndexOfProductCatID)
          val _tmpProductFirstInventory: Long
          _tmpProductFirstInventory = _stmt.getLong(_columnIndexOfProductFirstInventory)
          val _tmpProductBarCode: String?
          if (_stmt.isNull(_columnIndexOfProductBarCode)) {
            _tmpProductBarCode = null
          } else {
            _tmpProductBarCode = _stmt.getText(_columnIndexOfProductBarCode)
          }
          val _tmpProductMinInventory: Long
          _tmpProductMinInventory = _stmt.getLong(_columnIndexOfProductMinInventory)
          val _tmpProductVahedeKala: String?
          if (_stmt.isNull(_columnIndexOfProductVahedeKala)) {
            _tmpProductVahedeKala = null
          } else {
            _tmpProductVahedeKala = _stmt.getText(_columnIndexOfProductVahedeKala)
          }
          val _tmpProductSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfProductSecondaryUnit)) {
            _tmpProductSecondaryUnit = null
          } else {
            _tmpProductSecondaryUnit = _stmt.getText(_columnIndexOfProductSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpProductType: Int
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
          _tmpProduct =
              Product(_tmpProductID,_tmpProductName,_tmpProductImgAdrs,_tmpProductDesc,_tmpProductVahed,_tmpProductCatID,_tmpProductFirstInventory,_tmpProductBarCode,_tmpProductMinInventory,_tmpProductVahedeKala,_tmpProductSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpProductType)
          val _tmpCategoryKey: Long
          _tmpCategoryKey = _stmt.getLong(_columnIndexOfProductCatID)
          // Null when the product's pcat_id has no row in tb_product_cat, for example after
          // deleteProductCat.
          val _tmpCategoryCollection: ProductCat? = _collectionCategory.get(_tmpCategoryKey)
          val _tmpPricesKey: Long
          _tmpPricesKey = _stmt.getLong(_columnIndexOfProductID)
          val _tmpPricesCollection: MutableList<ProductPrice>? = _collectionPrices.get(_tmpPricesKey)
          // The first pass created a list for every product id it read, so this lookup finds at
          // least an empty list for the same row.
          if (_tmpPricesCollection == null) {
            error("Required value was null.")
          }
          _result = ProductWithCatAndPrice(_tmpProduct,_tmpStock,_tmpCategoryCollection,_tmpPricesCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking LIKE search on product names. The pattern is used as given, so the caller supplies
   * any % or _ wildcards; for example "%tea%" matches any name that contains tea. SQLite LIKE
   * ignores case only for ASCII letters.
   */
  public override fun searchProductName(name: String): List<Product> {
    val _sql: String = "SELECT *  FROM tb_product WHERE name LIKE ? "
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The raw name is bound as the pattern, so a name with no wildcard behaves as an exact,
        // ASCII case-insensitive match.
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfProductID: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProductName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfProductImgAdrs: Int = getColumnIndexOrThrow(_stmt, "img_adrs")
        val _columnIndexOfProductDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfProductVahed: Int = getColumnIndexOrThrow(_stmt, "vahed")
        val _columnIndexOfProductCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfProductFirstInventory: Int = getColumnIndexOrThrow(_stmt, "frst_Inventory")
        val _columnIndexOfProductBarCode: Int = getColumnIndexOrThrow(_stmt, "barcode")
        val _columnIndexOfProductMinInventory: Int = getColumnIndexOrThrow(_stmt, "LessInventory")
        val _columnIndexOfProductVahedeKala: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfProductSecondaryUnit: Int = getColumnIndexOrThrow(_stmt,
            "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndexOrThrow(_stmt,
            "secUnitEquivalentOrgUnit")
        val _columnIndexOfProductType: Int = getColumnIndexOrThrow(_stmt, "p_type")
        val _result: MutableList<Product> = mutableListOf()
        while (_stmt.step()) {
          val _item: Product
          val _tmpProductID: Long
          _tmpProductID = _stmt.getLong(_columnIndexOfProductID)
          val _tmpProductName: String
          _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          val _tmpProductImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfProductImgAdrs)) {
            _tmpProductImgAdrs = null
          } else {
            _tmpProductImgAdrs = _stmt.getText(_columnIndexOfProductImgAdrs)
          }
          val _tmpProductDesc: String?
          if (_stmt.isNull(_columnIndexOfProductDesc)) {
            _tmpProductDesc = null
          } else {
            _tmpProductDesc = _stmt.getText(_columnIndexOfProductDesc)
          }
          val _tmpProductVahed: String
          _tmpProductVahed = _stmt.getText(_columnIndexOfProductVahed)
          val _tmpProductCatID: Long
          _tmpProductCatID = _stmt.getLong(_columnIndexOfProductCatID)
          val _tmpProductFirstInventory: Long
          _tmpProductFirstInventory = _stmt.getLong(_columnIndexOfProductFirstInventory)
          val _tmpProductBarCode: String?
          if (_stmt.isNull(_columnIndexOfProductBarCode)) {
            _tmpProductBarCode = null
          } else {
            _tmpProductBarCode = _stmt.getText(_columnIndexOfProductBarCode)
          }
          val _tmpProductMinInventory: Long
          _tmpProductMinInventory = _stmt.getLong(_columnIndexOfProductMinInventory)
          val _tmpProductVahedeKala: String?
          if (_stmt.isNull(_columnIndexOfProductVahedeKala)) {
            _tmpProductVahedeKala = null
          } else {
            _tmpProductVahedeKala = _stmt.getText(_columnIndexOfProductVahedeKala)
          }
          val _tmpProductSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfProductSecondaryUnit)) {
            _tmpProductSecondaryUnit = null
          } else {
            _tmpProductSecondaryUnit = _stmt.getText(_columnIndexOfProductSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpProductType: Int
          _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
          _item =
              Product(_tmpProductID,_tmpProductName,_tmpProductImgAdrs,_tmpProductDesc,_tmpProductVahed,_tmpProductCatID,_tmpProductFirstInventory,_tmpProductBarCode,_tmpProductMinInventory,_tmpProductVahedeKala,_tmpProductSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpProductType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the category with this id, or null if it is absent, and emits again when tb_product_cat
   * changes.
   */
  public override fun getProductCategoryByID(id: Long): Flow<ProductCat?> {
    val _sql: String = "SELECT *  FROM tb_product_cat WHERE pcat_id=?"
    return createFlow(__db, false, arrayOf("tb_product_cat")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is compared with pcat_id, the primary key, so at most one row can match.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfCatName: Int = getColumnIndexOrThrow(_stmt, "pcat_name")
        val _columnIndexOfCatIcon: Int = getColumnIndexOrThrow(_stmt, "pcat_icon")
        val _columnIndexOfCatColor: Int = getColumnIndexOrThrow(_stmt, "pcat_color")
        val _result: ProductCat?
        if (_stmt.step()) {
          val _tmpCatID: Long
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID)
          val _tmpCatName: String
          _tmpCatName = _stmt.getText(_columnIndexOfCatName)
          val _tmpCatIcon: String
          _tmpCatIcon = _stmt.getText(_columnIndexOfCatIcon)
          val _tmpCatColor: Int
          _tmpCatColor = _stmt.getLong(_columnIndexOfCatColor).toInt()
          _result = ProductCat(_tmpCatID,_tmpCatName,_tmpCatIcon,_tmpCatColor)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking exact-match lookup by category name. Comparison with = is case-sensitive, and a list
   * is returned because nothing here stops two categories sharing a name. An empty list means the
   * name is free.
   */
  public override fun findCategoriesByName(name: String): List<ProductCat> {
    val _sql: String = "SELECT *  FROM tb_product_cat WHERE pcat_name = ?"
    // Read-only with no transaction, since it runs a single SELECT.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfCatID: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfCatName: Int = getColumnIndexOrThrow(_stmt, "pcat_name")
        val _columnIndexOfCatIcon: Int = getColumnIndexOrThrow(_stmt, "pcat_icon")
        val _columnIndexOfCatColor: Int = getColumnIndexOrThrow(_stmt, "pcat_color")
        val _result: MutableList<ProductCat> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductCat
          val _tmpCatID: Long
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID)
          val _tmpCatName: String
          _tmpCatName = _stmt.getText(_columnIndexOfCatName)
          val _tmpCatIcon: String
          _tmpCatIcon = _stmt.getText(_columnIndexOfCatIcon)
          val _tmpCatColor: Int
          _tmpCatColor = _stmt.getLong(_columnIndexOfCatColor).toInt()
          _item = ProductCat(_tmpCatID,_tmpCatName,_tmpCatIcon,_tmpCatColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the products that use a category; a caller can check this before deleting or merging
   * categories.
   */
  public override fun countProductWithCategoryId(catId: Long): Long {
    val _sql: String = "SELECT count(id)  FROM tb_product WHERE pcat_id=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, catId)
        val _result: Long
        // An aggregate with no GROUP BY always returns one row, so the 0 fallback is reached only
        // if the SQL changes. An unused category id yields 0 from count itself.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts products whose shortcode matches the pattern with LIKE. Without wildcards this is an
   * ASCII case-insensitive equality test. Rows with a NULL shortcode never match.
   */
  public override fun countProductShortCode(shortCode: String): Long {
    val _sql: String = "SELECT count(id)  as cntPrd FROM  tb_product WHERE shortcode LIKE ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, shortCode)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as countProductShortCode but matches barcode. NULL barcodes are never counted.
   */
  public override fun countProductBarCode(barcode: String): Long {
    val _sql: String = "SELECT count(id)  as cntPrd FROM  tb_product WHERE barcode LIKE ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, barcode)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts products that use the unit either as vahed or as secondaryUnit. A product matching on
   * both columns is still counted once, because the OR filters rows and count(id) counts each row
   * once.
   */
  public override fun countProductsOfUnit(unit: String): Long {
    val _sql: String = "SELECT count(id)  as cntPrd FROM  tb_product WHERE secondaryUnit LIKE ? OR  vahed LIKE ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, unit)
        // The second placeholder receives the same unit text, so both sides of the OR test one
        // value.
        _argIndex = 2
        _stmt.bindText(_argIndex, unit)
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Total number of products. count(id) skips rows whose id is NULL.
   */
  public override fun countProducts(): Long {
    val _sql: String = "SELECT  Count(id)   FROM tb_product"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of one product's prices, sorted by price_level from low to high. An unknown
   * product id gives an empty list.
   */
  public override fun findProductPricesByProductId(prodID: Long): List<ProductPrice> {
    // Rows with the same price_level come back in an order that SQLite does not define.
    val _sql: String = "SELECT * FROM tb_prd_price WHERE price_prd_id=? ORDER BY price_level ASC "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, prodID)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "price_id")
        val _columnIndexOfPrdID: Int = getColumnIndexOrThrow(_stmt, "price_prd_id")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price_price")
        val _columnIndexOfPriceType: Int = getColumnIndexOrThrow(_stmt, "price_type")
        val _columnIndexOfPriceLevel: Int = getColumnIndexOrThrow(_stmt, "price_level")
        val _columnIndexOfPriceDeffDiscount: Int = getColumnIndexOrThrow(_stmt,
            "price_def_discount")
        val _result: MutableList<ProductPrice> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductPrice
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPrdID: Long
          _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          val _tmpPrice: String
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          val _tmpPriceType: String
          _tmpPriceType = _stmt.getText(_columnIndexOfPriceType)
          val _tmpPriceLevel: Int
          _tmpPriceLevel = _stmt.getLong(_columnIndexOfPriceLevel).toInt()
          val _tmpPriceDeffDiscount: String
          _tmpPriceDeffDiscount = _stmt.getText(_columnIndexOfPriceDeffDiscount)
          _item =
              ProductPrice(_tmpId,_tmpPrdID,_tmpPrice,_tmpPriceType,_tmpPriceLevel,_tmpPriceDeffDiscount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every price row of one product inside a writable transaction and returns how many rows
   * were removed.
   */
  public override suspend fun deleteProductPricesByProdID(prodID: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_prd_price WHERE price_prd_id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, prodID)
      // A DELETE produces no result rows. step() runs it, and the count comes from the connection
      // straight afterwards.
      _stmt.step()
      // getTotalChangedRows reads the connection's change count for the statement just run. For
      // example, a product with three prices returns 3, and one with none returns 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Like the single-argument overload, but deletes only the prices whose price_type equals type
   * exactly. It returns the number removed.
   */
  public override suspend fun deleteProductPricesByProdID(prodID: Long, type: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_prd_price WHERE price_prd_id=? AND price_type=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, prodID)
      _argIndex = 2
      _stmt.bindText(_argIndex, type)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Moves one product to another category. No row count is returned, so an unknown productID
   * passes silently.
   */
  public override suspend fun updateCategoryByProductID(catID: Long, productID: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE tb_product SET pcat_id=? WHERE id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, catID)
      _argIndex = 2
      _stmt.bindLong(_argIndex, productID)
      // step() runs the UPDATE; the statement yields no rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Moves every product from oldCatdId to newCatID in one statement, for example before
   * deleteProductCat removes the old category. Calling it with two equal ids changes nothing in
   * effect.
   */
  public override suspend fun updateProductsCategory(newCatID: Long, oldCatdId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE tb_product SET pcat_id=? WHERE pcat_id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, newCatID)
      _argIndex = 2
      _stmt.bindLong(_argIndex, oldCatdId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a caller-built query and emits ProductWithCatAndPrice rows with their categories and
   * prices. The list is re-emitted when tb_product_cat, tb_prd_price or tb_product changes.
   */
  public override fun findProductsWithCatAndPrice(simpleSQLiteQuery: SimpleSQLiteQuery):
      Flow<List<ProductWithCatAndPrice>> {
    val _internalQuery: SimpleSQLiteQuery = simpleSQLiteQuery
    // copyFrom copies the SQL and its argument bindings into a RoomRawQuery, and the binding
    // function is then run on each freshly prepared statement.
    val _query: RoomRawQuery = copyFrom(_internalQuery).toRoomRawQuery()
    val _sql: String = _query.sql
    // All three tables are listed because results depend on products, on their categories and on
    // their prices.
    return createFlow(__db, false, arrayOf("tb_product_cat", "tb_prd_price", "tb_product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's arguments are bound before any step, and they are bound again each time the
        // flow runs the query anew.
        _query.getBindingFunction().invoke(_stmt)
        // getColumnIndex returns -1 for a column the caller's SELECT does not produce, unlike
        // getColumnIndexOrThrow in the fixed queries. Each field below decides what -1 means for
        // it.
        val _columnIndexOfStock: Int = getColumnIndex(_stmt, "stock")
        val _columnIndexOfProductID: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfProductName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfProductImgAdrs: Int = getColumnIndex(_stmt, "img_adrs")
        val _columnIndexOfProductDesc: Int = getColumnIndex(_stmt, "desc")
        val _columnIndexOfProductVahed: Int = getColumnIndex(_stmt, "vahed")
        val _columnIndexOfProductCatID: Int = getColumnIndex(_stmt, "pcat_id")
        val _columnIndexOfProductFirstInventory: Int = getColumnIndex(_stmt, "frst_Inventory")
        val _columnIndexOfProductBarCode: Int = getColumnIndex(_stmt, "barcode")
        val _columnIndexOfProductMinInventory: Int = getColumnIndex(_stmt, "LessInventory")
        val _columnIndexOfProductVahedeKala: Int = getColumnIndex(_stmt, "shortcode")
        val _columnIndexOfProductSecondaryUnit: Int = getColumnIndex(_stmt, "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndex(_stmt,
            "secUnitEquivalentOrgUnit")
        val _columnIndexOfProductType: Int = getColumnIndex(_stmt, "p_type")
        val _collectionCategory: LongSparseArray<ProductCat?> = LongSparseArray<ProductCat?>()
        val _collectionPrices: LongSparseArray<MutableList<ProductPrice>> = LongSparseArray<MutableList<ProductPrice>>()
        // First pass collects relation keys; the statement is then reset and read again.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfProductCatID)
          _collectionCategory.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfProductID)
          if (!_collectionPrices.containsKey(_tmpKey_1)) {
            _collectionPrices.put(_tmpKey_1, mutableListOf<ProductPrice>())
          }
        }
        // Rewinds the caller's query so the second loop reads the same rows with the same
        // bindings.
        _stmt.reset()
        __fetchRelationshiptbProductCatAsirPelrotroWaveComposeModelBusinessProductCat(_connection,
            _collectionCategory)
        __fetchRelationshiptbPrdPriceAsirPelrotroWaveComposeModelBusinessProductPrice(_connection,
            _collectionPrices)
        val _result: MutableList<ProductWithCatAndPrice> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductWithCatAndPrice
          val _tmpProduct: Product
          val _tmpStock: String
          // stock, name and vahed are non-null in the model, so a query that omits any of them
          // fails on the first row instead of inventing a value.
          if (_columnIndexOfStock == -1) {
            error("Missing value for a NON-NULL column 'stock', found NULL value instead.")
          } else {
            _tmpStock = _stmt.getText(_columnIndexOfStock)
          }
          val _tmpProductID: Long
          if (_columnIndexOfProductID == -1) {
            // An absent numeric column falls back to 0, and the same rule applies to pcat_id,
            // frst_Inventory, LessInventory and p_type.
            _tmpProductID = 0
          } else {
            _tmpProductID = _stmt.getLong(_columnIndexOfProductID)
          }
          val _tmpProductName: String
          if (_columnIndexOfProductName == -1) {
            error("Missing value for a NON-NULL column 'name', found NULL value instead.")
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          }
          val _tmpProductImgAdrs: String?
          if (_columnIndexOfProductImgAdrs == -1 || _stmt.isNull(_columnIndexOfProductImgAdrs)) {
            _tmpProductImgAdrs = null
          } else {
            _tmpProductImgAdrs = _stmt.getText(_columnIndexOfProductImgAdrs)
          }
          val _tmpProductDesc: String?
          if (_columnIndexOfProductDesc == -1 || _stmt.isNull(_columnIndexOfProductDesc)) {
            _tmpProductDesc = null
          } else {
            _tmpProductDesc = _stmt.getText(_columnIndexOfProductDesc)
          }
          val _tmpProductVahed: String
          if (_columnIndexOfProductVahed == -1) {
            error("Missing value for a NON-NULL column 'vahed', found NULL value instead.")
          } else {
            _tmpProductVahed = _stmt.getText(_columnIndexOfProductVahed)
          }
          val _tmpProductCatID: Long
          if (_columnIndexOfProductCatID == -1) {
            _tmpProductCatID = 0
          } else {
            _tmpProductCatID = _stmt.getLong(_columnIndexOfProductCatID)
          }
          val _tmpProductFirstInventory: Long
          if (_columnIndexOfProductFirstInventory == -1) {
            _tmpProductFirstInventory = 0
          } else {
            _tmpProductFirstInventory = _stmt.getLong(_columnIndexOfProductFirstInventory)
          }
          val _tmpProductBarCode: String?
          if (_columnIndexOfProductBarCode == -1 || _stmt.isNull(_columnIndexOfProductBarCode)) {
            _tmpProductBarCode = null
          } else {
            _tmpProductBarCode = _stmt.getText(_columnIndexOfProductBarCode)
          }
          val _tmpProductMinInventory: Long
          if (_columnIndexOfProductMinInventory == -1) {
            _tmpProductMinInventory = 0
          } else {
            _tmpProductMinInventory = _stmt.getLong(_columnIndexOfProductMinInventory)
          }
          val _tmpProductVahedeKala: String?
          if (_columnIndexOfProductVahedeKala == -1 || _stmt.isNull(_columnIndexOfProductVahedeKala))
              {
            _tmpProductVahedeKala = null
          } else {
            _tmpProductVahedeKala = _stmt.getText(_columnIndexOfProductVahedeKala)
          }
          val _tmpProductSecondaryUnit: String?
          if (_columnIndexOfProductSecondaryUnit == -1 ||
              _stmt.isNull(_columnIndexOfProductSecondaryUnit)) {
            _tmpProductSecondaryUnit = null
          } else {
            _tmpProductSecondaryUnit = _stmt.getText(_columnIndexOfProductSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_columnIndexOfSecUnitEquivalentOrgUnit == -1 ||
              _stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpProductType: Int
          if (_columnIndexOfProductType == -1) {
            _tmpProductType = 0
          } else {
            _tmpProductType = _stmt.getLong(_columnIndexOfProductType).toInt()
          }
          _tmpProduct =
              Product(_tmpProductID,_tmpProductName,_tmpProductImgAdrs,_tmpProductDesc,_tmpProductVahed,_tmpProductCatID,_tmpProductFirstInventory,_tmpProductBarCode,_tmpProductMinInventory,_tmpProductVahedeKala,_tmpProductSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpProductType)
          val _tmpCategoryCollection: ProductCat?
          val _tmpCategoryKey: Long
          // The category key is read again from the row, so the product and its relation agree
          // even when a query repeats a product.
          _tmpCategoryKey = _stmt.getLong(_columnIndexOfProductCatID)
          _tmpCategoryCollection = _collectionCategory.get(_tmpCategoryKey)
          val _tmpPricesCollection: MutableList<ProductPrice>
          val _tmpPricesKey: Long
          _tmpPricesKey = _stmt.getLong(_columnIndexOfProductID)
          val _tmp_1: MutableList<ProductPrice>? = _collectionPrices.get(_tmpPricesKey)
          // Every product id seen in the first pass got a list, so for the same rows this branch
          // does not fire.
          if (_tmp_1 == null) {
            error("Required value was null.")
          } else {
            _tmpPricesCollection = _tmp_1
          }
          _item =
              ProductWithCatAndPrice(_tmpProduct,_tmpStock,_tmpCategoryCollection,_tmpPricesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built statement and returns the first column of its first row as an Int, or 0
   * when it yields no row.
   */
  public override suspend fun updateGroupPrices(simpleSQLiteQuery: SimpleSQLiteQuery): Int {
    val _internalQuery: SimpleSQLiteQuery = simpleSQLiteQuery
    val _query: RoomRawQuery = copyFrom(_internalQuery).toRoomRawQuery()
    val _sql: String = _query.sql
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _query.getBindingFunction().invoke(_stmt)
        val _result: Int
        // A statement with no result rows makes step() return false, and the method then returns
        // 0.
        if (_stmt.step()) {
          // The Long from column 0 is narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built query and emits WareHouseValue rows. It re-runs when tb_prd_price changes.
   */
  public override fun findWarehouseValue(simpleSQLiteQuery: SimpleSQLiteQuery):
      Flow<List<WareHouseValue>> {
    val _internalQuery: SimpleSQLiteQuery = simpleSQLiteQuery
    val _query: RoomRawQuery = copyFrom(_internalQuery).toRoomRawQuery()
    val _sql: String = _query.sql
    return createFlow(__db, false, arrayOf("tb_prd_price")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _query.getBindingFunction().invoke(_stmt)
        // Column lookups are by alias, so the caller's SELECT has to name its outputs id,
        // product_name, stock, buy_value, sell_value and value.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfProductName: Int = getColumnIndex(_stmt, "product_name")
        val _columnIndexOfStock: Int = getColumnIndex(_stmt, "stock")
        val _columnIndexOfBuyValue: Int = getColumnIndex(_stmt, "buy_value")
        val _columnIndexOfSellValue: Int = getColumnIndex(_stmt, "sell_value")
        val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
        val _result: MutableList<WareHouseValue> = mutableListOf()
        while (_stmt.step()) {
          val _item: WareHouseValue
          val _tmpId: Long
          // A missing id column gives 0 rather than an error.
          if (_columnIndexOfId == -1) {
            _tmpId = 0
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpProductName: String
          if (_columnIndexOfProductName == -1) {
            // product_name is the only non-null text field, so a query that omits it fails on the
            // first row.
            error("Missing value for a NON-NULL column 'product_name', found NULL value instead.")
          } else {
            _tmpProductName = _stmt.getText(_columnIndexOfProductName)
          }
          val _tmpStock: String?
          if (_columnIndexOfStock == -1 || _stmt.isNull(_columnIndexOfStock)) {
            _tmpStock = null
          } else {
            _tmpStock = _stmt.getText(_columnIndexOfStock)
          }
          val _tmpBuyValue: String?
          if (_columnIndexOfBuyValue == -1 || _stmt.isNull(_columnIndexOfBuyValue)) {
            _tmpBuyValue = null
          } else {
            _tmpBuyValue = _stmt.getText(_columnIndexOfBuyValue)
          }
          val _tmpSellValue: String?
          if (_columnIndexOfSellValue == -1 || _stmt.isNull(_columnIndexOfSellValue)) {
            _tmpSellValue = null
          } else {
            _tmpSellValue = _stmt.getText(_columnIndexOfSellValue)
          }
          val _tmpValue: String?
          if (_columnIndexOfValue == -1 || _stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue)
          }
          _item =
              WareHouseValue(_tmpId,_tmpProductName,_tmpStock,_tmpBuyValue,_tmpSellValue,_tmpValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map, keyed by pcat_id with null values, with the matching categories. It uses one IN
   * query, or one per chunk for large maps, and changes the map in place.
   */
  private
      fun __fetchRelationshiptbProductCatAsirPelrotroWaveComposeModelBusinessProductCat(_connection: SQLiteConnection,
      _map: LongSparseArray<ProductCat?>) {
    // With no keys there is nothing to fetch, and an empty IN () would not be valid SQL.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are split into chunks to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Each chunk is a smaller map that goes back through this method, so it takes the
      // single-query path below.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbProductCatAsirPelrotroWaveComposeModelBusinessProductCat(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order here fixes the positions 0 to 3 that are used when reading rows below.
    _stringBuilder.append("SELECT `pcat_id`,`pcat_name`,`pcat_icon`,`pcat_color` FROM `tb_product_cat` WHERE `pcat_id` IN (")
    val _inputSize: Int = _map.size()
    // Writes one ? per key, joined by commas; for example three keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      run {
        var _item: Int = 0
        // Keys are bound in the map's index order, and the IN filter does not depend on that
        // order.
        val _limit: Int = _map.size()
        while (_item < _limit) {
          val _item_1: Long = _map.keyAt(_item)
          _stmt.bindLong(_argIndex, _item_1)
          _argIndex++
          _item++
        }
      }
      // Looks up the key column by name, and leaves the map unchanged if it is absent.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "pcat_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indices follow the SELECT list written above instead of being looked up.
      val _columnIndexOfCatID: Int = 0
      val _columnIndexOfCatName: Int = 1
      val _columnIndexOfCatIcon: Int = 2
      val _columnIndexOfCatColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: ProductCat?
        if (_map.containsKey(_tmpKey)) {
          val _tmpCatID: Long
          _tmpCatID = _stmt.getLong(_columnIndexOfCatID)
          val _tmpCatName: String
          _tmpCatName = _stmt.getText(_columnIndexOfCatName)
          val _tmpCatIcon: String
          _tmpCatIcon = _stmt.getText(_columnIndexOfCatIcon)
          val _tmpCatColor: Int
          _tmpCatColor = _stmt.getLong(_columnIndexOfCatColor).toInt()
          _tmpRelation = ProductCat(_tmpCatID,_tmpCatName,_tmpCatIcon,_tmpCatColor)
          // Replaces the null placeholder with the loaded category. Keys with no matching row keep
          // null.
          _map.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each product id's price list in _map with that product's tb_prd_price rows. It appends
   * to the lists the callers created, so the callers see the prices without any copying.
   */
  private
      fun __fetchRelationshiptbPrdPriceAsirPelrotroWaveComposeModelBusinessProductPrice(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<ProductPrice>>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are split into chunks to stay under SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Chunks of at most 999 keys go through this same method. Their lists are the same objects
      // held by _map, so appends made for a chunk show up in the caller's map.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshiptbPrdPriceAsirPelrotroWaveComposeModelBusinessProductPrice(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Selected columns are in the order that the fixed indices 0 to 5 below rely on.
    _stringBuilder.append("SELECT `price_id`,`price_prd_id`,`price_price`,`price_type`,`price_level`,`price_def_discount` FROM `tb_prd_price` WHERE `price_prd_id` IN (")
    val _inputSize: Int = _map.size()
    // Writes one ? per product id.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      run {
        var _item: Int = 0
        val _limit: Int = _map.size()
        while (_item < _limit) {
          val _item_1: Long = _map.keyAt(_item)
          _stmt.bindLong(_argIndex, _item_1)
          _argIndex++
          _item++
        }
      }
      // price_prd_id is the column that links each price row back to a product id key in the map.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "price_prd_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions follow the SELECT list above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfPrdID: Int = 1
      val _columnIndexOfPrice: Int = 2
      val _columnIndexOfPriceType: Int = 3
      val _columnIndexOfPriceLevel: Int = 4
      val _columnIndexOfPriceDeffDiscount: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A price row whose product id is not a key in the map is skipped.
        val _tmpRelation: MutableList<ProductPrice>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_2: ProductPrice
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPrdID: Long
          _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          val _tmpPrice: String
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          val _tmpPriceType: String
          _tmpPriceType = _stmt.getText(_columnIndexOfPriceType)
          val _tmpPriceLevel: Int
          _tmpPriceLevel = _stmt.getLong(_columnIndexOfPriceLevel).toInt()
          val _tmpPriceDeffDiscount: String
          _tmpPriceDeffDiscount = _stmt.getText(_columnIndexOfPriceDeffDiscount)
          _item_2 =
              ProductPrice(_tmpId,_tmpPrdID,_tmpPrice,_tmpPriceType,_tmpPriceLevel,_tmpPriceDeffDiscount)
          // A product with several prices gets them in the order SQLite returns them, since the IN
          // query has no ORDER BY.
          _tmpRelation.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list: none of the columns read or written here needs a type converter, and
     * each one is bound and read with bindLong, bindText, getLong or getText.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
