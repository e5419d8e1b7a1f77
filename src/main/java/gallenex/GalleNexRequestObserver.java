/*
 * A LiveData observer whose case id, fixed at construction, chooses how each emitted value is cast
 * and handled on the fragment. Id 0 opens a downloaded file in a chooser, 1 starts the email
 * screen for a share, 2 switches the header to its sources-selected state, 3 hands a deep link on,
 * and any other id shows a toast. Each instance serves one event stream, so its id must match that
 * stream's payload type or the cast throws.
 */
package gallenex;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.EmailActivity;

import deeplink.DeepLink;
import app.folderview.DownloadRequest;
import app.mystuff.folder2.FolderUtils;
import share.EmailShareRequest;

/**
 * Fifth set of fragment event observers; the case id picks the payload type.
 */
public final class GalleNexRequestObserver implements Observer {
    public final int caseId;
    public final GalleNexFragment fragment;

    public GalleNexRequestObserver(GalleNexFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseId = this.caseId;
        GalleNexFragment galleNexFragment = this.fragment;
        // The case id selects which LiveData event this observer handles.
        switch (caseId) {
            case 0: {
                DownloadRequest downloadRequest = (DownloadRequest) obj;
                // requireContext throws if the fragment is detached, unlike case 1, which checks
                // getContext first.
                FolderUtils.openFileWithChooser(galleNexFragment.requireContext(), downloadRequest.getItem(), downloadRequest.getDownloadUrl());
                return;
            }
            case 1: {
                EmailShareRequest shareRequest = (EmailShareRequest) obj;
                // Without a context no intent can be built, so the share request is dropped.
                if (galleNexFragment.getContext() != null) {
                    // The email screen receives the count of shared items and uses request code
                    // 170, the same one as for suggestion emails.
                    galleNexFragment.startActivityForResult(EmailActivity.newIntent(galleNexFragment.getContext(), shareRequest.folderToken, shareRequest.preview, 0, shareRequest.itemTokens.size(), 0), 170);
                    return;
                }
                return;
            }
            case 2: {
                Void event = (Void) obj;
                galleNexFragment.getBinding().titleText.setText(R.string.label_trending_setup_sources_selected);
                galleNexFragment.getBinding().actionText.setText(R.string.label_customize_your_sources);
                galleNexFragment.getBinding().actionText.setVisibility(View.VISIBLE);
                // The arguments are left, top, right, bottom, so the drawable goes below the
                // action text.
                galleNexFragment.getBinding().actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.trending_preferences_with_circular_background);
                return;
            }
            case 3: {
                DeepLink deepLink = (DeepLink) obj;
                galleNexFragment.handleDeepLink(deepLink);
                return;
            }
            default: {
                // Reached by every id other than 0 to 3, for example 4 or -1.
                Void event = (Void) obj;
                Toast.makeText(galleNexFragment.requireContext(), R.string.label_toast_trending_you_are_up_to_date, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
