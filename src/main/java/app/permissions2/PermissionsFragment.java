/*
 * Runs a runtime permission request inside a bottom sheet and reports the outcome to whichever
 * parent fragment or activity implements ItemActionListener. newInstance packs the permissions,
 * two messages and a caller request code into the fragment arguments. onCreateView finds the host,
 * builds and attaches a PermissionsPresenter, then forwards those arguments to it. The
 * PermissionsView methods supply the steps of the flow: checking grants and rationale, issuing the
 * system request, showing warning dialogs tagged 13 or 14, opening app settings and reporting to
 * the host with the caller's code. Dialog results return through onFirstBundle and onSecondBundle,
 * and every callback needs onCreateView to have set the presenter, preferences and host fields
 * first.
 */
package app.permissions2;

import androidx.lifecycle.LifecycleRegistry;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.alerts2.GenericAlertDialogFragment;
import app.callbacks3.UserDataSource;
import app.di.AppComponent;
import app.notice.NoticeType;
import ih.ItemActionListener;
import ih.PermissionsContract;
import ih.PermissionsView;
import app.presentation.contracts.DualBundleListener;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.base.MvpBottomSheetDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.permissions.presenters.PermissionsPresenter;

import androidx.core.content.ContextCompat;

import util.AppUtils;

public class PermissionsFragment extends MvpBottomSheetDialogFragment implements PermissionsView, DualBundleListener {

	/**
	 * Assigned in onCreateView and again by setPresenter, so it holds whichever presenter was
	 * attached last.
	 */
	public PermissionsContract presenter;
	/**
	 * Comes from the application's screen component in onCreateView and is used only to record
	 * that notifications were requested.
	 */
	public UserDataSource preferences;
	/**
	 * The host found in onCreateView; onPermissionsGranted and onSettingsClicked dereference it,
	 * so they must not run before that.
	 */
	public ItemActionListener permissionsCallback;

	/**
	 * Key to retrieve the permissions requested
	 */
	private final static String KEY_PARCEL_PERMISSIONS = "key_parcel_permissions";
	private final static String KEY_PARCEL_MESSAGE = "key_parcel_message";
	private final static String KEY_FINAL_MESSAGE = "key_final_message";
	private final static String KEY_PARCEL_REQUEST_CODE = "key_parcel_request_code";
	/**
	 * Default returned for the explanation and final message when those arguments are absent.
	 */
	private final static String KEY_PARCEL_NULL_VALUE = "";

	/**
	 * The caller's code, passed back to the host unchanged; getInt yields 0 if the argument is
	 * missing. It is separate from the code 12 used for the system request.
	 */
	public int requestCode;

	public PermissionsFragment() {

	}

	/**
	 * Puts every input into the arguments Bundle rather than fields, so the values come back when
	 * the framework recreates the fragment through the empty constructor.
	 */
	public static PermissionsFragment newInstance(@NonNull String[] permissions,
	                                              @NonNull String explanation,
	                                              @NonNull String finalMessage,
	                                              int requestCode) {
		final Bundle bundle = new Bundle();
		bundle.putStringArray(KEY_PARCEL_PERMISSIONS, permissions);
		bundle.putString(KEY_PARCEL_MESSAGE, explanation);
		bundle.putString(KEY_FINAL_MESSAGE, finalMessage);
		bundle.putInt(KEY_PARCEL_REQUEST_CODE, requestCode);
		final PermissionsFragment fragment = new PermissionsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Answers true only if every listed permission is granted; one denial returns false at once, a
	 * detached fragment with no context returns false, and an empty array with a context returns
	 * true.
	 */
	@Override
	public boolean arePermissionsGranted(String[] permissions) {
		if (getContext() != null) {
			for (String permission : permissions)
				if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED)
					return false;
			return true;
		}
		return false;
	}

	/**
	 * Reports success to the host's onItemSelected with the caller's request code.
	 */
	@Override
	public void onPermissionsGranted() {
		permissionsCallback.onItemSelected(requestCode);
	}

	@Override
	public void close() {
		dismiss();
	}

	/**
	 * Opens the app settings screen using the intent built by AppUtils.
	 */
	@Override
	public void onViewReady() {
		startActivity(AppUtils.getAppSettingsIntent());
	}

	/**
	 * Detaches from the lifecycle before telling the presenter the view is gone; the cast relies
	 * on the fragment's lifecycle being a LifecycleRegistry.
	 */
	@Override
	public void onViewStopped() {
		presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
		presenter.onViewDestroyed();
	}

	/**
	 * A presenter that is not a PermissionsContract fails here with ClassCastException.
	 */
	@Override
	public void setPresenter(MvpPresenter mvpPresenter) {
		presenter = (PermissionsContract) mvpPresenter;
	}

	/**
	 * Warning dialog with the default buttons; code 13 is the value that onFirstBundle and
	 * onSecondBundle switch on to route its result.
	 */
	@Override
	public void onAttachmentSelected(@NonNull String message) {
		final GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
		builder.type = NoticeType.WARNING.ordinal();
		builder.title = getResources().getString(com.tallatia.tallatia.R.string.label_permissions_rationale_header);
		builder.message = message;
		builder.requestCode = 13;
		final GenericAlertDialogFragment fragment = builder.build();
		fragment.show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
	}

	/**
	 * Only the first permission is consulted, so an empty array throws
	 * ArrayIndexOutOfBoundsException; without a host the answer is false.
	 */
	@Override
	public boolean shouldShowRationale(String[] permissions) {
		final boolean rationale;
		final String permission = permissions[0];
		if (getHost() != null)
			rationale = shouldShowRequestPermissionRationale(permission);
		else
			rationale = false;
		return rationale;
	}

	/**
	 * Code 13 sends the presenter back and code 14 shows an error; any other code is ignored.
	 */
	@Override
	public void onFirstBundle(int requestCode, Bundle queries) {
		switch (requestCode) {
			case 13:
				presenter.goBack();
				break;
			case 14:
				presenter.showError();
				break;
		}
	}

	/**
	 * The order matters: the host is resolved first, the presenter is created and attached through
	 * initPresenter, and only then are the arguments forwarded, so presenter calls already have a
	 * view. The view from super is not used, and null is returned.
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host is found first in Q, then in getActivity(); without one the fragment cannot report
		// results, so it fails early.
		if (getParentFragment() instanceof ItemActionListener)
			permissionsCallback = (ItemActionListener) getParentFragment();
		else if (getActivity() instanceof ItemActionListener)
			permissionsCallback = (ItemActionListener) getActivity();
		else
			throw new IllegalStateException("the UI should implement " + ItemActionListener.class.getName());
		// The cast requires the application's component to be a ScreenComponent, which supplies
		// the UserDataSource provider.
		final AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
		presenter = new PermissionsPresenter();
		preferences = component.userDataSourceProvider.get();
		initPresenter(this, presenter);
		if (getArguments() != null) {
			final String[] permissions = getArguments().getStringArray(KEY_PARCEL_PERMISSIONS);
			// With no permissions argument no request is started, but the messages and request
			// code are still read.
			if (permissions != null)
				presenter.requestPermissions(permissions);
			final String message = getArguments().getString(KEY_PARCEL_MESSAGE, KEY_PARCEL_NULL_VALUE);
			presenter.showMessage(message);
			final String finalMessage = getArguments().getString(KEY_FINAL_MESSAGE, KEY_PARCEL_NULL_VALUE);
			presenter.showTitle(finalMessage);
			requestCode = getArguments().getInt(KEY_PARCEL_REQUEST_CODE);
		}
		super.onCreateView(inflater, container, savedInstanceState);
		return null;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Empty arrays do nothing; otherwise only the first result decides between showProgress
		// and showEmpty, for example grants {GRANTED, DENIED} take the progress path.
		if (grantResults.length > 0 && permissions.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
				// Permission was granted
				presenter.showProgress();
			else
				presenter.showEmpty();
		}
	}

	/**
	 * The settings action is reported through the host's onItemDeleted with the caller's request
	 * code.
	 */
	@Override
	public void onSettingsClicked() {
		permissionsCallback.onItemDeleted(requestCode);
	}

	/**
	 * For the same dialogs, code 13 shows the rationale and code 14 hides loading; other codes are
	 * ignored.
	 */
	@Override
	public void onSecondBundle(int requestCode, Bundle queries) {
		switch (requestCode) {
			case 13:
				presenter.showRationale();
				break;
			case 14:
				presenter.hideLoading();
				break;
		}
	}

	@Override
	public void onPermissionsResult(String[] somePermissions) {
		// The request is issued before the preference is written, and it always uses code 12
		// whatever the caller's code is.
		requestPermissions(somePermissions, 12);
		// POST_NOTIFICATIONS exists only from API 33, so on older versions nothing is recorded; a
		// duplicate entry just writes the same true value again.
		if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
			for (String permission : somePermissions) {
				if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
					preferences.putBoolean("requested_notifications_permission", true);
				}
			}
		}
	}

	/**
	 * Same warning dialog as onAttachmentSelected, but tagged 14 and with the positive button
	 * labelled from the account settings title string.
	 */
	@Override
	public void onFileSelected(@NonNull String message) {
		final GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
		builder.type = NoticeType.WARNING.ordinal();
		builder.title = getResources().getString(com.tallatia.tallatia.R.string.label_permissions_rationale_header);
		builder.message = message;
		builder.requestCode = 14;
		builder.positiveText = getResources().getString(com.tallatia.tallatia.R.string.title_activity_account_settings);
		final GenericAlertDialogFragment fragment = builder.build();
		fragment.show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
	}
}
