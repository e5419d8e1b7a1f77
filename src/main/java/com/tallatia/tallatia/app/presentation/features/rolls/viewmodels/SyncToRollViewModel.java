/*
 * Holds the rolls chosen as sync targets and sends the selected items to the first of them,
 * reporting each outcome to the UI through one-shot live events. The constructor restores the roll
 * selection from saved state, and onPaused writes it back. onCreate picks the first screen state
 * from selectedItems, selectedFolders and knownRolls, and starts the roll and profile fetches.
 * startSync runs the sync request off the caller's thread, and its callback reports a warning, the
 * matched roll's title or the first required confirmation. The repositories and the analytics
 * tracker are public fields with no value set here, so they must be assigned before onCreate or
 * startSync run.
 */
package com.tallatia.tallatia.app.presentation.features.rolls.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import analytics.AnalyticsTracker;

import io.reactivex.observers.DisposableObserver;

import app.callbacks3.SettingsStore;

import com.tallatia.tallatia.app.data.models.Confirmation;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import api.errors.ErrorResponse;

import app.data.folder.ItemApi;

import io.reactivex.Observable;

import app.errors.ErrorCallback;

import pairs.IntTriple;
import pairs.StringPair;

import app.roll.FileStore;

import app.rolls.sync.RollSyncCallback;
import app.rolls.sync.SyncToRollSuccessSubscriber;

import app.models.User;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This {@code ViewModel} handles syncing items to rolls.
 */
public class SyncToRollViewModel extends BaseMVVMViewModel {

	public final SingleLiveEvent<Void> navigateEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<String> messageLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> doneEvent = new SingleLiveEvent<>();
	public final SingleLiveEvent<Boolean> hasSelectionLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<String> rollNameLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<StringPair> pickerLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<Confirmation> selectedRollLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<Boolean> isSyncEnabledLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<IntTriple> summaryLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<Boolean> emptyLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<String> titleLiveData = new SingleLiveEvent<>();
	public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

	public final SavedStateHandle savedState;

	/**
	 * Set from the first required confirmation that a sync result returns, and posted through
	 * selectedRollLiveData.
	 */
	public Confirmation selectedRoll;
	public String pendingFolderId;
	public String pendingTitle;

	public FileStore rollSyncRepository;

	public final ArrayList selectedItems = new ArrayList<>();
	public final ArrayList selectedFolders = new ArrayList<>();
	public final ArrayList pendingItems = new ArrayList<>();

	public final ArrayList knownRolls = new ArrayList<>();
	/**
	 * Restored under the key "parcelSelectedList". selectRollForSync leaves it with exactly one
	 * token, and startSync uses only the first entry.
	 */
	public List<String> selectedRollIds = new ArrayList<>();

	public boolean isSyncing = false;
	public boolean includeSubfolders = false;
	/**
	 * These three counts choose which analytics events startSync logs, and onCreate posts them as
	 * one IntTriple.
	 */
	public int folderSyncCount;
	public int itemSyncCount;
	public int mediaSyncCount;

	/**
	 * Not reset between syncs, so a roll matched by an earlier sync stays here when no token
	 * matches.
	 */
	public Wrap matchedRoll = null;

	public SpecialFoldersInfo rollSettings;

	public SettingsStore rollRepository;

	public AnalyticsTracker analytics;

	public ItemApi sessionStore;

	/** Local folders, to find the folder a roll is synced from. */
	public app.data.folder.FolderRepository folderRepository;

	public SyncToRollViewModel(SavedStateHandle savedState) {
		this.savedState = savedState;

		// The cast is unchecked. With nothing saved the value is null, so the fallback below keeps
		// the list non-null for every later get(0) and isNotEmpty check.
		this.selectedRollIds = (List<String>) savedState.get("parcelSelectedList");
		if(this.selectedRollIds == null) {
			this.selectedRollIds = new ArrayList<>();
		}
	}

	@Override
	public final void onPaused() {
		// Uses the same key as the constructor, so a recreated view model gets the selection back.
		savedState.set("parcelSelectedList", this.selectedRollIds);
	}

	/**
	 * Does nothing unless token2 is blank. Any earlier selection is replaced by this single roll,
	 * so hasSelectionLiveData always receives true here.
	 */
	public final void selectRollForSync(@NonNull Wrap roll, @NonNull String token2) {
		if (AppUtils.isBlank(token2)) {
			selectedRollIds.clear();
			selectedRollIds.add(roll.getToken());
			doneEvent.setValue(null);
			hasSelectionLiveData.setValue(AppUtils.isNotEmpty(selectedRollIds));
		}
	}

	public final void startSync(@NonNull String token, @NonNull String name) {
		// Set to true here and cleared in both onNext and onError of the callback below.
		flagStates.setValue(true);

		// Both groups of events can fire on one call: with folderSyncCount 2 and itemSyncCount 3,
		// both "rolls_sync_folders" and "rolls_sync_items" are logged.
		if (folderSyncCount > 0 || mediaSyncCount > 0) {
			if (!analytics.disabled) {
				analytics.analytics.logEvent("rolls_sync_folders", null);
			}
		}

		if (itemSyncCount > 0) {
			if (!analytics.disabled) {
				analytics.analytics.logEvent("rolls_sync_items", null);
			}
		}

		// Requires at least one selected roll; an empty list throws IndexOutOfBoundsException.
		String selectedRollToken = selectedRollIds.get(0);
		String requestId = AppUtils.generateUniqueFileName();

		// The request is subscribed on ioScheduler and its results arrive on computationScheduler.
		Observable request = rollSyncRepository.syncToRoll(selectedRollToken, selectedItems, includeSubfolders, token, name, requestId).toObservable()
			.subscribeOn(ioScheduler)
			.observeOn(computationScheduler);
			
		ErrorCallback callback = new ErrorCallback() {
			@Override
			public final void onNext(Object result) {
				ConfirmationGate fileStatus = (ConfirmationGate) result;
				flagStates.setValue(false);
				// The loop has no break, so if several rolls share the token, the last one wins.
				for(Wrap roll: (ArrayList<Wrap>) knownRolls) {
					if(roll.getToken().equals(selectedRollIds.get(0))) {
						matchedRoll = roll;
					}
				}

				// The checks run in a fixed order: a dataSource warning first, then an enabled
				// status that posts the roll title, then the first required confirmation. If none
				// applies, only the busy flag is cleared.
				if(fileStatus.dataSource != null) {
					warnings.setValue(fileStatus.dataSource);
				} else if(fileStatus.enabled) {
					if(matchedRoll != null) {
						String title = matchedRoll.getDisplayTitle();
						rollNameLiveData.setValue(title);
					}
				} else if (AppUtils.isNotEmpty(fileStatus.getRequiredConfirmations())) {
					selectedRoll = (Confirmation) fileStatus.getRequiredConfirmations().get(0);
					selectedRollLiveData.setValue(selectedRoll);
				}
			}

			@Override
			public final void onError(ErrorResponse response) {
				flagStates.setValue(false);
				errors.setValue(response);
			}

			@Override
			public final void onComplete() {

			}
		};

		request.subscribe(callback);
		addClearDisposable(callback);
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	public void onCreate() {
		// Without selected items, an empty ErrorResponse is posted. Rolls are fetched only when
		// items exist and no folders are selected. With items and folders but no known rolls, only
		// emptyLiveData is set.
		if (AppUtils.isEmptyList(selectedItems)) {
			ErrorResponse response = new ErrorResponse();
			errors.setValue(response);
			emptyLiveData.setValue(false);

		} else if (AppUtils.isEmptyList(selectedFolders)) {
			String transactionId = AppUtils.generateUniqueFileName();
			// The rolls response is flat-mapped through RollSyncCallback(0) with delayErrors set
			// to false, and SyncToRollSuccessSubscriber receives this view model.
			Observable request = rollSyncRepository.getRollsToSync(transactionId, selectedItems).toObservable()
				.flatMap(new RollSyncCallback(0), false)
				.subscribeOn(ioScheduler)
				.observeOn(computationScheduler);

			SyncToRollSuccessSubscriber subscriber = new SyncToRollSuccessSubscriber(this);
			request.subscribe(subscriber);
			addClearDisposable(subscriber);

		} else if (AppUtils.isEmptyList(knownRolls)) {
			emptyLiveData.setValue(false);
		}

		// Runs on every branch above and posts the counts as they stand at creation.
		hasSelectionLiveData.setValue(AppUtils.isNotEmpty(selectedRollIds));
		summaryLiveData.setValue(new IntTriple(folderSyncCount, itemSyncCount, mediaSyncCount));

		Observable request = rollRepository.fetchUserProfile()
			.subscribeOn(ioScheduler)
			.observeOn(computationScheduler);

		DisposableObserver callback = new DisposableObserver() {
			@Override
			public final void onComplete() {

			}

			@Override
			public final void onError(Throwable e) {

			}

			@Override
			public final void onNext(Object result) {
				User user = (User) result;
			}
		};

		request.subscribe(callback);
		addClearDisposable(callback);
	}
}
