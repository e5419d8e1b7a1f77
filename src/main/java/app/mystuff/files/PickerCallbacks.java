/*
 * Callbacks for a picker: dismiss, cancel, refresh and reset events, plus one Uri or a list of
 * Uris picked for a Folder2, with three nested one-method listeners for clear, finish and reload.
 */
package app.mystuff.files;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.ArrayList;

public interface PickerCallbacks {

    interface ClearListener {
        void onCleared();
    }
    interface DoneListener {
        void onFinished();
    }
    interface RefreshListener {
        void onReload();
    }

    void onDismiss();

    void onCancel();

    void onRefresh();

    void onReset();

    void onUriPicked(@NonNull Uri uri, Folder2 folder);

    void onItemsPicked(Folder2 folder, @NonNull ArrayList<Uri> uris);
}
