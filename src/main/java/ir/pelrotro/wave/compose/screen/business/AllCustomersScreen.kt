/*
 * Renders the customer list screen. A navigation drawer wraps a scaffold whose body holds a search
 * bar with a customer-type filter, a BedBes recalculation row and the customer list. Phone-dial,
 * PDF-export, Excel-picker and Excel-import dialogs are layered above it. Each composable that
 * omits its vm argument gets it from hiltViewModel, which returns the same AllCustomersScreenVM
 * instance for the same view-model store owner, so all of them share one set of states. Dialogs
 * open and close by flipping boolean states on that vm. The picked Excel file is read into bytes
 * here and handed to readExcelFile, and ImportCustomers offers a save action that calls
 * insertExcelFile.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.component.customer.CustomerAppBar
import ir.pelrotro.wave.compose.component.customer.CustomerBottomBar
import ir.pelrotro.wave.compose.component.customer.CustomerNavigationContent
import ir.pelrotro.wave.compose.component.customer.CustomerWithHeaderList
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalAnimationApi::class,
    ExperimentalFoundationApi::class
)
@Composable
fun AllCustomersScreen(
    navController: NavController,
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Drawer state is created here and passed down to the app bar and drawer content, so the back
    // handler below and the drawer UI act on the same instance.
    val state: DrawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
    // Back first closes an open drawer and only pops the navigation stack when the drawer is
    // already closed. close() is a suspend call, so it runs in the composition-bound coroutine
    // scope.
    BackHandler {
        if (state.isOpen) {
            coroutineScope.launch {
                state.close()
            }
        } else {
            navController.popBackStack()
        }
    }
    // Favourites are refetched on every ON_RESUME, not just the first composition, so the list
    // picks up changes made on another screen once the user returns here. All other lifecycle
    // events are ignored.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                vm.fetchFavCustomers()
            }

            else -> {}
        }
    }
    ModalNavigationDrawer(
        drawerContent = { CustomerNavigationContent(state) },
        drawerState = state,
    ) {
        PageContent(navController, state)
    }
    WaveAnimatedContent(vm.isShowPhoneNumberDialog.value) {
        // The dialog gets both phone fields of the selected customer; either may be null if no
        // customer is selected or the field is empty. Choosing a number opens the dialer
        // pre-filled through a tel: URI and does not place the call.
        if (it) WaveSelectPhoneNumber(
            closeDialog = {
                vm.isShowPhoneNumberDialog.value = false
            },
            selectPhoneNumber = {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = "tel:$it".toUri()
                }
                context.startActivity(intent)
            },
            listOf(vm.selectedCustomer.value?.tel1, vm.selectedCustomer.value?.tel2)
        )
    }
    WaveAnimatedContent(vm.isShowExportPdfDialog.value) { ExportPdfCustomers() }
    WaveAnimatedContent(vm.isShowExcelDialog.value) {
        if (it) WaveFilePickerDialog(
            dismissRequest = { vm.isShowExcelDialog.value = false },
            onResult = { uri, _, _ ->
                try {
                    // A null uri, such as a cancelled pick, does nothing. The stream is fully
                    // copied into memory and closed by use. If openInputStream returns null, the
                    // plain let still calls readExcelFile, with null bytes.
                    uri?.let { fileUri ->
                        context.contentResolver.openInputStream(fileUri)
                            ?.use { ByteArrayOutputStream().apply { it.copyTo(this) } }
                            .let { bytes -> vm.readExcelFile(bytes) }
                    }
                } catch (e: Exception) {
                    // Any exception from opening, copying or readExcelFile is logged and reported
                    // with a long toast instead of crashing the screen.
                    Log.e("Exception", "readExcelFile: ${e.message}", e)
                    Toast.makeText(context, "فایل قابل پردازش نمی باشد", Toast.LENGTH_LONG)
                        .show()
                }
            }
        )
    }
    WaveAnimatedContent(vm.isShowImportExcel.value) { ImportCustomers() }
}


@Composable
private fun PageContent(controller: NavController, state: DrawerState) {
    Scaffold(
        topBar = { CustomerAppBar(controller, state) },
        bottomBar = { CustomerBottomBar(controller) },
        content = { paddingValues ->
            ContentCustomerList(paddingValues, controller)
        }
    )
}

@Composable
private fun ContentCustomerList(
    paddingValues: PaddingValues,
    controller: NavController,
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    // The list is driven by the filtered flow, so search text and type filters change what is
    // shown without touching the full customer set.
    val customers by vm.filteredCustomers.collectAsState()
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The search bar is hidden while either the customer load or the BedBes report is running,
        // which keeps the filter from being changed mid-load.
        AnimatedVisibility(
            !vm.isLoadingBedBesReport.value && !vm.isLoading.value
        ) { SearchBar() }
        BedBesCalculatTime(vm)
        // Loading takes precedence over the empty check, so the not-found message never flashes
        // while data is still arriving.
        if (vm.isLoading.value) CircularProgressIndicator()
        else if (customers.isEmpty()) NotFound(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp), text = "موردی پیدا نشد!"
        ) else {
            val favs by vm.favCustomers.collectAsState()
            val searchWord by vm.searchWord.collectAsState()
            // withSearch is true for any non-blank search word. Whitespace-only input counts as no
            // search.
            CustomerWithHeaderList(
                controller = controller,
                customers = customers,
                favCustomers = favs,
                withSearch = searchWord.isNotBlank()
            )
        }
    }
}

@Composable
private fun BedBesCalculatTime(vm: AllCustomersScreenVM) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Taps are ignored while a BedBes report is already loading, so repeated taps cannot start
        // overlapping reloads.
        IconButton(
            onClick = { if (!vm.isLoadingBedBesReport.value) vm.reLoadBedBes() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    if (vm.isLoadingBedBesReport.value) "در حال محاسبه بدهکاری/ بستانکاری"
                    else "آخرین زمان محاسبه بدهکاری/ بستانکاری"
                )
                // The weighted spacer takes all free width, pushing the date and refresh icon to
                // the far edge of the row.
                Spacer(Modifier.weight(1f))
                // A null fetch date means no calculation has been recorded yet, so a placeholder
                // text is shown instead.
                Text(vm.fetchDateBedBes.value ?: "محاسبه نشده")
                // While loading, the angle comes from rotateInfinite(1000) and the icon spins.
                // Otherwise it is pinned at 0 degrees, so it stops in its upright position.
                val rotate = if (vm.isLoadingBedBesReport.value) rotateInfinite(1000).value else 0f
                Icon(
                    imageVector = Icons.Rounded.Refresh, contentDescription = "بروزرسانی",
                    modifier = Modifier.rotate(rotate)
                )
            }
        }
    }
}

@Composable
private fun SearchBar(vm: AllCustomersScreenVM = hiltViewModel()) {
    // rememberSaveable keeps the menu's open flag across configuration changes. The same
    // MutableState is passed to CustomerTypeSelector, which closes it on dismiss.
    val showFilterMenu = rememberSaveable { mutableStateOf(false) }
    WaveSearchBar(
        modifier = Modifier.padding(horizontal = 7.dp),
        searchWord = vm.searchWord.collectAsState().value,
        trailingIcon = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    Icons.Rounded.Search, contentDescription = "جستجو",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
                // The Box is the anchor for the DropdownMenu placed inside it, so the menu opens
                // next to the filter label rather than at the screen corner.
                Box(
                    modifier = Modifier.padding(start = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.clickable { showFilterMenu.value = true },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Exactly three selected types shows a single all label. Any other count
                        // lists the selected types joined with commas, so an empty selection shows
                        // an empty label.
                        Text(
                            if (vm.selectedCustomerType.size == 3) "همه"
                            else vm.selectedCustomerType.joinToString()
                        )
                        Icon(Icons.Rounded.ArrowDropDown, null)
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp)
                        )
                    }
                    CustomerTypeSelector(showFilterMenu)
                }
            }
        },
    ) {
        // The new text is stored in searchWord before searchCustomers runs, and the same state
        // feeds the bar's displayed text and the list's withSearch flag.
        vm.searchWord.value = it
        vm.searchCustomers()
    }
}

@Composable
private fun CustomerTypeSelector(
    showFilterMenu: MutableState<Boolean>,
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    val deviceScreen = LocalConfiguration.current
    // Menu height is capped at two thirds of the screen height with integer division. For example,
    // 800 dp gives 800 * 2 / 3 = 533 dp, so a long type list scrolls instead of covering the
    // screen.
    DropdownMenu(
        modifier = Modifier
            .requiredSizeIn(
                maxHeight = (deviceScreen.screenHeightDp * 2 / 3).dp
            ),
        expanded = showFilterMenu.value,
        onDismissRequest = { showFilterMenu.value = false }
    ) {
        val modifier = Modifier.padding(top = 0.5.dp, bottom = 0.5.dp)
        // Only the menu items are forced to right-to-left layout. The surrounding screen keeps
        // whatever direction the locale supplies.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            customerTypeMenu(vm, modifier)
        }
    }
}


@Composable
private fun ImportCustomers(
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Dismissing the dialog only clears isShowImportExcel. Any progress already started by the
    // save button continues.
    AlertDialog(
        onDismissRequest = { vm.isShowImportExcel.value = false },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // Progress is started before insertExcelFile and stopped in its completion
                // callback before the toast, so the indicator covers the whole insert. The
                // callback's boolean picks the success or error toast.
                IconButton(onClick = {
                    vm.onVMScope {
                        vm.startProgress()
                        vm.insertExcelFile {
                            vm.stopProgress()
                            if (it) Toast.makeText(
                                context,
                                "مشتریان با موفقیت اضافه شدند",
                                Toast.LENGTH_LONG
                            ).show()
                            else Toast.makeText(context, "خطایی رخ داده است", Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }) {
                    Icon(
                        imageVector = Icons.Rounded.Save,
                        tint = MaterialTheme.colorScheme.contentColorFor(
                            MaterialTheme.colorScheme.primary
                        ),
                        contentDescription = null
                    )

                }
            }
        },
        icon = { Icon(imageVector = Icons.Rounded.People, contentDescription = null) },
        title = { Text(text = "وارد کردن مشتریان") },
        text = {
            Column(
                modifier = Modifier
                    .padding(5.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                WaveCard(modifier = Modifier.padding(5.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The instruction text is built as an annotated string so that one span
                        // can carry a clickable URL link in blue while the rest stays plain. The
                        // lines describe the expected sheet layout and the import rules.
                        Text(
                            buildAnnotatedString {
                                append("نحوه ثبت:")
                                append("\nمانند نمونه اکسل")
                                withLink(
                                    link = LinkAnnotation.Url(
                                        url = "https://docs.example/import-sample",
                                        styles = TextLinkStyles(SpanStyle(color = Color.Blue)),
                                    )
                                ) { append(" (دانلود)") }
                                append("\nعنوان مشتری نمی تواند تکراری باشد")
                                append("\nنوع مشتری باید بستانکار، بدهکار یا تسویه شده باشد")
                                append(
                                    "\nهنگام وارد کردن موارد، توجه کنید که فاکتورها تنها " +
                                            "میتوانند شامل یک محصول با حجم کالا شوند و بیش از یک محصول در یک فاکتور قابل قبول نیست"
                                )
                            },
                        )
                    }
                }
            }
        }
    )
}
