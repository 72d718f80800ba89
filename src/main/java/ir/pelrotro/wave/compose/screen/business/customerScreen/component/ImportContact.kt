/*
 * Lets the user pick a phone contact and passes its name and mobile number back to the caller. A
 * button opens a permission dialog, and the dialog's onGenerated callback closes it and starts the
 * system contact picker. A successful pick runs the name, number and photo lookups on the returned
 * contact URI, then calls onResult. Each lookup queries the content resolver on its own, and the
 * number and photo lookups first find the contact id through retrieveContactId.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R
import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Contacts
import androidx.compose.material3.Button
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.compose.component.core.PermissionDialog

@Composable
fun RowScope.ImportContactLabel() {
    Text(stringResource(R.string.import_from_contacts))
}

@Composable
fun ImportContact(
    onResult: (String, String) -> Unit,
) {
    // rememberSaveable keeps the dialog open or closed across configuration changes such as
    // rotation.
    val dialog = rememberSaveable {
        mutableStateOf(false)
    }
    val context = LocalContext.current

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // A cancelled pick, or a result without a data URI, ends here and onResult is not called.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.data?.let { data ->
                val name = retrieveContactName(context, data)
                val phone = retrieveContactNumber(context, data)
                // The photo is saved as a side effect before onResult runs. Its outcome has no
                // effect on the name and number passed on.
                retrieveContactPhoto(context, data)
                onResult(name, phone)
            }
        }
    }
    Button(
        { dialog.value = true }
    ) {
        Text("Import From Contact", maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
    if (dialog.value) {
        PermissionDialog(
            title = stringResource(R.string.contact_info),
            permission = Manifest.permission.READ_CONTACTS,
            icon = Icons.Rounded.Contacts,
            onCloseClick = { dialog.value = false },
            onGenerated = {
                dialog.value = false
                launcher.launch(
                    Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                    )
                )
            },
        )
    }
}

// retrieve contact name
fun retrieveContactName(
    context: Context,
    uriContact: Uri
): String {
    // Stays empty when the query returns no cursor or no rows, so callers get "" in that case.
    var contactName = ""

    // querying contact data store
    val cursor = context.contentResolver.query(uriContact, null, null, null, null)

    if (cursor != null && cursor.moveToFirst()) {

        contactName =
            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
    }

    cursor?.close()
    return contactName
}

// retrieve contact id
fun retrieveContactId(
    context: Context,
    uriContact: Uri
): String {
    // Stays empty when no row is found. retrieveContactPhoto relies on toLongOrNull rejecting that
    // empty value.
    var contactId = ""

    // getting contacts id
    val cursorID = context.contentResolver.query(
        uriContact,
        arrayOf(ContactsContract.Contacts._ID),
        null,
        null,
        null
    )

    if (cursorID != null && cursorID.moveToFirst()) {

        contactId = cursorID.getString(
            cursorID.getColumnIndex(ContactsContract.Contacts._ID)
        )
    }

    cursorID?.close()
    return contactId
}

// retrieve contact number
fun retrieveContactNumber(
    context: Context,
    uriContact: Uri
): String {
    // Only the first phone row of mobile type is used, so a contact whose numbers are all of other
    // types yields "".
    var contactNumber: String? = null
    // getting contacts id
    val contactId = retrieveContactId(context, uriContact)

    // querying contact number
    val cursorPhone = context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE +
                " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
        arrayOf(contactId),
        null
    )

    if (cursorPhone != null && cursorPhone.moveToFirst()) {
        contactNumber = cursorPhone.getString(
            cursorPhone.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )
        )
    }

    cursorPhone?.close()
    // Every non-digit is removed, so "(555) 010-2030" becomes "5550102030". A null or blank number
    // becomes "".
    contactNumber =
        if (contactNumber.isNullOrBlank()) "" else contactNumber.replace(Regex("[^0-9]"), "")
            .trim()
    return contactNumber
}

// save the contact's photo as the customer image
fun retrieveContactPhoto(context: Context, uriContact: Uri) {
    // A missing or non-numeric id, such as the "" returned when no row is found, ends the call
    // without saving anything.
    val contactId: Long = retrieveContactId(context, uriContact).toLongOrNull() ?: return
    // Any exception while opening, decoding or saving the photo is printed and swallowed, so a
    // failed photo does not stop the contact import.
    try {
        val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
            context.contentResolver,
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
        )
        // A null stream means the contact has no photo, and nothing is written.
        if (inputStream != null) {
            val bitmap = BitmapFactory.decodeStream(inputStream)
            val path = Extra.getCustomerImgAdrs(context, true, -1L)
            ExtraMthd.saveImage(
                bitmap,
                path
            )
            inputStream.close()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
