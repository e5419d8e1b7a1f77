/*
 * A single lifecycle Observer class serves many screens. The int type, fixed at construction,
 * picks which case of onChanged runs, and target is cast to the class that case expects. Each case
 * either reads the emitted value or ignores it, then updates views, calls listeners or starts
 * background work on the target. A type and target that do not match fail with ClassCastException
 * on the first change. Types without their own case, such as 5 and 9, fall to the default
 * layout-dialog branch.
 */
package app.shortcut.decor;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.tallatia.tallatia.R;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import app.carddetails.observers.DetailsFragment;
import app.dialogs2.GoogleDocThumbnailFunction;
import com.tallatia.tallatia.app.data.models.DriveFileInfo;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import app.dialogs2.FilePickerDialogFragment;
import app.dialogs2.GoogleDocSyncCallback;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.dialogs2.TimeRange;
import app.dialogs3.ChangeLayoutDialog;
import app.solvedor.SolveDorCallback;
import app.solvedor.RollCreateSuccessDialog;
import app.nestedfolder.NestedFolderConfirmationItem;
import app.nestedfolder.NestedGroupFolderConfirmationDialog;
import app.notice.NoticeType;
import app.preferences.PreferenceTextEditFragment;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.AddAccountActivity;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.changelayout.ChangeLayoutViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel;
import app.calbenia.SyncToRollFragment;
import app.ui.common.FileSizeFormatter;
import app.ui.listeners.CommentsFragment;
import selbevik.IncludeFoldersAdapter;
import util.AppUtils;

import java.util.Collections;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Forwards an observed value to the screen given as target; the type selects the handler.
 */
public final class ObserverDispatcher implements Observer {
	/**
	 * Selects the branch in onChanged: values 0 to 4, 6 to 8 and 10 to 14 have their own case, and
	 * every other value goes to default.
	 */
	public final int type;
	/**
	 * Screen, dialog or adapter that receives the value; its class must match the cast in the case
	 * chosen by type.
	 */
	public final Object target;

	public ObserverDispatcher(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onChanged(Object value) {
		switch (this.type) {
			case 0: {
				AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment) target;
				if (fragment.binding.recyclerView.getAdapter() != null) {
					// Finds the element 3 in the view model's items and refreshes every row after
					// it. For example, with 10 items and 3 at index 4, start is 5 and count is 5,
					// so rows 5 to 9 are refreshed. If 3 is absent, indexOf gives -1, so start is
					// 0 and every row is refreshed.
					int indexOf = fragment.viewModel.items.indexOf(3);
					RecyclerView.Adapter adapter = fragment.binding.recyclerView.getAdapter();
					int start = indexOf + 1;
					int count = fragment.viewModel.items.size() - start;
					// The RefreshAddIcon payload is handed to the adapter's bind call for those
					// rows.
					adapter.notifyItemRangeChanged(start, count, "RefreshAddIcon");
				}
				break;
			}
			case 1: {
				AddAccountActivity activity = (AddAccountActivity) target;
				// The authentication fragment is found by its container id, and the deep link is
				// applied only when that fragment is present.
				AuthenticationFragment fragment = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.add_account_activity_frame_layout);
				if (fragment != null) {
					AuthenticationViewModel viewModel = fragment.viewModel;
					// The deep link from the activity's view model must become the current action
					// before handleCurrentAction runs, so the handler acts on that link.
					viewModel.currentAction = activity.viewModel.deepLink;
					viewModel.handleCurrentAction();
				}
				break;
			}
			case 2: {
				Fragment fragment = (AuthenticationFragment) target;
				// The emitted value is not read; any change shows the verified-email-change text
				// as a success notice, passing 117 as the dialog code.
				ErrorResponse notice = AppUtils.createLinkItem(fragment.getString(R.string.label_notice_verified_email_change));
				AppUtils.showErrorDialog(fragment.getChildFragmentManager(), notice, NoticeType.SUCCESS, 117);
				break;
			}
			case 3: {
				BaseDialogFragment fragment = (WelvoVanFragment) target;
				// Unboxing needs a non-null Boolean; a null value throws NullPointerException.
				boolean booleanValue = (Boolean) value;
				fragment.setProgressVisible(booleanValue);
				break;
			}
			case 4: {
				BrandFragment fragment = (BrandFragment) target;
				// The brand image URI is shown, then used for resizing, and only after that is the
				// view model bound.
				fragment.binding.brandImage.setImageURI(fragment.viewModel.brand.imageUri);
				fragment.resizeImageFromUri(fragment.viewModel.brand.imageUri);
				fragment.bindViewModel();
				break;
			}
			case 6: {
				DetailsFragment fragment = (DetailsFragment) target;
				// Once data arrives, the progress bar is removed from layout and the pager is
				// shown.
				fragment.binding.progressBar.setVisibility(View.GONE);
				fragment.binding.viewPager.setVisibility(View.VISIBLE);
				break;
			}
			case 7: {
				FilePickerDialogFragment fragment = (FilePickerDialogFragment) target;
				TimeRange range = (TimeRange) value;
				// The TimeRange carries the numbers for the large-file message: getEndMillis is
				// formatted as the size, getStartMillis is passed as the count, and isActive feeds
				// the resolution text.
				String size = FileSizeFormatter.formatFileSize(fragment.getContext(), range.getEndMillis());
				// The limit shown is the fixed value 5000000000, formatted by FileSizeFormatter
				// for the fragment's context.
				String limit = FileSizeFormatter.formatFileSize(fragment.getContext(), 5000000000L);
				long count = range.getStartMillis();
				fragment.showMessage(AppUtils.createLinkItemWithTitle(AppUtils.INSTANCE.getLargeFileMessage(count, size, limit), AppUtils.INSTANCE.getLargeFileResolution(limit, count, range.isActive())), NoticeType.ERROR, 121);
				break;
			}
			case 8: {
				RefreshGoogleDocDialogFragment fragment = (RefreshGoogleDocDialogFragment) target;
				DriveFileInfo fileInfo = (DriveFileInfo) value;
				// Fetches the document image for the file id and thumbnail link, flat-maps it
				// through GoogleDocThumbnailFunction, does the work on the io scheduler and
				// delivers results on the main thread.
				Observable single = fragment.preferences.getDocumentImage(fileInfo.getFileId(), fileInfo.thumbnailLink).flatMap(new GoogleDocThumbnailFunction(fragment, fileInfo), false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				GoogleDocSyncCallback callback = new GoogleDocSyncCallback(fragment, fileInfo);
				single.subscribe(callback);
				// The same callback that subscribe observes is added to the fragment's
				// disposables, which ties the running request to that collection.
				fragment.disposables.add(callback);
				break;
			}
			case 10: {
				NestedGroupFolderConfirmationDialog dialog = (NestedGroupFolderConfirmationDialog) target;
				NestedGFConfirmationViewModel model;
				// model is assigned inside the call, so the parcelFolder and the model passed as
				// the third argument come from the same view model instance.
				dialog.getBinding().setPresenter(new NestedFolderConfirmationItem(dialog.requireContext(), (model = dialog.viewModel).parcelFolder, model));
				break;
			}
			case 11: {
				PreferenceTextEditFragment fragment = (PreferenceTextEditFragment) target;
				// The listener is told about the updated item first, then the keyboard is hidden,
				// and only then is back navigation requested.
				fragment.listener.onPreferenceTextUpdated((PreferenceItem) value);
				fragment.hideKeyboard();
				// The back press is skipped when getActivity() returns null.
				if (fragment.getActivity() != null) {
					fragment.getActivity().onBackPressed();
				}
				break;
			}
			case 12: {
				RollCreateSuccessDialog dialog = (RollCreateSuccessDialog) target;
				ErrorItem errorItem = (ErrorItem) value;
				// Each emitted ErrorItem inflates one more view and appends it to buttonRow, so
				// several emissions stack several views.
				View view = View.inflate(dialog.getActivity(), R.layout.list_item_dialog_error_item, null);
				AppCompatTextView titleView = (AppCompatTextView) view.findViewById(R.id.extra_title_text_view);
				AppCompatTextView resolutionView = (AppCompatTextView) view.findViewById(R.id.extra_resolution_text_view);
				// The title is the problem text, followed by ". " and the reason when the reason
				// is not empty. For example, a problem of "Upload failed" with a reason of "No
				// space" gives "Upload failed. No space". An empty result hides the title view.
				String title = errorItem.getProblem();
				if (AppUtils.isNotEmpty(errorItem.getReason())) {
					title = title + ". " + errorItem.getReason();
				}
				if (AppUtils.isEmpty(title)) {
					titleView.setVisibility(View.GONE);
				} else {
					titleView.setVisibility(View.VISIBLE);
					titleView.setGravity(Gravity.CENTER_HORIZONTAL);
					titleView.setText(title);
				}
				// The resolution line is hidden when empty and otherwise shown centred.
				if (AppUtils.isEmpty(errorItem.getResolution())) {
					resolutionView.setVisibility(View.GONE);
				} else {
					resolutionView.setVisibility(View.VISIBLE);
					resolutionView.setGravity(Gravity.CENTER_HORIZONTAL);
					resolutionView.setText(errorItem.getResolution());
				}
				dialog.binding.buttonRow.addView(view);
				break;
			}
			case 13: {
				SyncToRollFragment fragment = (SyncToRollFragment) target;
				SolveDorCallback callback = fragment.listener;
				// The resume request is sent only when a listener is set, but the dialog is
				// dismissed in either case.
				if (callback != null) {
					callback.onResumeRequested();
				}
				fragment.dismiss();
				break;
			}
			case 14: {
				// hands the new list to the adapter's differ
				ListAdapter adapter = (IncludeFoldersAdapter) target;
				List list = (List) value;
				// The adapter's differ compares the lists off the main thread and dispatches the
				// row changes; passing the same list instance again does nothing.
				adapter.submitList(list);
				break;
			}
			default: {
				// Reached by every type without its own case, so target must be a
				// ChangeLayoutDialog and value a String or null.
				ChangeLayoutDialog dialog = (ChangeLayoutDialog) target;
				String layout = (String) value;
				ChangeLayoutDialog.ChangeLayoutListener listener = dialog.listener;
				if (listener != null) {
					ChangeLayoutViewModel model = dialog.viewModel;
					int selectedTabPosition = dialog.binding.tabLayout.getSelectedTabPosition();
					String mode;
					// Tab 0 takes the primary style, tab 1 the secondary style, and any other
					// position uses grid, including -1 when no tab is selected.
					if (selectedTabPosition != 0) {
						if (selectedTabPosition != 1) {
							mode = "grid";
						} else {
							mode = model.secondaryStyle;
						}
					} else {
						mode = model.primaryStyle;
					}
					// A null layout becomes an empty string and a null mode becomes grid before
					// the listener is called; nothing is sent when the dialog has no listener.
					listener.onChangeLayoutSelected(layout != null ? layout : "", mode != null ? mode : "grid");
				}
				break;
			}
		}
	}
}
