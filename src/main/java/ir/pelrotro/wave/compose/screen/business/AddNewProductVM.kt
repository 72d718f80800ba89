/*
 * Backs a screen that adds or edits one product. Compose state holders keep each form field, and
 * long-running repository collectors fill the category, unit and code-status lists.
 * fetchProductForEdit loads an existing product and its prices into the same fields and sets
 * selectedProduct. Once selectedProduct is set, save updates instead of inserting and judges
 * duplicate codes differently. save runs in a fixed order: decimal check, duplicate shortcode and
 * barcode checks, insert or update, replacement of all price rows, then renaming of a new
 * product's avatar. It reports through onResponse, with null meaning success.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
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

@HiltViewModel
class AddNewProductVM @Inject constructor(
    private val productRepository: ProductRepository,
    private val productUnitRepository: ProductUnitRepository,
) : ViewModel() {

    val snackbarHostState: SnackbarHostState = SnackbarHostState()
    /**
     * Held as a function value, so it can be passed wherever a (String) -> Unit is expected.
     * showSnackbar suspends until the snackbar is dismissed, so each message gets its own
     * coroutine.
     */
    val showSnack = fun(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(message = text)
        }
    }

    /**** others ****/
    val selectedProduct = mutableStateOf<Product?>(null)
    /**
     * Stored as p_type 1 only for GOODS, whose type is 1. getProductForSave stores 0 for any other
     * type.
     */
    val selectedProductType = mutableStateOf<ProductType>(ProductType.GOODS)
    val selectedProductName = mutableStateOf("")
    val selectedProductCat = mutableStateOf<ProductCat?>(null)
    val selectedMainUnit = mutableStateOf<ProductUnit?>(null)
    val selectedSubMainUnit = mutableStateOf<ProductUnit?>(null)
    val selectedHasSubMainUnit = mutableStateOf(false)
    /**
     * Kept as text. It is saved only when a sub unit is also chosen and this text is non-blank.
     */
    val selectedCountSubUnitFromMainUnit = mutableStateOf<String?>(null)
    /**
     * Any text containing "." makes save fail. Empty text becomes 0, and text that does not parse
     * as a Long also becomes 0.
     */
    val initialStock = mutableStateOf("")
    val lessInventory = mutableStateOf("")
    val productCode = mutableStateOf("")
    val productBarCode = mutableStateOf("")
    val productDesc = mutableStateOf("")
    /**
     * Each list starts with one empty row at index 1. Rows whose price is blank are skipped on
     * save.
     */
    val priceSellList = mutableStateListOf(PriceUnit())
    val priceBuyList = mutableStateListOf(PriceUnit())

    /**
     * Private mutable flows are exposed only as read-only StateFlows.
     */
    private val _productCategories = MutableStateFlow(listOf<ProductCat>())
    val productCategories = _productCategories.asStateFlow()

    private val _productUnitList = MutableStateFlow(listOf<ProductUnit>())
    val productUnitList = _productUnitList.asStateFlow()

    val productCodeStatus = mutableStateOf(ProductCodeStatus())

    /**** toggled off and on again to reload the avatar composable ****/
    val isShowAvatar = mutableStateOf(true)

    /**** Dialog ****/
    val isShowCodeStatusDialog = mutableStateOf(false)
    val isShowDeleteDialog = mutableStateOf(false)
    val isShowGroupDialog = mutableStateOf(false)

    /**** Methods ****/
    fun refreshAvatar() {
        // Removing the avatar composable and showing it again 500 ms later forces it to load the
        // image file again.
        isShowAvatar.value = false
        viewModelScope.launch((Dispatchers.IO)) {
            delay(500)
            isShowAvatar.value = true
        }
    }

    /**
     * The collector keeps running until viewModelScope is cancelled, so later category changes
     * reach the screen. A null emission keeps the previous list.
     */
    fun fetchAllProductCategories() {
        viewModelScope.launch((Dispatchers.IO)) {
            productRepository.findAllProductCategories()
                .distinctUntilChanged()
                .collect { r ->
                    if (r != null)
                        _productCategories.value = r
                }
        }
    }

    fun fetchAllProductUnits() {
        viewModelScope.launch((Dispatchers.IO)) {
            productUnitRepository.findAllProductUnits()
                .distinctUntilChanged()
                .collect { r ->
                    if (r != null) {
                        _productUnitList.value = r
                        // The first unit becomes the default main unit only when none is selected
                        // yet. This way a user choice or an edit-loaded unit is not overwritten.
                        // An empty list leaves the selection null.
                        if (selectedMainUnit.value == null)
                            selectedMainUnit.value = r.getOrNull(0)
                    }
                }
        }
    }

    fun fetchCodeStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission replaces productCodeStatus, with no null filtering.
            productRepository.findCodeStatus().distinctUntilChanged().collect { r ->
                productCodeStatus.value = r
            }
        }
    }

    fun save(
        context: Context,
        onResponse: (_error: String?) -> Unit
    ) {
        viewModelScope.launch((Dispatchers.IO)) {
            /**** Fractional initial stock and warning values are rejected here ****/
            if (initialStock.value.contains(".") || lessInventory.value.contains(".")) {
                onResponse("در حال حاضر،موجودی اولیه و مقدار هشدار نمی تواند اعشاری باشد.\n" +
                        "برای ثبت با اعشار از فاکتور خرید یا  بخش ورود کالا استفاده کنید.")
                return@launch
            }

            val product: Product = getProductForSave()

            // A null code is counted as "", but the counts are only consulted when the code is
            // non-blank.
            val countProductShortCode =
                productRepository.countProductShortCode(product.shortcode ?: "")
            val countProductBarCode =
                productRepository.countProductBarCode(product.barcode ?: "")

            // For a new product, any existing row with this shortcode is a duplicate. When
            // editing, the count is checked only if the code changed, because the product's own
            // row would otherwise match itself. For example, keeping "A1" on product "A1" passes,
            // while changing it to "B2" fails if any row already has "B2".
            if (!product.shortcode.isNullOrBlank()) {
                if (selectedProduct.value == null && countProductShortCode > 0) {
                    onResponse("کد محصول تکراری است.")
                    return@launch
                }
                if (selectedProduct.value != null) {
                    if (selectedProduct.value?.shortcode != product.shortcode) {
                        if (countProductShortCode > 0) {
                            onResponse("کد محصول تکراری است.")
                            return@launch
                        }
                    }
                }
            }

            // Barcodes follow the same rule as shortcodes.
            if (!product.barcode.isNullOrBlank()) {
                if (selectedProduct.value == null && countProductBarCode > 0) {
                    onResponse("بارکد محصول تکراری است.")
                    return@launch
                }

                if (selectedProduct.value != null) {
                    if (selectedProduct.value?.barcode != product.barcode) {
                        if (countProductBarCode > 0) {
                            onResponse("بارکد محصول تکراری است.")
                            return@launch
                        }
                    }
                }
            }

            // An update keeps the id taken from selectedProduct. An insert returns the new id. The
            // price rows and the avatar file name both use this id.
            val productId: Long
            if (selectedProduct.value != null) {
                productRepository.updateProduct(product)
                productId = product.id
            } else {
                productId = productRepository.addNewProduct(product)
            }

            selectedProductName.value = ""

            /*** save price ***/
            productRepository.deleteProductPricesByProdID(productId)
            // Prices are replaced rather than merged: every stored row for productId was just
            // deleted. Each sell row with a price is inserted with its index as price_level and
            // off as the default discount.
            priceSellList.forEach {
                if (it.price.value.isNotBlank()) {
                    val productPrice: ProductPrice = ProductPrice(
                        price_prdid = productId,
                        price_price = it.price.value,
                        price_type = "SELL",
                        price_level = it.index,
                        price_def_discount = it.off.value
                    )

                    productRepository.addNewProductPrice(productPrice)
                }
            }

            // Buy rows are written the same way, tagged "BUY".
            priceBuyList.forEach {
                if (it.price.value.isNotBlank()) {
                    val productPrice: ProductPrice = ProductPrice(
                        price_prdid = productId,
                        price_price = it.price.value,
                        price_type = "BUY",
                        price_level = it.index,
                        price_def_discount = it.off.value
                    )
                    productRepository.addNewProductPrice(productPrice)
                }
            }

            /*** rename the temporary avatar of a new product to its saved id ***/
            // product avatar
            val productAvatarPath:String = Extra.getProductImgAdrs(context)
            // The directory from Extra.getProductImgAdrs is joined directly with the file name.
            // For a new product with id 42, prd_-1.jpg becomes prd_42.jpg.
            if(selectedProduct.value == null) {
                val productBaseAvatarPath:String = productAvatarPath+"prd_-1.jpg"
                val newProductAvatarPath:String = productAvatarPath+"prd_${productId}.jpg"
                val tmpAvatar = File(productBaseAvatarPath)
                tmpAvatar.renameTo(File(newProductAvatarPath))
            }

            // onResponse runs on an IO dispatcher thread, for errors and success alike.
            onResponse(null)
        }

    }

    /**
     * Does nothing when no product is selected. After deletion, selectedProduct is cleared, so a
     * later save would insert.
     */
    fun deleteProduct(context:Context){
        viewModelScope.launch((Dispatchers.IO)) {
            val product = selectedProduct.value
            if(product!=null) {
                productRepository.deleteCompleteProduct(product,context)
                selectedProduct.value = null
            }
        }
    }

    private fun getProductForSave(): Product {
        // All three conditions are needed; selectedHasSubMainUnit is not consulted. For example, a
        // chosen sub unit with count "" saves both secondaryUnit and the equivalent as null.
        val hasSubMainUnit = selectedSubMainUnit.value != null &&
                selectedCountSubUnitFromMainUnit.value != null &&
                (selectedCountSubUnitFromMainUnit.value?.isNotBlank() ?: false)

        // A new product gets id 0, a missing category becomes -1, and a missing main unit becomes
        // "".
        return Product(
            id = selectedProduct.value?.id ?: 0,
            barcode = productBarCode.value,
            desc = productDesc.value,
            name = selectedProductName.value,
            shortcode = productCode.value,
            unit = selectedMainUnit.value?.name ?: "",
            secondaryUnit = if (hasSubMainUnit) selectedSubMainUnit.value?.name else null,
            secUnitEquivalentOrgUnit = if (hasSubMainUnit) selectedCountSubUnitFromMainUnit.value.toString() else null,
            pcat_id = selectedProductCat.value?.id ?: -1,
            frst_Inventory = if (initialStock.value.isEmpty()) 0 else
                initialStock.value.substringBefore(".").toLongOrDefault(0),
            lessInventory = if (lessInventory.value.isNotEmpty())
                lessInventory.value.substringBefore(".").toLongOrDefault(0) else 0,
            p_type = if (selectedProductType.value.type == 1) 1 else 0
        )
    }

    /**
     * Starts two independent collectors, one for product fields and one for prices. Both keep
     * running, so later changes to the stored rows refill the form. Existing form values are
     * overwritten on each emission.
     */
    fun fetchProductForEdit(id: Long) {
        /**** fetch product ****/
        viewModelScope.launch((Dispatchers.IO)) {
            productRepository.getProductById(id)
                .distinctUntilChanged()
                .collect { p ->
                    if (p == null)
                        // A null emission leaves the form untouched.
                        return@collect

                    selectedProduct.value = p

                    /*** others ***/
                    productBarCode.value = p.barcode ?: ""
                    productDesc.value = p.desc ?: ""
                    selectedProductName.value = p.name
                    productCode.value = p.shortcode ?: ""
                    // first() suspends until the unit lookup emits once. The result becomes the
                    // current selection.
                    selectedMainUnit.value = productUnitRepository.findUnitByName(p.unit).first()

                    // "---" is used as the lookup name when no secondary unit is stored.
                    selectedSubMainUnit.value = productUnitRepository.findUnitByName(
                        p.secondaryUnit ?: "---"
                    ).first()
                    selectedCountSubUnitFromMainUnit.value = p.secUnitEquivalentOrgUnit
                    selectedProductCat.value =
                        productRepository.getProductCategoryByID(p.pcat_id).first()
                    initialStock.value = p.frst_Inventory.toString()
                    lessInventory.value = p.lessInventory.toString()
                    // Only p_type 1 maps to GOODS. The 0 that save writes for services maps to
                    // SERVICE.
                    selectedProductType.value =
                        if (p.p_type == 1) ProductType.GOODS else ProductType.SERVICE

                    // The sub-unit switch follows whether a secondary unit name is stored, not the
                    // stored count.
                    selectedHasSubMainUnit.value = !p.secondaryUnit.isNullOrEmpty()
                }
        }

        /*** fetch Prices ***/
        viewModelScope.launch(Dispatchers.IO) {
            productRepository.findProductPricesByProductId(id)
                .distinctUntilChanged().collect { list ->
                    if (list != null) {
                        // Rows are split by price_type, and any other type is ignored. A list is
                        // replaced only when that type has rows, so otherwise its default empty
                        // row remains.
                        val tmpSell = mutableListOf<PriceUnit>()
                        val tmpBuy = mutableStateListOf<PriceUnit>()
                        list.forEach {
                            val priceUnit = PriceUnit(
                                index = it.price_level,
                                mutableStateOf(it.price_price),
                                mutableStateOf(it.price_def_discount)
                            )
                            when (it.price_type) {
                                "SELL" -> tmpSell.add(priceUnit)

                                "BUY" -> tmpBuy.add(priceUnit)
                            }
                        }

                        if (tmpSell.isNotEmpty()) {
                            priceSellList.clear()
                            priceSellList.addAll(tmpSell)
                        }

                        if (tmpBuy.isNotEmpty()) {
                            priceBuyList.clear()
                            priceBuyList.addAll(tmpBuy)
                        }
                    }
                }
        }

        // Reloads the avatar so the image for this id is shown.
        refreshAvatar()
    }

    /**
     * Runs synchronously on the caller's thread, not in viewModelScope.
     */
    fun countProduct(): Long {
        return productRepository.countProducts()
    }

    companion object {
        /**
         * The type values are 1 and 2. save only distinguishes 1 from everything else.
         */
        enum class ProductType(val type: Int) {
            GOODS(1),
            SERVICE(2)
        }

        /**
         * index becomes price_level when saved. price and off are observable state, so edits made
         * through them update the rows in place.
         */
        data class PriceUnit(
            var index: Int = 1,
            var price: MutableState<String> = mutableStateOf(""),
            var off: MutableState<String> = mutableStateOf("")
        )
    }
}
