/*
 * Shows a list of data records as clickable cards, each laying four optional text fields out in a
 * two-by-two grid. RecordElementList stacks the cards in a column and gives every card the same
 * click callback. Each card then calls that callback with its own record, so the caller learns
 * which record was tapped.
 */
package util.journey3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dratarel.design.ui.containers.CardView
import com.dratarel.design.ui.theme.Dimensions
import com.dratarel.djp.domain.model.responses.DataElement

import com.dratarel.design.ui.theme.UiTheme

@Composable
fun RecordElementCard(
    recordElement: DataElement,
    onRecordElementClick: (DataElement) -> Unit
) {
    // The click modifier comes after the padding, so the whole padded card is the tap target and
    // reports the record this card was built from.
    CardView(modifier = Modifier
        .padding(Dimensions.smallPadding)
        .clickable { onRecordElementClick(recordElement) }) {
        Column(
            modifier = Modifier
                .padding(Dimensions.smallPadding)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null field becomes an empty string, so its slot stays in place; with weight 1f
                // on both texts, each half of the row gets equal width whatever the text length.
                Text(
                    text = recordElement.topLeft ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .testTag("top_left"),
                    style = MaterialTheme.typography.bodyMedium
                )
                // End alignment pushes the right-hand value against the right edge of its half.
                Text(
                    text = recordElement.topRight ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .testTag("top_right"),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.End
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The same four test tags repeat on every card, so UI tests must pick a card by
                // position.
                Text(
                    text = recordElement.bottomLeft ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .testTag("bottom_left"),
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = recordElement.bottomRight ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .testTag("bottom_right"),
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
fun RecordElementList(
    dataElements: List<DataElement>,
    onRecordElementClick: (DataElement) -> Unit
) {
    // The record_list tag lets UI tests find the column, and cards are spaced by smallPadding.
    Column(modifier = Modifier.testTag("record_list"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.smallPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // Every card is composed at once, because a plain Column is not a lazy list; an empty list
        // shows no cards.
        dataElements.forEach { RecordElementCard(recordElement = it, onRecordElementClick = onRecordElementClick) }
    }
}

@Composable
@Preview(showBackground = true)
fun RecordElementPreview() {
    UiTheme {
    }
}
