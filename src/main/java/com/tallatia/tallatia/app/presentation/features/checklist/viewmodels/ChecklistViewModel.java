/*
 * Backs a single checklist item screen. It loads the item through the item repository and flattens
 * it into itemsList as Integer marker rows (0 title, 1 header, 3 image) around ChecklistTask rows.
 * It reports each change to the view through event fields. Task edits, additions and removals go
 * to the task repository on the subscribe scheduler. Their observers patch itemsList, emit the
 * changed row position, recount tasks and, while needsPublish is set, emit a snapshot for the
 * parent folder. onCreate fetches the item, onResume rebuilds or replays the list, and
 * scheduleRefresh chains one-shot timers with reloadItem; most methods need currentItem and
 * parcelFolder set.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.viewmodels;

import ak.Analytics;

import androidx.lifecycle.SavedStateHandle;

import b8.PreferencesRepository;

import c9.LiveEvent;

import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.data.models.ItemDetails;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.ItemImage;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.mystuff.data.ItemCreatorInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.ItemIdsRequest;
import com.tallatia.tallatia.mystuff.data.MyStuffResponse;
import com.tallatia.tallatia.mystuff.data.TrashRequest;

import e10.RemoveResponse;

import e7.TaskRepository;

import ec.FolderLongClickListener;

import f10.TaskColorState;

import gy.DelayedObservable;

import h7.ItemSyncRepository;

import i7.AppSettings;

import ia.FeatureToggles;

import ja.ChecklistCounts;
import ja.ChecklistNotice;
import ja.ItemViewState;
import ja.ChecklistSnapshot;
import ja.ChecklistTask;
import ja.ChecklistPrompt;
import ja.ChecklistTaskRequest;
import ja.ChecklistSaveRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import la.ChecklistTaskHolder;

import lk.ApiError;

import ll.User;

import ma.ItemObserver;

import nk.FolderFilterParams;

import t7.ReactionRepository;

import ty.ItemSource;

import u6.ApiObserver;

import wj.AppUtils;

import x8.TrashRepository;

/**
 * Shared state lives in plain fields that the Rx observers read and write when responses arrive on
 * the observe scheduler, so flags such as isClosed, needsPublish and shouldUpdateView are checked
 * at response time, not at request time.
 */
public class ChecklistViewModel extends BaseMVVMViewModel {

  public final LiveEvent<FolderLongClickListener> folderLongClickEvent = new LiveEvent<>();
  /**
   * The Integer payloads of the insert, change and remove events, and of scrollToEvent, are
   * positions in itemsList with the marker rows included.
   */
  public final LiveEvent<Integer> itemInsertedEvent = new LiveEvent<>();
  public final LiveEvent<Integer> itemChangedEvent = new LiveEvent<>();
  public final LiveEvent<Integer> itemRemovedEvent = new LiveEvent<>();
  public final LiveEvent<Void> listRebuiltEvent = new LiveEvent<>();
  public final LiveEvent<Void> refreshEvent = new LiveEvent<>();
  public final LiveEvent<ChecklistSnapshot> publishEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> addTaskEnabledEvent = new LiveEvent<>();
  public final LiveEvent<Void> emptyTaskEvent = new LiveEvent<>();
  public final LiveEvent<Integer> scrollToEvent = new LiveEvent<>();
  public final LiveEvent<ItemDetails> itemDetailsEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> ownerEvent = new LiveEvent<>();
  public final LiveEvent<ReactionSummary> reactionSummaryEvent = new LiveEvent<>();
  public final LiveEvent<Void> clearEvent = new LiveEvent<>();
  public final LiveEvent<ReactionSummary> summaryUpdateEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> showSummaryEvent = new LiveEvent<>();
  public final LiveEvent<ItemViewState> stateEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> priorityEvent = new LiveEvent<>();
  public final LiveEvent<Integer> priorityValueEvent = new LiveEvent<>();
  public final LiveEvent<ItemViewState> errorStateEvent = new LiveEvent<>();
  public final LiveEvent<String> titleEvent = new LiveEvent<>();
  public final LiveEvent<ChecklistNotice> noticeEvent = new LiveEvent<>();
  public final LiveEvent<Void> closeEvent = new LiveEvent<>();
  public final LiveEvent<Void> cancelledEvent = new LiveEvent<>();
  public final LiveEvent<FolderFilterParams> filterEvent = new LiveEvent<>();
  public final LiveEvent<FolderFilterParams> filterResetEvent = new LiveEvent<>();
  public final LiveEvent<Void> reloadEvent = new LiveEvent<>();
  public final LiveEvent<MyStuffItem> itemEvent = new LiveEvent<>();
  public final LiveEvent<ApiError> errorEvent = new LiveEvent<>();
  public final LiveEvent<ChecklistPrompt> promptEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> readOnlyEvent = new LiveEvent<>();
  public final LiveEvent<Void> loadingDoneEvent = new LiveEvent<>();
  public final LiveEvent<Void> refreshedEvent = new LiveEvent<>();
  public final LiveEvent<ItemImage> imageEvent = new LiveEvent<>();
  public final LiveEvent<Folder> folderImageEvent = new LiveEvent<>();
  public final LiveEvent<Void> uploadFailedEvent = new LiveEvent<>();
  public final LiveEvent<String> messageEvent = new LiveEvent<>();
  public final LiveEvent<ChecklistCounts> countsEvent = new LiveEvent<>();
  public final LiveEvent<Void> emptyCountsEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> topLocationEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> topLocationChangedEvent = new LiveEvent<>();
  public final LiveEvent<Boolean> editableEvent = new LiveEvent<>();
  public final LiveEvent<Void> bottomEvent = new LiveEvent<>();
  public final LiveEvent<Void> dismissEvent = new LiveEvent<>();
  public final LiveEvent<ItemViewState> stateChangeEvent = new LiveEvent<>();
  public final LiveEvent<Void> hideEvent = new LiveEvent<>();
  public final LiveEvent<MyStuffItem> itemShownEvent = new LiveEvent<>();
  public final LiveEvent<MyStuffItem> itemCopiedEvent = new LiveEvent<>();
  public final LiveEvent<SolveDorInfo> guideEvent = new LiveEvent<>();
  /**
   * Holds string keys; updateImageEntry adds the "6_no_image" key whenever it adds the image row
   * and removes the key together with the row.
   */
  public final FolderLongClickListener itemsListHelper = new FolderLongClickListener();
  /**
   * Rows of the screen in display order: Integer 0 stands for the title, 1 for the header and 3
   * for the image, and every other row is a ChecklistTask. rebuildList orders them as title,
   * optional header, tasks, then optional image, and the insert code keeps the image row last.
   */
  public final ArrayList<Object> itemsList = new ArrayList<>();
  public boolean needsPublish = false; // Whether the parent parcel needs to be published
  public MyStuffItem currentItem; // The item itself
  public final Folder parcelFolder; // The parent folder
  public final User parcelUser;
  public String itemToken = ""; // The item being edited
  public AppSettings itemRepository;
  public FeatureToggles featureToggles;
  public PreferencesRepository preferencesRepository;
  public FolderKindChecker folderKindChecker;
  public ItemSyncRepository itemSyncRepository;
  public TaskRepository taskRepository;
  public ReactionRepository reactionRepository;
  public TrashRepository trashRepository;
  public FolderViewSettings folderViewSettings;
  public Analytics analytics;
  /**
   * Set by insertItem when an entry went above the first task, read by addTaskItem to compute the
   * server position, and reset to false in addTaskItem's onComplete.
   */
  public boolean isTopLocation;
  /**
   * One reusable entry object for a task being typed; insertItem clears its text and adds it to
   * itemsList, and because the same object can be added again it may sit at more than one
   * position.
   */
  public final ChecklistTask newTaskEntry = new ChecklistTask();
  public String titleText = ""; // Holds the title value
  public String headerText = ""; // Holds the header value
  public boolean isRefreshing = false;
  public boolean isClosed = false;
  public boolean hasError = false;
  public final ItemCreatorInfo itemCreatorInfo;
  public boolean isDestroyed = false;
  public ApiObserver<Long> refreshTimer; // The timer for scheduling refresh
  /**
   * Each pending field holds the request of a call in flight: updateTask uses pendingTask,
   * addTaskItem uses pendingRemoval, removeTask uses pendingEdit and saveChanges uses
   * pendingChange, and each is nulled inside that call's onComplete.
   */
  public ChecklistTaskRequest pendingTask = null;
  public ChecklistTask pendingEdit = null;
  public ChecklistTaskRequest pendingRemoval = null;
  public ChecklistSaveRequest pendingChange = null;
  /**
   * True when the new_checklist_task_location preference is exactly "top"; insertItem then puts a
   * new entry above the first task instead of at the bottom.
   */
  public boolean insertAtTop = false;
  public Boolean isNewChecklistItem;
  public ChecklistTask lastTask = null;
  public int pendingIndex = -1;
  /**
   * Holds the last value passed to updateTask; its onNext reads this field, so a second updateTask
   * started before the first answers also decides whether the first one redraws.
   */
  public boolean shouldUpdateView = true;
  /**
   * Position where insertItem last placed newTaskEntry, or -1; addTaskItem compares against it to
   * pick the right copy of a repeated entry, then resets it.
   */
  public int lastInsertedIndex = -1;
  public final SavedStateHandle savedStateHandle;

  /**
   * Each final field is cast from what the handle returns for its key, so a value of another type
   * fails here with a ClassCastException; isNewChecklistItem stays a Boolean object and is unboxed
   * later in onResume.
   */
  public ChecklistViewModel(SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
    parcelFolder = (Folder) savedStateHandle.c("key_parcel_folder");
    itemToken = (String) savedStateHandle.c("key_item_token");
    parcelUser = (User) savedStateHandle.c("key_parcel_user");
    isNewChecklistItem = (Boolean) savedStateHandle.c("key_is_new_checklist_item");
    // Get item creator
    itemCreatorInfo = (ItemCreatorInfo) savedStateHandle.c("key_item_creator_info");
  }

  // Fills in the creator info when the loaded item has none
  public static ItemSource prepareItem(
    ChecklistViewModel viewModel,
    MyStuffItem item) {
    // Creator info from the saved state is only a fallback; info already on the item is kept.
    if (item.getCreatorInfo() == null && viewModel.itemCreatorInfo != null) {
      item.setCreatorInfo(viewModel.itemCreatorInfo);
    }
    // Re-wrapping the item lets this method serve as the flatMap step of the load, reload and save
    // requests.
    return DelayedObservable.just(item);
  }

  // Routes an API error to the matching event
  public static void handleError(ChecklistViewModel viewModel, ApiError error) {
    // Errors carrying a non-empty errors collection take precedence over the code check and go out
    // on errorEvent with their message set to null.
    if (AppUtils.isNotEmpty(error.getErrors())) {
      error.setMessage(null);
      viewModel.errorEvent.setValue(error);
    } else if (error.getCode() == 7906) {
      viewModel.handledErrorEvent.setValue(null);
    } else {
      viewModel.messageEvent.setValue(null);
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // The fetch runs only when no item is held yet, so a view model that already has currentItem
    // does not load it again here; the loading flag is raised first.
    if (currentItem == null) {
      isLoading.setValue(true);
      ItemObserver observer = new ItemObserver(this);
      // Fetches by folder id and itemToken, fills creator info through prepareItem, runs on the
      // subscribe scheduler and delivers on the observe scheduler to an ItemObserver built with
      // this view model, which is then registered with addDisposable.
      itemRepository
        .retrieveItem(parcelFolder.getId(), itemToken, AppUtils.getAuthToken(), "Retrieve Item")
        .flatMap(item -> prepareItem(this, item), false)
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .subscribe(observer);
      addDisposable(observer);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // A non-empty list means the rows are still there, so the view is only told to rebind and the
    // per-item state is pushed again; an empty list with a loaded item is built from scratch.
    if (AppUtils.isNotEmpty(itemsList)) {
      listRebuiltEvent.setValue(null);
      loadState();
    } else if (currentItem != null) {
      rebuildList();
    }
    // New items skip the periodic reload; isNewChecklistItem is unboxed here, so a null value for
    // its key would throw a NullPointerException.
    if (!isNewChecklistItem) {
      scheduleRefresh();
    }
  }

  @Override
  public final void onCleared() {
    // The current item is handed to the saved-state handle with key_parcel_item before teardown,
    // and isDestroyed makes any later scheduleRefresh call return at once.
    savedStateHandle.e(currentItem, "key_parcel_item");
    isDestroyed = true;
    // Clear the refresh timer
    if (refreshTimer != null)
      refreshTimer.dispose();
    super.onCleared();
  }

  /**
   * A preference that is missing or has a null value counts as enabled; otherwise its value is
   * cast to Boolean and returned.
   */
  public final boolean isFeatureEnabled(String featureName) {
    PreferenceItem prefItem = AppUtils.findPreference(featureName,
      preferencesRepository.getSettings().getPreferences());
    if (prefItem != null && prefItem.getValue() != null) {
      return (Boolean) prefItem.getValue();
    }
    return true;
  }

  public final boolean isEditable() {
    // Needs currentItem loaded; editing requires a folder not restricted for the folder kind
    // checker, edit rights on the item, and an item outside the trash.
    return !parcelFolder.isRestrictedFor(folderKindChecker) && currentItem.canEdit()
      && !currentItem.isTrashed();
  }

  public final void publishChanges() {
    // Get the modified list of tasks and set it on the item
    ArrayList<ChecklistTask> tasks = new ArrayList<ChecklistTask>();
    // Marker rows are skipped, so the task list handed to the checklist follows the on-screen
    // order.
    for (Object row : itemsList) {
      if (row instanceof ChecklistTask)
        tasks.add((ChecklistTask) row);
    }
    // Tasks are written back only when the item has a checklist; the snapshot is emitted either
    // way, and needsPublish is cleared after it.
    if (currentItem.getChecklistContent().getChecklist() != null)
      currentItem.getChecklistContent().getChecklist().setTasks(tasks);
    // Publish checklist change
    ChecklistSnapshot snapshot = new ChecklistSnapshot(
      currentItem, parcelFolder,
      parcelUser);
    publishEvent.setValue(snapshot);
    needsPublish = false;
  }

  public final void updateButtons() {
    // Adding a task needs both edit rights and room under the task limit checked by canAddTask.
    final Boolean enabled = (isEditable() && canAddTask());
    addTaskEnabledEvent.setValue(enabled);
    final Boolean editable = isEditable();
    editableEvent.setValue(editable);
  }

  public final void setItemPriority(int priority) {
    // A trashed item or a restricted folder rejects the change: priorityEvent reports false and
    // the item keeps its old priority.
    if (currentItem.isTrashed() || parcelFolder.isRestrictedFor(folderKindChecker)) {
      priorityEvent.setValue(false);
    } else {
      currentItem.setPriority(priority);
      priorityEvent.setValue(true);
      priorityValueEvent.setValue(priority);
    }
  }

  public final void updateParcelCover() {
    // The summary is shown only when the item has one and the parent folder exists and shows
    // reactions; otherwise showSummaryEvent is false and no summary is sent.
    if ((currentItem.getReactionSummary() != null)
      && (parcelFolder != null && parcelFolder.showsReactions()
      && (currentItem.getReactionSummary() != null))) {
      showSummaryEvent.setValue(true);
      ReactionSummary summary = currentItem.getReactionSummary();
      summaryUpdateEvent.setValue(summary);
    } else {
      showSummaryEvent.setValue(false);
    }
  }

  /**
   * Pushes the per-item state in a fixed order and ends with refreshedEvent and updateButtons; it
   * needs currentItem set and runs after every list rebuild and on resume.
   */
  public final void loadState() {
    // Set whether we are the owner of the item
    Boolean isOwner = currentItem.isOwner();
    ownerEvent.setValue(isOwner);
    // Update reaction summary
    ReactionSummary summary = currentItem.getReactionSummary();
    reactionSummaryEvent.setValue(summary);
    // Update parcel cover if necessary
    updateParcelCover();
    // Set item priority
    setItemPriority(currentItem.getPriority());
    // Load location pref
    PreferenceItem locPref = preferencesRepository
      .getPreference("new_checklist_task_location");
    // A missing preference or a non-String value leaves the empty string, which means bottom
    // insertion; only the exact value "top" selects the top.
    String locValue = "";
    if (locPref != null) {
      if (locPref.getValue() instanceof String)
        locValue = (String) locPref.getValue();
    }
    insertAtTop = locValue.equals("top");
    topLocationEvent.setValue(insertAtTop);
    refreshedEvent.setValue(null);
    updateButtons();
  }

  // Creates and loads data into the data view
  public final void rebuildList() {
    // Rows not in currentItem's task list, such as an unsaved newTaskEntry, are dropped here,
    // because the list is refilled only from the item.
    itemsList.clear();
    // Add the title
    titleText = currentItem.getTitle();
    itemsList.add(0);
    // Add the header if necessary
    if (AppUtils.hasText(currentItem.getHeader())) {
      headerText = currentItem.getHeader();
      itemsList.add(1);
    } else {
      headerText = "";
      itemsList.remove((Integer) 1);
    }
    // Tasks are added only when a checklist exists and reports a positive task count.
    if (currentItem.getChecklistContent().getChecklist() != null
      && currentItem.getChecklistContent().getChecklist().getTaskCount() > 0) {
      itemsList.addAll(currentItem.getChecklistContent().getChecklist().getTasks());
    }
    // Update the checklist item counts
    updateCounts();
    // The image row is appended after the tasks, so later bottom insertions must step in front of
    // it.
    updateImageEntry(currentItem);
    listRebuiltEvent.setValue(null);
    loadState();
  }

  /**
   * The parameter shadows the field. The image row counts only when both the image and its URL are
   * non-null, and it is appended only if absent, so the list holds at most one.
   */
  public final void updateImageEntry(MyStuffItem currentItem) {
    boolean hasImage = (currentItem.getImage() != null)
      && (currentItem.getImage().getUrl() != null);
    if (hasImage) {
      if (!itemsList.contains((Integer) 3)) {
        itemsListHelper.addKey("6_no_image");
        itemsList.add(3);
      }
    } else {
      // Removing by an Integer object removes the marker value, not the row at index 3; both
      // removals do nothing when the entry is absent.
      itemsListHelper.keys.remove("6_no_image");
      itemsList.remove((Integer) 3);
    }
  }

  public final void removeFromList(ChecklistTask checklistTask) {
    // The index is read before removal so the view gets the position the row held; only the first
    // occurrence is removed, and a task not in the list gives -1.
    int index = itemsList.indexOf(checklistTask);
    itemsList.remove(checklistTask);
    itemRemovedEvent.setValue(index);
    updateButtons();
    // A closed screen gets cancelledEvent instead of a publish; counts are refreshed in both
    // cases.
    if (isClosed) {
      cancelledEvent.setValue(null);
    } else {
      // Publish checklist change
      if (needsPublish)
        publishChanges();
    }
    updateCounts();
  }

  public final void updateCounts() {
    // Counts ChecklistTask rows only: for [0, 1, done task, open task, 3] the total is 2 and
    // completed is 1. With no task rows, emptyCountsEvent fires instead of a zero count.
    int totalItems = 0, itemsCompleted = 0;
    for (Object object : itemsList)
      if (object instanceof ChecklistTask) {
        boolean selected = ((ChecklistTask) object).isCompleted();
        if (selected)
          itemsCompleted++;
        totalItems++;
      }
    if (totalItems == 0)
      emptyCountsEvent.setValue(null);
    else {
      ChecklistCounts checklistCounts = new ChecklistCounts();
      checklistCounts.setTotal(totalItems);
      checklistCounts.setCompleted(itemsCompleted);
      countsEvent.setValue(checklistCounts);
    }
  }

  /**
   * Loads checklist item data asynchronously
   */
  public final void reloadItem() {
    // Both success and failure end the loading state. A result marked hidden is ignored, and since
    // scheduleRefresh is only called on the visible path, the reload chain ends there, as it also
    // does after an error.
    final ApiObserver<MyStuffItem> observer = new ApiObserver<MyStuffItem>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(MyStuffItem item) {
        loadingDoneEvent.setValue(null);
        if (!item.hidden) {
          ChecklistViewModel.this.currentItem = item;
          rebuildList();
          // Schedule refresh
          scheduleRefresh();
        }
      }

      @Override
      public void onError(ApiError error) {
        loadingDoneEvent.setValue(null);
      }
    };
    // Uses currentItem's id, so an item must already be loaded.
    itemRepository
      .getItem(parcelFolder.getId(), currentItem.getId(), AppUtils.getAuthToken())
      .flatMap(item -> prepareItem(this, item), false)
      .subscribeOn(subscribeScheduler).observeOn(observeScheduler)
      .subscribe(observer);
    addDisposable(observer);
  }

  public final void updateTask(ChecklistTaskRequest taskRequest,
                               boolean updateView) {
    // The request stays in pendingTask until onComplete; shouldUpdateView is read only when the
    // answer arrives.
    pendingTask = taskRequest;
    shouldUpdateView = updateView;
    isLoading.setValue(true);
    // Call the endpoint
    ApiObserver<ChecklistTask> observer = new ApiObserver<ChecklistTask>() {
      @Override
      public void onComplete() {
        pendingTask = null;
      }

      @Override
      public void onNext(ChecklistTask checklistTask) {
        if (isClosed) {
          cancelledEvent.setValue(null);
          return;
        }
        analytics.logEvent("checklist_update_task_success");
        // Hide loading indicator
        isLoading.setValue(false);
        // Find index of the corresponding item
        int index = itemsList.indexOf(taskRequest.task);
        // Update the item
        taskRequest.task.setText(checklistTask.getText());
        taskRequest.task.setCompletedAt(checklistTask.getCompletedAt());
        // Update the view
        if (shouldUpdateView) {
          // With a view holder the row is rebound in place with fresh colours; without one the
          // view is told which position changed.
          if (taskRequest.holder != null) {
            ChecklistTaskHolder holder = (ChecklistTaskHolder) taskRequest.holder;
            holder.itemView.setTag(taskRequest.task);
            TaskColorState colors = new TaskColorState(
              holder.itemView.getContext(),
              taskRequest.task);
            holder.binding.setColors(colors);
            holder.binding.executePendingBindings();
          } else {
            itemChangedEvent.setValue(index);
          }
        }
        // Publish checklist change
        if (needsPublish)
          publishChanges();
        updateCounts();
      }

      @Override
      public void onError(ApiError error) {
        analytics.logEvent("checklist_update_task_failure");
        // Hide loading indicator
        isLoading.setValue(false);
        // Show error
        handleError(ChecklistViewModel.this, error);
      }
    };
    // Sends the text and completion time carried by the request, not those on the task object.
    taskRepository
      .updateTask(currentItem.getId(), taskRequest.task.getId(), taskRequest.text,
        taskRequest.completedAt, AppUtils.getAuthToken())
      .subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)
      .subscribe(observer);
    addDisposable(observer);
  }

  public final void addTaskItem(ChecklistTaskRequest taskRequest) {
    // Add a task item
    int index = itemsList.indexOf(taskRequest.task);
    if (index < 0)
      return;
    pendingRemoval = taskRequest;
    isLoading.setValue(true);
    // Call the endpoint
    ApiObserver<ChecklistTask> observer = new ApiObserver<ChecklistTask>() {
      @Override
      public void onComplete() {
        pendingRemoval = null;
        isTopLocation = false;
        updateButtons();
      }

      @Override
      public void onNext(ChecklistTask checklistTask) {
        if (isClosed) {
          cancelledEvent.setValue(null);
          return;
        }
        analytics.logEvent("checklist_add_task_success");
        // Hide loading indicator
        isLoading.setValue(false);
        // Find index of the corresponding item
        int taskIndex = index;
        // When the entry was the last one inserted, the last occurrence of the object is used,
        // since the same newTaskEntry can also sit at an earlier index; lastInsertedIndex then
        // goes back to -1.
        if (taskIndex == lastInsertedIndex) {
          // Using this specific index, find the task in the items list and replace it
          taskIndex = itemsList.lastIndexOf(taskRequest.task);
          lastInsertedIndex = -1;
        }
        // Update the item
        itemsList.set(taskIndex, checklistTask);
        // Update the view
        if (taskRequest.holder != null &&
          AppUtils.hasText(taskRequest.completedAt)) {
          // When the task was sent as already completed and a holder is known, the checkbox is
          // tinted and ticked directly; every other case redraws the row by position.
          ChecklistTaskHolder holder = (ChecklistTaskHolder) taskRequest.holder;
          holder.itemView.setTag(checklistTask);
          TaskColorState colors = new TaskColorState(
            holder.itemView.getContext(), checklistTask);
          holder.binding.checkbox.setButtonTintList(colors.getTint());
          holder.binding.checkbox.setChecked(true);
        } else {
          itemChangedEvent.setValue(taskIndex);
        }
        // Publish checklist change
        if (needsPublish)
          publishChanges();
        updateCounts();
      }

      @Override
      public void onError(ApiError error) {
        analytics.logEvent("checklist_add_task_failure");
        // Hide loading indicator
        isLoading.setValue(false);
        // Show error
        handleError(ChecklistViewModel.this, error);
      }
    };
    // The server position leaves out the title and header markers: at the bottom, [0, 1, taskA,
    // entry, 3] gives index 3, adjusted to 1. For a top insertion, one is subtracted from the
    // entry's last index before adjusting.
    final int lastIndex = (isTopLocation ? adjustIndex(
      itemsList.lastIndexOf(taskRequest.task) - 1) : adjustIndex(index));
    taskRepository
      .addTask(
        currentItem.getId(), taskRequest.text, lastIndex,
        taskRequest.completedAt, AppUtils.getAuthToken())
      .subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)
      .subscribe(observer);
    addDisposable(observer);
  }

  public final void removeTask(final ChecklistTask task) {
    // The task stays in pendingEdit while the call runs; removeFromList runs only after the server
    // confirms, so a failed call leaves the row in place.
    pendingEdit = task;
    isLoading.setValue(true);
    // Call the endpoint
    ApiObserver<RemoveResponse> observer = new ApiObserver<RemoveResponse>() {
      @Override
      public void onComplete() {
        pendingEdit = null;
        updateButtons();
      }

      @Override
      public void onNext(RemoveResponse response) {
        if (isClosed) {
          cancelledEvent.setValue(null);
          return;
        }
        analytics.logEvent("checklist_remove_task_success");
        // Hide loading indicator
        isLoading.setValue(false);
        // Remove the task from the list
        removeFromList(task);
        // Publish checklist change
        if (needsPublish)
          publishChanges();
        updateCounts();
      }

      @Override
      public void onError(ApiError error) {
        analytics.logEvent("checklist_remove_task_failure");
        // Hide loading indicator
        isLoading.setValue(false);
        // Show error
        handleError(ChecklistViewModel.this, error);
      }
    };
    taskRepository
      .removeTask(currentItem.getId(), task.getId(), AppUtils.getAuthToken())
      .subscribeOn(subscribeScheduler).observeOn(observeScheduler)
      .subscribe(observer);
    addDisposable(observer);
  }

  /**
   * Schedule a recurring reload of item data
   */
  public final void scheduleRefresh() {
    // No timer starts after onCleared or before an item is loaded, and a running timer is disposed
    // first, so one timer at most is pending from this field.
    if (isDestroyed || currentItem == null)
      return;
    // Stop any existing timers
    if (refreshTimer != null && !refreshTimer.isDisposed())
      refreshTimer.dispose();
    // One-shot timer: its onNext calls reloadItem, whose visible-item success calls
    // scheduleRefresh again, and this makes the refresh recurring.
    refreshTimer = new ApiObserver<Long>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(Long t) {
        // Reload item
        reloadItem();
      }

      @Override
      public void onError(ApiError error) {
      }
    };
    // Get refresh time interval
    long delay = 30;
    // updatedAt is parsed as epoch milliseconds; an item changed within the last 60000 ms is
    // checked again after 10 seconds, otherwise after 30. Example: an update 20 seconds ago gives
    // 10.
    if (Long.parseLong(currentItem.getUpdatedAt()) > (
      System.currentTimeMillis() - 60000))
      delay = 10;
    DelayedObservable
      .timer(delay, TimeUnit.SECONDS)
      .subscribeOn(subscribeScheduler).observeOn(observeScheduler)
      .subscribe(refreshTimer);
    // Registered through addTimerDisposable; onCleared also disposes it directly through the
    // field.
    addTimerDisposable(refreshTimer);
  }

  public final void removeEmptyHeader(String headerText) {
    // Acts only when a header row exists and the given text is empty; the row's index is taken
    // before removal and sent as the removed position.
    if (!itemsList.contains((Integer) 1) || !AppUtils.isEmpty(headerText))
      return;
    this.headerText = "";
    final int index = itemsList.indexOf((Integer) 1);
    itemsList.remove((Integer) 1);
    itemRemovedEvent.setValue(index);
  }

  /**
   * The server is called when the item is editable and the title or header buffer differs from the
   * item, or whenever the image changed, because && binds tighter than ||; otherwise only the
   * local step at the end runs. The item's header must be non-null here.
   */
  public final void saveChanges(final ChecklistSaveRequest itemSaveRequest) {
    // Save the changes
    if ((isEditable()) && (!currentItem.getHeader()
      .equals(headerText) || !currentItem.getTitle().equals(titleText))
      || itemSaveRequest.imageChanged) {
      // Call the endpoint
      pendingChange = itemSaveRequest;
      // Show loading indicator
      isLoading.setValue(true);
      // onNext swaps in the server's item, so onComplete works on the saved version: its image
      // decides the image row, and its header decides whether the header row goes.
      ApiObserver<MyStuffItem> observer = new ApiObserver<MyStuffItem>() {
        @Override
        public void onComplete() {
          if (isClosed) {
            cancelledEvent.setValue(null);
            return;
          }
          // Hide dialog
          pendingChange = null;
          isLoading.setValue(false);
          if (itemSaveRequest.imageChanged) {
            // Update the list
            updateImageEntry(currentItem);
            // After an image change, an image row that is present is refreshed and scrolled to. If
            // the row is gone, a removal is reported at the last position it held.
            if (itemsList.contains((Integer) 3)) {
              final int imageIndex = itemsList.indexOf((Integer) 3);
              itemChangedEvent.setValue(imageIndex);
              scrollToEvent.setValue(imageIndex);
            } else {
              // The image row was last, so the list size after removal equals its old index: [0,
              // 1, taskA, 3] becomes [0, 1, taskA], size 3.
              final int lastIndex = itemsList.size();
              itemRemovedEvent.setValue(lastIndex);
            }
          }
          // Remove the header entry if necessary
          removeEmptyHeader(currentItem.getHeader());
          // Publish checklist change
          if (needsPublish)
            publishChanges();
        }

        @Override
        public void onNext(MyStuffItem item) {
          currentItem = item;
        }

        @Override
        public void onError(ApiError error) {
          // Hide dialog
          isLoading.setValue(false);
          // Show error
          handleError(ChecklistViewModel.this, error);
        }
      };
      // Sends the edited titleText and headerText buffers with the item's updatedAt value, and
      // passes the result through prepareItem like the load calls.
      itemRepository
        .updateChecklist(
          parcelFolder.getId(), currentItem.getId(),
          titleText, headerText, itemSaveRequest.imageUrl, itemSaveRequest.imageName,
          itemSaveRequest.imageType, itemSaveRequest.imageWidth,
          itemSaveRequest.imageHeight, currentItem.getUpdatedAt(),
          AppUtils.getAuthToken(), "Update Checklist")
        .flatMap(item -> prepareItem(this, item), false)
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler)
        .subscribe(observer);
      addDisposable(observer);
      return;
    }
    // With nothing to save, a closed screen gets cancelledEvent; an open one drops an emptied
    // header row using the local buffer and publishes if needed.
    if (isClosed) {
      cancelledEvent.setValue(null);
    } else {
      // Remove the header entry if necessary
      removeEmptyHeader(headerText);
      // Publish checklist change
      if (needsPublish)
        publishChanges();
    }
  }

  public final void uploadImage(final Folder folder) {
    isLoading.setValue(true);
    ApiObserver<Folder> observer = new ApiObserver<Folder>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(Folder f) {
        isLoading.setValue(false);
      }

      @Override
      public void onError(ApiError error) {
        isLoading.setValue(false);
        uploadFailedEvent.setValue(null);
        // Show error
        apiErrorEvent.setValue(error);
      }
    };
    // Sends the current item's image URL and size for the chosen folder, so currentItem must have
    // an image; success only hides loading, while failure also fires uploadFailedEvent and
    // apiErrorEvent.
    itemRepository
      .setFolderImage(
        folder, currentItem.getImage().getUrl(), currentItem.getImage().getWidth(),
        currentItem.getImage().getHeight(), AppUtils.getAuthToken())
      .subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler)
      .subscribe(observer);
    addDisposable(observer);
  }

  public final boolean canAddTask() {
    // Limit of 50 task rows plus one slot per marker present: with title, header and image the
    // bound is 53, so adding stays enabled up to 52 rows, that is 49 tasks, and the 50th can still
    // be added.
    int i = 50;
    if (itemsList.contains((Integer) 0))
      i++;
    if (itemsList.contains((Integer) 1))
      i++;
    if (itemsList.contains((Integer) 3))
      i++;
    return (itemsList.size() < i);
  }

  public final void insertItem(Object item, boolean afterItem, boolean checkTopLocation) {
    // Nothing is inserted on a non-editable item; with checkTopLocation, an entry already shown
    // with empty text also ends the call without any event.
    if (!isEditable())
      return;
    // Insert the checklist object before or after the given location
    if ((checkTopLocation) && (itemsList
      .contains(newTaskEntry)) && (newTaskEntry.getText().isEmpty()))
      return;
    // Anchored insertion: afterItem true uses the anchor's own index, placing the entry in front
    // of it and moving the anchor down, while false uses the index just past it.
    if (item != null && itemsList.contains(item)) {
      // Get index of location
      int curIndex = itemsList.indexOf(item);
      int insIndex;
      if (afterItem)
        insIndex = curIndex;
      else
        insIndex = itemsList.indexOf(item) + 1;
      // Add the object at the desired location
      if (itemsList.contains(newTaskEntry)) {
        // Insert the existing entry to the desired location
        // Check if entry is not empty
        if (AppUtils.hasText(newTaskEntry.getText())) {
          // An entry already in the list with text is cleared and added again at the new spot, so
          // the same object then fills two positions; an empty one fires emptyTaskEvent and
          // nothing moves.
          newTaskEntry.setText("");
          itemsList.add(insIndex, newTaskEntry);
          lastInsertedIndex = insIndex;
          itemInsertedEvent.setValue(insIndex);
          scrollToEvent.setValue(insIndex);
        } else
          emptyTaskEvent.setValue(null);
      } else {
        // Create the new entry, insert it at the location
        newTaskEntry.setText("");
        itemsList.add(insIndex, newTaskEntry);
        lastInsertedIndex = insIndex;
        itemInsertedEvent.setValue(insIndex);
        scrollToEvent.setValue(insIndex);
      }
    } else {
      // With no usable anchor, the default target is the end of the list.
      int insIndex = itemsList.size();
      // Check preference
      if (checkTopLocation && insertAtTop) {
        // Find first entry
        for (Object o : itemsList) {
          // The first ChecklistTask row is the target; newTaskEntry is itself a ChecklistTask, so
          // an entry already at the top can be found here. With no task rows the loop falls
          // through to the bottom path.
          if (o instanceof ChecklistTask) {
            int topIndex = itemsList.indexOf(o);
            // Insert item at top location
            isTopLocation = true;
            // Add the object at the desired location
            if (itemsList.contains(newTaskEntry)) {
              // Insert the existing entry to the desired location
              // Check if entry is not empty
              if (AppUtils.hasText(newTaskEntry.getText())) {
                newTaskEntry.setText("");
                itemsList.add(topIndex, newTaskEntry);
                lastInsertedIndex = topIndex;
                itemInsertedEvent.setValue(topIndex);
                scrollToEvent.setValue(topIndex);
              } else
                emptyTaskEvent.setValue(null);
            } else {
              // Create the new entry, insert it at the location
              newTaskEntry.setText("");
              itemsList.add(topIndex, newTaskEntry);
              itemInsertedEvent.setValue(topIndex);
              lastInsertedIndex = topIndex;
              scrollToEvent.setValue(topIndex);
            }
            // The top path refreshes the buttons and returns, so the bottom insertion below does
            // not also run.
            updateButtons();
            return;
          }
        }
      }
      // Add the object at the desired location
      if (itemsList.contains(newTaskEntry)) {
        // Insert the existing entry to the desired location
        // Check if entry is not empty
        if (AppUtils.hasText(newTaskEntry.getText())) {
          // Insert entry
          newTaskEntry.setText("");
          // Bottom insertion steps back one place when the image row exists, so the image stays
          // last: [0, 1, taskA, 3] has size 4, the entry goes to index 3, and the image moves to
          // 4.
          if (itemsList.contains((Integer) 3)) {
            insIndex--;
            itemsList.add(insIndex, newTaskEntry);
          } else
            itemsList.add(newTaskEntry);
          lastInsertedIndex = insIndex;
          itemInsertedEvent.setValue(insIndex);
          scrollToEvent.setValue(insIndex);
        } else
          emptyTaskEvent.setValue(null);
      } else {
        // Create the new entry, insert it at the location
        newTaskEntry.setText("");
        if (itemsList.contains((Integer) 3)) {
          insIndex--;
          itemsList.add(insIndex, newTaskEntry);
        } else
          itemsList.add(newTaskEntry);
        lastInsertedIndex = insIndex;
        itemInsertedEvent.setValue(insIndex);
        scrollToEvent.setValue(insIndex);
      }
    }
    updateButtons();
  }

  /**
   * Turns a list position into a task position by dropping the title and header markers ahead of
   * it; the image marker is not counted because it comes after every task. Example: [0, 1, taskA,
   * entry] maps 3 to 1.
   */
  public final int adjustIndex(int lastIndex) {
    // Adjust index based on the position of the title and header
    if (itemsList.contains((Integer) 0))
      lastIndex--;
    if (itemsList.contains((Integer) 1))
      lastIndex--;
    return lastIndex;
  }

  public final void handleImageSelected(Folder imageFolder) {
    if (imageFolder == null)
      return;
    // Uploads directly when folder view settings are enabled, when the folder is personal, or when
    // the dsma_saving_folder_images feature is off; only otherwise is folderImageEvent emitted. A
    // missing preference counts as on and so leads to the event.
    if (folderViewSettings.isEnabled()) {
      uploadImage(imageFolder);
    } else if (imageFolder.isPersonal()) {
      uploadImage(imageFolder);
    } else if (isFeatureEnabled("dsma_saving_folder_images")) {
      folderImageEvent.setValue(imageFolder);
    } else {
      uploadImage(imageFolder);
    }
  }

  public final Object getItemAt(int position) {
    Object object = null;
    Object row = itemsList.get(position);
    // Marker rows map to title text, header text or the item's image; task rows are returned as
    // is, and any other value gives null.
    if (row instanceof Integer) {
      int value = (Integer) row;
      if (value == 0)
        object = titleText;
      else if (value == 1)
        object = headerText;
      else if (value == 3)
        object = currentItem.getImage();
    } else if (row instanceof ChecklistTask) {
      object = row;
    }
    return object;
  }

  public final void deleteItem() {
    // The ids list is empty when no item is held; success fires cancelledEvent, the same event
    // used when a closed screen cancels.
    ArrayList<String> itemIds = new ArrayList<>();
    if (currentItem != null) {
      itemIds.add(currentItem.getId());
    }
    isLoading.setValue(true);
    ItemIdsRequest idsRequest = new ItemIdsRequest();
    idsRequest.setItemIds(itemIds);
    ApiObserver<MyStuffResponse> observer = new ApiObserver<MyStuffResponse>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(MyStuffResponse response) {
        isLoading.setValue(false);
        cancelledEvent.setValue(null);
      }

      @Override
      public void onError(ApiError error) {
        isLoading.setValue(false);
        apiErrorEvent.setValue(error);
      }
    };
    DelayedObservable<MyStuffResponse> call;
    // Items already in the trash are deleted for good
    if (currentItem.isTrashed()) {
      call = trashRepository
        .deleteItems(idsRequest, AppUtils.getAuthToken(), "Delete Item")
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler);
    } else {
      // Items outside the trash are moved there through a TrashRequest wrapping the same ids
      // request.
      TrashRequest trashRequest = new TrashRequest();
      trashRequest.setRequest(idsRequest);
      call = trashRepository
        .trashItems(trashRequest, AppUtils.getAuthToken(), "Trash Item")
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler);
    }
    call.subscribe(observer);
    addDisposable(observer);
  }

  public final void updateReaction(String addedReaction, String removedReaction) {
    DelayedObservable<ReactionSummary> call;
    // An added reaction takes precedence; when both arguments are null the method returns before
    // clearEvent or any request.
    if (addedReaction != null) {
      call = reactionRepository
        .addReaction(addedReaction, currentItem.getId(), AppUtils.getAuthToken())
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler);
    } else {
      if (removedReaction == null)
        return;
      call = reactionRepository
        .removeReaction(removedReaction, currentItem.getId(), AppUtils.getAuthToken())
        .subscribeOn(subscribeScheduler)
        .observeOn(observeScheduler);
    }
    // clearEvent fires before the request completes; on success the new summary is stored on the
    // item, sent out, and the cover is worked out again.
    clearEvent.setValue(null);
    ApiObserver<ReactionSummary> observer = new ApiObserver<ReactionSummary>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(ReactionSummary summary) {
        currentItem.setReactionSummary(summary);
        reactionSummaryEvent.setValue(summary);
        updateParcelCover();
      }

      @Override
      public void onError(ApiError error) {
        apiErrorEvent.setValue(error);
      }
    };
    call.subscribe(observer);
    addDisposable(observer);
  }

  public final void setTaskLocation(String location) {
    DelayedObservable<MyStuffResponse> call = preferencesRepository
      .updatePreference(AppUtils.getAuthToken(), "Update Preferences",
        "new_checklist_task_location", location)
      .subscribeOn(subscribeScheduler)
      .observeOn(observeScheduler);
    ApiObserver<MyStuffResponse> observer = new ApiObserver<MyStuffResponse>() {
      @Override
      public void onComplete() {
      }

      @Override
      public void onNext(MyStuffResponse response) {
        // Local insertAtTop follows the preference only after the server accepts it; any value
        // other than "top" means bottom, and both location events carry the same flag.
        insertAtTop = location.equals("top");
        final Boolean atTop = location.equals("top");
        topLocationEvent.setValue(atTop);
        final Boolean changedToTop = location.equals("top");
        topLocationChangedEvent.setValue(changedToTop);
      }

      @Override
      public void onError(ApiError error) {
        apiErrorEvent.setValue(error);
      }
    };
    call.subscribe(observer);
    addDisposable(observer);
  }
}
