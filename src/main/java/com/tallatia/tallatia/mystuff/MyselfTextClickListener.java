package com.tallatia.tallatia.mystuff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the myself text to mySelfOnClick, with repeat clicks filtered by the debouncing
 * base class.
 */
public final class MyselfTextClickListener extends DebouncingOnClickListener {
    public final EmailActivity activity;

    public MyselfTextClickListener(EmailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.toggleCcRecipientSelection();
    }
}
