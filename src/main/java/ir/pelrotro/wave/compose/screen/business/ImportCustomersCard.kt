/*
 * Shows spreadsheet import instructions inside a Column. First comes a right-aligned text that
 * lists, in order, the required input columns with their cell type, TEXT or NUMBER, and a closing
 * line about the header. Below it sits a centered button that opens the sample template through
 * OpenExcelTemplate.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ImportCustomersCard(context: Context) {
    // Each column name ends with \n so it renders on its own line, and the order of the lines is
    // the column order shown to the user.
    val text = "ستونهای فایل ورودی باید به ترتیب شامل موارد و نوع سلول زیر باشند:\n" +
            "نام طرف حساب(TEXT)\n" +
            "نام فروشگاه(TEXT)\n" +
            "نام نمایشی(TEXT)\n" +
            "کد اشتراک(TEXT)\n" +
            "بدهکاری(NUMBER)\n" +
            "بستانکاری(NUMBER)\n" +
            "تلفن(TEXT)\n" +
            "آدرس(TEXT)\n" +
            "باشد.تمامی موارد بجز آدرس باید در جدول باشند و جدول بدون سرتیتر (header)"
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Right
    )
    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = OpenExcelTemplate(context)
        ) {
            Text("دانلود فایل نمونه")
        }
    }
}
