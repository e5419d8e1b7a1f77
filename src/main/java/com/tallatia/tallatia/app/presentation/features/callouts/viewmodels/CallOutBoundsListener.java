package com.tallatia.tallatia.app.presentation.features.callouts.viewmodels;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import app.ui.callbacks.BoundsListener;
import callout.rect.CallOutRect;

/**
 * Handed to the call-out's drop listener: when the host has found the bounds of the next call-out
 * of the sequence, the shown call-out moves there instead of being dismissed.
 */
public final class CallOutBoundsListener implements BoundsListener {

    public final CallOutViewModel viewModel;

    public CallOutBoundsListener(CallOutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onBoundsChanged(@NonNull Rect rect, @NonNull ItemGroup itemGroup) {
        viewModel.callOut = itemGroup;
        viewModel.resultEvent.setValue(new CallOutRect(rect, itemGroup));
    }
}
