package app.ui.common;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.alerts2.GenericAlertDialogFragment;
import app.notice.NoticeType;
import app.presentation.contracts.DualBundleListener;

import com.tallatia.tallatia.R;

import util.AppUtils;

/**
 * Requests permissions and shows a rationale dialog, and a dialog leading to the settings, when they are denied.
 * Extends from DialogFragment, but has no view of its own.
 * <p>
 * The permission granted result is returned to the calling fragment or activity in onPermissionResult method through the PermissionResultListener interface.
 */
@Deprecated
public class PermissionRationaleDialog extends DialogFragment implements DualBundleListener
{
	public static final int NO_REQUEST = 0;

	public String[] permissions;

	public String rationaleMessage;

	public String finalExplanation;

	// Delivers permission results to the parent fragment or the activity
	public interface PermissionResultListener
	{
		void onPermissionResult(final int requestCode, final boolean permissionGranted);
	}

	public PermissionResultListener resultListener;

	public boolean permissionGranted = false;

	public int requestCode = -1;

	public int permissionRequestCount = 0;

	public String[] deniedPermissions;

	public boolean permissionsHandled = false;

	public boolean showDeniedDialog;

	public boolean showingRationale = false;

	/**
	 * Arguments read back in onCreateView: the permissions to request, the rationale, the text
	 * of the dialog leading to the settings, and the request code the result reports.
	 */
	public static PermissionRationaleDialog newInstance (final String[] permissions, final String rationaleMessage,
			final String finalExplanation, final int requestCode)
	{
		final Bundle args = new Bundle();
		args.putStringArray("parcel_request_permission", permissions);
		args.putString("parcel_rationale_message", rationaleMessage);
		args.putString("parcel_final_explanation", finalExplanation);
		args.putInt("parcel_request_code", requestCode);
		final PermissionRationaleDialog dialog = new PermissionRationaleDialog();
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * The parent fragment, if it implements the listener, takes priority over the activity.
	 * Returning null leaves the dialog with no view. The permission request starts only once,
	 * since showingRationale is saved across recreation.
	 */
	@Override
	public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Track the callback listeners
		if (getParentFragment() instanceof PermissionResultListener)
			resultListener = (PermissionResultListener) getParentFragment();
		else if (getActivity() instanceof PermissionResultListener)
			resultListener = (PermissionResultListener) getActivity();
		else
			throw new IllegalStateException("The view needs to implement " + "RequestPermissionFragment" + "." + "RequestPermissionResultListener");

		// Get the permission launcher bundle args
		Bundle pArgs = getArguments();
		if (pArgs != null)
		{
			this.permissions = pArgs.getStringArray("parcel_request_permission");
			this.rationaleMessage = pArgs.getString("parcel_rationale_message");
			this.finalExplanation = pArgs.getString("parcel_final_explanation");
			this.requestCode = pArgs.getInt("parcel_request_code");
		}

		// Load any saved instance state
		if (savedInstanceState != null)
		{
			this.showingRationale = savedInstanceState.getBoolean("parcel_showing_rationale");
			this.permissionRequestCount = savedInstanceState.getInt("parcel_permission_request_count");
			this.deniedPermissions = savedInstanceState.getStringArray("parcel_denied_permissions");
			this.showDeniedDialog = savedInstanceState.getBoolean("parcel_should_show_denied_dialog");
		}

		if (!showingRationale)
		{
			requestPermissions(permissions, 1340);
			this.showingRationale = true;
		}

		return null;
	}

	@Override
	public final void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// Only the first permission's result is checked. Any remaining permissions in the request
		// are ignored.
		if ((grantResults.length > 0) && (permissions.length > 0))
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				this.permissionGranted = true;
				this.permissionsHandled = true;
				this.showDeniedDialog = false;
				this.deniedPermissions = null;
			}
			else
			{
				this.permissionGranted = false;
				this.showDeniedDialog = true;
				this.deniedPermissions = permissions;
			}
	}

	@Override
	public final void onResume()
	{
		// The denied-case decision waits until this point rather than the result callback, so the
		// follow-up dialogs are shown from a resumed fragment.
		super.onResume();

		if (showDeniedDialog)
		{
			// showDeniedDialog is true only when deniedPermissions was set, either by co or from
			// the saved state.
			final String deniedPermission = deniedPermissions[0];
			final FragmentManager manager = isAdded() ? getParentFragmentManager() : null;

			// Check whether this permission should be requested again after being denied, the user can select "Don't Ask Again", so we need to deal with that
			if ((manager == null) || (!shouldShowRequestPermissionRationale(deniedPermission)))
			{
				// The user selected don't ask again, so the permission has to be enabled in the settings
				if (AppUtils.isBlank(finalExplanation))
					dismiss();
				else
				{
					// Ask the user to enable the permission in the settings
					GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();

					builder.type = NoticeType.WARNING.ordinal();
					builder.title = getString(R.string.label_permissions_rationale_header);
					builder.message = finalExplanation;
					builder.positiveText = getString(R.string.title_activity_account_settings);
					builder.requestCode = 12;

					GenericAlertDialogFragment dialog  = builder.build();

					dialog.show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
				}
			}
			else
			{
				// Denied without don't ask again, so the rationale may be shown once before requesting again
				if ((permissionRequestCount < 1) && (manager != null) && (shouldShowRequestPermissionRationale(deniedPermissions[0])))
				{
					this.permissionRequestCount++;

					// Show the rationale message
					GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();

					builder.type = NoticeType.WARNING.ordinal();
					builder.title = getString(R.string.label_permissions_rationale_header);
					builder.message = rationaleMessage;
					builder.requestCode = 11;

					GenericAlertDialogFragment dialog  = builder.build();

					dialog.show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
				}
				else
				{
					// The rationale was already shown and the permission is still denied, give up
					this.permissionsHandled = true;
					dismiss();
				}
			}
		}
		else if (permissionsHandled)
		{
			// If we did handle a permission, we dismiss this fragment, reporting the grant as it is now
			// (it may have been given in the settings)
			this.permissionGranted = ContextCompat.checkSelfPermission(requireContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED;
			dismiss();
			// Reset so that a later resume does not dismiss the dialog again.
			this.permissionsHandled = false;
		}
	}

	@Override
	public final void onSaveInstanceState (Bundle outState)
	{
		// The request arguments are not saved here because they are reloaded from the fragment
		// arguments in Un.
		super.onSaveInstanceState(outState);
		outState.putBoolean("parcel_showing_rationale", showingRationale);
		outState.putInt("parcel_permission_request_count", permissionRequestCount);
		outState.putBoolean("parcel_should_show_denied_dialog", showDeniedDialog);
		outState.putStringArray("parcel_denied_permissions", deniedPermissions);
	}

	@Override
	public final void onDismiss (DialogInterface dialog)
	{
		super.onDismiss(dialog);

		// If we have a listener
		if (resultListener != null)
		{
			// If we are dismissed due to configuration changes, don't call
			if ((getActivity() != null) && (getActivity().isChangingConfigurations()))
			{
				// Do nothing
			}
			else
				// Not a configuration change, communicate to listeners
				resultListener.onPermissionResult(requestCode, permissionGranted);
		}
	}

	// Request codes: 11 rationale dialog, 12 settings dialog
	@Override
	public final void onFirstBundle (int fragmentCode, Bundle arguments)
	{
		// Request codes: 11 is the rationale dialog and 12 is the settings dialog. Either way, the
		// first callback closes this dialog.
		switch (fragmentCode)
		{
			case 12:
			case 11:
			{
				// Cancel
				dismiss();
				break;
			}
		}
	}

	@Override
	public final void onSecondBundle (int fragmentCode, Bundle arguments)
	{
		switch (fragmentCode)
		{
			case 11:
			{
				// Asks again after the rationale. The count is at most 1 here in the normal flow.
				if (permissionRequestCount < 2)
					requestPermissions(permissions, 1340);
				else
					// If we get here, user has denied permission twice, give up
					permissionsHandled = true;

				break;
			}

			case 12:
			{
				// Marked handled, and the denied dialog cleared, so that on return from settings the
				// resume logic dismisses this dialog and reports the result.
				this.permissionsHandled = true;
				this.showDeniedDialog = false;
				startActivity(AppUtils.getAppSettingsIntent());
				break;
			}
		}
	}
}
