package ir.pelrotro.wave.compose.database

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport

import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AnyTransactionDbDAO_Impl(
    private val __db: RoomDatabase,
) : AnyTransactionDbDAO {
    override fun getViewAllTrans(): Flow<List<AnyTransaction>> {
        val _sql: String = "SELECT * FROM view_all_trans"
        return createFlow(__db, true, arrayOf("view_all_trans")) {
            val _stmt: SQLiteStatement = it.prepare(_sql)
            try {
                val _columnIndexOfT_ID: Int = getColumnIndexOrThrow(_stmt, "t_id")
                val _columnIndexOfT_TIME: Int = getColumnIndexOrThrow(_stmt, "t_time")
                val _columnIndexOfT_CARD_ID: Int = getColumnIndexOrThrow(_stmt, "t_card_id")
                val _columnIndexOfT_CAT_ID: Int = getColumnIndexOrThrow(_stmt, "t_cat_id")
                val _columnIndexOfT_START_DATE: Int = getColumnIndexOrThrow(_stmt, "t_start_date")
                val _columnIndexOfT_FINAL_DATE: Int = getColumnIndexOrThrow(_stmt, "t_final_date")
                val _columnIndexOfT_TYPE: Int = getColumnIndexOrThrow(_stmt, "t_type")
                val _columnIndexOfT_PRICE: Int = getColumnIndexOrThrow(_stmt, "t_price")
                val _columnIndexOfT_REVICESTATUS: Int = getColumnIndexOrThrow(_stmt, "t_revice_status")
                val _columnIndexOfT_DESC: Int = getColumnIndexOrThrow(_stmt, "t_desc")
                val _result: MutableList<AnyTransaction> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AnyTransaction
                    val _tmpT_ID: Long
                    _tmpT_ID = _stmt.getLong(_columnIndexOfT_ID)
                    val _tmpT_TIME: String?
                    if (_stmt.isNull(_columnIndexOfT_TIME)) {
                        _tmpT_TIME = null
                    } else {
                        _tmpT_TIME = _stmt.getText(_columnIndexOfT_TIME)
                    }
                    val _tmpT_CARD_ID: Long
                    _tmpT_CARD_ID = _stmt.getLong(_columnIndexOfT_CARD_ID)
                    val _tmpT_CAT_ID: Long
                    _tmpT_CAT_ID = _stmt.getLong(_columnIndexOfT_CAT_ID)
                    val _tmpT_START_DATE: String
                    _tmpT_START_DATE = _stmt.getText(_columnIndexOfT_START_DATE)
                    val _tmpT_FINAL_DATE: String?
                    if (_stmt.isNull(_columnIndexOfT_FINAL_DATE)) {
                        _tmpT_FINAL_DATE = null
                    } else {
                        _tmpT_FINAL_DATE = _stmt.getText(_columnIndexOfT_FINAL_DATE)
                    }
                    val _tmpT_TYPE: String
                    _tmpT_TYPE = _stmt.getText(_columnIndexOfT_TYPE)
                    val _tmpT_PRICE: String
                    _tmpT_PRICE = _stmt.getText(_columnIndexOfT_PRICE)
                    val _tmpT_REVICESTATUS: String?
                    if (_stmt.isNull(_columnIndexOfT_REVICESTATUS)) {
                        _tmpT_REVICESTATUS = null
                    } else {
                        _tmpT_REVICESTATUS = _stmt.getText(_columnIndexOfT_REVICESTATUS)
                    }
                    val _tmpT_DESC: String?
                    if (_stmt.isNull(_columnIndexOfT_DESC)) {
                        _tmpT_DESC = null
                    } else {
                        _tmpT_DESC = _stmt.getText(_columnIndexOfT_DESC)
                    }
                    _item =
                        AnyTransaction(_tmpT_ID,_tmpT_TIME,_tmpT_CARD_ID,_tmpT_CAT_ID,_tmpT_START_DATE,_tmpT_FINAL_DATE,_tmpT_TYPE,_tmpT_PRICE,_tmpT_REVICESTATUS,_tmpT_DESC)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun countTodayDocs(today: String): Long {
        val _sql: String =
            "SELECT SUM(cnt) as cnt from ( SELECT  count(t_id) AS cnt FROM view_all_trans where  t_start_date = ? or t_final_date = ? UNION ALL SELECT count(id) AS cnt FROM invoices  where  substr(invoices.record_at, 1, 10) =?)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                if (today == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, today)
                }
                _argIndex = 2
                if (today == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, today)
                }
                _argIndex = 3
                if (today == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, today)
                }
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

    override fun getTransactions(query: SimpleSQLiteQuery):
            Flow<List<AnyTransactionWithCardAndCat>> {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return createFlow(__db, false, arrayOf("tb_creditcard", "tb_cat", "view_all_trans"))
                { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfTID: Int = getColumnIndex(_stmt, "t_id")
                val _columnIndexOfTTIME: Int = getColumnIndex(_stmt, "t_time")
                val _columnIndexOfTCARDID: Int = getColumnIndex(_stmt, "t_card_id")
                val _columnIndexOfTCATID: Int = getColumnIndex(_stmt, "t_cat_id")
                val _columnIndexOfTSTARTDATE: Int = getColumnIndex(_stmt, "t_start_date")
                val _columnIndexOfTFINALDATE: Int = getColumnIndex(_stmt, "t_final_date")
                val _columnIndexOfTTYPE: Int = getColumnIndex(_stmt, "t_type")
                val _columnIndexOfTPRICE: Int = getColumnIndex(_stmt, "t_price")
                val _columnIndexOfTREVICESTATUS: Int = getColumnIndex(_stmt, "t_revice_status")
                val _columnIndexOfTDESC: Int = getColumnIndex(_stmt, "t_desc")
                val _collectionJoin: LongSparseArray<Card?> = LongSparseArray<Card?>()
                val _collectionJoin_1: LongSparseArray<Category?> = LongSparseArray<Category?>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfTCARDID)
                    _collectionJoin.put(_tmpKey, null)
                    val _tmpKey_1: Long
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfTCATID)
                    _collectionJoin_1.put(_tmpKey_1, null)
                }
                _stmt.reset()
                __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
                    _collectionJoin)
                __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
                    _collectionJoin_1)
                val _result: MutableList<AnyTransactionWithCardAndCat> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AnyTransactionWithCardAndCat
                    val _tmpPart: AnyTransaction
                    val _tmpT_ID: Long
                    if (_columnIndexOfTID == -1) {
                        _tmpT_ID = 0
                    } else {
                        _tmpT_ID = _stmt.getLong(_columnIndexOfTID)
                    }
                    val _tmpT_TIME: String?
                    if (_columnIndexOfTTIME == -1 || _stmt.isNull(_columnIndexOfTTIME)) {
                        _tmpT_TIME = null
                    } else {
                        _tmpT_TIME = _stmt.getText(_columnIndexOfTTIME)
                    }
                    val _tmpT_CARD_ID: Long
                    if (_columnIndexOfTCARDID == -1) {
                        _tmpT_CARD_ID = 0
                    } else {
                        _tmpT_CARD_ID = _stmt.getLong(_columnIndexOfTCARDID)
                    }
                    val _tmpT_CAT_ID: Long
                    if (_columnIndexOfTCATID == -1) {
                        _tmpT_CAT_ID = 0
                    } else {
                        _tmpT_CAT_ID = _stmt.getLong(_columnIndexOfTCATID)
                    }
                    val _tmpT_START_DATE: String
                    if (_columnIndexOfTSTARTDATE == -1) {
                        error("Missing value for a NON-NULL column 't_start_date', found NULL value instead.")
                    } else {
                        _tmpT_START_DATE = _stmt.getText(_columnIndexOfTSTARTDATE)
                    }
                    val _tmpT_FINAL_DATE: String?
                    if (_columnIndexOfTFINALDATE == -1 || _stmt.isNull(_columnIndexOfTFINALDATE)) {
                        _tmpT_FINAL_DATE = null
                    } else {
                        _tmpT_FINAL_DATE = _stmt.getText(_columnIndexOfTFINALDATE)
                    }
                    val _tmpT_TYPE: String
                    if (_columnIndexOfTTYPE == -1) {
                        error("Missing value for a NON-NULL column 't_type', found NULL value instead.")
                    } else {
                        _tmpT_TYPE = _stmt.getText(_columnIndexOfTTYPE)
                    }
                    val _tmpT_PRICE: String
                    if (_columnIndexOfTPRICE == -1) {
                        error("Missing value for a NON-NULL column 't_price', found NULL value instead.")
                    } else {
                        _tmpT_PRICE = _stmt.getText(_columnIndexOfTPRICE)
                    }
                    val _tmpT_REVICESTATUS: String?
                    if (_columnIndexOfTREVICESTATUS == -1 ||
                            _stmt.isNull(_columnIndexOfTREVICESTATUS)) {
                        _tmpT_REVICESTATUS = null
                    } else {
                        _tmpT_REVICESTATUS = _stmt.getText(_columnIndexOfTREVICESTATUS)
                    }
                    val _tmpT_DESC: String?
                    if (_columnIndexOfTDESC == -1 || _stmt.isNull(_columnIndexOfTDESC)) {
                        _tmpT_DESC = null
                    } else {
                        _tmpT_DESC = _stmt.getText(_columnIndexOfTDESC)
                    }
                    _tmpPart =
                        AnyTransaction(_tmpT_ID,_tmpT_TIME,_tmpT_CARD_ID,_tmpT_CAT_ID,_tmpT_START_DATE,_tmpT_FINAL_DATE,_tmpT_TYPE,_tmpT_PRICE,_tmpT_REVICESTATUS,_tmpT_DESC)
                    val _tmpCard: Card?
                    val _tmpKey_2: Long
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfTCARDID)
                    _tmpCard = _collectionJoin.get(_tmpKey_2)
                    val _tmpCategory: Category
                    val _tmpKey_3: Long
                    _tmpKey_3 = _stmt.getLong(_columnIndexOfTCATID)
                    val _tmp: Category? = _collectionJoin_1.get(_tmpKey_3)
                    if (_tmp == null) {
                        error("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 't_cat_id' and entityColumn named 'category_id'.")
                    }
                    _tmpCategory = _tmp
                    _item = AnyTransactionWithCardAndCat(_tmpPart,_tmpCard,_tmpCategory)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getCardTransactions(query: SimpleSQLiteQuery): List<AnyTransactionWithCardAndCat> {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfTID: Int = getColumnIndex(_stmt, "t_id")
                val _columnIndexOfTTIME: Int = getColumnIndex(_stmt, "t_time")
                val _columnIndexOfTCARDID: Int = getColumnIndex(_stmt, "t_card_id")
                val _columnIndexOfTCATID: Int = getColumnIndex(_stmt, "t_cat_id")
                val _columnIndexOfTSTARTDATE: Int = getColumnIndex(_stmt, "t_start_date")
                val _columnIndexOfTFINALDATE: Int = getColumnIndex(_stmt, "t_final_date")
                val _columnIndexOfTTYPE: Int = getColumnIndex(_stmt, "t_type")
                val _columnIndexOfTPRICE: Int = getColumnIndex(_stmt, "t_price")
                val _columnIndexOfTREVICESTATUS: Int = getColumnIndex(_stmt, "t_revice_status")
                val _columnIndexOfTDESC: Int = getColumnIndex(_stmt, "t_desc")
                val _collectionJoin: LongSparseArray<Card?> = LongSparseArray<Card?>()
                val _collectionJoin_1: LongSparseArray<Category?> = LongSparseArray<Category?>()
                while (_stmt.step()) {
                    val _tmpKey: Long
                    _tmpKey = _stmt.getLong(_columnIndexOfTCARDID)
                    _collectionJoin.put(_tmpKey, null)
                    val _tmpKey_1: Long
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfTCATID)
                    _collectionJoin_1.put(_tmpKey_1, null)
                }
                _stmt.reset()
                __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
                    _collectionJoin)
                __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
                    _collectionJoin_1)
                val _result: MutableList<AnyTransactionWithCardAndCat> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AnyTransactionWithCardAndCat
                    val _tmpPart: AnyTransaction
                    val _tmpT_ID: Long
                    if (_columnIndexOfTID == -1) {
                        _tmpT_ID = 0
                    } else {
                        _tmpT_ID = _stmt.getLong(_columnIndexOfTID)
                    }
                    val _tmpT_TIME: String?
                    if (_columnIndexOfTTIME == -1 || _stmt.isNull(_columnIndexOfTTIME)) {
                        _tmpT_TIME = null
                    } else {
                        _tmpT_TIME = _stmt.getText(_columnIndexOfTTIME)
                    }
                    val _tmpT_CARD_ID: Long
                    if (_columnIndexOfTCARDID == -1) {
                        _tmpT_CARD_ID = 0
                    } else {
                        _tmpT_CARD_ID = _stmt.getLong(_columnIndexOfTCARDID)
                    }
                    val _tmpT_CAT_ID: Long
                    if (_columnIndexOfTCATID == -1) {
                        _tmpT_CAT_ID = 0
                    } else {
                        _tmpT_CAT_ID = _stmt.getLong(_columnIndexOfTCATID)
                    }
                    val _tmpT_START_DATE: String
                    if (_columnIndexOfTSTARTDATE == -1) {
                        error("Missing value for a NON-NULL column 't_start_date', found NULL value instead.")
                    } else {
                        _tmpT_START_DATE = _stmt.getText(_columnIndexOfTSTARTDATE)
                    }
                    val _tmpT_FINAL_DATE: String?
                    if (_columnIndexOfTFINALDATE == -1 || _stmt.isNull(_columnIndexOfTFINALDATE))
                            {
                        _tmpT_FINAL_DATE = null
                    } else {
                        _tmpT_FINAL_DATE = _stmt.getText(_columnIndexOfTFINALDATE)
                    }
                    val _tmpT_TYPE: String
                    if (_columnIndexOfTTYPE == -1) {
                        error("Missing value for a NON-NULL column 't_type', found NULL value instead.")
                    } else {
                        _tmpT_TYPE = _stmt.getText(_columnIndexOfTTYPE)
                    }
                    val _tmpT_PRICE: String
                    if (_columnIndexOfTPRICE == -1) {
                        error("Missing value for a NON-NULL column 't_price', found NULL value instead.")
                    } else {
                        _tmpT_PRICE = _stmt.getText(_columnIndexOfTPRICE)
                    }
                    val _tmpT_REVICESTATUS: String?
                    if (_columnIndexOfTREVICESTATUS == -1 ||
                            _stmt.isNull(_columnIndexOfTREVICESTATUS)) {
                        _tmpT_REVICESTATUS = null
                    } else {
                        _tmpT_REVICESTATUS = _stmt.getText(_columnIndexOfTREVICESTATUS)
                    }
                    val _tmpT_DESC: String?
                    if (_columnIndexOfTDESC == -1 || _stmt.isNull(_columnIndexOfTDESC)) {
                        _tmpT_DESC = null
                    } else {
                        _tmpT_DESC = _stmt.getText(_columnIndexOfTDESC)
                    }
                    _tmpPart =
                        AnyTransaction(_tmpT_ID,_tmpT_TIME,_tmpT_CARD_ID,_tmpT_CAT_ID,_tmpT_START_DATE,_tmpT_FINAL_DATE,_tmpT_TYPE,_tmpT_PRICE,_tmpT_REVICESTATUS,_tmpT_DESC)
                    val _tmpCard: Card?
                    val _tmpKey_2: Long
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfTCARDID)
                    _tmpCard = _collectionJoin.get(_tmpKey_2)
                    val _tmpCategory: Category
                    val _tmpKey_3: Long
                    _tmpKey_3 = _stmt.getLong(_columnIndexOfTCATID)
                    val _tmp: Category? = _collectionJoin_1.get(_tmpKey_3)
                    if (_tmp == null) {
                        error("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 't_cat_id' and entityColumn named 'category_id'.")
                    }
                    _tmpCategory = _tmp
                    _item = AnyTransactionWithCardAndCat(_tmpPart,_tmpCard,_tmpCategory)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun sumTransActions(query: SimpleSQLiteQuery): Flow<SumCategory> {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return createFlow(__db, false, arrayOf("view_all_trans")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfRec: Int = getColumnIndex(_stmt, "rec")
                val _columnIndexOfPay: Int = getColumnIndex(_stmt, "pay")
                val _result: SumCategory
                if (_stmt.step()) {
                    val _tmpRec: Long
                    if (_columnIndexOfRec == -1) {
                        _tmpRec = 0
                    } else {
                        _tmpRec = _stmt.getLong(_columnIndexOfRec)
                    }
                    val _tmpPay: Long
                    if (_columnIndexOfPay == -1) {
                        _tmpPay = 0
                    } else {
                        _tmpPay = _stmt.getLong(_columnIndexOfPay)
                    }
                    _result = SumCategory(_tmpRec, _tmpPay)
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.database.SumCategory>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun sumTransactionsForWidget(query: SimpleSQLiteQuery): SumCategory {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfRec: Int = getColumnIndex(_stmt, "rec")
                val _columnIndexOfPay: Int = getColumnIndex(_stmt, "pay")
                val _result: SumCategory
                if (_stmt.step()) {
                    val _tmpRec: Long
                    if (_columnIndexOfRec == -1) {
                        _tmpRec = 0
                    } else {
                        _tmpRec = _stmt.getLong(_columnIndexOfRec)
                    }
                    val _tmpPay: Long
                    if (_columnIndexOfPay == -1) {
                        _tmpPay = 0
                    } else {
                        _tmpPay = _stmt.getLong(_columnIndexOfPay)
                    }
                    _result = SumCategory(_tmpRec, _tmpPay)
                } else {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <ir.pelrotro.wave.compose.database.SumCategory>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun countDateAllThings(query: SimpleSQLiteQuery): Map<String, Long> {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCnt: Int = getColumnIndexOrThrow(_stmt, "cnt")
                val _result: MutableMap<String, Long> = mutableMapOf()
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfType)
                    val _value: Long
                    if (_stmt.isNull(_columnIndexOfCnt)) {
                        error("The column(s) of the map value object of type 'Long' are NULL but the map's value type argument expect it to be NON-NULL")
                    } else {
                        _value = _stmt.getLong(_columnIndexOfCnt)
                    }
                    if (!_result.containsKey(_key)) {
                        _result.put(_key, _value)
                    }
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun sumCatsTransactions(query: SimpleSQLiteQuery):
            Flow<List<CategoryReport>> {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return createFlow(__db, false, arrayOf("view_all_trans", "tb_cat")) { _connection
                ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
                val _columnIndexOfRec: Int = getColumnIndex(_stmt, "Rec")
                val _columnIndexOfPay: Int = getColumnIndex(_stmt, "Pay")
                val _columnIndexOfCategoryId: Int = getColumnIndex(_stmt, "category_id")
                val _columnIndexOfCategoryName: Int = getColumnIndex(_stmt, "category_name")
                val _columnIndexOfCategoryForCosts: Int = getColumnIndex(_stmt,
                    "category_forCosts")
                val _columnIndexOfCategoryForIncoms: Int = getColumnIndex(_stmt,
                    "category_forIncoms")
                val _columnIndexOfCategoryFatherCatID: Int = getColumnIndex(_stmt,
                    "category_fatherCatID")
                val _columnIndexOfCategoryIconName: Int = getColumnIndex(_stmt,
                    "category_icon_name")
                val _columnIndexOfCategoryIconColor: Int = getColumnIndex(_stmt,
                    "category_icon_color")
                val _columnIndexOfCategoryCatOrder: Int = getColumnIndex(_stmt,
                    "category_catOrder")
                val _result: MutableList<CategoryReport> = mutableListOf()
                while (_stmt.step()) {
                    val _item: CategoryReport
                    val _tmpCategory: Category
                    val _tmpRec: Long
                    if (_columnIndexOfRec == -1) {
                        _tmpRec = 0
                    } else {
                        _tmpRec = _stmt.getLong(_columnIndexOfRec)
                    }
                    val _tmpPay: Long
                    if (_columnIndexOfPay == -1) {
                        _tmpPay = 0
                    } else {
                        _tmpPay = _stmt.getLong(_columnIndexOfPay)
                    }
                    val _tmpCategoryId: Long
                    if (_columnIndexOfCategoryId == -1) {
                        _tmpCategoryId = 0
                    } else {
                        _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    }
                    val _tmpCategoryName: String
                    if (_columnIndexOfCategoryName == -1) {
                        error("Missing value for a NON-NULL column 'category_name', found NULL value instead.")
                    } else {
                        _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                    }
                    val _tmpCategoryForCosts: Int
                    if (_columnIndexOfCategoryForCosts == -1) {
                        _tmpCategoryForCosts = 0
                    } else {
                        _tmpCategoryForCosts = _stmt.getLong(_columnIndexOfCategoryForCosts).toInt()
                    }
                    val _tmpCategoryForIncoms: Int
                    if (_columnIndexOfCategoryForIncoms == -1) {
                        _tmpCategoryForIncoms = 0
                    } else {
                        _tmpCategoryForIncoms =
                                _stmt.getLong(_columnIndexOfCategoryForIncoms).toInt()
                    }
                    val _tmpCategoryFatherCatID: Int
                    if (_columnIndexOfCategoryFatherCatID == -1) {
                        _tmpCategoryFatherCatID = 0
                    } else {
                        _tmpCategoryFatherCatID =
                                _stmt.getLong(_columnIndexOfCategoryFatherCatID).toInt()
                    }
                    val _tmpCategoryIconName: String?
                    if (_columnIndexOfCategoryIconName == -1 ||
                            _stmt.isNull(_columnIndexOfCategoryIconName)) {
                        _tmpCategoryIconName = null
                    } else {
                        _tmpCategoryIconName = _stmt.getText(_columnIndexOfCategoryIconName)
                    }
                    val _tmpCategoryIconColor: Int?
                    if (_columnIndexOfCategoryIconColor == -1 ||
                            _stmt.isNull(_columnIndexOfCategoryIconColor)) {
                        _tmpCategoryIconColor = null
                    } else {
                        _tmpCategoryIconColor =
                                _stmt.getLong(_columnIndexOfCategoryIconColor).toInt()
                    }
                    val _tmpCategoryCatOrder: Int
                    if (_columnIndexOfCategoryCatOrder == -1) {
                        _tmpCategoryCatOrder = 0
                    } else {
                        _tmpCategoryCatOrder = _stmt.getLong(_columnIndexOfCategoryCatOrder).toInt()
                    }
                    _tmpCategory = Category(_tmpCategoryId,_tmpCategoryName,_tmpCategoryForCosts,
                        _tmpCategoryForIncoms,_tmpCategoryFatherCatID,_tmpCategoryIconName,
                        _tmpCategoryIconColor,_tmpCategoryCatOrder)
                    _item = CategoryReport(_tmpCategory,_tmpRec,_tmpPay)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun debugRunQuery(query: SimpleSQLiteQuery): Long {
        val _rawStmt: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawStmt.sql
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _rawStmt.getBindingFunction().invoke(_stmt)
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

    private
            fun __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection:
            SQLiteConnection, _map: LongSparseArray<Card?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                __fetchRelationshiptbCreditcardAsirPelrotroWaveComposeModelCommonCard(_connection,
                    _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`name`,`card_number`,`cvv2`,`expire_date`,`pass`,`accountnumber`,`frstSharj`,`haveDasteChk`,`shaba`,`bankName`,`cardOrder` FROM `tb_creditcard` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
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
            val _columnIndexOfCardNumber: Int = 2
            val _columnIndexOfCvv2: Int = 3
            val _columnIndexOfExpireDate: Int = 4
            val _columnIndexOfPass: Int = 5
            val _columnIndexOfAccountnumber: Int = 6
            val _columnIndexOfFrstSharj: Int = 7
            val _columnIndexOfHaveDasteChk: Int = 8
            val _columnIndexOfShaba: Int = 9
            val _columnIndexOfBankName: Int = 10
            val _columnIndexOfCardOrder: Int = 11
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Card
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCardNumber: String
                    _tmpCardNumber = _stmt.getText(_columnIndexOfCardNumber)
                    val _tmpCvv2: Int
                    _tmpCvv2 = _stmt.getLong(_columnIndexOfCvv2).toInt()
                    val _tmpExpireDate: String?
                    if (_stmt.isNull(_columnIndexOfExpireDate)) {
                        _tmpExpireDate = null
                    } else {
                        _tmpExpireDate = _stmt.getText(_columnIndexOfExpireDate)
                    }
                    val _tmpPass: String?
                    if (_stmt.isNull(_columnIndexOfPass)) {
                        _tmpPass = null
                    } else {
                        _tmpPass = _stmt.getText(_columnIndexOfPass)
                    }
                    val _tmpAccountnumber: String?
                    if (_stmt.isNull(_columnIndexOfAccountnumber)) {
                        _tmpAccountnumber = null
                    } else {
                        _tmpAccountnumber = _stmt.getText(_columnIndexOfAccountnumber)
                    }
                    val _tmpFrstSharj: String?
                    if (_stmt.isNull(_columnIndexOfFrstSharj)) {
                        _tmpFrstSharj = null
                    } else {
                        _tmpFrstSharj = _stmt.getText(_columnIndexOfFrstSharj)
                    }
                    val _tmpHaveDasteChk: Int
                    _tmpHaveDasteChk = _stmt.getLong(_columnIndexOfHaveDasteChk).toInt()
                    val _tmpShaba: String?
                    if (_stmt.isNull(_columnIndexOfShaba)) {
                        _tmpShaba = null
                    } else {
                        _tmpShaba = _stmt.getText(_columnIndexOfShaba)
                    }
                    val _tmpBankName: String
                    _tmpBankName = _stmt.getText(_columnIndexOfBankName)
                    val _tmpCardOrder: Int
                    _tmpCardOrder = _stmt.getLong(_columnIndexOfCardOrder).toInt()
                    _item_1 =
                            Card(_tmpId,_tmpName,_tmpCardNumber,_tmpCvv2,_tmpExpireDate,_tmpPass,_tmpAccountnumber,_tmpFrstSharj,_tmpHaveDasteChk,_tmpShaba,_tmpBankName,_tmpCardOrder)
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private
            fun __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection:
            SQLiteConnection, _map: LongSparseArray<Category?>) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                __fetchRelationshiptbCatAsirPelrotroWaveComposeModelCommonCategory(_connection,
                    _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `category_id`,`category_name`,`category_forCosts`,`category_forIncoms`,`category_fatherCatID`,`category_icon_name`,`category_icon_color`,`category_catOrder` FROM `tb_cat` WHERE `category_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "category_id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfCategoryId: Int = 0
            val _columnIndexOfCategoryName: Int = 1
            val _columnIndexOfCategoryForCosts: Int = 2
            val _columnIndexOfCategoryForIncoms: Int = 3
            val _columnIndexOfCategoryFatherCatID: Int = 4
            val _columnIndexOfCategoryIconName: Int = 5
            val _columnIndexOfCategoryIconColor: Int = 6
            val _columnIndexOfCategoryCatOrder: Int = 7
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Category
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    val _tmpCategoryName: String
                    _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                    val _tmpCategoryForCosts: Int
                    _tmpCategoryForCosts = _stmt.getLong(_columnIndexOfCategoryForCosts).toInt()
                    val _tmpCategoryForIncoms: Int
                    _tmpCategoryForIncoms = _stmt.getLong(_columnIndexOfCategoryForIncoms).toInt()
                    val _tmpCategoryFatherCatID: Int
                    _tmpCategoryFatherCatID =
                            _stmt.getLong(_columnIndexOfCategoryFatherCatID).toInt()
                    val _tmpCategoryIconName: String?
                    if (_stmt.isNull(_columnIndexOfCategoryIconName)) {
                        _tmpCategoryIconName = null
                    } else {
                        _tmpCategoryIconName = _stmt.getText(_columnIndexOfCategoryIconName)
                    }
                    val _tmpCategoryIconColor: Int?
                    if (_stmt.isNull(_columnIndexOfCategoryIconColor)) {
                        _tmpCategoryIconColor = null
                    } else {
                        _tmpCategoryIconColor =
                                _stmt.getLong(_columnIndexOfCategoryIconColor).toInt()
                    }
                    val _tmpCategoryCatOrder: Int
                    _tmpCategoryCatOrder = _stmt.getLong(_columnIndexOfCategoryCatOrder).toInt()
                    _item_1 =
                            Category(_tmpCategoryId,_tmpCategoryName,_tmpCategoryForCosts,_tmpCategoryForIncoms,_tmpCategoryFatherCatID,_tmpCategoryIconName,_tmpCategoryIconColor,_tmpCategoryCatOrder)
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
