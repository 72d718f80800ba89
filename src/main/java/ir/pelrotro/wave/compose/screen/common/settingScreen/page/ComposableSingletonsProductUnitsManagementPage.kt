/*
 * Keeps the product units page's composable pieces in one object, so each lambda is built once and
 * reused. They cover a new-unit label and add icon, the content that takes the page padding, and
 * icons for moving, editing and deleting.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object ComposableSingletonsProductUnitsManagementPage {
    val newUnitText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.new_unit))
    }

    /**
     * The add icon's description is a fixed English literal, not a string resource like the label
     * above.
     */
    val newUnitIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = "new unit",
        )
    }

    val productUnitsContent: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
        ProductUnitsContent(it)
    }

    /**
     * The up and down arrows differ only in their image vector and description.
     */
    val moveUpIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowUp,
            contentDescription = "up",
        )
    }

    val moveDownIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowDown,
            contentDescription = "down",
        )
    }

    /**
     * The edit and delete descriptions are fixed Persian literals rather than resources.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = "ویرایش دسته",
        )
    }

    /**
     * Tinted with the theme's tertiary colour, unlike the other icons here, which keep the default
     * tint.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = "حذف دسته",
            tint = MaterialTheme.colorScheme.tertiary,
        )
    }
}
