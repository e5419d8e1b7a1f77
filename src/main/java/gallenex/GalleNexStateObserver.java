/*
 * LiveData observer for GalleNexFragment whose fixed type picks the reaction: 0 opens a YouTube
 * URL, 1 swaps the loading view and the list, 2 shows a no-connection error, 3 opens a URL in
 * another app, and any other value opens a member's note as GalleNexObserver does.
 */
package gallenex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderMember;

import app.note.ui.NoteViewerFragment;
import api.errors.ErrorResponse;
import util.AppUtils;

public final class GalleNexStateObserver implements Observer {

    public final int type;
    public final GalleNexFragment fragment;

    public GalleNexStateObserver(GalleNexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {

        switch (type) {
            case 0 -> {
                String data = (String) object;

                AppUtils.openYoutubeUrl(fragment.requireActivity(), fragment.getChildFragmentManager(), data);
            }

            case 1 -> {
                Boolean data = (Boolean) object;

                // True shows the list and hides the loader, false does the reverse; the two views
                // are always set to opposite visibilities here.
                fragment.getBinding().loadingView.setVisibility(data ? View.GONE : View.VISIBLE);
                fragment.getBinding().recyclerView.setVisibility(data ? View.VISIBLE : View.GONE);
            }

            case 2 -> {
                ErrorResponse data = (ErrorResponse) object;

                fragment.getBinding().errorText.setText(R.string.error_no_internet_connection_with_vpn);
                // The error text is set and the error view is shown.
                fragment.getBinding().errorView.setVisibility(View.VISIBLE);
            }

            case 3 -> {
                String data = (String) object;

                // Parsed as a URI and handed to whichever app handles ACTION_VIEW.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
            }

            default -> {
                FolderMember data = (FolderMember) object;

                // Nothing opens while the fragment has no context.
                if (fragment.getContext() != null) {
                    NoteViewerFragment.newInstance(data.getItem(), data.getUser().copy(), false).show(fragment.getChildFragmentManager(), NoteViewerFragment.class.getName());
                }
            }
        }
    }
}
