/*
 * Describes a category whose type comes from two flags, forCosts and forIncoms, where only the
 * value 1 counts as set. typeString and typeColor test the flags in the same order, so both-set
 * wins over one flag and neither-set falls to a fallback.
 */
package ir.pelrotro.wave.compose.model.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class Category(
    var id: Long,
    var name: String,
    var forCosts: Int = 1,
    var forIncoms: Int = 1,
    var fatherCatId: Int = 1,
    var iconName: String? = null,
    var iconColor: Int? = null,
    var catOrder: Int = 0
) {

    /**
     * For example, forCosts=1 and forIncoms=0 skips the first check and returns the cost label; 0
     * and 2 both count as unset.
     */
    fun typeString(): String {
        // if both
        if (forCosts == 1 && forIncoms == 1) {
            return "هزینه و دریافتی"
        }

        // if just cost
        if (forCosts == 1) {
            return "هزینه"
        }

        // if just income
        if (forIncoms == 1) {
            return "دریافتی"
        }
        return "نامشخص"
    }

    /**
     * Must be called from a composable; false returns the on-color matching each background, and
     * unflagged categories get the primary pair.
     */
    @Composable fun typeColor(isBackgroundColor: Boolean = true): Color {
        return if (isBackgroundColor) {
            when {
                forCosts == 1 && forIncoms == 1 -> {
                    MaterialTheme.colorScheme.primary
                }

                forCosts == 1 -> {
                    MaterialTheme.colorScheme.error
                }

                forIncoms == 1 -> {

                    MaterialTheme.colorScheme.secondary
                }

                else -> {
                    MaterialTheme.colorScheme.primary
                }
            }
        } else {
            when {
                forCosts == 1 && forIncoms == 1 -> {
                    MaterialTheme.colorScheme.onPrimary
                }

                forCosts == 1 -> {
                    MaterialTheme.colorScheme.onError
                }

                forIncoms == 1 -> {

                    MaterialTheme.colorScheme.onSecondary
                }

                else -> {
                    MaterialTheme.colorScheme.onPrimary
                }
            }
        }
    }

    companion object {
        /**
         * Same value as fatherCatId's default.
         */
        val NOCATID = 1
        /**
         * Built with constructor defaults, so it is flagged for both costs and incomes.
         */
        val DefCat = Category(NOCATID.toLong(),"بدون دسته")
    }
}
