/*
 * Shows a list of preset questions for a given type and the stored answers to whichever question
 * the user picks, all read from string-array resources looked up by composed names. The question
 * array "<type>_ques" loads off the main thread. A bottom pill opens a sheet listing the
 * questions. Picking question i saves its text and the answer-array name "<type>_ans<i>" in
 * saveable state, and the body then draws a QuestionItem and one AnswerItem per answer entry. Each
 * answer entry's first part also chooses its icon through getAnswerIcon.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EsteftaPage(navController: NavController, type: String) {
    // The context is needed because every array here is found by a name built at runtime through
    // getIdentifier, not by a fixed R id.
    val context = LocalContext.current
    // Reads "<type>_ques" on the IO dispatcher and reloads when type changes. The value starts as
    // an empty array, so the sheet lists nothing until loading ends. If no array has that name,
    // getIdentifier returns 0 and the list stays empty.
    val questions = produceState(initialValue = arrayOf<String>(), key1 = type) {
        value = withContext(Dispatchers.IO) {
            val resId =
                context.resources.getIdentifier("${type}_ques", "array", context.packageName)
            if (resId != 0) context.resources.getStringArray(resId) else arrayOf()
        }
    }.value
    // rememberSaveable keeps the sheet visibility and the chosen pair across configuration
    // changes. An empty string means nothing is chosen yet.
    var isVisible by rememberSaveable { mutableStateOf(false) }
    var selectedQuestion by rememberSaveable { mutableStateOf("") }
    var selectedAnswer by rememberSaveable { mutableStateOf("") }
    // The title joins the fatwas label with a label for type. "check" and "ploan" have their own
    // strings, and any other value, including an unknown one, falls back to the loan label.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "${stringResource(id = R.string.fatwas)} ${
                    when (type) {
                        "check" -> stringResource(R.string.check)
                        "ploan" -> stringResource(R.string.p_loan)
                        else -> stringResource(R.string.loan)
                    }
                }",
                onBackClick = { navController.popBackStack() }
            )
        },
        bottomBar = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(0.4f)), Alignment.Center
            ) {
                // A tap anywhere on this pill-shaped row opens the question sheet by setting
                // isVisible.
                Row(
                    Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 30.dp)
                        .background(MaterialTheme.colorScheme.surface, CircleShape)
                        .fillMaxWidth()
                        .clickable { isVisible = true },
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    Spacer(Modifier.padding(5.dp))
                    Icon(
                        imageVector = Icons.Rounded.Help,
                        contentDescription = "search",
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                            .padding(5.dp),
                    )
                    Text(
                        text = stringResource(R.string.select_question_here),
                        modifier = Modifier.padding(start = 4.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
                        textAlign = TextAlign.Start
                    )
                }
            }
        },
    ) {
        // Applying the Scaffold's inner padding keeps the body clear of the top bar and the bottom
        // pill.
        Box(Modifier.padding(it), Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                Arrangement.spacedBy(10.dp),
                Alignment.Start
            ) {
                // The question bubble appears only after a pick, because selectedQuestion starts
                // as "".
                if (selectedQuestion.isNotEmpty()) {
                    QuestionItem(
                        selectedQuestion
                    )
                }
                // selectedAnswer holds a resource name such as "check_ans2", which is resolved
                // while composing. If no array has that name, the question still shows but no
                // answers do.
                if (selectedAnswer.isNotEmpty()) {
                    val resId =
                        context.resources.getIdentifier(selectedAnswer, "array", context.packageName)
                    if (resId != 0) {
                        // Each entry becomes one AnswerItem. Entries with fewer than three parts
                        // draw nothing.
                        stringArrayResource(resId).forEach { storedAnswer ->
                            AnswerItem(
                                storedAnswer
                            )
                        }
                    }
                }
            }
        }
    }
    // The sheet comes after the Scaffold, so it draws above it. WaveAnimatedContent passes the
    // visibility in as it, and BottomCard is composed only while that is true.
    WaveAnimatedContent(visible = isVisible, fullWidth = true) {
        if (it) BottomCard(
            fabButtons = { Text(stringResource(R.string.select_question)) },
            onClose = { isVisible = false },
            content = {
                Column(
                    Modifier.fillMaxWidth(),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    // Questions are listed in array order, and the index i is the only link
                    // between a question and its answer array.
                    questions.forEachIndexed { i, item ->
                        Text(text = item, modifier = Modifier
                            .clickable {
                                // The text is read again from "<type>_ques" by index i. For type
                                // "check" and i = 2, the question becomes check_ques[2] and the
                                // answer name becomes "check_ans2".
                                val resId =
                                    context.resources.getIdentifier("${type}_ques","array",context.packageName)
                                if (resId != 0) {
                                    val stringArray =
                                        context.resources.getStringArray(resId)
                                    selectedQuestion = stringArray[i]
                                }
                                // The answer name is set even when the lookup above returns 0, so
                                // answers can show without a question bubble.
                                selectedAnswer =
                                    type + "_ans" + i
                                // The sheet closes only after both values are set, so the body
                                // recomposes with the new pair.
                                isVisible = false
                            }
                            .padding(7.dp)
                            .fillMaxWidth())
                        // Dividers go only between items, so n questions get n-1 dividers.
                        if (i != questions.size - 1) Divider(Modifier
                            .fillMaxWidth()
                            .height(1.dp))
                    }
                }
            })
    }
}

/**
 * Draws a question as a bubble with the app logo on its left. After the fixed 48.dp image, the
 * rest of the row is split 8:2 between the bubble and an empty spacer, so the bubble never takes
 * the full width.
 */
@Composable
fun QuestionItem(question: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(6.dp),
        Arrangement.End,
        Alignment.Top
    ) {
        val painter = rememberAsyncImagePainter(model = R.drawable.logo_large_new)
        Image(painter = painter,
            contentDescription = "q",
            Modifier
                .clip(CircleShape)
                .align(Alignment.Bottom)
                .width(48.dp)
                .height(48.dp),
            contentScale = ContentScale.Crop)
        Column(
            Modifier
                .padding(4.dp)
                .weight(8f), Arrangement.Top, Alignment.Start) {
            Box(
                Modifier.background(MaterialTheme.colorScheme.tertiaryContainer,
                    RoundedCornerShape(20.dp)), Alignment.TopStart) {
                Text(text = question,
                    Modifier.padding(12.dp),fontSize= 16.sp)
            }
        }
        Spacer(Modifier.weight(2f))
    }
}

/**
 * Mirrors the question layout: an empty spacer on the left, the answer bubble in the middle, and
 * an icon chosen from the first part on the right.
 */
@Composable
fun AnswerItem(it: String) {
    // An answer entry holds at least three parts separated by "NxLi"
    val temp = it.split("NxLi".toRegex())
        .toTypedArray()
    // An entry with fewer than three parts is skipped entirely, and parts after the third are
    // ignored. The pattern has no regex special characters, so the split is on the literal text.
    if (temp.size < 3) return
    // The first part serves twice, as the bold heading with a colon added and as the key for the
    // icon.
    val resId = getAnswerIcon(temp[0])
    Row(
        Modifier
            .padding(8.dp),
        Arrangement.SpaceBetween,
        Alignment.Top
    ) {
        Spacer(Modifier.weight(2f))
        Column(
            Modifier
                .padding(1.dp)
                .weight(8f),
            Arrangement.Top,
            Alignment.End
        ) {
            Box(
                Modifier.background(MaterialTheme.colorScheme.secondaryContainer,
                    RoundedCornerShape(20.dp)), Alignment.TopStart) {
                Column(
                    Modifier.padding(12.dp),
                    Arrangement.Top,
                    Alignment.Start
                ) {
                    Text(
                        text = temp[0] + ":",
                        Modifier.padding(5.dp),fontWeight = FontWeight.Bold,fontSize= 18.sp
                    )
                    Text(
                        text = temp[1],
                        Modifier.padding(4.dp),fontWeight = FontWeight.Normal,fontSize= 16.sp
                    )
                }
            }
            // The third part goes below the bubble as small, faded, end-aligned text.
            Text(
                text = temp[2],
                Modifier
                    .padding(3.dp)
                    .alpha(0.8f)
                    .align(Alignment.End),fontWeight = FontWeight.Light,fontSize= 12.sp,textAlign = TextAlign.End
            )
        }
        // resId is a drawable id from getAnswerIcon, and Coil loads it as the model.
        val painter2 = rememberAsyncImagePainter(model = resId)
        Image(painter = painter2,
            contentDescription = "ans",
            Modifier
                .clip(CircleShape)
                .align(Alignment.Bottom)
                .width(48.dp)
                .height(48.dp),
            contentScale = ContentScale.Crop)
    }
}

/**
 * Spaces are removed before each check, so a name matches whether or not it has spaces inside the
 * key. The checks run in order and the first match wins. A name matching none of them, such as
 * "Answer", gets R.drawable.logo_large_new.
 */
fun getAnswerIcon(name: String): Any {
    return when {
        name.replace(" ", "").contains("خمینی") -> R.drawable.imam
        name.replace(" ", "").contains("خامنه") -> R.drawable.rahbar
        name.replace(" ", "").contains("مکارم") -> R.drawable.makarem
        name.replace(" ", "").contains("لنکرانی") -> R.drawable.fazel
        name.replace(" ", "").contains("سیستانی") -> R.drawable.sistani
        name.replace(" ", "").contains("گلپایگانی") -> R.drawable.golpayegani
        else -> R.drawable.logo_large_new
    }
}
