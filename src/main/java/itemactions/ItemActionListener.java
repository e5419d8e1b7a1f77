package itemactions;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;

/**
 * Actions the browser's suggestion and history panel asks of its host: guided call-outs, hiding
 * the panel, removing a row and the result of the storage permission request.
 */
public interface ItemActionListener {

    /** Shows the guided call-out of the given group. */
    void onCallOutRequested(@NonNull ItemGroup item);

    /** True while a guided call-out is on screen. */
    boolean isCallOutShown();

    /** Slides the suggestion panel out of sight. */
    void hideSuggestions();

    /** The row at the given position was removed. */
    void onItemDeleted(int position);

    /** The storage permission answer; 0 means granted. */
    void onPermissionResult(int result);
}
