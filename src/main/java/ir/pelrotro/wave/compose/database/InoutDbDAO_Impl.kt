package ir.pelrotro.wave.compose.database

import androidx.collection.LongSparseArray
import androidx.collection.keyIterator
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class InoutDbDAO_Impl(
  __db: RoomDatabase,
) : InoutDbDAO {
  private val __db: RoomDatabase

  private val __insertAdapterOfInOutProduct: EntityInsertAdapter<InOutProduct>

  private val __deleteAdapterOfInOutProduct: EntityDeleteOrUpdateAdapter<InOutProduct>

  private val __updateAdapterOfInOutProduct: EntityDeleteOrUpdateAdapter<InOutProduct>
  init {
    this.__db = __db
    this.__insertAdapterOfInOutProduct = object : EntityInsertAdapter<InOutProduct>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `tb_inout_prd` (`inout_id`,`inout_prd_id`,`inout_amount`,`inout_is_input`,`inout_desc`,`inout_date`,`inout_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InOutProduct) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.productId)
        statement.bindText(3, entity.amount)
        statement.bindLong(4, entity.entryIs.toLong())
        val _tmpInoutDesc: String? = entity.desc
        if (_tmpInoutDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInoutDesc)
        }
        statement.bindText(6, entity.date)
        statement.bindText(7, entity.time)
      }
    }
    this.__deleteAdapterOfInOutProduct = object : EntityDeleteOrUpdateAdapter<InOutProduct>() {
      protected override fun createQuery(): String = "DELETE FROM `tb_inout_prd` WHERE `inout_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InOutProduct) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfInOutProduct = object : EntityDeleteOrUpdateAdapter<InOutProduct>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `tb_inout_prd` SET `inout_id` = ?,`inout_prd_id` = ?,`inout_amount` = ?,`inout_is_input` = ?,`inout_desc` = ?,`inout_date` = ?,`inout_time` = ? WHERE `inout_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InOutProduct) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.productId)
        statement.bindText(3, entity.amount)
        statement.bindLong(4, entity.entryIs.toLong())
        val _tmpInoutDesc: String? = entity.desc
        if (_tmpInoutDesc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInoutDesc)
        }
        statement.bindText(6, entity.date)
        statement.bindText(7, entity.time)
        statement.bindLong(8, entity.id)
      }
    }
  }

  public override suspend fun insertInputOutput(inOutProduct: InOutProduct): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInOutProduct.insert(_connection, inOutProduct)
  }

  public override suspend fun deleteInputOutput(inOutProduct: InOutProduct): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInOutProduct.handle(_connection, inOutProduct)
  }

  public override suspend fun updateInputOutput(inOutProduct: InOutProduct): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInOutProduct.handle(_connection, inOutProduct)
  }

  public override fun findProductsByID(id: Array<String>): Flow<List<Product>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tb_product WHERE id in (")
    val _inputSize: Int = id.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("tb_product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in id) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfImgAdrs: Int = getColumnIndexOrThrow(_stmt, "img_adrs")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfVahed: Int = getColumnIndexOrThrow(_stmt, "vahed")
        val _columnIndexOfPcatId: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfFrstInventory: Int = getColumnIndexOrThrow(_stmt, "frst_Inventory")
        val _columnIndexOfBarcode: Int = getColumnIndexOrThrow(_stmt, "barcode")
        val _columnIndexOfLessInventory: Int = getColumnIndexOrThrow(_stmt, "LessInventory")
        val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfSecondaryUnit: Int = getColumnIndexOrThrow(_stmt, "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndexOrThrow(_stmt, "secUnitEquivalentOrgUnit")
        val _columnIndexOfPType: Int = getColumnIndexOrThrow(_stmt, "p_type")
        val _result: MutableList<Product> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Product
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfImgAdrs)) {
            _tmpImgAdrs = null
          } else {
            _tmpImgAdrs = _stmt.getText(_columnIndexOfImgAdrs)
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpVahed: String
          _tmpVahed = _stmt.getText(_columnIndexOfVahed)
          val _tmpPcatId: Long
          _tmpPcatId = _stmt.getLong(_columnIndexOfPcatId)
          val _tmpFrstInventory: Long
          _tmpFrstInventory = _stmt.getLong(_columnIndexOfFrstInventory)
          val _tmpBarcode: String?
          if (_stmt.isNull(_columnIndexOfBarcode)) {
            _tmpBarcode = null
          } else {
            _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
          }
          val _tmpLessInventory: Long
          _tmpLessInventory = _stmt.getLong(_columnIndexOfLessInventory)
          val _tmpShortcode: String?
          if (_stmt.isNull(_columnIndexOfShortcode)) {
            _tmpShortcode = null
          } else {
            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
          }
          val _tmpSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfSecondaryUnit)) {
            _tmpSecondaryUnit = null
          } else {
            _tmpSecondaryUnit = _stmt.getText(_columnIndexOfSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpPType: Int
          _tmpPType = _stmt.getLong(_columnIndexOfPType).toInt()
          _item_1 = Product(_tmpId,_tmpName,_tmpImgAdrs,_tmpDesc,_tmpVahed,_tmpPcatId,_tmpFrstInventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpPType)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findProductByID(id: String): Flow<Product?> {
    val _sql: String = "SELECT * FROM tb_product WHERE id=?"
    return createFlow(__db, false, arrayOf("tb_product")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfImgAdrs: Int = getColumnIndexOrThrow(_stmt, "img_adrs")
        val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
        val _columnIndexOfVahed: Int = getColumnIndexOrThrow(_stmt, "vahed")
        val _columnIndexOfPcatId: Int = getColumnIndexOrThrow(_stmt, "pcat_id")
        val _columnIndexOfFrstInventory: Int = getColumnIndexOrThrow(_stmt, "frst_Inventory")
        val _columnIndexOfBarcode: Int = getColumnIndexOrThrow(_stmt, "barcode")
        val _columnIndexOfLessInventory: Int = getColumnIndexOrThrow(_stmt, "LessInventory")
        val _columnIndexOfShortcode: Int = getColumnIndexOrThrow(_stmt, "shortcode")
        val _columnIndexOfSecondaryUnit: Int = getColumnIndexOrThrow(_stmt, "secondaryUnit")
        val _columnIndexOfSecUnitEquivalentOrgUnit: Int = getColumnIndexOrThrow(_stmt, "secUnitEquivalentOrgUnit")
        val _columnIndexOfPType: Int = getColumnIndexOrThrow(_stmt, "p_type")
        val _result: Product?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfImgAdrs)) {
            _tmpImgAdrs = null
          } else {
            _tmpImgAdrs = _stmt.getText(_columnIndexOfImgAdrs)
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpVahed: String
          _tmpVahed = _stmt.getText(_columnIndexOfVahed)
          val _tmpPcatId: Long
          _tmpPcatId = _stmt.getLong(_columnIndexOfPcatId)
          val _tmpFrstInventory: Long
          _tmpFrstInventory = _stmt.getLong(_columnIndexOfFrstInventory)
          val _tmpBarcode: String?
          if (_stmt.isNull(_columnIndexOfBarcode)) {
            _tmpBarcode = null
          } else {
            _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
          }
          val _tmpLessInventory: Long
          _tmpLessInventory = _stmt.getLong(_columnIndexOfLessInventory)
          val _tmpShortcode: String?
          if (_stmt.isNull(_columnIndexOfShortcode)) {
            _tmpShortcode = null
          } else {
            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
          }
          val _tmpSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfSecondaryUnit)) {
            _tmpSecondaryUnit = null
          } else {
            _tmpSecondaryUnit = _stmt.getText(_columnIndexOfSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpPType: Int
          _tmpPType = _stmt.getLong(_columnIndexOfPType).toInt()
          _result = Product(_tmpId,_tmpName,_tmpImgAdrs,_tmpDesc,_tmpVahed,_tmpPcatId,_tmpFrstInventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpPType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findYears(): Flow<List<String>> {
    val _sql: String = "SELECT  inout_date as year from tb_inout_prd group by inout_date order by inout_date asc"
    return createFlow(__db, false, arrayOf("tb_inout_prd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteInPutOutputByProductID(productID: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM tb_inout_prd WHERE inout_prd_id=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, productID)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public override fun findUsedProducts(query: SimpleSQLiteQuery): Flow<List<ReportProductUsed>> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("invoice_items", "tb_inout_prd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfAmount: Int = getColumnIndex(_stmt, "amount")
        val _columnIndexOfUnit: Int = getColumnIndex(_stmt, "vahed")
        val _columnIndexOfSecUnit: Int = getColumnIndex(_stmt, "secondary_unit")
        val _columnIndexOfSecUnitAmount: Int = getColumnIndex(_stmt, "secondary_unit_equivalent")
        val _columnIndexOfRowType: Int = getColumnIndex(_stmt, "rowType")
        val _columnIndexOfDate: Int = getColumnIndex(_stmt, "date")
        val _columnIndexOfPrdID: Int = getColumnIndex(_stmt, "prdID")
        val _columnIndexOfIsInvoice: Int = getColumnIndex(_stmt, "isInvoice")
        val _columnIndexOfFNumber: Int = getColumnIndex(_stmt, "f_number")
        val _columnIndexOfFId: Int = getColumnIndex(_stmt, "f_id")
        val _columnIndexOfCusName: Int = getColumnIndex(_stmt, "cusName")
        val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
        val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
        val _columnIndexOfCusId: Int = getColumnIndex(_stmt, "cusID")
        val _columnIndexOfVisitor: Int = getColumnIndex(_stmt, "visitor_id")
        val _columnIndexOfShouldChangeInventory: Int = getColumnIndex(_stmt, "cal_in_Inventory")
        val _columnIndexOfSellType1: Int = getColumnIndex(_stmt, "sell_exit")
        val _columnIndexOfPrice: Int = getColumnIndex(_stmt, "Price")
        val _columnIndexOfFee: Int = getColumnIndex(_stmt, "Fee")
        val _columnIndexOfTotalAmount: Int = getColumnIndex(_stmt, "TotalAmount")
        val _columnIndexOfTotalPrice: Int = getColumnIndex(_stmt, "TotalPrice")
        val _result: MutableList<ReportProductUsed> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReportProductUsed
          val _tmpId: Long
          if (_columnIndexOfId == -1) {
            _tmpId = 0
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAmount: String
          if (_columnIndexOfAmount == -1) {
            error("Missing value for a NON-NULL column 'amount', found NULL value instead.")
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount)
          }
          val _tmpUnit: String?
          if (_columnIndexOfUnit == -1 || _stmt.isNull(_columnIndexOfUnit)) {
            _tmpUnit = null
          } else {
            _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          }
          val _tmpSecUnit: String?
          if (_columnIndexOfSecUnit == -1 || _stmt.isNull(_columnIndexOfSecUnit)) {
            _tmpSecUnit = null
          } else {
            _tmpSecUnit = _stmt.getText(_columnIndexOfSecUnit)
          }
          val _tmpSecUnitAmount: String?
          if (_columnIndexOfSecUnitAmount == -1 || _stmt.isNull(_columnIndexOfSecUnitAmount)) {
            _tmpSecUnitAmount = null
          } else {
            _tmpSecUnitAmount = _stmt.getText(_columnIndexOfSecUnitAmount)
          }
          val _tmpRowType: String
          if (_columnIndexOfRowType == -1) {
            error("Missing value for a NON-NULL column 'rowType', found NULL value instead.")
          } else {
            _tmpRowType = _stmt.getText(_columnIndexOfRowType)
          }
          val _tmpDate: String
          if (_columnIndexOfDate == -1) {
            error("Missing value for a NON-NULL column 'date', found NULL value instead.")
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpPrdID: Long?
          if (_columnIndexOfPrdID == -1 || _stmt.isNull(_columnIndexOfPrdID)) {
            _tmpPrdID = null
          } else {
            _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          }
          val _tmpIsInvoice: Int?
          if (_columnIndexOfIsInvoice == -1 || _stmt.isNull(_columnIndexOfIsInvoice)) {
            _tmpIsInvoice = null
          } else {
            _tmpIsInvoice = _stmt.getLong(_columnIndexOfIsInvoice).toInt()
          }
          val _tmpFNumber: Long?
          if (_columnIndexOfFNumber == -1 || _stmt.isNull(_columnIndexOfFNumber)) {
            _tmpFNumber = null
          } else {
            _tmpFNumber = _stmt.getLong(_columnIndexOfFNumber)
          }
          val _tmpFId: Int?
          if (_columnIndexOfFId == -1 || _stmt.isNull(_columnIndexOfFId)) {
            _tmpFId = null
          } else {
            _tmpFId = _stmt.getLong(_columnIndexOfFId).toInt()
          }
          val _tmpCusName: String?
          if (_columnIndexOfCusName == -1 || _stmt.isNull(_columnIndexOfCusName)) {
            _tmpCusName = null
          } else {
            _tmpCusName = _stmt.getText(_columnIndexOfCusName)
          }
          val _tmpTitle: String?
          if (_columnIndexOfTitle == -1 || _stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpName: String?
          if (_columnIndexOfName == -1 || _stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCusId: Long?
          if (_columnIndexOfCusId == -1 || _stmt.isNull(_columnIndexOfCusId)) {
            _tmpCusId = null
          } else {
            _tmpCusId = _stmt.getLong(_columnIndexOfCusId)
          }
          val _tmpVisitor: Long?
          if (_columnIndexOfVisitor == -1 || _stmt.isNull(_columnIndexOfVisitor)) {
            _tmpVisitor = null
          } else {
            _tmpVisitor = _stmt.getLong(_columnIndexOfVisitor)
          }
          val _tmpShouldChangeInventory: Int
          if (_columnIndexOfShouldChangeInventory == -1) {
            _tmpShouldChangeInventory = 0
          } else {
            _tmpShouldChangeInventory = _stmt.getLong(_columnIndexOfShouldChangeInventory).toInt()
          }
          val _tmpSellType1: Int
          if (_columnIndexOfSellType1 == -1) {
            _tmpSellType1 = 0
          } else {
            _tmpSellType1 = _stmt.getLong(_columnIndexOfSellType1).toInt()
          }
          val _tmpPrice: String
          if (_columnIndexOfPrice == -1) {
            error("Missing value for a NON-NULL column 'Price', found NULL value instead.")
          } else {
            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          }
          val _tmpFee: String
          if (_columnIndexOfFee == -1) {
            error("Missing value for a NON-NULL column 'Fee', found NULL value instead.")
          } else {
            _tmpFee = _stmt.getText(_columnIndexOfFee)
          }
          val _tmpTotalAmount: Double
          if (_columnIndexOfTotalAmount == -1) {
            _tmpTotalAmount = 0.0
          } else {
            _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          }
          val _tmpTotalPrice: Long
          if (_columnIndexOfTotalPrice == -1) {
            _tmpTotalPrice = 0
          } else {
            _tmpTotalPrice = _stmt.getLong(_columnIndexOfTotalPrice)
          }
          _item = ReportProductUsed(_tmpId,_tmpAmount,_tmpUnit,_tmpSecUnit,_tmpSecUnitAmount,_tmpRowType,_tmpDate,_tmpPrdID,_tmpIsInvoice,_tmpFNumber,_tmpFId,_tmpCusName,_tmpTitle,_tmpName,_tmpCusId,_tmpVisitor,_tmpShouldChangeInventory,_tmpSellType1,_tmpPrice,_tmpFee,_tmpTotalAmount,_tmpTotalPrice)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findInputOutputProducts(query: SimpleSQLiteQuery): Flow<List<InOutProductWithProduct>> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_product", "tb_inout_prd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfInoutId: Int = getColumnIndex(_stmt, "inout_id")
        val _columnIndexOfPrdID: Int = getColumnIndex(_stmt, "inout_prd_id")
        val _columnIndexOfInoutAmount: Int = getColumnIndex(_stmt, "inout_amount")
        val _columnIndexOfIsInput: Int = getColumnIndex(_stmt, "inout_is_input")
        val _columnIndexOfInoutDesc: Int = getColumnIndex(_stmt, "inout_desc")
        val _columnIndexOfInoutDate: Int = getColumnIndex(_stmt, "inout_date")
        val _columnIndexOfInoutTime: Int = getColumnIndex(_stmt, "inout_time")
        val _collectionProduct: LongSparseArray<Product?> = LongSparseArray<Product?>(0)
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfPrdID)
          _collectionProduct.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _collectionProduct)
        val _result: MutableList<InOutProductWithProduct> = mutableListOf()
        while (_stmt.step()) {
          val _item: InOutProductWithProduct
          val _tmpProduct: InOutProduct
          val _tmpInoutID: Long
          if (_columnIndexOfInoutId == -1) {
            _tmpInoutID = 0
          } else {
            _tmpInoutID = _stmt.getLong(_columnIndexOfInoutId)
          }
          val _tmpPrdID: Long
          if (_columnIndexOfPrdID == -1) {
            _tmpPrdID = 0
          } else {
            _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          }
          val _tmpInoutAmount: String
          if (_columnIndexOfInoutAmount == -1) {
            error("Missing value for a NON-NULL column 'inout_amount', found NULL value instead.")
          } else {
            _tmpInoutAmount = _stmt.getText(_columnIndexOfInoutAmount)
          }
          val _tmpIsInput: Int
          if (_columnIndexOfIsInput == -1) {
            _tmpIsInput = 0
          } else {
            _tmpIsInput = _stmt.getLong(_columnIndexOfIsInput).toInt()
          }
          val _tmpInoutDesc: String?
          if (_columnIndexOfInoutDesc == -1 || _stmt.isNull(_columnIndexOfInoutDesc)) {
            _tmpInoutDesc = null
          } else {
            _tmpInoutDesc = _stmt.getText(_columnIndexOfInoutDesc)
          }
          val _tmpInoutDate: String
          if (_columnIndexOfInoutDate == -1) {
            error("Missing value for a NON-NULL column 'inout_date', found NULL value instead.")
          } else {
            _tmpInoutDate = _stmt.getText(_columnIndexOfInoutDate)
          }
          val _tmpInoutTime: String
          if (_columnIndexOfInoutTime == -1) {
            error("Missing value for a NON-NULL column 'inout_time', found NULL value instead.")
          } else {
            _tmpInoutTime = _stmt.getText(_columnIndexOfInoutTime)
          }
          _tmpProduct = InOutProduct(_tmpInoutID,_tmpPrdID,_tmpInoutAmount,_tmpIsInput,_tmpInoutDesc,_tmpInoutDate,_tmpInoutTime)
          val _tmpProductCollection: Product?
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfPrdID)
          _tmpProductCollection = _collectionProduct.get(_key)
          if (_tmpProductCollection == null) {
            error("Relationship item 'product' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'inout_prd_id' and entityColumn named 'id'.")
          }
          _item = InOutProductWithProduct(_tmpProduct,_tmpProductCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findInputOutputProduct(query: SimpleSQLiteQuery): Flow<InOutProductWithProduct?> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_product", "tb_inout_prd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfInoutId: Int = getColumnIndex(_stmt, "inout_id")
        val _columnIndexOfPrdID: Int = getColumnIndex(_stmt, "inout_prd_id")
        val _columnIndexOfInoutAmount: Int = getColumnIndex(_stmt, "inout_amount")
        val _columnIndexOfIsInput: Int = getColumnIndex(_stmt, "inout_is_input")
        val _columnIndexOfInoutDesc: Int = getColumnIndex(_stmt, "inout_desc")
        val _columnIndexOfInoutDate: Int = getColumnIndex(_stmt, "inout_date")
        val _columnIndexOfInoutTime: Int = getColumnIndex(_stmt, "inout_time")
        val _collectionProduct: LongSparseArray<Product?> = LongSparseArray<Product?>(0)
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfPrdID)
          _collectionProduct.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _collectionProduct)
        val _result: InOutProductWithProduct?
        if (_stmt.step()) {
          val _tmpProduct: InOutProduct
          val _tmpInoutID: Long
          if (_columnIndexOfInoutId == -1) {
            _tmpInoutID = 0
          } else {
            _tmpInoutID = _stmt.getLong(_columnIndexOfInoutId)
          }
          val _tmpPrdID: Long
          if (_columnIndexOfPrdID == -1) {
            _tmpPrdID = 0
          } else {
            _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          }
          val _tmpInoutAmount: String
          if (_columnIndexOfInoutAmount == -1) {
            error("Missing value for a NON-NULL column 'inout_amount', found NULL value instead.")
          } else {
            _tmpInoutAmount = _stmt.getText(_columnIndexOfInoutAmount)
          }
          val _tmpIsInput: Int
          if (_columnIndexOfIsInput == -1) {
            _tmpIsInput = 0
          } else {
            _tmpIsInput = _stmt.getLong(_columnIndexOfIsInput).toInt()
          }
          val _tmpInoutDesc: String?
          if (_columnIndexOfInoutDesc == -1 || _stmt.isNull(_columnIndexOfInoutDesc)) {
            _tmpInoutDesc = null
          } else {
            _tmpInoutDesc = _stmt.getText(_columnIndexOfInoutDesc)
          }
          val _tmpInoutDate: String
          if (_columnIndexOfInoutDate == -1) {
            error("Missing value for a NON-NULL column 'inout_date', found NULL value instead.")
          } else {
            _tmpInoutDate = _stmt.getText(_columnIndexOfInoutDate)
          }
          val _tmpInoutTime: String
          if (_columnIndexOfInoutTime == -1) {
            error("Missing value for a NON-NULL column 'inout_time', found NULL value instead.")
          } else {
            _tmpInoutTime = _stmt.getText(_columnIndexOfInoutTime)
          }
          _tmpProduct = InOutProduct(_tmpInoutID,_tmpPrdID,_tmpInoutAmount,_tmpIsInput,_tmpInoutDesc,_tmpInoutDate,_tmpInoutTime)
          val _tmpProductCollection: Product?
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfPrdID)
          _tmpProductCollection = _collectionProduct.get(_key)
          if (_tmpProductCollection == null) {
            error("Relationship item 'product' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'inout_prd_id' and entityColumn named 'id'.")
          }
          _result = InOutProductWithProduct(_tmpProduct,_tmpProductCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findLastFavInputOut(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<InOutProductWithSum>> {
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(simpleSQLiteQuery).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return createFlow(__db, false, arrayOf("tb_product", "tb_inout_prd")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _columnIndexOfInoutId: Int = getColumnIndex(_stmt, "inout_id")
        val _columnIndexOfPrdID: Int = getColumnIndex(_stmt, "inout_prd_id")
        val _columnIndexOfInoutAmount: Int = getColumnIndex(_stmt, "inout_amount")
        val _columnIndexOfIsInput: Int = getColumnIndex(_stmt, "inout_is_input")
        val _columnIndexOfInoutDesc: Int = getColumnIndex(_stmt, "inout_desc")
        val _columnIndexOfInoutDate: Int = getColumnIndex(_stmt, "inout_date")
        val _columnIndexOfInoutTime: Int = getColumnIndex(_stmt, "inout_time")
        val _columnIndexOfSum: Int = getColumnIndex(_stmt, "sum")
        val _collectionProduct: LongSparseArray<Product?> = LongSparseArray<Product?>(0)
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfPrdID)
          _collectionProduct.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _collectionProduct)
        val _result: MutableList<InOutProductWithSum> = mutableListOf()
        while (_stmt.step()) {
          val _item: InOutProductWithSum
          val _tmpInoutID: Long
          if (_columnIndexOfInoutId == -1) {
            _tmpInoutID = 0
          } else {
            _tmpInoutID = _stmt.getLong(_columnIndexOfInoutId)
          }
          val _tmpPrdID: Long
          if (_columnIndexOfPrdID == -1) {
            _tmpPrdID = 0
          } else {
            _tmpPrdID = _stmt.getLong(_columnIndexOfPrdID)
          }
          val _tmpInoutAmount: String
          if (_columnIndexOfInoutAmount == -1) {
            error("Missing value for a NON-NULL column 'inout_amount', found NULL value instead.")
          } else {
            _tmpInoutAmount = _stmt.getText(_columnIndexOfInoutAmount)
          }
          val _tmpIsInput: Int
          if (_columnIndexOfIsInput == -1) {
            _tmpIsInput = 0
          } else {
            _tmpIsInput = _stmt.getLong(_columnIndexOfIsInput).toInt()
          }
          val _tmpInoutDesc: String?
          if (_columnIndexOfInoutDesc == -1 || _stmt.isNull(_columnIndexOfInoutDesc)) {
            _tmpInoutDesc = null
          } else {
            _tmpInoutDesc = _stmt.getText(_columnIndexOfInoutDesc)
          }
          val _tmpInoutDate: String
          if (_columnIndexOfInoutDate == -1) {
            error("Missing value for a NON-NULL column 'inout_date', found NULL value instead.")
          } else {
            _tmpInoutDate = _stmt.getText(_columnIndexOfInoutDate)
          }
          val _tmpInoutTime: String
          if (_columnIndexOfInoutTime == -1) {
            error("Missing value for a NON-NULL column 'inout_time', found NULL value instead.")
          } else {
            _tmpInoutTime = _stmt.getText(_columnIndexOfInoutTime)
          }
          val _tmpSum: String
          if (_columnIndexOfSum == -1) {
            error("Missing value for a NON-NULL column 'sum', found NULL value instead.")
          } else {
            _tmpSum = _stmt.getText(_columnIndexOfSum)
          }
          val _tmpProductCollection: Product?
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfPrdID)
          _tmpProductCollection = _collectionProduct.get(_key)
          if (_tmpProductCollection == null) {
            error("Relationship item 'product' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'inout_prd_id' and entityColumn named 'id'.")
          }
          _item = InOutProductWithSum(_tmpInoutID,_tmpPrdID,_tmpInoutAmount,_tmpIsInput,_tmpInoutDesc,_tmpInoutDate,_tmpInoutTime,_tmpSum,_tmpProductCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection: SQLiteConnection, _map: LongSparseArray<Product?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshiptbProductAsirPelrotroWaveComposeModelBusinessProduct(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`img_adrs`,`desc`,`vahed`,`pcat_id`,`frst_Inventory`,`barcode`,`LessInventory`,`shortcode`,`secondaryUnit`,`secUnitEquivalentOrgUnit`,`p_type` FROM `tb_product` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: Long in _map.keyIterator()) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfImgAdrs: Int = 2
      val _columnIndexOfDesc: Int = 3
      val _columnIndexOfVahed: Int = 4
      val _columnIndexOfPcatId: Int = 5
      val _columnIndexOfFrstInventory: Int = 6
      val _columnIndexOfBarcode: Int = 7
      val _columnIndexOfLessInventory: Int = 8
      val _columnIndexOfShortcode: Int = 9
      val _columnIndexOfSecondaryUnit: Int = 10
      val _columnIndexOfSecUnitEquivalentOrgUnit: Int = 11
      val _columnIndexOfPType: Int = 12
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Product
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpImgAdrs: String?
          if (_stmt.isNull(_columnIndexOfImgAdrs)) {
            _tmpImgAdrs = null
          } else {
            _tmpImgAdrs = _stmt.getText(_columnIndexOfImgAdrs)
          }
          val _tmpDesc: String?
          if (_stmt.isNull(_columnIndexOfDesc)) {
            _tmpDesc = null
          } else {
            _tmpDesc = _stmt.getText(_columnIndexOfDesc)
          }
          val _tmpVahed: String
          _tmpVahed = _stmt.getText(_columnIndexOfVahed)
          val _tmpPcatId: Long
          _tmpPcatId = _stmt.getLong(_columnIndexOfPcatId)
          val _tmpFrstInventory: Long
          _tmpFrstInventory = _stmt.getLong(_columnIndexOfFrstInventory)
          val _tmpBarcode: String?
          if (_stmt.isNull(_columnIndexOfBarcode)) {
            _tmpBarcode = null
          } else {
            _tmpBarcode = _stmt.getText(_columnIndexOfBarcode)
          }
          val _tmpLessInventory: Long
          _tmpLessInventory = _stmt.getLong(_columnIndexOfLessInventory)
          val _tmpShortcode: String?
          if (_stmt.isNull(_columnIndexOfShortcode)) {
            _tmpShortcode = null
          } else {
            _tmpShortcode = _stmt.getText(_columnIndexOfShortcode)
          }
          val _tmpSecondaryUnit: String?
          if (_stmt.isNull(_columnIndexOfSecondaryUnit)) {
            _tmpSecondaryUnit = null
          } else {
            _tmpSecondaryUnit = _stmt.getText(_columnIndexOfSecondaryUnit)
          }
          val _tmpSecUnitEquivalentOrgUnit: String?
          if (_stmt.isNull(_columnIndexOfSecUnitEquivalentOrgUnit)) {
            _tmpSecUnitEquivalentOrgUnit = null
          } else {
            _tmpSecUnitEquivalentOrgUnit = _stmt.getText(_columnIndexOfSecUnitEquivalentOrgUnit)
          }
          val _tmpPType: Int
          _tmpPType = _stmt.getLong(_columnIndexOfPType).toInt()
          _item_1 = Product(_tmpId,_tmpName,_tmpImgAdrs,_tmpDesc,_tmpVahed,_tmpPcatId,_tmpFrstInventory,_tmpBarcode,_tmpLessInventory,_tmpShortcode,_tmpSecondaryUnit,_tmpSecUnitEquivalentOrgUnit,_tmpPType)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
