/*
 * Builds a card dialog that collects a new customer's subscription code, name, first phone and
 * first address, and saves the result through the repository. Both pieces of state live in
 * AddCustomerDialog: the draft Customer and the latest code status. Every field edit replaces the
 * draft with a modified copy. A repository flow keeps the code status current, and SubscribeCode
 * reads it to fill the code for its two quick buttons. Pressing register validates the draft,
 * saves it on the IO dispatcher, then reports it back through onSave on the main thread.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.component.core.WaveCardDialog
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.extension.isValidCustomer
import ir.pelrotro.wave.compose.extension.saveCustomer
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog برای اضافه کردن مشترک جدید
 *
 * ## ویژگی‌ها (Features):
 * 1. فیلدهای کد اشتراک، نام، تلفن ۱ و آدرس
 * 2. دکمه‌های سریع: "کد آخرین اضافه شده + ۱" و "بیشترین کد + ۱"
 * 3. دکمه ثبت فقط در صورت معتبر بودن مشترک آن را ذخیره می‌کند
 *
 * ## نحوه استفاده:
 * ```kotlin
 * AddCustomerDialog(
 *     customerRepository = customerRepository,
 *     onClose = { /* بستن dialog */ },
 *     onSave = { savedCustomer -> /* بعد از ثبت */ }
 * )
 * ```
 */
@Composable
fun AddCustomerDialog(
    customerRepository: CustomerRepository,
    onClose: () -> Unit,
    onSave: (Customer) -> Unit,
    ) {
    // The context is captured here during composition because the click handler below runs outside
    // composition and needs it for both validation and saving.
    val context = LocalContext.current
    // The scope belongs to this dialog's composition, so any coroutine launched from it is
    // cancelled when the dialog leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // A new person starts from the model's defaults (buyer and seller set, not a visitor); these
    // flags are not edited anywhere else in the dialog.
    val draft = remember { mutableStateOf(Customer()) }
    // This stays null until the repository emits a non-empty list, and the quick buttons treat
    // null as a code of 0.
    val lastSubscriptionInfo = remember { mutableStateOf<CustomeCodeStatus?>(null) }

    // With a Unit key this starts once when the dialog enters composition and keeps collecting
    // until it leaves. A later change in the stored codes therefore still updates the quick
    // buttons while the dialog is open.
    LaunchedEffect(Unit) {
        customerRepository.fetchUserLastCodeStatus()
            .distinctUntilChanged()
            .collect {
                // Only the first element is used. An empty emission keeps the previous status
                // rather than resetting it to null.
                if (it.isNotEmpty()) lastSubscriptionInfo.value = it[0]
            }
    }

    // Cancel calls onClose directly, so the draft is dropped without validation or saving.
    WaveCardDialog(
        onClose = onClose,
        buttons = {
            Text(
                stringResource(R.string.register),
                Modifier.clickable {
                    // The draft is read once at click time, so the validated, saved and reported
                    // object is the same snapshot even if the fields change during the save.
                    val customer = draft.value
                    // When validation fails, nothing else happens here: no save is started and
                    // onSave is not called.
                    if (customer.isValidCustomer(context)) {
                        coroutineScope.launch(Dispatchers.IO) {
                            // The save runs on Dispatchers.IO so the repository work stays off the
                            // main thread.
                            customer.saveCustomer(context, BedBesType.BEDEHKAR, customerRepository)
                            // The callback is moved back to Main because callers are likely to
                            // change UI state, for example by closing this dialog.
                            withContext(Dispatchers.Main) { onSave(customer) }
                        }
                    }
                },
                color = MaterialTheme.colorScheme.secondary
            )
            Text(
                stringResource(R.string.cancel),
                Modifier.clickable(onClick = onClose),
                color = MaterialTheme.colorScheme.secondary
            )
        },
        content = {
            Column(
                Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = Icons.Rounded.PersonAdd,
                    contentDescription = stringResource(R.string.new_person),
                )
                Text(
                    text = stringResource(R.string.new_person),
                    modifier = Modifier,
                    fontWeight = FontWeight.Bold,
                )
                // The MutableState holders themselves are passed, not their values, so
                // SubscribeCode can write the draft and always read the newest code status.
                SubscribeCode(draft, lastSubscriptionInfo)

                // Each edit also copies the name into showName, so the two always hold the same
                // text for a customer created here. A null name is shown as an empty field.
                WaveTextField(
                    value = draft.value.name ?: "",
                    onValueChange = { draft.value = draft.value.copy(name = it, showName = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text(stringResource(R.string.name_family)) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
                // KeyboardType.Phone only chooses the on-screen keyboard and does not filter what
                // gets stored. The text goes into tel1 exactly as typed.
                WaveTextField(
                    value = draft.value.tel1 ?: "",
                    onValueChange = { draft.value = draft.value.copy(tel1 = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text(stringResource(R.string.phone1)) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
                // Only the first address slot is editable here, which is why the label has "(1)"
                // appended.
                WaveTextField(
                    value = draft.value.adrs1 ?: "",
                    onValueChange = { draft.value = draft.value.copy(adrs1 = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text(stringResource(R.string.address) + "(1)") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
                Text(
                    text = stringResource(R.string.complete_info_hint),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = Color.Gray,
                    fontSize = MaterialTheme.typography.titleMedium.fontSize,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}

/**
 * Component برای کد اشتراک + دکمه‌های سریع
 *
 * شامل:
 * 1. TextField ورودی کد اشتراک
 * 2. Row دو دکمه:
 *    - "کد آخرین اضافه شده + ۱": lastCode + ۱
 *    - "بیشترین کد + ۱": maxCode + ۱
 */
@Composable
private fun SubscribeCode(
    draft: MutableState<Customer>,
    lastSubscriptionInfo: MutableState<CustomeCodeStatus?>
) {
    // The number keyboard is only a hint. Whatever text arrives is stored unchanged as
    // subscriptCode.
    WaveTextField(
        value = draft.value.subscriptCode ?: "",
        onValueChange = { draft.value = draft.value.copy(subscriptCode = it) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        label = { Text(stringResource(R.string.subscript_code)) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        singleLine = true
    )
    // Both buttons use weight(1f), so they split the row's width equally whatever their label
    // lengths.
    Row(
        Modifier.fillMaxWidth().padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The modifiers apply in order: border, then clickable, then padding. The outline
        // therefore surrounds the whole button, and the padded area inside it also responds to
        // taps.
        Text(
            text = stringResource(R.string.last_code_plus_one),
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .clickable {
                    // Pressing the button replaces any code the user has typed. copy produces a
                    // new Customer, which makes the MutableState notice the change and recompose.
                    draft.value = draft.value.let {
                        // The code is parsed as a Long and incremented. "1040" becomes 1041, and
                        // "0099" becomes 100, losing the leading zeros. A missing status, a null
                        // lastCode or non-numeric text all fall back to 0, giving 1.
                        val value = (lastSubscriptionInfo.value?.lastCode?.toLongOrNull() ?: 0L) + 1
                        it.copy(subscriptCode = value.toString())
                    }
                }
                .padding(vertical = 8.dp)
                .wrapContentHeight(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.largest_plus_one),
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                    shape = RoundedCornerShape(size = 8.dp)
                )
                .clickable {
                    draft.value = draft.value.let {
                        // This works like the other button but uses maxCode, so "2500" gives
                        // "2501". With no status loaded it gives "1".
                        val value = (lastSubscriptionInfo.value?.maxCode?.toLongOrNull() ?: 0L) + 1
                        it.copy(subscriptCode = value.toString())
                    }
                }
                .padding(vertical = 8.dp)
                .wrapContentHeight(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center
        )
    }
}
