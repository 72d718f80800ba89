package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.HelpOutline
import androidx.compose.material.icons.automirrored.rounded.ShortText
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.Notes
import androidx.compose.material.icons.rounded.PictureAsPdf
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Wifi
import androidx.compose.ui.graphics.vector.ImageVector
import ir.pelrotro.wave.R

/**
 * One output of the share/print sheet. The sheet lists the entries whose [type] is the chosen
 * output type and whose [mode] contains the chosen mode; format 2 layouts, the receipt-printer PDF
 * and the SMS panel exist for the invoice only.
 */
enum class ExportItem(
    val type: Type,
    val mode: List<Mode>,
    val icon: ImageVector,
    @StringRes val title: Int
) {
    /**
     * An entry shows in a mode only if that mode is in its list. A new Mode value appears nowhere
     * until it is added to the lists.
     */
    FullText(Type.Text, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Notes, R.string.full_text),
    SummaryText(Type.Text, listOf(Mode.Invoice, Mode.Remittance), Icons.AutoMirrored.Rounded.ShortText, R.string.summary),
    SmsPanel(Type.Text, listOf(Mode.Invoice), Icons.Rounded.Sms, R.string.sms_panel),

    ImageFormat1SizeA6(Type.Image, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Image, R.string.image_format1_a6),
    ImageFormat1SizeA5(Type.Image, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Image, R.string.image_format1_a5),
    /**
     * Format 2 images are listed for Mode.Invoice only, so they are hidden for remittances.
     */
    ImageFormat2SizeA6(Type.Image, listOf(Mode.Invoice), Icons.Rounded.Image, R.string.image_format2_a6),
    ImageFormat2SizeA5(Type.Image, listOf(Mode.Invoice), Icons.Rounded.Image, R.string.image_format2_a5),

    PrintFormat1(Type.PrintPdf, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Print, R.string.print_format1),
    PrintFormat2(Type.PrintPdf, listOf(Mode.Invoice), Icons.Rounded.Print, R.string.print_format2),
    /**
     * Help entries share the type of their printers, so they appear alongside them in both modes.
     */
    PrintPdfHelp(Type.PrintPdf, listOf(Mode.Invoice, Mode.Remittance), Icons.AutoMirrored.Rounded.HelpOutline, R.string.printers_a4_a5_pdf_help),

    AllBluetooth(Type.BluetoothPrinter, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Bluetooth, R.string.all_bluetooth_printers),
    Bixolon(Type.BluetoothPrinter, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Bluetooth, R.string.bixolon_printers),
    /**
     * Wi-Fi printing is grouped under Type.BluetoothPrinter, so it is listed with the portable
     * printers.
     */
    Wifi(Type.BluetoothPrinter, listOf(Mode.Invoice, Mode.Remittance), Icons.Rounded.Wifi, R.string.wifi_interface),
    /**
     * This one produces a PDF but is grouped under Type.BluetoothPrinter, and is listed for
     * invoices only.
     */
    PdfBlueoothPrinter(Type.BluetoothPrinter, listOf(Mode.Invoice), Icons.Rounded.PictureAsPdf, R.string.receipt_printer_pdf),
    PrintBluetoothHelp(Type.BluetoothPrinter, listOf(Mode.Invoice, Mode.Remittance), Icons.AutoMirrored.Rounded.HelpOutline, R.string.portable_printers_help),
}
