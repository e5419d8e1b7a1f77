/*
 * Permission row with an icon; getRectForDownCaret gives the icon's bounds in screen coordinates,
 * e.g. an icon at (40, 300) sized 24x24 yields left 40, top 300, right 64, bottom 324.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tallatia.tallatia.R;

import compat.ResourceUtils;

public class EditingPermissionViewGroup extends RelativeLayout
{
	public AppCompatImageView icon;

	public EditingPermissionViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public String getEditingRole()
	{
		return null;
	}

	public Rect getRectForDownCaret()
	{
		// The bounds come from getLocationOnScreen, so they only line up with other
		// screen-coordinate positions; icon must already be bound in onFinishInflate.
		int[] locationOnScreen = new int[2];
		icon.getLocationOnScreen(locationOnScreen);
		Rect rect = new Rect();
		rect.left = locationOnScreen[0];
		rect.top = locationOnScreen[1];
		rect.right = rect.left + icon.getWidth();
		rect.bottom = rect.top + icon.getHeight();
		return rect;
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();
		// Binds icon, which getRectForDownCaret reads.
		icon = findViewById(R.id.editing_permission_image_view);
		AppCompatImageView editingPermissionDownChevron = findViewById(R.id.editing_permission_down_chevron);
		final Context context = getContext();
		ContextCompat.getDrawable(context, R.drawable.rectangle_history_circle_plus_standard);
		ContextCompat.getDrawable(context, R.drawable.pencil_standard);
		ContextCompat.getDrawable(context, R.drawable.eye_standard);
		getResources().getString(R.string.permission_row_add);
		getResources().getString(R.string.label_edit);
		getResources().getString(R.string.label_view);
	}

}
