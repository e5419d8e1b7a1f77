/*
 * Drives an advanced-search screen through a SearchResultsView. Its state is shared across every
 * method: the criteria in searchFilter, the tag filters, filterMode and the loaded organizations.
 * onResume reloads organizations when the criteria ask for them, refreshes the submit and view
 * state, requests users while none are known, and schedules a delayed refresh. showCount switches
 * filter mode, and showMessage runs a tag lookup for text starting with '#', cancelling any
 * earlier lookup. Apart from onItemsLoaded, every method that uses view calls it with no null
 * check, so the view must be attached first.
 */
package com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters;

import androidx.annotation.NonNull;

import app.callbacks3.CallbackAdapter;

import app.callouts.CallOutListProvider;

import callout.CallOutRepository;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import app.contacts3.ContactComparator;

import search.SearchCriteria;

import api.errors.ErrorResponse;

import io.reactivex.Observable;

import daltevio.DalteVioRepository;

import app.list.callbacks.ListCallback;

import logging.Logger2;

import app.errors.ErrorCallback;

import app.organization.OrganizationInfo;
import app.organization.OrganizationsList;

import search2.AdvancedSearchSubscriber;

import app.search3.SearchFilterView;
import app.search3.SearchResultsView;

import tags.Tags;

import app.tags.TagUtils;

import app.tags2.TagsRepository;

import app.models.User;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class AdvancedSearchPresenter extends BasePresenter<SearchResultsView> implements SearchFilterView, ListCallback {

	/**
	 * The users shown by the view: clearUsers empties it, mode 0 refills it from knownUserNames,
	 * and onItemsLoaded appends to it.
	 */
	public final ArrayList userNames = new ArrayList<>();
	/**
	 * While this list is empty, onResume requests users from userRepository.
	 */
	public final ArrayList knownUserNames = new ArrayList<>();

	public SearchCriteria searchFilter = new SearchCriteria();
	/**
	 * Its keys are joined by getQuery into the title text.
	 */
	public HashMap<String, String> tagFilters = new HashMap<>();

	/**
	 * In mode 0 getFilter drops the organization and known users are loaded; in mode 1 the search
	 * is tied to one organization.
	 */
	public int filterMode = 0;
	public boolean loading = false;

	/**
	 * Starts with an empty list, so size checks work before onResume loads organizations.
	 */
	public OrganizationsList rollResults = new OrganizationsList(new ArrayList<>());

	public final DalteVioRepository userRepository;
	public final OrganizationAccessChecker rollsProvider;
	public final CallOutListProvider folderRepository;
	public final ItemList recentSearches;
	public final CallOutRepository tagSearchRepository;
	public final TagsRepository itemSearchRepository;
	/**
	 * Holds only the latest tag lookup, so showMessage can cancel it before starting another.
	 */
	public Disposable searchDisposable;

	public AdvancedSearchPresenter(DalteVioRepository userRepository,
								   OrganizationAccessChecker rollsProvider,
								   @NonNull CallOutListProvider folderRepository,
								   @NonNull ItemList recentSearches,
								   @NonNull CallOutRepository tagSearchRepository,
								   @NonNull TagsRepository itemSearchRepository) {
		this.userRepository = userRepository;
		this.rollsProvider = rollsProvider;
		this.folderRepository = folderRepository;
		this.recentSearches = recentSearches;
		this.tagSearchRepository = tagSearchRepository;
		this.itemSearchRepository = itemSearchRepository;
	}

	@Override
	public final ArrayList getSelectedItems() {
		return userNames;
	}

	@Override
	public final SearchCriteria getFilter() {
		// Changes the stored criteria itself, so in mode 0 the organization is gone for every
		// later reader as well.
		if (filterMode == 0) {
			searchFilter.organization = null;
		}
		return searchFilter;
	}

	@Override
	public final String getQuery() {
		// Keys "a" and "b" build "a, b, ", and the last two characters are cut, giving "a, b".
		// HashMap order is not fixed, and no filters give "".
		StringBuilder sb = new StringBuilder();
		boolean delim = false;
		for (Map.Entry<String, String> entry : tagFilters.entrySet()) {
			sb.append(entry.getKey());
			sb.append(", ");
			delim = true;
		}

		if (delim && sb.length() > 0) {
			sb = new StringBuilder(sb.substring(0, sb.length() - 2));
		}
		return sb.toString();
	}

	@Override
	public final void onItemsLoaded(@NotNull ArrayList emailUserNamesList) {
		// Results arriving after the view is detached are dropped. New names are appended to the
		// existing ones and the whole list is re-sorted.
		if (view != null) {
			userNames.addAll(emailUserNamesList);
			Collections.sort(userNames, new ContactComparator());
			view.showSummary();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Restores the tag dialog and title for filters that already exist, then clearUsers(true)
		// pushes the current state to the view.
		if (tagFilters.size() > 0) {
			view.showDialog();
			view.showTitle(getQuery());
		}
		clearUsers(true);
	}

	@Override
	public final void onProfileReceived(@NonNull User user) {
		super.onProfileReceived(user);
		clearUsers(true);
		view.hideProgress();
	}

	@Override
	public final void onRetry() {
		view.showRefresh();
	}

	@Override
	public final void dismiss() {
		view.dismissSearch();
	}

	@Override
	public final void setFilter(SearchCriteria searchFilter) {
		this.searchFilter = searchFilter;
		view.showSubtitle(searchFilter.query);
		view.hideProgress();
		view.setVisible(searchFilter.visible);

		// Tag filters are replaced only when the new criteria carry some, so an empty map keeps
		// the earlier ones.
		if (!searchFilter.filterParams.isEmpty()) {
			tagFilters = searchFilter.filterParams;
			view.showDialog();
			view.showTitle(getQuery());
		}
		filterMode = searchFilter.filterMode;
	}

	public final void loadKnownUsers() {
		userNames.clear();
		// The HashSet drops duplicate names, and their order is not kept.
		userNames.addAll(new HashSet(knownUserNames));
		view.showSummary();
		view.hideProgress();

		Logger2.log("tag = Known userNames, userNamesList = " + userNames);
	}

	public final boolean hasUnmatchedUser() {
		// Returns false only when showAll is off, organizationToken is not blank, and the selected
		// organization carries that token. With token "x" and no organization, it returns true.
		if (!searchFilter.showAll && !AppUtils.isBlank(searchFilter.organizationToken)) {
			OrganizationInfo organization = searchFilter.organization;
			if (organization != null && searchFilter.organizationToken.equals(organization.getToken())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final HashMap<String, String> getFilterParams() {
		return tagFilters;
	}

	public final void updateSubmitState() {
		if (filterMode == 1) {
			// In mode 1, submit is selectable when an organization is chosen or exactly one is
			// available; every other mode is always selectable.
			view.setSelected(searchFilter.organization != null || (rollResults != null && AppUtils.isNotEmpty(rollResults.getOrganizations()) && rollResults.getOrganizations().size() == 1));
		} else {
			view.setSelected(true);
		}
	}

	public final void updateViewState() {
		// In mode 1, when the organization matches, the empty state is shown, enabled follows
		// whether an organization is set, and visibility mirrors the view's checked state.
		if (filterMode == 1) {
			if (hasUnmatchedUser()) {
				view.showNext();
				view.showError();
			} else if (rollResults.getOrganizations().size() == 1) {
				view.showEmpty();
				view.setEnabled(searchFilter.organization != null);
				view.setVisible(view.isChecked());
			} else if (searchFilter.organization != null) {
				view.showEmpty();
				view.setEnabled(searchFilter.organization != null);
				view.setVisible(view.isChecked());
			} else {
				view.showNext();
				view.showError();
			}
		} else if (searchFilter.showAll) {
			view.showNext();
			view.showError();
		} else {
			view.showEmpty();
			view.setEnabled(true);
		}
	}

	@Override
	public final void onShowOptions() {
		view.hideProgress();
		view.showOptions();
	}

	public final void clearUsers(boolean containerChanged) {
		// With containerChanged false the view is left alone; showCount relies on this and pushes
		// its own update at the end.
		userNames.clear();
		if (containerChanged) {
			view.updateItem(rollResults, this.filterMode, searchFilter);
		}
	}

	@Override
	public final void onNavigateBack() {
		view.hideProgress();
		view.navigateBack();
	}

	@Override
	public final void showCount(int data) {
		filterMode = data;
		// Kept in the criteria too, so setFilter on saved criteria restores the same mode.
		searchFilter.filterMode = data;
		clearUsers(false);
		updateSubmitState();

		String organizationToken;
		if (filterMode == 0) {
			loadKnownUsers();

		} else if (filterMode == 1) {
			// When exactly one organization exists, it is selected automatically: entering mode 1
			// with a single organization sets searchFilter.organization to it.
			if (rollResults != null && AppUtils.isNotEmpty(rollResults.getOrganizations()) && rollResults.getOrganizations().size() == 1) {
				organizationToken = ((OrganizationInfo) rollResults.getOrganizations().get(0)).getToken();
				searchFilter.organization = (OrganizationInfo) rollResults.getOrganizations().get(0);
			} else {
				organizationToken = searchFilter.organization != null ? searchFilter.organization.getToken() : "";
			}

			AppUtils.isNotBlank(organizationToken);
		}
		view.hideOptions();
		updateViewState();
		view.updateItem(rollResults, filterMode, searchFilter);
	}

	@Override
	public final void showMessage(@NonNull String data) {
		// Covers "#" alone and "#" followed by a valid tag. Stripping the '#' turns a bare "#"
		// into an empty query. The folder token is sent only while hasFilter holds.
		if (data.equals("#") || (data.startsWith("#") && TagUtils.isValidTag(data))) {
			String name = hasFilter() ? searchFilter.folderToken : null;
			if (searchDisposable != null) {
				searchDisposable.dispose();
			}

			if (data.startsWith("#")) {
				data = data.substring(1);
			}

			String transactionId = AppUtils.generateUniqueFileName();
			// Lookup errors are ignored, so a failed lookup leaves the shown tags unchanged.
			Observable request = itemSearchRepository.observeTags(data, name, transactionId)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler);
				
			ErrorCallback callback = new ErrorCallback() {
				@Override
				public final void onNext(Object result) {
					Tags tagsResponse = (Tags) result;
					view.showItems(TagUtils.toHashtags(tagsResponse.getTags()));
				}

				@Override
				public final void onError(ErrorResponse response) {

				}

				@Override
				public final void onComplete() {

				}
			};

			request.subscribe(callback);
			searchDisposable = callback;

		} else {
			// Any other text cancels a pending tag lookup before the summary is shown.
			if (searchDisposable != null) {
				searchDisposable.dispose();
			}

			view.showSummary();
		}
	}

	@Override
	public final void closeSearch() {
		loading = false;
		recentSearches.clearItems();
		view.dismissView();
	}

	@Override
	public final void saveFilter(SearchCriteria searchFilter) {
		// Only the organization is copied, yet the view is updated with the passed criteria rather
		// than the stored one.
		this.searchFilter.organization = searchFilter.organization;
		updateSubmitState();
		updateViewState();
		view.updateItem(rollResults, filterMode, searchFilter);
	}

	@Override
	public final void addItem(ItemGroup list) {
		// Removes the recent-search group whose identifier matches, and resets loading.
		recentSearches.removeById(list.getIdentifier());
		loading = false;
	}

	@Override
	public final boolean isLoading() {
		return loading;
	}

	@Override
	public final SearchCriteria getSavedFilter() {
		return searchFilter;
	}

	@Override
	public final void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	public final void onShowRolls() {
		// Details are shown only when more than one organization exists.
		if (rollResults.getOrganizations().size() > 1) {
			view.showDetails(rollResults);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Organizations are reloaded from rollsProvider only when the criteria ask for
		// organization filtering, and the view is then updated.
		if (searchFilter.organizationFilter) {
			rollResults = rollsProvider.getOrganizations();
			clearUsers(true);
			view.updateItem(rollResults, filterMode, searchFilter);
		}
		updateSubmitState();
		updateViewState();

		// Users are requested only while the cached list is empty; AdvancedSearchSubscriber
		// receives this presenter to deliver the results.
		if (AppUtils.isEmptyList(knownUserNames)) {
			view.showLoading();

			String requestId = AppUtils.generateUniqueFileName();
			Observable request = userRepository
				.getExtendedDalteVio(requestId)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler);
				
			AdvancedSearchSubscriber callback = new AdvancedSearchSubscriber(this);
			request.subscribe(callback);
			addViewDisposable(callback);
		}

		view.setPosition(filterMode);
		// A refresh is scheduled on every resume.
		scheduleRefresh();
	}

	@Override
	public final void setQuery(@NonNull String query) {
		// On success the loading state ends and closeSearch clears recent searches and dismisses
		// the view; on failure the error is shown.
		view.showLoading();
		String requestId = AppUtils.generateUniqueFileName();
		Observable request = tagSearchRepository.dismissCallOutGroup(query, requestId)
			.subscribeOn(subscribeScheduler)
			.observeOn(observeScheduler);
			
		ErrorCallback callback = new ErrorCallback() {
			@Override
			public final void onNext(@NonNull Object response) {
				Result result = (Result) response;
				view.hideLoading();
				closeSearch();
			}

			@Override
			public final void onError(ErrorResponse response) {
				view.hideLoading();
				view.showError(response);
			}

			@Override
			public final void onComplete() {

			}
		};

		request.subscribe(callback);
		addViewDisposable(callback);
	}

	@Override
	public final void onCancelSearch() {
		view.dismissSearch();
	}

	@Override
	public final void setFilterParams(HashMap<String, String> filterParams) {
		this.tagFilters = filterParams;
	}

	@Override
	public final int getSortOrder() {
		return filterMode;
	}

	// Runs the refresh callback once after a 50 ms delay.
	@Override
	public final void scheduleRefresh() {
		// The delay itself runs on Schedulers.computation(), and completion is delivered on
		// observeScheduler to CallbackAdapter(11, this).
		Completable timer = Completable.timer(50L, TimeUnit.MILLISECONDS, Schedulers.computation())
			.subscribeOn(delayScheduler)
			.observeOn(observeScheduler);
		CallbackCompletableObserver observer = new CallbackCompletableObserver(new CallbackAdapter(11, this));
		timer.subscribe(observer);
		// Tracked in viewDisposables together with the view's other subscriptions.
		viewDisposables.add(observer);
	}

	@Override
	public final boolean hasFilter() {
		// In mode 1 the checked state counts only when the selected organization matches
		// organizationToken.
		if (filterMode == 1) {
			return view.isChecked() && !hasUnmatchedUser();
		}
		return view.isChecked();
	}
}
