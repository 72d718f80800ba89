package ir.pelrotro.wave.compose.extension

import android.content.Context
import android.content.Intent
import com.github.yamin8000.ppn.PersianHelpersJava
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.Mode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Builds the shareable text and the printable HTML of one invoice: the A4/A5 invoice (two
 * layouts), the receipt-printer invoice, the warehouse remittance and the postal label. The HTML
 * pages are the templates in assets with their **name** placeholders replaced; a placeholder the
 * template lacks is simply left out. Rows come from the caller (the screen's current rows), the
 * header, totals and receives from [invoice].
 */
class InvoiceShareExt(private val invoice: InvoiceWithPerson) {

    /**
     * English symbols keep the formatted digits and separators ASCII, so the Extra helpers can
     * group them and convert them to Persian digits afterwards.
     */
    private val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    private val isSell: Boolean
        get() = invoice.invoice.invoiceType == BaseContract.InvoiceType.SALE.type ||
                invoice.invoice.invoiceType == BaseContract.InvoiceType.RETURN_SELL.type

    /**
     * Null or blank becomes "0", so the parsing and grouping helpers never see an empty amount.
     * Any other text is trimmed.
     */
    private fun String?.orZero(): String = if (this.isNullOrBlank()) "0" else this.trim()

    /** A stored amount as a number; text that is not a number counts as 0. */
    private fun number(value: String?): Double =
        Extra.FaArNum2EnNum(value.orZero()).replace(",", "").toDoubleOrNull() ?: 0.0

    /**
     * Text that does not parse also counts as zero, so such an amount is hidden just like a real
     * zero.
     */
    private fun isZero(value: String?): Boolean = number(value) == 0.0

    /** Persian date and time of the invoice, e.g. "1403/2/5 - 10:30"; time is left out when not stored. */
    private fun dateText(): String {
        val recordAt = invoice.invoice.recordAt?.trim().orEmpty()
        if (recordAt.isEmpty()) return ""
        // Blanks are dropped so a doubled space does not create an empty part. parts[0] always
        // exists because recordAt is non-empty after trimming.
        val parts = recordAt.split(" ").filter { it.isNotBlank() }
        val date = Extra.Milady2Persian(parts[0])
        // Seconds are cut off. For example, "10:30:45" gives "10:30", and a value with no time
        // part gives "".
        val time = parts.getOrNull(1)?.split(":")?.take(2)?.joinToString(":") ?: ""
        return if (time.isEmpty()) date else "$date - $time"
    }

    private fun shopName(setting: Setting) = setting.shopName ?: ""

    private fun customerName() = invoice.customer?.showName ?: ""

    private fun customerAdrs() = invoice.customer?.adrs1 ?: ""

    private fun customerTell() = (invoice.customer?.tel1 ?: "").replace(" ", "")

    /** "visitor: name tel" when the visitor column is on and the invoice has a visitor, else "". */
    private fun visitorText(context: Context, prefs: Array<Int>): String {
        val visitor = invoice.visitor ?: return ""
        // Index 8 is the visitor switch. A shorter array counts as on. A visitor id of null or 0
        // means the invoice has no visitor.
        if (prefs.getOrElse(8) { 1 } != 1 || visitor.id == null || visitor.id == 0L) return ""
        return context.getString(R.string.visitor) + ": " + (visitor.showName ?: "") + " " + (visitor.tel1 ?: "")
    }

    /** Sum of the rows before row discounts. */
    private fun rowsTotal(items: List<InvoiceItemWithProduct>) = items.sumOf { it.sum(false) }

    /** Sum of the rows after row discounts. */
    private fun rowsTotalWDiscount(items: List<InvoiceItemWithProduct>) = items.sumOf { it.sum(true) }

    /** Total of the row discounts, as grouped text ("0" when there is none). */
    private fun rowsDiscount(items: List<InvoiceItemWithProduct>): String =
        Extra.seRaghmBandi(df.format(abs(rowsTotal(items) - rowsTotalWDiscount(items))))

    /** Sum of the row counts; returned rows subtract their count. */
    private fun sumCounts(items: List<InvoiceItemWithProduct>): String =
        Extra.CalculatorString(items.joinToString("") { (if (it.isTrash == 1) "-" else "+") + " " + it.count.orZero() })

    /**
     * The difference is taken as an absolute value, so a raised price also shows as a positive
     * amount. For example, price 1000 with 900 after discount gives "100".
     */
    private fun unitDiscount(row: InvoiceItemWithProduct): String {
        val price = number(row.price)
        val withDiscount = number(row.unitPriceWDiscount)
        return Extra.seRaghmBandi(df.format(abs(price - withDiscount)))
    }

    /**
     * For example, price 1000 with 900 after discount gives 900/1000*100 = 90, and 100 - 90 =
     * "10%".
     */
    private fun unitDiscountPercent(row: InvoiceItemWithProduct): String {
        val price = number(row.price)
        val withDiscount = number(row.unitPriceWDiscount)
        // A zero price would make 0/0 = NaN, which roundToLong rejects, so it reports "0%"
        // instead.
        if (price == 0.0) return "0%"
        return (100 - abs(withDiscount / price * 100).roundToLong()).toString() + "%"
    }

    /** Receives of the invoice, one per line ("<br>" for HTML), or "" when the setting hides them. */
    private fun receivesDetail(setting: Setting, newLine: String): String {
        if (!setting.showRcvDtlInvoice) return ""
        val dtl = invoice.receivesDtl(setting.moneyUnitText).trim()
        // The trailing break makes the descriptions that follow start on their own line.
        return if (dtl.isEmpty()) "" else dtl.replace("\n", newLine) + newLine
    }

    /** The invoice description followed by the fixed description of its type (when shown). */
    private fun descriptions(setting: Setting, newLine: String): String {
        val desc = invoice.invoice.description?.trim().orEmpty()
        val fixDesc = if (setting.showFixDescInvoice) setting.getInvoiceFixDesc(isSell)?.trim().orEmpty() else ""
        // The break is always added, even when either part is empty. Callers rely on collapsing
        // doubled breaks afterwards.
        return (desc.replace("\n", newLine) + newLine + fixDesc.replace("\n", newLine))
    }

    /**
     * Shares the invoice as plain text. A summary ([ignoreProduct]) skips the greeting and the
     * rows; a remittance skips prices and totals. Totals follow [invoicePrefs] (0 transport, 1 tax,
     * 2 general discount, 3 balance left, 4 row discount). Blank lines are collapsed.
     */
    fun invoiceToTxt(
        ignoreProduct: Boolean,
        invoiceItems: List<InvoiceItemWithProduct>,
        mode: Mode,
        invoicePrefs: Array<Int>,
        showDesc: Boolean,
        bedehkary: String,
        showBedehkary: Boolean,
        context: Context,
    ) {
        val setting = Setting(context)
        val isRemittance = mode == Mode.Remittance
        val moneyUnit = setting.moneyUnitText
        val inv = invoice.invoice
        val sb = StringBuilder()
        // A summary skips the greeting line and, below, the rows.
        if (!ignoreProduct)
            sb.append(customerName()).append(" ").append(context.getString(R.string.with_greeting)).append("\n")
        val date = dateText()
        // The date is appended only when stored. For example, code 125 gives "125(1403/2/5 -
        // 10:30)" with Persian digits.
        sb.append(Extra.changeEn2FaNumber(inv.code + if (date.isNotEmpty()) "($date)" else ""))
        if (!ignoreProduct)
            invoiceItems.forEach { row ->
                val code = row.product?.shortcode?.trim().orEmpty()
                sb.append("\n")
                    .append(if (setting.isActiveProductCode && code.isNotEmpty()) "$code _ " else "")
                    .append(row.productName)
                    .append(if (row.isTrash == 1) " (" + context.getString(R.string.return_kala) + ")" else "")
                    .append(" ")
                    .append(
                        Extra.changeEn2FaNumber(
                            row.getAmountWUnit(true, "_", false) + " " +
                                    if (isRemittance) "" else {
                                        // With pref 4 on and a row discount present, the row shows
                                        // its total before discount, then its discounted total
                                        // labelled as discount.
                                        val total = row.sum(false)
                                        val totalWDiscount = row.sum(true)
                                        Extra.seRaghmBandi(df.format(total)) +
                                                if (invoicePrefs.getOrElse(4) { 1 } == 1 && total != totalWDiscount)
                                                    " " + context.getString(R.string.discount) + ": " + Extra.seRaghmBandi(df.format(totalWDiscount))
                                                else ""
                                    }
                        )
                    )
            }
        if (!isRemittance) {
            val totals = StringBuilder("\n")
            // getOrElse defaults each missing pref to 1, so a shorter prefs array shows that total
            // rather than failing.
            if (invoicePrefs.getOrElse(0) { 1 } == 1 && !isZero(inv.transport))
                totals.append(setting.getTransportTitle(true)).append(Extra.seRaghmBandi(inv.transport)).append("\n")
            if (invoicePrefs.getOrElse(1) { 1 } == 1 && !isZero(inv.tax))
                totals.append(setting.getTaxTitle(true)).append(Extra.seRaghmBandi(inv.tax)).append("\n")
            // rowDiscount is already formatted text; isZero parses it back to a number so a zero
            // discount is hidden.
            val rowDiscount = rowsDiscount(invoiceItems)
            if (invoicePrefs.getOrElse(4) { 1 } == 1 && !isZero(rowDiscount))
                totals.append(context.getString(R.string.row_discount)).append(": ").append(rowDiscount).append("\n")
            if (invoicePrefs.getOrElse(2) { 1 } == 1 && !isZero(inv.discount))
                // No newline follows this line, because the received-amount block starts with its
                // own "\n".
                totals.append(setting.getGeneralDiscountTitle(true)).append(Extra.seRaghmBandi(inv.discount))
            sb.append(Extra.changeEn2FaNumber(totals.toString()))
            sb.append(
                Extra.changeEn2FaNumber(
                    "\n" + context.getString(if (isSell) R.string.received_amount else R.string.paid_amount) + ": " +
                            Extra.seRaghmBandi(invoice.sumReceivesPrice().toString()) +
                            if (invoicePrefs.getOrElse(3) { 1 } == 1)
                                "\n" + context.getString(R.string.left_balance) + ": " + Extra.seRaghmBandi(inv.payableRemaining.orZero()) + moneyUnit
                            else ""
                )
            )
            if (showBedehkary) sb.append("\n").append(bedehkary)
        }
        if (showDesc) sb.append("\n").append(descriptions(setting, "\n"))
        var text = sb.toString()
        // One replace pass does not clear every run. For example, three newlines become two after
        // the first pass and one after the second, so it loops.
        while (text.contains("\n\n")) text = text.replace("\n\n", "\n")

        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // The customer's phone goes into the "address" extra only when it is not blank.
        invoice.customer?.tel1?.takeIf { it.isNotBlank() }?.let { share.putExtra("address", it) }
        share.putExtra(Intent.EXTRA_SUBJECT, setting.shopName)
        share.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(share, context.getString(R.string.share))
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * The A4/A5 invoice page. [isType2] picks the second layout. [showBedehkary] adds [bedehkary]
     * (the counterparty's total balance) under the descriptions. [showUserSign] puts the seller's
     * signature and stamp images on the seller's side; [showSignPlace] shows the signature boxes.
     */
    @Throws(Exception::class)
    fun getHtmlNormalPrint(
        context: Context,
        items: List<InvoiceItemWithProduct>,
        isType2: Boolean,
        showBedehkary: Boolean,
        bedehkary: String,
        showUserSign: Boolean,
        showSignPlace: Boolean,
    ): String {
        val setting = Setting(context)
        val inv = invoice.invoice
        val moneyUnit = setting.moneyUnitText
        // The prefs are read here by direct index up to 9. Unlike invoiceToTxt, this needs at
        // least ten entries.
        val prfs = setting.invoicePrefs
        val rowDiscount = rowsDiscount(items)
        // Row-discount columns appear only when switched on and the invoice has a row discount.
        val showDiscountRow = prfs[4] == 1 && !isZero(rowDiscount)
        // The percent column also depends on the total row discount, so it is hidden when no row
        // has a discount, even if switched on.
        val showDiscountRowPercent = prfs[5] == 1 && !isZero(rowDiscount)
        val showCode = prfs[6] == 1
        val showRowSum = prfs[9] == 1

        val factorRows = StringBuilder()
        items.forEachIndexed { i, row ->
            val red = if (row.isTrash == 1) "style='color:red'" else ""
            factorRows.append("<tr class=\"rows\">")
                .append("  <td  class=\"rows\" align=\"center\" >").append(i + 1).append("</td>")
                .append(if (showCode) "<td class=\"rows\" align=\"center\" >" + (row.product?.shortcode ?: "") + "</td>" else "")
                .append("<td class=\"rows\" ").append(red).append(" >")
                .append(row.productName)
                .append(if (row.isTrash == 1) " (" + context.getString(R.string.return_kala) + ")" else "")
                .append("</td><td class=\"rows\" align=\"center\" >")
                .append(row.getAmountWUnit(true, "<br>", true))
                .append("</td><td class=\"rows\" align=\"center\" >")
                .append(Extra.seRaghmBandi(row.price))
                .append("</td>")
                .append(if (showDiscountRow) "<td class=\"rows\" width=\"15%\">" + Extra.changeEn2FaNumber(unitDiscount(row)) + "</td>" else "")
                .append(if (showDiscountRowPercent) "<td class=\"rows\" width=\"15%\">" + Extra.changeEn2FaNumber(unitDiscountPercent(row)) + "</td>" else "")
                .append("<td  class=\"rows\" align=\"center\" >")
                .append(Extra.seRaghmBandi(df.format(row.sum(true))))
                .append("</td></tr>")
            val desc = row.description?.trim().orEmpty()
            if (desc.isNotEmpty())
                factorRows.append("<tr class=\"rows\"><td class=\"rows\" colspan=5  >")
                    .append(context.getString(R.string.description)).append(": ").append(desc).append("</td></tr>")
        }

        var otherFileds =
            (if (showRowSum) "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">" + context.getString(R.string.total_sum) +
                    "<td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(df.format(rowsTotal(items))) + "</td></td></tr>" else "") +
                    "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">" +
                    context.getString(if (isSell) R.string.received_amount else R.string.paid_amount) +
                    "<td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(invoice.sumReceivesPrice().toString()) + "</td></td></tr>"
        if (prfs[0] == 1 && !isZero(inv.transport))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getTransportTitle(false) +
                    "</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(inv.transport) + "</td></tr>"
        if (prfs[1] == 1 && !isZero(inv.tax))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getTaxTitle(false) +
                    "</td><td  class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(inv.tax) + "</td></tr>"
        if (showDiscountRow)
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + context.getString(R.string.row_discount) +
                    "</td><td class=\"rows\" class=\"rows\">" + rowDiscount + "</td></tr>"
        if (prfs[2] == 1 && !isZero(inv.discount))
            otherFileds += "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getGeneralDiscountTitle(false) +
                    "</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(inv.discount) + moneyUnit + "</td></tr>"
        // The payable row is always shown, whatever the prefs say.
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + context.getString(R.string.payable_amount) +
                "</td><td class=\"rows\">" + Extra.seRaghmBandi(inv.payable.orZero()) + moneyUnit + "</td></tr>"
        if (prfs[7] == 1)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + context.getString(R.string.total_items) +
                    "</td><td class=\"rows\">" + Extra.seRaghmBandi(sumCounts(items)) + "</td></tr>"
        // FaArNum2EnNum and comma removal give spellToFarsi the plain Latin-digit number it spells
        // out in words.
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\" colspan=\"2\">" + context.getString(R.string.payable_amount) + ": " +
                PersianHelpersJava.spellToFarsi(Extra.FaArNum2EnNum(inv.payable.orZero()).replace(",", "")) + " " + moneyUnit + "</td></tr>"

        val isActiveVisitor = prfs[8] == 1
        // The leading "<br>" puts the visitor on its own line under the shop name. The
        // **visitorName** placeholder gets the same text with the break removed.
        val visitorStr = visitorText(context, prfs).let { if (it.isEmpty()) "" else "<br>$it" }
        val sellerCompanyName = shopName(setting) + visitorStr
        val sellerCompanyAdrs = setting.shopAdrs ?: ""
        val sellerCompanyTell = (setting.shopTel ?: "").replace(" ", "")
        val buyerCompanyName = customerName()
        val buyerCompanyAdrs = customerAdrs()
        val buyerCompanyTell = customerTell()
        val showInfo = setting.normalPrintShowMyInfo
        val hadith = if (setting.activeHadith) {
            val sayings = context.resources.getStringArray(R.array.ahadtih)
            // The guard keeps Random.nextInt(0) from throwing on an empty array. Otherwise each
            // call picks a new random saying.
            if (sayings.isEmpty()) "" else sayings[Random().nextInt(sayings.size)]
        } else ""
        val bothDesc = (receivesDetail(setting, "<br>") + descriptions(setting, "<br>") +
                (if (showBedehkary) "<br>$bedehkary" else "")).replace("<br><br>", "<br>")

        // For a purchase, the counterparty fills the seller side and the shop fills the buyer
        // side, so the shop always sits opposite its counterparty. Every replace is literal and
        // hits every occurrence.
        var html = Extra.readFromAssets(context, if (isType2) "print_invoice_temp2.html" else "print_invoice_temp.html")
            .replace("**factorImage**", "file://" + Extra.getLogoImgAdrs(context) + "logo.png")
            .replace("**factornumber**", inv.code)
            .replace("**factordate**", context.getString(R.string.date) + ": " + dateText())
            .replace("**factortype**", inv.getTypeAsString(true))
            .replace("**shopName**", shopName(setting))
            .replace("**money_unit**", moneyUnit)
            .replace("**sellerCompanyName**", if (isSell) sellerCompanyName else buyerCompanyName)
            .replace("**sellerCompanyAdrs**", if (isSell) sellerCompanyAdrs else buyerCompanyAdrs)
            .replace("**sellerCompanyTell**", if (isSell) sellerCompanyTell else buyerCompanyTell)
            .replace("**buyerCompanyName**", if (isSell) buyerCompanyName else sellerCompanyName)
            .replace("**buyerCompanyAdrs**", if (isSell) buyerCompanyAdrs else sellerCompanyAdrs)
            .replace("**buyerCompanyTell**", if (isSell) buyerCompanyTell else sellerCompanyTell)
            .replace("**factorRows**", factorRows.toString())
            .replace("**factorBothDesc**", bothDesc)
            .replace("**otherFileds**", otherFileds)
            .replace("**tb_emza_style**", if (showSignPlace) "" else "display: none;")
            .replace("**dscnt_row_style**", if (showDiscountRow) "" else "display: none;")
            .replace("**dscnt_prcnt_row_style**", if (showDiscountRowPercent) "" else "display: none;")
            .replace("id=\"clm_code\"", if (showCode) "" else "style=\"display:none\"")
            .replace("**seller_table_style**", if (showInfo) "" else if (!isSell) "width:100%" else "display: none;")
            .replace("**buyer_table_style**", if (showInfo) "" else if (isSell) "width:100%" else "display: none;")
            .replace("**visitorName**", visitorStr.replace("<br>", ""))
            .replace("**visitor_style**", if (isActiveVisitor) "" else "display: none;")
            .replace("**hadith**", hadith)
            .replace("**hadith_style**", if (setting.activeHadith) "" else "display: none;")
            .replace("**BORDERSIZE**", "1px")
            .replace("**FontSize**", setting.printSize.toString() + "px")
            .replace("**FontName**", setting.printFontName ?: "")
            .replace("**marginSize**", setting.printMargin.toString() + "px")
            .replace("**colorPrimay**", String.format("#%06X", 0xFFFFFF and setting.getInvoiceColor(isSell)))

        // The signature markers must match the template text exactly, including the two breaks and
        // the asterisk, or nothing is replaced.
        if (showUserSign) {
            // The shop's signature marker gets the seller's sign and stamp images.
            val signAdr = Extra.getSignaturStampImgAdrs(context, true)
            val stampAdr = Extra.getSignaturStampImgAdrs(context, false)
            html = html.replace(
                if (isSell) "<br><br>*<!--s_sell-->" else "<br><br>*<!--s_buy-->",
                imageObject(signAdr) + imageObject(stampAdr)
            )
        }
        // The other side's marker gets the counterparty's signature on this invoice.
        html = html.replace(
            if (isSell) "<br><br>*<!--s_buy-->" else "<br><br>*<!--s_sell-->",
            imageObject(Extra.getInvoiceCustomerSignaturImgAdrs(context, inv.id))
        )
        return html
    }

    private fun imageObject(path: String) =
        "<object class=\"img\" data=\"file://$path\"  style=\"max-width: 120px;\"   type=\"image/png\" ></object>"

    /**
     * The invoice for receipt (Bluetooth/Wi-Fi) printers: Persian digits, the logo and signature
     * embedded as base64. [showDesc] adds [bedehkary] (the counterparty's total balance) under the
     * descriptions; [showFeeClmn] shows the unit price column.
     */
    @Throws(Exception::class)
    fun getHtmlMobilePrinter(
        context: Context,
        items: List<InvoiceItemWithProduct>,
        showDesc: Boolean,
        bedehkary: String,
        showFeeClmn: Boolean,
    ): String {
        val setting = Setting(context)
        val inv = invoice.invoice
        val moneyUnit = setting.moneyUnitText
        val prfs = setting.invoicePrefs
        val rowDiscount = rowsDiscount(items)
        val showDiscountRow = prfs[4] == 1 && !isZero(rowDiscount)
        val showDiscountRowPercent = prfs[5] == 1 && !isZero(rowDiscount)
        val showCode = prfs[6] == 1
        // Whether the seller's signature appears comes from the setting, not from a parameter.
        val showSignImage = setting.showSignInFactorPrint == 1
        val showRowSum = prfs[9] == 1

        val factorRows = StringBuilder()
        items.forEachIndexed { i, row ->
            val red = if (row.isTrash == 1) "style='color:red'" else ""
            factorRows.append("<tr class=\"rows\" align=\"center\">")
                .append("<td class=\"rows\" >").append(Extra.changeEn2FaNumber((i + 1).toString())).append("</td>")
                .append(if (showCode) "<td class=\"rows\" align=\"center\" >" + (row.product?.shortcode ?: "") + "</td>" else "")
                .append("<td class=\"rows break\"   ").append(red).append(">")
                .append(Extra.changeEn2FaNumber(row.productName))
                .append(if (row.isTrash == 1) " (" + context.getString(R.string.return_kala) + ")" else "")
                .append("</td><td class=\"rows\" break >")
                .append(Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", true)))
                .append("</td><td class=\"rows\"  id=\"clm_fee\"  >")
                .append(Extra.changeEn2FaNumber(Extra.seRaghmBandi(row.price)))
                .append("</td>")
                .append(if (showDiscountRow) "<td class=\"rows\"  >" + Extra.changeEn2FaNumber(unitDiscount(row)) + "</td>" else "")
                .append(if (showDiscountRowPercent) "<td class=\"rows\"  >" + Extra.changeEn2FaNumber(unitDiscountPercent(row)) + "</td>" else "")
                .append("<td class=\"rows\"  >")
                .append(Extra.changeEn2FaNumber(Extra.seRaghmBandi(df.format(row.sum(true)))))
                .append("</td></tr>")
            val desc = row.description?.trim().orEmpty()
            if (desc.isNotEmpty())
                factorRows.append("<tr class=\"rows\"><td class=\"rows\" colspan=5  >")
                    .append(context.getString(R.string.description)).append(": ").append(desc).append("</td></tr>")
        }

        var otherFileds =
            (if (showRowSum) "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">" + context.getString(R.string.total_sum) +
                    "<td class=\"rows\" class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(df.format(rowsTotal(items)))) + "</td></td></tr>" else "") +
                    "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" +
                    context.getString(if (isSell) R.string.received_amount else R.string.paid_amount) + "</td><td class=\"rows\">" +
                    Extra.changeEn2FaNumber(Extra.seRaghmBandi(invoice.sumReceivesPrice().toString()) + moneyUnit) + "</td></tr>"
        if (prfs[0] == 1 && !isZero(inv.transport))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getTransportTitle(false) +
                    "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(inv.transport) + moneyUnit) + "</td></tr>"
        if (prfs[1] == 1 && !isZero(inv.tax))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getTaxTitle(false) +
                    "</td><td  class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(inv.tax) + moneyUnit) + "</td></tr>"
        if (showDiscountRow)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + context.getString(R.string.row_discount) +
                    "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(rowDiscount + moneyUnit) + "</td></tr>"
        if (prfs[2] == 1 && !isZero(inv.discount))
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getGeneralDiscountTitle(false) +
                    "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(inv.discount) + moneyUnit) + "</td></tr>"
        otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + context.getString(R.string.payable_amount) +
                "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(inv.payable.orZero()) + moneyUnit) + "</td></tr>"
        if (prfs[7] == 1)
            otherFileds += "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + context.getString(R.string.total_items) +
                    "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(sumCounts(items))) + "</td></tr>"

        val visitorStr = visitorText(context, prfs)
        val sellerCompanyName = shopName(setting)
        val sellerCompanyAdrs = setting.shopAdrs ?: ""
        val sellerCompanyTell = (setting.shopTel ?: "").replace(" ", "")
        val buyerCompanyName = customerName()
        val buyerCompanyAdrs = customerAdrs()
        val buyerCompanyTell = customerTell()
        val bothDesc = Extra.changeEn2FaNumber(
            receivesDetail(setting, "<br>") + descriptions(setting, "<br>") + (if (showDesc) "<br>$bedehkary" else "")
        ).replace("<br><br>", "<br>")
        // The font is 10 px smaller when either discount column is shown. For example, a size of
        // 30 gives 30px without discount columns and 20px with one.
        val fontSize = if (!showDiscountRow && !showDiscountRowPercent) setting.fishPrintSize else setting.fishPrintSize - 10

        var html = Extra.readFromAssets(context, "fishprint_invoice_temp.html")
            .replace("**factorImage**", Extra.convertToBase64Logo(context))
            .replace("**factornumber**", Extra.changeEn2FaNumber(inv.code))
            .replace("**factordate**", Extra.changeEn2FaNumber(context.getString(R.string.date) + ": " + dateText()))
            .replace("**factortype**", inv.getTypeAsString(true))
            .replace("**shopName**", Extra.changeEn2FaNumber(shopName(setting)))
            .replace("**Visitor**", Extra.changeEn2FaNumber(visitorStr))
            .replace("**sellerCompanyName**", Extra.changeEn2FaNumber(if (isSell) sellerCompanyName else buyerCompanyName))
            .replace("**sellerCompanyAdrs**", Extra.changeEn2FaNumber(if (isSell) sellerCompanyAdrs else buyerCompanyAdrs))
            .replace("**sellerCompanyTell**", Extra.changeEn2FaNumber(if (isSell) sellerCompanyTell else buyerCompanyTell))
            .replace("**buyerCompanyName**", Extra.changeEn2FaNumber(if (isSell) buyerCompanyName else sellerCompanyName))
            .replace("**buyerCompanyAdrs**", Extra.changeEn2FaNumber(if (isSell) buyerCompanyAdrs else sellerCompanyAdrs))
            .replace("**buyerCompanyTell**", Extra.changeEn2FaNumber(if (isSell) buyerCompanyTell else sellerCompanyTell))
            .replace("**factorRows**", factorRows.toString())
            .replace("**factorBothDesc**", bothDesc)
            .replace("**sumTotal**", Extra.changeEn2FaNumber(Extra.seRaghmBandi(df.format(rowsTotal(items))) + moneyUnit))
            .replace("**otherFileds**", otherFileds)
            .replace("**dscnt_row_style**", if (showDiscountRow) "" else "display: none;")
            .replace("**dscnt_prcnt_row_style**", if (showDiscountRowPercent) "" else "display: none;")
            .replace("**fontsize**", "${fontSize}px")
            .replace("id=\"clm_fee\"", if (showFeeClmn) "" else "style=\"display:none\"")
            .replace("id=\"clm_code\"", if (showCode) "" else "style=\"display:none\"")
            .replace("**seller_table_style**", if (setting.fishShowMyInfo || !isSell) "" else "display: none;")
            .replace("**buyer_table_style**", if (setting.fishShowMyInfo || isSell) "" else "display: none;")
            .replace("**tb_emza_style**", if (!setting.fishShowSignPlace) "display: none;" else "")

        // Only the shop's side is replaced, and only with the signature image, not the stamp. The
        // counterparty's signature is not drawn on this page.
        if (showSignImage) {
            html = html.replace(
                if (isSell) "<br><br>*<!--s_sell-->" else "<br><br>*<!--s_buy-->",
                "<img class=\"centerImg\" src=\"" + Extra.convertToBase64(Extra.getSignaturStampImgAdrs(context, true)) +
                        "\" alt=\" \"  style=\"width: 100%;\"  >"
            )
        }
        return html
    }

    /**
     * The warehouse remittance: titles and amounts only, no prices. [showDesc] shows the
     * descriptions table, [showSign] the signature boxes. [isBusinessCopy] marks the page as the
     * shop's own copy next to the invoice type.
     */
    @Throws(Exception::class)
    fun getHtmlRemittance(
        context: Context,
        items: List<InvoiceItemWithProduct>,
        showDesc: Boolean,
        showSign: Boolean,
        isBusinessCopy: Boolean,
    ): String {
        val setting = Setting(context)
        val inv = invoice.invoice
        // Only the code-column pref is read here, so a short prefs array works as long as it
        // reaches index 6.
        val showCode = setting.invoicePrefs[6] == 1

        val factorRows = StringBuilder()
        items.forEachIndexed { i, row ->
            val red = if (row.isTrash == 1) "style='color:red'" else ""
            factorRows.append("<tr class=\"rows\" align=\"center\">")
                .append("<td class=\"rows\" width=\"35%\">")
                .append(Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", false)))
                .append("</td><td class=\"rows\" width=\"40%\" ").append(red).append(">")
                .append(Extra.changeEn2FaNumber(row.productName))
                .append(if (row.isTrash == 1) " (" + context.getString(R.string.return_kala) + ")" else "")
                .append("</td>")
                .append(if (showCode) "<td class=\"rows\" width=\"20%\"  align=\"center\" >" + (row.product?.shortcode ?: "") + "</td>" else "")
                .append("<td class=\"rows\" width=\"5%\">").append(Extra.changeEn2FaNumber((i + 1).toString()))
                .append("</td></tr>")
        }

        // For example, this gives "<warehouse transfer> - <type> (<business copy>)" on the shop's
        // copy.
        val factorType = context.getString(R.string.warehouse_transfer) + " - " + inv.getTypeAsString(true) +
                if (isBusinessCopy) " (" + context.getString(R.string.business_copy) + ")" else ""

        return Extra.readFromAssets(context, "havale_anbar_temp.html")
            .replace("**factorImage**", "file://" + logoPath(context))
            .replace("**factornumber**", Extra.changeEn2FaNumber(inv.code))
            .replace("**factordate**", Extra.changeEn2FaNumber(context.getString(R.string.date) + ": " + dateText()))
            .replace("**factortype**", factorType)
            .replace("**shopName**", Extra.changeEn2FaNumber(shopName(setting)))
            .replace("**CustomerName**", Extra.changeEn2FaNumber(customerName()))
            .replace("**CustomerAdrs**", Extra.changeEn2FaNumber(customerAdrs()))
            .replace("**CustomerTell**", Extra.changeEn2FaNumber(customerTell()))
            .replace("**factorRows**", factorRows.toString())
            .replace("**factorBothDesc**", descriptions(setting, "<br>"))
            .replace("id=\"tbl_desc\"", if (showDesc) "" else "style=\"display:none\"")
            .replace("**tb_emza_style**", if (showSign) "" else "display: none;")
            .replace("id=\"clm_code\"", if (showCode) "" else "style=\"display:none\"")
            .replace("**BORDERSIZE**", "1px")
            .replace("**FontSize**", setting.printSize.toString() + "px")
            .replace("**FontName**", setting.printFontName ?: "")
            .replace("**marginSize**", setting.printMargin.toString() + "px")
            .replace("**ImgSize**", "15%")
    }

    /**
     * A postal label: the shop as sender and the counterparty as receiver, with the invoice number;
     * [showDesc] adds the invoice description.
     */
    @Throws(Exception::class)
    fun getLabelPostPrint(context: Context, showDesc: Boolean): String {
        val setting = Setting(context)
        val inv = invoice.invoice
        // Line breaks in the description become "<br>" so they survive in the HTML label.
        val desc = if (showDesc) inv.description?.trim().orEmpty().replace("\n", "<br>") else ""
        val label = StringBuilder()
            .append("<table>")
            .append("<tr><th>").append(context.getString(R.string.sender)).append("</th><td>")
            .append(shopName(setting)).append("<br>")
            .append(context.getString(R.string.address)).append(": ").append(setting.shopAdrs ?: "").append("<br>")
            .append(context.getString(R.string.phone)).append(": ").append((setting.shopTel ?: "").replace(" ", ""))
            .append("</td></tr>")
            .append("<tr><th>").append(context.getString(R.string.receiver)).append("</th><td><b>")
            .append(customerName()).append("</b><br>")
            .append(context.getString(R.string.address)).append(": ").append(customerAdrs()).append("<br>")
            .append(context.getString(R.string.phone)).append(": ").append(customerTell())
            .append("</td></tr>")
            .append("<tr><td colspan=\"2\">").append(context.getString(R.string.invoice_number)).append(": ").append(inv.code)
            .append(if (desc.isNotEmpty()) "<br>$desc" else "")
            .append("</td></tr>")
            .append("</table>")
        // The label is inserted right after the literal "<body>" tag. The template must contain it
        // exactly, or the label is left out.
        return Extra.readFromAssets(context, "perview_print_temp.html")
            .replace("<body>", "<body>" + Extra.changeEn2FaNumber(label.toString()))
            .replace("**FontSize**", setting.printSize.toString() + "px")
            .replace("**FontName**", setting.printFontName ?: "")
            .replace("**marginSize**", setting.printMargin.toString() + "px")
    }

    /**
     * A logo path set on ShareReportActivity takes precedence; the stored logo file is used only
     * when that path is empty.
     */
    private fun logoPath(context: Context): String =
        ShareReportActivity.logo4PrinPath.ifEmpty { Extra.getLogoImgAdrs(context) + "logo.png" }
}
