package ir.pelrotro.wave.compose.screen.common

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.CalendarPart.core.models.CivilDate
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.api.model.OnlineTools
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.repository.UserRepository
import ir.pelrotro.wave.compose.repository.UtilRepository
import ir.pelrotro.wave.compose.roomRepository.EventRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class MainScreenVM @Inject constructor(
    private val userRepository: UserRepository,
    private val utilRepository: UtilRepository,
    private val eventRepository: EventRepository
) : ViewModel() {

    /**
     * Nothing in this class sets it.
     */
    var showWizard = mutableStateOf(false)
        private set

    private var currentUser = mutableStateOf<User?>(null)

    var userAvatar: MutableState<String> = mutableStateOf("")
        private set

    var userName: MutableState<String> = mutableStateOf("دوست عزیز")
        private set

    var userMobile: MutableState<String> = mutableStateOf("خوش آمدید.")
        private set

    var onlineTools = mutableStateOf<OnlineTools?>(null)
        private set

    var isShowPermissionDialog = mutableStateOf(false)
        private set

    var hasPermissionStorage = mutableStateOf(false)
        private set

    var isShowVersionDialog = mutableStateOf(false)
        private set

    var versionInfo = mutableStateOf<CheckLastVersionResponse?>(null)
        private set


    val eventsCount = MutableStateFlow<Long>(0)
    /**
     * Nullable, because the repository flow may emit null.
     */
    val unreadChat = MutableStateFlow<Int?>(0)
    val dayLeft = MutableStateFlow<Long?>(0)


    private val _todayEvents = MutableStateFlow<List<Event>>(emptyList())
    val todayEvents: StateFlow<List<Event>> = _todayEvents.asStateFlow()

    /**
     * init vm
     * keeps the count of events up to next month
     */
    init {
        val period = Extra.getFromToNextMonth(CivilDate())
        viewModelScope.launch(Dispatchers.IO) {
            // The period is computed once when the view model is created, so the count window does
            // not move if the screen outlives the day. distinctUntilChanged skips identical
            // counts.
            eventRepository.countEvents(period[0], period[1])
                .distinctUntilChanged().collect {count->
                    eventsCount.value = count

                }
        }
    }

    /**
     * get user information from robository
     */
    fun getCurrentUser(context: Context) :MutableState<User?> {

        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getCurrentUserData(context = context).collect{
                currentUser.value = it
            }
            // Runs only after the user flow above completes, since collect suspends until then.
            // With a null user or avatar, plus() appends the text "null" to the base URL. Only the
            // first "/" is stripped so the path joins the base without a double slash, and
            // backslashes become "/" to form a URL path.
            userAvatar.value = "https://support.app-host.example/".plus(currentUser.value?.uAvatar?.replaceFirst(Regex("/"),"")?.replace("\\", "/"))

            userMobile.value = currentUser.value?.uMobile1?:"--"

            userName.value = currentUser.value?.uName?:"خوش آمدید."
        }

        // Returns the same state object that the coroutine fills in later, so callers observe it
        // rather than read a value right away. The result is null until the first emission.
        return currentUser
    }

    /**
     * save current user info
     */
    fun setUserInfo(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.setUserInfo(context = context)
        }
    }
    /**
     * get online tools, store ads and update regex patterns when a newer version exists
     */
    fun getOnlineTools(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            utilRepository.getOnlineTools(context = context).collect {onlineTools ->
                val tinyDB = TinyDB(context)
                this@MainScreenVM.onlineTools.value = onlineTools
                // Ads are stored as JSON on every emission, even when the regex version is
                // unchanged.
                tinyDB.putString("ads", Gson().toJson(onlineTools.ads))
                val currentVersion = tinyDB.getLong("regex_patterns_version", 1)
                val newVersion = onlineTools.config?.cRegexVersion?:1
                // The stored version defaults to 1 and so does a missing server value, so patterns
                // are fetched only when the server reports a version above 1, or above the stored
                // one. The stored Long is cut to Int before comparing.
                if (newVersion>currentVersion.toInt()) {
                    getOnlineRegexFromServer(context = context)
                }
            }
        }
    }

    /**
     * check latest app version
     */
    fun checkLastVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            // Every response shows the version dialog. Deciding whether an update is needed is
            // left to whoever reads versionInfo.
            utilRepository.checkLastVersion("ir.pelrotro.mowj", 257, "siteVersion")
                .collect {versionResponse ->
                isShowVersionDialog.value = true
                versionInfo.value = versionResponse
            }
        }

    }

    fun getUnreadCHat(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            utilRepository.getUnreadChat(context).collect{
                unreadChat.value = it
            }
        }
    }

    private fun getOnlineRegexFromServer(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            utilRepository.getRegexPatterns().collect{regexPattern ->
                if (regexPattern.isSuccess) {
                    val tinyDB = TinyDB(context)
                    val oldVersion = tinyDB.getLong("regex_patterns_version", 1)
                    // Re-checks the stored version because several fetches can be launched by
                    // repeated getOnlineTools emissions. Only a strictly newer pattern set
                    // replaces the stored one.
                    if (oldVersion < regexPattern.version) {
                        tinyDB.putString("regex_patterns_json", regexPattern.patternJson)
                        tinyDB.putLong("regex_patterns_version", regexPattern.version)

                    }
                }
            }
        }
    }

    fun setDayLeftVip(context: Context){
        // Runs synchronously on the caller's thread, unlike the other loaders.
        dayLeft.value = Extra.DaysLeftUntilExpire(context)}

    /**
     * get today's events
     */
    fun suggestions(){
        viewModelScope.launch(Dispatchers.IO) {
            // The same date is passed as both from and to, limiting the query to today's events.
            eventRepository.getEvents(Extra.Today()[1], Extra.Today()[1], true).distinctUntilChanged()
                .collect{
                    _todayEvents.value = it
                }
        }
    }

}
