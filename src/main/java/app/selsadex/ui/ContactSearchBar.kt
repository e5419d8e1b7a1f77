/*
 * Draws the contact picker as one Compose screen backed by SelsaDexViewModel. The query comes from
 * the view model's search flow and filters the view model's contact list on every recomposition.
 * Each row's selection lives in the view model's selectedRecipients collection. Typing writes to
 * the flow and then asks the view model to search, while the close icon and the continue button
 * fire the view model's events.
 */
package app.selsadex.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contacts3.DeviceContact
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import com.tallatia.tallatia.mystuff.data.Member

/**
 * The find-your-friends dialog's content: a close button and title, a search field over the
 * device contacts, the list (users already on Tallatia first, then the other contacts) and the
 * button that ends the step. A tap on a row selects or unselects it.
 */
@Composable
fun ContactSearchBar(viewModel: SelsaDexViewModel) {
    // Collecting the flow as state recomposes the screen whenever the query changes, which re-runs
    // the filter below.
    val query by viewModel.searchQueryFlow.collectAsState()
    // rows is rebuilt on each recomposition; contactsList itself is read as a plain value, not
    // observed.
    val rows = viewModel.contactsList.filter { contactMatches(it, query) }
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.surface) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { viewModel.closeEvent.call() }) {
                    Icon(
                        painter = painterResource(R.drawable.svg_close_primary),
                        contentDescription = stringResource(R.string.label_close)
                    )
                }
                Text(
                    text = stringResource(R.string.label_find_your_friends),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // The field shows only what the flow holds, so writing to the flow is what makes the
            // typed text appear.
            OutlinedTextField(
                value = query,
                onValueChange = { text ->
                    viewModel.searchQueryFlow.value = text
                    viewModel.onSearchUser()
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.hint_search_contacts)) }
            )
            // weight(1f) gives the list the height left over in the column, which keeps the
            // continue button at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                items(rows) { row ->
                    ContactRow(
                        row = row,
                        selected = viewModel.selectedRecipients.contains(row),
                        onClick = {
                            if (!viewModel.selectedRecipients.remove(row)) {
                                // This line is reached only when remove found nothing, so a tap
                                // toggles the row: selected rows are dropped and others are added.
                                viewModel.selectedRecipients.add(row)
                            }
                        }
                    )
                }
            }
            // The finish event goes out before the close event; the selection itself is not passed
            // along with either.
            Button(
                onClick = {
                    viewModel.onLoginFinishEvent.call()
                    viewModel.closeEvent.call()
                },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(100)
            ) {
                Text(text = stringResource(R.string.label_continue), fontSize = 16.sp)
            }
        }
    }
}

/** One contact: name over address, in the primary colour while selected. */
@Composable
private fun ContactRow(row: Any, selected: Boolean, onClick: () -> Unit) {
    // Member rows show the display name, else the handle, else an empty string, with email3 as the
    // subtitle.
    val title: String
    val subtitle: String
    if (row is Member) {
        title = row.displayName ?: row.handle ?: ""
        subtitle = row.email3 ?: ""
    } else {
        // Every row that is not a Member is cast to DeviceContact, so the list must hold only
        // these two types.
        val contact = row as DeviceContact
        // A contact without a name shows its address on both lines.
        title = contact.name ?: contact.email
        subtitle = contact.email
    }
    val color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp)) {
        Text(text = title, color = color, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Text(text = subtitle, color = color, fontSize = 14.sp)
    }
}

/** Case-insensitive match of the query on a row's name or address; an empty query keeps all. */
private fun contactMatches(row: Any, query: String): Boolean {
    if (query.isEmpty()) return true
    // A Member matches when any of its three fields contains the query ignoring case, e.g. "ann"
    // matches the display name "Joanna". Device contacts use their own matches, and any other type
    // is dropped.
    return when (row) {
        is Member -> (row.displayName?.contains(query, true) ?: false)
                || (row.handle?.contains(query, true) ?: false)
                || (row.email3?.contains(query, true) ?: false)
        is DeviceContact -> row.matches(query)
        else -> false
    }
}
