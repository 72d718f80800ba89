/*
 * Builds a developer screen that sends the user's button presses and SQL text to DevQueryViewModel
 * and shows what comes back. The seed and delete buttons call view model methods directly. The SQL
 * field reads and writes viewModel.query, and the Run button calls executeQuery without passing
 * any text. viewModel.isBusy is read on each composition to disable every action button at once
 * and to swap the first button's label for a spinner. The output is read from viewModel.result and
 * can be selected.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevQueryScreen(
    navController: NavController, viewModel: DevQueryViewModel = hiltViewModel()
) {
    // The top bar's only action is the back arrow, which pops this screen off the NavController
    // back stack.
    Scaffold(topBar = {
        TopAppBar(title = ComposableSingletonsDevQueryScreen.titleContent, navigationIcon = {
            IconButton(onClick = {
                navController.popBackStack()
            }) {
                // Because contentDescription is null, screen readers announce no label for the
                // back arrow.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        })
    }) { padding ->
        Column(
            Modifier
                .padding(padding)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Text(text = "داده آزمایشی")
            // The text tells the user that generated records carry the [WAVE-TEST] tag and can be
            // removed later with the delete button below.
            Text(
                text = "برای بررسی سریع نسخه نصب‌شده، داده‌های نمونه را بسازید. داده‌های ساخته‌شده با برچسب [WAVE-TEST] قابل حذف هستند.",
                modifier = Modifier.padding(
                top = 6.dp,
                bottom = 10.dp
            ))
            // Each of the five data buttons and the Run button uses the same !isBusy condition, so
            // none of them can be pressed while any operation is marked busy.
            Button(
                onClick = viewModel::seedFullScenario,
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isBusy.value
            ) {
                // Only this button shows a progress spinner while busy. The outlined buttons just
                // turn disabled.
                if (viewModel.isBusy.value) {
                    CircularProgressIndicator()
                } else {
                    Text(text = "ساخت فروشگاه آزمایشی کامل")
                }
            }
            OutlinedButton(
                onClick = viewModel::seedCustomers,
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isBusy.value
            ) { Text(text = "۱۲ مشتری آزمایشی") }
            OutlinedButton(
                onClick = viewModel::seedProducts,
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isBusy.value
            ) { Text(text = "۴۰ محصول و چند گزینه انبار") }
            OutlinedButton(
                onClick = viewModel::seedInvoices,
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isBusy.value
            ) { Text(text = "۲۰۰ فاکتور فروش و ۲۵ برگه خرید") }
            OutlinedButton(
                onClick = viewModel::deleteTestData,
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isBusy.value
            ) { Text(text = "حذف داده‌های آزمایشی") }

            Text(text = "اجرای مستقیم SQL")
            // The field displays viewModel.query.value and writes each edit straight back to it,
            // so the view model holds the only copy of the typed SQL.
            TextField(
                value = viewModel.query.value,
                onValueChange = { viewModel.query.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                label = { Text(text = "SQL") }
            )
            // executeQuery takes no argument, so it runs whatever text is in viewModel.query at
            // the moment of the click.
            Button(
                onClick = { viewModel.executeQuery() },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.End),
                enabled = !viewModel.isBusy.value
            ) { Text(text = "اجرا") }

            Spacer(Modifier.height(16.dp))
            // SelectionContainer lets the user select and copy the query output shown from
            // viewModel.result.
            SelectionContainer {
                Text(
                    text = viewModel.result.value,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxSize()
                )
            }
        }
    }
}
