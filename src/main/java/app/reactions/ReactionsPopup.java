/*
 * Shows a drop-down set of reaction icons beside an anchor view and turns a tap into a named
 * reaction. show inflates the layout, builds the popup and gives each icon a click listener
 * holding the popup. The anchor object and ReactionListener are stored on the popup before it is
 * displayed. The paired listener classes call selectReaction with a fixed name; it writes that
 * name onto the anchor's item when the item is a Wrap or MyStuffItem, notifies the listener and
 * dismisses the popup.
 */
package app.reactions;

import android.content.Context;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import androidx.viewbinding.ViewBindings;


import androidx.core.content.ContextCompat;

import folderview.ItemLayoutTarget;
import app.account.ui2.ClickHandler;
import app.ui.listeners.SwitchClickListener;

public final class ReactionsPopup extends PopupWindow {

	public static final int NONE = 0;

	/**
	 * Receives the anchor exactly as passed to show, not the item unwrapped from an
	 * ItemLayoutTarget, plus the reaction name.
	 */
	public interface ReactionListener {
		void onReactionSelected(Object item, @NonNull String reaction);
	}

	/**
	 * May be an ItemLayoutTarget, a Wrap, a MyStuffItem or any other object; only those three
	 * types are inspected in selectReaction.
	 */
	public Object anchor;
	public ReactionListener listener;

	public ReactionsPopup(View contentView, int width, int height,
 boolean focusable) {
		super(contentView, width, height, focusable);
	}

	/**
	 * Each of the twenty icons is looked up with requireImageView, so a layout missing any one of
	 * them throws before a popup is created.
	 */
	public static ReactionsPopup show(final Object anchor,
			@NonNull View anchorView, @NonNull ReactionListener listener,
			final int anchorXOffset, final int anchorYOffset,
			final boolean isOnHeader) {

		final LayoutInflater inflater = (LayoutInflater) anchorView.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's layout size is not applied; the popup size comes
		// from the dimension resources instead.
		final View view = inflater.inflate(R.layout.popup_window_reactions, null, false);
		final ImageView bullsEye = requireImageView(view, R.id.reactions_pop_up_window_bulls_eye);
		final ImageView celebrateIcon = requireImageView(view, R.id.reactions_pop_up_window_celebrate_icon);
		final ImageView checkIcon = requireImageView(view, R.id.reactions_pop_up_window_check_icon);
		final ImageView dontKnow = requireImageView(view, R.id.reactions_pop_up_window_dont_know);
		final ImageView heartEyes = requireImageView(view, R.id.reactions_pop_up_window_heart_eyes);
		final ImageView heartIcon = requireImageView(view, R.id.reactions_pop_up_window_heart_icon);
		final ImageView hot = requireImageView(view, R.id.reactions_pop_up_window_hot);
		final ImageView lolIcon = requireImageView(view, R.id.reactions_pop_up_window_lol_icon);
		final ImageView meh = requireImageView(view, R.id.reactions_pop_up_window_meh);
		final ImageView money = requireImageView(view, R.id.reactions_pop_up_window_money);
		final ImageView question = requireImageView(view, R.id.reactions_pop_up_window_question);
		final ImageView sadIcon = requireImageView(view, R.id.reactions_pop_up_window_sad_icon);
		final ImageView sleeping = requireImageView(view, R.id.reactions_pop_up_window_sleeping);
		final ImageView smiling = requireImageView(view, R.id.reactions_pop_up_window_smiling);
		final ImageView thanks = requireImageView(view, R.id.reactions_pop_up_window_thanks);
		final ImageView thumbsDownIcon = requireImageView(view, R.id.reactions_pop_up_window_thumbs_down_icon);
		final ImageView thumbsUpIcon = requireImageView(view, R.id.reactions_pop_up_window_thumbs_up_icon);
		final ImageView wowIcon = requireImageView(view, R.id.reactions_pop_up_window_wow_icon);
		final ImageView yuck = requireImageView(view, R.id.reactions_pop_up_window_yuck);
		final ImageView yummy = requireImageView(view, R.id.reactions_pop_up_window_yummy);
		// The cast requires the layout's root element to be a ConstraintLayout.
		final ConstraintLayout root = (ConstraintLayout) view;

		final ReactionsPopup popup = new ReactionsPopup(root,
		                                                root.getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_width),
		                                                root.getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_height),
		                                                true);
		// Together with the focusable flag, this lets a tap outside the popup dismiss it.
		popup.setOutsideTouchable(true);
		final int elevation = root.getResources().getDimensionPixelOffset(R.dimen.default_material_dialog_elevation);
		popup.setElevation(elevation);
		// Each paired listener class serves two icons, told apart by which: here 0 on the heart
		// yields "heart" and 1 on the check yields "check".
		heartIcon.setOnClickListener(new HeartCheckClickListener(popup, 0));
		checkIcon.setOnClickListener(new HeartCheckClickListener(popup, 1));
		lolIcon.setOnClickListener(new QuestionClickListener(popup, 1));
		sadIcon.setOnClickListener(new BullseyeClickListener(popup, 1));
		thumbsDownIcon.setOnClickListener(new HotClickListener(popup, 1));
		thumbsUpIcon.setOnClickListener(new MoneyClickListener(popup, 1));
		wowIcon.setOnClickListener(new MehClickListener(popup, 1));
		celebrateIcon.setOnClickListener(new YummyClickListener(popup, 1));
		smiling.setOnClickListener(new HeartEyesClickListener(popup, 1));
		thanks.setOnClickListener(new DontKnowClickListener(popup, 1));
		question.setOnClickListener(new QuestionClickListener(popup, 0));
		bullsEye.setOnClickListener(new BullseyeClickListener(popup, 0));
		hot.setOnClickListener(new HotClickListener(popup, 0));
		money.setOnClickListener(new MoneyClickListener(popup, 0));
		meh.setOnClickListener(new MehClickListener(popup, 0));
		yummy.setOnClickListener(new YummyClickListener(popup, 0));
		heartEyes.setOnClickListener(new HeartEyesClickListener(popup, 0));
		dontKnow.setOnClickListener(new DontKnowClickListener(popup, 0));
		// These two icons get handlers constructed with the popup and the numbers shown instead of
		// one of the paired reaction listeners.
		sleeping.setOnClickListener(new ClickHandler(16, popup));
		yuck.setOnClickListener(new SwitchClickListener(12, popup));
		// Set before the popup is shown, because selectReaction dereferences the listener as soon
		// as any icon is clicked.
		popup.anchor = anchor;
		popup.listener = listener;
		final View layout = popup.getContentView();
		// Header placements swap in the dark grey background; otherwise the layout's own
		// background stays.
		if (isOnHeader)
			layout.setBackground(
					ContextCompat.getDrawable(layout.getContext(), R.drawable.background_reactions_pop_up_window_dark_grey));

		// Places the popup below the anchor view, shifted by the given pixel offsets.
		popup.showAsDropDown(anchorView, anchorXOffset, anchorYOffset,
                Gravity.NO_GRAVITY);
		anchorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		return popup;
	}

	// Finds a required child of the inflated layout, failing with the missing id's resource name
	private static ImageView requireImageView(View root, int id) {
		final ImageView view = (ImageView) ViewBindings.findChildViewById(root, id);
		if (view == null) {
			// getResourceName yields the full resource name for the error message and itself
			// throws if the id is unknown.
			String resourceName = root.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		return view;
	}


	/**
	 * An ItemLayoutTarget anchor is unwrapped through getItem, and the name is written to
	 * Wrap.reaction or MyStuffItem's status message; other types are left unchanged but the
	 * listener is still told.
	 */
	public final void selectReaction(@NonNull String reaction) {
		Object theAnchor = this.anchor;
		if (this.anchor instanceof ItemLayoutTarget)
			theAnchor = ((ItemLayoutTarget) theAnchor).getItem();
		if (theAnchor instanceof Wrap) {
			((Wrap) theAnchor).reaction = reaction;
		} else if (theAnchor instanceof MyStuffItem) {

			((MyStuffItem) theAnchor).setStatusMessage(reaction);
		}
		// The listener gets the original anchor rather than the unwrapped item, and dismiss
		// follows, so the popup closes after every handled tap.
		listener.onReactionSelected(this.anchor, reaction);
		dismiss();
	}
}
