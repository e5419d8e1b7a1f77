package mystuff.observers;

import android.os.Bundle;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Reacts to MyStuffFragment's folderNameEvent events: the kind 11 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class MyStuffFolderNameEventObserver implements Observer {
    public final MyStuffFragment target;

    public MyStuffFolderNameEventObserver(MyStuffFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        MyStuffFragment fragment = this.target;
        String folderToken = (String)value;
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel_folder", Folder2.create("", folderToken));
        bundle.putBoolean("key_show_already_owner_notice_dialog", true);
        bundle.putBoolean("key_loading_folder_from_deep_link", true);
        fragment.loadFolder2(bundle);
        // Clearing the token after opening keeps the same deep link from opening the folder a
        // second time.
        fragment.viewModel.deepLink = null;
    }
}
