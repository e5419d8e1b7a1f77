/*
 * Turns values observed by CardDetailsFragment into fragment UI, with the constructor's type
 * choosing which kind of value an instance handles. Each branch casts the value to the type it
 * expects and produces a popup, an EmailActivity launch, suggestions tab text, a folder image
 * dialog or an upgrade prompt. Branches that need a Context or Activity first check that the
 * fragment still has one, and otherwise skip silently.
 */
package app.carddetails.observers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.alerts2.DsmaDialogFragment;
import app.alerts2.GenericAlertDialogFragment;
import app.folderview.offline.UnsupportedException;
import app.notice.NoticeType;
import share.EmailShareRequest;
import app.models.User;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class EmailEventObserver implements Observer {

    /**
     * Fixed at construction; the values 0 to 5 select a branch in onChanged, and any other value
     * falls to the default toast.
     */
    public final int type;
    public final CardDetailsFragment fragment;

    public EmailEventObserver(CardDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                MyStuffItem item = (MyStuffItem) t;
                if (fragment.getActivity() != null) {
                    // The popup is stored on the fragment only while it is attached to an
                    // Activity; otherwise the item is dropped without feedback.
                    fragment.popup = new PrimaryItemLoader(fragment.getActivity(), fragment.getString(R.string.menu_review_later), item);
                }
                break;
            }
            case 1: {
                // This stream carries three payload shapes. An EmailPreview or a plain String
                // opens EmailActivity for a result under request code 170, while an
                // EmailShareRequest starts it without expecting a result; any other type does
                // nothing.
                if (t instanceof EmailPreview) {
                    EmailPreview preview = (EmailPreview) t;
                    if (fragment.getContext() != null) {
                        Context context = fragment.getContext();
                        Intent intent = new Intent(context, EmailActivity.class);
                        intent.putExtra("key_pre_share_response", preview);
                        fragment.startActivityForResult(intent, 170);
                    }
                } else if (t instanceof String) {
                    String text = (String) t;
                    if (fragment.getContext() != null) {
                        fragment.startActivityForResult(EmailActivity.newSuggestionTokenIntent(fragment.getContext(), text), 170);
                    }
                } else if (t instanceof EmailShareRequest) {
                    EmailShareRequest request = (EmailShareRequest) t;
                    EmailPreview preview = request.preview;
                    String folderToken = request.folderToken;
                    if (fragment.getContext() != null) {
                        // The share request supplies the folder token and preview, and the count
                        // of its item tokens goes in as the fifth argument, so a request with
                        // three item tokens passes 3.
                        fragment.startActivity(EmailActivity.newIntent(fragment.getContext(), folderToken, preview, 0, request.itemTokens.size(), 0));
                    }
                }
                break;
            }
            case 2: {
                Integer resultCount = (Integer) t;
                // A positive count is handed to setContentAssistantText (for example 4), while 0
                // or a negative count switches the tab to its empty state.
                if (resultCount.intValue() > 0) {
                    fragment.binding.contentLayout.suggestionsTab.setContentAssistantText(resultCount);
                } else {
                    fragment.binding.contentLayout.suggestionsTab.showEmptyState();
                }
                break;
            }
            case 3:
                break;
            case 4: {
                Folder2 imagePreviewFolder = (Folder2) t;
                Bundle bundle = new Bundle();
                // The bundle receives folder.copy() rather than the observed Folder2, and it is
                // passed to createSavingFolderDialog together with 6 and the two strings.
                bundle.putParcelable("key_parcel_folder", imagePreviewFolder.copy());
                DsmaDialogFragment.createSavingFolderDialog(6, bundle, fragment.getString(R.string.label_dsma_change_folder_image_title),
                        fragment.getString(R.string.label_dsma_change_folder_image)).show(fragment.getParentFragmentManager(), DsmaDialogFragment.class.getName());
                break;
            }
            case 5: {
                UnsupportedException exception = (UnsupportedException) t;
                String title = fragment.getString(R.string.label_premium_feature);
                String message = exception.getMessage();
                User user = fragment.mViewModel.user;
                // A subscription bought on another platform cannot be upgraded here
                if (user != null && user.getSubscription() != null && fragment.mViewModel.user.getSubscription().isAppleOrStripe()) {
                    // Subscribers on another platform get a dialog whose message gains a blank
                    // line and a note about managing the purchase elsewhere. It shows only the
                    // positive OK button, and requestCode is left as the builder sets it.
                    GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                    builder.dialogType = NoticeType.UPGRADE.ordinal();
                    builder.title = title;
                    builder.message = new StringBuilder().append(message).append("\n\n")
                            .append(fragment.getString(R.string.label_manage_purchase_on_other_platform)).toString();
                    builder.hideNegativeButton = true;
                    builder.positiveText = fragment.getString(R.string.label_ok);
                    builder.build().show(fragment.getParentFragmentManager(), GenericAlertDialogFragment.class.getName());
                } else {
                    // Everyone else, including a null user or a user without a subscription, gets
                    // the plain exception message with an Upgrade button under request code 9.
                    GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                    builder.dialogType = NoticeType.UPGRADE.ordinal();
                    builder.title = title;
                    builder.message = message;
                    builder.positiveText = fragment.getString(R.string.label_upgrade);
                    builder.requestCode = 9;
                    builder.build().show(fragment.getParentFragmentManager(), GenericAlertDialogFragment.class.getName());
                }
                break;
            }
            default: {
                // This branch uses requireContext, so unlike the branches above it throws
                // IllegalStateException if the fragment is detached.
                Toast.makeText(fragment.requireContext(), R.string.error_offline_link_in_progress, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
