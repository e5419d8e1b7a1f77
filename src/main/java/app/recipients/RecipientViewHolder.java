/*
 * Plain list row holding a text binding in the public recipient field, which the constructor
 * leaves null for the binder to set.
 */
package app.recipients;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FontTextBinding2;
import app.suggestions.view.SuggestionsActions;

public final class RecipientViewHolder extends RecyclerView.ViewHolder implements SuggestionsActions.ItemInfo {
	public FontTextBinding2 recipient;

	public RecipientViewHolder(View itemView) {
		super(itemView);
	}
}
