package ir.pelrotro.wave.compose.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import ir.pelrotro.wave.compose.model.business.ProductUnit

import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ProductUnitDAO_Impl(
  __db: androidx.room.RoomDatabase,
) : ProductUnitDAO {
  private val __db: androidx.room.RoomDatabase

  private val __insertAdapterOfProductUnit: EntityInsertAdapter<ProductUnit>

  private val __deleteAdapterOfProductUnit: EntityDeleteOrUpdateAdapter<ProductUnit>

  private val __updateAdapterOfProductUnit: EntityDeleteOrUpdateAdapter<ProductUnit>
  init {
    this.__db = __db
    this.__insertAdapterOfProductUnit = object : EntityInsertAdapter<ProductUnit>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tb_units` (`id`,`sort`,`name`,`isdef`,`extra`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ProductUnit) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindLong(2, entity.sort.toLong())
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.isdef.toLong())
        val _tmpExtra: String? = entity.extra
        if (_tmpExtra == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpExtra)
        }
      }
    }
    this.__deleteAdapterOfProductUnit = object : EntityDeleteOrUpdateAdapter<ProductUnit>() {
      protected override fun createQuery(): String = "DELETE FROM `tb_units` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductUnit) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
      }
    }
    this.__updateAdapterOfProductUnit = object : EntityDeleteOrUpdateAdapter<ProductUnit>() {
      protected override fun createQuery(): String = "UPDATE OR REPLACE `tb_units` SET `id` = ?,`sort` = ?,`name` = ?,`isdef` = ?,`extra` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ProductUnit) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindLong(2, entity.sort.toLong())
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.isdef.toLong())
        val _tmpExtra: String? = entity.extra
        if (_tmpExtra == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpExtra)
        }
        val _tmpId_1: Int? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpId_1.toLong())
        }
      }
    }
  }

  public override suspend fun addNewUnit(productUnit: ProductUnit): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductUnit.insert(_connection, productUnit)
  }

  public override suspend fun insertAllUnits(productUnit: List<ProductUnit>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProductUnit.insert(_connection, productUnit)
  }

  public override suspend fun deleteUnit(productUnit: ProductUnit): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfProductUnit.handle(_connection, productUnit)
  }

  public override suspend fun updateUnit(productUnit: ProductUnit): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfProductUnit.handle(_connection, productUnit)
  }

  public override fun findAllUnits(): Flow<List<ProductUnit>> {
    val _sql: String = "select * from tb_units order by sort"
    return createFlow(__db, false, arrayOf("tb_units")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsdef: Int = getColumnIndexOrThrow(_stmt, "isdef")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _result: MutableList<ProductUnit> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProductUnit
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsdef: Int
          _tmpIsdef = _stmt.getLong(_columnIndexOfIsdef).toInt()
          val _tmpExtra: String?
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra)
          }
          _item = ProductUnit(_tmpId,_tmpSort,_tmpName,_tmpIsdef,_tmpExtra)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findProductUnitBySortIndex(sort: Int): Flow<ProductUnit?> {
    val _sql: String = "SELECT * FROM tb_units WHERE sort=?"
    return createFlow(__db, false, arrayOf("tb_units")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sort.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsdef: Int = getColumnIndexOrThrow(_stmt, "isdef")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _result: ProductUnit?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsdef: Int
          _tmpIsdef = _stmt.getLong(_columnIndexOfIsdef).toInt()
          val _tmpExtra: String?
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra)
          }
          _result = ProductUnit(_tmpId,_tmpSort,_tmpName,_tmpIsdef,_tmpExtra)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findLastSortIndex(): Flow<Int?> {
    val _sql: String = "SELECT sort FROM tb_units ORDER By sort desc limit 1"
    return createFlow(__db, false, arrayOf("tb_units")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun findUnitByName(name: String): Flow<ProductUnit?> {
    val _sql: String = "SELECT * FROM tb_units WHERE name=?"
    return createFlow(__db, false, arrayOf("tb_units")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsdef: Int = getColumnIndexOrThrow(_stmt, "isdef")
        val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
        val _result: ProductUnit?
        if (_stmt.step()) {
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpSort: Int
          _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsdef: Int
          _tmpIsdef = _stmt.getLong(_columnIndexOfIsdef).toInt()
          val _tmpExtra: String?
          if (_stmt.isNull(_columnIndexOfExtra)) {
            _tmpExtra = null
          } else {
            _tmpExtra = _stmt.getText(_columnIndexOfExtra)
          }
          _result = ProductUnit(_tmpId,_tmpSort,_tmpName,_tmpIsdef,_tmpExtra)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun countAllUnits(): Int {
    val _sql: String = "SELECT count(id) as cnt FROM tb_units "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun addDefUnits(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "INSERT INTO tb_units (sort, name, isdef) VALUES\n    (1, \"عدد\",1),\n    (2, \"کیلوگرم\",1),\n    (3, \"گرم\",1),\n    (4, \"کیلومتر\",1),\n    (5, \"متر\",1),\n    (6, \"متراژ\",1),\n    (7, \"مگابایت\",1),\n    (8, \"کیلوبایت\",1),\n    (9, \"مثقال\",1),\n    (10, \"شاخه\",1),\n    (11, \"صفحه\",1),\n    (12, \"رول\",1),\n    (13, \"بسته\",1),\n    (14, \"کارتن\",1),\n    (15, \"دستگاه\",1),\n    (16, \"پاکت\",1),\n    (17, \"مورد\",1),\n    (18, \"جعبه\",1),\n    (19, \"تن\",1),\n    (20, \"قطعه\",1),\n    (21, \"حلقه\",1),\n    (22, \"تخته\",1),\n    (23, \"جلد\",1),\n    (24, \"لیتر\",1),\n    (25, \"مترمکعب\",1),\n    (26, \"مترمربع\",1),\n    (27, \"دست\",1),\n    (28, \"جین\",1),\n    (29, \"اشتراک\",1),\n    (30, \"سری\",1),\n    (31, \"گیگابایت\",1),\n    (32, \"جلسه\",1),\n    (33, \"جفت\",1),\n    (34, \"قراض\",1),\n    (35, \"ساعت\",1),\n    (36, \"تن\",1)\n;"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
