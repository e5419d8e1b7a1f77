/*
 * Back-press callback whose handler does nothing, so while it is enabled it swallows back presses.
 */
package com.tallatia.tallatia.common.quicksave.folderselector;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback
{
    public BackPressCallback(boolean isEnabled)
    {
        super(isEnabled);
    }

    @Override
    public void handleOnBackPressed()
    {
        // Do nothing
    }
}
