/*
 * Reacts to LiveData values by updating screens, adapters and a custom upload view, all from one
 * observer class. The constructor records an integer kind and a target, and onChanged switches on
 * kind, casting the target and the emitted value to what that branch uses. Target and value types
 * must match the kind, or the first update throws ClassCastException. The branches share no state
 * beyond the two final fields, and several of them post work with a delay rather than acting at
 * once.
 */
package app.shortcut.decor;

import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.account.AccountSelection;
import app.authentication.AuthenticationFragment;
import app.welvovan.ui.BrandFragment;
import app.welvovan.ui.ChangeBrandFragment;
import browser.WebBrowserFragment;
import browser.WebLoadRunnable;
import selbevik.GalleNexAdapter;
import app.carddetails.observers.DetailsFragment;
import app.checklist.ui2.DeferredActionRunnable;
import app.content.EditPermission;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.folder.dialog.CreateFolderDialog;
import app.solvedor.RollCreateSuccessDialog;
import app.links.LinksHandlerConfirmationDialog;
import mystuff.observers.MyStuffFragment;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import app.alerts.ui.NotificationSettingsDialogFragment;
import quicksave.dialog.QuickSaveFragment;
import app.callout.SolveDor;
import app.models.User;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.data.models.SuggestionSaveRequestWrapper;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.MyBrandsViewModel;
import com.tallatia.tallatia.common.customviews.UploadIndicator;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.paging.PagedList;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Observer whose reaction is chosen by {@code kind}; {@code target} is the screen or view it acts on.
 */
public final class ViewActionObserver implements Observer {

    /**
     * Kinds 0 to 12 have their own cases; any other value goes to the default branch, which
     * expects a WebBrowserFragment and an Integer tab position.
     */
    public final int kind;
    /**
     * Typed as Object because targets include an adapter and a custom view as well as fragments.
     */
    public final Object target;

    public ViewActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        switch (kind) {
            case 0:
                // The emitted Integer is used as the adapter position to refresh, so 3 redraws the
                // item at index 3; with no adapter attached nothing happens.
                AppShortcutSelectorFragment shortcutFragment = (AppShortcutSelectorFragment) target;
                Integer shortcutsCount = (Integer) argument;
                if (shortcutFragment.binding.recyclerView.getAdapter() != null) {
                    shortcutFragment.binding.recyclerView.getAdapter().notifyItemChanged(shortcutsCount);
                    return;
                }
                return;
            case 1:
                // The message is wrapped into an ErrorResponse by AppUtils.createLinkItem and
                // shown on the fragment's child manager with ERROR type; getClass() fails fast on
                // a null fragment.
                Fragment authenticationFragment = (AuthenticationFragment) target;
                String message = (String) argument;
                authenticationFragment.getClass();
                ErrorResponse errorResponse = AppUtils.createLinkItem(message);
                AppUtils.showErrorDialog(authenticationFragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 1);
                return;
            case 2:
                // The title is set to the edit label first, then the image layout is updated from
                // the emitted account, and only then is the view model bound.
                BrandFragment brandEditFragment = (BrandFragment) target;
                AccountSelection account = (AccountSelection) argument;
                brandEditFragment.binding.toolbar.setTitle(brandEditFragment.getResources().getString(R.string.menu_edit));
                brandEditFragment.updateImageLayout(account);
                brandEditFragment.bindViewModel();
                return;
            case 3:
                ChangeBrandFragment changeBrandFragment = (ChangeBrandFragment) target;
                // Same arguments as FragmentActionObserver kind 3, plus the emitted branding under
                // "Parcel_Branding", so the new BrandFragment receives that branding object.
                BrandingObject branding = (BrandingObject) argument;
                MyBrandsViewModel brandsViewModel = changeBrandFragment.viewModel;
                User user = brandsViewModel.parcelUser;
                BrandFragment brandFragment = new BrandFragment();
                Bundle args = new Bundle();
                args.putParcelable("Parcel_User", user);
                args.putParcelable("Parcel_Branding", branding);
                args.putParcelable("parcel_org_info", brandsViewModel.orgInfo);
                brandFragment.setArguments(args);
                changeBrandFragment.showBrandFragment(brandFragment);
                return;
            case 4:
                // The argument is ignored; the pager adapter is told its data changed so the pages
                // are redrawn.
                DetailsFragment detailsFragment = (DetailsFragment) target;
                PagerAdapter pagerAdapter = detailsFragment.pagerAdapter;
                pagerAdapter.notifyDataSetChanged();
                return;
            case 5:
                BaseDialogFragment confirmationDialog = (LinksHandlerConfirmationDialog) target;
                boolean loading = (Boolean) argument;
                // Unboxing throws NullPointerException on a null value; the progress indicator
                // follows the flag.
                confirmationDialog.setProgressVisible(loading);
                return;
            case 6:
                CreateFolderDialog createFolderDialog = (CreateFolderDialog) target;
                SolveDor pendingCallOut = createFolderDialog.pendingDialog;
                // A pending get-started call-out keeps its sequence (its group) as the current one and is
                // closed; the dialog closes in either case.
                if (pendingCallOut != null) {
                    createFolderDialog.session.keepOnlyGroup(pendingCallOut.callOut.getGroupName());
                    pendingCallOut.dismiss();
                }
                createFolderDialog.dismiss();
                return;
            case 7:
                NotificationSettingsDialogFragment settingsDialog = (NotificationSettingsDialogFragment) target;
                Folder2 folder = (Folder2) argument;
                // The parent listener gets the emitted folder before the dialog is dismissed.
                settingsDialog.parentListener.onItem(folder);
                settingsDialog.dismiss();
                return;
            case 8:
                BaseDialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) target;
                ErrorResponse errorResponse2 = (ErrorResponse) argument;
                refreshDialog.getClass();
                // The error is shown on the dialog itself with ERROR type and -1 as the last
                // argument.
                refreshDialog.showMessage(errorResponse2, NoticeType.ERROR, -1);
                return;
            case 9:
                RollCreateSuccessDialog rollCreateSuccessDialog = (RollCreateSuccessDialog) target;
                ImageInfo imageInfo = (ImageInfo) argument;
                // The follow-up action for the emitted image runs 100 ms later through the root
                // layout's queue, as DeferredActionRunnable mode 1.
                rollCreateSuccessDialog.binding.rootLayout.postDelayed(new DeferredActionRunnable(rollCreateSuccessDialog, 1, imageInfo), 100L);
                return;
            case 10:
                ((GalleNexAdapter) target).submitList((PagedList) argument);
                return;
            case 11:
                UploadIndicator uploadIndicator = (UploadIndicator) target;
                List<UploadRequest> uploadRequestList = (List<UploadRequest>) argument;
                // With a blank folder token the indicator is left untouched. Otherwise each
                // request counts as pending or failed, with pending checked first, and
                // uploadingCount is a flag that becomes 1 once any request is in progress. For
                // pending, failed and in progress requests, both counts show 1, the indicator is
                // visible and the animation runs; with all three zero it is hidden.
                if (!AppUtils.isBlank(uploadIndicator.folderToken)) {
                    int failedCount = 0;
                    int pendingCount = 0;
                    int uploadingCount = 0;
                    for (UploadRequest uploadRequest : uploadRequestList) {
                        if (uploadRequest.isPending()) {
                            pendingCount++;
                        } else if (uploadRequest.isFailed()) {
                            failedCount++;
                        }
                        if (uploadRequest.isInProgress() && uploadingCount == 0) {
                            uploadingCount = 1;
                        }
                    }
                    if (failedCount <= 0 && pendingCount <= 0 && uploadingCount == 0) {
                        uploadIndicator.setVisibility(View.GONE);
                        return;
                    }
                    uploadIndicator.setVisibility(View.VISIBLE);
                    if (pendingCount > 0) {
                        uploadIndicator.pendingTextView.setText(String.valueOf(pendingCount));
                        uploadIndicator.pendingTextView.setVisibility(View.VISIBLE);
                    } else {
                        uploadIndicator.pendingTextView.setVisibility(View.GONE);
                    }
                    if (failedCount > 0) {
                        uploadIndicator.failedTextView.setText(String.valueOf(failedCount));
                        uploadIndicator.failedTextView.setVisibility(View.VISIBLE);
                    } else {
                        uploadIndicator.failedTextView.setVisibility(View.GONE);
                    }
                    if (uploadingCount != 0) {
                        // The image resource is cleared so the animated background is the only
                        // thing drawn; start is skipped if the animation already runs, so repeated
                        // updates do not restart it.
                        uploadIndicator.icon.setImageResource(0);
                        uploadIndicator.icon.setBackgroundResource(R.drawable.animation_upload);
                        AnimationDrawable animation = (AnimationDrawable) uploadIndicator.icon.getBackground();
                        if (animation != null && !animation.isRunning()) {
                            animation.start();
                            return;
                        }
                        return;
                    }
                    // With nothing uploading, a running animation is stopped before the background
                    // is removed.
                    AnimationDrawable animation2 = (AnimationDrawable) uploadIndicator.icon.getBackground();
                    if (animation2 != null && animation2.isRunning()) {
                        animation2.stop();
                    }
                    uploadIndicator.icon.setBackgroundResource(0);
                    return;
                }
                return;
            case 12:
                Fragment myStuffFragment = (MyStuffFragment) target;
                SuggestionSaveRequestWrapper requestWrapper = (SuggestionSaveRequestWrapper) argument;
                myStuffFragment.getClass();
                // Builds a feedback QuickSaveFragment with edit allowed, the wrapper's suggestion,
                // null as the third argument and the source and feedback fields from the metadata,
                // shown on the fragment's child manager tagged with its class name.
                SuggestionSaveMetaData metaData = requestWrapper.getSaveMetaData();
                JSONObject feedbackDetails;
                // Blank or malformed details JSON both give null details; parse errors are printed
                // and the save dialog still opens.
                if (AppUtils.isNotBlank(metaData.getFeedbackDetailsJson())) {
                    try {
                        feedbackDetails = new JSONObject(metaData.getFeedbackDetailsJson());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        feedbackDetails = null;
                    }
                } else {
                    feedbackDetails = null;
                }
                QuickSaveFragment.newFeedbackInstance(EditPermission.ALLOW_EDIT, requestWrapper.getSuggestion(), null,
                        metaData.getSourceId(), metaData.getSourceType(), metaData.getFeedbackType(),
                        metaData.getFeedbackValue(), feedbackDetails)
                        .show(myStuffFragment.getChildFragmentManager(), QuickSaveFragment.class.getName());
                return;
            default:
                WebBrowserFragment webBrowserFragment = (WebBrowserFragment) target;
                // The flags are written before the load runnable is queued on the host activity's
                // UI thread: reloadRequested false and the emitted tab position, so the runnable
                // sees them when it runs; call-outs are then shown with argument 2.
                Integer selectedTab = (Integer) argument;
                TallatiaWebViewModel browserViewModel = webBrowserFragment.webViewModel;
                browserViewModel.reloadRequested = false;
                browserViewModel.selectedTabPosition = selectedTab;
                webBrowserFragment.hostActivity.runOnUiThread(new WebLoadRunnable(webBrowserFragment));
                webBrowserFragment.showCallOuts(2);
                return;
        }
    }
}
