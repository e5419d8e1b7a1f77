/*
 * Shows a focusable dropdown of reaction icons under an anchor view; tapping an icon writes that
 * reaction's string onto the target item and reports it to a listener. The static show method
 * inflates the layout, builds the window, stores target and listener in fields, then displays it.
 * ButterKnife binding in the constructor sends each icon's click to a handler that passes one
 * fixed string to selectReaction. Target and listener must be set before the first tap, because
 * selectReaction reads both without checks.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BubbleItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import items.ItemWrapper;

public class ReactionsPopupWindow extends PopupWindow {
    public OnReactionSelectedListener listener;
    /**
     * May be a BubbleItem, a MyStuffItem or an ItemWrapper around one; any other object reaches
     * the listener unchanged.
     */
    public Object target;

    public interface OnReactionSelectedListener {
        void onReactionSelected(Object item, String reaction);
    }

    /**
     * Offsets are pixels from the anchor's bottom-left corner. The returned window is already
     * showing, so the caller can dismiss it.
     */
    public static ReactionsPopupWindow show(Object target, View anchor, OnReactionSelectedListener listener, int xOffset, int yOffset, boolean popupTextColorWhite) {
        // Inflating with a null parent ignores the root's layout params, so the window's size
        // comes only from the constructor's dimension resources.
        ReactionsPopupWindow popupWindow = new ReactionsPopupWindow(((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_reactions, null));
        popupWindow.target = target;
        popupWindow.listener = listener;
        View popupView = popupWindow.getContentView();
        // Only the background drawable is swapped; no text colour is set here.
        if (popupTextColorWhite) {
            popupView.setBackground(ContextCompat.getDrawable(popupView.getContext(), R.drawable.background_reactions_pop_up_window_dark_grey));
        }
        // No gravity leaves horizontal placement to the default dropdown alignment, shifted by the
        // given offsets.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.NO_GRAVITY);
        anchor.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        return popupWindow;
    }

    public ReactionsPopupWindow(View contentView) {
        // The width and height dimensions are truncated to whole pixels, and true makes the window
        // focusable so it takes input while open.
        super(contentView, contentView.getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_width), contentView.getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_height), true);
        setOutsideTouchable(true);
        setElevation(contentView.getResources().getDimensionPixelOffset(R.dimen.default_material_dialog_elevation));
        // Binding runs last, once the content view exists; it throws if the layout lacks any bound
        // icon id.
        ButterKnife.bind(this, contentView);
    }

    // Stores the reaction on the (possibly wrapped) item, notifies the listener and closes the popup.
    public final void selectReaction(String reaction) {
        // Unwraps one level only, so the reaction lands on the wrapped model while the listener
        // still receives the original target.
        Object item = this.target;
        if (item instanceof ItemWrapper) {
            item = ((ItemWrapper) item).getItem();
        }
        // BubbleItem takes the reaction through a public field and MyStuffItem through its setter.
        if (item instanceof BubbleItem) {
            BubbleItem bubbleItem = (BubbleItem) item;
            bubbleItem.reaction = reaction;
        } else if (item instanceof MyStuffItem) {
            MyStuffItem myStuffItem = (MyStuffItem) item;
            myStuffItem.setReaction(reaction);
        }
        // The listener runs before dismiss, so it sees the window still showing and the item
        // already updated.
        this.listener.onReactionSelected(this.target, reaction);
        dismiss();
    }

    /**
     * The celebrate icon id stores the string "bubbles", not a name matching the id.
     */
    @OnClick({R.id.reactions_pop_up_window_celebrate_icon})
    public void onBubblesIconClick() {
        selectReaction("bubbles");
    }

    @OnClick({R.id.reactions_pop_up_window_bulls_eye})
    public void onBullsEyeIconClick() {
        selectReaction("bullseye");
    }

    @OnClick({R.id.reactions_pop_up_window_check_icon})
    public void onCheckIconClick() {
        selectReaction("check");
    }

    /**
     * The dont_know id stores "dontknow" without the underscore, while the thumbs handlers keep
     * theirs.
     */
    @OnClick({R.id.reactions_pop_up_window_dont_know})
    public void onDoNotKnowIconClick() {
        selectReaction("dontknow");
    }

    @OnClick({R.id.reactions_pop_up_window_heart_eyes})
    public void onHeartEyesIconClick() {
        selectReaction("hearteyes");
    }

    @OnClick({R.id.reactions_pop_up_window_heart_icon})
    public void onHeartIconClick() {
        selectReaction("heart");
    }

    @OnClick({R.id.reactions_pop_up_window_hot})
    public void onHotIconClick() {
        selectReaction("hot");
    }

    @OnClick({R.id.reactions_pop_up_window_lol_icon})
    public void onLolIconClick() {
        selectReaction("lol");
    }

    @OnClick({R.id.reactions_pop_up_window_meh})
    public void onMehIconClick() {
        selectReaction("meh");
    }

    @OnClick({R.id.reactions_pop_up_window_money})
    public void onMoneyIconClick() {
        selectReaction("money");
    }

    @OnClick({R.id.reactions_pop_up_window_question})
    public void onQuestionIconClick() {
        selectReaction("question");
    }

    @OnClick({R.id.reactions_pop_up_window_sad_icon})
    public void onSadIconClick() {
        selectReaction("sad");
    }

    @OnClick({R.id.reactions_pop_up_window_sleeping})
    public void onSleepingIconClick() {
        selectReaction("sleeping");
    }

    @OnClick({R.id.reactions_pop_up_window_smiling})
    public void onSmilingIconClick() {
        selectReaction("smile");
    }

    @OnClick({R.id.reactions_pop_up_window_thanks})
    public void onThanksIconClick() {
        selectReaction("thanks");
    }

    @OnClick({R.id.reactions_pop_up_window_thumbs_down_icon})
    public void onThumbsDownIconClick() {
        selectReaction("thumbs_down");
    }

    @OnClick({R.id.reactions_pop_up_window_thumbs_up_icon})
    public void onThumbsUpIconClick() {
        selectReaction("thumbs_up");
    }

    @OnClick({R.id.reactions_pop_up_window_wow_icon})
    public void onWowIconClick() {
        selectReaction("wow");
    }

    @OnClick({R.id.reactions_pop_up_window_yuck})
    public void onYuckIconClick() {
        selectReaction("yuck");
    }

    @OnClick({R.id.reactions_pop_up_window_yummy})
    public void onYummyIconClick() {
        selectReaction("yummy");
    }
}
