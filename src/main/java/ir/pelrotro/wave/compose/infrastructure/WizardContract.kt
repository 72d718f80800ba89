/*
 * Defines the setup wizard's five steps and the resources each step shows. WizardStep gives each
 * step a 1-based position and a string key, and links it to a WizardStepInfo entry of the same
 * name. That entry holds the step's title, subtitle, instruction array, icon, drawable and link
 * string. The medias extension then looks up, for each info entry, a map of zero-based positions
 * to WizardMedia images. REGISTER and FIRST_INVOICE have no such images.
 */
package ir.pelrotro.wave.compose.infrastructure

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Login
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.AddBox
import androidx.compose.material.icons.rounded.PersonAddAlt
import androidx.compose.material.icons.rounded.Store
import androidx.compose.ui.graphics.vector.ImageVector

import ir.pelrotro.wave.R

object WizardContract {

    /**
     * The when has no else branch, so adding a WizardStepInfo entry will not compile until it gets
     * a branch here. For example, FIRST_PRODUCT.medias[2] gives the third product image, and
     * medias[3] gives null.
     */
    val WizardStepInfo.medias: Map<Int, WizardMedia> get() = when (this) {
        WizardStepInfo.REGISTER -> emptyMap()
        WizardStepInfo.CONFIG_STORE -> WizardStepMedias.configStore
        WizardStepInfo.FIRST_PRODUCT -> WizardStepMedias.firstProduct
        WizardStepInfo.FIRST_PERSON -> WizardStepMedias.firstPerson
        WizardStepInfo.FIRST_INVOICE -> emptyMap()
    }


    /**
     * Each map's keys run from 0 with no gaps, while the drawable names count from 1, so key n
     * holds the image for step n+1. A caller that loops over 0 until size reaches every image.
     */
    object WizardStepMedias {
        val configStore = mapOf(
            0 to WizardMedia(image = R.drawable.wizard_step_1_config_store),
            1 to WizardMedia(image = R.drawable.wizard_step_2_config_store),
        )

        val firstProduct = mapOf(
            0 to WizardMedia(image = R.drawable.wizard_step_1_first_product),
            1 to WizardMedia(image = R.drawable.wizard_step_2_first_product),
            2 to WizardMedia(image = R.drawable.wizard_step_3_first_product),
        )

        val firstPerson = mapOf(
            0 to WizardMedia(image = R.drawable.wizard_step_1_first_person),
            1 to WizardMedia(image = R.drawable.wizard_step_2_first_person),
            2 to WizardMedia(image = R.drawable.wizard_step_3_first_person),
        )
    }


    /**
     * index runs from 1 to 5 in declaration order, so it always equals ordinal + 1. Each key is
     * unique, so a key can find its step again.
     */
    enum class WizardStep(val index: Int, val key: String, val info: WizardStepInfo) {
        REGISTER(1, "register", WizardStepInfo.REGISTER),
        CONFIG_STORE(2, "config-store", WizardStepInfo.CONFIG_STORE),
        FIRST_PRODUCT(3, "first-product", WizardStepInfo.FIRST_PRODUCT),
        FIRST_PERSON(4, "first-person", WizardStepInfo.FIRST_PERSON),
        FIRST_INVOICE(5, "first-invoice", WizardStepInfo.FIRST_INVOICE),

    }

    /**
     * title is the text of the step's number and subTitle names the step. description points to an
     * array resource, not a single string. img and imgLink are separate from the zero-based images
     * in medias.
     */
    enum class WizardStepInfo(
            @StringRes val title: Int,
            @StringRes val subTitle: Int,
            @ArrayRes val description: Int,
            val icon: ImageVector,
            @DrawableRes val img: Int,
            val imgLink: String
    ) {
        REGISTER(
                title = R.string.step_one,
                subTitle = R.string.wizard_step_register,
                description = R.array.authentication_instructions,
                icon = Icons.AutoMirrored.Rounded.Login,
                img = R.drawable.wizard_step_register,
                imgLink = "",
        ),
        CONFIG_STORE(
                title = R.string.step_two,
                subTitle = R.string.wizard_step_config,
                description = R.array.invoice_setup_instructions,
                icon = Icons.Rounded.Store,
                img = R.drawable.wizard_step_info_config,
                imgLink = "https://www.aparat.com/v/aay41uz",
        ),
        FIRST_PRODUCT(
                title = R.string.step_three,
                subTitle = R.string.wizard_step_product,
                description = R.array.product_creation_instructions,
                icon = Icons.Rounded.AddBox,
                img = R.drawable.wizard_step_product,
                imgLink = "https://aparat.com/v/ggm182s",
        ),
        FIRST_PERSON(
                title = R.string.step_four,
                subTitle = R.string.wizard_step_person,
                description = R.array.account_creation_instructions,
                icon = Icons.Rounded.PersonAddAlt,
                img = R.drawable.wizard_step_person,
                imgLink = "https://www.aparat.com/v/mbypg35",
        ),
        FIRST_INVOICE(
                title = R.string.step_five,
                subTitle = R.string.wizard_step_invoice,
                description = R.array.invoice_creation_instructions,
                icon = Icons.AutoMirrored.Rounded.ReceiptLong,
                img = R.drawable.wizard_step_invoice,
                imgLink = "https://aparat.com/v/czw5l2d",
        ),
    }

    /**
     * image can be null and defaults to null, but every entry in WizardStepMedias sets it.
     */
    data class WizardMedia(
            @DrawableRes val image: Int? = null,
    )

}
