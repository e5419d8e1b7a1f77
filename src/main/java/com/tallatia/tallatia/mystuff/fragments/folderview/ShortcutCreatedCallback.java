/*
 * An ErrorCallback for a shortcut-creation request. On a FolderAliases result it shows a plural
 * toast counted by the selected items passed in and then leaves selection mode; on failure it
 * hands the error response to the fragment's showError.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.widget.Toast;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.FolderAliases;

import java.util.ArrayList;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class ShortcutCreatedCallback extends ErrorCallback<FolderAliases> {

    public final FolderViewFragment fragment;
    /**
     * A raw list; only its size is read, to pick the plural form.
     */
    public final ArrayList selectedItems;

    public ShortcutCreatedCallback(FolderViewFragment fragment, ArrayList selectedItems){
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    /**
     * Completion needs no work here; all handling sits in onNext and onError.
     */
    @Override
    public void onComplete() {}

    @Override
    public void onNext(FolderAliases payload) {
        final FolderViewFragment fragment = this.fragment;
        Toast.makeText(
                fragment.homeActivity,
                fragment.getResources().getQuantityString(R.plurals.shortcuts_created, selectedItems.size()),
                Toast.LENGTH_SHORT).show();

        fragment.exitSelectionMode();
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        fragment.showError(errorResponse);
    }
}
