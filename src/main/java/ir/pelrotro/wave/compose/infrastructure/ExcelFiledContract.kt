/*
 * Describes the columns for importing customers and products from a spreadsheet. Each constant
 * pairs a Persian header text with an isRequired flag. The constants are listed in column order,
 * which entries iteration follows.
 */
package ir.pelrotro.wave.compose.infrastructure

class ExcelFiledContract {
    /**
     * Only NAME and SHOW_NAME are flagged as required.
     */
    enum class ImportCustomer(val title: String, val isRequired: Boolean) {
        NAME("نام مشتری", true),
        SHOP_NAME("نام فروشگاه", false),
        JOB_TITLE("عنوان شغلی", false),
        SHOW_NAME("نام نمایشی", true),
        SUBSCRIPT_CODE("کد اشتراک", false),
        BED("بدهکار اول دوره", false),
        BES("بستانکار اول دوره", false),
        TEL1("تلفن 1", false),
        TEL2("تلفن 2", false),
        ADRS1("آدرس 1", false),
        ADRS2("آدرس 2", false)
    }
    /**
     * Only NAME is required. Several headers name a default in their text, but this enum holds no
     * default values itself.
     */
    enum class ImportProduct(val title: String, val isRequired: Boolean) {
        TYPE("کالا/خدمت (پیشفرض: کالا)", false),
        NAME("نام محصول", true),
        CATEGORY("دسته\u200cبندی (پیشفرض: کالاهای تعریف شده)", false),
        SHORTCODE("کد محصول", false),
        BARCODE("بارکد", false),
        UNIT("واحد کالا (پیشفرض: عدد)", false),
        INVENTORY("موجودی (پیشفرض: صفر)", false),
        BUY_PRICE("قیمت خرید (پیشفرض: صفر)", false),
        SELL_PRICE("قیمت فروش (پیشفرض: صفر)", false),
        DESC("توضیحات", false)
    }
}
