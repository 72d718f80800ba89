/*
 * Turns incoming bank SMS messages into stored transactions and shows notifications for them.
 * Regex patterns for each bank are loaded once at construction, from TinyDB or, on first run, from
 * a bundled asset that is then saved back. addSms2DB is the entry point: it maps the sender number
 * to a bank name through a lazily filled cache of bank numbers and skips excluded or disabled
 * banks. convertSmsToModel then drops non-transaction texts, picks the bank's pattern list,
 * extracts fields with runRegex and builds a PersonalTransaction with convertToTransaction. A
 * successful parse is saved and announced with showNotif; a failed one raises showExceptionNotif
 * instead.
 */
package ir.pelrotro.wave.regex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.qualifiers.ApplicationContext

import io.sentry.Sentry

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.persiandatepicker.util.PersianCalendar
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.activity.SplashScreenActivity
import ir.pelrotro.wave.compose.extension.normalizeString
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.util.ExcludedWords
import ir.pelrotro.wave.compose.util.format
import ir.pelrotro.wave.compose.util.setDateJalali
import ir.pelrotro.wave.regex.model.ExportDataModel
import ir.pelrotro.wave.regex.model.RegexModel

import java.io.InputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Injected ViewModel; the application context it holds is used for assets, TinyDB, notifications
 * and toasts, none of which need a screen.
 */
class Parser @Inject constructor(
    private val cardRepository: CardRepository,
    private val bankSmsRepository: BankSmsRepository,
    @ApplicationContext val context: Context
) : ViewModel() {


    private var bankNumberLists = emptyList<String>()
    /**
     * Keys are bank names and values are that bank's patterns in file order; set once in init and
     * never changed afterwards.
     */
    val listRegexBanks: Map<String, List<RegexModel>>

    /**
     * Stored JSON is used as it is whenever present; the asset is read only when the stored value
     * is null or empty, and only then is the version written.
     */
    init {
        val regexCurrentVersion: Long = 5
        //reading saved patterns json
        val storage = TinyDB(context)
        var savedRegexJson = storage.getString("regex_patterns_json")

        if (savedRegexJson == null || savedRegexJson == "") {

            //reading from assets
            savedRegexJson = loadJSONFromAsset()

            storage.putString("regex_patterns_json", savedRegexJson)
            storage.putLong("regex_patterns_version", regexCurrentVersion)
        }
        this.listRegexBanks = parseRegexs(savedRegexJson)
    }


    /**
     * Returns the value from addBankSms, which convertSmsToModel passes to showNotif as the
     * notification id and inside the route string. Only date, time, type and price are copied from
     * the parsed transaction; card_id is not.
     */
    private suspend fun insertSmsToDataBase(
        sms: PersonalTransaction,
        smsText: String,
        finedBankName: String?,
        reciveTimeStamp: Long
    ): Long {

        val newSmsData = BankSms(
            id = 0,
            date = sms.date,
            time = sms.time,
            transType = sms.trans_type,
            price = sms.price,
            bankName = finedBankName,
            msgText = smsText,
            msgTimestamp = reciveTimeStamp,
        )
        return bankSmsRepository.addBankSms(newSmsData)
    }

    /**
     * Any exception while building, such as NumberFormatException from non-numeric date digits,
     * yields null, which convertSmsToModel treats like a failed parse.
     */
    private suspend fun convertToTransaction(
        exportDataModel: ExportDataModel,
        finedBankName: String?
    ): PersonalTransaction? {

        return try {
            // Commas are stripped from the price, so "1,250,000" becomes "1250000"; a missing
            // price becomes "0", which the caller also treats as a failed parse. Time and date
            // parts are converted from Persian/Arabic digits before use.
            PersonalTransaction(
                price = exportDataModel.price?.replace(",", "") ?: "0",
                trans_type = getConvertType(exportDataModel) ?: "+",
                time = Extra.FaArNum2EnNum(exportDataModel.time),
                date = getTransactionDate(
                    Extra.FaArNum2EnNum(exportDataModel.year ?: ""),
                    Extra.FaArNum2EnNum(exportDataModel.month ?: ""),
                    Extra.FaArNum2EnNum(exportDataModel.day ?: "")
                ),
                card_id = getAccountId(exportDataModel, finedBankName),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * A four-character account is looked up as a card number; anything else is looked up as an
     * account number after non-digits are removed. Both values are wrapped in percent signs on
     * both sides, so "12-345.6" is sent as "%123456%". Runs on the IO dispatcher.
     */
    private suspend fun getAccountId(
        exportDataModel: ExportDataModel,
        finedBankName: String?
    ): Int =
        withContext(Dispatchers.IO) {
            // No account captured by the patterns means card id 0 without touching the repository.
            val tmpAccount = exportDataModel.account ?: return@withContext 0
            val accountCard = if (tmpAccount.length == 4) {

                cardRepository.getCardFromBankAndCardNumber(
                    "%" + finedBankName + "%",
                    "%" + tmpAccount + "%"
                )
            } else {
                cardRepository.getCardFromBankAndAccountNumber(
                    "%" + finedBankName + "%",
                    "%" + tmpAccount.replace("[^0-9]".toRegex(), "") + "%"
                )
            }
            // 0 also stands for no matching card.
            accountCard?.id?.toInt() ?: 0
        }


    /**
     * Each empty part falls back to today's Jalali year, month or day. Year "3", month "02", day
     * "15" gives 1403/2/15; a four-digit year is used as is, and a three-digit year leaves today's
     * year unchanged.
     */
    private fun getTransactionDate(year: String, month: String, day: String): String {
        val todayJalali = PersianDate()
        var x_year: Int = todayJalali.year;
        var x_month: Int = todayJalali.month;
        var x_day: Int = todayJalali.dayOfMonth;

        // one or two digit years are taken as years of the 1400s
        if (year != "") if (year.length == 4) x_year =
            year.toInt() else if (year.length == 2 || year.length == 1) x_year =
            year.toInt() + 1400
        if (month != "") x_month = month.toInt()
        if (day != "") x_day = day.toInt()
        // showNotif later splits this string on "-" into year, month and day, and leaves the date
        // out of its text when that fails.
        return Calendar.getInstance().setDateJalali("$x_year/$x_month/$x_day").format()
    }

    /**
     * Three cases: is_cost null with is_income present gives "+"; is_cost already "+" or "-" is
     * kept; anything else, including both fields null or is_cost holding other text, gives "-".
     */
    private fun getConvertType(exportDataModel: ExportDataModel): String? {
        return try {
            if (exportDataModel.is_cost == null && exportDataModel.is_income != null) "+" else exportDataModel.is_cost.takeIf { it == "+" || it == "-" } ?: "-"
        } catch (e: Exception) {
            "-"
        }
    }

    /**
     * Patterns run in list order against the same normalized text, and a later pattern with the
     * same name overwrites an earlier result. A date pattern fills year, month and day from groups
     * 1 to 3; every other pattern uses group 1. A malformed pattern throws out of the whole loop,
     * so fields set before it are kept and the rest are skipped, with the error logged and sent to
     * Sentry.
     */
    private suspend fun runRegex(sms: String, regexList: List<RegexModel>): ExportDataModel {
        val exportDataModelSms = ExportDataModel()
        try {
            // The sequence is lazy; the toList at the end is what makes every mapping step
            // actually run.
            regexList.asSequence().map { regexModel ->
                val r: Pattern = Pattern.compile(regexModel.regex)
                // Control and format characters, newlines included, become ";", so "Line1\nLine2"
                // is matched as "Line1;Line2" and patterns can treat ";" as a line break.
                val rawSms = sms.replace(Regex("\\p{C}"), ";").replace(Regex("\n"), ";")
                val m: Matcher = r.matcher(
                    rawSms.trim()
                )
                // Only the first match of each pattern is used.
                if (m.find()) {
                    if (regexModel.name.equals("date", true)) {
                        try {
                            // An empty or missing group leaves that date part unchanged, so
                            // getTransactionDate falls back to today for it.
                            if (m.group(1) != null && !m.group(1)
                                    .equals("", ignoreCase = true)
                            ) exportDataModelSms.year = m.group(1)
                            if (m.group(2) != null && !m.group(2)
                                    .equals("", ignoreCase = true)
                            ) exportDataModelSms.month = m.group(2)
                            if (m.group(3) != null && !m.group(3)
                                    .equals("", ignoreCase = true)
                            ) exportDataModelSms.day = m.group(3)
                        } catch (e: java.lang.Exception) {
                            // Reached when a date pattern has fewer than three groups; parts read
                            // before the failing group stay set.
                            Log.e("error:date:", "=> not found")
                        }
                    } else {
                        try {
                            // A group that did not take part in the match is null and leaves the
                            // field as it was.
                            m.group(1)?.let {
                                when (regexModel.name) {
                                    "account" -> exportDataModelSms.account = it
                                    "is_income" -> exportDataModelSms.is_income = it
                                    "balance" -> exportDataModelSms.balance = it
                                    "time" -> exportDataModelSms.time = it
                                    "price" -> exportDataModelSms.price = it
                                    "is_cost" -> exportDataModelSms.is_cost = it
                                    else -> Log.e(
                                        "error",
                                        "type: " + regexModel.name + " not found"
                                    )
                                }
                            } ?: Unit
                        } catch (e: java.lang.Exception) {
                            // Reached when a non-date pattern has no capturing group.
                            Log.e("error:", regexModel.name + "=> not found")
                        }
                    }
                }
            }.toList()
        } catch (e: Exception) {
            Log.e("regex", Log.getStackTraceString(e))
            Sentry.captureException(e)
        }
        // No time found means the current device time; Locale.US keeps the digits ASCII, e.g.
        // "09:05".
        if (exportDataModelSms.time == null) {
            val calendar = Calendar.getInstance()
            val currentData = calendar.time
            val sdf = SimpleDateFormat("HH:mm", Locale.US)
            val currentStrTime: String = sdf.format(currentData)
            exportDataModelSms.time = currentStrTime
        }
        return exportDataModelSms
    }

    /**
     * Expects a JSON object whose keys are bank names and whose values are arrays of RegexModel.
     */
    private fun parseRegexs(jsonData: String?): Map<String, List<RegexModel>> {
        val mapType = object : TypeToken<Map<String, List<RegexModel>>>() {}.type
        return Gson().fromJson(jsonData, mapType)
    }


    private fun loadJSONFromAsset(): String? {
        var json: String? = null
        try {
            // The whole asset is read in one call into a buffer sized by available().
            val inputStream: InputStream = context.assets.open("regexData.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset: Charset = Charset.forName("UTF-8")
            // Decoding as UTF-8 keeps the Persian text in the patterns intact.
            json = String(buffer, charset)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }


    /**
     * The stored SMS id becomes both the notification id and the PendingIntent request code, so
     * each saved SMS gets its own notification and intent. Tapping the body or the save action
     * opens MainComposeActivity at the route for that stored SMS. The transaction's id is also
     * overwritten with that value.
     */
    private fun showNotif(
        smsTrans: PersonalTransaction,
        c: Context,
        smsID: Long,
        finedBankName: String?
    ) {
        // Conversion to Int keeps the low 32 bits of the id.
        val ranNum = smsID.toInt()

        smsTrans.id = ranNum
        val logoImage = Extra.getImageBank(finedBankName, R.mipmap.creditcard_c, true)
        val notificationManager = c
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(
            c,
            MainComposeActivity::class.java
        )
        notificationIntent.putExtra("Route", "AddBankSmsSheetAsScreen/$smsID")
        val contentIntent = PendingIntent.getActivity(
            c, ranNum, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder: NotificationCompat.Builder
        // Stays null when the date is not three dash-separated numbers; the notification text then
        // omits the date.
        var d: PersianCalendar? = null
        try {
            val d1 =
                smsTrans.date.split("-")
                    .toTypedArray()
            d = PersianCalendar()
            d.set(d1[0].toInt(), d1[1].toInt(), d1[2].toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            d = null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "اعلان تراکنش های بانکی موج"
            // The channel is created only when missing, so an existing channel keeps whatever
            // settings it already has.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    "اعلان تراکنش های بانکی موج", NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description =
                    "برای نمایش اعلان هنگام دریافت پیامکهای بانکی این گزینه باید فعال باشد."
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            builder = NotificationCompat.Builder(c, channelId)
        } else {
            builder = NotificationCompat.Builder(c, "اعلان تراکنش های بانکی موج")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.priority = NotificationManager.IMPORTANCE_HIGH
            }
        }
        // Body text: amount with digit grouping, time, short Persian date when parsed, then two
        // fixed lines.
        val sts = "مبلغ" + Extra.seRaghmBandi("" + smsTrans.price) + " در " +
                smsTrans.time + " " +
                (if (d == null) "" else d.persianShortDate) + "\n" +
                "*در صورت عدم ذخیره و پاک کردن اعلان، پیامک در بخش پیامکهای بانکی موج ذخیره می شود*" +
                " \n" +
                "نسخه مایکت موج"
        builder.setContentIntent(contentIntent)
        builder.setSmallIcon(logoImage)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(c.resources, R.mipmap.ic_launcher)
        )
        builder.setContentText(ExtraMthd.changeNumber(sts))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(ExtraMthd.changeNumber(sts)))
        builder.setContentTitle("ذخیره تراکنش جدید بانک $finedBankName")
        builder.setAutoCancel(true)
        // The single action reuses the same contentIntent as tapping the notification.
        val actions = arrayOfNulls<NotificationCompat.Action>(1)
        actions[0] = NotificationCompat.Action.Builder(
            R.drawable.ic_save,
            "ذخیره به عنوان ...",
            contentIntent
        )
            .build()
        builder.addAction(actions[0])
        val notification = builder.build()
        notificationManager.notify(ranNum, notification)
    }

    /**
     * Raised when a bank SMS could not be parsed; tapping opens SplashScreenActivity with the bank
     * name, raw SMS text and sender number as extras.
     */
    private fun showExceptionNotif(
        c: Context,
        sms: String,
        finedBankName: String?,
        finedBankNumber: String?
    ) {
        // A random id gives each failure its own notification and request code; an equal draw
        // would replace an earlier one.
        val ranNum = Random.nextInt()

        val notificationManager =
            c.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(
            c,
            SplashScreenActivity::class.java
        )
        notificationIntent.putExtra("exception_sms_parse_bank_name", finedBankName)
        notificationIntent.putExtra("exception_sms_parse_bank_sms", sms)
        notificationIntent.putExtra("exception_sms_parse_bank_number", finedBankNumber)
        val contentIntent = PendingIntent.getActivity(
            c, ranNum, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel separate from the transaction channel, so each kind can be switched off on
            // its own.
            val channelId = "خطا در بررسی پیامک بانک "
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    "ارسال پیامک جهت بررسی", NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description =
                    "برای نمایش اعلان هنگام پیش آمدن مشکل در دریافت پیامکهای بانکی این گزینه باید فعال باشد."
                notificationChannel.enableVibration(true)
                notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            builder = NotificationCompat.Builder(c, channelId)
        } else {
            builder = NotificationCompat.Builder(c)
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }
        val sts =
            "\"الگوی پیامک مطابقت ندارد. با کلیک بر روی اعلان، پیامک را به صورت ناشناس برای بررسی به ما ارسال کنید.\""


        builder.setContentIntent(contentIntent)
        builder.setSmallIcon(R.drawable.logo_mowj)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(c.resources, R.mipmap.ic_launcher)
        )
        builder.setContentText(ExtraMthd.changeNumber(sts))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(ExtraMthd.changeNumber(sts)))
        builder.setContentTitle("ارسال پیامک $finedBankName")
        builder.setAutoCancel(true)

        val notification = builder.build()
        notificationManager.notify(ranNum, notification)
    }


    /**
     * True only when none of the listed phrases appears. The regex catches the first word only as
     * a standalone token, at the start or between whitespace, not inside a longer word. ignoreCase
     * has no effect on Persian letters, which have no case.
     */
    fun isNotAddOnSms(smsText: String): Boolean {
        return (!Regex("(^رمز\\s+|\\s+رمز\\s+)").containsMatchIn(smsText)
                && !smsText.contains("رمز:", ignoreCase = true)
                && !smsText.contains("کد ", ignoreCase = true)
                && !smsText.contains("افتتاح گردید", ignoreCase = true)
                && !smsText.contains("افتتاح حساب", ignoreCase = true)
                && !smsText.contains("ورود", ignoreCase = true)
                && !smsText.contains("وارد", ignoreCase = true)
                && !smsText.contains("خوش آمدید", ignoreCase = true)
                && !smsText.contains("محرمانه", ignoreCase = true)
                && !smsText.contains("تعیین تکلیف حساب مازاد خود،", ignoreCase = true)
                && !smsText.contains("سفارش بلوکارت شما ثبت شد.", ignoreCase = true)
                && !smsText.contains("این باکس", ignoreCase = true)
                && !smsText.contains("  عملیات ثبت چک", ignoreCase = true)
                && !smsText.contains("در صورت عدم تمدید", ignoreCase = true))
    }


    /**
     * Sender numbers stored in the same normalized form getBankName compares against; filled on
     * the first addSms2DB call and refilled on each later call while the repository returns
     * nothing.
     */
    private var allBanksNumber = emptyList<BankSmsNumber>()

    private suspend fun convertSmsToModel(
        smsText: String,
        bankNumber: String,
        finedBankName: String?,
        receiveTimeStamp: Long,
        showNotification: Boolean
    ) {
        // No bank or a non-transaction text is logged and dropped without any notification.
        if (finedBankName == null || !isNotAddOnSms(smsText)) {
            Log.e(
                "sms not acpts",
                "bank= " + finedBankName + " , notAddOnSms:" + isNotAddOnSms(smsText)
            )
            return
        }
        // Arabic kaf and yeh become their Persian forms and double spaces become single, so the
        // name lines up with the pattern keys.
        val sepBankName = finedBankName.replace("\u0643", "\u06a9")
            .replace("\u064a", "\u06cc").replace("  ", " ")
        // Direct lookup, after mapping one spelling of a bank name to the other.
        var list: List<RegexModel>? =
            listRegexBanks[sepBankName.replace("پاسارگارد", "پاسارگاد")]

        if (list == null) {

            // Fallback: any key whose normalized form occurs inside the bank name matches; the
            // loop does not stop, so the last matching entry wins.
            for (obj in listRegexBanks.entries) {
                val mLogoBank = obj.key
                    .replace("\u0643", "\u06a9")
                    .replace("\u064a", "\u06cc")
                    .replace("  ", " ")
                if (sepBankName.contains(mLogoBank, ignoreCase = true)) {
                    list = obj.value
                }
            }
        }
        // A bank without patterns is dropped silently.
        if (list == null) {
            return
        }

        val exportDataModel = runRegex(smsText, list)
        val sms = convertToTransaction(exportDataModel, finedBankName)
        // A price of "0" means no price was extracted. The failure notification is always shown;
        // the toast only when showNotification is set, and it runs on Main because Toast needs the
        // main looper.
        if (sms == null || sms.price == "0") {
            showExceptionNotif(context, smsText, finedBankName, bankNumber)
            if (showNotification)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        ("خطا در تشخیص پیامک \u200cبانک " + finedBankName + "، برای تصحیح به پشتیبانی موج اطلاع دهید."),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            return
        }
        // Stored only after a successful parse.
        val smsID =
            insertSmsToDataBase(sms, smsText, finedBankName, receiveTimeStamp)

        if (showNotification)
            showNotif(sms, context, smsID, finedBankName)
    }

    /**
     * Sender numbers pass through the same normalization as the cached list, so "+98300012" and
     * "300012" find the same bank. Returns null while the cache is empty or when nothing matches.
     */
    fun getBankName(bankNumber: String): String? {
        val foundedBank =
            allBanksNumber.firstOrNull { model -> model.number == removeAddonNums(bankNumber).normalizeString() }
        return foundedBank?.name
    }

    /**
     * Work runs on an IO coroutine in viewModelScope; runBlocking keeps the steps in order inside
     * it. The SMS is skipped when the sender is unknown, when excluded words are found (checked
     * only if isExcludedWords is true), or when the bank is disabled in setting.
     */
    fun addSms2DB(
        bankNumber: String,
        body: String,
        receiveTimeStamp: Long,
        showNotif: Boolean = false,
        setting: Setting,
        isExcludedWords: Boolean = true
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            runBlocking {
                // Loaded once per ViewModel; later calls reuse the cached list.
                if (allBanksNumber.isEmpty()) {
                    //store bank numbers without the 98 prefix
                    allBanksNumber = bankSmsRepository.getAllBanks().map {
                        it.copy(
                            number = removeAddonNums(it.number).normalizeString()
                        )
                    }
                }

                val bankName = getBankName(bankNumber)
                if (bankName.isNullOrBlank()) {
                    // Ends the whole job; nothing is stored or shown for unknown senders.
                    return@runBlocking
                }
                val finedBankName = getBankName(bankNumber) ?: ""
                if (isExcludedWords) {
                    if (ExcludedWords(context).isExcludedWordsInMessage(finedBankName, body))
                        return@runBlocking
                }

                if (setting.bankSmsIsEnabled(finedBankName)) {

                    convertSmsToModel(
                        body,
                        bankNumber,
                        finedBankName,
                        receiveTimeStamp,
                        showNotif
                    )

                }
            }
        }
    }

    /**
     * Strips a leading "98" or "+98" country prefix, then lowercases and trims. "98300012" gives
     * "300012" and "+989121234567" gives "9121234567"; other input is only lowercased and trimmed.
     */
    private fun removeAddonNums(num: String): String {
        val numWithought98 =
            (if (num.startsWith("98")) num.drop(2) else null).let { plussedNum ->
                if (num.startsWith("+98")) {
                    // replace removes every occurrence of "+98", not only the leading one.
                    num.replace("+98", "")
                } else {
                    plussedNum
                }
            }
        // If stripping leaves nothing, as for "98" or "+98", the original string is kept instead
        // of an empty one.
        return (numWithought98?.takeIf { it.isNotEmpty() } ?: num).lowercase().trim()
    }


}
