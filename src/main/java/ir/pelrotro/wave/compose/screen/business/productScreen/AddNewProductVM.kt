/*
 * Holds the editable form state for creating or editing a product and writes it through
 * ProductRepository. Screens call the fetch methods to start collecting categories, units and code
 * status into StateFlows or Compose state. fetchProductForEdit fills the form fields and the sell
 * and buy price lists from a stored product. save checks the form, builds a Product in
 * getProductForSave, inserts or updates it, replaces its price rows and, for a new product,
 * renames the image stored under the -1 id. Whether selectedProduct is null decides throughout
 * whether the form creates or edits.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductCodeStatus
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductUnit
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.roomRepository.ProductUnitRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault

/**
 * Hilt supplies both repositories; productRepository is public, so callers outside the view model
 * can use it directly.
 */
@HiltViewModel
class AddNewProductVM @Inject constructor(
    val productRepository: ProductRepository,
    private val productUnitRepository: ProductUnitRepository,
) : ViewModel() {

    //***HOST*****************************************************************************
    val snackbarHostState = SnackbarHostState()

    /**
     * Each call launches its own coroutine, because showSnackbar suspends until the snackbar is
     * dismissed; concurrent calls wait their turn on the shared host state.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(it, withDismissAction = true)
        }
    }

    //***DATA*****************************************************************************
    val selectedProduct:MutableState<Product?> = mutableStateOf(null)
    /**
     * fetchProductForEdit sets this from p_type, and getProductForSave maps GOODS (type 1) to
     * TYPE_PRD and any other type to TYPE_SRVC.
     */
    val selectedProductType: MutableState<ProductType> = mutableStateOf(ProductType.GOODS)
    val selectedProductName:MutableState<String> = mutableStateOf("")
    val selectedProductGroup:MutableState<String> = mutableStateOf("")
    val selectedProductCat:MutableState<ProductCat?> = mutableStateOf(null)
    val selectedMainUnit:MutableState<ProductUnit?> = mutableStateOf(null)
    val selectedSubMainUnit : MutableState<ProductUnit?> = mutableStateOf(null)
    val selectedHasSubMainUnit : MutableState<Boolean> = mutableStateOf(false)
    /**
     * This is kept as text and saved only when a sub unit is also selected and this value is not
     * blank.
     */
    val selectedCountSubUnitFromMainUnit : MutableState<String?> = mutableStateOf(null)
    val productNameError:MutableState<String> = mutableStateOf("")
    /**
     * save rejects any value here or in lessInventory that contains a '.'; getProductForSave
     * parses the digits before a '.' and falls back to 0.
     */
    val initialStock:MutableState<String> = mutableStateOf("")
    val lessInventory:MutableState<String> = mutableStateOf("")
    val productCode:MutableState<String> = mutableStateOf("")
    val productBarCode:MutableState<String> = mutableStateOf("")
    /**
     * Starts with one empty entry; fetchProductForEdit replaces it with the stored barcode split
     * on commas, so "a,b" gives two entries.
     */
    val barcodeList: SnapshotStateList<String> = mutableStateListOf("")
    val productDesc:MutableState<String> = mutableStateOf("")
    /**
     * Each list starts with one empty row so the form always shows a first price; save stores row
     * index i as price level i + 1.
     */
    val priceSellList:SnapshotStateList<PriceUnit> = mutableStateListOf(PriceUnit(0))
    val priceBuyList:SnapshotStateList<PriceUnit> = mutableStateListOf(PriceUnit(0))

    private val _productCategories = MutableStateFlow<List<ProductCat>>(emptyList())
    val productCategories = _productCategories.asStateFlow()

    private val _productUnitList = MutableStateFlow<List<ProductUnit>>(emptyList())
    val productUnitList = _productUnitList.asStateFlow()

    /**
     * Replaced on every emission of findCodeStatus, with a default ProductCodeStatus used when the
     * repository emits null.
     */
    val productCodeStatus: MutableState<ProductCodeStatus> = mutableStateOf(ProductCodeStatus())

    //***UI*******************************************************************************
    val isShowAvatar: MutableState<Boolean> = mutableStateOf(true)
    val isShowCodeStatusDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowDeleteDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowGroupDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Turns the avatar flag off and back on after 500 ms, so UI keyed on isShowAvatar drops the
     * image and composes it again.
     */
    fun refreshAvatar() {
        isShowAvatar.value = false
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            isShowAvatar.value = true
        }
    }

    //***DB*******************************************************************************
    fun fetchAllProductCategories() {
        // The collection runs until viewModelScope is cancelled, and each further call starts
        // another collector writing the same flow.
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findAllProductCategories().distinctUntilChanged().collect {
                // Null emissions are skipped, so the last non-null list stays published.
                if (it != null) _productCategories.value = it
            }
        }
    }

    fun fetchAllProductUnits() {
        viewModelScope.launch(Dispatchers.IO) {
            productUnitRepository.findAllProductUnits().distinctUntilChanged().collect {
                if (it != null){
                    _productUnitList.value = it
                    // The main unit defaults to the first unit only when none is chosen yet;
                    // getOrNull leaves it null when the list is empty.
                    if(selectedMainUnit.value == null) {
                        selectedMainUnit.value = it.getOrNull(0)
                    }
                }
            }
        }
    }
    fun fetchCodeStatus(){
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findCodeStatus()
                .distinctUntilChanged()
                .collect{
                    productCodeStatus.value = it ?: ProductCodeStatus()
                }
        }
    }
    /**
     * Runs on the IO dispatcher and reports through onResponse: a message when a check fails, or
     * null after the product, its prices and the image rename are done. The product row must be
     * written first, because the price rows and image name need its id.
     */
    fun save(context: Context,onResponse:(message:String?) -> Unit)
    {
        viewModelScope.launch(Dispatchers.IO) {
            // Decimal stock values are rejected here, before anything is read or written.
            if(initialStock.value.contains(".")||lessInventory.value.contains(".")) {
                onResponse("در حال حاضر،موجودی اولیه و مقدار هشدار نمی تواند اعشاری باشد." + "\n" +
                        "برای ثبت با اعشار از فاکتور خرید یا  بخش ورود کالا استفاده کنید.")
                return@launch
            }

            val product = getProductForSave()
            // Blank codes are counted as well, but the counts are only consulted when the matching
            // code is not blank.
            val productSColenCount = productRepository.countProductShortCode(product.shortcode?:"")
            val productBColenCount = productRepository.countProductBarCode(product.barcode?:"")

            //validate code
            if(!product.shortcode.isNullOrBlank())
            {
                // When creating, any stored row with the same short code is a duplicate. When
                // editing, only a changed code is checked, so the product's own row does not
                // count. For example, keeping code "12" while editing passes even though the count
                // is 1.
                if((selectedProduct.value == null) && (productSColenCount > 0))
                {
                    onResponse("کد محصول تکراری است.")
                    return@launch
                }
                else if((selectedProduct.value) != null)
                {
                    if((product.shortcode != selectedProduct.value?.shortcode) && productSColenCount > 0)
                    {
                        onResponse("کد محصول تکراری است.")
                        return@launch
                    }
                }
            }
            // The barcode follows the same create and edit rule as the short code above.
            if(!product.barcode.isNullOrBlank())
            {
                if((selectedProduct.value == null) && (productBColenCount > 0))
                {
                    onResponse("بارکد محصول تکراری است.")
                    return@launch
                }
                else if((selectedProduct.value) != null)
                {
                    if((product.barcode != selectedProduct.value?.barcode) && productBColenCount > 0)
                    {
                        onResponse("بارکد محصول تکراری است.")
                        return@launch
                    }
                }
            }

            // An update keeps the loaded id, while an insert uses the id returned by
            // addNewProduct.
            val productId : Long =
                if(selectedProduct.value != null)
                {
                    productRepository.updateProduct(product)
                    product.id
                }
                else
                {
                    // The count is read before the insert, so 0 means this is the first product
                    // and TraceFireBase.FirstProduct is called.
                    val productsCount = productRepository.countProducts()
                    if(productsCount<=0) {
                        TraceFireBase.FirstProduct()
                    }
                    TraceFireBase.addProduct(context, -1)
                    productRepository.addNewProduct(product)
                }

            selectedProductName.value = ""

            // All price rows for the id are deleted and each non-blank row is added again. Skipped
            // blank rows still use up their level, so sell prices ["100", "", "80"] are stored at
            // levels 1 and 3. A blank discount is stored as "0".
            productRepository.deleteProductPricesByProdID(productId)
            priceSellList.forEachIndexed { index, it ->
                if(it.price.isNotBlank()) {
                    productRepository.addNewProductPrice(
                        ProductPrice(
                            productId = productId,
                            price_price = it.price,
                            price_type = "SELL",
                            price_level = index + 1,
                            price_def_discount = it.off.ifBlank { "0" }
                        )
                    )
                }
            }
            // An empty first buy price is set to "0", so the product always gets a level-1 BUY
            // row.
            if(priceBuyList[0].price.isEmpty()) priceBuyList[0].price = "0"
            priceBuyList.forEachIndexed { index, it ->
                if(it.price.isNotBlank())
                {
                    productRepository.addNewProductPrice(
                        ProductPrice(
                            productId = productId,
                            price_price = it.price,
                            price_type = "BUY",
                            price_level = index + 1,
                            price_def_discount = it.off.ifBlank { "0" }
                        )
                    )
                }
            }
            //image name editing
            val extDir = Extra.getProductImgAdrs(context)
            // A new product's image is saved as prd_-1.jpg before its id exists, and is renamed
            // here to prd_<id>.jpg. If that file is missing, renameTo returns false and save still
            // reports success.
            if(selectedProduct.value==null){
                val fileOldImName = extDir + "prd_-1.jpg"
                val fileNewImName = extDir + "prd_$productId.jpg"
                val fileOld = File(fileOldImName)
                val fileNew = File(fileNewImName)
                fileOld.renameTo(fileNew)
            }
            onResponse(null)
        }
    }
    /**
     * This does nothing unless a product is loaded; clearing selectedProduct afterward puts the
     * form back into create mode.
     */
    fun deleteProduct(context: Context,) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedProduct.value?.let {
                productRepository.deleteCompleteProduct(it,context)
                selectedProduct.value = null
            }
        }
    }
    /**
     * The id is 0 when creating and the category is -1 when none is chosen. The sub unit and its
     * count are saved only together, so a chosen sub unit with a blank count stores both as null.
     * Stock text "12.5" becomes 12, and text that does not parse becomes 0.
     */
    private fun getProductForSave(): Product {
        val countSubUnit = ((selectedSubMainUnit.value)!=null) && (!selectedCountSubUnitFromMainUnit.value.isNullOrBlank())
        return Product(
            id = selectedProduct.value?.id ?: 0,
            name = selectedProductName.value,
            null,
            desc = productDesc.value,
            barcode = productBarCode.value,
            shortcode = Extra.FaArNum2EnNum(productCode.value),
            unit = selectedMainUnit.value?.name?:"",
            secondaryUnit = if(countSubUnit) selectedSubMainUnit.value?.name else null,
            frst_Inventory = if (this.initialStock.value.isEmpty()) 0 else initialStock.value.substringBefore(".").toLongOrDefault(0),
            secUnitEquivalentOrgUnit = if(countSubUnit) selectedCountSubUnitFromMainUnit.value.toString() else null,
            lessInventory = if (this.lessInventory.value.isNotEmpty()) lessInventory.value.substringBefore(".").toLongOrDefault(0) else 0,
            p_type = if(selectedProductType.value.type==1) BaseContract.ProductType.TYPE_PRD.value else BaseContract.ProductType.TYPE_SRVC.value,
            pcat_id = this.selectedProductCat.value?.id ?: -1
        )
    }
    /**
     * Starts two independent coroutines. The first refills the form fields on every emission of
     * the product flow, and the second reads the prices once. refreshAvatar runs at once, without
     * waiting for either coroutine.
     */
    fun fetchProductForEdit(id: Long){
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.getProductByIdFlow(id).distinctUntilChanged().collect{
                if (it != null) {
                    selectedProduct.value = it

                    productBarCode.value = it.barcode ?: ""
                    barcodeList.clear()
                    barcodeList.addAll((it.barcode?:"").split(","))

                    productDesc.value = it.desc?:""
                    selectedProductName.value = it.name
                    productCode.value = Extra.FaArNum2EnNum(it.shortcode)?:""

                    // Units and the category are resolved with one lookup each, taking the first
                    // emission; the literal "---" is looked up when the product has no secondary
                    // unit.
                    selectedMainUnit.value = productUnitRepository.findUnitByName(it.unit).first()
                    selectedSubMainUnit.value =
                        productUnitRepository.findUnitByName(it.secondaryUnit?:"---").first()

                    selectedCountSubUnitFromMainUnit.value  = it.secUnitEquivalentOrgUnit
                    selectedProductCat.value = productRepository.getProductCategoryByID(it.pcat_id).first()
                    initialStock.value = it.frst_Inventory.toString()
                    lessInventory.value = it.lessInventory.toString()
                    selectedProductType.value =
                        if(it.p_type == BaseContract.ProductType.TYPE_PRD.value)
                            ProductType.GOODS
                        else
                            ProductType.SERVICE

                    selectedHasSubMainUnit.value = !it.secondaryUnit.isNullOrEmpty()
                }
            }
        }
        // Price rows are grouped by price_type, and types other than SELL and BUY are ignored. A
        // list is replaced only when rows of its type exist; otherwise the default empty row
        // stays. Rows keep the repository's order, not price_level order.
        viewModelScope.launch(Dispatchers.IO) {
            val productPrices = productRepository.findProductPricesByProductId(id)
            if(productPrices!=null) {
                val sellPriceList = arrayListOf<PriceUnit>()
                val buyPriceList = mutableStateListOf<PriceUnit>()
                productPrices.forEach {
                    val priceUnit = PriceUnit(
                        level = it.price_level,
                        price = it.price_price,
                        off = it.price_def_discount
                    )
                    when(it.price_type) {
                        "SELL" -> { sellPriceList.add(priceUnit) }
                        "BUY" -> { buyPriceList.add(priceUnit) }
                    }
                }
                if (sellPriceList.isNotEmpty()) {
                    priceSellList.clear()
                    priceSellList.addAll(sellPriceList)
                }
                if (buyPriceList.isNotEmpty()) {
                    priceBuyList.clear()
                    priceBuyList.addAll(buyPriceList)
                }
            }
        }
        refreshAvatar()
    }
    /**
     * Runs synchronously on the caller's thread.
     */
    fun countProduct(): Long = productRepository.countProducts()

    /**
     * Keeping the loaded product's current name clears the error. Any other name sets the error
     * when searchProductName finds at least one match, and clears it when there is none.
     */
    fun checkProductName(name:String) {
        viewModelScope.launch {
            val id = selectedProduct.value?.name
            if(id!=name) {
                val productNameCount = productRepository.searchProductName(name).count()
                if (productNameCount > 0)
                    productNameError.value = "نام محصول تکراری است."
                else
                    productNameError.value = ""
            }
            else
                productNameError.value = ""
        }
    }

    /**
     * ProductType carries 1 for goods and 2 for services. PriceUnit's fields are mutable, and save
     * writes into them directly.
     */
    companion object {
        enum class ProductType(val type:Int) { GOODS(1), SERVICE(2) }
        data class PriceUnit(var level:Int,var price:String="",var off:String="0")
    }
}
