/*
 * Gson reads a plan response into this class, with is_success going to IsSuccess and entity to
 * cpPlans, which starts as an empty list.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CurrentPlanResponse(
    @SerializedName("is_success")
    var IsSuccess: Int? = null,
    
    @Expose
    @SerializedName("entity")
    var cpPlans: List<CurrentPlan> = listOf()
)
