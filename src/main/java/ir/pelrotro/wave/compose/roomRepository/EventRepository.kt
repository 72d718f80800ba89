/*
 * Builds raw SQL for a calendar of pending items and runs it through EventDbDAO. makeQuery merges
 * five sources into one row shape with a shared tdate column: checks, unreturned personal loans,
 * open notes, customer birthdays and unpaid installments. getEvents and getEventsOnce run the same
 * query and differ only in returning a Flow or a single list. countEvents uses its own query over
 * four of those sources and leaves birthdays out. Dates are compared as text, so the ranges follow
 * calendar order only for zero-padded year-month-day strings.
 */
package ir.pelrotro.wave.compose.roomRepository

import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.database.EventDbDAO
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.EventType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class EventRepository @Inject constructor(private val eventDbDAO : EventDbDAO) {


    fun getEvents(fromDate: String?, toDate: String?, todo:Boolean=false): Flow<List<Event>> {
        val query = makeQuery(todo,fromDate,toDate)


        // flowOn moves the upstream query work to the IO dispatcher, and conflate hands a slow
        // collector only the newest list.
        return eventDbDAO.getEvents(query).flowOn(Dispatchers.IO).conflate()
    }
    /**
     * Runs the DAO call directly with no dispatcher switch, so it runs on whichever thread calls
     * it.
     */
    fun getEventsOnce(fromDate: String?, toDate: String?, todo:Boolean=false): List<Event> {
        val query = makeQuery(todo,fromDate,toDate)

        return eventDbDAO.getEventsOnce(query)

    }

    /**
     * Both bounds are inclusive through BETWEEN, and a null bound makes that comparison null, so
     * no row is counted. Because birthdays are absent here and getEvents stops at 200 rows, this
     * count can differ from the size of getEvents for the same range.
     */
    fun countEvents(fromDate: String?, toDate: String?): Flow<Long> {
        val query = SimpleSQLiteQuery("""Select count(tdate) as cnt from (
SELECT rcv_rec_check_date as tdate FROM  tb_revice where tb_revice.rcv_type =2 and rcv_status in (0,1) 
UNION ALL
SELECT ploan_return_date as tdate FROM tb_personal_loan where ploan_return_status =0 
UNION ALL
SELECT n_showdate as tdate from tb_notes WHERE n_isdone=0
UNION ALL
SELECT Installment_maturityDate as tdate FROM tb_installment WHERE Installment_paystatus=0) where tdate between ? and ? ORDER BY tdate""", arrayOf<Any?>(fromDate, toDate))
        return eventDbDAO.countEvents(query).flowOn(Dispatchers.IO).conflate()

    }



    // Union of pending checks, personal loans, notes, customer birthdays and unpaid installments, ordered by date
    private fun makeQuery(
        todo: Boolean,
        fromDate: String?,
        toDate: String?
    ): SimpleSQLiteQuery {

        // Every branch of the UNION ALL has to list the same columns in the same order, so each
        // one fills the columns it has no value for with null; a column added to one branch has to
        // be added to all five.
        // A birthday is dated in the year that puts it on or after fromDate, or, with no fromDate,
        // on or before toDate.
        val eventBound = fromDate ?: toDate
        // Only an all-digit four-character prefix is used: a bound of "2024-05-10" gives "2024",
        // while a null bound or one like "24-5-10" gives null, and birthdays then keep their birth
        // year.
        val eventYear = eventBound?.take(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) }
        // Worked example: with fromDate "2024-05-10" and birthDate "1990-03-02", ('2024' +
        // ('2024-03-02' < '2024-05-10')) is 2025, so tdate is "2025-03-02". With only toDate
        // "2024-05-10" and birthDate "1990-08-01", 2024 - 1 gives "2023-08-01". The birthday
        // placeholders come before the outer WHERE, so the argument array starts with eventYear,
        // eventYear and eventBound, followed by the non-null dates in WHERE order.
        val query = SimpleSQLiteQuery("""
                SELECT * FROM (
                    SELECT 
                        rcv_rec_check_date as tdate, '${if (todo)"پاس کردن چک" else "چک"} ' ||(CASE WHEN rcv_is_recive==1 THEN 'دریافتی' ELSE 'پرداختی'  END) || ' به مبلغ ' || rcv_price || ' به شماره' || rcv_check_number
                            ||(CASE WHEN rcv_customer_id==-1 THEN ' ' ELSE  ' در وجه '|| tb_customer.showName END)  as title,
                            "${EventType.CHK.name}" as type, 
        rcv_id as id,rcv_is_recive as isRecive,rcv_price as price,rcv_check_number as checkNumber,
     rcv_customer_id as customerId , tb_customer.showName as customerName,null as ploanType,null as ploanValue,null as ploanFromType,null as ploanFromTo,null as noteTitle,null as birthDate,null as installmentNumber,null as loanType
    FROM  tb_revice LEFT OUTER JOIN tb_customer ON tb_revice.rcv_customer_id = tb_customer.c_id where tb_revice.rcv_type =2 and rcv_status in (0,1)
   
    UNION ALL
    SELECT ploan_return_date as tdate,
    '${if (todo)"بازگشت قرض" else "موعد بازگشت قرض"} '||
    (CASE WHEN ploan_type=="money"  THEN ' به مبلغ '|| ploan_value ELSE ploan_value END) || ' - '||
    (CASE WHEN ploan_from_type==1  THEN tb_customer.showName ELSE ploan_from_to END)  as title
    ,'${EventType.PLOAN.name}' as type,ploan_id as id,null as isRecive,null as price,null as checkNumber,
     null as customerId , tb_customer.showName as customerName,ploan_type as ploanType,ploan_value as ploanValue,ploan_from_type as ploanFromType,ploan_from_to as ploanFromTo,null as noteTitle,null as birthDate,null as installmentNumber,null as loanType
    FROM tb_personal_loan LEFT OUTER JOIN tb_customer ON ploan_from_to = tb_customer.c_id WHERE ploan_return_status =${BaseContract.PersonalLoanReturnStaus.S_NO_RETURN.value}
    
    UNION ALL
    SELECT n_showdate as tdate,'${if (todo)"انجام " else ""}'||n_title||
      (CASE WHEN n_customer_id==-1 or n_customer_id is null THEN ''  ELSE ' در ارتباط '||tb_customer.showName END)
      as title,"${EventType.NOTE.name}" as type,n_id as id,null as isRecive,null as price,null as checkNumber,
     n_customer_id as customerId , tb_customer.showName as customerName,null as ploanType,null as ploanValue,null as ploanFromType,null as ploanFromTo,n_title as noteTitle,null as birthDate,null as installmentNumber,null as loanType
       from tb_notes 
       LEFT OUTER JOIN tb_customer ON n_customer_id = tb_customer.c_id  WHERE n_isdone=0 
       
       UNION ALL
SELECT 
    ${if (eventYear == null) "substr(birthDate, 1, 4)" else "(? ${if (fromDate != null) "+" else "-"} (? || '-' || substr(birthDate, 6, 2) || '-' || substr(birthDate, 9, 2) ${if (fromDate != null) "<" else ">"} ?))"} || '-' || substr(birthDate, 6, 2) || '-' || substr(birthDate, 9, 2) AS tdate,
    'تولد ' || showName AS title,
    '${EventType.BIRTHDAY.name}' AS type,
    c_id AS id,null as isRecive,null as price,null as checkNumber,
     null as customerId , showName as customerName,null as ploanType,null as ploanValue,null as ploanFromType,null as ploanFromTo,null as noteTitle,birthDate as birthDate,null as installmentNumber,null as loanType
FROM tb_customer
WHERE birthDate IS NOT NULL 
  AND length(birthDate) = 10 
  AND instr(birthDate, '-') > 0

       UNION ALL
    SELECT Installment_maturityDate as tdate,'${if (todo)"پرداخت قسط "else "قسط "}'||installment_number||' از '|| loan_type  as title,"${EventType.INSTALLMENT.name}" as type,Installment_id as id,null as isRecive,null as price,null as checkNumber,
     null as customerId , null as customerName,null as ploanType,null as ploanValue,null as ploanFromType,null as ploanFromTo,null as noteTitle,null as birthDate,installment_number as installmentNumber,loan_type as loanType
    FROM tb_installment INNER JOIN tb_loan tb_loan ON loan_id=Installment_loadID WHERE Installment_paystatus=0) """
                + (if (fromDate != null || toDate != null) (
            if (fromDate != null && toDate != null)
                " where tdate between ? and ?"
            else if (fromDate != null)
                " where tdate >= ? "
            else " where tdate <= ? "
                ) else "") +
                "ORDER BY tdate Limit 200 ", (if (eventYear == null) emptyList() else listOf<Any>(eventYear, eventYear, eventBound!!)).plus(listOfNotNull<Any>(fromDate, toDate)).toTypedArray())

        return query;

    }




}
