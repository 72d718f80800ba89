/*
 * Loads the user's purchasable plans and current plans from an online init call into Compose
 * state, computes discounted prices, opens a plan's payment link, and reports Myket purchases to
 * the server before consuming them. Purchase flow runs through purchaseMyket, then the consume
 * listener, which calls setPlans again so the plan lists reflect the new purchase. setPlans resets
 * both loading flags when it finishes, and current plans are also saved to TinyDB.
 */
package ir.pelrotro.wave.compose.screen.common.UpgradeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.CurrentPlan
import ir.pelrotro.wave.compose.api.model.Plan
import ir.pelrotro.wave.compose.api.model.PurchaseRequest
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.repository.InitRepository
import ir.pelrotro.wave.compose.repository.PurchaseRepository
import ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component.MyketPay
import ir.pelrotro.wave.pay_util.IabHelper
import ir.pelrotro.wave.pay_util.IabResult
import ir.pelrotro.wave.pay_util.Purchase

import javax.inject.Inject

import kotlinx.coroutines.launch

class UpgradeScreenVM @Inject constructor(
    @ApplicationContext val context: Context,
    private val purchaseRepository: PurchaseRepository,
    private val initRepository: InitRepository

) : ViewModel() {
    val tinydb = TinyDB(context)

    val name = mutableStateOf("دوست")

    var plans = mutableStateOf(listOf<Plan>())
    var cpPlans = mutableStateOf(listOf<CurrentPlan>())


    var planSelected = mutableStateOf<Plan?>(null)
    var onlineDesc = mutableStateOf("")


    var isLoadingPlan = mutableStateOf(false)
    var isLoadingCurrentPlan = mutableStateOf(false)

    val myketPay: MutableState<MyketPay?> = mutableStateOf(null)

    val errorStringId = mutableIntStateOf(-1)


    /**
     * Only a successful consume refreshes the plans, and it passes an empty onError, so a 401
     * during this refresh logs out without notifying the screen.
     */
    private val mConsumeFinishedListener =
        IabHelper.OnConsumeFinishedListener { purchase: Purchase?, result: IabResult ->
            if (result.isSuccess) {
                setPlans {}
            }
        }

    fun setPlans(onError: () -> Unit) = viewModelScope.launch {
        val response =
            initRepository.initUser(BaseContract.FetchStrategy.OnlyOnline)
        // Execution continues after a 401, so state is still filled from the response entity,
        // falling back to an empty description and an empty plan list when the entity is null.
        if (response.statusCode == 401) {
            tinydb.logOut()
            onError.invoke()
        }
        onlineDesc.value = response.entity?.purchasablePlans?.onlineDesc?:""
        plans.value = response.entity?.purchasablePlans?.plans?: listOf()
        // A null userPlans leaves both the stored and the displayed current plans as they were; an
        // empty list removes the stored key but keeps cpPlans unchanged.
        response.entity?.userPlans?.let {
            if (it.isEmpty()) {
                tinydb.remove("buditmv2")
            } else {
                tinydb.putListUserPlans(ArrayList(it))
                cpPlans.value = it
            }
        }
        isLoadingCurrentPlan.value = false
        isLoadingPlan.value = false
    }

    /**
     * Promotions take precedence over discount, and the discount is applied only when promotions
     * is null; a null price returns null. Integer math truncates: price 999 with a type 1 value of
     * 15 gives 999 - 14985/100 = 999 - 149 = 850, and a type 2 value of 150 on 1000 gives 850.
     */
    fun priceDiscount(plan: Plan): Int? {
        val price = plan.price?.toInt()
        if (price != null && plan.promotions != null) {
            plan.promotions?.takeIf { it.typeId == 1 }?.let {
                return price - price * (it.typeValue ?: 0) / 100
            }
            plan.promotions?.takeIf { it.typeId == 2 }?.let {
                return price - (it.typeValue ?: 0)
            }
            // unknown promotion type: base price applies
            return price
        }
        if (price != null && plan.discount != null) {
            return price - price * (plan.discount?.value
                ?: 0) / 100
        }
        return price
    }

    fun pay(
        activity: Activity,
        plan: Plan,
        billingLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
    ) = viewModelScope.launch {
        try {
            val uri = "${plan.paymentUrl}"
            // A null paymentUrl becomes the text "null" through the template, and any failure to
            // start a viewer is logged rather than rethrown.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The application context has no activity task of its own, so starting an activity
            // from it needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("UpgradeScreenVM", "Error launching payment intent: plan.paymentUrl ", e)
        }

    }

    fun purchaseMyket(purchase: Purchase, price: String) = viewModelScope.launch {
        // Nothing is sent while myketPay is null, and the same instance performs the later
        // consume.
        myketPay.value?.let {
            val purchaseRequest = PurchaseRequest(
                purchase.sku,
                price,
                purchase.token
            )
            // The server's message is shown as a toast whatever the outcome.
            purchaseRepository.sendPurchase(purchaseRequest).let { model ->
                Toast.makeText(context, model.message, Toast.LENGTH_SHORT).show()
                // consume unless the server reported an error other than 400
                if (model.status != "error" || model.statusCode == 400)
                    it.consumePurchase(purchase, mConsumeFinishedListener)
            }
        }
    }
}
