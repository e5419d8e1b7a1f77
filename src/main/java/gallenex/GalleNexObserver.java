/*
 * LiveData observer for GalleNexFragment whose fixed type picks the reaction: 0 records an
 * interaction and fires a reset, 1 lists reaction users for a FeedItem, 2 refreshes one adapter
 * row, 3 shows a generic server error, 4 asks to confirm a link, and any other value opens a
 * member's note.
 */
package gallenex;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;

import selbevik.GalleNexAdapter;
import app.links.LinksHandlerConfirmationDialog;
import app.note.ui.NoteViewerFragment;
import ii.ReactionUsersDialogFragment;

public final class GalleNexObserver implements Observer {

    public final int type;
    public final GalleNexFragment fragment;

    public GalleNexObserver(GalleNexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {

        switch (type) {
            case 0 -> {
                Void data = (Void) object;

                GalleNexViewModel viewModel = fragment.viewModel;
                // Set before resetEvent.setValue, which dispatches synchronously to active
                // observers, so they already see the flag as true.
                viewModel.interactionRecorded = true;
                viewModel.resetEvent.setValue(null);
            }

            case 1 -> {
                FeedItem data = (FeedItem) object;

                ReactionUsersDialogFragment.newInstanceWithItem(data).show(fragment.getChildFragmentManager(), ReactionUsersDialogFragment.class.getName());
            }

            case 2 -> {
                Integer data = (Integer) object;

                // Cast to GalleNexAdapter, then held as a plain adapter; a null adapter passes the
                // cast and is skipped below.
                RecyclerView.Adapter adapter = (GalleNexAdapter) fragment.getBinding().recyclerView.getAdapter();
                if (adapter != null) {

                    // The Integer is unboxed as the adapter position; for example, 4 redraws the
                    // fifth row.
                    adapter.notifyItemChanged(data);
                }
            }

            case 3 -> {
                Void data = (Void) object;

                fragment.getBinding().errorText.setText(R.string.error_generic_message_from_server);
                // The error view is shown once its text is set.
                fragment.getBinding().errorView.setVisibility(View.VISIBLE);
            }

            case 4 -> {
                String data = (String) object;

                LinksHandlerConfirmationDialog.newInstance(data).show(fragment.getChildFragmentManager(), LinksHandlerConfirmationDialog.class.getName());
            }

            default -> {
                // Same handling as the default case in GalleNexStateObserver.
                FolderMember data = (FolderMember) object;

                // getContext() being null means no context, so nothing is shown.
                if (fragment.getContext() != null) {
                    NoteViewerFragment.newInstance(data.getItem(), data.getUser().copy(), false).show(fragment.getChildFragmentManager(), NoteViewerFragment.class.getName());
                }
            }
        }
    }
}
