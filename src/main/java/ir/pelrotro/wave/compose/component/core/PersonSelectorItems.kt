/*
 * Renders one row of a list of customers. The class implements a four-argument function taking a
 * lazy item scope, an item index, a composer and change flags. invoke reads the customer at that
 * index and, unless the composer lets it skip, calls personRow inside a replaceable group.
 * personRow shows a DropdownMenuItem, with text from PersonSelectorItem and a click handler built
 * from PersonSelectorItemClick using the shared expanded state, then a divider.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import ir.pelrotro.wave.compose.model.common.Customer

@OptIn(InternalComposeApi::class)
internal class PersonSelectorItems(
    private val items: List<Customer>,
    private val onPersonSelected: (value: Customer) -> Unit,
    private val expanded: MutableState<Boolean>,
) : Function4<@ParameterName(name = "\$this\$items") LazyItemScope, @ParameterName(name = "index") Int, @ParameterName(
    name = "it"
) Composer, @ParameterName(name = "\$changed") Int, Unit> {

    // One dropdown entry per person followed by a divider.
    private val personRow: @Composable (Customer) -> Unit = { person ->
        @Suppress("UNCHECKED_CAST")
        val rememberComposableLambda = rememberComposableLambda(
            -771383466, true, PersonSelectorItem(
                person
            )
        ) as @Composable () -> Unit
        val composer = currentComposer
        val changed = composer.changed(onPersonSelected) or composer.changedInstance(person)
        @Suppress("UNCHECKED_CAST")
        val rememberedValue = composer.cache(changed) {
            // The click handler is rebuilt only when onPersonSelected or this person changes;
            // otherwise the cached instance is reused across recompositions.
            PersonSelectorItemClick(onPersonSelected,
                person,
                expanded)
        } as () -> Unit

        DropdownMenuItem(
            text = rememberComposableLambda,
            onClick = rememberedValue,
        )
        HorizontalDivider()
    }

    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        sourceInformation(p3, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // dirty starts from the caller's flags, and the composer is asked about p1 and p2 only
        // when p4 does not already carry their bits.
        var dirty = p4
        if ((p4 and 6) == 0) {
            dirty = p4 or (if (p3.changed(p1)) 4 else 2)
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // The body runs unless the flags show nothing changed and skipping is allowed; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (p3.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // p2 must be a valid index into items, or this throws.
            val person: Customer = items[p2]
            // Each startReplaceGroup must be matched by endReplaceGroup so the composer's group
            // structure stays balanced.
            p3.startReplaceGroup(-273118225)
            sourceInformation(p3, "CN(person)*111@4833L2057,145@6938L161,110@4772L2362,150@7167L19:PersonSelectorTextFiled.kt#ux2o6d")
            // A composable lambda with one parameter is a (param, Composer, changed) function at runtime.
            @Suppress("UNCHECKED_CAST")
            (personRow as (Customer, Composer, Int) -> Unit)(person, p3, 0)
            p3.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // Returning here keeps skipToGroupEnd from running after the content was composed.
            return
        }
        p3.skipToGroupEnd()
    }

}
