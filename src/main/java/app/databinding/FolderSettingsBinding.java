/*
 * Declares the views of the folder settings layout: two constraint layouts, a toolbar and a title
 * text, assigned once in the constructor. It also has nullable settings and view model slots that
 * subclasses fill through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import app.foldersettings.FolderSettingsDependencies;

public abstract class FolderSettingsBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAGS;
	@Nullable
	public FolderSettingsDependencies settings;
	@Nullable
	public FolderSettingsViewModel viewModel;
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final MaterialToolbar toolbar;
	@NonNull
	public final ConstraintLayout content;
	@NonNull
	public final TallatiaFontTextView titleText;

	static {
		DEFAULT_FLAGS = 0;
	}

	public FolderSettingsBinding(Object component, View root, ConstraintLayout rootLayout, MaterialToolbar toolbar, ConstraintLayout content, TallatiaFontTextView titleText) {
		super(0, root, component);
		// this.root is needed because the parameter named root is the View passed to super; the
		// field receives the rootLayout argument instead.
		this.root = rootLayout;
		this.toolbar = toolbar;
		this.content = content;
		this.titleText = titleText;
	}

	public abstract void setSettings(@Nullable FolderSettingsDependencies dependencies);

	public abstract void setViewModel(@Nullable FolderSettingsViewModel model);
}
