/*
 * Wraps the bank SMS DAO for the UI and view models, covering stored SMS messages and the table
 * that maps sender numbers to bank names. Streamed queries get flowOn(Dispatchers.IO) and
 * conflate(), so collectors receive only the newest list. Single-shot writes are suspend functions
 * that pass straight to the DAO. It also caches server-sent regex patterns in TinyDB, keyed by a
 * version number.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.BankResponse
import ir.pelrotro.wave.compose.database.BankSmsDbDAO
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.util.calendarToString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class BankSmsRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val bankSmsDbDAO: BankSmsDbDAO,
) {


    fun getSmsById(id: Long): BankSms {
        // apply changes the loaded entity in place, so the caller gets it with the date filled in.
        // A null date, or one equal to the literal marker, becomes the result of
        // calendarToString().
        return bankSmsDbDAO.getSmsById(id).apply {
            this.date = if (this.date == "خطا")
                calendarToString()
            else this.date ?: calendarToString()

        }
    }

    fun countSms() = bankSmsDbDAO.countSms()

    suspend fun addBankSms(bankSms: BankSms): Long {
        // Tracing runs before the insert, so it still fires if the insert throws.
        TraceFireBase.addBankSms(context, bankSms.bankName)
        return bankSmsDbDAO.insertBankSms(bankSms)
    }

    suspend fun updateBankSms(bankSms: BankSms) {
        bankSmsDbDAO.updateBankSms(bankSms)
    }

    suspend fun deleteBankSmsById(id: Long) {
        return bankSmsDbDAO.deleteBankSmsById(id)
    }

    suspend fun recoverBankSmsByTimeStamp(timestamp: Long) {
        bankSmsDbDAO.recoverBankSmsByTimeStamp(timestamp)
    }

    /**
     * An empty banks list returns every message, with deleted rows included only when isDeleted is
     * true. A non-empty list filters by bank name and ignores isDeleted.
     */
    fun getAllBankSmss(banks: List<String>, isDeleted: Boolean = false) =
        if (banks.isEmpty()) {
            if (isDeleted)
                bankSmsDbDAO.getAllBankSmsWithDeleted().flowOn(Dispatchers.IO).conflate()
            else
                bankSmsDbDAO.getAllBankSms().flowOn(Dispatchers.IO).conflate()

        } else bankSmsDbDAO.getBankSmsByBankNames(banks).flowOn(Dispatchers.IO).conflate()


    fun getUserSmsBanksName() =
        bankSmsDbDAO.getUserSmsBanksName().flowOn(Dispatchers.IO).conflate()


    //---------------------------------------------------------------------------------------------- بانک نامبرز


    suspend fun getBankNameByNumber(num: String?): String? {
        return if (num != null)
            bankSmsDbDAO.findBankNameFromNumber(num)
        else null
    }

    suspend fun getAllBanks(): List<BankSmsNumber> {
        return bankSmsDbDAO.getAllBanks()
    }

    fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>> =
        bankSmsDbDAO.findBankNumbersByName(name)

    suspend fun deleteBankNumberFromDbByNumber(num: String) {
        bankSmsDbDAO.deleteBankNumberByNumber(num)
    }

    suspend fun insertNewBankNumber(bankSmsNumber: BankSmsNumber) {
        // A number is inserted only when the lookup gives null or an empty name. A null number
        // skips the lookup entirely, so it is always inserted.
        if (getBankNameByNumber(bankSmsNumber.number).isNullOrEmpty())
            bankSmsDbDAO.insertBankNumber(bankSmsNumber)
    }

    suspend fun deleteAllBankNumbers() {
        bankSmsDbDAO.emptyBankNumberTable()
    }

    suspend fun deleteDuplicatNumbers() {
        bankSmsDbDAO.deleteDuplicatNumbers()
    }

    fun getAllBankNames(): Flow<List<String>> {
        return bankSmsDbDAO.getAllBankNames()
    }

    fun getAllBankNumbers(): List<String> {
        return bankSmsDbDAO.getAllBankNumbers()
    }


    /**
     * Patterns are rewritten only when the server version is newer. With a stored 3 and a server 4
     * they are replaced; with both at 3 nothing happens. A missing stored version counts as 1.
     */
    fun updateRegex(banks: List<BankResponse>, regexVersion: Int) {
        val tinyDB = TinyDB(context)
        val localVersion = tinyDB.getLong("regex_patterns_version", 1)
        if (localVersion < regexVersion) {
            val banksMap = mutableMapOf<String, Any?>()
            banks.forEach { bank ->
                val bankName = bank.name.replace("پاسارگاد", "پاسارگارد")
                banksMap[bankName] = bank.bankRegexes
            }
            tinyDB.putString("regex_patterns_json", Gson().toJson(banksMap))
            // The version is saved after the JSON, so a failed JSON write never advances it.
            tinyDB.putLong("regex_patterns_version", regexVersion.toLong())
        }
    }

}
