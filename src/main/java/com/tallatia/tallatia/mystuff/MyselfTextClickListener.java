/*
 * Forwards each click that its DebouncingClickListener base passes to doClick on to
 * EmailActivity.mySelfOnClick.
 */
package com.tallatia.tallatia.mystuff;

import android.view.View;

import binding.DebouncingClickListener;

public final class MyselfTextClickListener extends DebouncingClickListener {
    public final EmailActivity activity;

    public MyselfTextClickListener(EmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.mySelfOnClick();
    }
}
