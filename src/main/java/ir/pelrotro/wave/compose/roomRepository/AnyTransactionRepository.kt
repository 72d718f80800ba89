/*
 * Builds raw SQL queries over the transaction view `view_all_trans` and its category, card, note,
 * invoice and customer tables, then hands them to `AnyTransactionDbDAO` as `SimpleSQLiteQuery`
 * objects. Each public method starts from a fixed SELECT and appends a filter only for each
 * argument that is present. `checksModeQuery` adds the same check-receipt filter to most queries.
 * Dates, prices, text and comma-separated id lists are bound as `?` arguments, and the argument
 * list is filled in the same order as the clauses are appended. The delete and update methods
 * instead choose a statement by the `type` string and run it directly on a given
 * `SupportSQLiteDatabase`.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.database.AnyTransactionDbDAO
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class AnyTransactionRepository @Inject constructor(
    private val anyTransactionDbDAO: AnyTransactionDbDAO
) {

    fun getTransactions(
        catId: Long? = null,
        cardId: Long? = null,
        fromDate: String,
        toDate: String,
        chkCalculatetype: Int,
        includeNotPayInstallments: Boolean = false
    ): Flow<List<AnyTransactionWithCardAndCat>> {

        val fullQuery: SimpleSQLiteQuery

        // `includeNotPayInstallments` switches the date filter from `t_final_date` to a computed
        // `date` column. It takes `t_final_date` unless that value is SQL NULL or the text 'NULL',
        // and then falls back to `t_start_date`, so rows with no final date can still fall in the
        // range.
        val queryBuilder =
            if (includeNotPayInstallments) StringBuilder(
                " select view_all_trans.*," +
                        "(CASE WHEN t_final_date !=  'NULL'  THEN t_final_date ELSE  t_start_date END)" +
                        "   as date" +
                        " from view_all_trans " +
                        "inner join tb_cat on t_cat_id = category_id " +
                        "  where  date BETWEEN ? AND ? " + checksModeQuery(
                    chkCalculatetype
                )
            ) else StringBuilder(
                " select view_all_trans.* from view_all_trans " + "inner join tb_cat on t_cat_id = category_id "
                        + "where  t_final_date BETWEEN ? AND ? " + checksModeQuery(
                    chkCalculatetype
                )
            )
        // A category filter matches rows in that category and rows in any category whose
        // `category_fatherCatID` is that id, so selecting a parent also shows its subcategories.
        if (catId != null)
            queryBuilder.append("  AND ( t_cat_id = $catId or category_fatherCatID = $catId) ")

        if (cardId != null)
            queryBuilder.append(" AND t_card_id =$cardId ")

        val query = queryBuilder.toString()

        // Only the two date bounds are bound here; `catId` and `cardId` were written into the SQL
        // text, so the array must stay exactly `[fromDate, toDate]`.
        fullQuery = SimpleSQLiteQuery(query, arrayOf<Any?>(fromDate, toDate))

        // `flowOn` moves the DAO's emissions to the IO dispatcher, and `conflate` lets a slow
        // collector skip stale lists and receive only the newest one.
        return anyTransactionDbDAO.getTransactions(fullQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Returns every row for one card at once, with no date or check-status filter, and adds the
     * same fallback `date` column as the installment mode of `getTransactions`.
     */
    fun getCardTransactions(
        cardId: Long
    ): List<AnyTransactionWithCardAndCat> {

        val fullQuery: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select view_all_trans.*," +
                    "(CASE WHEN t_final_date !=  'NULL'  THEN t_final_date ELSE  t_start_date END)" +
                    " as date from view_all_trans " +
                    "inner join tb_cat on t_cat_id = category_id " +
                    " where t_card_id =" + cardId
        )
        return anyTransactionDbDAO.getCardTransactions(fullQuery)
    }

    fun getTransactionsSearch(
        catsId: String? = null,
        cardIDs: String? = null,
        fromDate: String?,
        toDate: String?,
        desc: String? = null,
        fromPrice: String? = null,
        toPrice: String? = null,
        transactionType: String? = null,
        onlyPersonal: Boolean = false
    ): Flow<List<AnyTransactionWithCardAndCat>> {
        // `args` collects bound values in the same order their `?` placeholders are appended
        // below; reordering one without the other shifts every later value.
        val args = mutableListOf<Any?>()
        // The `where 1` base lets each optional filter start with `AND`. `priceVal` casts
        // `t_price` to an integer so the price bounds compare numerically rather than as text.
        val queryBuilder = StringBuilder(
            " select view_all_trans.*," + "CAST(t_price as integer) as priceVal" +
                    " from view_all_trans " +
                    "inner join tb_cat on t_cat_id = category_id " +
                    "where 1 "
        )
        // The date range applies only when both bounds are non-null; a single bound is ignored.
        if (fromDate != null && toDate != null) {
            queryBuilder.append(" AND t_final_date BETWEEN ? AND ? ")
            args.add(fromDate)
            args.add(toDate)
        }
        if (catsId != null) {
            // `idPlaceholders` is called twice because the ids fill two IN lists, so the ids are
            // pushed to `args` twice. For example, `"4,9"` gives `IN (?,?) or category_fatherCatID
            // IN (?,?)` with args `4,9,4,9`.
            queryBuilder.append("  AND ( t_cat_id IN (").append(idPlaceholders(catsId, args))
                .append(") or category_fatherCatID IN (").append(idPlaceholders(catsId, args))
                .append(")) ")
        }
        if (cardIDs != null) {
            queryBuilder.append(" AND t_card_id IN (").append(idPlaceholders(cardIDs, args)).append(") ")
        }
        // Blank price text adds no bound; otherwise the trimmed text is cast to NUMERIC inside
        // SQL, so `" 1500 "` compares as 1500.
        if (!fromPrice.isNullOrBlank()) {
            queryBuilder.append(" AND priceVal>= CAST(? AS NUMERIC)")
            args.add(fromPrice.trim())
        }
        if (!toPrice.isNullOrBlank()) {
            queryBuilder.append(" AND priceVal<= CAST(? AS NUMERIC)")
            args.add(toPrice.trim())
        }
        if (!desc.isNullOrBlank()) {
            // `desc` is wrapped in `%` on both sides, so any substring of `t_desc` matches.
            queryBuilder.append(" AND t_desc LIKE ?")
            args.add("%$desc%")
        }
        // Only a leading `%` is added, so this matches types that end with the given text. The
        // value `"-+"` adds no filter, so both kinds are kept.
        if (transactionType != null && transactionType != "-+") {
            queryBuilder.append(" AND t_type LIKE ?")
            args.add("%$transactionType")
        }
        // Excludes every type starting with `rcv`.
        if (onlyPersonal) queryBuilder.append(" AND t_type NOT LIKE \"rcv%\" ")
        // Dashes are stripped from `t_final_date` before sorting, so the newest date comes first,
        // and `t_time` breaks ties within the same date.
        queryBuilder.append(" ORDER BY    REPLACE(t_final_date, '-', '') DESC , t_time DESC")
        val query = queryBuilder.toString()
        println(query)
        val fullQuery =
            SimpleSQLiteQuery(query, args.toTypedArray())

        return anyTransactionDbDAO.getTransactions(fullQuery)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Parses a comma-separated id string, drops any piece that is not a valid Long, appends the
     * parsed ids to `args`, and returns one `?` per kept id. For example, `"3, x,7"` adds `3,7`
     * and returns `"?,?"`. If no piece parses, nothing is added and the list is empty.
     */
    private fun idPlaceholders(ids: String, args: MutableList<Any?>): String {
        val values = ids.split(',').mapNotNull { it.trim().toLongOrNull() }
        args.addAll(values)
        return values.joinToString(",") { "?" }
    }

    /**
     * Returns both bounds only when neither is blank. Callers add `BETWEEN ? AND ?` under this
     * same test, so the number of placeholders and arguments always agree; with `fromDate = ""`
     * both are empty.
     */
    private fun dateRangeArgs(fromDate: String?, toDate: String?): Array<Any?> =
        if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) arrayOf(fromDate, toDate) else arrayOf()

    /**
     * Returns per-type counts for one day from a UNION ALL of four rows tagged 'invoice', 'note',
     * 'transaction' and 'birthday'. The day text from `cDate.getString(true, "-")` is written
     * directly into the SQL rather than bound.
     */
    fun countDateAllThings(
        cDate: CivilDate,
        chkCalculatetype: Int
    ): Map<String, Long> {
        // Invoices compare only the first ten characters of `record_at`. Birthdays match on month
        // and day, ignoring the year: the month used is `cDate.month - 1`, zero-padded, so month 5
        // compares to `"04"`, and day 7 compares to `"07"`.
        val query1 =
            "select  cnt,type,date " +
                    " from (\n" +
                    "SELECT count(id) as cnt,'invoice'  as type,record_at as date from invoices " +
                    "where substr(record_at, 1, 10) like \"" + cDate.getString(
                true,
                "-"
            ) + "\"" +
                    "UNION ALL\n" +
                    "Select count(n_id) as cnt,'note'  as type,n_showdate as date  from tb_notes   " +
                    " where n_showdate like \"" + cDate.getString(true, "-") + "\"" +
                    "  UNION ALL\n" +
                    "Select count(t_id) as cnt,'transaction'  as type," +
                    "(CASE WHEN t_final_date !=  'NULL'  THEN t_final_date ELSE  t_start_date END)" +
                    "   as date from view_all_trans " +
                    " where date like \"" + cDate.getString(
                true,
                "-"
            ) + "\" " +
                    "  " + checksModeQuery(chkCalculatetype) +

                    "UNION ALL\n" +
                    "Select count(c_id) as cnt,'birthday'  as type,birthDate as date from tb_customer where" +
                    " substr(birthDate,6,2) =\"" + (if ((cDate.month - 1) > 9) (cDate.month - 1) else "0${cDate.month - 1}") + "\" " +
                    " And substr(birthDate,9,2) =\"" + (if (cDate.dayOfMonth > 9) cDate.dayOfMonth else "0${cDate.dayOfMonth}") + "\"" +
                    " )"

        // The DAO turns the union rows into the map; the shown query gives one row per tagged
        // type.
        return anyTransactionDbDAO.countDateAllThings(SimpleSQLiteQuery(query1))
    }

    /**
     * Passes element 1 of the array returned by `Extra.Today()` to the DAO count.
     */
    fun countTodayDocs(): Long {
        val dateType = Extra.Today()
        return anyTransactionDbDAO.countTodayDocs(dateType[1])
    }

    /**
     * Sums `t_price` into `rec` for types ending in `+` and into `pay` for types ending in `-`,
     * returned as text. `ifnull` makes the result "0" when no row matches. The inner join with
     * `tb_creditcard` drops rows whose card id has no card row. A `cardId` of -1 means no card
     * filter.
     */
    fun sumTransactions(
        catId: Long? = null,
        cardId: Long? = null,
        fromDate: String? = null,
        toDate: String? = null,
        chkCalculatetype: Int
    ): Flow<SumCategory> {

        val fullQuery: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec, " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay " +
                    " from view_all_trans " +
                    " inner join tb_creditcard on t_card_id = tb_creditcard.id " +
                    " inner join tb_cat on t_cat_id = category_id " +
                    " where 1 " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " AND t_final_date BETWEEN ? AND ? " else "") +
                    checksModeQuery(chkCalculatetype) +
                    (if (catId != null) "  AND ( t_cat_id = " + catId + " or category_fatherCatID = " + catId + ") " else "") +
                    (if (cardId != null && cardId != -1L) " AND t_card_id =" + cardId + " " else ""),
            dateRangeArgs(fromDate, toDate)
        )
        return anyTransactionDbDAO.sumTransActions(fullQuery)
    }

    /**
     * Same totals as `sumTransactions` but with only the date and check filters, and the result is
     * returned directly instead of through a Flow.
     */
    fun sumTransactionsForWidget(
        fromDate: String?,
        toDate: String?,
        chkCalculatetype: Int
    ): SumCategory {

        val fullQuery: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec, " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay " +
                    " from view_all_trans " +
                    " inner join tb_creditcard on t_card_id = tb_creditcard.id " +
                    " inner join tb_cat on t_cat_id = category_id " +
                    " where 1 " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " AND t_final_date BETWEEN ? AND ? " else "") +
                    checksModeQuery(chkCalculatetype),
            dateRangeArgs(fromDate, toDate)
        )
        return anyTransactionDbDAO.sumTransactionsForWidget(fullQuery)
    }

    fun sumCatsTransactions(
        catIds: String? = null, cardId: Long? = null,
        fromDate: String?, toDate: String?,
        chkCalculatetype: Int
    ): Flow<List<CategoryReport>> {

        // Starts from the date arguments because `BETWEEN ? AND ?` comes before the category IN
        // list in the SQL; `cardClause` is inlined text and takes no argument, so the order stays
        // dates first, then category ids.
        val args = dateRangeArgs(fromDate, toDate).toMutableList()
        val cardClause = if (cardId != null) " AND t_card_id =" + cardId + " " else ""
        val catClause = if (catIds != null) "AND  t_cat_id IN (" + idPlaceholders(catIds, args) + ")" else ""
        // Groups totals per category. `sortId` is a category's own id when it has no parent
        // (`category_fatherCatID = 0`) and its parent's id otherwise, so a parent and its
        // subcategories sort together. For example, parent 3 and child 7 of parent 3 both get
        // sortId 3 and appear as 3 then 7.
        val fullQuery: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select tb_cat.*," +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as Rec, " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as Pay, " +
                    " CASE" +
                    " WHEN  (category_fatherCatID =0)" +
                    " THEN category_id" +
                    " ELSE category_fatherCatID" +
                    " END as sortId" +
                    "  from view_all_trans " +
                    " inner join tb_cat on t_cat_id = category_id " +
                    "where 1 " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " AND t_final_date BETWEEN ? AND ? " else "") +
                    checksModeQuery(chkCalculatetype) +
                    cardClause +
                    catClause +
                    " group by category_id " +
                    " order by sortId ," +
                    "category_id ",
            args.toTypedArray()
        )
        return anyTransactionDbDAO.sumCatsTransactions(fullQuery)
    }

    /**
     * Builds the same query as `sumTransactions` and returns it without running it.
     */
    private fun simpleSQLiteQuery(
        fromDate: String?,
        toDate: String?,
        chkCalculatetype: Int,
        catId: Long?,
        cardId: Long?
    ): SimpleSQLiteQuery {
        val fullQuery: SimpleSQLiteQuery = SimpleSQLiteQuery(
            " select " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%+\" THEN t_price END),0)as TEXT) as rec, " +
                    "CAST(ifnull(sum(CASE WHEN t_type LIKE \"%-\" THEN t_price END),0)as TEXT) as pay " +
                    " from view_all_trans " +
                    " inner join tb_creditcard on t_card_id = tb_creditcard.id " +
                    " inner join tb_cat on t_cat_id = category_id " +
                    " where 1 " +
                    (if (!fromDate.isNullOrBlank() && !toDate.isNullOrBlank()) " AND t_final_date BETWEEN ? AND ? " else "") +
                    checksModeQuery(chkCalculatetype) +
                    (if (catId != null) "  AND ( t_cat_id = " + catId + " or category_fatherCatID = " + catId + ") " else "") +
                    (if (cardId != null && cardId != -1L) " AND t_card_id =" + cardId + " " else ""),
            dateRangeArgs(fromDate, toDate)
        )
        return fullQuery
    }

    /**
     * The first matching branch wins, so any type containing "trans" is handled as a transaction
     * even if it also starts with another prefix. A type that matches no branch runs nothing. For
     * loans, the child installment rows are deleted before the parent row. `deleteRecursively`
     * removes the stored image file or folder and does not throw if it is absent.
     */
    fun deleteTransactionRepository(
        db: SupportSQLiteDatabase,
        context: Context,
        type: String,
        id: Long
    ) {
        var query: String? = null
        if (type.contains("trans")) {
            query = "DELETE FROM tb_transaction WHERE id=$id"
            File(Extra.getDocImgAdrs(context, "trans", id)).deleteRecursively()
        } else if (type.contains("rcv")) {
            query = "DELETE FROM tb_revice WHERE rcv_id=$id"
            File(Extra.getDocImgAdrs(context, "rcv", id)).deleteRecursively()
        } else if (type.startsWith("loan")) {
            // execSQL runs a single statement, so the installments are deleted here and the
            // tb_loan row by the query below.
            db.execSQL("DELETE FROM tb_installment WHERE Installment_loadID = $id")
            query = "DELETE FROM tb_loan WHERE loan_id=$id"

        } else if (type.startsWith("ploan")) {
            // Personal-loan installments are removed first, then the `tb_personal_loan` row
            // through `query`, and then its saved `.png` image.
            db.execSQL("DELETE FROM tb_ploan_installment WHERE  PInstallment_ploanID = $id")
            query = "DELETE FROM tb_personal_loan WHERE ploan_id=$id"
            File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_" + id + ".png").deleteRecursively()

        } else if (type.startsWith("pinstallment")) {
            query = "DELETE FROM tb_ploan_installment WHERE PInstallment_id=$id"
        }
        // Runs the parent-row or single-row delete chosen above; it is skipped when `query` is
        // still null.
        query?.also { db.execSQL(it) }
    }

    /**
     * Moves one record of any supported type to category `catId`, using the same type-matching
     * order as the delete method. The "installment" prefix is tested before "loan", and
     * "pinstallment" does not match it, so each prefix reaches its own table.
     */
    fun updateCategoryIdAnyTranction(
        db: SupportSQLiteDatabase, type: String, id: Long, catId: Long
    ) {
        var query: String? = null
        if (type.contains("trans")) {
            query = "UPDATE tb_transaction SET cat_id=$catId WHERE id=$id"
        } else if (type.contains("rcv")) {
            query = "UPDATE tb_revice SET rcv_cat_id=$catId WHERE rcv_id=$id"
        } else if (type.startsWith("installment")) {
            query = "UPDATE tb_installment SET Installment_catID=$catId WHERE Installment_id=$id"
        } else if (type.startsWith("loan")) {
            query = "UPDATE tb_loan SET loan_cat_id=$catId WHERE loan_id=$id"
        } else if (type.startsWith("ploan")) {
            query = "UPDATE tb_personal_loan SET ploan_catID=$catId WHERE ploan_id=$id"
        } else if (type.startsWith("pinstallment")) {
            query = "UPDATE tb_ploan_installment SET PInstallment_catID=$catId WHERE PInstallment_id=$id"
        }
        query?.also { db.execSQL(it) }
    }

    /**
     * Reassigns the card of one record. For the installment and loan types it sets the column for
     * the card used to pay; an unmatched type leaves the database untouched.
     */
    fun updateCardIdAnyTranction(
        db: SupportSQLiteDatabase, type: String, id: Long, cardID: Long
    ) {

        var query: String? = null
        if (type.contains("trans")) {
            query = "UPDATE tb_transaction SET card_id=$cardID WHERE id=$id"
        } else if (type.contains("rcv")) {
            query = "UPDATE tb_revice SET rcv_card_id=$cardID WHERE rcv_id=$id"
        } else if (type.startsWith("installment")) {
            query =
                "UPDATE tb_installment SET Installment_payedCard_id=$cardID WHERE Installment_id=$id"
        } else if (type.startsWith("loan")) {
            query = "UPDATE tb_loan SET loan_card_id=$cardID WHERE loan_id=$id"
        } else if (type.startsWith("ploan")) {
            query = "UPDATE tb_personal_loan SET ploan_payedCard_id=$cardID WHERE ploan_id=$id"
        } else if (type.startsWith("pinstallment")) {
            query =
                "UPDATE tb_ploan_installment SET PInstallment_payedCard_id=$cardID WHERE PInstallment_id=$id"
        }
        query?.also { db.execSQL(it) }
    }

    companion object {
        // Limits which check receipts count toward results, depending on their status
        fun checksModeQuery(chkCalculatetype: Int): String {
            // The clause begins with `AND`, so callers append it after a WHERE. A row passes when
            // its type does not start with `rcv` plus the CHECK value, so non-check rows always
            // pass. A check receipt passes with `CHQMOD_ALL` unless its status is 3 or 4, and in
            // any other mode only when its status is 2 or 5.
            return " AND ( t_type not like 'rcv" + BaseContract.RecevieType.CHECK.value + "%'  OR " + (if (chkCalculatetype == KEYS.CHQMOD_ALL)
                "  (t_revice_status != 4 AND t_revice_status != 3) "
            else "  (t_revice_status ==  2 OR t_revice_status ==  5)") + ")"
        }
    }

    /**
     * Streams the whole `view_all_trans` view with no filter, emitted on IO and conflated the same
     * way as `getTransactions`.
     */
    fun getAllTrans(): Flow<List<AnyTransaction>> {
        return anyTransactionDbDAO.getViewAllTrans()
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    fun addDebugTrans() {}
}
