/*
 * Three icon slots kept as top-level composable lambdas, each drawing one Material icon with a
 * fixed content description that accessibility services read out; being private, they are visible
 * only inside this file.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.rounded.NavigateBefore
import androidx.compose.material.icons.rounded.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Being a val, this holds one lambda instance, so each place that passes it hands over the same
 * reference.
 */
private val prevIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.NavigateBefore,
        contentDescription = "دوره قبلی"
    )
}
private val nextIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.NavigateNext,
        contentDescription = "دوره بعدی"
    )
}
private val editIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Edit,
        contentDescription = "ویرایش"
    )
}
