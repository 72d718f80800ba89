/*
 * Hands customer locations to a separate map application and returns that application's result to
 * the caller. MapSelector registers a StartActivityForResult launcher and waits half a second
 * after it enters the composition. It then shows either InstallApp, a right-to-left dialog that
 * opens a store link, or OpenMap, which builds an explicit Intent and fires it through that
 * launcher. The launcher passes the returned Intent to callbackResult on RESULT_OK and null on any
 * other code, and dismissing the dialog also reports null. toJsonArray turns customers into the
 * JSON text sent under "Customers".
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.CompositionLocalProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.delay

/**
 * callbackResult is the only output. Nothing here resets state, so the caller must remove this
 * composable to stop showing the dialog or the map branch.
 */
@Composable
fun MapSelector(
    isViewMode: Boolean,
    customer: Customer? = null,
    allCustomer: List<Customer>? = null,
    mapPost: String? = null,
    callbackResult: (Intent?) -> Unit,
) {
    val contextGlobal= LocalContext.current
    // Stays false until the delayed effect flips it. remember keeps it across recompositions, but
    // if MapSelector leaves the composition and comes back, it starts false and the delay runs
    // again.
    val state = remember { mutableStateOf(false) }

    // Registered on every composition, whatever the value of state, so the launcher already exists
    // when OpenMap is first composed.
    val activityResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                callbackResult(data)
            } else {
                callbackResult(null)
            }
        }

    // Keyed on Unit, so it runs once each time MapSelector enters the composition. Setting state
    // after 500 ms triggers the recomposition that picks a branch.
    LaunchedEffect(Unit){
        delay(500)
        state.value=true
    }
    if (state.value) {
        // Runs on each recomposition while state is true, so the chosen branch follows what
        // Extra.isPackageInstalled returns at that moment.
        if (!Extra.isPackageInstalled("ir.pelrotro.wave_map", contextGlobal))
            InstallApp {
                callbackResult(null)
            }
        else{
            // OpenMap launches from an effect, so the map activity starts once while this branch
            // stays in the composition.
            OpenMap(mapPost,isViewMode,customer,allCustomer,activityResultLauncher)
        }
    }
}

@Composable
fun InstallApp(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Forces right-to-left layout for the whole dialog, which works together with the End
    // alignments and the Right text alignment below.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // A tap outside the card or a back press ends here, so it reports null the same way the
        // close button does.
        Dialog(onDismissRequest = { onDismiss() }) {
            Card(
                modifier = Modifier
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White) // بک‌گراند سفید
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // عنوان دیالوگ
                    Text(
                        text = stringResource(id = R.string.install_required_tools),
                        modifier = Modifier.wrapContentWidth(),
                        textAlign = TextAlign.Right,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // متن توضیحات
                    Text(
                        text = stringResource(id = R.string.map_tool_required),
                        modifier = Modifier.wrapContentWidth(Alignment.End),
                        textAlign = TextAlign.Right,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.height(16.dp)) // فاصله بین متن و دکمه‌ها

                    // Under the Rtl direction, children are placed from the right. The close
                    // button therefore sits to the right of the store button.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // دکمه بستن / نصب بعدی
                        Button(
                            onClick = { onDismiss() }
                        ) { Text(stringResource(R.string.close)) }
                        Spacer(modifier = Modifier.width(8.dp))
                        // دکمه نصب از بازار
                        Button(
                            onClick = {
                                val intent =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        data =
                                            Uri.parse(
                                                "bazaar://details?id=ir.pelrotro.wave_map",
                                            )
                                        setPackage("com.farsitel.bazaar") // برای اطمینان از باز شدن در بازار
                                    }
                                context.startActivity(intent)
                                onDismiss()
                            }
                        ) { Text(stringResource(R.string.download_from_bazaar)) }

                    }
                }
            }
        }
    }

}

/**
 * Builds the Intent again on every recomposition, but only the copy captured by the first run of
 * the effect is ever launched.
 */
@Composable
fun OpenMap(
    mapPost: String?,
    isViewMode: Boolean,
    customer: Customer?,
    allCustomer: List<Customer>?,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // Names the target component directly, so only that activity in the map package can receive
    // the intent.
    val intent = Intent()
    intent.setClassName("ir.pelrotro.wave_map", "ir.pelrotro.wave_map.MainActivity")
    intent.putExtra("showMode", isViewMode)
    // A non-null mapPost takes precedence, and then no customer list is sent. For example, with
    // customer set and three entries in allCustomer, "Customers" holds one object. With customer
    // null, view mode on and three customers, it holds three. Otherwise it is an empty array.
    if (mapPost == null) {
        val c: MutableList<Customer> = ArrayList()
        if (customer != null) {
            c.add(customer)
        } else if (isViewMode && allCustomer != null) {
            c.addAll(allCustomer)
        }
        intent.putExtra("Customers", toJsonArray(c).toString())
    } else {
        intent.putExtra("mapPost", mapPost)

    }
    // Keyed on Unit, so later changes to the parameters do not relaunch the map.
    LaunchedEffect(Unit) {
        activityResultLauncher.launch(intent)
    }
}

/**
 * Writes one JSON object per customer in list order, using the keys the map activity reads.
 */
private fun toJsonArray(customers: List<Customer>): JsonArray {
    val ja = JsonArray()
    for (c in customers) {
        val o = JsonObject()
        o.addProperty("c_id", c.id)
        o.addProperty("shopName", c.shopName)
        o.addProperty("name", c.name)
        o.addProperty("showName", c.showName)
        o.addProperty("tel1", c.tel1)
        o.addProperty("tel2", c.tel2)
        o.addProperty("adrs1", c.adrs1)
        o.addProperty("adrs2", c.adrs2)

        // Drops loc1 and loc2 entirely when they are null, empty or whitespace only, so the
        // receiver sees a missing key rather than a blank value.
        if (c.loc1 != null && !c.loc1.isNullOrBlank()) o.addProperty("loc1", c.loc1)
        if (c.loc2 != null && !c.loc2.isNullOrBlank()) o.addProperty("loc2", c.loc2)
        ja.add(o)
    }
    return ja
}
