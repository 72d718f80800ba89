/*
 * Builds a right-to-left HSSF spreadsheet of transactions and writes it through a content URI.
 * exportTransactionsToExcel sets up shared cell styles, writes a header row, one striped row per
 * transaction and a footer of totals, then streams the workbook out. priceTrans turns each
 * transaction's type string into a signed amount and a kind label, which fill the amount column
 * and start the description column. The class holds no fields, so each export builds its own
 * workbook, and the outcome is reported as a Boolean rather than by throwing.
 */
package ir.pelrotro.wave.compose.util

import android.content.Context
import android.net.Uri
import android.util.Log
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.sumAllTrans
import java.io.IOException
import java.io.OutputStream
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook

class ExcelExport {

    /**
     * Returns false for null data or for any exception while opening or writing the output, and
     * true once the workbook has been written. An empty list still produces a header and a footer
     * row.
     */
    fun exportTransactionsToExcel(
        context: Context,
        sheetTitle: String?,
        datas : List<AnyTransactionWithCardAndCat>?,
        exportPath: Uri?
    ): Boolean {
        if (datas == null) return false
        val wb: Workbook = HSSFWorkbook()
        val font = wb.createFont()
        font.fontHeightInPoints = 12.toShort()
        font.fontName = "Tahoma"
        // The two body styles differ only in fill colour and alternate by row parity to stripe the
        // table. Both share the 12-point font and thin right and bottom borders.
        val cellStyleWhite: CellStyle = wb.createCellStyle()
        val cellStyleGray: CellStyle = wb.createCellStyle()
        cellStyleWhite.fillForegroundColor = 43.toShort()
        cellStyleGray.fillForegroundColor = 42.toShort()
        cellStyleWhite.setFillPattern(FillPatternType.SOLID_FOREGROUND)
        cellStyleGray.setFillPattern(FillPatternType.SOLID_FOREGROUND)
        cellStyleWhite.setFont(font)
        cellStyleGray.setFont(font)
        cellStyleWhite.setBorderRight(BorderStyle.THIN)
        cellStyleGray.setBorderRight(BorderStyle.THIN)
        cellStyleWhite.setBorderBottom(BorderStyle.THIN)
        cellStyleGray.setBorderBottom(BorderStyle.THIN)
        // This header style is also applied to the footer row. It has a larger font and its own
        // fill, with the same borders as the body styles.
        val fontHeader = wb.createFont()
        fontHeader.fontHeightInPoints = 15.toShort()
        fontHeader.fontName = "Arial"
        val cellStyleHeader: CellStyle = wb.createCellStyle()
        cellStyleHeader.fillForegroundColor = 50.toShort()
        cellStyleHeader.setFillPattern(FillPatternType.SOLID_FOREGROUND)
        cellStyleHeader.setFont(fontHeader)
        cellStyleHeader.setBorderRight(BorderStyle.THIN)
        cellStyleHeader.setBorderBottom(BorderStyle.THIN)
        val sheet: Sheet = wb.createSheet(sheetTitle)
        // Mirroring the sheet right to left puts column 0 at the right edge.
        sheet.isRightToLeft = true
        val header: Row = sheet.createRow(0)
        val col1 = header.createCell(0)
        col1.setCellValue("ردیف")
        col1.cellStyle = cellStyleHeader
        val col2 = header.createCell(1)
        col2.setCellValue("مبلغ")
        col2.cellStyle = cellStyleHeader
        val col3 = header.createCell(2)
        col3.setCellValue("تاریخ")
        col3.cellStyle = cellStyleHeader
        val col4 = header.createCell(3)
        col4.setCellValue("ساعت")
        col4.cellStyle = cellStyleHeader
        val col5 = header.createCell(4)
        col5.setCellValue("توضیح")
        col5.cellStyle = cellStyleHeader
        val col6 = header.createCell(5)
        col6.setCellValue("کارت")
        col6.cellStyle = cellStyleHeader
        val col7 = header.createCell(6)
        col7.setCellValue("دسته")
        col7.cellStyle = cellStyleHeader
        // Columns 0 and 3 keep their default width.
        sheet.setColumnWidth(1, 4000)
        sheet.setColumnWidth(2, 3000)
        sheet.setColumnWidth(4, 7500)
        sheet.setColumnWidth(5, 5000)
        sheet.setColumnWidth(6, 4000)
        for (transaction in datas) {
            // The header occupies row 0, so the first transaction lands in row 1. Reading
            // getLastRowNum right after creating the row gives that same index, so column 0
            // numbers the transactions 1, 2, 3 and so on.
            val row: Row = sheet.createRow(sheet.getLastRowNum() + 1)
            row.createCell(0).setCellValue("" + sheet.getLastRowNum());
            // priceTrans returns a one-entry map. Its key, the signed amount, goes here, and its
            // value, the kind label, goes into column 4.
            row.createCell(1).setCellValue(priceTrans(transaction).keys.first())
            row.createCell(2).setCellValue(Extra.Milady2Persian(transaction.transaction.f_date))
            row.createCell(3).setCellValue(transaction.transaction.time)
            // A null or empty description leaves only the kind label. Otherwise the cell holds the
            // label, a space, then the description.
            if (transaction.transaction.desc != null) {
                if (transaction.transaction.desc?.length != 0) {
                    row.createCell(4)
                        .setCellValue(priceTrans(transaction).values.first() + " ${transaction.transaction.desc}")
                } else{
                    row.createCell(4).setCellValue(priceTrans(transaction).values.first())
                }
            } else {
                row.createCell(4).setCellValue(priceTrans(transaction).values.first())
            }

            row.createCell(5).setCellValue(transaction.card?.name)
            row.createCell(6).setCellValue(transaction.category.name)

            // Row-index parity picks the style, so row 1 is gray, row 2 is white, and so on. Cells
            // 0 to 6 were all created above, so getCell returns a cell here.
            row.getCell(0)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(1)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(2)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(3)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(4)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(5)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)
            row.getCell(6)
                .setCellStyle(if (row.getRowNum() % 2 == 0) cellStyleWhite else cellStyleGray)

        }

        // The footer sits one row below the last transaction, which is row n+1 for n transactions.
        // Cell 1 holds first minus second of the total pair; first is shown after the income label
        // and second after the cost label.
        val totalTrans = datas.sumAllTrans()
        val rowFooter = sheet.createRow(sheet.lastRowNum + 1)
        rowFooter.createCell(0).setCellValue(context.resources.getString(R.string.sum))
        rowFooter.createCell(1).setCellValue(Extra.seRaghmBandi((totalTrans.first - totalTrans.second)))
        // This cell is created empty so the header style below has a cell to apply to. Without it,
        // getCell(2) would return null.
        rowFooter.createCell(2)
        rowFooter.createCell(3).setCellValue(context.resources.getString(R.string.income))
        rowFooter.createCell(4).setCellValue(Extra.seRaghmBandi((totalTrans.first)))
        rowFooter.createCell(5).setCellValue(context.resources.getString(R.string.cost))
        rowFooter.createCell(6).setCellValue(Extra.seRaghmBandi((totalTrans.second)))
        rowFooter.getCell(0).setCellStyle(cellStyleHeader)
        rowFooter.getCell(1).setCellStyle(cellStyleHeader)
        rowFooter.getCell(2).setCellStyle(cellStyleHeader)
        rowFooter.getCell(3).setCellStyle(cellStyleHeader)
        rowFooter.getCell(4).setCellStyle(cellStyleHeader)
        rowFooter.getCell(5).setCellStyle(cellStyleHeader)
        rowFooter.getCell(6).setCellStyle(cellStyleHeader)
        var fOut: OutputStream? = null
        var success = false
        try {
            // A null exportPath throws at !!, and the general catch below handles it, so the
            // method returns false.
            fOut = context.contentResolver.openOutputStream(exportPath!!)
            wb.write(fOut)
            Log.w("FileUtils" , "Writing file excel" )
            success = true
        } catch (ex: IOException) {
            Log.w("FileUtils" , "Error writing excel" , ex)
        } catch (e: Exception) {
            Log.w("FileUtils" , "Failed to save file excel" ,e)
        } finally {
            // The stream is closed whether or not writing succeeded. A failure while closing is
            // only printed and does not change the returned value.
            try {
                fOut?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return success
    }

    /**
     * Branches are tested in order and the first match wins, so a type containing "trans" always
     * takes the first branch even if it also contains "rcv" or "loan". The price is formatted once
     * by Extra.seRaghmBandi and prefixed with +, -, or ? when no rule matches. The label is a
     * fixed string per kind and is empty for unmatched types.
     */
    fun priceTrans(model: AnyTransactionWithCardAndCat): Map<String, String> {
        val price = Extra.seRaghmBandi(model.transaction.price)
        return when {
            model.transaction.type.contains("trans") -> {
                // Stripping "trans" leaves the direction part. For example, "trans+" becomes "+"
                // and "transFROM:x" becomes "FROM:x", and both give a positive amount. A bare "+"
                // or "-" gets the plain transaction label.
                val type = model.transaction.type.replace("trans", "")
                when {
                    type == "+" || type.contains("FROM:") -> {
                        concatText("+$price", if (type.contains("FROM:")) "(انتقال به کارت)" else "(تراکنش)")
                    }

                    type == "-" || type.contains("TO:") -> {
                        concatText(
                            "-$price",
                            if (type.contains("TO:")) "(انتقال از کارت)" else "(تراکنش)"
                        )
                    }

                    else -> {
                        concatText("?$price", "")
                    }
                }
            }
            // Loan installments are always shown as negative.
            model.transaction.type.startsWith("installment-") -> {
                concatText("-$price", "(قسط وام)")
            }
            // The sign is plus only if the type contains "+" anywhere; otherwise it is minus.
            model.transaction.type.startsWith("pinstallment") -> {
                concatText(
                    "${if (model.transaction.type.contains("+")) "+" else "-"}$price",
                    "(قسط قرض)"
                )
            }
            // The label depends on whether the type contains the text of RecevieType.CHECK's
            // value. Unlike the installment rule, the sign here defaults to plus unless "-"
            // appears.
            model.transaction.type.contains("rcv") -> {
                val receiveType =
                    if (model.transaction.type.contains(BaseContract.RecevieType.CHECK.value.toString())) "(چک)" else "(نقد)"
                concatText("${if (model.transaction.type.contains("-")) "-" else "+"}$price" , receiveType)
            }
            model.transaction.type.startsWith("loan+") -> {
                concatText("+$price" , "(وام)")
            }
            // This uses the same sign rule as pinstallment: plus only when "+" appears.
            model.transaction.type.startsWith("ploan") -> {
                concatText("${if (model.transaction.type.contains("+")) "+" else "-"}$price" , "(قرض)")
            }
            else -> concatText("?$price", "")
        }
    }

    // One-entry map: the signed amount is the key and the kind label the value (see priceTrans).
    private fun concatText(price: String, kind: String): Map<String, String> = mapOf(price to kind)
}
