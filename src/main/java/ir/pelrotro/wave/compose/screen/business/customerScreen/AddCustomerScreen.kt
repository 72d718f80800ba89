/*
 * Builds the form for adding or editing a customer, where every input reads from and writes back
 * to the customerItem state of one AddCustomerVM. AddCustomerScreen either checks the customer
 * limit or loads an existing customer, then hosts Content inside a scaffold, plus two dialogs
 * switched by flags on the view model. Content, MapFiled, MoreInfoSection and CustomerTypeRow each
 * edit by replacing customerItem with a copy that changes one field, so every keystroke or tap
 * leads to a recomposition. checkPermission counts customers on the IO dispatcher and, at or past
 * the configured maximum, hands off to showAdAndPopBack on the main thread.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.MapSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.Other.showAd
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.AddCustomerAvatar
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.AddCustomerBottomBar
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.ShowNameSuggestionDialog
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.SubscribeDialog
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A null id means a new customer, and a non-null id loads that customer into the view model.
 * screenVM defaults to the Hilt view model of the current navigation entry. The child composables
 * that call hiltViewModel() themselves get that same instance, which is how they all share one
 * customerItem.
 */
@Composable
fun AddCustomerScreen(
    id: Long? = null,
    navController: NavController,
    view: Boolean = false,
    screenVM: AddCustomerVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // This scope is tied to this composition and is handed to checkPermission, which launches the
    // customer count in it.
    val scope = rememberCoroutineScope()
    // The effect is keyed on id, so it runs on entry and again only if id changes. A recomposition
    // with the same id repeats neither the limit check nor the load. Only new customers go through
    // the limit check; opening an existing one never triggers it.
    LaunchedEffect(id) {
        if (id == null)
            checkPermission(context, scope, screenVM, navController)
        else
            screenVM.getCustomerInfoByID(id)
    }
    // The bottom bar gets the same screenVM, so whatever it does acts on the customerItem the form
    // has been editing.
    Scaffold(
        topBar = {
            SimpleTopBar(
                "طرف حساب جدید",
                docsUrl = Docs.Urls.AddCustomer,
                onBackClick = { navController.popBackStack() }
            )
        },
        bottomBar = {
            AddCustomerBottomBar(navController, screenVM)
        }, content = {
            Box(
                Modifier
                    .background(MaterialTheme.mowjBg())
                    .padding(it)
                    .fillMaxWidth(), contentAlignment = Alignment.Center
            ) {
                // isViewMode is passed only to the map fields, which give it to the map tool. The text
                // fields here stay editable either way.
                Content(view, navController)
            }
        })
    // Each dialog is composed only while its flag is true. The trailing icons in Content raise the
    // flags and they are read here, outside the scaffold.
    WaveAnimatedContent(targetState = screenVM.isShowCodeStatusDialog.value, content = { subscribeStatus ->
        if (subscribeStatus) SubscribeDialog(screenVM)
    })
    WaveAnimatedContent(targetState = screenVM.isShowSuggestionShowNameDialog.value, content = { suggestionDialog ->
        if (suggestionDialog) ShowNameSuggestionDialog(screenVM)
    })
}

/**
 * Here vm resolves through hiltViewModel() to the screen's AddCustomerVM, so these fields edit the
 * customerItem the screen loaded. The column scrolls because the whole form, with the more info
 * section open, can be taller than the screen.
 */
@Composable
private fun Content(isViewMode: Boolean, navController: NavController, vm: AddCustomerVM = hiltViewModel()) {
    val context = LocalContext.current
    // rememberSaveable keeps the section's open or closed state across configuration changes;
    // plain remember would collapse it again on rotation.
    val isMoreInfoOpen = rememberSaveable { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveCard {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    AddCustomerAvatar(vm)
                }
                Text("نوع طرف حساب:", textAlign = TextAlign.Right)
                CustomerTypeRow(vm)
                // Each field shows null as an empty string, but the first edit writes a string
                // back. A field the user has cleared therefore holds "" rather than null.
                WaveTextField(
                    value = (vm.customerItem.value.subscriptCode ?: ""),
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(subscriptCode = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text("کد اشتراک") },
                    trailingIcon = {
                        IconButton(onClick = {
                            vm.fetchCodeStatus()
                            vm.isShowCodeStatusDialog.value = true
                        }) {
                            // One click calls fetchCodeStatus and then raises
                            // isShowCodeStatusDialog, so SubscribeDialog opens in the same click
                            // that requests the status.
                            Icon(Icons.Rounded.ArrowBackIosNew, null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                )
                WaveTextField(
                    value = (vm.customerItem.value.name ?: ""),
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(name = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text("نام") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                )
                WaveTextField(
                    value = vm.customerItem.value.shopName ?: "",
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(shopName = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text("نام فروشگاه") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                )
                // The list is seeded once with vm.suggestionShowNames() when first composed, so
                // suggestions can show before the field has focus. After that it is recomputed
                // only when focus changes, not as the user types.
                var isShowingSuggestion by remember { mutableStateOf(vm.suggestionShowNames()) }
                WaveTextField(
                    value = vm.customerItem.value.showName ?: "",
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(showName = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)
                        .onFocusChanged {
                            // Suggestions are only listed while the field has focus
                            isShowingSuggestion =
                                if (it.isFocused) vm.suggestionShowNames() else emptyList()
                        },
                    label = { Text("نام نمایشی") },
                    trailingIcon = {
                        IconButton(onClick = { vm.isShowSuggestionShowNameDialog.value = true }) {
                            Icon(Icons.Rounded.Info, null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                )
                // The suggestion row shows only while the list is non-empty. Tapping a suggestion
                // overwrites showName but leaves the list as it is.
                AnimatedVisibility(
                    visible = isShowingSuggestion.isNotEmpty(),
                ) {
                    Row {
                        isShowingSuggestion.forEach {
                            TextButton(onClick = {
                                vm.customerItem.value = vm.customerItem.value.copy(showName = it)
                            }) { Text(it) }
                        }
                    }
                }
                // tel1 uses the phone keyboard but, like the other fields, accepts whatever text
                // is typed.
                WaveTextField(
                    value = vm.customerItem.value.tel1 ?: "",
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(tel1 = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text("تلفن ۱") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                )
                // This is the first address, bound to adrs1 and loc1.
                MapFiled(true, isViewMode)
            }
        }
        WaveCard {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The two radio buttons write customerFirstCashType, a state kept apart from
                // customerItem. One shows as selected only while that state holds BEDEHKAR or
                // BESTANKAR; any other value leaves both unselected.
                Row(
                    Modifier
                        .selectableGroup()
                        .fillMaxWidth()
                        .padding(7.dp),
                    horizontalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    WaveRadioButtonHorizontal(
                        modifier = Modifier.weight(1f),
                        selected = BedBesType.BEDEHKAR == vm.customerFirstCashType.value,
                        title = "بدهکار",
                        icon = Icons.Rounded.KeyboardArrowDown
                    ) {
                        vm.customerFirstCashType.value = BedBesType.BEDEHKAR
                    }
                    WaveRadioButtonHorizontal(
                        modifier = Modifier.weight(1f),
                        selected = vm.customerFirstCashType.value == BedBesType.BESTANKAR,
                        title = "بستانکار",
                        icon = Icons.Rounded.KeyboardArrowUp,
                        isLast = true
                    ) {
                        vm.customerFirstCashType.value = BedBesType.BESTANKAR
                    }
                }
                // frst_cash is stored as text in customerItem, while its debit or credit direction
                // comes from the radio buttons above.
                WavePriceTextField(
                    value = vm.customerItem.value.frst_cash ?: "",
                    onValueChange = { vm.customerItem.value = vm.customerItem.value.copy(frst_cash = it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    label = { Text("مبلغ اولیه") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    navController = navController
                )
                Text(
                    """بدهکار: باید به شما پولی را بپردازد.
بستانکار (طلب‌کار): باید پولی به اون بپردازید.""",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The whole row is the tap target. A tap flips isMoreInfoOpen, which drives both the arrow
        // icon here and the section below.
        Row(
            Modifier
                .padding(7.dp, 4.dp)
                .clickable {
                    isMoreInfoOpen.value = !isMoreInfoOpen.value
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("اطلاعات بیشتر", textAlign = TextAlign.Right)
            Divider(modifier = Modifier.weight(1f))
            WaveAnimatedContent(targetState = isMoreInfoOpen.value, isFast = true, content = { isExpire ->
                if (isExpire)
                    Icon(Icons.Rounded.KeyboardArrowUp, null)
                else
                    Icon(Icons.Rounded.KeyboardArrowDown, null)
            })
        }
        // MoreInfoSection is composed only while open, but its values live in customerItem.
        // Collapsing hides the fields without losing what was typed.
        WaveAnimatedContent(targetState = isMoreInfoOpen.value, content = { isExpire ->
            if (isExpire)
                MoreInfoSection(vm, isViewMode)
        })
    }
}

/**
 * One composable serves both addresses: isAdrs1 picks adrs1/loc1 or adrs2/loc2, and the location
 * picked on the map (the "mapPost" extra) is written to the matching loc field.
 */
@Composable
private fun MapFiled(
    isAdrs1: Boolean,
    isViewMode: Boolean,
    vm: AddCustomerVM = hiltViewModel()
) {
    // The map tool is composed only while this is true; its result (or null) closes it again.
    val isOpenMap = remember { mutableStateOf(false) }
    // Null and empty values both become "", so a missing address shows an empty field, and a
    // missing location counts as none for the icon and the close button below.
    val addrs = if (isAdrs1) vm.customerItem.value.adrs1 ?: "" else vm.customerItem.value.adrs2 ?: ""
    val geo = if (isAdrs1) vm.customerItem.value.loc1 ?: "" else vm.customerItem.value.loc2 ?: ""
    if (isOpenMap.value)
        // An empty geo is passed as null, so the map tool gets no starting location: loc1 "" gives
        // mapPost null. The whole customerItem is handed over as well. The callback closes the
        // tool before it writes any result.
        MapSelector(isViewMode, customer = vm.customerItem.value, mapPost = geo.ifEmpty { null }) { data ->
            isOpenMap.value = false
            // Anything other than a picked location leaves the loc field unchanged.
            if (data != null) {
                // If data has no extras or no mapPost entry, loc is null and the chosen loc field
                // is set to null.
                val loc = data.extras?.getString("mapPost")
                vm.customerItem.value =
                    if (isAdrs1) vm.customerItem.value.copy(loc1 = loc)
                    else vm.customerItem.value.copy(loc2 = loc)
            }
        }
    // Typing changes only adrs1 or adrs2; the matching loc field keeps its value.
    WaveTextField(
        value = addrs,
        onValueChange = {
            if (isAdrs1)
                vm.customerItem.value = vm.customerItem.value.copy(adrs1 = it)
            else vm.customerItem.value = vm.customerItem.value.copy(adrs2 = it)

        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        singleLine = true,
        trailingIcon = {
            Row(verticalAlignment = Alignment.Top) {
                IconButton(onClick = { isOpenMap.value = true }) {
                    // The Public icon means a location is already stored, and the Map icon means
                    // none is. Both open the map tool with the current geo.
                    if (geo.isNotEmpty())
                        Icon(Icons.Rounded.Public, contentDescription = null)
                    else
                        Icon(Icons.Rounded.Map, contentDescription = null)
                }
                // The close button shows only while a location is stored. It sets the loc field to
                // null, so geo becomes "" on the next composition and the map button shows the Map
                // icon again.
                AnimatedVisibility(geo.isNotEmpty()) {
                    IconButton(onClick = {
                        if (isAdrs1)
                            vm.customerItem.value = vm.customerItem.value.copy(loc1 = null)
                        else vm.customerItem.value = vm.customerItem.value.copy(loc2 = null)
                    }) {
                        Icon(Icons.Rounded.Close, contentDescription = null)
                    }
                }
            }
        },
        label = {
            Text(
                if (isAdrs1) "آدرس ۱" else "آدرس ۲", textAlign = TextAlign.Right
            )
        }
    )
}

/**
 * Unlike the private helpers, this takes the view model as a parameter instead of resolving its
 * own. Every field follows the same read-or-empty, write-by-copy pattern as Content. The second
 * address goes through MapFiled with isAdrs1 false.
 */
@Composable
fun MoreInfoSection(screenVM: AddCustomerVM, isViewMode: Boolean) {

    WaveCard {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            WaveTextField(
                value = screenVM.customerItem.value.jobTitle ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(jobTitle = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("عنوان شغلی") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.father ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(father = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("نام پدر") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.meliCode ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(meliCode = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("کد ملی") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.accountnumber ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(accountnumber = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("شماره حساب") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.economicnumbers ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(economicnumbers = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("کد اقتصادی") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.registrationnumber ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(registrationnumber = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("شماره ثبت") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.tel2 ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(tel2 = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("تلفن ۲") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            // This is the second address, bound to adrs2 and loc2.
            MapFiled(false, isViewMode)

            WaveTextField(
                value = screenVM.customerItem.value.fax ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(fax = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("فکس") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.mail ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(mail = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("ایمیل") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            WaveTextField(
                value = screenVM.customerItem.value.website ?: "",
                onValueChange = { screenVM.customerItem.value = screenVM.customerItem.value.copy(website = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                label = { Text("وب سایت") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next
                ),
                singleLine = true,
            )
            // birthDate is passed as stored, without the empty-string fallback the text fields
            // use. Each picked date replaces it through a copy.
            DatePickerButton(
                title = "تاریخ تولد",
                date = screenVM.customerItem.value.birthDate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 7.dp, top = 7.dp, end = 7.dp, bottom = 21.dp),
                icon = Icons.Rounded.Cake,
                onChangedDate = {
                    screenVM.customerItem.value = screenVM.customerItem.value.copy(birthDate = it)
                },
            )
        }
    }
}

/**
 * Three checkboxes, one per customer-type flag, laid out in a single selectable row.
 */
@Composable
private fun CustomerTypeRow(vm: AddCustomerVM) {
    Row(
        modifier = Modifier.selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The modifier is built inside the Row because weight needs RowScope. All three checkboxes
        // reuse this one value, so each takes an equal third of the width with the same padding,
        // 48 dp height and border.
        val modifier = Modifier
            .weight(1f)
            .padding(7.dp)
            .height(48.dp)
            .border(1.dp, MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(7.dp))
        // Each type is a flag on the customer (1 = set). A customer can hold any combination of
        // the three types; isValidCustomer refuses none.
        WaveRtlCheckbox(
            modifier = modifier,
            title = "خریدار",
            checked = vm.customerItem.value.buyer == 1,
        ) { isCheck ->
            vm.customerItem.value = vm.customerItem.value.copy(buyer = if (isCheck) 1 else 0)
        }
        // A box shows as checked only when its flag equals 1, so any other stored value shows
        // unchecked. Toggling always writes 1 or 0.
        WaveRtlCheckbox(
            modifier = modifier,
            title = "فروشنده",
            checked = vm.customerItem.value.seller == 1,
        ) { isCheck ->
            vm.customerItem.value = vm.customerItem.value.copy(seller = if (isCheck) 1 else 0)
        }
        WaveRtlCheckbox(
            modifier = modifier,
            title = "ویزیتور",
            checked = vm.customerItem.value.visitor == 1,
        ) { isCheck ->
            vm.customerItem.value = vm.customerItem.value.copy(visitor = if (isCheck) 1 else 0)
        }
    }
}

/**
 * This runs the limit check for a new customer. The customer count starts only when
 * Extra.isExpire(context) returns true; otherwise nothing happens and the form stays open.
 */
fun checkPermission(
    context: Context,
    coroutineScope: CoroutineScope,
    screenVM: AddCustomerVM,
    navController: NavController
) {
    val setting = Setting(context)
    // The if has no braces, so it governs only the launch call below.
    if(Extra.isExpire(context))
    coroutineScope.launch(Dispatchers.IO) {
        // Reaching the limit already blocks the add. With maxFreeModeCustomer 10, a count of 10
        // brings up the notice and closes the screen, while a count of 9 leaves the form open.
        if (screenVM.countCustomers() >= setting.maxFreeModeCustomer) {
            // The switch back to the main dispatcher is needed because the limit notice works
            // with the context and navController, and navigation has to happen on the main thread.
            // The count itself ran on IO.
            MainScope().launch(Dispatchers.Main) {
                context.showAdAndPopBack(navController)
            }
        }
    }
}

/**
 * Calls showAd with this context and true. Of the two callbacks, the first does nothing and the
 * second pops the back stack, which leaves the add screen.
 */
fun Context.showAdAndPopBack(navController: NavController) {
    showAd(
        this,
        true,
        { },
        { navController.popBackStack() }
    )
}
