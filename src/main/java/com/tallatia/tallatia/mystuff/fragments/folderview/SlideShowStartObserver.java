/*
 * Handles the loaded slide-show ids for a ViewSettings item and opens the slide show for it. a()
 * does nothing, and c(Throwable) closes the fragment's loadingDialog and reports the error mapped
 * by ErrorMapper.fromException. e(long[]) closes the dialog, refreshes the item's content and
 * userSettings in place, and then starts either a SlideShowFragment or SlideShowSettingsActivity.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;

import app.folder.model.ViewSettings;
import app.slideshow.SlideShowFragment;

public final class SlideShowStartObserver extends c10.b_2<long[]>{

    public final FolderViewFragment fragment;
    public final ViewSettings item;

    public SlideShowStartObserver(FolderViewFragment fragment, ViewSettings item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void a() {}

    @Override
    public void c(Throwable e) {
        final FolderViewFragment fragment = this.fragment;
        // The loading dialog is dismissed before reporting, so a failure does not leave it
        // showing.
        fragment.loadingDialog.dismiss();
        fragment.showError(app.errors.ErrorMapper.fromException(e));
    }

    @Override
    public void e(long[] payload) {
        final FolderViewFragment fragment = this.fragment;
        // Dismissing first means the dialog is closed whichever branch below runs.
        fragment.loadingDialog.dismiss();

        final ViewSettings item = this.item;
        // The trashed state is read before content is swapped for its copy().
        final boolean isTrashed = item.content.isTrashed();
        item.content = item.content.copy();
        // userSettings come from currentUser2's settings for the folder shown now, replacing
        // whatever the item held.
        item.userSettings = fragment.currentUser2.settingsFor(fragment.viewModel.currentFolder);

        // read-only, trashed or shared content starts right away, the rest opens the settings screen first
        if(item.isReadOnly || isTrashed || item.isShared()) {
            //show the fragment
            final Bundle bundle = new Bundle();
            // Both branches pass the item under the same key "key_slide_show_settings"; only this
            // branch adds key_start_ss_from set to 0.
            bundle.putParcelable("key_slide_show_settings", item);
            bundle.putInt("key_start_ss_from", 0);
            final SlideShowFragment slideShowFragment = new SlideShowFragment();
            slideShowFragment.to(bundle);
            slideShowFragment.Jo(fragment.yn(), SlideShowFragment.class.getName());
        } else{
            final Context context = fragment.zn();
            final Intent slideShowIntent = new Intent(context, SlideShowSettingsActivity.class);
            slideShowIntent.putExtra("key_slide_show_settings", item);
            // Request code 146 marks this launch when its result comes back through the fragment's
            // onActivityResult.
            fragment.startActivityForResult(slideShowIntent, 146);
        }
    }
}
