/*
 * Shows a bottom card of Sharia business FAQs, offering three buttons that each open a topic
 * screen under the "esteftaat/" route prefix. EsteftaatScreen passes a title, a close action and
 * Content into BottomCardForNavController. Content stacks a heading over a row of three ItemBtn
 * buttons. Each ItemBtn navigates with the same NavController that Content received, so the card's
 * close action and the topic buttons act on one back stack.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController

/**
 * Closing calls popBackStack, so the user returns to whichever destination opened this card; the
 * same title resource is shown in the card header and again as the heading inside Content.
 */
@Composable
fun EsteftaatScreen(navController: NavController) {
    BottomCardForNavController(
        { Text(text = stringResource(id = R.string.sharia_business_faqs)) },
        onClose = { navController.popBackStack() },
        content = { Content(navController) }
    )
}

@Composable
fun Content(navController: NavController) {
    // The fixed 180dp height keeps the card the same size whatever the label lengths, with the
    // heading and buttons centred inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = AnnotatedString(
                stringResource(
                    id = R.string.sharia_business_faqs
                )
            ), modifier = Modifier.padding(10.dp)
        )
        // SpaceAround gives each of the three buttons equal space on both sides across the full
        // width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, routeName "ploan" makes ItemBtn navigate to "esteftaat/ploan"; the same
            // holds for "loan" and "check" below.
            ItemBtn(
                navController = navController,
                routeName = "ploan",
                name = stringResource(id = R.string.p_loan),
                icon = Icons.Rounded.Person
            )

            ItemBtn(
                navController = navController,
                routeName = "loan",
                name = stringResource(id = R.string.loan),
                icon = Icons.Rounded.AccountBalance
            )

            ItemBtn(
                navController = navController,
                routeName = "check",
                name = stringResource(id = R.string.check),
                icon = Icons.Rounded.Note
            )
        }
    }
}

/**
 * The route is built as "esteftaat/" plus routeName, so the navigation graph needs a matching
 * destination; NavController.navigate throws IllegalArgumentException when no destination matches
 * the route.
 */
@Composable
fun ItemBtn(navController: NavController, routeName: String, name: String, icon: ImageVector) {
    Button(
        onClick = { navController.navigate("esteftaat/$routeName") },
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = name, modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
            )
            Text(text = name, textAlign = TextAlign.Center)
        }
    }
}
