package ir.pelrotro.wave.compose.repository

import android.content.Context
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.BaseResponseModel
import ir.pelrotro.wave.compose.api.model.PurchaseRequest
import javax.inject.Inject

/**
 * Reports an in-app store purchase to the server, which checks it and grants the plan; the app
 * grants nothing itself. The token is read once, at construction, as in the other repositories.
 */
@Module
class PurchaseRepository @Inject constructor(
    @ApplicationContext context: Context
) : BaseRepository(
    token = TinyDB(context).getString("twk23n"),
    url = "purchases"
) {
    /** Every failure comes back as a response (see KtorBuilder.safeRequest), never as a throw. */
    suspend fun sendPurchase(request: PurchaseRequest): BaseResponseModel<Unit> =
        post<Unit>(body = request)
}
