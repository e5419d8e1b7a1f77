/*
 * Move-target check: the selected position array is turned into an index in the fragment's list,
 * and the move is allowed unless the flattened items mark that index as an invalid target.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import com.tallatia.tallatia.mystuff.data.RollTokens;

import app.parcel.ActionRequest;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

public final class MoveSelectionChecker implements ImageInfo.SelectionChecker {

    public final FolderViewFragment fragment;

    public MoveSelectionChecker(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canMoveTo(int[] selected) {
        int index = fragment.findSelectionIndex(selected);

        new ActionRequest()
                .applyCollections(new RollTokens(fragment.viewModel.selectedTokens));

        return !fragment.isInvalidTarget(fragment.getFlattenedItems(), index);
    }
}
