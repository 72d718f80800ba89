/*
 * Holds one event as loose, mostly nullable string fields, and turns it into an icon and a
 * localized title. The optional fields that matter depend on `type`. Both `icon` and `getTitle`
 * compare `type` with the lowercase strings held by the EventType objects, such as "chk", so
 * `type` must carry exactly those values. `getTitle` picks one of several string templates for
 * each type from `isDueDate` and a second field. It then fills the placeholders with fields, using
 * empty text in place of null. Because it reads string resources, it can only run inside
 * composition.
 */
package ir.pelrotro.wave.compose.model.common

import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.StickyNote2
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.Today
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R

data class Event (
    var id:Long,
    var tdate: String,
    var title : String?,
    var type : String,
    var price : String? = null,
    var isRecive : String? = null,
    var checkNumber : String? = null,
    var customerId : String?= null,
    var customerName :String? = null,
    var ploanType :String? = null,
    var ploanValue :String? = null,
    var ploanFromType :String? = null,
    var ploanFromTo :String? = null, // customer name or labled one
    var noteTitle : String? = null,
    var birthDate: String? = null,
    var installmentNumber: String? = null,
    var loanType: String? = null
    ){
    /**
     * This is worked out again on each read. Only four types are matched, so BIRTHDAY and any
     * unknown type share the Today icon.
     */
    val icon: ImageVector get() {

        Log.d("getIcon", "type is : ${type}")

        if (type == EventType.CHK.name){
            return Icons.Rounded.Receipt
        } else if (type == EventType.PLOAN.name){
            return Icons.Rounded.Person
        } else if (type == EventType.NOTE.name){
            return Icons.AutoMirrored.Rounded.StickyNote2
        }
        else if (type == EventType.INSTALLMENT.name){
            return Icons.Rounded.AccountBalance
        }
        return Icons.Rounded.Today
    }

    @Composable
    fun getTitle(isDueDate: Boolean): String {
        return if (type == EventType.CHK.name) {
            // The cheque templates are chosen in this order: due date and received, due date only,
            // received only, then neither. `isRecive` counts as received only when it is exactly
            // "1".
            val templateId = if (isDueDate && this.isRecive == "1") {
                R.string.event_check_step_1
            } else if(isDueDate) {
                R.string.event_check_step_2
            } else if(this.isRecive == "1"){
                R.string.event_check_step_3
            } else {
                R.string.event_check_step_4
            }

            // A `customerId` of "-1" blanks the third placeholder even when `customerName` is set.
            stringResource(
                templateId,
                this.price ?: "",
                this.checkNumber ?: "",
                if (this.customerId == "-1") "" else (this.customerName ?: "")
            )
        } else if (type == EventType.PLOAN.name) {
            // When `ploanFromType` is "1`, the name comes from `customerName`; any other value,
            // null included, uses `ploanFromTo`.
            val personName = if (this.ploanFromType == "1") {
                this.customerName
            } else {
                this.ploanFromTo
            }

            // Only the exact `ploanType` "money" selects steps 1 or 3; any other value falls to
            // steps 2 or 4.
            val templateId = if (isDueDate && this.ploanType == "money"){
                R.string.event_ploan_step_1
            } else if (isDueDate) {
                R.string.event_ploan_step_2
            } else if (this.ploanType == "money") {
                R.string.event_ploan_step_3
            } else {
                R.string.event_ploan_step_4
            }

            stringResource(templateId, this.ploanValue ?: "", personName ?: "")
        } else if (type == EventType.NOTE.name) {
            // A `customerId` of "-1" and a null one both count as no customer, which gives steps 1
            // or 3.
            val templateId = if (isDueDate && (this.customerId == "-1" || this.customerId == null)) {
                R.string.event_note_step_1
            } else if (isDueDate) {
                R.string.event_note_step_2
            } else if (this.customerId == "-1" || this.customerId == null) {
                R.string.event_note_step_3
            } else {
                R.string.event_note_step_4
            }

            stringResource(
                templateId,
                this.noteTitle ?: "",
                this.customerName ?: ""
            )
        } else if (type == EventType.BIRTHDAY.name) {
            // Birthday titles ignore `isDueDate` and use a single template.
            stringResource(
                R.string.event_birthdate_step_1,
                this.customerName ?: ""
            )
        } else if (type == EventType.INSTALLMENT.name) {
            // The two installment templates differ only by `isDueDate`; both receive
            // `installmentNumber`, then `loanType`.
            if(isDueDate) {
                stringResource(
                    R.string.event_installment_step_1,
                    installmentNumber ?: "",
                    loanType ?: "",
                )
            } else {
                stringResource(
                    R.string.event_installment_step_2,
                    installmentNumber ?: "",
                    loanType ?: "",
                )
            }
        } else {
            // For an unknown type, the raw type string is shown as the title.
            this.type
        }
    }

}
