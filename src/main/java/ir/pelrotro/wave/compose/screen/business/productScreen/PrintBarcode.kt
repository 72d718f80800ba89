/*
 * Builds a printable label sheet of barcodes or QR codes for one product and produces it as a PDF.
 * PrintBarcode loads the product and saved parameters into PrintBarcodeVM, then hands off to
 * ProductPageContent. That screen shows one of two views. The first is the ItemsParam grid, made
 * of SelectBox dropdowns and text fields that write straight into view-model state. The second is
 * a WebView preview. On every recomposition the content turns the view-model values into HTML
 * boxes and matching script calls and fills them into the barcode.html asset template. After the
 * page loads, injected script renders it to a PDF data string and sends it back through
 * WebAppInterface into pdfName; the print button passes that string, after saveParam, to printPdf.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveTextField

/**
 * Loading is keyed on productId, so it reruns only when the id changes. A null id skips both
 * calls, and the screen renders with whatever the view model already holds. The product is loaded
 * before the saved parameters are read.
 */
@Composable
fun PrintBarcode(productId: Long?  , navController: NavController , screenVM: PrintBarcodeVM = hiltViewModel()){

    val context = LocalContext.current
    val drawerState =  rememberDrawerState(DrawerValue.Closed)

    LaunchedEffect(productId) {
        if(productId != null){
            screenVM.initProduct(productId)
            screenVM.initParam(context)
        }
    }

        ProductPageContent(navController = navController,screenVM)
}

@Composable
private fun ProductPageContent(navController:NavController,vm: PrintBarcodeVM) {

    val context = LocalContext.current

    // Price and discount come from the first entry of prices. An empty prices list makes get(0)
    // throw, while a null list or product leaves all three values null.
    val product = vm.product.value?.product
    val price = vm.product.value?.prices?.get(0)?.price_price
    val discountPrice = vm.product.value?.prices?.get(0)?.price_def_discount
    // A blank, null or "0" discount counts as no discount, so the struck-through original price
    // below is left out even when the discount toggle is on.
    val isDiscountClose =  discountPrice.isNullOrBlank() || discountPrice == "0"

    // False shows the parameter editor with an empty right-hand cell. True shows the WebView
    // preview and the print button.
    val showSetting = remember { mutableStateOf(false)}
    // Holds the data URI string the page script posts back through WebAppInterface. It stays empty
    // until that first call arrives.
    val pdfName = remember { mutableStateOf("") }
    // Rebuilt on each recomposition; it supplies the shop name and the money unit text written
    // into the boxes.
    val setting = Setting(context)
    Scaffold(
        modifier = Modifier.sentryTag("ProductPageContent"),
        topBar = {
            SimpleTopBar(
                title = stringResource(id = R.string.print_barcode),
                onBackClick = { navController.popBackStack() },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = remember { SnackbarHostState() }, modifier = Modifier.sentryTag("ProductPageContent"))
        },
        content = {
            Column(modifier = Modifier.sentryTag("ProductPageContent").padding(it),horizontalAlignment = Alignment.CenterHorizontally){

                // The two lists grow in step. Each box adds its markup to svg and one script call
                // to js, and both refer to the same numbered element id.
                val svg = arrayListOf<String>()
                val js = arrayListOf<String>()
                // countType divided by itself is 1 for the "1" and "2" that ItemsParam stores, so
                // exactly one container div is built around the boxes.
                for(m in 0 until vm.countType.value.toInt() /vm.countType.value.toInt()){
                    svg.add("<div class=\"container\">")
                    // One box per label: countType "1" gives a single box, "2" gives two, each
                    // with its own counterId.
                    for(i in 0 until  vm.countType.value.toInt()){
                        // counterId keeps growing across recompositions and is never reset here,
                        // so element ids stay unique within one page but differ between renders;
                        // the img or div id and the script selector below must use the same value
                        // read after this increment.
                        // (read and written unobserved: a state read and then written in the same composition
                        // makes the screen recompose without end)
                        val counterId = Snapshot.withoutReadObservation { ++vm.counterId.value }

                        // Opens the box that the closing div after the price lines ends. Every
                        // optional line below goes inside it.
                        svg.add("<div class=\"container_box\">")

                        if(vm.nameStore.value) svg.add("<p>${setting.getShopName()}</p>")
                        // A null product is interpolated by Kotlin as the text "null", so that
                        // word shows in the label instead of failing.
                        if(vm.nameProduct.value) svg.add("<p>${product?.name}</p>")

                        // Only the exact string "CODE128" takes the JsBarcode image path. Every
                        // other barcodeType value gets a div that the QRCode call fills.
                        if(vm.barcodeType.value == "CODE128") svg.add("<img id=\"barcode$counterId\" class=\"box\"></img>")
                        else svg.add("<div id=\"qrcode$counterId\" ></div>")

                        // Shows the undiscounted price struck through at four pixels below the
                        // font size. For example, "14" gives 10px, and a non-numeric font size
                        // gives -4px.
                        if(vm.priceDiscount.value && !isDiscountClose) svg.add("<p style=\" color:red; text-decoration: line-through; font-size:${(vm.fontSize.value.toIntOrNull() ?: 0)-4}px \" dir=\"rtl\">\n" +
                                "  <span style=\"unicode-bidi: embed; direction: rtl;\">$price</span>\n" +
                                "  <span style=\"unicode-bidi: embed; direction: rtl;\">(${setting.getMoneyUnitText()})</span>\n" +
                                "</p>")

                        if(vm.price.value){
                            // Non-integer strings parse to 0. For example, "12000" with discount
                            // "2000" shows 10000, but "12000.5" counts as 0 and the line shows the
                            // negated discount.
                            val intPrice = price?.toIntOrNull()?:0
                            val intDiscountPrice = discountPrice?.toIntOrNull()?:0
                            svg.add("<p style=\" \" dir=\"rtl\">\n" +
                                    "  <span style=\"unicode-bidi: embed; direction: rtl;\">${intPrice - intDiscountPrice}</span>\n" +
                                    "  <span style=\"unicode-bidi: embed; direction: rtl;\">(${setting.getMoneyUnitText()})</span>\n" +
                                    "</p>")
                        }

                        svg.add("</div>")

                        // Pushed after the box is closed so the script list lines up with the
                        // boxes. The selector uses the same counterId as the img above.
                        if(vm.barcodeType.value == "CODE128"){
                            // displayValue receives the Kotlin Boolean as a bare true or false
                            // literal. Bar width 2 and height 100 are fixed here, so widthBarcode
                            // and heightBarcode reach CODE128 labels only through the template
                            // placeholders.
                            js.add("JsBarcode(\"#barcode$counterId\", \"${product?.barcode}\", {\n" +
                                    "          format: \"${vm.barcodeType.value}\",\n" +
                                    "          lineColor: \"#000\",\n" +
                                    "          width: 2,\n" +
                                    "          height: 100,\n" +
                                    "          displayValue: ${vm.valueBarcode.value}\n" +
                                    "        });")
                        }else{
                            // The QR size is the raw text of the width and height fields. A null
                            // barcode encodes the text "null".
                            js.add("new QRCode(document.getElementById(\"qrcode$counterId\"), {\n" +
                                    "    text: \"${product?.barcode}\",\n" +
                                    "    width: ${vm.widthBarcode.value},\n" +
                                    "    height: ${vm.heightBarcode.value},\n" +
                                    "    colorDark: \"#000000\",\n" +
                                    "    colorLight: \"#ffffff\",\n" +
                                    "    correctLevel: QRCode.CorrectLevel.H\n" +
                                    "  });")
                        }
                    }
                    // Closes the container div opened before the inner loop.
                    svg.add("</div>")
                }

                // The template is read again on each recomposition, and each placeholder is
                // replaced literally. widthBox is page width over count, minus row spacing when
                // count is not 1. For example, page "10", count "2" and spacing "1" give "4.0",
                // and count "1" gives "10.0". fontSize is divided with integers: "15" over "2"
                // gives "7".
                val html = vm.readAssetHtml(context , "barcode.html")
                    .replace("**svgBarcode**",svg.joinToString(" "))
                    .replace("**jsBarcode**",js.joinToString(" "))
                    .replace("**pageWidth**",vm.widthPage.value)
                    .replace("**pageHeight**",vm.heightPage.value)
                    .replace("**widthBarcode**",vm.widthBarcode.value)
                    .replace("**heightBarcode**",vm.heightBarcode.value)
                    .replace("**rowSpaceBarcode**",vm.rowSpaceBarcode.value)
                    .replace("**columnSpaceBarcode**",vm.columnSpaceBarcode.value)
                    .replace("**unitSize**",vm.unitBarcode.value)
                    .replace("**widthBox**",((vm.isCheckEmptyInput(vm.widthPage.value).toFloat() / vm.isCheckEmptyInput(vm.countType.value).toFloat()) - when (vm.countType.value.toInt()) {
                        // With a single box per row there is no gap to take away, so row spacing
                        // is ignored.
                        1 -> 0f
                        else -> vm.isCheckEmptyInput(vm.rowSpaceBarcode.value).toFloat()
                    }).toString())
                    .replace("**heightBox**",vm.heightBox.value)
                    .replace("**fontSize**",(((vm.fontSize.value.toIntOrNull() ?: 0)/vm.countType.value.toInt())).toString())


                // Two cells of equal weight: the view toggle, then either the print button or an
                // empty spacer that keeps the toggle at half width.
                Row(
                    modifier = Modifier.sentryTag("ProductPageContent").padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,

                ) {

                    // Tapping flips showSetting, which switches between the editor and the WebView
                    // and changes this label.
                    Text(
                        modifier = Modifier.sentryTag("ProductPageContent")
                            .clickable { showSetting.value = !showSetting.value }
                            .clip(RoundedCornerShape(8.dp))
                            .weight(1f)
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .padding(horizontal = 0.dp, vertical = 12.dp),
                        text = if(showSetting.value) "تنظیمات" else "پیش نمایش",
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.sentryTag("ProductPageContent").width(16.dp))

                    if(showSetting.value){
                        // Exists only while the preview is shown, because pdfName can only be
                        // filled by the WebView's page.
                        Text(
                            modifier = Modifier.sentryTag("ProductPageContent")
                                .clickable {
                                    // Parameters are saved first, then the current pdfName goes to
                                    // printPdf as a one-element list. If the page has not posted
                                    // back yet, that element is the empty string.
                                    vm.saveParam(context)
                                    vm.printPdf(context, listOf(pdfName.value))
                                }
                                .clip(RoundedCornerShape(8.dp))
                                .weight(1f)
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .padding(horizontal = 0.dp, vertical = 12.dp),
                            text = "پرینت",
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold
                        )
                    }else{
                        // Takes the print button's weight so the toggle keeps the same width in
                        // both views.
                        Spacer(modifier = Modifier.sentryTag("ProductPageContent").weight(1f))
                    }
                }

                // The two branches are exclusive, so the WebView is removed from composition
                // whenever the editor is shown.
                if(!showSetting.value) ItemsParam(screenVM = vm)
                if(showSetting.value){
                    // factory runs once each time the AndroidView enters composition, and there is
                    // no update block. While the preview stays open, later html changes do not
                    // reload it; toggling away and back builds a new WebView from the current
                    // html.
                    AndroidView(
                        factory = {
                            WebView(it).apply {
                                settings.domStorageEnabled = true
                                // JavaScript must be on for the template's barcode and QR calls
                                // and for the PDF script injected on page load.
                                settings.javaScriptEnabled = true
                                webViewClient = object : WebViewClient() {
                                    // This init runs when the client object is created, which is
                                    // before loadDataWithBaseURL, so the "Android" object already
                                    // exists when the page starts. The name must match the
                                    // Android.processPdf call in the injected script.
                                    init {
                                        // lets the page script hand the generated PDF back
                                        this@apply.addJavascriptInterface(WebAppInterface(pdfName), "Android")
                                    }

                                    // Runs after each page load. The script defines the page width
                                    // per box and the page height, then replaces
                                    // jsPDF.prototype.html so that any html() call saves through
                                    // html2pdf. Its callback deletes the last page and passes the
                                    // first data URI string to Android.processPdf. printtt then
                                    // calls doc.html on document.body, which starts that path. For
                                    // example, a page height of 3 gives 113.4.
                                    override fun onPageFinished(view: WebView, url: String) {
                                        // Sizes are multiplied by 37.8, the pixels per centimetre
                                        // at 96 dpi; a page width of 5 with count 1 gives 189.0.
                                        // Width and height fields pass through isCheckEmptyInput
                                        // first, as the box width above does.
                                        view.evaluateJavascript("""
                                             const shanbe = ${(vm.isCheckEmptyInput(vm.widthPage.value).toFloat() / vm.countType.value.toFloat()) * 37.8 }
                                             const dekhel = ${(vm.isCheckEmptyInput(vm.heightPage.value).toFloat()) * 37.8 }
                                             window.jspdf.jsPDF.prototype.html = async function() {
                                                 const parts = [];
                                                 const opt = {
                                                     orientation:"portrait",
                                                     html2canvas: {scale: 2},
                                                     unit:"mm",
                                                     format:[shanbe,dekhel]
                                                 };
                                                 let doc = this.html2pdf;
                                                 
                                                 const dataCallback = function(pdf) {
                                                 
                                                     var pageCount = pdf.internal.getNumberOfPages();
                                                     pdf.deletePage(pageCount);
                                                 
                                                     const pdfString = pdf.output('datauristring');
                                                     parts.push(pdfString);
                                                     Android.processPdf(parts[0]);
                                                 };

                                                // Check if a callback function is provided.
                                                // Call the doc.save() method with the data callback and options.
                                                //doc.set(doc['internal']['scaleFactor'] = 1);
                                                doc.save(dataCallback, opt);

                                                return this;
                                            };
                                            function printtt(){
                                                html2canvas(document.querySelector('.container')).then(canvas => {

                                                });

                                                const doc = new jspdf.jsPDF({
                                                    orientation:"portrait",
                                                    compress: true,
                                                    unit:"mm",
                                                    format:[shanbe,dekhel]
                                                });

                                                doc.html(document.body, {
                                                    compatibility: true,
                                                    callback: function (pdf) {
                                                        //pdf.save("id_card.pdf");
                                                    }
                                                });
                                            }
                                            printtt();
                                        """.trimIndent(), null)
                                    }
                                }

                                // The asset base URL lets relative script and style references
                                // inside the template resolve to files bundled under assets. html
                                // is the string composed when the factory ran.
                                this.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                            }
                        },
                        modifier = Modifier.sentryTag("ProductPageContent"),
                    )
                }
            }
        })
}

/**
 * Called from the page's script on a WebView thread, not the main thread, with the first PDF data
 * string; the bridge passes only strings and primitives, and a null stores an empty string.
 */
class WebAppInterface(val pdfState: MutableState<String>) {
    @JavascriptInterface
    fun processPdf(pdf: String?) {
        // pdfName is read only inside the print click handler, not during composition, so this
        // write triggers no recomposition. The next tap picks up the new value.
        pdfState.value = pdf ?: ""
    }
}
/**
 * Shows a title above a button labelled with the current choice; tapping the button opens a
 * dropdown of dataList. indexSelectedItem must be a valid index of dataList, and an empty list
 * throws on the first read.
 */
@Composable
fun SelectBox(
    title: String,
    dataList:List<String>,
    indexSelectedItem:Int=0,
    onSelect:(item:String,index:Int) -> Unit,
){
    // Controls whether the dropdown is open. Set by the button, and cleared by dismissing the menu
    // or picking an item.
    val expended = remember {mutableStateOf(false)}
    // A remember without a key keeps the first label across recompositions. The LaunchedEffect
    // below brings it back in line when the caller's index changes.
    val selectItem = remember {mutableStateOf(dataList[indexSelectedItem]) }

    // Lets the label follow values loaded into the view model after first composition, such as
    // saved parameters read by initParam.
    LaunchedEffect(indexSelectedItem){
        selectItem.value =  dataList[indexSelectedItem]
    }
    Modifier.then(Modifier.sentryTag("SelectBox"))
    Column(horizontalAlignment = Alignment.Start){
        Text(
            modifier = Modifier.then(Modifier.sentryTag("SelectBox")),
            text = title )
        Row(
            modifier= Modifier.then(Modifier.sentryTag("SelectBox")).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {

            WaveButton(
                modifier =  Modifier.then(Modifier.sentryTag("SelectBox")),
                text = selectItem.value,
                onClick = { expended.value = true },
                icon = { Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null) },
            )

            DropdownMenu(
                expanded =  expended.value,
                onDismissRequest = { expended.value = false },
                modifier = Modifier.then(Modifier.sentryTag("SelectBox"))
            ) {

                // Lays the menu items out right to left, so start-aligned item text sits on the
                // right edge.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // On click, the caller's onSelect runs first and updates the view model, then
                    // the local label changes and the menu closes.
                    dataList.forEachIndexed { index, data ->
                        DropdownMenuItem(
                            text = { Text(
                                modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                                text=data,
                                textAlign = TextAlign.Start) },
                            onClick = {
                                onSelect(data,index)
                                selectItem.value = data
                                expended.value = false },
                            modifier = Modifier.padding(3.dp)
                        )
                    }
                }
            }
        }
    }
}
/**
 * A two-column grid of seven dropdowns followed by nine numeric text fields. Each one writes its
 * value into PrintBarcodeVM state, which ProductPageContent reads when it next builds the HTML.
 * The text fields store raw text without validation. The number keyboard still allows an empty
 * field, and each consumer handles that its own way: toIntOrNull falls back to 0, and the page and
 * box sizes go through isCheckEmptyInput.
 */
@Composable
fun ItemsParam(screenVM: PrintBarcodeVM) {
    LazyVerticalGrid(
        modifier =  Modifier.then(Modifier.sentryTag("ItemsParam")).padding(16.dp),
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // countType is stored as the string "1" or "2". Any value other than 1 selects the second
        // option, and a non-numeric value makes toInt throw.
        item { SelectBox(
            title = "نوع بارکد",
            dataList = listOf("تکی","دوتایی"),
            indexSelectedItem = if(screenVM.countType.value.toInt() == 1) 0 else 1,
            onSelect = {i,index ->
                screenVM.countType.value =  if(index == 0) "1" else "2"
            }
        ) }
        // Every yes/no dropdown uses the same mapping: index 0 means true and index 1 means false,
        // both when showing the choice and when storing it.
        item { SelectBox(
            title = "نمایش نام فروشگاه",
            dataList = listOf("بله","خیر"),
            indexSelectedItem = if(!screenVM.nameStore.value) 1 else 0,
            onSelect = {i,index ->
                screenVM.nameStore.value = index == 0
            }
        ) }
        item { SelectBox(
            title = "نمایش نام محصول",
            dataList = listOf("بله","خیر"),
            indexSelectedItem = if(!screenVM.nameProduct.value) 1 else 0,
            onSelect = {i,index ->
                screenVM.nameProduct.value = index == 0
            }
        ) }
        item { SelectBox(
            title = "نمایش قیمت محصول",
            dataList = listOf("بله","خیر"),
            indexSelectedItem = if(!screenVM.price.value) 1 else 0,
            onSelect = {i,index ->
                screenVM.price.value = index == 0
            }
        ) }
        item { SelectBox(
            title = "نمایش مقدار بارکد",
            dataList = listOf("بله","خیر"),
            indexSelectedItem = if(!screenVM.valueBarcode.value) 1 else 0,
            onSelect = {i,index ->
                screenVM.valueBarcode.value = index == 0
            }
        ) }
        item { SelectBox(
            title = "نمایش تخفیف",
            dataList = listOf("بله","خیر"),
            indexSelectedItem = if(!screenVM.priceDiscount.value) 1 else 0,
            onSelect = {i,index ->
                screenVM.priceDiscount.value = index == 0
            }
        ) }
        // The chosen "cm" or "mm" replaces the unitSize placeholder in the template. Any stored
        // value other than "cm" shows the second option.
        item { SelectBox(
            title = "واحد اندازه گیری",
            dataList = listOf("سانتی متر","میلی متر"),
            indexSelectedItem = if(screenVM.unitBarcode.value == "cm") 0 else 1,
            onSelect = {i,index ->
                screenVM.unitBarcode.value =  if(index == 0) "cm" else "mm"
            }
        ) }
        // The pixel suffix appears on the QR path, where this value goes straight into the QRCode
        // width. On CODE128 it only fills the widthBarcode placeholder.
        item {
            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = if(screenVM.barcodeType.value == "CODE128") "عرض بارکد" else "عرض بارکد ( پیکسل )" )

                WaveTextField(
                    value = screenVM.widthBarcode.value,
                    onValueChange = { screenVM.widthBarcode.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        item {

            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = if(screenVM.barcodeType.value == "CODE128")  "ارتفاع بارکد" else  "ارتفاع بارکد ( پیکسل )" )

                WaveTextField(
                    value = screenVM.heightBarcode.value,
                    onValueChange = { screenVM.heightBarcode.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        // Page width drives both the box width placeholder and the PDF page width, each divided by
        // countType.
        item {
            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = "عرض صفحه")

                WaveTextField(
                    value = screenVM.widthPage.value,
                    onValueChange = { screenVM.widthPage.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        item {

            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = "ارتفاع صفحه")

                WaveTextField(
                    value = screenVM.heightPage.value,
                    onValueChange = { screenVM.heightPage.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        item {
            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = "عرض کانتینر")

                WaveTextField(
                    value = screenVM.widthBox.value,
                    onValueChange = { screenVM.widthBox.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        // Inserted verbatim into the heightBox placeholder, unlike box width, which is computed.
        item {

            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text = "ارتفاع کانتینر")

                WaveTextField(
                    value = screenVM.heightBox.value,
                    onValueChange = { screenVM.heightBox.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true )
            }
        }
        // Fills rowSpaceBarcode and, when two boxes share the row, is also subtracted from each
        // box width.
        item {

            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text =  "فاصله بین بارکد (افقی)" )

                WaveTextField(
                    value = screenVM.rowSpaceBarcode.value,
                    onValueChange = { screenVM.rowSpaceBarcode.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true
                )
            }
        }
        // Used only for the columnSpaceBarcode placeholder.
        item {
            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text =  "فاصله بین بارکد (عمودی)" )

                WaveTextField(
                    value = screenVM.columnSpaceBarcode.value,
                    onValueChange = { screenVM.columnSpaceBarcode.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true
                )
            }
        }
        // The template's base font size is this value divided by countType with integers. The
        // discount line instead uses the full value minus four.
        item {
            Column(horizontalAlignment = Alignment.Start){
                Text(
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")),
                    text =  "سایز متن" )

                WaveTextField(
                    value = screenVM.fontSize.value,
                    onValueChange = { screenVM.fontSize.value = it },
                    modifier = Modifier.then(Modifier.sentryTag("<anonymous>")).fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction =
                        ImeAction.Next),
                    isEnable = true
                )
            }
        }
    }
}
