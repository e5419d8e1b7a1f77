/*
 * Connects each reaction icon in the popup's content view to its click handler on
 * ReactionsPopupWindow, and later disconnects them. The constructor finds twenty views by id,
 * keeps each in a field and gives it a debouncing click listener that calls the matching handler;
 * unbind removes every listener and nulls every field. Calls must run constructor first and unbind
 * at most once, because a second unbind finds the target already cleared and throws.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class ReactionsPopupWindow_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled only by unbind, so it also records whether unbind has
     * already run.
     */
    public ReactionsPopupWindow target;
    /**
     * Each icon view field keeps the view found by id only so unbind can detach its listener; all
     * twenty are assigned in the constructor and cleared together in unbind.
     */
    public View bullsEyeIconView;
    public View bubblesIconView;
    public View checkIconView;
    public View doNotKnowIconView;
    public View heartEyesIconView;
    public View heartIconView;
    public View hotIconView;
    public View lolIconView;
    public View mehIconView;
    public View moneyIconView;
    public View questionIconView;
    public View sadIconView;
    public View sleepingIconView;
    public View smilingIconView;
    public View thanksIconView;
    public View thumbsDownIconView;
    public View thumbsUpIconView;
    public View wowIconView;
    public View yuckIconView;
    public View yummyIconView;

    /**
     * source is the popup's content view and must contain every icon id; a missing one makes
     * findRequiredView throw IllegalStateException, which leaves this constructor with the earlier
     * icons already wired.
     */
    public ReactionsPopupWindow_ViewBinding(ReactionsPopupWindow target, View source) {
        this.target = target;
        // The third argument is text only, used to describe this binding in the error message when
        // the id is absent.
        View view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_heart_icon, "method 'onHeartIconClick'");
        this.heartIconView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click until the re-enable step it
        // posts after the previous click has run, and that flag is shared by all its instances, so
        // a quick double tap, even across two icons, reaches only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeartIconClick();
            }
        });
        // Bindings run in a fixed order that follows neither the layout nor the handler
        // declarations; the order only decides which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_check_icon, "method 'onCheckIconClick'");
        this.checkIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckIconClick();
            }
        });
        // Every block repeats the same three steps: look up the view, store it, attach a listener
        // that calls one handler.
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_lol_icon, "method 'onLolIconClick'");
        this.lolIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLolIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_sad_icon, "method 'onSadIconClick'");
        this.sadIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSadIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_thumbs_down_icon, "method 'onThumbsDownIconClick'");
        this.thumbsDownIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThumbsDownIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_thumbs_up_icon, "method 'onThumbsUpIconClick'");
        this.thumbsUpIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThumbsUpIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_wow_icon, "method 'onWowIconClick'");
        this.wowIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWowIconClick();
            }
        });
        // The celebrate icon id is routed to onBubblesIconClick, so this icon stores the reaction
        // "bubbles".
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_celebrate_icon, "method 'onBubblesIconClick'");
        this.bubblesIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBubblesIconClick();
            }
        });
        // The smiling id calls onSmilingIconClick, whose stored string is "smile", not "smiling".
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_smiling, "method 'onSmilingIconClick'");
        this.smilingIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSmilingIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_thanks, "method 'onThanksIconClick'");
        this.thanksIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThanksIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_question, "method 'onQuestionIconClick'");
        this.questionIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuestionIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_bulls_eye, "method 'onBullsEyeIconClick'");
        this.bullsEyeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBullsEyeIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_hot, "method 'onHotIconClick'");
        this.hotIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHotIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_money, "method 'onMoneyIconClick'");
        this.moneyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoneyIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_meh, "method 'onMehIconClick'");
        this.mehIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMehIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_yummy, "method 'onYummyIconClick'");
        this.yummyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYummyIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_heart_eyes, "method 'onHeartEyesIconClick'");
        this.heartEyesIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeartEyesIconClick();
            }
        });
        // The dont_know id maps to onDoNotKnowIconClick, which stores "dontknow" without the
        // underscore.
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_dont_know, "method 'onDoNotKnowIconClick'");
        this.doNotKnowIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoNotKnowIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_sleeping, "method 'onSleepingIconClick'");
        this.sleepingIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSleepingIconClick();
            }
        });
        // Last lookup; once it succeeds, all twenty icons have their views and listeners in place.
        view = Utils.findRequiredView(source, R.id.reactions_pop_up_window_yuck, "method 'onYuckIconClick'");
        this.yuckIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYuckIconClick();
            }
        });
    }

    /**
     * Undoes the constructor in the same view order, leaving every field null so the binding holds
     * no views afterwards.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        ReactionsPopupWindow reactionsPopupWindow = this.target;
        // A null target means the bindings were already cleared; without this check a second call
        // would reach setOnClickListener on a null field instead of failing with this clear
        // message.
        if (reactionsPopupWindow == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views so that any later unbind call fails the check above, even if a
        // step below throws.
        this.target = null;
        // Each listener is removed before its field is nulled; the other order would lose the only
        // reference needed to detach it.
        this.heartIconView.setOnClickListener(null);
        this.heartIconView = null;
        this.checkIconView.setOnClickListener(null);
        this.checkIconView = null;
        this.lolIconView.setOnClickListener(null);
        this.lolIconView = null;
        this.sadIconView.setOnClickListener(null);
        this.sadIconView = null;
        this.thumbsDownIconView.setOnClickListener(null);
        this.thumbsDownIconView = null;
        this.thumbsUpIconView.setOnClickListener(null);
        this.thumbsUpIconView = null;
        this.wowIconView.setOnClickListener(null);
        this.wowIconView = null;
        this.bubblesIconView.setOnClickListener(null);
        this.bubblesIconView = null;
        this.smilingIconView.setOnClickListener(null);
        this.smilingIconView = null;
        this.thanksIconView.setOnClickListener(null);
        this.thanksIconView = null;
        this.questionIconView.setOnClickListener(null);
        this.questionIconView = null;
        this.bullsEyeIconView.setOnClickListener(null);
        this.bullsEyeIconView = null;
        this.hotIconView.setOnClickListener(null);
        this.hotIconView = null;
        this.moneyIconView.setOnClickListener(null);
        this.moneyIconView = null;
        this.mehIconView.setOnClickListener(null);
        this.mehIconView = null;
        this.yummyIconView.setOnClickListener(null);
        this.yummyIconView = null;
        this.heartEyesIconView.setOnClickListener(null);
        this.heartEyesIconView = null;
        this.doNotKnowIconView.setOnClickListener(null);
        this.doNotKnowIconView = null;
        this.sleepingIconView.setOnClickListener(null);
        this.sleepingIconView = null;
        this.yuckIconView.setOnClickListener(null);
        // After this step no icon responds to taps, and none of their listeners still references
        // the window.
        this.yuckIconView = null;
    }
}
