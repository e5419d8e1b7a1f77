/*
 * Turns the user's stored preference tree into a flat list of rows for a collection view, binds
 * each row to its view holder, and sends edited values to the profile repository. loadPreferences
 * reads the stored prefs from the view and picks currentGroup from currentPath or the existing
 * group key. rebuildList then fills items with a mix of an Integer header marker, subgroups,
 * preference items, and FieldValue headers for flattened subgroups. getItemViewType maps each
 * entry to a row type, and the bind methods cast the entry at the same position, so items,
 * currentGroup and advancedMode are state shared by every call. A save goes saveItemValue, then
 * the network call, then onItemSaved, which writes the value into the matching in-memory item and
 * rebuilds the list.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.presenters;

import app.common.callbacks.PreferenceChangeListener;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.google.gson.internal.LinkedTreeMap;
import androidx.core.content.ContextCompat;
import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;
import app.util.PreferencesLayout;
import app.databinding.LinearTextBinding2;
import app.databinding.PreferenceTextViewsBinding;
import api.errors.ErrorResponse;
import app.customfield.FieldDataType;
import app.customfield.FieldUiControl;
import app.customfield.FieldValue;
import app.util.NotificationGroups;
import logging.Logger2;
import app.errors.ErrorCallback;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Single;
import io.reactivex.Observable;
import app.profile.ProfileService;
import app.presentation.subscribers.PreferencesLoadSubscriber;
import app.zentavo.members.BackgroundTaskCallable;
import analytics.AnalyticsTracker;
import app.upload.UploadRequestDao;
import util.AppUtils;
import app.ui.preferences2.BadgeViewHolder;
import app.ui.preferences2.BindingViewHolder;
import app.ui.preferences2.BindingViewHolder2;
import app.ui.preferences2.CheckableViewHolder;
import app.ui.preferences2.ItemClickViewHolder;
import app.ui.preferences2.OptionalViewViewHolder;
import app.ui.preferences2.VisibilityViewHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Acts as the presenter for a CollectionView and also as the callback target for its row holders:
 * clicks, toggles, switch changes and custom actions come back here. Any row callback relies on
 * items having been filled by rebuildList first.
 */
public class PreferencesScreenPresenter extends BasePresenter<CollectionView> implements InboxView, PreferenceChangeListener {
  /**
   * Holds mixed row objects: Integer 12 for the HTML description header, PreferenceGroup,
   * PreferenceItem and FieldValue. Each bind method casts items.get(position), so the type it
   * expects must agree with what getItemViewType returned for that position.
   */
  public final ArrayList<Object> items = new ArrayList<>();
  public final AnalyticsTracker analytics;
  public final OrganizationAccessChecker repository;
  /**
   * loadPreferences checks this for the substrings "/preferences/Notifications" and
   * "/preferences/Security" when no group is set yet; any non-blank path also clears the view's
   * bottom margin.
   */
  public String currentPath;
  /**
   * rebuildList, bindHtmlHeader and bindGroupHeader dereference this without a null check, so it
   * must be set by loadPreferences, refreshList or setCurrentGroup before the list is built or
   * bound.
   */
  public PreferenceGroup currentGroup;
  /**
   * When true, isHiddenGroup hides and prunes nothing, flattened items marked "none" stay visible,
   * extra icons are bound and analytics events are logged.
   */
  public boolean advancedMode = false;
  /**
   * Only read when it is forwarded to openDomainScreen in showInvite.
   */
  public boolean debugMode = false;

  /** The group tree of the stored user preferences, read again from the view on each load. */
  public PreferencesLayout layoutPreferences;

  public boolean readOnly = false;
  /**
   * Gates navigation in showInvite and onItemClicked and saving in onItemToggled and
   * onItemCustomAction, so callbacks that arrive while detached do nothing.
   */
  public boolean viewAttached = false;
  public final UploadRequestDao dataSource;

  /**
   * Only stores collaborators; nothing is loaded until onResume or onProfileLoaded runs.
   */
  public PreferencesScreenPresenter(UploadRequestDao dataSource
      , AnalyticsTracker analytics,
                                    OrganizationAccessChecker repository,
                                    ProfileService sessionService) {
    this.dataSource = dataSource;
    this.analytics = analytics;
    this.repository = repository;
    this.sessionService = sessionService;
  }

  @Override
  public void showInvite(PreferenceGroup selectedItem) {
    // For the email_to_tallatia group with a loaded profile that is not upgraded, the view shows
    // its empty state and navigation stops. With a null profile the check is skipped and the
    // domain screen opens.
    if( selectedItem.getKey().equals("email_to_tallatia")){
      if( profile != null ){
        if( !profile.isUpgraded() ){
          view.showEmptyCollection();
          return;
        }
      }
    }
    if(viewAttached) {
      view.openDomainScreen(selectedItem, advancedMode, debugMode);
    }
  }

  @Override
  public void setAdvancedMode(boolean advancedMode) {
    this.advancedMode = advancedMode;
  }

  @Override
  public void onProfileLoaded() {
    // Builds the list from stored prefs once a profile is available.
    loadPreferences();
  }

  @Override
  public boolean hasActiveSubscription() {
    return profile != null && profile.getSubscription() != null && profile.getSubscription().isSubscribed();

  }

  @Override
  public void showStatus(CollectionView.ScrollEvent holder, int position) {
    // Binds a row that shows a name, an optional description badge and a detail line. The detail
    // line appears only when the current value is a String. For new_folder_solid_color, an
    // ArrayList of Doubles is read as colour components and the first three set the swatch, e.g.
    // [255.0, 128.0, 0.0] gives Color.rgb(255, 128, 0).
    PreferenceItem unit = (PreferenceItem) items.get(position);
    BadgeViewHolder viewHolder = (BadgeViewHolder) holder;
    viewHolder.itemView.setTag(unit);
    String itemName = unit.getPrettyName();
    viewHolder.binding.nameText.setText(itemName);

    String helperText = unit.getDescription();

    if (AppUtils.isNotBlank(helperText)) {
      viewHolder.showBadge();
      viewHolder.binding.descText.setText(helperText);
    } else {
      viewHolder.hideBadge();
    }
    String selection = null;
    if (unit.getCurrentValue() != null && unit.getCurrentValue() instanceof String) {
      selection = (String) unit.getCurrentValue();
      viewHolder.binding.detailsText.setVisibility(View.VISIBLE);
      viewHolder.binding.detailsText.setText(selection);
    } else {
      viewHolder.binding.detailsText.setVisibility(View.GONE);
    }
    if (unit.getKey().equalsIgnoreCase("new_folder_solid_color") && unit.getCurrentValue() != null) {
      if (unit.getCurrentValue() instanceof ArrayList) {
        ArrayList<Double> rgba = (ArrayList<Double>) unit.getCurrentValue();
        if (rgba != null && rgba.size() > 0) {
          int[] rgbArray = new int[rgba.size()];
          for (int i = 0; i < rgba.size(); i++) {
            rgbArray[i] = rgba.get(i).intValue();
          }
          viewHolder.binding.solidBgIcon.setVisibility(View.VISIBLE);
          // mutate() gives this row its own drawable state, so colouring the swatch does not
          // change other views that share the same background resource.
          GradientDrawable background = (GradientDrawable) viewHolder.binding.solidBgIcon.getBackground().mutate();
          background.setColor(Color.rgb(rgbArray[0], rgbArray[1], rgbArray[2]));
        } else {
          viewHolder.binding.solidBgIcon.setVisibility(View.GONE);
        }
      } else {
        viewHolder.binding.solidBgIcon.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void bindToggleItem(CollectionView.LongPressEvent holder, int position) {
    // Binds a navigation row. descText is filled when a description exists but is hidden again
    // further down on every bind, so only the badge reflects the description.
    PreferenceItem unit = (PreferenceItem) items.get(position);
    VisibilityViewHolder viewHolder = (VisibilityViewHolder) holder;
    viewHolder.itemView.setTag(unit);
    String itemName = unit.getPrettyName();
    viewHolder.binding.nameText.setText(itemName);
    viewHolder.hideBadge();
    viewHolder.binding.icon.setVisibility(View.GONE);
    String helperText = unit.getDescription();
    if (AppUtils.isNotBlank(helperText)) {
      viewHolder.showBadge();
      viewHolder.binding.descText.setText(helperText);
    } else{
      viewHolder.hideBadge();
    }
    viewHolder.binding.descText.setVisibility(View.GONE);
    // In advanced mode, four keys get a leading icon. The first two also hide the badge, and the
    // bubbling_up_item_types icon is the only one left untinted. Other keys keep the icon hidden
    // as set above.
    if (advancedMode){
      if (unit.getKey().equalsIgnoreCase("trending_categories")){
        viewHolder.hideBadge();
        viewHolder.binding.icon.setVisibility(View.VISIBLE);
        Drawable icon = ContextCompat.getDrawable(viewHolder.binding.icon.getContext(), R.drawable.arrow_trend_up_standard);
        AppUtils.tintDrawable(icon, ContextCompat.getColor(viewHolder.binding.icon.getContext(), R.color.icon_color));
        viewHolder.binding.icon.setImageDrawable(icon);
      } else if (unit.getKey().equalsIgnoreCase("suggestions_blocked_domains")){
        viewHolder.hideBadge();
        viewHolder.binding.icon.setVisibility(View.VISIBLE);
        Drawable icon = ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.ban_medium);
        AppUtils.tintDrawable(icon, ContextCompat.getColor(viewHolder.binding.icon.getContext(), R.color.icon_color));
        viewHolder.binding.icon.setImageDrawable(icon);
      } else if (unit.getKey().equalsIgnoreCase("group_excluded_folders")){
        viewHolder.binding.icon.setVisibility(View.VISIBLE);
        Drawable icon = ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.folder_plus_standard);
        AppUtils.tintDrawable(icon, ContextCompat.getColor(viewHolder.binding.icon.getContext(), R.color.icon_color));
        viewHolder.binding.icon.setImageDrawable(icon);
      } else if (unit.getKey().equalsIgnoreCase("bubbling_up_item_types")){
        viewHolder.binding.icon.setVisibility(View.VISIBLE);
        Drawable icon = ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.folder_user);
        viewHolder.binding.icon.setImageDrawable(icon);
      }
    }
  }

  @Override
  public boolean isReadOnly() {
    return readOnly;
  }

  @Override
  public void bindListItem(CollectionView.SortEvent holder, int position) {
    // Binds a pick-list row with the item name in secondText, the description in thirdText, and
    // the chosen option's display name in firstText. Each text view is null-checked, so a binding
    // without one of them just skips that text.
    PreferenceItem unit = (PreferenceItem) items.get(position);
    OptionalViewViewHolder viewHolder = (OptionalViewViewHolder) holder;
    viewHolder.itemView.setTag(unit);
    String itemName = unit.getPrettyName();
    Logger2.log("preference list text view " + viewHolder.binding.secondText);
    if (viewHolder.binding.secondText != null) {
      viewHolder.binding.secondText.setText(itemName);
    }

    String helperText = unit.getDescription();
    if (AppUtils.isNotBlank(helperText)) {
      viewHolder.showOptionalView();
      if (viewHolder.binding.thirdText != null) {
        viewHolder.binding.thirdText.setText(helperText);
      }
    } else {
      viewHolder.hideOptionalView();
    }

    String viewText = null;
    // The stored value can be either the option key or its display name. Both are matched ignoring
    // case. If nothing matches, firstText is cleared.
    if (viewHolder.binding.firstText != null) {
      viewHolder.binding.firstText.setText("");
    }
    // Example: a current value of "DAILY" matches an option whose key is "daily" and shows that
    // option's pretty name. The first match wins and stops the loop, and a non-String current
    // value never matches.
    for (EnumeratedValuesItem item : unit.getEnumeratedValues()) {
      if (unit.getCurrentValue() instanceof String) {
        String value = (String) unit.getCurrentValue();
        if (value.equalsIgnoreCase(item.getKey()) || value.equalsIgnoreCase(item.getPrettyName())) {
          viewText = item.getPrettyName();
          if (viewHolder.binding.firstText != null) {
            viewHolder.binding.firstText.setText(viewText);
          }
          break;
        }
      }
    }
  }

  @Override
  public void bindSwitchItem(CollectionView.RefreshEvent holder, int position) {
    // Binds a switch row. The badge follows unit.visible, which onSwitchChecked writes. The
    // toggle's checked state follows the Boolean current value instead, and a non-Boolean value
    // leaves the toggle as it was.
    PreferenceItem unit = (PreferenceItem) items.get(position);
    CheckableViewHolder viewHolder = (CheckableViewHolder) holder;
    viewHolder.itemView.setTag(unit);
    viewHolder.binding.toggle.setTag(unit);
    viewHolder.checked = unit.visible;

    String itemName = unit.getPrettyName();
    viewHolder.binding.subtitleText.setText(itemName);
    viewHolder.binding.titleText.setVisibility(View.GONE);
    if (unit.getCurrentValue() != null && unit.getCurrentValue() instanceof Boolean) {
      boolean isVisible = (Boolean) unit.getCurrentValue();
      if (isVisible) {
        // The listener is removed before setChecked, because CompoundButton calls its listener on
        // programmatic changes. Without this, binding a recycled row would fire
        // checkedChangeHandler as if the user had toggled it; the listener is reattached
        // afterwards.
        viewHolder.binding.toggle.setOnCheckedChangeListener(null);
        viewHolder.binding.toggle.setChecked(true);
        viewHolder.binding.toggle.setOnCheckedChangeListener(viewHolder.checkedChangeHandler);
      } else {
        viewHolder.binding.toggle.setOnCheckedChangeListener(null);
        viewHolder.binding.toggle.setChecked(false);
        viewHolder.binding.toggle.setOnCheckedChangeListener(viewHolder.checkedChangeHandler);
      }
    }
    if (!AppUtils.isBlank(unit.getDescription())) {
      String label = unit.getDescription();
      viewHolder.binding.helperText.setText(label);
      viewHolder.binding.icon.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.icon.setVisibility(View.INVISIBLE);
    }
    if (viewHolder.checked) {
      viewHolder.showBadge();
    } else {
      viewHolder.hideBadge();
    }
    // These key overrides run last, so they win over the badge and icon state set above.
    // trending_user_set always hides both, and in advanced mode trending_time_order gets a tinted
    // clock drawable to the left of its name with extra padding.
    if (unit.getKey().equalsIgnoreCase("trending_user_set")) {
      viewHolder.hideBadge();
      viewHolder.binding.icon.setVisibility(View.INVISIBLE);
    } else if (advancedMode && unit.getKey().equalsIgnoreCase("trending_time_order")) {
      viewHolder.hideBadge();
      Drawable icon = ContextCompat.getDrawable(viewHolder.binding.subtitleText.getContext(), R.drawable.clock_standard);
      viewHolder.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
      viewHolder.binding.subtitleText.setCompoundDrawablePadding(viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.preference_list_name_drawable_padding));
      int padding = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.preference_list_name_left_margin);
      viewHolder.binding.subtitleText.setPadding(padding, 0, 0, 0);
      AppUtils.tintDrawable(icon, ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary));
    }
  }

  @Override
  public void bindHtmlHeader(CollectionView.SelectionEvent holder) {
    // Renders the current group's description, not the entry at the position. rebuildList adds the
    // Integer 12 marker only when that description is non-blank, so this row appears only then.
    String labelHtml = currentGroup.getDescription();
    BindingViewHolder viewHolder = (BindingViewHolder) holder;
    viewHolder.binding.summaryText.setText(Html.fromHtml(labelHtml));
  }

  @Override
  public int getItemViewType(int position) {
    Object data = items.get(position);
    if (data instanceof PreferenceGroup) {
      return 0;
    } else if (data instanceof PreferenceItem) {
      PreferenceItem item = (PreferenceItem) data;
      if (item.flatten) {
        return 13;
      }
      if (item.getPreferredUiControl() != null) {
        if (item.getPreferredUiControl().equalsIgnoreCase(FieldUiControl.CHECKBOX.getUIControl())) {
          return 4;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.PICK_LIST.getUIControl())) {
          return 2;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.TEXT_BOX.getUIControl())) {
          return 5;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.MULTI_EMAIL_FIELD.getUIControl())) {
          return 9;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.LIST.getUIControl())) {
          return 7;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.MULTI_SELECT_BOOLEAN_LIST.getUIControl())) {
          return 8;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.MULTI_DOMAIN_FIELD.getUIControl())) {
          return 9;
        } else if (item.getPreferredUiControl().startsWith(FieldUiControl.CUSTOM.getUIControl())) {
          return 11;
        }
      } else {
        if (item.getDataType().equalsIgnoreCase(FieldDataType.ENUM.getDataType())) {
          return 2;
        } else if (item.getDataType().equalsIgnoreCase(FieldDataType.BOOLEAN.getDataType())) {
          return 4;
        } else if (item.getDataType().equalsIgnoreCase(FieldDataType.STRING.getDataType())) {
          return 5;
        } else if(item.getDataType().equalsIgnoreCase(FieldDataType.EMAIL_LIST.getDataType())) {
          return 5;
        } else if(item.getDataType().equalsIgnoreCase(FieldDataType.DOMAIN_LIST.getDataType())) {
          return 9;
        } else if (item.getDataType().equalsIgnoreCase(FieldDataType.MULTI_SELECT_ENUM.getDataType())) {
          return 8;
        } else if (item.getDataType().equalsIgnoreCase(FieldDataType.RGB_ARRAY.getDataType())) {
          return 5;
        } else if (item.getDataType().equalsIgnoreCase(FieldDataType.CUSTOM.getDataType())) {
          return 11;
        }
      }
      return 10;
    } else if (data instanceof FieldValue) {
      return 6;
    } else if (data instanceof Integer) {
      // Only the marker value 12 maps to its own type; any other Integer falls through to 10.
      if ((int) data == 12) {
        return 12;
      }
    }
    return 10;
  }

  /**
   * Logs an event only for the keys "stacked" and "grid"; any other key is ignored.
   */
  public void trackViewMode(@NonNull String key) {
    switch (key) {
      case "stacked":
        analytics.logSimpleEvent("bu_set_view_stacked");
        break;
      case "grid":
        analytics.logSimpleEvent("bu_set_view_tile");
        break;
    }
  }

  @Override
  public void saveItemValue(@NonNull PreferenceItem item, @NonNull Object value) {
    // For the two view keys, the chosen value ("stacked" or "grid") is tracked. For every other
    // key the key itself is passed, which logs only if the key is literally one of those two
    // words.
    if (advancedMode) {
      if (item.getKey().equals("bubbling_up_view_phone") || item.getKey().equals("bubbling_up_view_tablet")) {
        trackViewMode(String.valueOf(value));
      } else {
        trackViewMode(item.getKey());
      }
    }
    if (value instanceof String && item.getDataType().equalsIgnoreCase(FieldDataType.EMAIL_LIST.getDataType())) {
      JSONArray jsonArray = new JSONArray();
      StringTokenizer stringTokenizer = new StringTokenizer((String) value, ",");
      while (stringTokenizer.hasMoreElements()) {
        JSONObject jsonObject = new JSONObject();
        try {
          String email = stringTokenizer.nextToken().trim();

          if (AppUtils.isNotBlank(email)) {
            jsonObject.put("email", email);
            jsonArray.put(jsonObject);
          }
        } catch (JSONException e) {
          Logger2.log("Exception caught: " + e.getMessage());
        }
      }
      value = jsonArray;
    } else if (value instanceof int[] && item.getDataType().equalsIgnoreCase(FieldDataType.RGB_ARRAY.getDataType())) {
      JSONArray jsonArray = new JSONArray();
      for (int iter : (int[]) value) {
        jsonArray.put(iter);
      }
      value = jsonArray;
    }
    view.showProgress();
    // Holds the converted value, so onItemSaved receives the JSONArray rather than the original
    // String or int[] and must turn it back into the list shape the bind methods read.
    final Object finalValue = value;
    // Sends the key and value to the repository under a freshly generated unique name. The work
    // runs on subscribeScheduler and the result arrives on observeScheduler, so the callbacks
    // below can touch the view.
    Observable singleResult = profileRepository.postFormData(AppUtils.generateUniqueFileName(), "Update Preferences",  item.getKey(), value)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler);

    ErrorCallback callback = new ErrorCallback() {
      @Override
      public void onSuccess(Object data) {
        onItemSaved(item, finalValue);
      }

      // On failure the row is scrolled to and the list rebuilt so that the control shows the saved
      // state again rather than the rejected edit.
      @Override
      public void onError(ErrorResponse error) {
        view.showError(error);
        view.hideProgress();
        notifyItemChanged(item);
        rebuildList();
      }

      @Override
      public void onComplete() {
        view.hideProgress();
      }
    };

    singleResult.subscribe(callback);
    // Registers the callback with the presenter's view disposables, next to the subscription it
    // receives.
    addViewDisposable(callback);
  }

  @Override
  public void notifyItemChanged(PreferenceItem item) {
    // Scrolls only when the item is present in items by equals; otherwise it does nothing.
    if (items.contains(item)) {
      view.scrollTo(items.indexOf(item));
    }
  }

  /**
   * Applies a saved value locally. Integer values skip the list update entirely. A JSONArray is
   * turned back into the shape the rows expect: a list of Doubles for new_folder_solid_color, so
   * [255,128,0] becomes [255.0, 128.0, 0.0] for showStatus, and otherwise a list of LinkedTreeMap
   * entries holding "email". Any other value is stored as it is.
   */
  private void onItemSaved(PreferenceItem changed, Object value) {
    if (!(value instanceof Integer)) {
      Object newValue = value;
      if (value instanceof JSONArray) {
        if(changed.getKey().equals("new_folder_solid_color")){
          ArrayList<Double> colorComponents = new ArrayList<>();
          newValue = colorComponents;
          try {
            JSONArray jo = (JSONArray) value;
            for (int i = 0; i < jo.length(); i++) {
              colorComponents.add(jo.optDouble(i));
            }
          } catch (Exception e) {
            // Keeps the components read so far
          }
        } else {
          ArrayList<LinkedTreeMap<String, Object>> values = new ArrayList<>();
          newValue = values;
          for (int iter = 0; iter < ((JSONArray) value).length(); iter++) {
            try {
              JSONObject jsonObject = ((JSONArray) value).getJSONObject(iter);
              LinkedTreeMap<String, Object> item = new LinkedTreeMap<>();
              item.put("email", jsonObject.getString("email"));
              values.add(item);
            } catch (Exception e) {
              // Malformed entries are skipped
            }
          }
        }
      }
      // The row is found by key ignoring case, and its value is written into the object held in
      // items. Those are the same objects held in currentGroup's lists, so the value survives the
      // rebuildList below, which does not reload prefs.
      int idx = -1;
      for (final Object item : items) {
        if (item instanceof PreferenceItem) {
          PreferenceItem u = (PreferenceItem) item;
          if (u.getKey().equalsIgnoreCase(changed.getKey())) {
            idx = items.indexOf(item);
            u.setCurrentValue(newValue);
            break;
          }
        }
      }

      if (idx > -1 && idx < items.size()) {
        view.scrollTo(idx);
      }
      rebuildList();
    }

    // Expects value to be a Boolean, as onItemToggled passes one. It stores the flag and then runs
    // a BackgroundTaskCallable on the schedulers, with its result delivered to
    // PreferencesLoadSubscriber.
    if (changed.getKey().equalsIgnoreCase("uploads_allow_cellular")) {
      this.hasUpgrade = (Boolean) value;
      BackgroundTaskCallable backgroundTaskCallable = new BackgroundTaskCallable(PreferencesScreenPresenter.this, 2);
      Single profileLoad = new SingleFromCallable<>(backgroundTaskCallable).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
      PreferencesLoadSubscriber profileLoadSubscriber = new PreferencesLoadSubscriber(PreferencesScreenPresenter.this);
      profileLoad.toObservable().subscribe(profileLoadSubscriber);
      addViewDisposable(profileLoadSubscriber);
    }
  }

  /**
   * Re-reads the stored prefs on every call, then picks the group. The notifications path is
   * checked before the security path, and both only when no group is set yet. A null group or a
   * blank key gets the built notification group. Otherwise the same key is looked up again in the
   * fresh layout, so the values shown are current. Example: currentPath "/preferences/Security/x"
   * with no group selects "security".
   */
  public void loadPreferences() {
    layoutPreferences = new PreferencesLayout(view.getUserPrefs());
    if (AppUtils.isNotBlank(currentPath)) {
      view.clearBottomMargin();
    }
    if (currentGroup == null && AppUtils.isNotBlank(currentPath) && currentPath.contains("/preferences/Notifications")) {
      currentGroup = layoutPreferences.getGroup("notifications");
    } else if (currentGroup == null && AppUtils.isNotBlank(currentPath) && currentPath.contains("/preferences/Security")) {
      currentGroup = layoutPreferences.getGroup("security");
    } else if (currentGroup == null || AppUtils.isBlank(currentGroup.getKey())) {
      currentGroup = NotificationGroups.buildNotificationGroup(layoutPreferences.getLayout());
    } else {
      currentGroup = layoutPreferences.getGroup(currentGroup.getKey());
    }

    // getPrettyName is called without a null check, so the chosen group must have a non-null
    // pretty name.
    if (!currentGroup.getPrettyName().isEmpty()) {
      view.setTitle(currentGroup.getPrettyName());
    }
    rebuildList();
  }

  /**
   * Rebuilds items from currentGroup in a fixed order: the description marker, non-flattened
   * subgroups, the group's own preferences, then each flattened subgroup with its header and
   * visible items. The pruning steps remove entries from currentGroup's own lists in place, so
   * they stay removed until the next reload.
   */
  public void rebuildList() {
    items.clear();

    final ArrayList<PreferenceGroup> expanded = new ArrayList();
    if (AppUtils.isNotEmpty(currentGroup.getGroups())) {
      Iterator<PreferenceGroup> it = currentGroup.getGroups().iterator();
      while (it.hasNext()) {
        PreferenceGroup group = it.next();

        if (isHiddenGroup(group)) {
          it.remove();
        }
      }
    }

    if (AppUtils.isNotEmpty(currentGroup.getPreferences())) {
      Iterator<PreferenceItem> it = currentGroup.getPreferences().iterator();
      while (it.hasNext()) {
        PreferenceItem value = (PreferenceItem) it.next();
        // Top-level preferences marked none, angular or ios, or with a blank data type, are
        // removed whatever advancedMode is. Items inside flattened subgroups follow the looser
        // rule further down.
        if (
          value.getPlatformToShowPreference().equalsIgnoreCase("none") ||
          value.getPlatformToShowPreference().equalsIgnoreCase("angular") ||
          value.getPlatformToShowPreference().equalsIgnoreCase("ios") ||
          AppUtils.isBlank(value.getDataType())
        ) {
          it.remove();
        }
      }
    }

    if (AppUtils.isNotBlank(currentGroup.getDescription())) {
      // The int autoboxes to Integer 12, which getItemViewType maps to the HTML header type and
      // bindHtmlHeader renders.
      items.add(12);
    }

    if (currentGroup.getGroups() != null) {
      for (PreferenceGroup group : currentGroup.getGroups()) {
        if (group.isFlatten()) {
          expanded.add(group);
        } else {
          items.add(group);
        }
      }
    }

    if (currentGroup.getPreferences() != null) {
      items.addAll(currentGroup.getPreferences());
    }

    // Each flattened subgroup with a non-blank name gets a FieldValue header carrying its name,
    // description and position, bound by bindGroupHeader. Its items follow without a row of their
    // own.
    for (PreferenceGroup group : expanded) {
      if (AppUtils.isNotBlank(group.getPrettyName())) {
        FieldValue header = new FieldValue();
        header.name = group.getPrettyName();
        header.label = group.getDescription();
        header.index = group.getPosition();
        items.add(header);
      }
      ArrayList<PreferenceItem> visibleItems = new ArrayList<>();
      for (PreferenceItem item : group.getPreferences()) {
        // In advanced mode, an item marked "none" stays visible; an item with a blank data type is
        // always dropped.
        boolean isVisible = !(!advancedMode && item.getPlatformToShowPreference().equalsIgnoreCase("none"))&&
                !(AppUtils.isBlank(item.getDataType()));
        if (!isVisible) {
          continue;
        }
        // Example: an item with dependency {"sync_on": true} shows only while the sibling sync_on
        // in the same flattened group has current value Boolean true. If no sibling has that key,
        // the item stays visible.
        if( item.getDependency() != null ){
          Iterator<Map.Entry<String, Object>> dependencies = item.getDependency().entrySet().iterator();
          // Only the first dependency decides the visibility
          if( dependencies.hasNext() ){
            Map.Entry<String, Object> dependency = dependencies.next();
            String key = dependency.getKey();
            PreferenceItem dependentPreference = null;
            for(PreferenceItem value : group.getPreferences()){
              if( key.equals(value.getKey())){
                dependentPreference = value;
                break;
              }
            }
            if( dependentPreference != null ){
              // A null current value on the dependency does not match a set value, and equals()
              // compares the stored objects directly, so a Boolean true and a String "true" do not
              // match.
              if( !Objects.equals(dependentPreference.getCurrentValue(), dependency.getValue())){
                // Hidden while the dependency holds another value
                isVisible = false;
              }
            }
          }
          if( !isVisible ){
            continue;
          }
        }
        visibleItems.add(item);
      }
      items.addAll(visibleItems);
    }
    // Final pass that drops any PreferenceItem whose data type is null, whichever step added it.
    Iterator<Object> it = items.iterator();
    while(it.hasNext()){
      Object field = it.next();
      if (field instanceof PreferenceItem && ((PreferenceItem) field).getDataType() == null) {
        it.remove();
      }
    }
    view.showFilterMenu();
  }

  @Override
  public void setCurrentPath(@NonNull String currentPath) {
    this.currentPath = currentPath;
  }

  @Override
  public void setCurrentGroup(PreferenceGroup currentGroup) {
    this.currentGroup = currentGroup;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public void bindGroupRow(CollectionView.FilterEvent event, int position) {
    // Binds a subgroup row with its name and icon. For email_to_tallatia, a loaded profile that is
    // not upgraded adds a crown drawable, matching the case where showInvite blocks navigation.
    PreferenceGroup unit = (PreferenceGroup) items.get(position);
    ItemClickViewHolder viewHolder = (ItemClickViewHolder) event;
    viewHolder.itemView.setTag(unit);

    String itemName = unit.getPrettyName();
    PreferenceTextViewsBinding binding = viewHolder.binding;
    Logger2.debug("preference group text view " + binding.secondPreferenceTextView + " group name " + itemName);
    binding.secondPreferenceTextView.setText(itemName);
    binding.secondPreferenceTextView.setPreferenceIcon(unit.getIconName());
    if (unit.getKey().equals("email_to_tallatia")) {
      if (profile != null) {
        if (!profile.isUpgraded()) {
          binding.secondPreferenceTextView.setRightDrawable(R.drawable.crown_fill_small_gold);
        }
      }
    }
  }

  @Override
  public PreferenceItem getItem(int index) {
    // The cast holds only for positions that contain a PreferenceItem.
    return (PreferenceItem) items.get(index) ;
  }

  @Override
  public PreferenceGroup getCurrentGroup() {
    return currentGroup;
  }

  @Override
  public void bindGroupHeader(CollectionView.ItemClickEvent event, int position) {
    // Binds a flattened subgroup header. The name is upper-cased, with null shown as empty, and
    // the label is rendered as HTML or hidden when blank. Inside the bubbling_up group in advanced
    // mode, the header gets extra bottom padding.
    Object data = items.get(position);
    FieldValue item = (FieldValue) data ;
    if (advancedMode && currentGroup.getKey().equalsIgnoreCase("bubbling_up")){
      BindingViewHolder2 headerViewHolder = (BindingViewHolder2) event;
      int padding = headerViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.trending_preference_header_padding);
      headerViewHolder.binding.secondaryText.setPadding(0,0, 0, padding);
    }

    String nameText = item.name == null ? "" : item.name;

    LinearTextBinding2 viewHolder = ((BindingViewHolder2) event).binding;
    viewHolder.secondaryText.setText(nameText.toUpperCase());

    String viewText = item.label == null ? "" : item.label;

    if (AppUtils.isNotBlank(viewText)) {
      String format = item.label != null ? item.label : "";
      viewHolder.primaryText.setText(Html.fromHtml(format));
      viewHolder.primaryText.setVisibility(View.VISIBLE);
    } else {
      viewHolder.primaryText.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClicked(PreferenceItem item) {
    if (!viewAttached) {
      return;
    }
    if (item.getKey().equalsIgnoreCase("group_excluded_folders")){
      analytics.logSimpleEvent("bu_set_cnt_excluded_folders");
      view.clearSelection();
    } else if (item.getKey().equalsIgnoreCase("suggestions_blocked_domains")
            || item.getKey().equalsIgnoreCase("email_to_tallatia_authorized_sender_emails")
            || item.getKey().equalsIgnoreCase("custom_sites")) {
      if (advancedMode && item.getKey().equals("suggestions_blocked_domains")) {
        analytics.logSimpleEvent("bu_set_cnt_blocked_sites");
      }
      view.openPreferenceItem(item, advancedMode);
    } else if (item.getKey().equalsIgnoreCase("roll_domains")) {
      handleExternalAction(item);
    } else {
      if (advancedMode){
        if (item.getKey().equals("trending_categories")) {
          analytics.logSimpleEvent("bu_set_cnt_categories");
        } else if (item.getKey().equals("bubbling_up_item_types")) {
          analytics.logSimpleEvent("bu_set_cnt_gf_items");
        }
      }
      view.openItemScreen(item, advancedMode);
    }
  }

  /**
   * If the user administers no organizations, roll_domains shows the sort menu and
   * google_analytics_account_id opens the detail screen, while any other key does nothing. If
   * there are admin organizations, both keys open the list screen with them.
   */
  public void handleExternalAction(PreferenceItem item) {
    ArrayList organizations = repository.getOrganizations().getAdminOrganizations();
    if (organizations.isEmpty()) {
      if (item.getKey().equalsIgnoreCase("roll_domains")) {
        view.showSortMenu();
      } else if (item.getKey().equalsIgnoreCase("google_analytics_account_id")) {
        view.openDetailScreen(item);
      }
    } else {
      view.openListScreen(organizations, item);
    }
  }

  @Override
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public void showSearch(String searchTerm) {
    for(Object data : items){
      if(data instanceof PreferenceItem){
        PreferenceItem item = (PreferenceItem)data;
        if(item.getKey().equals(searchTerm)){
          rebuildList();
          break;
        }
      }
    }
  }

  @Override
  public void refreshList() {
    layoutPreferences = new PreferencesLayout(view.getUserPrefs());
    currentGroup = NotificationGroups.buildNotificationGroup(layoutPreferences.getLayout());
    rebuildList();
  }

  /**
   * In advanced mode nothing is hidden or pruned. Otherwise a group marked none, angular or ios is
   * hidden. A group with no preferences is kept without its subgroups being checked. Any other
   * group has its nested subgroups pruned recursively and its excluded preferences removed in
   * place, and is then kept. A group's children never cause it to be hidden.
   */
  public boolean isHiddenGroup(@NonNull PreferenceGroup group) {
    if (advancedMode) {
      return false;
    }
    if (group.getPlatformToShowPreference().equalsIgnoreCase("none") ||
            group.getPlatformToShowPreference().equalsIgnoreCase("angular") ||
            group.getPlatformToShowPreference().equalsIgnoreCase("ios")) {
      return true;
    }
    if (AppUtils.isEmptyList(group.getPreferences())) {
      return false;
    }
    if (AppUtils.isNotEmpty(group.getGroups())) {
      Iterator<PreferenceGroup> iterator = group.getGroups().iterator();
      while (iterator.hasNext()) {
        PreferenceGroup iter = iterator.next();
        if (this.isHiddenGroup(iter)) {
          iterator.remove();
        }
      }
    }

    Iterator<PreferenceItem> iter = group.getPreferences().iterator();
    while (iter.hasNext()) {
      PreferenceItem next = iter.next();
      if (advancedMode) {
        continue;
      }
      if (
        next.getPlatformToShowPreference().equalsIgnoreCase("none") ||
        next.getPlatformToShowPreference().equalsIgnoreCase("angular") ||
        next.getPlatformToShowPreference().equalsIgnoreCase("ios") ||
        AppUtils.isBlank(next.getDataType())
      ) {
        iter.remove();
      }
    }
    return false;
  }

  @Override
  public void setHiddenMode(boolean isShowing) {
    this.debugMode = isShowing;
  }

  @Override
  public void setViewAttached(boolean shown) {
    this.viewAttached = shown;
  }

  @Override
  public boolean hasCurrentPath() {
    return AppUtils.isNotBlank(currentPath);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (currentGroup != null && !AppUtils.isBlank(currentGroup.getKey())) {
      loadPreferences();
    } else {
      loadProfile();
    }
  }

  @Override
  public void openItem(PreferenceItem item) {
    view.openTrendingScreen(item, advancedMode);
  }

  @Override
  public void onItemToggled(PreferenceItem item, boolean isEnabled) {
    // The Boolean is autoboxed and saved through saveItemValue only while the view is attached.
    if (viewAttached) {
      saveItemValue(item, isEnabled);
    }
  }

  @Override
  public void onItemCustomAction(PreferenceItem item) {
    if (viewAttached) {
      if (item.getKey().equalsIgnoreCase("new_folder_solid_color")) {
        // Passes the current colour list only when it is a non-empty ArrayList; otherwise the
        // picker receives a new empty list.
        view.showColorPicker(item.getCurrentValue() instanceof ArrayList && ((ArrayList<Double>) item.getCurrentValue()).size() > 0 ? (ArrayList<Double>) item.getCurrentValue() : new ArrayList<Double>());
      } else if (item.getKey().equalsIgnoreCase("security_secondary_email")) {
        view.openDetailScreen(item);
      } else if (item.getKey().equalsIgnoreCase("google_analytics_account_id")) {
        handleExternalAction(item);
      }
    }
  }

  @Override
  public void onSwitchChecked(CheckableViewHolder viewHolder, boolean isChecked, PreferenceItem item) {
    item.visible = isChecked;
    items.set(items.indexOf(item), item);
    if (isChecked) {
      viewHolder.showBadge();
    } else {
      viewHolder.hideBadge();
    }
  }
}
