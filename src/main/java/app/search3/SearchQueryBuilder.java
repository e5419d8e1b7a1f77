/*
 * Turns a SearchCriteria and a list of contacts into one space-separated search query. When a
 * Listener is set, it also reports a readable label for each filter it applies. Clauses are added
 * in a fixed order: organization, users, each entry of the filters map, then the current folder.
 * The folder also comes from the listener, so with no listener no folder clause appears.
 */
package app.search3;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Folder;

import app.contacts3.ContactItem;
import search.SearchCriteria;
import app.organization.OrganizationInfo;
import app.selsadex.ui.ContactsUtils;
import util.AppUtils;

import java.util.List;
import java.util.Map;

public final class SearchQueryBuilder {

  /**
   * Optional; every callback is guarded by a null check, so with no listener the query is still
   * built but no labels are reported.
   */
  public Listener listener;
  public final Resources resources;

  public SearchQueryBuilder(Resources resources) {
    this.resources = resources;
  }

  /**
   * Each clause starts with a space, so a non-empty result has a leading space, and a null filter
   * with no users gives an empty string. Example: organization token T1 plus contacts with prefix
   * p and emails a@x and b@x give " organization_id:T1 user:pa@x,pb@x".
   */
  public final String buildQuery(SearchCriteria filter, @NonNull List<ContactItem> users) {
    final StringBuilder stringBuilder = new StringBuilder();

    if (filter != null && filter.organization != null) {
      OrganizationInfo organization = filter.organization;
      String key = "key_search_in_org";
      String label = resources.getString(R.string.search_filter_org_label) + organization.getName();
      if (listener != null) {
        listener.onFilterAdded(label, key, filter);
      }

      stringBuilder.append(" organization_id:");
      stringBuilder.append(organization.getToken());
    }
    if (AppUtils.isNotEmpty(users)) {
      stringBuilder.append(" user:");
      for (ContactItem contact : users) {
        stringBuilder.append(contact.getPrefix() + contact.getEmail());
        stringBuilder.append(",");
      }
      // Removes the comma after the last contact; the isNotEmpty check ensures at least one was
      // written.
      stringBuilder.deleteCharAt(stringBuilder.length() - 1);
    }

    if (filter != null && filter.filters != null && !filter.filters.isEmpty()) {
      Map<String, String> selectedFilters = filter.filters;
      String startDate = selectedFilters.get("key_start_date");
      String endDate = selectedFilters.get("key_end_date");

      // Date labels strip the after: or before: marker before formatting, while the loop below
      // appends the raw value with its marker.
      if (listener != null && AppUtils.isNotBlank(startDate)) {
        String label = ContactsUtils.getDateFilterLabel(resources, "key_start_date") + ": " +
            ContactsUtils.parseDateToShortFormat(startDate.replace("after:", ""));
        listener.onFilterAdded(label, "key_selected_date_map", filter);
      }

      if (listener != null && AppUtils.isNotBlank(endDate)) {
        String label = ContactsUtils.getDateFilterLabel(resources, "key_end_date") + ": " +
            ContactsUtils.parseDateToShortFormat(endDate.replace("before:", ""));
        listener.onFilterAdded(label, "key_selected_date_map", filter);
      }

      for (Map.Entry<String, String> entry : selectedFilters.entrySet()) {

        // Each non-date key gets its own label, grouped under the same date-map key as the dates.
        if (listener != null && !entry.getKey().equals("key_start_date") &&
            !entry.getKey().equals("key_end_date")) {
          String label = ContactsUtils.getDateFilterLabel(resources, entry.getKey());
          listener.onFilterAdded(label, "key_selected_date_map", filter);
        }

        stringBuilder.append(" ").append(entry.getValue());
      }
    }
    if (filter != null && filter.hasFilter) {
      // The folder clause needs both hasFilter and a non-null folder from the listener; its label
      // is grouped under the current-folder key.
      final Folder folder = listener != null ? listener.getFolder() : null;
      String key = "key_search_in_current_folder";
      if (folder != null) {
        String label = resources.getString(R.string.search_filter_folder_label) + folder.getName();
        if (listener != null) {
          listener.onFilterAdded(label, key, filter);
        }
        stringBuilder.append(" folder_id:");
        stringBuilder.append(folder.getToken());
      }
    }
    return stringBuilder.toString();
  }

  public interface Listener {
    /**
     * @param label describing the filter
     * @param key where filter is grouped (date, folder, or org)
     * @param selectedFilter used to generate query
     */
    void onFilterAdded(@NonNull String label, @NonNull String key, @NonNull SearchCriteria selectedFilter);

    /**
     * @return the current folder
     */
    Folder getFolder();
  }
}
