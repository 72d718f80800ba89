/*
 * Lets the user reorder top-level categories and each category's subcategories, keeping all edits
 * on local copies until Save. OrderCatsDialog has two modes: in edit mode, up/down arrows swap
 * neighbouring top-level categories by rewriting catOrder, and otherwise tapping a category opens
 * CatsDialog for its subcategories. CatsDialog moves items within a list, renumbers catOrder by
 * position on Save, and writes the list back into the parent's map. Both dialogs render through
 * CatsList in a right-to-left layout.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun OrderCatsDialog(
  allCats: Map<Category, List<Category>>,
  onDismiss: () -> Unit,
  onSave: (Map<Category, List<Category>>) -> Unit
) {
  // The map and its categories are copied once per composition, so edits (which change catOrder on
  // them) stay local until Save hands the whole map to onSave.
  val orderMap = remember {
    mutableStateMapOf<Category, List<Category>>().apply { putAll(allCats.map { (k, v) -> k.copy() to v.map { it.copy() } }) }
  }
  // Recomputed on every recomposition, so each swap in orderMap, a state map, re-sorts the list
  // shown.
  var sortedCats = orderMap.keys.sortedBy { it.catOrder }
  val selectedCat = remember { mutableStateOf<Category?>(null) }
  var editing by remember { mutableStateOf(false) }

  // While a category is selected, its subcategory dialog is shown. Save replaces that category's
  // list in orderMap, and either button clears the selection, so the dialog leaves composition and
  // rereads its list the next time it opens.
  selectedCat.value?.let { cat ->
    orderMap.getOrDefault(cat, null)?.let { list ->
      CatsDialog(
        list = list,
        onDismiss = { selectedCat.value = null },
        onSave = {
          orderMap[cat] = it
          selectedCat.value = null
        },
      )
    }
  }

  AlertDialog(
    onDismissRequest = onDismiss,
    dismissButton = {
      if (editing) {
        TextButton(onClick = {
          sortedCats = orderMap.keys.sortedBy { it.catOrder }
          editing = false
        }) { Text(stringResource(R.string.cancel)) }
      } else {
        TextButton(onClick = remember { { editing = true } }) { Text(stringResource(R.string.edit)) }
      }
    },
    confirmButton = {
      if (!editing) {
        // Save is offered only outside edit mode and hands over orderMap itself, including all
        // swaps and subcategory edits.
        TextButton(onClick = remember(onSave) { { onSave(orderMap) } }) { Text(stringResource(R.string.save)) }
      }
    },
    icon = { Icon(Icons.Default.Menu, contentDescription = null) },
    title = { Text(stringResource(R.string.order_cats)) },
    text = {
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Text(stringResource(R.string.all_changes_after_save))
          CatsList(
            list = sortedCats,
            onUp =
              if (editing) {
                { i: Int, cat: Category ->
                  // entries are re-inserted because catOrder takes part in the key
                  sortedCats.getOrNull(i - 1)?.let { destUp ->
                    orderMap[destUp]?.let {
                      // Swaps with the entry above. For example, at i = 2 the neighbour at index 1
                      // gets catOrder 2 and cat gets 1. At i = 0 there is no neighbour, and cat
                      // alone gets catOrder -1.
                      orderMap.remove(destUp)
                      destUp.catOrder = i
                      orderMap[destUp] = it
                    }
                  }
                  orderMap[cat]?.let {
                    // Removal comes before the catOrder change so the entry is still found under
                    // its old key.
                    orderMap.remove(cat)
                    cat.catOrder = i - 1
                    orderMap[cat] = it
                  }
                }
              } else null,
            onDown =
              if (editing) {
                { i: Int, cat: Category ->
                  sortedCats.getOrNull(i + 1)?.let { destUp ->
                    orderMap[destUp]?.let {
                      // Mirrors onUp. For example, at i = 1 the item at index 2 gets catOrder 1
                      // and cat gets 2. On the last item, cat alone gets catOrder equal to the
                      // list size.
                      orderMap.remove(destUp)
                      destUp.catOrder = i
                      orderMap[destUp] = it
                    }
                  }
                  orderMap[cat]?.let {
                    orderMap.remove(cat)
                    cat.catOrder = i + 1
                    orderMap[cat] = it
                  }
                }
              } else null,
            onClicked =
              if (editing) null
              else remember { { cat: Category -> selectedCat.value = cat } }
          )
        }
      }
    }
  )
}

@Composable
private fun CatsDialog(
  list: List<Category>,
  onDismiss: () -> Unit,
  onSave: (List<Category>) -> Unit
) {
  // Sorted once when the dialog enters composition, so later changes to list are not picked up
  // while it stays open.
  val mutableCats = remember { list.sortedBy { it.catOrder }.toMutableStateList() }
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = remember(onSave) {
        {
          // Positions become catOrder values. For example, a list moved to [b, a, c] gets 0, 1 and
          // 2 in that order, so the order survives re-sorting by catOrder.
          mutableCats.forEachIndexed { i, it ->
              it.catOrder = i }
          onSave(mutableCats)
        }
      }) { Text(stringResource(R.string.save)) }
    },
    dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    icon = { Icon(Icons.Default.Menu, contentDescription = null) },
    title = { Text(stringResource(R.string.order_cats)) },
    text = {
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        CatsList(
          list = mutableCats,
          onUp = remember {
            { i: Int, cat: Category ->
              mutableCats.remove(cat)
              // Removing first shifts later items left, so inserting at i - 1 puts cat just above
              // its former upper neighbour.
              mutableCats.add(i - 1, cat)
            }
          },
          onDown = remember {
            { i: Int, cat: Category ->
              mutableCats.remove(cat)
              // After the removal, the item that was at i + 1 sits at i, so inserting at i + 1
              // places cat just after it.
              mutableCats.add(i + 1, cat)
            }
          }
        )
      }
    }
  )
}

@Composable
private fun CatsList(
  list: List<Category>,
  onUp: ((Int, Category) -> Unit)? = null,
  onDown: ((Int, Category) -> Unit)? = null,
  onClicked: ((Category) -> Unit)? = null
) {
  LazyColumn(verticalArrangement = Arrangement.spacedBy(7.dp)) {
    // Keying items by id keeps each row's identity as items change position.
    itemsIndexed(list, key = { _, it -> it.id }) { i, cat ->
      CatsListItem(list, onUp, onDown, onClicked, i, cat)
    }
  }
}
