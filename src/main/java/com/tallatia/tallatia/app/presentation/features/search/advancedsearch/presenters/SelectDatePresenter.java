/*
 * Presenter for a date-filter screen that keeps the chosen date filters in a string map and
 * mirrors that map onto the view. The five preset toggles each drop the custom dates, flip their
 * own key and remove every other preset with a matching view deselect call, so after any toggle at
 * most one preset key remains. setDate does the reverse: it removes all presets and stores a
 * custom start or end date as yyyy/MM/dd. getFolder rewrites every entry into "before:"/"after:"
 * query text and returns it inside the search criteria, and refreshDateViews replays the map onto
 * the view after setFilter or on resume.
 */
package com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import org.joda.time.DateTime;
import org.joda.time.DurationField;

import org.joda.time.base.BaseDateTime;

import app.selsadex.ui.ContactsUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.search3.FolderPickerView;
import app.search3.FolderSelectionView;

import search.SearchCriteria;

public class SelectDatePresenter extends BasePresenter<FolderSelectionView> implements FolderPickerView {

    /**
     * The presence of a preset key means that preset is selected; its value stays "" until
     * getFolder fills it. After setFilter this is the same map object as the criteria's filters,
     * so every put and remove here also changes that criteria.
     */
    public HashMap<String, String> selectedFilters = new HashMap<>();
    /**
     * This is captured once at construction, so the year, month and day getters report that
     * instant and not the current clock.
     */
    public final DateTime currentDate = new DateTime();
    public SearchCriteria searchFilter = new SearchCriteria();

    @Override
    public final void showSearch() {
        // This toggles "today". Custom dates are cleared first, then the key flips, and then each
        // other preset is removed with its deselect call. Pressing it twice leaves no preset
        // selected.
        clearSelection();

        if (selectedFilters.containsKey("key_today")) {
            selectedFilters.remove("key_today");
            view.showNoResults();
        } else {
            selectedFilters.put("key_today", "");
            view.showSubmit();
        }

        view.onClearAll();
        selectedFilters.remove("key_yesterday");

        view.showLimitReached();
        selectedFilters.remove("key_past_7_Days");

        view.showPermissionDenied();
        selectedFilters.remove("key_past_14_Days");

        view.openPicker();
        selectedFilters.remove("key_past_30_days");

    }

    @Override
    public final void reset() {
        // This is the same toggle pattern as showSearch, applied to "yesterday": select with
        // onItemsChanged, deselect with onClearAll.
        clearSelection();
        if (selectedFilters.containsKey("key_yesterday")) {
            selectedFilters.remove("key_yesterday");
            view.onClearAll();
        } else {
            selectedFilters.put("key_yesterday", "");
            view.onItemsChanged();
        }

        view.showNoResults();
        selectedFilters.remove("key_today");

        view.showLimitReached();
        selectedFilters.remove("key_past_7_Days");

        view.showPermissionDenied();
        selectedFilters.remove("key_past_14_Days");

        view.openPicker();
        selectedFilters.remove("key_past_30_days");

    }

    @Override
    public final void hideLoader() {
        // This is the same toggle pattern for the 7-day preset, which is selected through
        // clearSelectionState and deselected through showLimitReached.
        clearSelection();
        if (selectedFilters.containsKey("key_past_7_Days")) {
            selectedFilters.remove("key_past_7_Days");
            view.showLimitReached();

        } else {
            selectedFilters.put("key_past_7_Days", "");
            view.clearSelectionState();

        }

        view.showNoResults();
        selectedFilters.remove("key_today");

        view.onClearAll();
        selectedFilters.remove("key_yesterday");

        view.showPermissionDenied();
        selectedFilters.remove("key_past_14_Days");

        view.openPicker();
        selectedFilters.remove("key_past_30_days");

    }

    @Override
    public final void showLoader() {
        // This is the same toggle pattern for the 14-day preset. Here the view call comes before
        // the map change, but the order has no effect on the result.
        clearSelection();
        if (selectedFilters.containsKey("key_past_14_Days")) {
            view.showPermissionDenied();
            selectedFilters.remove("key_past_14_Days");

        } else {
            view.onLoadComplete();
            selectedFilters.put("key_past_14_Days", "");

        }
        view.showNoResults();
        selectedFilters.remove("key_today");

        view.onClearAll();
        selectedFilters.remove("key_yesterday");

        view.showLimitReached();
        selectedFilters.remove("key_past_7_Days");

        view.openPicker();
        selectedFilters.remove("key_past_30_days");

    }

    @Override
    public final void dismissPicker() {
        // This is the same toggle pattern for the 30-day preset, which is selected with
        // onSaveFailed and deselected with openPicker.
        clearSelection();

        if (selectedFilters.containsKey("key_past_30_days")) {
            view.openPicker();
            selectedFilters.remove("key_past_30_days");

        } else {
            view.onSaveFailed();
            selectedFilters.put("key_past_30_days", "");

        }

        view.showNoResults();
        selectedFilters.remove("key_today");

        view.onClearAll();
        selectedFilters.remove("key_yesterday");

        view.showLimitReached();
        selectedFilters.remove("key_past_7_Days");

        view.showPermissionDenied();
        selectedFilters.remove("key_past_14_Days");

    }

    @Override
    public final void onDone() {

        // The prefixes that getFolder may have added are stripped, so the view receives bare
        // yyyy/MM/dd text, and a missing date becomes "". Note that the end date is passed before
        // the start date, the reverse of hideFolders.
        String end_date = selectedFilters.get("key_end_date") != null ?
                selectedFilters.get("key_end_date").replace("before:", "") : "";
        String start_date = selectedFilters.get("key_start_date") != null ?
                selectedFilters.get("key_start_date").replace("after:", "") : "";

        view.showWarning(end_date, start_date);
    }

    @Override
    public final void setFilter(SearchCriteria filter) {
        // The criteria's map is adopted by reference and then redrawn, so the view reflects
        // whatever the caller had already selected.
        this.searchFilter = filter;
        this.selectedFilters = filter.filters;
        refreshDateViews();
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        refreshDateViews();
    }

    /**
     * Restores the selection state of the views from the current filters.
     */
    public final void refreshDateViews() {
        // HashMap iteration order is not fixed, so the select calls come in no set order. Each key
        // triggers only its own calls. The custom-date keys lack a continue, but they can never
        // match the same key twice.
        for (String key : selectedFilters.keySet()) {
            if (key.equals("key_today")) {
                view.showSubmit();
                continue;
            }
            if (key.equals("key_yesterday")) {
                view.onItemsChanged();
                continue;
            }
            if (key.equals("key_past_7_Days")) {
                view.clearSelectionState();
                continue;
            }
            if (key.equals("key_past_14_Days")) {
                view.onLoadComplete();
                continue;
            }
            if (key.equals("key_past_30_days")) {
                view.onSaveFailed();
                continue;
            }
            if (key.equals("key_start_date")) {
                view.showDeleteDialog();
                // The prefix is removed before formatting, because after getFolder the stored
                // value reads "after:yyyy/MM/dd".
                String date = selectedFilters.get(key).replace("after:", "");
                view.setSearchText(ContactsUtils.formatDisplayDate(date));
                view.onRetry();
            }
            if (key.equals("key_end_date")) {
                view.showTutorial();
                String date = selectedFilters.get(key).replace("before:", "");
                view.showTitleError(ContactsUtils.formatDisplayDate(date));
                view.onRetry();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // "Select all" is enabled for filterMode 0, or for mode 1 only when an organization is
        // set. Any other mode disables it.
        view.setAllSelected(searchFilter.filterMode == 0
                || (searchFilter.filterMode == 1 && searchFilter.organization != null));
    }

    @Override
    public final int getSelectedCount() {
        BaseDateTime date = currentDate;
        // This is the year of the construction instant, read through its chronology's year field.
        return date.getChronology().year().get(date.getMillis());
    }

    @Override
    public final int getFolderCount() {
        BaseDateTime date = currentDate;
        // This is the month of the construction instant from Joda's monthOfYear, so it is 1-based
        // (1 to 12).
        return date.getChronology().monthOfYear().get(date.getMillis());
    }

    @Override
    public final int getPosition() {
        return currentDate.getDayOfMonth();
    }

    @Override
    public final long getIdByName(String name) {
        // The name is split into year, month and day on "/". The DateFormat parse acts only as a
        // gate: a ParseException makes the method return 0. Calendar months are 0-based, so a "5"
        // becomes index 4. Hour and minute keep the current time from getInstance, because set(y,
        // m, d) leaves them unchanged.
        String[] d = name.split("/");
        DateFormat m = new SimpleDateFormat("yyyy/mm/dd");
        long date;
        try {
            m.parse(name);

            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1,
                    Integer.parseInt(d[2]));
            date = c.getTimeInMillis();
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public final void setDate(int year, int month, int day, String requestKey) {

        // Choosing a custom date removes every preset, while the other custom date is kept. The
        // month goes straight into Joda's DateTime, so it must be 1-based. An unknown requestKey
        // only clears the presets.
        view.onRetry();

        view.showNoResults();
        selectedFilters.remove("key_today");

        view.onClearAll();
        selectedFilters.remove("key_yesterday");

        view.showLimitReached();
        selectedFilters.remove("key_past_7_Days");

        view.showPermissionDenied();
        selectedFilters.remove("key_past_14_Days");

        view.openPicker();
        selectedFilters.remove("key_past_30_days");

        switch (requestKey) {

            case "key_start_date":

                view.showDeleteDialog();
                // The date is stored without a prefix as yyyy/MM/dd, the form that getFolder
                // prefixes and that onDone and refreshDateViews strip again.
                selectedFilters.put("key_start_date",
                        DateTimeFormat.forPattern("yyyy/MM/dd").print(new DateTime(year, month, day, 0, 0)));

                // The display uses the "MMM dd, yyyy" pattern, which differs from the stored form.
                view.setSearchText(DateTimeFormat.forPattern("MMM dd, yyyy").print(
                        new DateTime(year, month, day, 0, 0)));
                break;

            case "key_end_date":
                view.showTutorial();
                selectedFilters.put("key_end_date",
                        DateTimeFormat.forPattern("yyyy/MM/dd").print(new DateTime(year, month, day, 0, 0)));

                view.showTitleError(DateTimeFormat.forPattern("MMM dd, yyyy").print(
                        new DateTime(year, month, day, 0, 0)));
                break;
        }
    }

    @Override
    public final void refresh() {
        view.refreshScreen();
    }

    @Override
    public final SearchCriteria getFolder() {
        // filter is the same object as searchFilter, so the returned criteria is the one that is
        // mutated here.
        SearchCriteria filter = searchFilter;

        // Rewrites the values in place. Any prefix already present on the custom dates is dropped
        // first, so calling this twice does not prefix them a second time.
        for (Map.Entry<String, String> mapElement : selectedFilters.entrySet()) {
            String key = mapElement.getKey();
            switch (key) {
                case "key_start_date":
                    mapElement.setValue("after:" + mapElement.getValue().replace("after:", ""));
                    break;

                case "key_end_date":
                    mapElement.setValue("before:" + mapElement.getValue().replace("before:", ""));
                    break;

                case "key_today":
                    // Each preset becomes a range whose upper bound is today, and "today" uses
                    // today for both bounds. For example, the 7-day key becomes "before:<today>
                    // after:<date 7 days back>", computed at call time.
                    mapElement.setValue("before:" + formatToday() + " " + "after:" + formatToday());
                    break;

                case "key_past_30_days":
                    mapElement.setValue("before:" + formatToday() + " " + "after:" + formatDateDaysAgo(30));
                    break;

                case "key_yesterday":
                    mapElement.setValue("before:" + formatToday() + " " + "after:" + formatDateDaysAgo(1));
                    break;

                case "key_past_7_Days":
                    mapElement.setValue("before:" + formatToday() + " " + "after:" + formatDateDaysAgo(7));
                    break;

                case "key_past_14_Days":
                    mapElement.setValue("before:" + formatToday() + " " + "after:" + formatDateDaysAgo(14));
                    break;

                default:
                    break;
            }

        }

        // The map is reattached to the criteria. It may already be that same map if setFilter ran.
        filter.filters = selectedFilters;
        return searchFilter;
    }

    @Override
    public final void clearSelection() {
        // Both custom dates are removed with their view resets. Every preset toggle calls this
        // first, so presets and custom dates do not coexist.
        view.onCancel();
        selectedFilters.remove("key_start_date");
        view.showEmptyMessage();
        selectedFilters.remove("key_end_date");
        view.dismissKeyboard();

    }

    @Override
    public final void hideFolders() {

        // The same prefix stripping as onDone is applied here, but the start date is passed first.
        String start_date = selectedFilters.get("key_start_date") != null ?
                selectedFilters.get("key_start_date").replace("after:", "") : "";
        String end_date = selectedFilters.get("key_end_date") != null ?
                selectedFilters.get("key_end_date").replace("before:", "") : "";

        view.showValidationError(start_date, end_date);
    }

    @Override
    public final void showFolders() {
        view.enableSave();

    }

    /**
     * The instant is moved back by the chronology's day field and printed as yyyy/MM/dd. A days
     * value of 0 returns today, and a negative value moves the date forward. For Integer.MIN_VALUE
     * the value is widened to long before negation, because negating it as an int would overflow.
     */
    public static String formatDateDaysAgo(int days) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy/MM/dd");
        BaseDateTime now = new DateTime();
        if (days != 0) {
            // moves the current instant back by the given number of days
            DurationField dayField = now.getChronology().days();
            long millis = now.getMillis();
            long shifted;
            if (days == Integer.MIN_VALUE) {
                long amount = days;
                if (amount == Long.MIN_VALUE) {
                    throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
                }
                shifted = dayField.add(millis, -amount);
            } else {
                shifted = dayField.add(millis, -days);
            }
            // A new DateTime is built only when the instant actually moved.
            if (shifted != now.getMillis()) {
                now = new DateTime(shifted, now.getChronology());
            }
        }
        return formatter.print(now);
    }

    public static String formatToday() {
        DateTime now = new DateTime();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy/MM/dd");
        return formatter.print(now);
    }

}
