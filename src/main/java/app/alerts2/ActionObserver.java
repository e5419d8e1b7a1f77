/*
 * Routes LiveData emissions to screen-specific handlers. Each observer is built with an integer
 * kind and a target fragment, and onChanged casts both the target and the emitted value to the
 * types that kind expects. Kinds 0 to 10 each belong to one screen, and every other kind falls
 * through to the sort dialog handler. If the kind and the target fragment don't match, the cast
 * fails with ClassCastException.
 */
package app.alerts2;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel;

import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import callout.rect.CallOutRect;
import app.dialogs2.DocActionListener;
import app.dialogs2.FilePickerDialogFragment;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.dialogs3.CreateLinkDialog;
import app.dialogs3.SortDialog;
import app.solvedor.RollCreateSuccessDialog;
import app.notice.NoticeType;
import pairs.StringPair;
import app.presentation.callout.CallOutFragment;
import app.shortcut.decor.AppShortcutSelectorFragment;
import app.calbenia.SyncToRollFragment;
import api.errors.ErrorResponse;
import util.AppUtils;
import util.ContentCallback;

/**
 * Shared LiveData observer for fragments; {@code kind} selects which screen handles the emitted value.
 */
public final class ActionObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged. It is fixed at construction, so one instance always handles
     * the same screen.
     */
    public final int kind;
    /**
     * Cast in onChanged to the concrete fragment type that the kind requires.
     */
    public final Fragment target;

    public ActionObserver(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.target;
        switch (i) {
            case 0: {
                ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) fragment;
                // Reports a decline with the request code stored in the view model, then closes
                // the dialog. ConfirmationDialogFragment registers this on its view model's cancel
                // event.
                dialog.listener.onDeclined(dialog.viewModel.requestCode);
                dialog.dismiss();
                return;
            }
            case 1: {
                AppShortcutSelectorFragment selector = (AppShortcutSelectorFragment) fragment;
                ShortcutManager shortcutManager = selector.repository.shortcutManager;
                // Dynamic shortcuts are cleared only when a manager is present, but
                // publishShortcuts runs either way.
                if (shortcutManager != null) {
                    shortcutManager.removeAllDynamicShortcuts();
                }
                selector.repository.publishShortcuts();
                return;
            }
            case 2: {
                AuthenticationFragment authentication = (AuthenticationFragment) fragment;
                // Unboxing requires a non-null Boolean. True calls showDelayed on the loading
                // dialog, and false dismisses it.
                boolean booleanValue = (Boolean) obj;
                if (booleanValue) {
                    authentication.loadingDialog.showDelayed();
                } else {
                    authentication.loadingDialog.dismiss();
                }
                return;
            }
            case 3: {
                BaseDialogFragment dialog = (WelvoVanFragment) fragment;
                ErrorResponse error = (ErrorResponse) obj;
                dialog.showError(error);
                return;
            }
            case 4: {
                BrandFragment brand = (BrandFragment) fragment;
                // The emitted value is ignored. The error text comes from a string resource
                // wrapped by AppUtils.createLinkItem.
                brand.showError(AppUtils.createLinkItem(brand.getResources().getString(R.string.label_error_brand_url_format)));
                return;
            }
            case 5: {
                CallOutFragment callOut = (CallOutFragment) fragment;
                CallOutRect callOutRect = (CallOutRect) obj;
                callOut.showCallOut(callOutRect.getRect(), callOutRect.getCallOut());
                return;
            }
            case 6: {
                FilePickerDialogFragment picker = (FilePickerDialogFragment) fragment;
                String value = (String) obj;
                // The string is parsed to a Uri only when a listener exists, and the picker is
                // dismissed in both cases. Unlike DispatchObserver kind 4, this asks the listener
                // to view the document rather than open it with a MIME type.
                if (picker.listener != null) {
                    Uri uri = Uri.parse(value);
                    DocActionListener listener = picker.listener;
                    listener.viewDocument(uri);
                }
                picker.dismiss();
                return;
            }
            case 7: {
                RefreshGoogleDocDialogFragment refresh = (RefreshGoogleDocDialogFragment) fragment;
                String value = (String) obj;
                // Dismisses first, then launches an ACTION_VIEW intent for the emitted string
                // parsed as a URI.
                refresh.dismiss();
                refresh.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(value)));
                return;
            }
            case 8: {
                RollCreateSuccessDialog dialog = (RollCreateSuccessDialog) fragment;
                dialog.parentCallback.onSuccessConfirmed();
                dialog.dismiss();
                return;
            }
            case 9: {
                SyncToRollFragment syncToRoll = (SyncToRollFragment) fragment;
                // The pair's first string sets both title and notice type. An empty first gives
                // the location title with TIP; otherwise it is the sync title with NOTICE.
                StringPair pair = (StringPair) obj;
                NoticeType noticeType = NoticeType.TIP;
                String title;
                if (AppUtils.isEmpty(pair.first)) {
                    title = syncToRoll.getString(R.string.label_roll_location);
                } else {
                    title = syncToRoll.getString(R.string.label_roll_sync);
                    noticeType = NoticeType.NOTICE;
                }
                String message = pair.second;
                // If both strings are non-empty, they are formatted into label_unavailable_reason.
                // If only the second is non-empty, it is shown as is. If the second is empty, the
                // first is shown. For example, first "X" and second "Y" give the formatted reason
                // with NOTICE, while an empty first and second "Y" give "Y" with TIP.
                boolean hasMessage = AppUtils.isNotEmpty(message);
                String first = pair.first;
                if (hasMessage) {
                    if (!AppUtils.isEmpty(first)) {
                        message = syncToRoll.getString(R.string.label_unavailable_reason, first, message);
                    }
                } else {
                    message = first;
                }
                GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                builder.title = title;
                builder.message = message;
                // The builder takes the notice type as its ordinal, so the declaration order of
                // NoticeType constants matters.
                builder.type = noticeType.ordinal();
                builder.hideIcon = false;
                GenericAlertDialogFragment dialog = builder.build();
                dialog.setCancelable(true);
                dialog.show(syncToRoll.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
                return;
            }
            case 10: {
                CreateLinkDialog dialog = (CreateLinkDialog) fragment;
                ContentCallback callback = dialog.listener;
                // The callback is told only when one exists; the call-out is dismissed only when
                // one is shown.
                if (callback != null) {
                    callback.onCancelled();
                }
                if (dialog.progressDialog11 != null) {
                    dialog.progressDialog11.dismiss();
                }
                dialog.dismiss();
                return;
            }
            default: {
                SortDialog dialog = (SortDialog) fragment;
                SortDialog.SortListener listener = dialog.listener;
                if (listener != null) {
                    // The sort key follows the selected tab: tab 0 uses the user sort, tab 1 the
                    // folder sort, and any other tab the literal "default".
                    SortViewModel model = dialog.viewModel;
                    String selectedSort = (String) obj;
                    int selectedTabPosition = dialog.binding.tabs.getSelectedTabPosition();
                    String order = "default";
                    String sort = selectedTabPosition != 0 ? selectedTabPosition != 1 ? "default" : model.getFolderSortBy() : model.getUserSortBy();
                    SortViewModel model1 = dialog.viewModel;
                    // The tab position is read again for the direction: tab 0 gives the user
                    // direction, tab 1 the folder direction, and any other tab keeps "default".
                    // For tab 2, both sort and order are "default".
                    int selectedTabPosition1 = dialog.binding.tabs.getSelectedTabPosition();
                    if (selectedTabPosition1 != 0) {
                        if (selectedTabPosition1 == 1) {
                            order = model1.getFolderSortDirection();
                        }
                    } else {
                        order = model1.getUserSortDirection();
                    }
                    // Nulls are replaced before the callback: a null sort becomes "default", and a
                    // null order or selection becomes an empty string.
                    listener.onSortSelected(sort != null ? sort : "default", order != null ? order : "", selectedSort != null ? selectedSort : "");
                }
                // The cancel event is logged and the dialog dismissed whether or not a listener
                // was notified.
                dialog.analyticsTracker.logEvent("sort_cancel");
                dialog.dismiss();
                return;
            }
        }
    }
}
