/*
 * Shows the question texts as a tappable column with dividers between rows. A tap reads the entry
 * at the same index from the string-array resource named type plus "_ques" into selectQuestion. It
 * also sets isShowDialog to false and sets arrAnswerName to type plus "_ans" plus that index. All
 * three states belong to the caller, which reads them.
 */
package ir.pelrotro.wave.compose.page.estefta

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class EsteftaPageColumnContent(
    private val questions: Array<String>,
    private val context: Context,
    private val type: String,
    private val selectQuestion: MutableState<String>,
    private val isShowDialog: MutableState<Boolean>,
    private val arrAnswerName: MutableState<String>
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            questions.forEachIndexed { index, q ->
                Text(text = q,
                    modifier = Modifier
                        .clickable {
                            // The first match wins, so duplicate question texts share one index.
                            val indexQ = questions.indexOf(q)
                            val quesRes =
                                type + "_ques"
                            // For type "abc" the name looked up is "abc_ques"; a missing name
                            // gives id 0, and getStringArray then throws.
                            val id = context
                                .resources
                                .getIdentifier(quesRes, "array", context.packageName)
                            val quesArr: Array<String> =
                                context.resources.getStringArray(id)
                            // This throws if the resource array is shorter than questions.
                            selectQuestion.value = quesArr[indexQ]

                            isShowDialog.value = false

                            // For type "abc" and the third row this gives "abc_ans2".
                            arrAnswerName.value = "$type" + "_ans" + indexQ


                        }
                        .padding(7.dp)
                        .fillMaxWidth()

                )
                // No divider is drawn after the last row.
                if (index != questions.size - 1) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                    )
                }
            }
        }
    }
}
