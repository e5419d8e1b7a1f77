package com.tallatia.tallatia.mystuff.fragments.folderview;

import io.reactivex.functions.Function;
import util.AppUtils;

/**
 * Records the refresh time, then reports the time spent in the current folder (its linger time)
 * under a freshly generated unique operation id.
 */
public final class TimestampApplier implements Function {
    public final FolderViewFragment fragment;

    public TimestampApplier(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object timestamp) {
        // The input value is ignored. Only the time of the call is stored.
        fragment.viewModel.lastRefreshMs = System.currentTimeMillis();
        return fragment.recentsRepo.reportLingerTime(fragment.viewModel.currentFolder.getToken(), AppUtils.generateUniqueFileName());
    }
}
