/*
 * Permission picker in which four check views (view, add, edit, admin) mark the selected role, and
 * each role-setting branch leaves exactly one of them visible. setRole maps incoming role strings
 * onto the checks and getEditingRole reads them back. onSaveInstanceState and
 * onRestoreInstanceState keep the choice through SavedState with a separate set of keys: "admin",
 * "can_edit", "can_view", and an empty string for contributor. The views are looked up in
 * onFinishInflate, so every other method needs inflation to have finished first.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.R;

import util.AppUtils;

public class EditingPermissionDetailedViewGroup extends LinearLayout
{
	public View viewCheck;
	public View editCheck;
	public View addCheck;
	public View adminCheck;
	public AppCompatImageView viewIcon;
	public AppCompatImageView addIcon;
	public AppCompatImageView editIcon;
	public AppCompatImageView adminIcon;
	public AppCompatTextView viewHeader;
	public AppCompatTextView addHeader;
	public AppCompatTextView editHeader;
	public AppCompatTextView adminHeader;
	public AppCompatTextView viewDesc;
	public AppCompatTextView addDesc;
	public AppCompatTextView editDesc;
	public AppCompatTextView adminDesc;
	public ViewGroup viewContainer;
	public ViewGroup addContainer;
	public ViewGroup editContainer;
	public ViewGroup adminContainer;

	public EditingPermissionDetailedViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Shows only the add check; it is also the restore fallback for a blank or unrecognised saved
	 * role.
	 */
	public final void showContributorRole() {
		editCheck.setVisibility(View.GONE);
		viewCheck.setVisibility(View.GONE);
		addCheck.setVisibility(View.VISIBLE);
		adminCheck.setVisibility(View.GONE);
	}

	public String getEditingRole()
	{
		// Checks are tested in the order edit, add, admin. If none is visible the result is
		// "viewer".
		if (editCheck.getVisibility() == View.VISIBLE)
		{
			return "editor";
		}
		else if (addCheck.getVisibility() == View.VISIBLE)
		{
			return "contributor";
		}
		else if (adminCheck.getVisibility() == View.VISIBLE)
		{
			return "admin";
		}
		else
		{
			return "viewer";
		}
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		viewCheck = findViewById(R.id.dialog_permissions_view_check_image_view);
		editCheck = findViewById(R.id.dialog_permissions_edit_check_image_view);
		addCheck = findViewById(R.id.dialog_permissions_add_check_image_view);
		adminCheck = findViewById(R.id.dialog_permissions_admin_check_image_view);
		viewIcon = findViewById(R.id.dialog_permission_view_permission_icon);
		addIcon = findViewById(R.id.dialog_permission_add_permission_icon);
		editIcon = findViewById(R.id.dialog_permission_edit_permission_icon);
		adminIcon = findViewById(R.id.dialog_permission_admin_permission_icon);
		viewHeader = findViewById(R.id.dialog_permission_view_header);
		addHeader = findViewById(R.id.dialog_permission_add_header);
		editHeader = findViewById(R.id.dialog_permission_edit_header);
		adminHeader = findViewById(R.id.dialog_permission_admin_header);
		viewDesc = findViewById(R.id.dialog_permission_view_desc);
		addDesc = findViewById(R.id.dialog_permission_add_desc);
		editDesc = findViewById(R.id.dialog_permission_edit_desc);
		adminDesc = findViewById(R.id.dialog_permission_admin_desc);
		viewContainer =  findViewById(R.id.dialog_permissions_view);
		addContainer = findViewById(R.id.dialog_permissions_add);
		editContainer = findViewById(R.id.dialog_permissions_edit);
		adminContainer = findViewById(R.id.dialog_permissions_admin);
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state)
	{
		// The cast needs the state produced by onSaveInstanceState; any other Parcelable throws
		// ClassCastException.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// Example: "can_view" shows only the view check, while "" (saved for contributor) restores
		// contributor through showContributorRole.
		if (AppUtils.isNotBlank(savedState.role)) {

			switch (savedState.role) {
				case "admin":
					editCheck.setVisibility(View.GONE);
					viewCheck.setVisibility(View.GONE);
					addCheck.setVisibility(View.GONE);
					adminCheck.setVisibility(View.VISIBLE);
					break;
				case "can_edit":
					editCheck.setVisibility(View.VISIBLE);
					viewCheck.setVisibility(View.GONE);
					addCheck.setVisibility(View.GONE);
					adminCheck.setVisibility(View.GONE);
					break;
				case "can_view":
					editCheck.setVisibility(View.GONE);
					viewCheck.setVisibility(View.VISIBLE);
					addCheck.setVisibility(View.GONE);
					adminCheck.setVisibility(View.GONE);
					break;
				default:
					showContributorRole();
					break;
			}
		} else {
			showContributorRole();
		}
	}

	@Override
	public final Parcelable onSaveInstanceState()
	{
		// The base LinearLayout state is wrapped so that restore can unwrap it with getSuperState.
		Parcelable state = super.onSaveInstanceState();
		SavedState savedState = new SavedState(state);
		savedState.role = "";
		// Admin is checked first. If only the add check is visible, role stays "", which restore
		// maps back to contributor.
		if (adminCheck.getVisibility() == View.VISIBLE)
			savedState.role = "admin";
		else if (editCheck.getVisibility() == View.VISIBLE)
			savedState.role = "can_edit";
		else if (viewCheck.getVisibility() == View.VISIBLE)
			savedState.role = "can_view";
		return savedState;
	}


	/**
	 * Holds which editing option was selected.
	 */
	public static final class SavedState extends BaseSavedState
	{
		/**
		 * Saved key, written to the parcel after the base state and read back in the same position
		 * by CREATOR.
		 */
		public String role;

		public SavedState(Parcel in)
		{
			super(in);
		}

		public SavedState(Parcelable superState)
		{
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeString(role);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
		{
			public SavedState createFromParcel(Parcel in)
			{
				SavedState savedState = new SavedState(in);
				savedState.role = "";
				savedState.role = in.readString();
				return savedState;
			}

			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};
	}

	public void setRole(@NonNull String role) {
		// Several inputs map to one check: "editor", "owner" and "invite_other_editors" show edit;
		// "contributor" and "invite_other_contributors" show add. Anything else shows view.
		// Example: setRole("owner") makes getEditingRole return "editor".
		switch (role)
		{
			case "admin":
				editCheck.setVisibility(View.GONE);
				viewCheck.setVisibility(View.GONE);
				addCheck.setVisibility(View.GONE);
				adminCheck.setVisibility(View.VISIBLE);
				break;
			case "editor":
			case "owner":
			case "invite_other_editors":
				editCheck.setVisibility(View.VISIBLE);
				viewCheck.setVisibility(View.GONE);
				addCheck.setVisibility(View.GONE);
				adminCheck.setVisibility(View.GONE);
				break;
			case "contributor":
			case "invite_other_contributors":
				showContributorRole();
				break;
			default:
				editCheck.setVisibility(View.GONE);
				viewCheck.setVisibility(View.VISIBLE);
				addCheck.setVisibility(View.GONE);
				adminCheck.setVisibility(View.GONE);
				break;
		}
	}
}
