/*
 * Holds the main screen's state in one MutableStateFlow of MainScreenUiState, which the UI reads
 * through the read-only uiState. Creating the view model starts two IO coroutines. One keeps
 * eventsCount in step with the event count for a fixed date range. The other probes the server's
 * TLS handshake to decide showSSLHelp. The screen then calls getCurrentUser, setInit, setInitUser,
 * initLan, suggestions and setUserInfo, each launching its own IO work and writing results back,
 * while the many small setters flip dialog and display flags. Every write goes through update with
 * copy, so writes from different coroutines change only their own fields.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.model.CheckLastVersionResponse
import ir.pelrotro.wave.compose.api.model.CurrentPlan
import ir.pelrotro.wave.compose.api.model.SmsConfig
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.repository.BankNumberRepository
import ir.pelrotro.wave.compose.repository.InitRepository
import ir.pelrotro.wave.compose.repository.UserRepository
import ir.pelrotro.wave.compose.repository.UtilRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.EventRepository
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import java.net.URL
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class MainScreenVM @Inject constructor(
    @ApplicationContext val context: Context,
    private val userRepository: UserRepository,
    private val utilRepository: UtilRepository,
    private val eventRepository: EventRepository,
    private val unitRepository: ProductUnitRepository,
    private val catRepository: CatRepository,
    private val cardRepository: CardRepository,
    private val bankNumberRepository: BankNumberRepository,
    val initRepository: InitRepository,
    ) : ViewModel() {

    /**
     * Only this class writes to the flow, and every field change builds a new state with copy, so
     * collectors always see a whole, consistent snapshot.
     */
    private val _uiState= MutableStateFlow(MainScreenUiState())
    val uiState= _uiState.asStateFlow()



    init{
         // The range is computed once, from today's civil date, when the view model is created, so
         // it stays fixed for the view model's lifetime. Element 0 is the start and element 1 the
         // end.
         val fromToDate=Extra.getFromToNextMonth(CivilDate())

        viewModelScope.launch (Dispatchers.IO){

                // distinctUntilChanged drops repeated equal counts so the state is not rewritten
                // with the same value. Because collect suspends for as long as the flow stays
                // open, this coroutine lives until viewModelScope is cancelled.
                val currentMonthNumber=eventRepository.countEvents(fromToDate[0],fromToDate[1]).distinctUntilChanged()
                currentMonthNumber.collect{res->
                    _uiState.update { currentState ->
                        currentState.copy(eventsCount = res)
                    }
                }
      }

        // A separate coroutine keeps the blocking network probe from holding up the event count
        // collector, and Dispatchers.IO keeps the blocking connect off the main thread.
        viewModelScope.launch (Dispatchers.IO){

            handleSSLHandshake()
        }

    }

    /**
     * Each setter replaces one field via copy. update re-runs the lambda if another coroutine
     * changed the state in between, so the other fields are never lost.
     */
    fun updateShowShortcutPageWizard(showWizard: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showShortcutPageWizard = showWizard)
        }
    }

    fun updateShowSSLHelp(showSSLHelp: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showSSLHelp = showSSLHelp)
        }
    }

    fun updateUserAvatar(userAvatar: String) {
        _uiState.update { currentState ->
            currentState.copy(userAvatar = userAvatar)
        }
    }

    fun updateUserName(userName: String) {
        _uiState.update { currentState ->
            currentState.copy(userName = userName)
        }
    }

    fun updateUserMobile(userMobile: String) {
        _uiState.update { currentState ->
            currentState.copy(userMobile = userMobile)
        }
    }

    fun updateIsShowPermissionDialog(isShowPermissionDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isShowPermissionDialog = isShowPermissionDialog)
        }
    }

    fun updateHasPermissionStorage(hasPermissionStorage: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(hasPermissionStorage = hasPermissionStorage)
        }
    }

    fun updateIsShowVersionDialog(isShowVersionDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isShowVersionDialog = isShowVersionDialog)
        }
    }

    fun updateVersionInfo(versionInfo: CheckLastVersionResponse?) {
        _uiState.update { currentState ->
            currentState.copy(versionInfo = versionInfo)
        }
    }

    fun updateIsShowExitDialog(isShowExitDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isShowExitDialog = isShowExitDialog)
        }
    }

    fun updateLoadingWalletStatus(loadingStatus: BaseContract.WalletLoadingStatus) {
        _uiState.update { currentState ->
            currentState.copy(loadingStatus = loadingStatus)
        }
    }

    fun updateUserWallet(userWallet: Long) {
        _uiState.update { currentState ->
            currentState.copy(userWallet = userWallet)
        }
    }

    fun updateSmsConfig(smsConfig: SmsConfig?) {
        _uiState.update { currentState ->
            currentState.copy(smsConfig = smsConfig)
        }
    }

    fun updateShowBackupDialog(showBackupDialog: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(showBackupDialog = showBackupDialog)
        }
    }

    fun updateIsNeedBackup(isNeedBackup: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isNeedBackup = isNeedBackup)
        }
    }

    /**
     * Each emission from the user data flow re-reads the stored TinyDB string. When that string is
     * null or blank, the user is treated as absent and the defaults apply: an empty avatar, "--"
     * for the mobile and the welcome string for the name.
     */
    fun getCurrentUser(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            initRepository.getCurrentUserData(context).collect {
                val storedValue = TinyDB(context).getString("twk23n")
                // The user is only shown when the stored value is present
                val user =
                    if (storedValue.isNullOrBlank()) null
                    else it


                // The avatar path is normalised before the server base address is prefixed. For
                // example, "/img\\a.png" loses its first slash to become "img\\a.png", and its
                // backslashes then turn into forward slashes, giving "img/a.png".
                _uiState.update { currentState ->
                    currentState.copy(
                        currentUser = user,
                        userAvatar = if (user?.uAvatar.isNullOrBlank()) "" else "https://app-host.example/" + user?.uAvatar
                            ?.replaceFirst("/", "")
                            ?.replace("\\", "/"),
                        userMobile = user?.uMobile1 ?: "--",
                        userName = user?.uName ?: context.getString(R.string.welcome)
                    )
                }
            }
        }
    }

    fun setUserInfo(context: Context){
        viewModelScope.launch(Dispatchers.IO) {
            // The callback receives an error code, and only 401 is handled, by setting dayLeft to
            // 0. Any other code leaves the state unchanged.
            userRepository.setUserInfo(context = context) { errorCode ->

                when (errorCode) {
                    // Unauthorized: clear the remaining VIP days
                    401 -> {
                        _uiState.update { currentState ->
                            currentState.copy(
                                dayLeft = 0
                            )

                        }
                    }
                }
            }
        }
    }

    // Probes the server to detect devices that cannot complete the TLS handshake
    fun handleSSLHandshake() {
        // The call blocks, so it must run off the main thread, as init does. A successful connect
        // and disconnect leaves showSSLHelp as it was.
        try {
            val url = URL("https://app-host.example/api/waveOnlineItems")
            val urlConnection = url.openConnection() as HttpsURLConnection
            // The 5000 ms limit applies only to establishing the connection, so an unreachable
            // host fails fast and ends in the generic catch below.
            urlConnection.connectTimeout = 5000
            urlConnection.connect()
            urlConnection.disconnect()
        } catch (e: SSLHandshakeException) {
            // This catch must come before the generic Exception one, because SSLHandshakeException
            // is also an Exception and would otherwise be caught there.
            updateShowSSLHelp(true)
            Log.d("SSLHandshakeAvailable1", e.message.toString())
        } catch (e: Exception) {
            // Other failures, such as a timeout or no network, show the help only on devices below
            // API 26 (Android O). On newer devices they hide it.
            updateShowSSLHelp(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            Log.d("SSLHandshakeAvailable0", e.message.toString())
        }
    }


   /**
    * Runs synchronously on the caller's thread, replacing dayLeft with the value from
    * Extra.DaysLeftUntilExpire.
    */
   fun setDayLeftVip(context: Context){

       _uiState.update { currentState ->
       currentState.copy(
           dayLeft =Extra.DaysLeftUntilExpire(context) ,
       )
        }
    }



    /**
     * The Job is returned so the caller can join or cancel it. The fetch prefers the online
     * source. Nothing in the state changes unless the response status is "success".
     */
    fun setInitUser(): Job = viewModelScope.launch(Dispatchers.IO) {

        val apiResponse = initRepository.initUser(fetchType = BaseContract.FetchStrategy.OnlineFirst)

        val tinyDB = TinyDB(context)

        if (apiResponse.status == "success") {


            // A null plan list leaves the stored plans untouched, an empty list removes the stored
            // key, and a non-empty list overwrites it.
            if (apiResponse.entity?.userPlans != null) {

                if (apiResponse.entity.userPlans.isEmpty()) {
                    tinyDB.remove("buditmv2")

                }
                else{

                    val plans = arrayListOf<CurrentPlan>()
                    // The plans are copied into an ArrayList because putListUserPlans takes that
                    // type.
                    apiResponse.entity.userPlans.forEach { plans.add(it) }

                    tinyDB.putListUserPlans(plans)
                }
            }

            // This runs after the plan storage step, and then the version dialog is flagged, with
            // unreadChat falling back to 0 when the entity is missing.
            setDayLeftVip(context)
            _uiState.update { currentState ->
                currentState.copy(
                    isShowVersionDialog = true,
                    unreadChat = apiResponse.entity?.unreadChat ?:0,

                    )
            }
        }
    }

    /**
     * On success, this builds CheckLastVersionResponse positionally from the update object, a
     * force flag and a has-update flag. An update with isForce null gives (update, 0, 1), and no
     * update gives (null, 0, 0).
     */
    fun setInit(): Job = viewModelScope.launch(Dispatchers.IO) {

        val apiResponse = initRepository.init()

        if (apiResponse.status == "success") {
            _uiState.update { currentState ->
                currentState.copy(
                    isShowVersionDialog = true,
                    versionInfo = CheckLastVersionResponse(
                        apiResponse.entity?.update,
                        if (apiResponse.entity?.update != null) {
                            // The check against true treats a null isForce as not forced.
                            if (apiResponse.entity.update.isForce == true) 1 else 0
                        } else {
                            0
                        },
                        if (apiResponse.entity?.update != null) 1 else 0
                    )
                )
            }
        }
    }




    /**
     * Seeds default rows only when they are missing: units when the table is empty, category 1
     * when absent, and the placeholder card numbered "*NOCARD*" when absent. Because of these
     * checks, repeated calls do not insert duplicates.
     */
    fun initLan(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            if (unitRepository.countAllUnits() == 0) unitRepository.addDefUnits(context)

            if (catRepository.getCaTById(1) == null) catRepository.insertCat(
                Category(
                    id = 1L,
                    name = context.getString(R.string.without_category)
                )
            )

            // The placeholder card is looked up by its card number, not by id 1, and takes its
            // localised name for both name and bankName.
            if (cardRepository.getCardFromCardNumber("*NOCARD*") == null) {
                val noCardName = context.getString(R.string.nocardName)
                cardRepository.addCard(
                    Card(
                        id = 1,
                        name = noCardName,
                        card_number = "*NOCARD*",
                        bankName = noCardName
                    )
                )
            }
        }
    }

        fun suggestions() {
            viewModelScope.launch(Dispatchers.IO) {
         val  events = eventRepository.getEvents(fromDate = Extra.Today()[1] , toDate =  Extra.Today()[1] , todo = true).distinctUntilChanged()

             events.collect{ temp ->
               _uiState.update { currentState ->
                   currentState.copy(
                       todayEvents = temp
                   )
               }


           }
      }
        }


}
