/*
 * Shows a question-and-answer screen whose content comes entirely from string-array resources
 * looked up by name at runtime. EsteftaPage builds the name type + "_title" to load the questions
 * and keeps three saveable states: whether the picker sheet is open, the chosen question text, and
 * the resource name of that question's answers. Tapping the bottom bar opens the sheet, and
 * picking a question fills both text states and closes it. The page body then renders the question
 * with QuestionItem and each answer string with AnswerItem, which splits the answer on "NxLi" and
 * asks getAnswerIcon for an avatar drawable based on the first part.
 */
package ir.pelrotro.wave.compose.page.estefta

import android.util.Log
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.End
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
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

/**
 * Expects a string array named type + "_title", plus one answer array per question named from the
 * package name, the type and the question's one-based position. A name that does not resolve makes
 * getIdentifier return 0, and getStringArray then throws Resources.NotFoundException.
 */
@Composable
fun EsteftaPage(navController: NavController, type: String?) {
    val ctx = LocalContext.current

    // Get questions
    val titleName = type + "_title"
    // A null type still builds a name, "null_title", because Kotlin string concatenation prints
    // null as text.
    val titleId = ctx.resources.getIdentifier(titleName, "array", ctx.packageName)
    val questionsArr = ctx.resources.getStringArray(titleId)

    // rememberSaveable keeps the open flag and both selections across configuration changes. An
    // empty string means no question has been chosen yet.
    val isShowDialog = rememberSaveable { mutableStateOf(false) }
    val selectQuestion = rememberSaveable { mutableStateOf("") }
    val arrAnswerName = rememberSaveable { mutableStateOf("") }

    // The title appends one of three words chosen by type: "check" and "ploan" each have their own
    // word, and any other value, null included, falls to the last branch.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "استفتائات " + if (type == "check") "چک" else if (type == "ploan") "قرض" else "وام",
                onBackClick = { navController.popBackStack() },
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .4f)),
                contentAlignment = Alignment.Center
            ) {
                // The whole pill-shaped row is the tap target for the question sheet. It only sets
                // the flag, and the animated sheet at the end of EsteftaPage reacts to it.
                Row(
                    modifier = Modifier
                        .padding(20.dp, 10.dp, 20.dp, 10.dp)
                        .background(MaterialTheme.colorScheme.surface, CircleShape)
                        .fillMaxWidth()
                        .clickable { isShowDialog.value = true },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(Modifier.padding(5.dp))
                    Icon(
                        Icons.Rounded.Help,
                        contentDescription = "search",
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                            .padding(5.dp)
                    )
                    Text(
                        text = "از اینجا سوالی انتخاب نمایید",
                        Modifier.padding(4.dp, 12.dp),
                        textAlign = TextAlign.Start,
                    )
                }
            }
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Start
            ) {
                // Show selected question
                if (selectQuestion.value != "")
                    // Shown only after a question is picked, as the first bubble above its
                    // answers.
                    QuestionItem(selectQuestion.value)

                // List of selected question answers
                if (arrAnswerName.value != "") {
                    // The answer array is resolved again on every recomposition from the saved
                    // name, so only the name, not the strings themselves, has to survive state
                    // restoration.
                    val answersId = ctx.resources.getIdentifier(
                        arrAnswerName.value, "array", ctx.packageName
                    )
                    val answersArr = ctx.resources.getStringArray(answersId)

                    // Each array entry becomes one answer bubble, in array order.
                    for (answer in answersArr) {
                        Log.e("answers:", answer)

                        AnswerItem(answer)
                    }
                }
            }

        }

    }

    // Select question Dialog
    // ----------------------------------------------------------------
    WaveAnimatedContent(
        targetState = isShowDialog.value,
        isAnimate = true
    ) {
        // it is the current isShowDialog value; when it is false nothing is drawn, so closing the
        // sheet removes its content from composition.
        if (it)
            // onClose only clears the flag, so the previously chosen question and its answers stay
            // on the page.
            BottomCard(
                fabButtons = { EmptyBottomCardContent(this) },
                onClose = { isShowDialog.value = false }) {
                    Text(
                        "سوالات", modifier = Modifier
                            .padding(14.dp, 10.dp)
                            .fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center
                    )
                // The question list scrolls with its own state inside the sheet, independent of
                // the page body's scroll.
                Column(
                    Modifier.verticalScroll(rememberScrollState(), enabled = true),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Positions here are zero-based but answer arrays are numbered from one, so
                    // the click handler adds 1. For example, with type "check" the first question
                    // maps to the package name followed by "check1". All three states change in
                    // the same click, so the sheet closes as the new question and its answers
                    // appear.
                    questionsArr.forEachIndexed { idx, question ->
                        Row(
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        arrAnswerName.value = ctx.packageName + type + (idx + 1)
                                        selectQuestion.value = question
                                        isShowDialog.value = false
                                    }
                                )
                                .padding(6.dp),
                            horizontalArrangement = Arrangement.Start
                        )
                        {
                            Text(
                                question,
                                modifier = Modifier
                                    .padding(12.dp)
                            )
                        }
                    }

                }

            }
    }
}

// Show the selected question
@Composable
fun QuestionItem(question: String) {
    // A fixed 48dp avatar comes first, then the bubble and a spacer weighted 8 to 2. The bubble
    // therefore gets 80% of the width left after the avatar and padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The avatar is always the app logo, passed to Coil as a drawable id, cropped to a circle
        // and aligned to the bottom of the row.
        Image(
            painter = rememberAsyncImagePainter(
                R.drawable.logo_large_new),
            contentDescription = "q",
            modifier = Modifier
                .clip(CircleShape)
                .align(Alignment.Bottom)
                .width(48.dp)
                .height(48.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .padding(4.dp)
                .weight(8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Start
        ) {
            Box(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.tertiaryContainer,
                    shape = RoundedCornerShape(20.0.dp)
                ),
                contentAlignment = TopStart
            ) {
                Text(
                    text = question,
                    Modifier.padding(12.dp),
                    fontSize = 16.sp,
                )
            }
        }
        Spacer(Modifier.weight(2f))
    }
}

// Show answers
@Composable
fun AnswerItem(it: String) {
    // An answer string must hold three parts separated by "NxLi": a heading, the body and a short
    // footer. With fewer parts, ansList[1] or ansList[2] throws IndexOutOfBoundsException.
    // Surrounding spaces are kept, so "A NxLi B NxLi C" gives "A ", " B " and " C".
    val ansList = it.split("NxLi")
    // The heading part alone chooses the avatar.
    val ansIcon = getAnswerIcon(ansList[0])

    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // This mirrors QuestionItem. The spacer comes first and the avatar last, which puts
        // answers on the opposite side, again sharing free width 2 to 8.
        Spacer(Modifier.weight(2f))
        Column(
            modifier = Modifier
                .padding(1.dp)
                .weight(8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = End
        ) {
            Box(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.secondaryContainer,
                    shape = RoundedCornerShape(20.0.dp)
                ),
                contentAlignment = TopStart
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Start
                ) {
                    // The heading is drawn bold with a colon appended, above the normal-weight
                    // body.
                    Text(
                        text = ansList[0] + ":",
                        Modifier.padding(5.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = ansList[1],
                        Modifier.padding(4.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // The footer sits outside the coloured bubble, smaller and faded, aligned to the end
            // edge of the column.
            Text(
                text = ansList[2],
                modifier = Modifier
                    .padding(3.dp)
                    .alpha(.8f)
                    .align(End),
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.End
            )
        }
        Image(
            painter = rememberAsyncImagePainter(ansIcon),
            contentDescription = "ans",
            modifier = Modifier
                .clip(CircleShape)
                .align(Alignment.Bottom)
                .width(48.dp)
                .height(48.dp),
            contentScale = ContentScale.Crop
        )
    }
}

// Get answer icon
fun getAnswerIcon(name: String): Any {
    // Spaces are removed first, so a heading matches whether a name fragment is written with or
    // without inner spaces. The return type is Any because the result is handed straight to Coil
    // as the image model.
    val ansNameIcon = name.replace(" ", "")

    // Branches are tested from top to bottom and the first fragment found wins. A heading
    // containing none of the six fragments falls back to the app logo.
    return when {
        ansNameIcon.contains("خمینی") -> R.drawable.imam
        ansNameIcon.contains("خامنه") -> R.drawable.rahbar
        ansNameIcon.contains("مکارم") -> R.drawable.makarem
        ansNameIcon.contains("لنکرانی") -> R.drawable.fazel
        ansNameIcon.contains("سیستانی") -> R.drawable.sistani
        ansNameIcon.contains("گلپایگانی") -> R.drawable.golpayegani
        else -> R.drawable.logo_large_new
    }
}
