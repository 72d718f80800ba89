/*
 * Builds Excel reports in the binary .xls format with Apache POI from the app's report data and
 * writes each one to a content Uri. Every public Report2Excel method stands alone and follows the
 * same steps. It creates its own workbook, fonts and styles, then a right-to-left sheet and a
 * header row. Optional columns take their index from the header row's next free cell, and the data
 * rows reuse those indexes. After the rows it may add a totals row, then it opens an output stream
 * through the ContentResolver, writes the workbook and closes the stream. The methods share no
 * state; only Report2ExcelTranss calls the private helpers transKind and parsePrice.
 */
package ir.pelrotro.wave.backup;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_allEventTrans;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.compose.infrastructure.BaseContract;
import ir.pelrotro.wave.compose.model.business.BedBesReport;
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice;
import ir.pelrotro.wave.compose.model.business.Invoice;
import ir.pelrotro.wave.compose.model.business.InvoiceProfit;
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson;
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain;
import ir.pelrotro.wave.compose.model.business.OtherReport;
import ir.pelrotro.wave.compose.model.business.Product;
import ir.pelrotro.wave.compose.model.business.ProductCat;
import ir.pelrotro.wave.compose.model.business.ProductPrice;
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice;
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat;
import ir.pelrotro.wave.compose.model.business.ReportProductUsed;
import ir.pelrotro.wave.compose.model.common.Customer;
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchOtherReportTypes;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Triple;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;

/**
 * Has no fields, so no call depends on an earlier one; every method gets its Context, data and
 * target Uri as arguments and returns whether the workbook reached the stream.
 */
public class ExcelExport {

    /**
     * Writes one row per InvoiceWithPerson under a nine-column header, with status cells coloured
     * by invoice state. A null list returns false before any stream is opened. An empty list still
     * produces a file that holds only the header row.
     */
    public static boolean Report2ExcelInvoices(Context ctx, String SheetTitle, List<InvoiceWithPerson> resultTrans, Uri ExportPath, boolean isSell) {
        if (resultTrans == null)
            return false;
        // Fonts and styles made below belong to this workbook object, so each method has to build
        // its own set rather than share one.
        Workbook wb = new HSSFWorkbook();
        Cell cell;

        Row row;
        CellStyle styleBed;
        CellStyle styleBest;
        CellStyle styleTas;
        CellStyle styleDrft;


        // Base 12-point font, shared by the alternating row styles and the four status styles.
        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        // The two alternating data fills: rows with an even list index take the yellow sumStyle1
        // and odd ones the green sumStyle2. The thin right and bottom borders draw the cell grid.
        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        // Larger 15-point font, used only by the header style sumStypeSum.
        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle sumStypeSum = wb.createCellStyle();
        sumStypeSum.setFillForegroundColor(IndexedColors.LIME.getIndex());
        sumStypeSum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStypeSum.setFont(font3);
        sumStypeSum.setBorderRight(BorderStyle.THIN);
        sumStypeSum.setBorderBottom(BorderStyle.THIN);

        // Status colours for column 4 only: green for debtor, orange for creditor, blue for
        // settled and gold for a draft invoice.
        styleBed = wb.createCellStyle();
        styleBed.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        styleBed.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleBed.setBorderRight(BorderStyle.THIN);
        styleBed.setFont(font);

        styleBest = wb.createCellStyle();
        styleBest.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
        styleBest.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleBest.setBorderRight(BorderStyle.THIN);
        styleBest.setFont(font);

        styleTas = wb.createCellStyle();
        styleTas.setFillForegroundColor(IndexedColors.LIGHT_BLUE.getIndex());
        styleTas.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleTas.setBorderRight(BorderStyle.THIN);
        styleTas.setFont(font);

        styleDrft = wb.createCellStyle();
        styleDrft.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        styleDrft.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        styleDrft.setBorderRight(BorderStyle.THIN);
        styleDrft.setFont(font);


        // Anything thrown while the sheet is built sits outside the try block at the end, so it
        // reaches the caller instead of becoming a false return; only the stream and write steps
        // are caught.
        Sheet sheet = wb.createSheet(SheetTitle);
        // Right-to-left puts column 0 at the right edge, which matches the Persian header and cell
        // text.
        sheet.setRightToLeft(true);


        // Header row 0 holds row number, date, time, party name, status, payment type, received or
        // paid, remainder and description, in columns 0 to 8.
        row = sheet.createRow((short) 0);

        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(1);
        cell.setCellValue("تاریخ");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(2);
        cell.setCellValue("ساعت");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(3);
        cell.setCellValue("نام طرف حساب");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(4);
        cell.setCellValue("وضعیت");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(5);
        cell.setCellValue("نوع پرداخت");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(6);
        // Only the header wording depends on isSell, choosing "receipt" or "payment"; column 6
        // always holds sumReceivesPrice in both cases.
        cell.setCellValue(isSell ? "دریافت" : "پرداخت");
        cell.setCellStyle(sumStypeSum);

        cell = row.createCell(7);
        cell.setCellValue("مانده");
        cell.setCellStyle(sumStypeSum);
        cell = row.createCell(8);
        cell.setCellValue("توضیحات");
        cell.setCellStyle(sumStypeSum);

        // Widths are in 1/256 of a character, so 4000 is about 15 characters wide; columns 0 and 4
        // keep the default width.
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 4000);
        sheet.setColumnWidth(3, 7500);
        sheet.setColumnWidth(5, 6000);
        sheet.setColumnWidth(6, 4000);
        sheet.setColumnWidth(7, 5000);
        sheet.setColumnWidth(8, 10000);

        // English symbols keep the digits and the decimal separator ASCII whatever the device
        // locale is, before the text goes to Extra.seRaghmBandi.
        DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Data starts at row 1 under the header. The visible row number is i + 1, so the first
        // invoice shows "1".
        for (int i = 0; i < resultTrans.size(); i++) {
            row = sheet.createRow((short) i + 1);

            InvoiceWithPerson trans = resultTrans.get(i);

            cell = row.createCell(0);
            cell.setCellValue("" + (i + 1));

            cell = (row.createCell(1));
            // Column 1 shows getRecordAt passed through Extra.Milady2Persian, and column 2 shows
            // the same getRecordAt value unchanged.
            cell.setCellValue(Extra.Milady2Persian(trans.getInvoice().getRecordAt()));

            cell = (row.createCell(2));
            cell.setCellValue((trans.getInvoice().getRecordAt()));

            cell = (row.createCell(3));
            // A customer id of -1 uses getName; every other id uses getShowName.
            cell.setCellValue(trans.getCustomer().getId() == -1 ?
                    trans.getCustomer().getName() : trans.getCustomer().getShowName());
            // Parity comes from the list index, so the first data row (i = 0) is yellow and rows
            // alternate from there.
            boolean isEven = i % 2 == 0;

            String status;
            // A draft flag of 1 wins over the category: the text is the pro-forma label. Otherwise
            // the category id is compared with the three InvoiceStatus ids, and an unmatched id
            // leaves the status empty.
            if (trans.getInvoice().isDraft() == 1) {
                status = "پیش فاکتور";
                cell = (row.createCell(4));
                cell.setCellValue(status);
            } else {
                cell = (row.createCell(4));
                if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.BEDEHKAR.getCategoryId())
                    status = "بدهکار";
                else if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.BESTANKAR.getCategoryId())
                    status = "بستانکار";
                else if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.TASVIYESHODE.getCategoryId())
                    status = "تسویه شده";
                else status = "";
                cell.setCellValue(status);
            }
            // The received sum goes through df and then seRaghmBandi and is stored as text, so
            // Excel treats the column as strings, not numbers.
            String receivePrice = String.valueOf(df.format(trans.sumReceivesPrice()));
            receivePrice = Extra.seRaghmBandi(receivePrice, false);
            cell = (row.createCell(6));
            cell.setCellValue(receivePrice);

            // Creating column 5 after column 6 does not change the layout, because the cell index
            // alone places it. The payment type reads the same categoryId as the status: 0 gives
            // cash, 1 gives non-cash, and anything else leaves it empty.
            cell = row.createCell(5);
            String receivePay;
            if (trans.getInvoice().getCategoryId() == 0)
                receivePay = "نقد";
            else if (trans.getInvoice().getCategoryId() == 1)
                receivePay = "غیرنقد";
            else receivePay = "";
            cell.setCellValue(receivePay);

            // The remainder text is taken straight from getPayableRemaining and passed to
            // seRaghmBandi without df.
            String mande = Extra.seRaghmBandi(trans.getInvoice().getPayableRemaining(), false);
            cell = (row.createCell(7));
            cell.setCellValue(mande);

            // A null or blank description gets the "no description" placeholder, so column 8 is
            // created on both branches and the styling pass below finds it.
            if (trans.getInvoice().getDescription() != null && trans.getInvoice().getDescription().trim().length() != 0) {
                cell = (row.createCell(8));
                cell.setCellValue(trans.getInvoice().getDescription());
            } else {
                cell = (row.createCell(8));
                cell.setCellValue("بدون توضیح");
            }
            // Styling runs after all nine cells exist; getCell returns null for an index that was
            // never created, so any new column needs its cell created above on every path first.
            cell = row.getCell(0);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(1);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(2);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(3);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            // The status cell's colour follows the same decision as its text. A non-draft invoice
            // with no matching category gets sumStyle1 whatever the row parity is.
            cell = row.getCell(4);
            if (trans.getInvoice().isDraft() == 1) {
                cell.setCellStyle(styleDrft);
            } else {
                if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.BEDEHKAR.getCategoryId())
                    cell.setCellStyle(styleBed);
                else if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.BESTANKAR.getCategoryId())
                    cell.setCellStyle(styleBest);
                else if (trans.getInvoice().getCategoryId() == BaseContract.InvoiceStatus.TASVIYESHODE.getCategoryId())
                    cell.setCellStyle(styleTas);
                else cell.setCellStyle(sumStyle1);
            }


            cell = row.getCell(5);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(6);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(7);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(8);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
        }

        // success turns true only after wb.write returns. An IOException or any other exception
        // from opening or writing is logged and leaves false, and finally closes whatever stream
        // was opened.
        boolean success = false;
        OutputStream fos = null;

        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                // A failure while closing is only printed, so a write that already completed still
                // returns true.
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }


    /**
     * Writes a party statement with a banner row, a header row, one row per CustomerDetailInvoice
     * with a running balance, and a totals row. Only a null title returns false early. isDtl adds
     * a unit-price column and showDesc a description column. sumAll supplies the totals: index 2
     * debtor, 1 creditor, 0 remainder.
     */
    public static boolean Report2ExcelMoeen(Context ctx, String title, String SheetTitle, List<CustomerDetailInvoice> trans_dates, Uri ExportPath,
                                            boolean showDesc, boolean isDtl, double[] sumAll) {
        if (title == null)
            return false;
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;
        // The same Setting instance supplies the shop name and the cheque calculation type, and it
        // is passed into getTitle and getDesc for every entry.
        Setting setting = new Setting(ctx);

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        // Orange style for the title cell of entries that mustCalc leaves out of the running
        // balance.
        CellStyle defStyle1 = wb.createCellStyle();
        defStyle1.setFillForegroundColor(IndexedColors.LIGHT_ORANGE.getIndex());
        defStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle1.setFont(font);
        defStyle1.setBorderRight(BorderStyle.THIN);
        defStyle1.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        // defStyle2 is the centred lime header style with top, right and bottom borders; defStyle3
        // below is the gold, centred banner style.
        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setAlignment(HorizontalAlignment.CENTER);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);
        defStyle2.setBorderTop(BorderStyle.THIN);

        CellStyle defStyle3 = wb.createCellStyle();
        defStyle3.setFont(font3);
        defStyle3.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        defStyle3.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle3.setAlignment(HorizontalAlignment.CENTER);


        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        // The banner spans every column. The six base columns (0 to 5) end at index 5, and each
        // optional column adds one. With both flags the last column is 7; with only one of them it
        // is 6.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, (showDesc) && (isDtl) ? 7 : ((showDesc) || (isDtl)) ? 6 : 5));

        row = sheet.createRow((short) 0);
        // Row height is in 1/20 of a point, so 700 is 35 points, room for the two lines the banner
        // text holds.
        row.setHeight((short) 700);
        cell = row.createCell(0);
        // Banner text: the shop name, then a line with the statement label, the given title and
        // the report time from Extra.Milady2Persian(true, true).
        cell.setCellValue(setting.getShopName() + "\n" + "صورتحساب " + title + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        cell.setCellStyle(defStyle3);


        row = sheet.createRow((short) 1);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        // getLastCellNum is one past the last created cell, so each header cell takes the next
        // free column. With isDtl off and showDesc on: date 1, title 2, debtor 3, creditor 4,
        // remainder 5, description 6. Data rows reuse these indexes, so they always line up with
        // the header.
        short tarikhIndex = row.getLastCellNum();
        cell = row.createCell(tarikhIndex);
        cell.setCellValue("تاریخ");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(tarikhIndex, 3000);

        short enIndex = row.getLastCellNum();
        cell = row.createCell(enIndex);
        cell.setCellValue("عنوان");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(enIndex, 10000);

        // feIndex and desIndex stay 0 when their column is off; they are only used inside the
        // matching flag checks, so column 0 is never written through them.
        short feIndex = 0;
        if (isDtl) {
            feIndex = row.getLastCellNum();
            cell = row.createCell(feIndex);
            cell.setCellValue("فی");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(feIndex, 4000);
        }

        short bedIndex = row.getLastCellNum();
        cell = row.createCell(bedIndex);
        cell.setCellValue("بدهکار");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(bedIndex, 4000);

        short bestIndex = row.getLastCellNum();
        cell = row.createCell(bestIndex);
        cell.setCellValue("بستانکار");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(bestIndex, 4000);

        short mndhIndex = row.getLastCellNum();
        cell = row.createCell(mndhIndex);
        cell.setCellValue("مانده");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(mndhIndex, 4000);

        short desIndex = 0;
        if (showDesc) {
            desIndex = row.getLastCellNum();
            cell = row.createCell(desIndex);
            cell.setCellValue("توضیحات");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(desIndex, 15000);
        }

        double t_mnd = 0; // running balance

        // Read once before the loop; mustCalc(calcChequType) then decides for each entry whether
        // it moves the running balance and whether its title turns orange.
        int calcChequType = setting.getChequesCalculateType();

        for (int i = 0; i < trans_dates.size(); i++) {

            CustomerDetailInvoice visitAllInfo = trans_dates.get(i);

            // Rows are appended after the last one, so the first entry lands on row 2 under the
            // banner and header, and parity comes from the sheet row number: row 2 is yellow.
            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            // The shown number is the row index minus one, so sheet row 2 displays "1".
            cell.setCellValue("" + (sheet.getLastRowNum() - 1));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            // A returned flag of 1 adds the "returned" label after the title; any other value adds
            // nothing.
            String dscRtrn = (visitAllInfo.getRturned() == 1) ? "(مرجوعی)" : "";

            cell = row.createCell(enIndex);
            cell.setCellValue(visitAllInfo.getTitle(isDtl, setting) + " " + dscRtrn);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            // This runs after the parity style was set, so excluded entries end up orange;
            // swapping the two lines would lose the highlight.
            if (!visitAllInfo.mustCalc(calcChequType))
                cell.setCellStyle(defStyle1);

            if (isDtl) {
                cell = row.createCell(feIndex);
                cell.setCellValue((visitAllInfo.getUnitPrice()));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            }
            cell = row.createCell(tarikhIndex);
            cell.setCellValue(visitAllInfo.getDate());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            //create bedIndex and Best
            if (visitAllInfo.getBedehi() < 0) {
                // A negative getBedehi is shown as its absolute value in the creditor column, with
                // 0 in the debtor column; otherwise the debtor and creditor columns take getBedehi
                // and getBestandan. Example: bedehi -500 gives debtor 0 and creditor 500.
                cell = row.createCell(bedIndex);
                cell.setCellValue(0D);
                cell = row.createCell(bestIndex);
                cell.setCellValue(Extra.seRaghmBandi(Math.abs(visitAllInfo.getBedehi())));
            } else {
                cell = row.createCell(bedIndex);
                cell.setCellValue(Extra.seRaghmBandi(visitAllInfo.getBedehi()));
                cell = row.createCell(bestIndex);
                cell.setCellValue(Extra.seRaghmBandi(visitAllInfo.getBestandan()));
            }
            // Styling comes after the branch because both branches create the debtor and creditor
            // cells anew.
            cell = row.getCell(bedIndex);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.getCell(bestIndex);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            //update tmande
            if (visitAllInfo.mustCalc(calcChequType))
                t_mnd += (visitAllInfo.getBedehi() - visitAllInfo.getBestandan());

            // t_mnd adds bedehi minus bestandan only for counted entries. For entries (1000, 0)
            // then (0, 300) it shows 1000, then 700. An excluded entry repeats the previous
            // balance.
            cell = row.createCell(mndhIndex);
            cell.setCellValue(Extra.seRaghmBandi(t_mnd));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            // The description comes from getDesc with the same isDtl and Setting used for the
            // title.
            if (showDesc) {
                String sc = visitAllInfo.getDesc(isDtl, setting);
                cell = row.createCell(desIndex);
                cell.setCellValue(sc);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            }

        }

        // The totals row takes its figures from sumAll, not from t_mnd or the rows above, so the
        // caller must pass totals that match the list; sumAll needs at least three elements.
        row = sheet.createRow((short) sheet.getLastRowNum() + 1);
        boolean isEven = row.getRowNum() % 2 == 0;

        cell = row.createCell(0);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(enIndex);
        cell.setCellValue("جمع");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
        if (isDtl) {
            cell = row.createCell(feIndex);
            cell.setCellValue("");
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
        }

        cell = row.createCell(tarikhIndex);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        // Same pattern and English symbols as the invoice report, so the totals text is formatted
        // the same way before seRaghmBandi.
        DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        cell = row.createCell(bedIndex);
        String bed = String.valueOf(df.format(sumAll[2]));
        cell.setCellValue(Extra.seRaghmBandi(bed, false));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(bestIndex);
        String bestan = String.valueOf(df.format(sumAll[1]));
        cell.setCellValue(Extra.seRaghmBandi(bestan, false));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(mndhIndex);
        String mndh = String.valueOf(df.format(sumAll[0]));
        cell.setCellValue(Extra.seRaghmBandi(mndh, false));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;

    }

    /**
     * Writes a product buy/sell usage report with a banner, a header, one row per
     * ReportProductUsed and a totals row built from the ttlBuysel and ttlprice strings. isGroupd
     * switches from the flat layout (row, product, quantity, secondary unit, price) to a detailed
     * one that also has title, date and unit-price columns. There is no early null return here.
     */
    public static boolean Report2ExcelPrdUsd(Context ctx, boolean allPrd, String SheetTitle, List<Customer> customers,
                                             List<ReportProductUsed> itms, Uri ExportPath, String ttlBuysel, String ttlprice, boolean isGroupd) {
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        // The visitor suffix is built only when the list has at least two items, item 1 has
        // isCalcInvoice set and customers is given. It takes the show name of the customer whose
        // id equals item 1's visitor id; if several match, the last one wins.
        String vyzytr = "";
        if (itms.size() > 1 && itms.get(1).isCalcInvoice() && customers != null) {
            for (Customer c : customers) {
                if (Objects.equals(c.getId(), itms.get(1).getVisitorID()))
                    vyzytr = " (ویزیتور:" + c.getShowName() + ") ";
            }
        }

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setAlignment(HorizontalAlignment.CENTER);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);
        defStyle2.setBorderTop(BorderStyle.THIN);

        CellStyle defStyle3 = wb.createCellStyle();
        defStyle3.setFont(font3);
        defStyle3.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        defStyle3.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle3.setAlignment(HorizontalAlignment.CENTER);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        // The flat layout has five columns ending at index 4. The grouped one adds title, date and
        // unit price, so it ends at 7.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, isGroupd ? 7 : 4));

        row = sheet.createRow((short) 0);
        row.setHeight((short) 700);
        cell = row.createCell(0);
        // Unless allPrd is set, the banner names the product by item 1's title, after the shop
        // name and the report time.
        cell.setCellValue(new Setting(ctx).getShopName() + "\n" + "گزارش خرید و فروش " + (allPrd ? "همه محصول و خدمات " : itms.get(1).getTitle()) +
                "    تنظیم گزارش: " + Extra.Milady2Persian(true, true) + " " + vyzytr);
        cell.setCellStyle(defStyle3);

        row = sheet.createRow((short) 1);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(1);
        cell.setCellValue("محصول/خدمت");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        // In grouped mode the title column is fixed at 2, and khdmtIndex is then reused for the
        // next free column, 3, which holds the date. It stays 0 in flat mode and is only read
        // inside isGroupd checks.
        short khdmtIndex = 0;
        if (isGroupd) {
            khdmtIndex = 2;
            cell = row.createCell(khdmtIndex);
            cell.setCellValue("عنوان");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(khdmtIndex, 7500);
            khdmtIndex = row.getLastCellNum();
            cell = row.createCell(khdmtIndex);
            cell.setCellValue("تاریخ");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(khdmtIndex, 7500);
        }

        // Quantity lands at 4 when grouped and at 2 when flat; the secondary unit, unit price and
        // price columns follow in turn (5, 6, 7 grouped; 3 and 4 flat).
        short mqdarIndex = row.getLastCellNum();
        cell = row.createCell(mqdarIndex);
        cell.setCellValue("مقدار");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(mqdarIndex, 4000);

        short vahdfrasyIndex = row.getLastCellNum();
        cell = row.createCell(vahdfrasyIndex);
        cell.setCellValue("واحد فرعی");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(vahdfrasyIndex, 5000);

        short feIndex = 0;
        if (isGroupd) {
            feIndex = row.getLastCellNum();
            cell = row.createCell(feIndex);
            cell.setCellValue("فی");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(feIndex, 4000);
        }

        short qymtIndex = row.getLastCellNum();
        cell = row.createCell(qymtIndex);
        cell.setCellValue("قیمت");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(qymtIndex, 4000);


        // Item rows start at sheet row 2, and the shown number is the row index minus one, so the
        // first item shows "1".
        for (int j = 0; j < itms.size(); j++) {

            ReportProductUsed reportProductUsed = itms.get(j);

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum() - 1));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(1);
            // A product id of -1 gets the "undefined product" label; otherwise the title is used,
            // falling back to getName when the title is null.
            cell.setCellValue(reportProductUsed.getProductID() == -1 ? "محصول تعریف نشده"
                    : (reportProductUsed.getTitle() == null ? reportProductUsed.getName() : reportProductUsed.getTitle()));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            if (isGroupd) {
                cell = row.createCell(2);
                cell.setCellValue(reportProductUsed.getTitleDetail());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

                cell = row.createCell(khdmtIndex);
                cell.setCellValue(reportProductUsed.getDatePersian());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }

            // The quantity text is the amount (getAmount when grouped, getTotalAmount when flat),
            // then the unit or an empty string, then "*" when getCallInInventory is 0. For amount
            // 3, unit kg and 0 it reads "3 kg *".
            cell = row.createCell(mqdarIndex);
            if (isGroupd)
                cell.setCellValue(reportProductUsed.getAmount() + " " + (reportProductUsed.getUnit() == null ? "" : reportProductUsed.getUnit()) + " " + (reportProductUsed.getCallInInventory() == 0 ? "*" : ""));
            else
                cell.setCellValue(reportProductUsed.getTotalAmount() + " " + (reportProductUsed.getUnit() == null ? "" : reportProductUsed.getUnit()) + " " + (reportProductUsed.getCallInInventory() == 0 ? "*" : ""));

            cell = row.createCell(vahdfrasyIndex);
            cell.setCellValue(reportProductUsed.getUnit());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            // The quantity cell gets its style here because the if/else above only sets its value.
            cell = row.getCell(mqdarIndex);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            // Creating this column again replaces the cell made just above, so the exported value
            // is calcSecUnit().
            cell = row.createCell(vahdfrasyIndex);
            cell.setCellValue(reportProductUsed.calcSecUnit());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            // Grouped rows show the per-line fee and price; flat rows show only getTotalPrice in
            // the price column.
            if (isGroupd) {
                cell = row.createCell(feIndex);
                cell.setCellValue(Extra.seRaghmBandi(reportProductUsed.getFee(), false));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            }
            if (isGroupd) {
                cell = row.createCell(qymtIndex);
                cell.setCellValue(Extra.seRaghmBandi(reportProductUsed.getPrice(), false));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            } else {
                cell = row.createCell(qymtIndex);
                cell.setCellValue(Extra.seRaghmBandi(reportProductUsed.getTotalPrice(), false));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }

        }

        // The totals row also gets a number: with three items on rows 2 to 4, this row is 5 and
        // shows "4". Its "total" label exists only in grouped mode, where it goes into the date
        // column.
        row = sheet.createRow((short) sheet.getLastRowNum() + 1);
        boolean isEven = row.getRowNum() % 2 == 0;

        cell = row.createCell(0);
        cell.setCellValue("" + (sheet.getLastRowNum() - 1));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(1);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        if (isGroupd) {
            cell = row.createCell(2);
            cell.setCellValue("");
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(khdmtIndex);
            cell.setCellValue("جمع");
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
        }
        cell = row.createCell(mqdarIndex);
        // The totals come in as preformatted strings: ttlBuysel goes under quantity and ttlprice
        // under price.
        cell.setCellValue(Extra.seRaghmBandi(ttlBuysel));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(vahdfrasyIndex);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        if (isGroupd) {
            cell = row.createCell(feIndex);
            cell.setCellValue("");
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        }


        cell = row.createCell(qymtIndex);
        cell.setCellValue(Extra.seRaghmBandi(ttlprice, false));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        boolean success = false;
        // try-with-resources closes the stream. The inner catches log write failures and leave
        // false, and the outer catch takes failures from opening or closing the stream. An error
        // on close after a good write still returns true.
        try (OutputStream fos = ctx.getContentResolver().openOutputStream(ExportPath)) {
            try {
                wb.write(fos);
                Log.w("FileUtils", "Writing file excel");
                success = true;
            } catch (IOException ex) {
                Log.w("FileUtils", "Error writing ", ex);
            } catch (Exception ex) {
                Log.w("FileUtils", "Failed to save file", ex);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return success;

    }


    /**
     * Single-level form: wraps each price number in a one-element list and delegates, so a buy or
     * sell column is headed without a level number.
     */
    public static boolean Report2ExcelProductsCompose(Context ctx,
                                                      String SheetTitle,
                                                      Map<ProductCat, List<ProductWithCatAndPrice>> resultTrans,
                                                      Uri ExportPath,
                                                      boolean cntPrdCode,
                                                      boolean cntGrName,
                                                      boolean cntStock,
                                                      boolean cntUnit,
                                                      boolean cntBuyPrice,
                                                      int buyPriceNumber,
                                                      boolean cntSellPrice,
                                                      int sellPriceNumber) {

        return Report2ExcelProductsCompose(
                ctx, SheetTitle, resultTrans, ExportPath,
                cntPrdCode, cntGrName, cntStock, cntUnit,
                cntBuyPrice, Collections.singletonList(buyPriceNumber),
                cntSellPrice, Collections.singletonList(sellPriceNumber)
        );
    }

    /**
     * Writes a product list taken from a map of category to products, with optional code, group,
     * stock and unit columns and one column per requested buy or sell price level. Row order
     * follows the map's entry order. A null map returns false.
     */
    public static boolean Report2ExcelProductsCompose(Context ctx,
                                                      String SheetTitle,
                                                      Map<ProductCat, List<ProductWithCatAndPrice>> resultTrans,
                                                      Uri ExportPath,
                                                      boolean cntPrdCode,
                                                      boolean cntGrName,
                                                      boolean cntStock,
                                                      boolean cntUnit,
                                                      boolean cntBuyPrice,
                                                      List<Integer> buyPriceNumbers,
                                                      boolean cntSellPrice,
                                                      List<Integer> sellPriceNumbers) {
        if (resultTrans == null)
            return false;

        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        row = sheet.createRow((short) 0);

        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(1);
        cell.setCellValue("نام محصول");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        // Optional columns take the next free index in this order. With every flag on: code 2,
        // group 3, stock 4, unit 5, and price columns from 6.
        int codeIndex = 0;
        if (cntPrdCode) {
            codeIndex = row.getLastCellNum();
            cell = row.createCell(codeIndex);
            cell.setCellValue("کد محصول");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(codeIndex, 4000);
        }

        int titleIndex = 0;
        if (cntGrName) {
            titleIndex = row.getLastCellNum();
            cell = row.createCell(titleIndex);
            cell.setCellValue("گروه");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(titleIndex, 7500);
        }

        int stockIndex = 0;
        if (cntStock) {
            stockIndex = row.getLastCellNum();
            cell = row.createCell(stockIndex);
            cell.setCellValue("موجودی");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(stockIndex, 4000);
        }

        int unitIndex = 0;
        if (cntUnit) {
            unitIndex = row.getLastCellNum();
            cell = row.createCell(unitIndex);
            cell.setCellValue("واحد");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(unitIndex, 4000);
        }

        // buyIndices and sellIndices run parallel to the sorted level lists: element i is the
        // column that holds level i.
        List<Integer> buyIndices = new ArrayList<>();
        List<Integer> sellIndices = new ArrayList<>();
        // The money unit text is appended to every price header.
        String unitLabel = new Setting(ctx).getMoneyUnitText();

        // دریافت لیست‌های مرتب شده
        List<Integer> sortedBuyNumbers = buyPriceNumbers != null ?
                new ArrayList<>(buyPriceNumbers) : new ArrayList<>();
        // Copying keeps the caller's lists unchanged when sorted; a null list becomes empty and
        // yields no price columns.
        List<Integer> sortedSellNumbers = sellPriceNumbers != null ?
                new ArrayList<>(sellPriceNumbers) : new ArrayList<>();

        // مرتب‌سازی
        Collections.sort(sortedBuyNumbers);
        // Ascending order puts the lowest level in the leftmost price column whatever order the
        // caller passed.
        Collections.sort(sortedSellNumbers);

        // ایجاد ستون‌های خرید
        if (cntBuyPrice && !sortedBuyNumbers.isEmpty()) {
            // One column per requested level; the header carries the level number only when more
            // than one level is asked for. For levels [3, 1] with all optional columns on, the
            // headers are buy price 1 at column 6 and buy price 3 at column 7. A repeated level
            // gets a repeated column.
            for (int i = 0; i < sortedBuyNumbers.size(); i++) {
                int colIndex = row.getLastCellNum();
                buyIndices.add(colIndex);

                Cell buyCell = row.createCell(colIndex);
                String headerText;
                if (sortedBuyNumbers.size() > 1) {
                    headerText = "قیمت خرید " +
                            Extra.seRaghmBandi(String.valueOf(sortedBuyNumbers.get(i))) +
                            " (" + unitLabel + ")";
                } else {
                    headerText = "قیمت خرید (" + unitLabel + ")";
                }
                buyCell.setCellValue(headerText);
                buyCell.setCellStyle(defStyle2);
                sheet.setColumnWidth(colIndex, 5000);
            }
        }

        // ایجاد ستون‌های فروش
        if (cntSellPrice && !sortedSellNumbers.isEmpty()) {
            // Sell columns follow the buy columns using the same rules, so their indexes depend on
            // how many buy columns were made.
            for (int i = 0; i < sortedSellNumbers.size(); i++) {
                int colIndex = row.getLastCellNum();
                sellIndices.add(colIndex);

                Cell sellCell = row.createCell(colIndex);
                String headerText;
                if (sortedSellNumbers.size() > 1) {
                    headerText = "قیمت فروش " +
                            Extra.seRaghmBandi(String.valueOf(sortedSellNumbers.get(i))) +
                            " (" + unitLabel + ")";
                } else {
                    headerText = "قیمت فروش (" + unitLabel + ")";
                }
                sellCell.setCellValue(headerText);
                sellCell.setCellStyle(defStyle2);
                sheet.setColumnWidth(colIndex, 5000);
            }
        }


        // Product rows start at row 1 under the header, and the shown number is the row index
        // itself, so the first product shows "1".
        for (Map.Entry<ProductCat, List<ProductWithCatAndPrice>> p : resultTrans.entrySet()) {
            for (ProductWithCatAndPrice productAllInfo : p.getValue()) {

                row = sheet.createRow((short) sheet.getLastRowNum() + 1);
                boolean isEven = row.getRowNum() % 2 == 0;
                Product product = productAllInfo.getProduct();
                cell = row.createCell(0);
                cell.setCellValue("" + sheet.getLastRowNum()); // ردیف
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

                cell = row.createCell(1);
                cell.setCellValue(product.getName());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

                //کد محصول
                if (cntPrdCode) {
                    cell = row.createCell(codeIndex);
                    cell.setCellValue(product.getShortcode());
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }

                //گروه
                if (cntGrName) {
                    cell = row.createCell(titleIndex);
                    // A product without a category gets an empty group cell.
                    cell.setCellValue(productAllInfo.getProductCat() != null ? productAllInfo.getProductCat().getPcat_name() : "");
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }

                //موجودی
                if (cntStock) {
                    cell = row.createCell(stockIndex);
                    // Stock is the getStock value followed by the product's unit.
                    cell.setCellValue(productAllInfo.getStock() + " " + product.getUnit());
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }

                //واحد
                if (cntUnit) {
                    cell = row.createCell(unitIndex);
                    cell.setCellValue(product.getUnit());
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }

                // ایجاد ستون‌های خرید
                if (cntBuyPrice && !buyIndices.isEmpty() && productAllInfo.getPrices() != null) {
                    // ایجاد Map برای دسترسی سریع به قیمت‌ها بر اساس سطح
                    Map<Integer, String> buyPricesMap = new HashMap<>();
                    // Maps each BUY price's level to its price text; if a level appears twice, the
                    // later entry wins. A product whose getPrices is null gets no buy cells at
                    // all, not empty ones.
                    for (ProductPrice price : productAllInfo.getPrices()) {
                        if ("BUY".equals(price.getPrice_type())) {
                            buyPricesMap.put(price.getPrice_level(), price.getPrice_price());
                        }
                    }

                    // تنظیم مقادیر در ستون‌های مربوطه
                    for (int i = 0; i < sortedBuyNumbers.size() && i < buyIndices.size(); i++) {
                        // Walks levels and columns in parallel. A level the product has no BUY
                        // price for gets an empty string: asking for level 2 when only levels 1
                        // and 3 exist leaves that column blank.
                        int priceNumber = sortedBuyNumbers.get(i);
                        int columnIndex = buyIndices.get(i);

                        String priceValue = buyPricesMap.get(priceNumber);
                        String formattedPrice = priceValue != null ?
                                Extra.seRaghmBandi(priceValue) : "";

                        cell = row.createCell(columnIndex);
                        cell.setCellValue(formattedPrice);
                        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                    }
                }
                // ایجاد ستون‌های فروش
                if (cntSellPrice && !sellIndices.isEmpty() && productAllInfo.getPrices() != null) {
                    // ایجاد Map برای دسترسی سریع به قیمت‌ها بر اساس سطح
                    Map<Integer, String> sellPricesMap = new HashMap<>();
                    // Same lookup as for buy prices, but over SELL entries only; prices of any
                    // other type are ignored.
                    for (ProductPrice price : productAllInfo.getPrices()) {
                        if ("SELL".equals(price.getPrice_type())) {
                            sellPricesMap.put(price.getPrice_level(), price.getPrice_price());
                        }
                    }

                    // تنظیم مقادیر در ستون‌های مربوطه
                    for (int i = 0; i < sortedSellNumbers.size() && i < sellIndices.size(); i++) {
                        // A requested sell level absent from the product's map leaves its column
                        // empty for that row.
                        int priceNumber = sortedSellNumbers.get(i);
                        int columnIndex = sellIndices.get(i);

                        String priceValue = sellPricesMap.get(priceNumber);
                        String formattedPrice = priceValue != null ?
                                Extra.seRaghmBandi(priceValue) : "";

                        cell = row.createCell(columnIndex);
                        cell.setCellValue(formattedPrice);
                        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                    }
                }
            }
        }

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }


    /**
     * Writes a customer list from triples whose second part is the Customer and whose third is its
     * balance text; the first part is not read. The flags add code, name, national code, father,
     * balance, phone and address columns in that order. A null list returns false.
     */
    public static Boolean Report2ExcelCustomerCompose(Context ctx, String SheetTitle, List<Triple<Character, Customer, String>> last_factor_saved, Uri exportPath, boolean chk_fatherChecked, boolean chk_telChecked, boolean chk_adrsChecked, boolean chk_bdehiChecked, boolean chk_code, boolean chk_name, boolean chk_national) {


        if (last_factor_saved == null)
            return false;

        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);


        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);


        row = sheet.createRow((short) 0);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(1);
        cell.setCellValue("نام نمایشی");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        // Each checked column takes the next free header cell, so with only name and phone
        // checked, name is column 2 and phone is column 3.
        int codeIndex = 0;
        if (chk_code) {
            codeIndex = row.getLastCellNum();
            cell = row.createCell(codeIndex);
            cell.setCellValue("کد طرف حساب");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(codeIndex, 5000);
        }
        int nameIndex = 0;
        if (chk_name) {
            nameIndex = row.getLastCellNum();
            cell = row.createCell(nameIndex);
            cell.setCellValue("نام طرف حساب");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(nameIndex, 9000);
        }
        int nationalIndex = 0;
        if (chk_national) {
            nationalIndex = row.getLastCellNum();
            cell = row.createCell(nationalIndex);
            cell.setCellValue("کد ملی");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(nationalIndex, 9000);
        }
        int fatherIndex = 0;
        if (chk_fatherChecked) {
            fatherIndex = row.getLastCellNum();
            cell = row.createCell(fatherIndex);
            cell.setCellValue("پدر");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(fatherIndex, 5000);
        }

        int bedehiIndex = 0;
        if (chk_bdehiChecked) {
            bedehiIndex = row.getLastCellNum();
            cell = row.createCell(bedehiIndex);
            cell.setCellValue("بدهکاری/بستانکاری");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(bedehiIndex, 9000);
        }

        int telIndex = 0;
        if (chk_telChecked) {
            telIndex = row.getLastCellNum();
            cell = row.createCell(telIndex);
            cell.setCellValue("تلفن");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(telIndex, 7500);
        }

        int adrsIndex = 0;
        if (chk_adrsChecked) {
            adrsIndex = row.getLastCellNum();
            cell = row.createCell(adrsIndex);
            cell.setCellValue("آدرس");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(adrsIndex, 20000);
        }

        // Debug log of the chosen column indexes; 0 means that column is off.
        Log.d("index", "codeIndex:" + codeIndex + " fatherIndex:" + fatherIndex + " bedehiIndex:" + bedehiIndex + " telIndex:" + telIndex +
                " adrsIndex:" + adrsIndex);

        // Rows start at 1, and the shown number equals the row index.
        for (int i = 0; i < last_factor_saved.size(); i++) {

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            boolean isEven = row.getRowNum() % 2 == 0;
            Triple<Character, Customer, String> triple = last_factor_saved.get(i);

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum()));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            cell = row.createCell(1);
            cell.setCellValue(triple.getSecond().getShowName());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            if (chk_code) {
                cell = row.createCell(codeIndex);
                cell.setCellValue(triple.getSecond().getSubscriptCode());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_name) {
                cell = row.createCell(nameIndex);
                cell.setCellValue(triple.getSecond().getName());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_national) {
                cell = row.createCell(nationalIndex);
                cell.setCellValue(triple.getSecond().getMeliCode());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_fatherChecked) {
                cell = row.createCell(fatherIndex);
                cell.setCellValue(triple.getSecond().getFather());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_bdehiChecked) {
                cell = row.createCell(bedehiIndex);
                // A null balance text shows a hint to turn on the balance view before exporting.
                cell.setCellValue(triple.getThird() == null ? "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : triple.getThird());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_telChecked) {
                cell = row.createCell(telIndex);
                // tel2 is appended after " - " only when it is non-blank; tel1 is concatenated as
                // it is, so a null tel1 becomes the text "null".
                cell.setCellValue(triple.getSecond().getTel1() + (triple.getSecond().getTel2() != null && triple.getSecond().getTel2().trim().length() > 0 ? " - " + triple.getSecond().getTel2() : ""));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }

            if (chk_adrsChecked) {
                cell = row.createCell(adrsIndex);
                // getAdrs2 must be non-null here, since trim() is called on it before the check
                // for a blank second address.
                cell.setCellValue(triple.getSecond().getAdrs1() + (triple.getSecond().getAdrs2().trim().length() > 0 ? " - " + triple.getSecond().getAdrs2() : ""));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }

        }


        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(exportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }


    /**
     * Writes the debtor/creditor balance list: a merged banner, row, party, balance and phone
     * columns, one row per BedBesReport and a totals row with the given sumAll.
     */
    public static boolean Report2ExcelBedBes(Context ctx, String SheetTitle, List<BedBesReport> customers, Uri ExportPath, String title, long sumAll) {
        Workbook wb = new HSSFWorkbook();
        Cell cell;

        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);


        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setAlignment(HorizontalAlignment.CENTER);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);
        defStyle2.setBorderTop(BorderStyle.THIN);

        CellStyle defStyle3 = wb.createCellStyle();
        defStyle3.setFont(font3);
        defStyle3.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        defStyle3.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle3.setAlignment(HorizontalAlignment.CENTER);


        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);


        // The banner covers the four columns 0 to 3.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));

        row = sheet.createRow((short) 0);
        row.setHeight((short) 700);
        cell = row.createCell(0);
        cell.setCellValue(new Setting(ctx).getShopName() + "\n" + title + "    تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        cell.setCellStyle(defStyle3);


        row = sheet.createRow((short) 1);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        short enIndex = row.getLastCellNum();
        cell = row.createCell(enIndex);
        cell.setCellValue("طرف حساب");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(enIndex, 7500);

        short feIndex = row.getLastCellNum();
        cell = row.createCell(feIndex);
        // The balance header carries the money unit text from Setting.
        cell.setCellValue("بد/بس(" + new Setting(ctx).getMoneyUnitText() + ")");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(feIndex, 5000);

        short akntIndex = row.getLastCellNum();
        cell = row.createCell(akntIndex);
        cell.setCellValue("تلفن");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(akntIndex, 5000);


        for (int i = 0; i < customers.size(); i++) {

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            BedBesReport bedBesReport = customers.get(i);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum() - 1));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(enIndex);
            cell.setCellValue(bedBesReport.getShowName());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            //bed
            bedBesReport.getSumAll();
            // A non-empty balance that parses as zero or more gets the debtor suffix; a negative
            // or empty one gets the creditor suffix. Only bed_bes[0] is used. Text that is neither
            // empty nor a number throws NumberFormatException outside the try block.
            String[] bed_bes;
            if (!bedBesReport.getSumAll().isEmpty() && Double.parseDouble(bedBesReport.getSumAll()) >= 0) {
                bed_bes = new String[]{" بد ", " بس "};
            } else {
                bed_bes = new String[]{" بس ", " بد "};
            }

            cell = row.createCell(feIndex);
            // The minus sign is stripped, since the suffix already gives the direction: "-2500" is
            // shown as 2500 with the creditor suffix.
            String count = bedBesReport.getSumAll().replace("-", "");

            count = Extra.seRaghmBandi(count);
            String txt = count + bed_bes[0];
            cell.setCellValue(txt);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(akntIndex);
            // A non-null tel2 goes on a new line inside the same cell.
            String fjr = bedBesReport.getTel1() + (bedBesReport.getTel2() != null ? "\n" + bedBesReport.getTel2() : "");
            cell.setCellValue(fjr);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        }

        // The total is the sumAll argument passed to seRaghmBandi, not a sum of the rows.
        row = sheet.createRow((short) sheet.getLastRowNum() + 1);
        boolean isEven = row.getRowNum() % 2 == 0;

        cell = row.createCell(0);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(enIndex);
        cell.setCellValue("جمع");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(feIndex);
        cell.setCellValue(Extra.seRaghmBandi(sumAll, false));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(akntIndex);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;

    }

    /**
     * Writes the other-reports list. The columns depend on type: NotPayfactor adds count;
     * MaxCountReturn and MaxAmountReturn add count and quantity; MaxBuy adds amount. Every type
     * has row number, party and phone.
     */
    public static boolean Report2ExcelOther(Context ctx, String SheetTitle, List<OtherReport> rows, Uri ExportPath, String title, SearchOtherReportTypes type) {
        Workbook wb = new HSSFWorkbook();
        Cell cell;

        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);


        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setAlignment(HorizontalAlignment.CENTER);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);
        defStyle2.setBorderTop(BorderStyle.THIN);

        CellStyle defStyle3 = wb.createCellStyle();
        defStyle3.setFont(font3);
        defStyle3.setFillForegroundColor(IndexedColors.GOLD.getIndex());
        defStyle3.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle3.setAlignment(HorizontalAlignment.CENTER);


        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);


        // The banner merge always covers columns 0 to 3, whatever extra columns the type adds.
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, 3));

        row = sheet.createRow((short) 0);
        row.setHeight((short) 700);
        cell = row.createCell(0);
        // The banner puts the title in parentheses on a second line after the shop name, followed
        // by the report time.
        cell.setCellValue(new Setting(ctx).getShopName() + "\r\n  (" + title + ")    تنظیم گزارش: " + Extra.Milady2Persian(true, true));
        cell.setCellStyle(defStyle3);


        row = sheet.createRow((short) 1);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(0, 5000);

        cell = row.createCell(1);
        cell.setCellValue("طرف حساب");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        // feIndex, amount and mablaghIndex stay 0 unless their type created the column; the row
        // loop checks the same types before writing them.
        short feIndex = 0;
        if (type == SearchOtherReportTypes.NotPayfactor || type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
            feIndex = row.getLastCellNum();
            cell = row.createCell(feIndex);
            cell.setCellValue("تعداد");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(feIndex, 5000);
        }

        short amount = 0;
        if (type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) {
            amount = row.getLastCellNum();
            cell = row.createCell(amount);
            cell.setCellValue("مقدار");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(amount, 5000);
        }

        short mablaghIndex = 0;
        if (type == SearchOtherReportTypes.MaxBuy) {
            mablaghIndex = row.getLastCellNum();
            cell = row.createCell(mablaghIndex);
            cell.setCellValue("مبلغ");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(mablaghIndex, 5000);
        }

        short tlfnIndex = row.getLastCellNum();
        cell = row.createCell(tlfnIndex);
        cell.setCellValue("تلفن");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(tlfnIndex, 7500);


        for (int i = 0; i < rows.size(); i++) {

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            OtherReport report = rows.get(i);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum() - 1));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(1);
            cell.setCellValue(report.getShowName());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            // A value is written only when the type has the column and the value is not null;
            // otherwise that cell is not created for the row.
            if ((type == SearchOtherReportTypes.NotPayfactor || type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) && report.getCount() != null) {
                cell = row.createCell(feIndex);
                cell.setCellValue(report.getCount());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if ((type == SearchOtherReportTypes.MaxCountReturn || type == SearchOtherReportTypes.MaxAmountReturn) && report.getAmount() != null) {
                cell = row.createCell(amount);
                cell.setCellValue(report.getAmount());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (type == SearchOtherReportTypes.MaxBuy && report.getPrice() != null) {
                cell = row.createCell(mablaghIndex);
                cell.setCellValue(report.getPrice());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }

            cell = row.createCell(tlfnIndex);
            // Both phone values are joined with two spaces, with no blank check on the second one.
            String tell = report.getTel1() + "  " + report.getTel2();
            cell.setCellValue(tell);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        }


        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Writes the profit report: one row per InvoiceProfit with the sales-invoice label and number,
     * party, date, and profit before and after discount, then a totals row from the two
     * preformatted strings. A null list returns false.
     */
    public static Boolean Report2ExcelProfit(Context ctx, String SheetTitle, List<InvoiceProfit> visitAllInfo,
                                             Uri ExportPath, String SprftWdscnt, String SprftNoDscnt) {


        if (visitAllInfo == null)
            return false;

        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;
        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);


        row = sheet.createRow((short) 0);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(1);
        cell.setCellValue("عنوان");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 10000);

        // Columns end up as: 1 title, 2 party name (TdateIndex), 3 date (enIndex), 4 profit before
        // discount (quantityIndex) and 5 profit after discount (feIndex).
        int TdateIndex = row.getLastCellNum();
        cell = row.createCell(TdateIndex);
        cell.setCellValue("طرف‌حساب");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 12500);


        int enIndex = row.getLastCellNum();
        cell = row.createCell(enIndex);
        cell.setCellValue("تاریخ");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(enIndex, 5000);


        int quantityIndex = row.getLastCellNum();
        cell = row.createCell(quantityIndex);
        cell.setCellValue("سود قبل تخفیف");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(quantityIndex, 5000);


        int feIndex = row.getLastCellNum();
        cell = row.createCell(feIndex);
        cell.setCellValue("سود بعد تخفیف(" + new Setting(ctx).getMoneyUnitText() + ")");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(feIndex, 5000);


        // Rows start at 1 and the shown number equals the row index.
        for (InvoiceProfit invoiceProfit : visitAllInfo) {

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum()));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            cell = row.createCell(1);
            cell.setCellValue("فاکتور فروش " + invoiceProfit.getFNum());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(TdateIndex);
            cell.setCellValue(invoiceProfit.getFCustomerName());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


            cell = row.createCell(enIndex);
            // The date text comes from getDate, which takes the Context.
            cell.setCellValue(invoiceProfit.getDate(ctx));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(quantityIndex);
            // Both profit values are turned into strings by concatenation with "" before
            // seRaghmBandi.
            cell.setCellValue(Extra.seRaghmBandi("" + invoiceProfit.getFProfit()));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

            cell = row.createCell(feIndex);
            cell.setCellValue(Extra.seRaghmBandi("" + invoiceProfit.getFProfitWithDiscount()));
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        }

        // The totals row puts the "total" label under the date column and leaves the row, title
        // and party cells blank.
        row = sheet.createRow((short) sheet.getLastRowNum() + 1);

        boolean isEven = row.getRowNum() % 2 == 0;

        cell = row.createCell(0);
        cell.setCellValue("");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        cell = row.createCell(1);
        cell.setCellValue(" ");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(TdateIndex);
        cell.setCellValue(" ");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);


        cell = row.createCell(enIndex);
        cell.setCellValue("جمع");
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(feIndex);
        cell.setCellValue(Extra.seRaghmBandi(SprftNoDscnt));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        cell = row.createCell(quantityIndex);
        cell.setCellValue(Extra.seRaghmBandi(SprftWdscnt));
        cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");

        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }


    /**
     * Writes receipts and payments with twelve fixed columns, 0 to 11. Headers are created out of
     * order, but each index fixes its place: party is column 7 and description column 11. A null
     * list returns false.
     */
    public static boolean Report2ExcelReciveAndPayment(Context ctx, String sheetTitle, List<ReceiveWithCardAndCat> data, Uri ExportPath) {
        if (data == null)
            return false;

        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;
        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(sheetTitle);
        sheet.setRightToLeft(true);


        row = sheet.createRow((short) 0);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(1);
        cell.setCellValue("مبلغ");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(2);
        cell.setCellValue("دریافتی/پرداختی");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(3);
        cell.setCellValue("نوع");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(4);
        cell.setCellValue("تاریخ ثبت");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(5);
        cell.setCellValue("تاریخ سررسید");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(6);
        cell.setCellValue("ساعت ثبت");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(11);
        cell.setCellValue("توضیح");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(8);
        cell.setCellValue("کارت");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(9);
        cell.setCellValue("دسته");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(10);
        cell.setCellValue("وضعیت چک");
        cell.setCellStyle(defStyle2);

        cell = row.createCell(7);
        cell.setCellValue("طرف حساب");
        cell.setCellStyle(defStyle2);

        sheet.setColumnWidth(1, 5000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(4, 5000);
        sheet.setColumnWidth(5, 5000);
        sheet.setColumnWidth(6, 3000);
        sheet.setColumnWidth(11, 7500);
        sheet.setColumnWidth(8, 5000);
        sheet.setColumnWidth(9, 4000);
        sheet.setColumnWidth(2, 3000);
        sheet.setColumnWidth(7, 4000);

        // Cheque status labels come from the chk_status string array; a receive's status is used
        // as an index into it.
        List<String> statusList = Arrays.asList(ctx.getResources().getStringArray(R.array.chk_status));


        // Rows start at 1 and the shown number equals the row index.
        for (int j = 0; j < data.size(); j++) {

            ReceiveWithCardAndCat cr = data.get(j);

            row = sheet.createRow((short) sheet.getLastRowNum() + 1);

            cell = row.createCell(0);
            cell.setCellValue("" + (sheet.getLastRowNum()));

            // The amount is prefixed "+" when isRecive is 1 and "-" otherwise, in front of the
            // seRaghmBandi text.
            String price = Extra.seRaghmBandi(cr.getReceive().getPrice());
            String sign = cr.getReceive().isRecive() == 1 ? "+" : "-";
            String nullableStringValue = sign + price;
            cell = row.createCell(1);
            cell.setCellValue(nullableStringValue);

            if (cr.getReceive().isRecive() == 1)
                cell = row.createCell(2);
            else
                cell = row.createCell(2);

            // Column 2 says received when isRecive is 1 and paid otherwise.
            if (cr.getReceive().isRecive() == 1)
                cell.setCellValue("دریافتی");
            else
                cell.setCellValue("پرداختی");

            // recType equal to NAGHD gives cash, CHECK gives cheque, and any other value shows
            // "?".
            final String payType2String;
            if (cr.getReceive().getRecType() == BaseContract.RecevieType.NAGHD.getValue())
                payType2String = "نقد";
            else if (cr.getReceive().getRecType() == BaseContract.RecevieType.CHECK.getValue())
                payType2String = "چک";
            else
                payType2String = "?";
            cell = row.createCell(3);
            cell.setCellValue(payType2String);

            cell = row.createCell(4);
            // Both the record date and the cheque due date go through Extra.Milady2Persian; the
            // record time is written unchanged.
            cell.setCellValue(Extra.Milady2Persian(cr.getReceive().getAddedDate()));

            cell = row.createCell(5);
            cell.setCellValue(Extra.Milady2Persian(cr.getReceive().getRecCheckDate()));

            cell = row.createCell(6);
            cell.setCellValue(cr.getReceive().getAddedTime());


            if (cr.getReceive().getDesc() != null && cr.getReceive().getDesc().trim().isEmpty())
                cell = row.createCell(11);
            else cell = row.createCell(11);

            // When the description is non-null but blank, column 11 shows the cheque number
            // instead; otherwise it shows the description itself.
            if (cr.getReceive().getDesc() != null && cr.getReceive().getDesc().trim().isEmpty())
                cell.setCellValue(cr.getReceive().getCheckNumber());
            else cell.setCellValue(cr.getReceive().getDesc());


            // The card named "wallet" is shown by name alone; any other card shows its name with
            // the card number in parentheses.
            if (cr.getCard().getName().equals("کیف پول")) {
                cell = row.createCell(8);
                cell.setCellValue(cr.getCard().getName());
            } else {
                cell = row.createCell(8);
                cell.setCellValue(cr.getCard().getName() + " (" + cr.getCard().getCard_number() + ")"
                );
            }


            cell = row.createCell(9);
            cell.setCellValue(cr.getCategory().getName());

            cell = row.createCell(10);
            // A status of -1 or past the end of the label array gives an empty cell, so a bad
            // index never reaches statusList.get.
            if (cr.getReceive().getStatus() != -1 && statusList.size() > cr.getReceive().getStatus()) {
                cell.setCellValue(statusList.get(cr.getReceive().getStatus()));
            } else {
                cell.setCellValue("");
            }

            cell = row.createCell(7);
            // A receive with no customer gets an empty party cell.
            cell.setCellValue(cr.getCustomer() != null ? cr.getCustomer().getShowName() : "");  // نام طرف حساب


            // Parity comes from the sheet row number; every getCell here relies on all twelve
            // cells having been created above on every path.
            row.getCell(0).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(1).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(2).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(3).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(4).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(5).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(6).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(11).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(8).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(9).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(10).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);
            row.getCell(7).setCellStyle(row.getRowNum() % 2 == 0 ? sumStyle1 : sumStyle2);


        }


        boolean success = false;
        OutputStream fos = null;

        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing excel", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file excel", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return success;
    }

    /**
     * Writes the old all-transactions list: one row per event of every day in resultTrans (day by
     * day, in list order), then a totals row with the net amount, the income and the expense.
     * Returns false when the list is null or the write fails.
     */
    public static boolean Report2ExcelTranss(Context ctx, String SheetTitle, List<obj_trans_date> resultTrans, Uri ExportPath) {
        if (resultTrans == null)
            return false;
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font3.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        row = sheet.createRow((short) 0);
        // The header array also sets how many cells the styling loops visit, so each index below
        // it must be created in every row.
        String[] headers = {"ردیف", "مبلغ", "تاریخ", "ساعت", "توضیح", "کارت", "دسته"};
        for (int c = 0; c < headers.length; c++) {
            cell = row.createCell(c);
            cell.setCellValue(headers[c]);
            cell.setCellStyle(defStyle2);
        }
        sheet.setColumnWidth(1, 5000);
        sheet.setColumnWidth(2, 4000);
        sheet.setColumnWidth(4, 10000);
        sheet.setColumnWidth(5, 5000);
        sheet.setColumnWidth(6, 4000);

        long income = 0, expense = 0;
        // Days that are null or have a null event list are skipped without a row.
        for (obj_trans_date day : resultTrans) {
            if (day == null || day.thisDayTrans == null) continue;
            for (obj_allEventTrans trans : day.thisDayTrans) {
                row = sheet.createRow(sheet.getLastRowNum() + 1);
                boolean isEven = row.getRowNum() % 2 == 0;
                // A null type becomes "", so the contains checks below treat it as an expense with
                // no kind label.
                String type = trans.type == null ? "" : trans.type;
                // The sign follows the view's t_type text: a transfer "FROM:" another card and
                // every "+" type is income, everything else is an expense.
                boolean isIncome = type.contains("FROM:") || (!type.contains("TO:") && !type.contains("-") && type.contains("+"))
                        || (type.contains("rcv") && !type.contains("-"));
                // parsePrice returns an absolute value, so income or expense depends only on
                // isIncome, never on a sign in the stored text.
                long price = parsePrice(trans.price);
                if (isIncome) income += price;
                else expense += price;

                cell = row.createCell(0);
                cell.setCellValue("" + sheet.getLastRowNum());
                cell = row.createCell(1);
                // The shown amount is the raw price text with the +/- sign in front, not the
                // parsed number; a null price shows 0.
                cell.setCellValue((isIncome ? "+" : "-") + Extra.seRaghmBandi(trans.price == null ? "0" : trans.price));
                cell = row.createCell(2);
                // The event's own f_date is used when present; otherwise the day's miladyDate is
                // used.
                cell.setCellValue(Extra.Milady2Persian(trans.f_date != null ? trans.f_date : day.miladyDate));
                cell = row.createCell(3);
                cell.setCellValue(trans.time == null ? "" : trans.time);
                cell = row.createCell(4);
                String kind = transKind(type);
                // The description is added after the kind label only when it is not blank, with a
                // single space between them.
                String desc = trans.u_desc == null || trans.u_desc.trim().length() == 0 ? "" : " " + trans.u_desc;
                cell.setCellValue(kind + desc);
                cell = row.createCell(5);
                cell.setCellValue(trans.cardName == null ? "" : trans.cardName);
                cell = row.createCell(6);
                cell.setCellValue(trans.cat_name == null ? "" : trans.cat_name);
                for (int c = 0; c < headers.length; c++)
                    row.getCell(c).setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
        }

        // Totals: net (income minus expense), then the income and the expense.
        row = sheet.createRow(sheet.getLastRowNum() + 1);
        row.createCell(0).setCellValue("جمع");
        // Net is income minus expense: income 5000 and expense 1200 give 3800, and a larger
        // expense gives a negative net.
        row.createCell(1).setCellValue(Extra.seRaghmBandi(String.valueOf(income - expense)));
        // Created empty so the styling loop below finds a cell at every index.
        row.createCell(2);
        row.createCell(3).setCellValue("درآمد");
        row.createCell(4).setCellValue(Extra.seRaghmBandi(String.valueOf(income)));
        row.createCell(5).setCellValue("هزینه");
        row.createCell(6).setCellValue(Extra.seRaghmBandi(String.valueOf(expense)));
        for (int c = 0; c < headers.length; c++)
            row.getCell(c).setCellStyle(defStyle2);

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    /** Label of an event kind of the all-transactions view, taken from its t_type text. */
    private static String transKind(String type) {
        // "trans" is checked first, so a transfer type never falls through to the later labels.
        // FROM: and TO: pick the direction label, and neither gives the plain transaction label.
        if (type.contains("trans")) {
            if (type.contains("FROM:")) return "(انتقال به کارت)";
            if (type.contains("TO:")) return "(انتقال از کارت)";
            return "(تراکنش)";
        }
        // The installment, loan and borrowing checks use startsWith, so those prefixes must open
        // the type text.
        if (type.startsWith("installment-")) return "(قسط وام)";
        if (type.startsWith("pinstallment")) return "(قسط قرض)";
        // A receive is labelled cheque when its type text contains the CHECK value as decimal
        // digits anywhere, and cash otherwise.
        if (type.contains("rcv"))
            return type.contains(String.valueOf(BaseContract.RecevieType.CHECK.getValue())) ? "(چک)" : "(نقد)";
        if (type.startsWith("loan+")) return "(وام)";
        if (type.startsWith("ploan")) return "(قرض)";
        return "";
    }

    /** Reads a stored amount; separators are dropped, and text that is no number counts as 0. */
    private static long parsePrice(String price) {
        if (price == null) return 0;
        try {
            // Commas are removed, then the number is rounded and its sign dropped: "-1,500.6"
            // becomes -1500.6, rounds to -1501 and returns 1501.
            return Math.abs(Math.round(Double.parseDouble(price.replace(",", "").trim())));
        } catch (NumberFormatException e) {
            // An empty or non-numeric string also ends here and counts as 0, so it adds nothing to
            // the totals.
            return 0;
        }
    }

    /**
     * Writes the invoices of an invoice search: one row per invoice with its number, date, time,
     * party, kind, status, total, received (isSell) or paid amount and remainder, then a totals row.
     * Returns false when the list is null or the write fails.
     */
    public static boolean Report2ExcelFactors(Context ctx, String SheetTitle, List<InvoiceWithRemain> resultTrans, Uri ExportPath, boolean isSell) {
        if (resultTrans == null)
            return false;
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font3.setFontName("Arial");

        CellStyle sumStypeSum = wb.createCellStyle();
        sumStypeSum.setFillForegroundColor(IndexedColors.LIME.getIndex());
        sumStypeSum.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStypeSum.setFont(font3);
        sumStypeSum.setBorderRight(BorderStyle.THIN);
        sumStypeSum.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        row = sheet.createRow((short) 0);
        // Eleven columns, 0 to 10; the styling and totals loops go by this array's length.
        String[] headers = {"ردیف", "شماره فاکتور", "تاریخ", "ساعت", "نام طرف حساب", "نوع", "وضعیت",
                "جمع فاکتور", isSell ? "دریافت" : "پرداخت", "مانده", "توضیحات"};
        for (int c = 0; c < headers.length; c++) {
            cell = row.createCell(c);
            cell.setCellValue(headers[c]);
            cell.setCellStyle(sumStypeSum);
        }
        sheet.setColumnWidth(1, 4000);
        sheet.setColumnWidth(2, 4000);
        sheet.setColumnWidth(4, 7500);
        sheet.setColumnWidth(5, 5000);
        sheet.setColumnWidth(6, 4000);
        sheet.setColumnWidth(7, 5000);
        sheet.setColumnWidth(8, 5000);
        sheet.setColumnWidth(9, 5000);
        sheet.setColumnWidth(10, 10000);

        // Totals are kept in long: the received amounts as absolute values, the sums and
        // remainders as returned.
        long sumAll = 0, receiveAll = 0, remainAll = 0;
        for (int i = 0; i < resultTrans.size(); i++) {
            // Rows go at i + 1 and parity comes from i, so the first invoice is row 1 and yellow.
            row = sheet.createRow(i + 1);
            boolean isEven = i % 2 == 0;
            InvoiceWithRemain trans = resultTrans.get(i);
            Invoice invoice = trans.getInvoice();
            long receive = Math.abs(trans.getReceive());
            sumAll += trans.getSum();
            receiveAll += receive;
            remainAll += trans.getRemain();

            row.createCell(0).setCellValue("" + (i + 1));
            row.createCell(1).setCellValue(invoice.getInvoiceNumber() == null ? "" : invoice.getInvoiceNumber());
            row.createCell(2).setCellValue(Extra.Milady2Persian(invoice.getDate()));
            row.createCell(3).setCellValue(invoice.getTime() == null ? "" : invoice.getTime());
            Customer customer = trans.getCustomer();
            // An invoice without a party record shows the name stored on the invoice itself.
            row.createCell(4).setCellValue(customer != null ? customer.getShowName() :
                    (invoice.getCustomer_name() == null ? "" : invoice.getCustomer_name()));
            row.createCell(5).setCellValue(invoice.getTypeAsString(false));
            String status;
            // payStatus may be null, so each comparison checks for null before unboxing; an
            // unmatched or null value leaves the status empty.
            Integer payStatus = invoice.getPayStatus();
            if (payStatus != null && payStatus == Invoice.Companion.getBEDEHKAR())
                status = "بدهکار";
            else if (payStatus != null && payStatus == Invoice.Companion.getBESTANKAR())
                status = "بستانکار";
            else if (payStatus != null && payStatus == Invoice.Companion.getTASVIYESHODE())
                status = "تسویه شده";
            else status = "";
            row.createCell(6).setCellValue(status);
            row.createCell(7).setCellValue(Extra.seRaghmBandi(String.valueOf(trans.getSum())));
            row.createCell(8).setCellValue(Extra.seRaghmBandi(String.valueOf(receive)));
            row.createCell(9).setCellValue(Extra.seRaghmBandi(String.valueOf(trans.getRemain())));
            // A null or blank description gets a placeholder, so the last column is never empty.
            row.createCell(10).setCellValue(invoice.getDesc() != null && invoice.getDesc().trim().length() != 0 ?
                    invoice.getDesc() : "بدون توضیح");
            for (int c = 0; c < headers.length; c++)
                row.getCell(c).setCellStyle(isEven ? sumStyle1 : sumStyle2);
        }

        // The totals row styles all eleven cells first and then fills only the label and columns
        // 7, 8 and 9, so the other cells stay blank but coloured.
        row = sheet.createRow(sheet.getLastRowNum() + 1);
        for (int c = 0; c < headers.length; c++) {
            cell = row.createCell(c);
            cell.setCellStyle(sumStypeSum);
        }
        row.getCell(0).setCellValue("جمع");
        row.getCell(7).setCellValue(Extra.seRaghmBandi(String.valueOf(sumAll)));
        row.getCell(8).setCellValue(Extra.seRaghmBandi(String.valueOf(receiveAll)));
        row.getCell(9).setCellValue(Extra.seRaghmBandi(String.valueOf(remainAll)));

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Writes the old product list, group by group, with optional code, group and stock columns and
     * one buy and one sell price column. buyPriceNumber and sellPriceNumber index the product's
     * buy_price and sell_price lists; a product without that price shows "-".
     */
    public static boolean Report2ExcelProducts(Context ctx, String SheetTitle, List<obj_product_cat> resultTrans, Uri ExportPath,
                                               boolean cntPrdCode, boolean cntGrName, boolean cntStock,
                                               boolean cntBuyPrice, int buyPriceNumber, boolean cntSellPrice, int sellPriceNumber) {
        if (resultTrans == null)
            return false;
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font3.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        row = sheet.createRow((short) 0);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);
        cell = row.createCell(1);
        cell.setCellValue("نام محصول");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        int codeIndex = 0;
        if (cntPrdCode) {
            codeIndex = row.getLastCellNum();
            cell = row.createCell(codeIndex);
            cell.setCellValue("کد محصول");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(codeIndex, 4000);
        }
        int titleIndex = 0;
        if (cntGrName) {
            titleIndex = row.getLastCellNum();
            cell = row.createCell(titleIndex);
            cell.setCellValue("گروه");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(titleIndex, 7500);
        }
        int stockIndex = 0;
        if (cntStock) {
            stockIndex = row.getLastCellNum();
            cell = row.createCell(stockIndex);
            cell.setCellValue("موجودی");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(stockIndex, 4000);
        }
        String unitLabel = new Setting(ctx).getMoneyUnitText();
        int buyIndex = 0;
        if (cntBuyPrice) {
            buyIndex = row.getLastCellNum();
            cell = row.createCell(buyIndex);
            // The header shows the zero-based buyPriceNumber plus one, so index 0 is headed as buy
            // price 1.
            cell.setCellValue("قیمت خرید " + Extra.seRaghmBandi(String.valueOf(buyPriceNumber + 1)) + " (" + unitLabel + ")");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(buyIndex, 5000);
        }
        int sellIndex = 0;
        if (cntSellPrice) {
            sellIndex = row.getLastCellNum();
            cell = row.createCell(sellIndex);
            cell.setCellValue("قیمت فروش " + Extra.seRaghmBandi(String.valueOf(sellPriceNumber + 1)) + " (" + unitLabel + ")");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(sellIndex, 5000);
        }

        for (obj_product_cat cat : resultTrans) {
            // Null categories and categories with a null product list are skipped without a row.
            if (cat == null || cat.products == null) continue;
            for (obj_product prd : cat.products) {
                row = sheet.createRow(sheet.getLastRowNum() + 1);
                boolean isEven = row.getRowNum() % 2 == 0;
                cell = row.createCell(0);
                cell.setCellValue("" + sheet.getLastRowNum());
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                cell = row.createCell(1);
                cell.setCellValue(prd.name);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                if (cntPrdCode) {
                    cell = row.createCell(codeIndex);
                    cell.setCellValue(prd.shortcode == null ? "" : prd.shortcode);
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }
                if (cntGrName) {
                    cell = row.createCell(titleIndex);
                    cell.setCellValue(cat.pcat_name == null ? "" : cat.pcat_name);
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }
                if (cntStock) {
                    cell = row.createCell(stockIndex);
                    // Stock is the SumInventory text through seRaghmBandi, followed by the unit or
                    // an empty string.
                    cell.setCellValue(Extra.seRaghmBandi(prd.SumInventory) + " " + (prd.vahed == null ? "" : prd.vahed));
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }
                if (cntBuyPrice) {
                    cell = row.createCell(buyIndex);
                    // The null, negative and size checks keep get() in range; a product without a
                    // price at that index shows "-".
                    cell.setCellValue(prd.buy_price != null && buyPriceNumber >= 0 && prd.buy_price.size() > buyPriceNumber ?
                            Extra.seRaghmBandi(prd.buy_price.get(buyPriceNumber).price_price) : "-");
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }
                if (cntSellPrice) {
                    cell = row.createCell(sellIndex);
                    // Same range checks against the sell_price list, with "-" when the index is
                    // out of range.
                    cell.setCellValue(prd.sell_price != null && sellPriceNumber >= 0 && prd.sell_price.size() > sellPriceNumber ?
                            Extra.seRaghmBandi(prd.sell_price.get(sellPriceNumber).price_price) : "-");
                    cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
                }
            }
        }

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(ExportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Writes the old customer list with optional father, phone, address, balance, code and name
     * columns. The balance column shows customer.sum, which the list fills only while balances are
     * shown; an empty one gets a hint instead.
     */
    public static boolean Report2ExcelCustomer(Context ctx, String SheetTitle, List<obj_customer> customers, Uri exportPath,
                                               boolean chk_fatherChecked, boolean chk_telChecked, boolean chk_adrsChecked,
                                               boolean chk_bdehiChecked, boolean chk_code, boolean chk_name) {
        if (customers == null)
            return false;
        Workbook wb = new HSSFWorkbook();
        Cell cell;
        Row row;

        Font font = wb.createFont();
        font.setFontHeightInPoints((short) 12);
        font.setFontName("Tahoma");

        CellStyle sumStyle1 = wb.createCellStyle();
        CellStyle sumStyle2 = wb.createCellStyle();
        sumStyle1.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        sumStyle2.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
        sumStyle1.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        sumStyle1.setFont(font);
        sumStyle2.setFont(font);
        sumStyle1.setBorderRight(BorderStyle.THIN);
        sumStyle2.setBorderRight(BorderStyle.THIN);
        sumStyle1.setBorderBottom(BorderStyle.THIN);
        sumStyle2.setBorderBottom(BorderStyle.THIN);

        Font font3 = wb.createFont();
        font3.setFontHeightInPoints((short) 15);
        font3.setFontName("Arial");

        CellStyle defStyle2 = wb.createCellStyle();
        defStyle2.setFillForegroundColor(IndexedColors.LIME.getIndex());
        defStyle2.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        defStyle2.setFont(font3);
        defStyle2.setBorderRight(BorderStyle.THIN);
        defStyle2.setBorderBottom(BorderStyle.THIN);

        Sheet sheet = wb.createSheet(SheetTitle);
        sheet.setRightToLeft(true);

        row = sheet.createRow((short) 0);
        cell = row.createCell(0);
        cell.setCellValue("ردیف");
        cell.setCellStyle(defStyle2);
        cell = row.createCell(1);
        cell.setCellValue("نام نمایشی");
        cell.setCellStyle(defStyle2);
        sheet.setColumnWidth(1, 7500);

        int codeIndex = 0;
        if (chk_code) {
            codeIndex = row.getLastCellNum();
            cell = row.createCell(codeIndex);
            cell.setCellValue("کد طرف حساب");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(codeIndex, 5000);
        }
        int nameIndex = 0;
        if (chk_name) {
            nameIndex = row.getLastCellNum();
            cell = row.createCell(nameIndex);
            cell.setCellValue("نام طرف حساب");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(nameIndex, 9000);
        }
        int fatherIndex = 0;
        if (chk_fatherChecked) {
            fatherIndex = row.getLastCellNum();
            cell = row.createCell(fatherIndex);
            cell.setCellValue("پدر");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(fatherIndex, 5000);
        }
        int bedehiIndex = 0;
        if (chk_bdehiChecked) {
            bedehiIndex = row.getLastCellNum();
            cell = row.createCell(bedehiIndex);
            cell.setCellValue("بدهکاری/بستانکاری");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(bedehiIndex, 9000);
        }
        int telIndex = 0;
        if (chk_telChecked) {
            telIndex = row.getLastCellNum();
            cell = row.createCell(telIndex);
            cell.setCellValue("تلفن");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(telIndex, 7500);
        }
        int adrsIndex = 0;
        if (chk_adrsChecked) {
            adrsIndex = row.getLastCellNum();
            cell = row.createCell(adrsIndex);
            cell.setCellValue("آدرس");
            cell.setCellStyle(defStyle2);
            sheet.setColumnWidth(adrsIndex, 20000);
        }

        // Rows start at 1 and the shown number equals the row index; every text field falls back
        // to "" when null.
        for (obj_customer customer : customers) {
            row = sheet.createRow(sheet.getLastRowNum() + 1);
            boolean isEven = row.getRowNum() % 2 == 0;

            cell = row.createCell(0);
            cell.setCellValue("" + sheet.getLastRowNum());
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            cell = row.createCell(1);
            cell.setCellValue(customer.showName == null ? "" : customer.showName);
            cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            if (chk_code) {
                cell = row.createCell(codeIndex);
                cell.setCellValue(customer.subscriptCode == null ? "" : customer.subscriptCode);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_name) {
                cell = row.createCell(nameIndex);
                cell.setCellValue(customer.name == null ? "" : customer.name);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_fatherChecked) {
                cell = row.createCell(fatherIndex);
                cell.setCellValue(customer.father == null ? "" : customer.father);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_bdehiChecked) {
                cell = row.createCell(bedehiIndex);
                // A null or blank sum shows the hint to turn on the balance view before exporting.
                cell.setCellValue(customer.sum == null || customer.sum.trim().length() == 0 ?
                        "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" : customer.sum);
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_telChecked) {
                cell = row.createCell(telIndex);
                // Both phone and address join the second value with " - " only when it is
                // non-blank.
                cell.setCellValue((customer.tel1 == null ? "" : customer.tel1) +
                        (customer.tel2 != null && customer.tel2.trim().length() > 0 ? " - " + customer.tel2 : ""));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
            if (chk_adrsChecked) {
                cell = row.createCell(adrsIndex);
                cell.setCellValue((customer.adrs1 == null ? "" : customer.adrs1) +
                        (customer.adrs2 != null && customer.adrs2.trim().length() > 0 ? " - " + customer.adrs2 : ""));
                cell.setCellStyle(isEven ? sumStyle1 : sumStyle2);
            }
        }

        boolean success = false;
        OutputStream fos = null;
        try {
            fos = ctx.getContentResolver().openOutputStream(exportPath);
            wb.write(fos);
            success = true;
            Log.w("FileUtils", "Writing file excel");
        } catch (IOException ex) {
            Log.w("FileUtils", "Error writing ", ex);
        } catch (Exception ex) {
            Log.w("FileUtils", "Failed to save file", ex);
        } finally {
            try {
                if (null != fos) fos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Reads the image file at ImagePath and anchors it over columns col1 to col2 and rows row1 to
     * row2 of the sheet, so it moves and resizes with those cells. The picture is registered with
     * the type held in PICTURE_TYPE_METAFILE. Any file, IO or runtime failure is printed and the
     * sheet is left without the picture.
     */
    private static void insertImage(String ImagePath, Sheet sheet, Workbook wb, int col1, int col2,
                                    int row1, int row2) {
        try {
            InputStream inputStream = new FileInputStream(ImagePath);
            CreationHelper helper = wb.getCreationHelper();
            Drawing drawing = sheet.createDrawingPatriarch();
            ClientAnchor anchor = helper.createClientAnchor();
            anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
            int PICTURE_TYPE_METAFILE = 6, inputImagePixType;
            byte[] bytes = IOUtils.toByteArray(inputStream);
            // addPicture returns the workbook's index for the stored picture, and createPicture
            // below uses that index to place it through the anchor.
            inputImagePixType = wb.addPicture(bytes, PICTURE_TYPE_METAFILE);
            anchor.setCol1(col1);
            anchor.setRow1(row1);
            anchor.setRow2(row2);
            anchor.setCol2(col2);
            drawing.createPicture(anchor, inputImagePixType);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


}
