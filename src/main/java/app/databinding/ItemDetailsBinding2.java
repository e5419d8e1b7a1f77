/*
 * Abstract binding for an item details layout that includes a FeedItemBinding4 card. It holds
 * three variables, a card handler, an item handler and a details handler, each in a public field
 * with an abstract setter that subclasses implement. The included card binding is fixed at
 * construction and cannot change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;

public abstract class ItemDetailsBinding2 extends ViewDataBinding {
	public static final int DEFAULT_FLAG = 0;

	/**
	 * Variable fields stay null until their setters run; subclasses decide when a change triggers
	 * a rebind.
	 */
	public ItemActionListener cardHandler;

	@NonNull
	public final FeedItemBinding4 contentBinding;

	public ItemTouchListener detailsHandler;

	public FullCardModel itemHandler;

	public ItemDetailsBinding2(Object root,
									 View view,
									 FeedItemBinding4 detailContent) {
		super(1, view, root);
		// The included card binding is final and is exposed both as a field and through
		// getGalleNexItemContent, which return the same object.
		this.contentBinding = detailContent;
	}

	public abstract void setCardHandler(ItemActionListener cardHandler);

	/** The included bubbling_up_item_content card (contentBinding), as the feed's view holder names it. */
	public final FeedItemBinding4 getGalleNexItemContent() {
		return contentBinding;
	}

	public abstract void setItemHandler(FullCardModel itemHandler);

	public abstract void setDetailsHandler(ItemTouchListener detailsHandler);
}
