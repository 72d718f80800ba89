/*
 * Opens the MainComposeActivity screen that matches an event's type string. The event can be
 * either the legacy Event or the compose-model Event. The legacy model's type is used first, and
 * the compose model's type only when that is null.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.NotifPart.obj_adapter.Event
import ir.pelrotro.wave.compose.activity.MainComposeActivity

@Deprecated("")
class OpenEvent {

    companion object {
        fun openEvent(
            model: Event? = null,
            cModel: ir.pelrotro.wave.compose.model.common.Event? = null,
            context: Context
        ) {
            // Falls back to the compose model when the legacy model has no type
            val type = model?.type ?: cModel?.type
            // If the legacy model is present, its id wins even when its type was null and cModel's
            // type was taken. With neither model given, the id is -1.
            val id = if (model != null) {
                model.id
            } else {
                cModel?.id ?: -1
            }

            // Matching is case-sensitive on lowercase strings, so any other value, including null,
            // reaches the toast branch.
            when(type){
                "note" -> MainComposeActivity.editNote(context,id)
                "ploan" -> MainComposeActivity.allPInstallment(context,id)
                "installment" -> MainComposeActivity.editInstallment(context,id)
                else -> {
                    Toast.makeText(context, "خطای 85621 رخ داد", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
