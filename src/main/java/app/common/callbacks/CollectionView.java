package app.common.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.ArrayList;

import app.toggle.ToggleView;

/**
 * Screen contract for a collection of items, with per-item checked, selected and visible flags.
 */
public interface CollectionView extends ToggleView {
    void showEmptyCollection();
    void hideEmpty();
    void updateUpload(UploadRequest request, boolean isDownload);

    void setGroup(PreferenceGroup preferenceGroup, boolean isGroupVisible,
                  boolean isGroupSecure);
    void showTitle(String title);
    void clearSelection();

    void setItemChecked(@NonNull PreferenceItem item, boolean isChecked);
    void removeItem(@NonNull PreferenceItem item);
    void setSizes(@NonNull ArrayList<Double> sizes);

    void setItemVisible(PreferenceItem item, boolean isVisible);

    /**
     * The item list is a raw ArrayList, so element types are not checked by the compiler.
     */
    void setItems(ArrayList items, PreferenceItem groupItem);
    void scrollTo(int position);

    void setItemSelected(@NonNull PreferenceItem item, boolean isSelected);

    void showFilterMenu();

    void showSortMenu();

    void hideLoading();

    void hideRetry();

    /**
     * Marker types used to tag events passed to InboxView handlers.
     */
    interface ItemClickEvent {

    }

    interface LongPressEvent {

    }

    interface SelectionEvent {

    }

    interface FilterEvent {

    }

    interface SortEvent {

    }

    interface ScrollEvent {

    }

    interface RefreshEvent {

    }
}
