/*
 * Screen that shows the values of one enumerated preference in a RecyclerView. vn creates an
 * EnumChooserScreenPresenter, attaches it, and gives it preference storage. It then reads the
 * PreferenceItem from F under the class name key and the flag under key_trending, which are
 * different keys from the other two fragments here. onCreateView applies a theme from that flag,
 * binds the views, sets the presenter's view and lifecycle, and titles the toolbar from the item.
 * showOptions installs an adapter that reports choices back to this fragment, and
 * broadcastPreferenceUpdate sends an intent naming the changed key.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.EnumChooserModel;

import base.BaseFragment;
import base.PresenterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.EnumChooserScreenPresenter;

import contracts.EnumChooserPresenter;
import contracts.EnumChooserView;

import di.AppComponent;

import dialogs.ProgressDialog;

import options.SelectedEnumValue;

import storage.PreferenceStore;

public class EnumChooserFragment extends BaseFragment implements EnumChooserView, EnumChooserModel.OnOptionSelectedListener
{

	@BindView(R.id.enum_chooser_fragment_recycler_view)
	RecyclerView enumChooserRecyclerView;


	@BindView(R.id.fragment_account_settings_toolbar)
	Toolbar accountSettingsToolbar;


	public EnumChooserPresenter presenter;
	public static final int DEFAULT_VALUE = 0;
	public ProgressDialog progressDialog;
	/**
	 * Set in vn and read by onCreateView; it stays false when F is null or lacks key_trending.
	 */
	public boolean trending;
	public PreferenceStore preferences;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		accountSettingsToolbar.setNavigationOnClickListener(v -> bn().onBackPressed());
	}

	@Override
	public void onOptionSelected(int optionIndex)
	{

	}


	@Override
	public boolean isDualPane()
	{
		// Reads the flag through the application context held by Tallatia.instance rather than
		// through hn().
		return Tallatia.instance.getApplicationContext()
				.getResources()
				.getBoolean(R.bool.is_dual_pane_view);
	}

	@Override
	public void broadcastPreferenceUpdate(String preferenceKey)
	{
		// When dn() is null, no intent is sent.
		if (dn() != null)
		{
			// A receiver must match both this action string and the tallatia_preference_key extra
			// name.
			Intent intent = new Intent("tallatia_preference_updated");
			intent.putExtra("tallatia_preference_key", preferenceKey);

			m4.a_2.a(dn()).c(intent);
		}

	}


	@Override
	public void vn(Bundle savedInstanceState)
	{
		super.vn(savedInstanceState);

		Tallatia tallatia = (Tallatia) Pn().getApplication();
		AppComponent appComponent = tallatia.appComponent;

		presenter = new EnumChooserScreenPresenter();
		preferences = appComponent.preferencesProvider.get();

		appComponent.folderViewSettingsProvider.get();

		// Unlike AddBlockedSiteFragment, here the presenter is attached in vn, before preferences
		// are set.
		attachPresenter(this, presenter);

		presenter.setPreferences(preferences);


		if (F != null)
		{
			// Stored under PreferenceItem's class name. If it is missing, null is passed to the
			// presenter.
			PreferenceItem preferenceItem = F.getParcelable(PreferenceItem.class.getName());
			presenter.setPreferenceItem(preferenceItem);
			trending = F.getBoolean("key_trending", false);
		}

	}


	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	)
	{
		if (trending)
		{

			Rn().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
		}
		else
		{

			Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
		}

		View view = inflater.inflate(R.layout.fragment_enum_chooser, container, false);

		ButterKnife.bind(this, view);

		// Re-registered on each onCreateView, so a recreated view is handed to the presenter
		// again.
		presenter.setView(this);

		presenter.attachLifecycle(p0);

		if (F != null)
		{
			// Read from F a second time only for the title; a null item leaves the toolbar title
			// untouched.
			PreferenceItem preferenceItem = F.getParcelable(PreferenceItem.class.getName());
			if (preferenceItem != null)
			{
				accountSettingsToolbar.setTitle(preferenceItem.getTitle());
			}
		}

		progressDialog = new ProgressDialog(bn());
		progressDialog.setIndeterminate(true);

		progressDialog.setCancelable(false);

		progressDialog.setCanceledOnTouchOutside(false);

		if (progressDialog.getWindow() != null)
		{
			progressDialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		return view;


	}


	@Override
	public void showOptions(SelectedEnumValue enumIndexOptions)
	{
		enumChooserRecyclerView.setLayoutManager(new LinearLayoutManager(1));

		enumChooserRecyclerView.setItemAnimator(new DefaultItemAnimator());

		// Each call builds a new adapter from enumIndexOptions and replaces the one set before.
		EnumChooserModel trendingAdapter = new EnumChooserModel(enumIndexOptions);

		trendingAdapter.listener = this;

		enumChooserRecyclerView.setAdapter(trendingAdapter);
	}


	@Override
	public void showProgress()
	{
		progressDialog.show();
	}


	@Override
	public void hideProgress()
	{
		progressDialog.dismiss();
	}


	@Override
	public void setPresenter(PresenterView presenter)
	{
		this.presenter = (EnumChooserPresenter) presenter;
	}


	@Override
	public void An()
	{
		super.An();
		// The dialog is released only while it is showing; a hidden dialog is left as it is.
		if (progressDialog != null)
		{
			if (progressDialog.isShowing())
			{
				progressDialog.release();
			}
		}
	}


	@Override
	public void onPresenterAttached()
	{
		//no op
	}


	@Override
	public void onResumeView()
	{
		presenter.resumeLifecycle(p0);
		presenter.loadData();
	}


	@Override
	public void refreshOptions()
	{
		// getAdapter() is not checked here, so this must run only after showOptions has set an
		// adapter.
		enumChooserRecyclerView.getAdapter()
				.g();
	}
}
