/*
 * Screen where the user types one domain or email address and hands it to a presenter to save. vn
 * creates an AddBlockedSiteScreenPresenter and gives it preference storage and analytics from the
 * app component. onCreateView then does the following in order: reads the optional PreferenceItem
 * and the Parcel_Trending flag from F, applies a theme, inflates and binds the views, attaches the
 * presenter, builds the progress dialog, and subscribes to text changes of the edit field. The
 * AddBlockedSiteView methods switch the save menu item, the error text, and the hint and title,
 * and closeSelf asks a ReloadListener to reload.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import analytics.Analytics;

import base.BaseFragment;
import base.PresenterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.AddBlockedSiteScreenPresenter;
import com.google.android.material.textfield.TextInputLayout;

import contracts.AddBlockedSitePresenter;
import contracts.AddBlockedSiteView;
import contracts.ReloadListener;

import di.AppComponent;

import dialogs.ProgressDialog;

import java.util.concurrent.TimeUnit;

import storage.PreferenceStore;

import ty.k_2;

public class AddBlockedSiteFragment extends BaseFragment implements AddBlockedSiteView
{
	@BindView(R.id.my_info_toolbar)
	Toolbar toolbar;
	@BindView(R.id.add_domain_edit_text)
	AppCompatEditText addDomainEditText;
	@BindView(R.id.add_domain_text_input_layout)
	TextInputLayout addDomainEditTextInputLayout;
	/**
	 * Assigned in vn or through setPresenter. onCreateView and the save listener both dereference
	 * it, so vn must run before the view is created.
	 */
	public AddBlockedSitePresenter presenter;
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Built anew on each onCreateView. showProgress and hideProgress assume it already exists.
	 */
	public ProgressDialog progressDialog;
	public PreferenceStore preferences;
	public Analytics analytics;


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The navigation icon goes through onCancel, so the keyboard is hidden on this path as
		// well as on save.
		toolbar.setNavigationOnClickListener(v -> AddBlockedSiteFragment.this.onCancel());



		// Only action_save is consumed; any other item id returns false.
		toolbar.setOnMenuItemClickListener(item ->
		{
			boolean result = false;
			if (item.getItemId() == R.id.action_save)
			{
				hideKeyboard();
				// The field text is passed to saveEntry as it stands; nothing here trims or checks
				// it.
				presenter.saveEntry(addDomainEditText.getText().toString());
				result = true;
			}
			return result;
		});
	}

	@Override
	public void enableSaveButton()
	{
		// findItem returns null when the menu has no action_save item, and then the call does
		// nothing.
		MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_save);
		if (menuItem != null)
		{
			menuItem.setEnabled(true);
		}
	}


	/**
	 * Hides the keyboard and navigates back.
	 */
	@Override
	public void onCancel()
	{
		hideKeyboard();
		// The null check keeps onBackPressed from being called when bn() returns null.
		if (bn() != null)
		{
			bn().onBackPressed();
		}
	}


	@Override
	public void disableSaveButton()
	{
		MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_save);
		if (menuItem != null)
		{
			menuItem.setEnabled(false);
		}
	}


	@Override
	public void closeSelf()
	{
		// Nothing is removed here. U is asked to reload first, bn() is asked only if U is not a
		// ReloadListener, and if neither is one the call has no effect.
		Fragment parentFragment = U;
		if (parentFragment instanceof ReloadListener)
		{
			((ReloadListener) parentFragment).reloadPresenter();
		}
		else if (bn() instanceof ReloadListener)
		{
			((ReloadListener) bn()).reloadPresenter();
		}
	}


	@Override
	public boolean isDualPane()
	{
		// The answer comes from the is_dual_pane_view boolean resource, so it follows the resource
		// configuration in use.
		return hn().getBoolean(R.bool.is_dual_pane_view);
	}


	@Override
	public void vn(Bundle savedInstanceState)
	{
		// Each run makes a fresh presenter, so state held by an earlier one is not carried over.
		super.vn(savedInstanceState);

		Tallatia tallatia = (Tallatia) Pn().getApplication();
		AppComponent appComponent = tallatia.appComponent;

		presenter = new AddBlockedSiteScreenPresenter();

		preferences = appComponent.preferencesProvider.get();
		analytics = appComponent.analyticsProvider.get();

		// The provider is invoked and its result is discarded.
		appComponent.folderViewSettingsProvider.get();

		// Storage and analytics are set before onCreateView hands the presenter its
		// PreferenceItem.
		presenter.setPreferences(preferences);
		presenter.setAnalytics(analytics);
	}


	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	)
	{
		// Stays false when F is null; Bundle.getBoolean also yields false when Parcel_Trending is
		// missing.
		boolean trending = false;

		if (F != null)
		{


			if (F.containsKey("Parcel_Preference_Item"))
			{

				// Passed on as read; if the bundle holds null under this key, the presenter gets
				// null.
				final PreferenceItem preferenceItem = F.getParcelable("Parcel_Preference_Item");
				presenter.setPreferenceItem(preferenceItem);
			}

			trending = F.getBoolean("Parcel_Trending");
		}

		if (trending)
		{

			// The style is applied with force set to true, so its attributes replace existing
			// theme values before the layout is inflated below.
			Rn().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
		}
		else
		{

			Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
		}

		final View view = inflater.inflate(R.layout.fragment_add_blocked_site, container, false);

		// Bind butterknife
		ButterKnife.bind(this, view);

		// Runs after ButterKnife.bind, so the bound view fields are already set when the presenter
		// is attached.
		attachPresenter(this, presenter);

		progressDialog = new ProgressDialog(bn());
		progressDialog.setIndeterminate(true);

		// Neither back nor an outside touch closes the dialog; in this class only hideProgress
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		if (progressDialog.getWindow() != null)
		{
			// Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
			progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		// Forward debounced input changes to the presenter
		final hw.e_2<CharSequence> delayed = hw.b_2.a(addDomainEditText);
		// The mapping returns each CharSequence unchanged.
		final k_2 transformed = new k_2<>(
				delayed,
				charSequence -> charSequence
		);

		// The 250 millisecond value is the delay passed to c; changing it changes how long that
		// step waits.
		final gy.g_2<CharSequence> delayed2 = transformed.c(250, TimeUnit.MILLISECONDS);
		final gy.g_2<CharSequence> delayed3 = delayed2.n(
				az.a_2.b);
		final gy.g_2<CharSequence> delayed4 = delayed3.j(
				iy.a_2.a());

		final yy.b_2<CharSequence> subscriber = new yy.b_2<CharSequence>()
		{
			@Override
			public void d(CharSequence value)
			{
				// Each emitted value is converted with toString, so the presenter always receives
				// a String.
				presenter.onInputChanged(value.toString());
			}

			// Errors in the chain are ignored and are not reported anywhere.
			@Override
			public void onError(Throwable e)
			{
				//no op
			}

			@Override
			public void b()
			{
				//no op
			}
		};

		delayed4.a(subscriber);

		// The subscriber is handed to addDisposable only after it has been subscribed.
		addDisposable(subscriber);

		return view;
	}


	@Override
	public void showProgress()
	{
		// Relies on progressDialog from onCreateView; calling this before the view exists throws
		// NullPointerException.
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
		// The cast throws ClassCastException if the argument is not an AddBlockedSitePresenter.
		this.presenter = (AddBlockedSitePresenter) presenter;
	}


	@Override
	public void showInvalidInputError(boolean isAuthorizedEmail)
	{
		// true selects the invalid-email message and false selects the invalid-site message.
		if (isAuthorizedEmail)
		{
			addDomainEditTextInputLayout.setError(
					jn(R.string.fragment_add_authorized_emails_invalid_email));
		}
		else
		{
			addDomainEditTextInputLayout.setError(jn(R.string.fragment_add_blocked_site_invalid_site));
		}
	}


	@Override
	public void clearInputError()
	{
		addDomainEditTextInputLayout.setError("");
	}


	@Override
	public void showBlacklistHint()
	{
		addDomainEditText.setHint(R.string.fragment_add_blocked_site_to_blacklist);
	}


	@Override
	public void showCustomSiteLabels()
	{
		// Uses the same hint as showBlacklistHint and also retitles the toolbar.
		addDomainEditText.setHint(R.string.fragment_add_blocked_site_to_blacklist);
		toolbar.setTitle(R.string.label_add_custom_site);
	}


	@Override
	public void showAuthorizedEmailLabels()
	{
		addDomainEditText.setHint(R.string.fragment_add_authorized_emails);
		toolbar.setTitle(R.string.fragment_add_authorized_email);
	}


	@Override
	public void onPresenterAttached()
	{

	}


	@Override
	public void onPresenterResumed()
	{
		//no op
	}


	@Override
	public void onResumeView()
	{
		// The lifecycle is resumed with p0 before loadData runs.
		presenter.resumeLifecycle(p0);
		presenter.loadData();
	}


	@Override
	public void onPresenterPaused()
	{
		//no op
	}


	@Override
	public void onPresenterStopped()
	{
		//no op
	}


	@Override
	public void onPresenterDetached()
	{
		//no op
	}


	@Override
	public void onPresenterStarted()
	{
		//no op
	}
}
