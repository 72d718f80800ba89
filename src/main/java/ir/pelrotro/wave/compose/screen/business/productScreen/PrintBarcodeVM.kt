/*
 * Holds the label-printing form for one product as Compose state and moves it to and from a stored
 * JSON setting. initParam reads the saved string, and loadSettings flattens it into
 * key-to-primitive pairs; each known key then overwrites its state field. saveParam hands
 * buildSettingsMap to Setting, and that map's values are the state objects themselves, so
 * loadSettings has to dig each current value out of the serialized object. decodeUnicodeEscape
 * turns the WebView's JSON-encoded HTML back into plain text, and isCheckEmptyInput replaces
 * non-numeric field text with "0".
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import javax.inject.Inject

class PrintBarcodeVM @Inject constructor(private val productRepository: ProductRepository) : ViewModel() {
    /**
     * Stays null until initProduct runs; getProductById is called directly on the caller's thread.
     */
    val product = mutableStateOf<ProductWithCatAndPrice?>(null)

    fun initProduct(id: Long) {
        product.value = productRepository.getProductById(id)
    }

    /**
     * This is the only numeric setting held as an Int. The sizes and counts below are strings, and
     * loaded values are written into them with toString().
     */
    var counterId: MutableState<Int> = mutableStateOf(1)

    var barcodeType = mutableStateOf("CODE128")

    var countBarcode = mutableStateOf("1")

    var unitBarcode = mutableStateOf("cm")

    var countRowBarcode = mutableStateOf("1")

    var widthBarcode = mutableStateOf("8")
    var heightBarcode = mutableStateOf("3")

    var widthPage = mutableStateOf("10")
    var heightPage = mutableStateOf("5.7")

    var widthBox = mutableStateOf("10")
    var heightBox = mutableStateOf("5.7")

    var rowSpaceBarcode = mutableStateOf("1")
    var columnSpaceBarcode = mutableStateOf("0")

    var valueBarcode = mutableStateOf(true)

    var nameStore = mutableStateOf(true)
    var nameProduct = mutableStateOf(true)
    var price = mutableStateOf(true)
    var priceDiscount = mutableStateOf(true)

    var fontSize = mutableStateOf("22")

    var countType = mutableStateOf("1")

    /**
     * Every field keeps its default when no setting is saved. Otherwise only keys present in the
     * loaded map are applied, and a missing key leaves its field unchanged.
     */
    fun initParam(c: Context) {
        var setting = Setting(c).settingPrintLabel

        if (!setting.isNullOrBlank()) {
            val settings = loadSettings(c, setting)

            // Gson numbers arrive as Number, so toInt truncates, and 2.0 becomes 2. A non-numeric
            // value falls back to 1.
            settings["counterId"]?.let { counterId.value = (it as? Number)?.toInt() ?: 1 }
            settings["barcodeType"]?.let { barcodeType.value = it.toString() }

            settings["countBarcode"]?.let { countBarcode.value = it.toString() }
            settings["unitBarcode"]?.let { unitBarcode.value = it.toString() }

            settings["countRowBarcode"]?.let { countRowBarcode.value = it.toString() }
            settings["widthBarcode"]?.let { widthBarcode.value = it.toString() }

            settings["heightBarcode"]?.let { heightBarcode.value = it.toString() }
            settings["widthPage"]?.let { widthPage.value = it.toString() }

            settings["heightPage"]?.let { heightPage.value = it.toString() }
            settings["widthBox"]?.let { widthBox.value = it.toString() }

            settings["heightBox"]?.let { heightBox.value = it.toString() }

            settings["rowSpaceBarcode"]?.let { rowSpaceBarcode.value = it.toString() }

            settings["columnSpaceBarcode"]?.let { columnSpaceBarcode.value = it.toString() }

            // A non-Boolean stored value turns valueBarcode off, while the four flags below fall
            // back to true instead.
            settings["valueBarcode"]?.let { valueBarcode.value = (it as? Boolean) ?: false }
            settings["nameStore"]?.let { nameStore.value = (it as? Boolean) ?: true }

            settings["nameProduct"]?.let { nameProduct.value = (it as? Boolean) ?: true }
            settings["price"]?.let { price.value = (it as? Boolean) ?: true }
            settings["priceDiscount"]?.let { priceDiscount.value = (it as? Boolean) ?: true }
            settings["fontSize"]?.let { fontSize.value = it.toString() }
            settings["countType"]?.let { countType.value = it.toString() }
        }
    }
    fun saveParam(c: Context) {
        Setting(c).setSettingPrintLabel(buildSettingsMap())
    }

    fun decodeUnicodeEscape(input: String): String {
        val unescaped = input.removeSurrounding("\"")
            .replace("\\/","/")
            .replace("\\n","\n")
            .replace("\\t","\t")
            .replace("\\\"","\"")
        // Matches a backslash, a u and exactly four hex digits. The group is parsed in base 16 and
        // becomes one UTF-16 char, so 00e9 gives é.
        val regex = Regex("\\\\u([0-9A-Fa-f]{4})")
        return regex.replace(unescaped) { match ->
            val unicodeValue = match.groupValues[1].toInt(16)
            unicodeValue.toChar().toString()
        }
    }
    /**
     * Reads the whole asset as UTF-8 text, and use closes the reader afterwards; a missing file
     * throws from assets.open.
     */
    fun readAssetHtml(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { reader ->
            reader.readText()
        }
    }
    /**
     * Only the first string of printResult is sent, so an empty list throws
     * IndexOutOfBoundsException.
     */
    fun printPdf(context: Context, printResult: List<String>){
        Extra.onMobilePrintClick(KEYS.PT_RONGTA,printResult[0], context)
    }
    /**
     * Uses the same twenty keys that initParam reads back. Each key maps to its MutableState
     * object rather than its current value.
     */
    fun buildSettingsMap(): Map<String, Any> {
        return mapOf(
            "counterId" to counterId,
            "barcodeType" to barcodeType,
            "countBarcode" to countBarcode,
            "unitBarcode" to unitBarcode,
            "countRowBarcode" to countRowBarcode,
            "widthBarcode" to widthBarcode,
            "heightBarcode" to heightBarcode,
            "widthPage" to widthPage,
            "heightPage" to heightPage,
            "widthBox" to widthBox,
            "heightBox" to heightBox,
            "rowSpaceBarcode" to rowSpaceBarcode,
            "columnSpaceBarcode" to columnSpaceBarcode,
            "valueBarcode" to valueBarcode,
            "nameStore" to nameStore,
            "nameProduct" to nameProduct,
            "price" to price,
            "priceDiscount" to priceDiscount,
            "fontSize" to fontSize,
            "countType" to countType
        )
    }
    /**
     * context is not used. A top-level string that is not a JSON object throws from fromJson,
     * outside the per-key handling.
     */
    fun loadSettings(context: Context, json: String): Map<String, Any> {
        val gson = Gson()
        val jsonObject = gson.fromJson(json, JsonObject::class.java)
        val result = mutableMapOf<String, Any>()

        for ((key, element) in jsonObject.entrySet()) {
            // An entry that lacks an object at next or a value under it throws here and is logged
            // and skipped, so one bad key does not stop the rest.
            try {
                // Each entry is a serialized state object whose current value sits under next.value
                val valueElement = element.asJsonObject
                    .get("next").asJsonObject
                    .get("value")

                // Primitives keep their type as Boolean, Number or String. Objects, arrays and
                // JSON null become their JSON text, so a null value is stored as the string
                // "null".
                val value: Any = when {
                    valueElement.isJsonPrimitive -> {
                        val prim = valueElement.asJsonPrimitive
                        when {
                            prim.isBoolean -> prim.asBoolean
                            prim.isNumber -> prim.asNumber
                            prim.isString -> prim.asString
                            else -> prim.toString()
                        }
                    }

                    else -> valueElement.toString()
                }

                result[key] = value
            } catch (e: Exception) {
                // در صورت اشتباه بودن ساختار، لاگ یا رد عبور
                Log.e("SettingsLoader", "خطا در خواندن مقدار کلید: $key", e)
            }
        }

        return result
    }

    /**
     * Returns the input unchanged when it parses as a Float and "0" otherwise; "" and "abc" yield
     * "0", while "5.7" is kept.
     */
    fun isCheckEmptyInput(value: String): String {
        return if(value.toFloatOrNull() == null ){
            "0"
        } else {
            value
        }

    }

}
