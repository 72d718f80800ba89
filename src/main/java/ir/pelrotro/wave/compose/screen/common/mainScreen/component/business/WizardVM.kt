/*
 * Tracks a business onboarding wizard as Compose state. init walks the wizard steps in enum order
 * and decides each step's status from flags kept in Setting and from local data in the product,
 * customer and invoice repositories. When a step's data exists, the step is reported to the server
 * through sendEvent. Its flag is stored only when the server answers success or 409, so later
 * inits skip the repository check. stepStatuses holds the result for the UI and
 * getWizardProgressPercentage turns it into a weighted fraction; both are empty or zero until init
 * has run.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.builder.KtorBuilder
import ir.pelrotro.wave.compose.api.model.WizardConfigResponse
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.WizardContract
import ir.pelrotro.wave.compose.repository.BaseRepository
import ir.pelrotro.wave.compose.repository.WizardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@HiltViewModel
class WizardVM @Inject constructor(
    private val productRepository: ProductRepository,
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository
) : ViewModel() {

    /**
     * checkWizardStepStatus moves this to a step whose predecessor is stored as done; init itself
     * never resets it.
     */
    val currentStep = mutableStateOf(WizardContract.WizardStep.REGISTER)

    // وضعیت مراحل
    val stepStatuses = mutableStateListOf<BaseContract.WizardStepStatus>()

    var isShowDetailStepDialog = mutableStateOf(false)
    var isShowDetailStepCloseDialog = mutableStateOf(false)
    var isShowRewardDialog = mutableStateOf(false)
    var isSubscriptionReward = mutableStateOf(false)
    val closed = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val reward = mutableLongStateOf(0)
    val unitReward = mutableStateOf("")
    /**
     * sendEvent sets this true when a report fails with anything other than success or 409, and
     * clears it on the next accepted report.
     */
    val errorSendStep = mutableStateOf(false)


    /**
     * Computes every status first and publishes them afterwards, so stepStatuses is replaced in
     * one go rather than step by step.
     */
    suspend fun init(context: Context, scrollState: ScrollState) {

        // Captured by the map lambda; once it is set, every later step becomes WAITING without
        // being checked.
        val stopLoadStep = mutableStateOf(false)

        // map runs in enum order, and a step that turns DONE here stores its flag inside its is*
        // check. The next step then reads true from lastStep and is checked in the same pass
        // instead of on the next init.
        val stepStatusesList = WizardContract.WizardStep.entries.map { stepContract ->

            val lastStep = previousStep(stepContract)?.let {
                // The step with no predecessor gets true, so it is always checked.
                Setting(context).getBusinessStepWizard(it)
            } ?: true

            when {
                // once a step is blocked, the rest stay waiting
                stopLoadStep.value -> BaseContract.WizardStepStatus.WAITING

                lastStep -> {
                    checkStatusStep(context, stepContract)
                }

                else -> {
                    // The predecessor is not stored as done, so this step and all later ones show
                    // WAITING and their repositories are not queried.
                    stopLoadStep.value = true
                    BaseContract.WizardStepStatus.WAITING
                }
            }
        }



        // Reward values are refreshed before the statuses are published.
        checkConfigWizard(context)



        // نمایش وضعیت مراحل
        stepStatuses.clear()
        stepStatuses.addAll(stepStatusesList)

        // Index 2 is the third step in enum order; once it is DONE the screen scrolls to its end.
        if (stepStatusesList[2] == BaseContract.WizardStepStatus.DONE)
            scrollState.animateScrollTo(scrollState.maxValue)

    }


    /**
     * Login is inferred from a non-blank value under a TinyDB key. When the REGISTER flag is
     * already stored, the answer is just that value. Otherwise a logged-in user triggers one
     * REGISTER report, and a failed report returns false, so the step stays RUNNING until a later
     * init succeeds.
     */
    suspend fun isLogin(context: Context): Boolean {

        val login = TinyDB(context).getString("twk23n").isNotBlank()

        return if (Setting(context).getBusinessStepWizard(WizardContract.WizardStep.REGISTER)) {
            login
        } else {
            if (login) {
                sendEvent(context, WizardContract.WizardStep.REGISTER).let {
                    if (it)
                        Setting(context).setBusinessStepWizard(WizardContract.WizardStep.REGISTER)
                    else
                        return false
                }
                login
            } else {
                login
            }

        }


    }

    /**
     * Follows the same pattern as isLogin, with a non-blank shop name in Setting as the local
     * evidence.
     */
    suspend fun isConfigShop(context: Context): Boolean {

        if (Setting(context).getBusinessStepWizard(WizardContract.WizardStep.CONFIG_STORE)) {
            return true
        } else {
            val shopName = Setting(context).shopName
            if (shopName.isNotBlank()) {
                sendEvent(context, WizardContract.WizardStep.CONFIG_STORE).let {
                    if (it)
                        Setting(context).setBusinessStepWizard(WizardContract.WizardStep.CONFIG_STORE)
                    else
                        return false
                }
                return true
            } else {
                return false
            }
        }

    }

    suspend fun isInitProduct(context: Context): Boolean {

        if (Setting(context).getBusinessStepWizard(WizardContract.WizardStep.FIRST_PRODUCT)) {
            return true
        } else {
            // Takes only the first emission of the product flow; a null list counts as zero
            // products, which leaves the step unfinished.
            val size = productRepository.findAllProductsWithCatAndPriceV2().first()?.size ?: 0

            if (size > 0) {
                sendEvent(context, WizardContract.WizardStep.FIRST_PRODUCT).let {
                    if (it)
                        Setting(context).setBusinessStepWizard(WizardContract.WizardStep.FIRST_PRODUCT)
                    else
                        return false
                }
                return true
            } else
                return false
        }
    }

    suspend fun isInitCustomer(context: Context): Boolean {

        if (Setting(context).getBusinessStepWizard(WizardContract.WizardStep.FIRST_PERSON)) {
            return true
        } else {

            // Reads one snapshot of the customer flow; any customer at all completes the step.
            val size = customerRepository.getAllCustomers().first().size

            if (size > 0) {

                sendEvent(context, WizardContract.WizardStep.FIRST_PERSON).let {
                    if (it)
                        Setting(context).setBusinessStepWizard(WizardContract.WizardStep.FIRST_PERSON)
                    else
                        return false
                }
                return true
            } else
                return false

        }

    }

    suspend fun isInitInvoice(context: Context): Boolean {
        if (Setting(context).getBusinessStepWizard(WizardContract.WizardStep.FIRST_INVOICE)) {
            return true
        } else {


            // Reads one snapshot of the invoice flow; a non-empty list leads to the final report,
            // which also unlocks the reward in sendEvent.
            val size = invoiceRepository.getInvoicesV2().first().size

            if (size > 0) {
                // Like the other steps, the flag is stored only after the server accepts the
                // event, so a failed request is retried on the next init.
                sendEvent(context, WizardContract.WizardStep.FIRST_INVOICE).let {
                    if (it)
                        Setting(context).setBusinessStepWizard(WizardContract.WizardStep.FIRST_INVOICE)
                    else
                        return false
                }
                return true
            } else
                return false
        }
    }


    /**
     * Relies on enum declaration order and returns the entry just before step, or null for the
     * first entry.
     */
    fun previousStep(step: WizardContract.WizardStep): WizardContract.WizardStep? {
        val steps = WizardContract.WizardStep.entries
        val currentIndex = steps.indexOf(step)
        return if (currentIndex > 0) {


            steps[currentIndex - 1]

        } else null
    }

    /**
     * Used when a step's own data is missing. If the previous step's flag is stored, this step
     * becomes currentStep and is RUNNING; otherwise it is WAITING. A step without a predecessor
     * also gets WAITING here.
     */
    fun checkWizardStepStatus(
        context: Context, step: WizardContract.WizardStep
    ): BaseContract.WizardStepStatus {

        val setting = Setting(context)

        val lastStep = previousStep(step)

        return if (lastStep != null) {

            if (setting.getBusinessStepWizard(lastStep)) {
                this.currentStep.value = step
                BaseContract.WizardStepStatus.RUNNING
            } else BaseContract.WizardStepStatus.WAITING
        } else {
            BaseContract.WizardStepStatus.WAITING
        }
    }

    /**
     * A step is DONE when its is* check passes. Otherwise REGISTER is RUNNING directly, while the
     * other steps depend on whether their predecessor is stored as done.
     */
    suspend fun checkStatusStep(
        context: Context,
        wizardStep: WizardContract.WizardStep
    ): BaseContract.WizardStepStatus =
        when (wizardStep) {

            WizardContract.WizardStep.REGISTER -> {
                if (isLogin(context)) {
                    BaseContract.WizardStepStatus.DONE
                } else {
                    BaseContract.WizardStepStatus.RUNNING
                }
            }

            WizardContract.WizardStep.CONFIG_STORE -> {
                if (isConfigShop(context)) {
                    BaseContract.WizardStepStatus.DONE

                } else checkWizardStepStatus(context, wizardStep)

            }

            WizardContract.WizardStep.FIRST_PRODUCT -> {
                if (isInitProduct(context)) {
                    BaseContract.WizardStepStatus.DONE
                } else checkWizardStepStatus(context, wizardStep)

            }

            WizardContract.WizardStep.FIRST_PERSON -> {

                if (isInitCustomer(context)) {
                    BaseContract.WizardStepStatus.DONE
                } else checkWizardStepStatus(context, wizardStep)
            }


            WizardContract.WizardStep.FIRST_INVOICE -> if (isInitInvoice(context)) {
                BaseContract.WizardStepStatus.DONE
            } else checkWizardStepStatus(context, wizardStep)


        }

    /**
     * Rewrites the STEP_BUSINESS config as COMPLETE while keeping its stored reward and unit, then
     * raises closed.
     */
    fun onAllStepsCompleted(context: Context) {
        val setting = Setting(context)
        setting.setWizardConfig(
            BaseContract.SectionType.STEP_BUSINESS,
            WizardConfigResponse(
                status = "COMPLETE",
                reward = setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).reward,
                unit = setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).unit
            )
        )
        closed.value = true

    }

    /**
     * Posts the step key as event_name to the repository url with its token, and returns whether
     * the caller may store the step's flag.
     */
    suspend fun sendEvent(context: Context, eventName: WizardContract.WizardStep): Boolean {

        val setting = Setting(context)
        val repository: BaseRepository = WizardRepository(context)
        val body = mapOf("event_name" to eventName.key)
        return repository.post<Unit>(repository.url, body, repository.token).let { response ->
            if (response.status == "success") {

                // Only the FIRST_INVOICE report marks the whole STEP_BUSINESS config COMPLETE,
                // keeping its reward and unit, and then opens the reward dialog.
                if (eventName == WizardContract.WizardStep.FIRST_INVOICE)
                    setting.setWizardConfig(
                        BaseContract.SectionType.STEP_BUSINESS,
                        WizardConfigResponse(
                            status = "COMPLETE",
                            reward = setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).reward,
                            unit = setting.getWizardConfig(BaseContract.SectionType.STEP_BUSINESS).unit
                        )
                    )
                if (eventName == WizardContract.WizardStep.FIRST_INVOICE)
                    isShowRewardDialog.value = true

                errorSendStep.value = false

                return true

            } else {
                // 409: the event was already recorded on the server
                if (response.statusCode != null && response.statusCode == 409) {
                    // Counted as accepted, so the caller stores the flag and stops resending the
                    // event.
                    errorSendStep.value = false
                    return true
                } else {
                    errorSendStep.value = true
                    return false
                }
            }
        }
    }


    fun checkConfigWizard(context: Context) {
        val model = Setting(context).getWizardConfig(BaseContract.SectionType.STEP_BUSINESS)

        // Falls back to 0 and an empty string when no config is stored.
        reward.value = model?.reward ?: 0
        unitReward.value = model?.unit ?: ""
    }

    /**
     * Adds a fixed weight for each DONE position: 0.25, 0.25, 0.20, then 0.15 for each later step,
     * which totals 1.0 across five steps. For example, with only the first three DONE the result
     * is 0.25 + 0.25 + 0.20 = 0.70. An empty stepStatuses gives 0.
     */
    fun getWizardProgressPercentage(): Float {
        return stepStatuses.mapIndexed { index, status ->
            if (status == BaseContract.WizardStepStatus.DONE) {
                when (index) {
                    0, 1 -> 0.25f // 25% برای هر یک از دو مرحله اول
                    2 -> 0.20f // 20% برای مرحله سوم
                    else -> 0.15f // 15% برای هر یک از مراحل بعدی
                }

            } else 0f
        }.sum()
    }

}
