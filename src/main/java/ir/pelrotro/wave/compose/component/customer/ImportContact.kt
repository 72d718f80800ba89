/*
 * Lets the user pick a phone contact and hands back its name and mobile number through a callback.
 * A button opens a permission dialog; confirming it launches the system contact picker, whose
 * result URI is passed to query helpers that read the name, resolve the contact id, look up a
 * mobile number and save the contact photo. Each helper opens its own cursor and closes it before
 * returning, and all of them fall back to an empty string or do nothing when a lookup finds no
 * row.
 */
package ir.pelrotro.wave.compose.component.customer

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Contacts
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.compose.component.core.PermissionDialog
import java.io.InputStream
import kotlin.text.toLongOrNull

@Composable
fun ImportContact(onResult: (String, String) -> Unit) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showPrmsnDialog by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    // Only an OK result carrying a contact URI goes further. A cancelled pick never calls
    // onResult. The photo is saved as a side effect before the name and number are delivered.
    val contactLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.data?.let { uriContact ->
                val name = retrieveContactName(context, uriContact)
                val number = retrieveContactNumber(context, uriContact)
                retrieveContactPhoto(context, uriContact)
                onResult(name, number)
            }
        }
    }

    Button(onClick = {
        showPrmsnDialog = true
    }, content = {
        Text("از طریق مخاطبین")
    })

    // The picker is launched only from onConfirm. Both callbacks clear the flag first so the
    // dialog leaves composition.
    if (showPrmsnDialog) {
        PermissionDialog(
            text = "اطلاعات مخاطبین",
            permission = android.Manifest.permission.READ_CONTACTS,
            icon = Icons.Rounded.Contacts,
            onDismissRequest = {
                showPrmsnDialog = false
            },
            onConfirm = {
                showPrmsnDialog = false
                contactLauncher.launch(
                    Intent(
                        Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI
                    )
                )
            })
    }
}

/**
 * Reads DISPLAY_NAME from the first row of the picked contact URI. It returns an empty string when
 * the query gives no cursor or no rows. The apply block closes the cursor after the value is
 * chosen and returns the string unchanged.
 */
fun retrieveContactName(context: Context, uriContact: Uri): String {
    // querying contact data store
    val cursor = context.contentResolver.query(uriContact, null, null, null, null)

    return if (cursor != null && cursor.moveToFirst()) {

        // DISPLAY_NAME = The display name for the contact.
        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
    } else {
        ""
    }.apply {
        if (cursor != null) {
            cursor.close()
        }
    }
}

/**
 * Works in two steps: it resolves the contact _ID, then queries the phone table for rows with that
 * id whose type is mobile. Only the first matching row is read.
 */
fun retrieveContactNumber(context: Context, uriContact: Uri): String {

    val contactID = retrieveContactId(context, uriContact)
    val cursorPhone: Cursor? = context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        arrayOf(ContactsContract.CommonDataKinds.Phone.DATA1),
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
        arrayOf(contactID), null
    )
    var contactNumber: String?

    if (cursorPhone != null && cursorPhone.moveToFirst()) {

        contactNumber =
            cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))

    } else {
        contactNumber = null
    }
    if (cursorPhone != null) {
        cursorPhone.close()
    }
    // Every non-digit is stripped, so "+98 (912) 345-6789" becomes "989123456789". A missing
    // number yields an empty string.
    return contactNumber?.replace("[^0-9]".toRegex(), "")?.trim { it <= ' ' } ?: ""
}

/**
 * The id comes back as a string because it is used as a selection argument. It is empty when no
 * row is found.
 */
fun retrieveContactId(context: Context, uriContact: Uri): String {

    // querying contact data store
    val cursor = context.contentResolver.query(uriContact, arrayOf(ContactsContract.Contacts._ID), null, null, null)

    return if (cursor != null && cursor.moveToFirst()) {
        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
    } else {
        ""
    }.apply {
        if (cursor != null) {
            cursor.close()
        }
    }
}

fun retrieveContactPhoto(context: Context, uriContact: Uri) {

    // toLongOrNull turns an empty or non-numeric id into null, which skips the photo lookup
    // entirely.
    val contactID = retrieveContactId(context, uriContact).toLongOrNull()
    contactID?.let { id ->
        val photo: InputStream?
        try {
            photo = ContactsContract.Contacts
                .openContactPhotoInputStream(context.contentResolver,
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id))

            photo?.let {
                // The decoded bitmap is written to the path that Extra.getCustomerImgAdrs returns
                // for these arguments.
                val bitmap: Bitmap = BitmapFactory.decodeStream(photo)
                ExtraMthd.saveImage(
                    bitmap,
                    Extra.getCustomerImgAdrs(
                        context, true, -1
                    )
                )
                photo.close()
            }

        } catch (e: Exception) {
            // Any failure while opening, decoding or saving the photo is printed and swallowed, so
            // the caller still goes on to deliver the name and number.
            e.printStackTrace()
        }
    }

}
