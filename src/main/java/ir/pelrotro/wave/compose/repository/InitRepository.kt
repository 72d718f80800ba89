/*
 * Fetches app-level and user-level configuration from the server and caches it locally in TinyDB,
 * Setting and DynamicServerData, so the user payload can later be rebuilt without a network call.
 * init pulls the general configuration: ads, menus, bank numbers, regex patterns and wizard
 * config. initUser chooses between updateInitUserDate, which writes every user cache, and
 * initUserDate, which reads those same caches back. The "twk23n" TinyDB entry is sent as the
 * Authorization header, and when it is blank the user caches are cleared. getCurrentUserData
 * exposes the cached or refreshed user as a Flow, and sendBackupToBale uploads a temporary
 * database copy as multipart data.
 */
package ir.pelrotro.wave.compose.repository

import android.content.Context

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.backup.SendBackupToBale
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.CurrentPlan
import ir.pelrotro.wave.compose.api.model.InitResponse
import ir.pelrotro.wave.compose.api.model.InitUserResponse
import ir.pelrotro.wave.compose.api.model.PlanResponse
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.api.model.SmsPanelResponse
import ir.pelrotro.wave.compose.api.model.StepsResponse
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.WizardContract
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.util.DynamicServerData

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Hilt builds this with the application context. bankSmsRepository may be null, and then the
 * bank-number and regex updates in init are skipped without error. The superclass receives the
 * "twk23n" entry as read at construction time, plus the segment "init".
 */
@Module
class InitRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val bankSmsRepository: BankSmsRepository?,
) : BaseRepository(TinyDB(context).getString("twk23n"), "init") {

    /**
     * Returns the server result unchanged on success. When the server reports an error or sends no
     * entity, it returns a new 422 model instead. Caches are written only on success.
     */
    suspend fun init(isSendQueryParam: Boolean = true): BaseResponseModel<InitResponse> {
        val db = TinyDB(context)
        val currentVersion = db.getLong("regex_patterns_version", 0)

        // With a stored version of 3 and the default flag, the request goes to url +
        // "?regex_version=3". Passing false omits the query, and a version that was never stored
        // is sent as 0.
        val finalizedUrl = "$url${if (isSendQueryParam) "?regex_version=${currentVersion}" else ""}"
        val result =
            KtorBuilder.safeRequest {
                KtorBuilder.client.get(finalizedUrl) {
                    header("Authorization", token)
                }.body<BaseResponseModel<InitResponse>>()
            }
        if (result.status == "error") {
            return BaseResponseModel(statusCode = 422, message = result.message)
        }
        val initResponse =
            result.entity ?: return BaseResponseModel(
                statusCode = 422,
                message = "دریافت اطلاعات با خطا مواجه شد"
            )

        val rd = DynamicServerData(context)
        val setting = Setting(context)
        val gson = Gson()


        setting.setIsShowClarity(initResponse.clarityEnable)
        db.putString("ads", Gson().toJson(initResponse.bannerAds))
        rd.set(BaseContract.DynamicServerData.BANNER_ADS, gson.toJson(initResponse.bannerAds))
        rd.set(BaseContract.DynamicServerData.MENUS, gson.toJson(initResponse.menus))
        // map is used only for its side effect: every number of every bank is passed to
        // insertNewBankNumber, and the returned lists are discarded.
        initResponse.banks.map { bank -> bank.bankNumbers.map { bankSmsRepository?.insertNewBankNumber(it) } }

        // Runs after the numbers are inserted and passes the whole bank list together with the
        // server's regexVersion in one call.
        bankSmsRepository?.updateRegex(initResponse.banks, initResponse.regexVersion)

        // Once the locally stored business wizard status is "CLOSE", the wizard config from init
        // no longer overwrites it. Any other stored status is replaced.
        if (setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).status != "CLOSE")
            setting.setWizardConfig(BaseContract.SectionType.STEP_BUSINESS, initResponse.wizardConfig)
        return result
    }

    /**
     * Only the exact status "success" counts as success. With OnlineFirst, a blank token gives a
     * 401 and the call falls back to cached data. With OfflineFirst, a missing cached user gives a
     * 422 and triggers the network call.
     */
    suspend fun initUser(fetchType: BaseContract.FetchStrategy) = when (fetchType) {
        BaseContract.FetchStrategy.OnlyOnline -> updateInitUserDate()
        BaseContract.FetchStrategy.OnlyOffline -> initUserDate()
        BaseContract.FetchStrategy.OnlineFirst -> {
            val onlineResult = updateInitUserDate()
            if (onlineResult.status == "success") onlineResult else initUserDate()
        }

        BaseContract.FetchStrategy.OfflineFirst -> {
            val offlineResult = initUserDate()
            if (offlineResult.status == "success") offlineResult else updateInitUserDate()
        }
    }

    /**
     * Rebuilds an InitUserResponse purely from the local caches that updateInitUserDate writes,
     * with no network access. The wizard step list holds one entry per WizardStep, in declaration
     * order, each with its locally stored done flag.
     */
    private fun initUserDate(): BaseResponseModel<InitUserResponse> {
        val db = TinyDB(context)
        val setting = Setting(context)
        val rd = DynamicServerData(context)
        val user = db.getObject("jUser", User::class.java)
        val userPlans = rd.get(BaseContract.DynamicServerData.USER_PLANS)
            .let { Gson().fromJson<List<CurrentPlan>>(it, object : TypeToken<List<CurrentPlan>>() {}.type) }
        val plans = rd.get(BaseContract.DynamicServerData.PLANS)
            .let { Gson().fromJson<PlanResponse>(it, object : TypeToken<PlanResponse>() {}.type) }
        val smsPatterns = rd.get(BaseContract.DynamicServerData.SMS_PATTERN)
            .let { Gson().fromJson<List<SmsPanelResponse>>(it, object : TypeToken<List<SmsPanelResponse>>() {}.type) }

        val wizardSteps: MutableList<StepsResponse> = arrayListOf()

        val wizardConfig = setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS)
        val smsConfig = rd.get(BaseContract.DynamicServerData.SMS_CONFIG)
            .let { Gson().fromJson<SmsConfig>(it, object : TypeToken<SmsConfig>() {}.type) }

        WizardContract.WizardStep.entries.forEach {
            wizardSteps.add(
                StepsResponse(
                    key = it.key,
                    done = setting.getBusinessStepWizard(it.key)
                )
            )
        }

        // The cached user is the only required piece. Plans, patterns and configs are passed
        // through as whatever Gson decoded from the cache.
        if (user == null) return BaseResponseModel(
            statusCode = 422,
            message = "دریافت اطلاعات با خطا مواجه شد"
        )

        // Status "success" is set explicitly because initUser compares against that string to
        // decide whether to fall back.
        return BaseResponseModel(
            entity = InitUserResponse(
                null,
                user = user,
                smsPattern = smsPatterns,
                userPlans = userPlans,
                purchasablePlans = plans,
                wizardSteps = wizardSteps as ArrayList<StepsResponse>,
                wizardConfig = wizardConfig,
                smsConfig = smsConfig
            ),
            message = "اطلاعات با موفقیت دریافت شد",
            null,
            status = "success",
            statusCode = 200
        )
    }

    /**
     * Refreshes the user payload from "$url/user" and mirrors each part into the caches that
     * initUserDate reads.
     */
    private suspend fun updateInitUserDate(): BaseResponseModel<InitUserResponse> {
        val db = TinyDB(context)
        val token = db.getString("twk23n")
        // A blank stored value means there is no session. The user caches are cleared first, and a
        // 401 model is returned without making any request.
        if (token.isNullOrBlank()) {
            clearUserSessionData(db)
            return BaseResponseModel(
                statusCode = 401,
                message = "وارد حساب کاربری خود بشوید"
            )
        }
        val result =
            KtorBuilder.safeRequest {
                KtorBuilder.client.get("$url/user") {
                    header("Authorization", token)
                }.body<BaseResponseModel<InitUserResponse>>()
            }
        // Error and entity-less responses are returned unchanged, which leaves the previous caches
        // intact.
        if (result.status == "error") return result
        val initUserResponse =
            result.entity ?: return result
        val gson = Gson()
        val setting = Setting(context)
        val rd = DynamicServerData(context)
        db.putString("jUser", Gson().toJson(initUserResponse.user))
        rd.set(
            BaseContract.DynamicServerData.USER_PLANS,
            gson.toJson(initUserResponse.userPlans)
        )
        rd.set(
            BaseContract.DynamicServerData.PLANS,
            gson.toJson(initUserResponse.purchasablePlans)
        )
        rd.set(
            BaseContract.DynamicServerData.SMS_PATTERN,
            gson.toJson(initUserResponse.smsPattern)
        )
        rd.set(
            BaseContract.DynamicServerData.SMS_CONFIG,
            gson.toJson(initUserResponse.smsConfig)
        )
        // A null wizardSteps list leaves the stored step flags untouched. Otherwise each listed
        // key overwrites its own done flag.
        initUserResponse.wizardSteps?.forEach {
            setting.setBusinessStepWizard(it.key, it.done)
        }
        // Unlike init, this write does not check for a stored "CLOSE" status.
        setting.setWizardConfig(BaseContract.SectionType.STEP_BUSINESS, initUserResponse.wizardConfig)
        return result
    }

    /**
     * Does nothing while "twk23n" holds a non-blank value, so it only clears data once that entry
     * is blank. It overwrites the user, plans and SMS pattern caches with Gson's JSON form of
     * null.
     */
    fun clearUserSessionData(tinydb: TinyDB) {
        if (!tinydb.getString("twk23n").isNullOrBlank()) return
        val gson = Gson()
        val rd = DynamicServerData(context)

        tinydb.putString("jUser", Gson().toJson(null))

        // DynamicServerData
        rd.set(
            BaseContract.DynamicServerData.USER_PLANS,
            gson.toJson(null),
        )
        rd.set(
            BaseContract.DynamicServerData.PLANS,
            gson.toJson(null),
        )
        rd.set(
            BaseContract.DynamicServerData.SMS_PATTERN,
            gson.toJson(null),
        )
    }

    /**
     * Emits the cached user if one exists. Otherwise it runs initUser with OfflineFirst; the
     * offline path fails without a cached user, so this falls through to the network. It then
     * emits whatever user is cached afterwards, which may be null. TinyDB here is built from the
     * passed context, and the flow runs on Dispatchers.IO.
     */
    fun getCurrentUserData(context: Context) = flow<User?> {
        val db = TinyDB(context)
        val token = db.getString("twk23n")

        // 1. اگر توکن خالی بود نال منتشر کن
        if (token.isNullOrBlank()) {
            emit(null)
        }

        // 2. اول مستقیم از حافظه کش (TinyDB) بخون
        val cachedUser = db.getObject("jUser", User::class.java)
        if (cachedUser != null) {
            emit(cachedUser)
            return@flow
        }

        // 3. اگر کاربر در حافظه کش نبود، اول تلاش کن از سرور آپدیت کنی
        initUser(BaseContract.FetchStrategy.OfflineFirst)

        // 4. حالا دوباره از حافظه بخون؛ اگر سرور جواب داد الان نتیجه داره، وگرنه همون نالِ بیرونی!
        val freshUser = TinyDB(context).getObject("jUser", User::class.java)
        emit(freshUser)
    }.flowOn(Dispatchers.IO)

    /**
     * Reads the whole temp file into memory and posts it as a single "backup" part to the relative
     * path "backup/bale". It authorizes with the passed token rather than the stored one.
     */
    suspend fun sendBackupToBale(token: String): BaseResponseModel<Boolean> {
        val tempFile = SendBackupToBale(context).createTempDB()
        val formData = formData {
            append(
                key = "backup",
                value = tempFile.readBytes(),
                headers = Headers.build {
                    // The filename in the part header is taken from the temp file, so the server
                    // sees the name that createTempDB produced.
                    append(HttpHeaders.ContentDisposition, "form-data; name=\"backup\"; filename=\"${tempFile.name}\"")
                    append(HttpHeaders.ContentType, "application/octet-stream")
                }
            )
        }
        return KtorBuilder.safeRequest {
            KtorBuilder.client.post("backup/bale") {
                setBody(MultiPartFormDataContent(formData))
                header("Authorization", token)
            }.body<BaseResponseModel<Boolean>>()
        }
    }
}
