package gallenex;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.parcel.ActionRequest;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import java.util.List;

/**
 * Reacts to IncludeFoldersFragment's folders events: the kind 8 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class IncludeFoldersFoldersObserver implements Observer {
    public final IncludeFoldersFragment target;

    public IncludeFoldersFoldersObserver(IncludeFoldersFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment includeFoldersFragment = (IncludeFoldersFragment) target;
        List<Folder2> selectedFolders = (List<Folder2>) argument;
        int foldersRequestCode = IncludeFoldersFragment.REQUEST_CODE_FOLDERS;
        Context context = includeFoldersFragment.requireContext();
        ActionRequest config = new ActionRequest();
        config.action = "include_folders";
        // Each selected folder adds its token in list order; an empty list opens the
        // selector with no ids filled in.
        for (Folder2 folder : selectedFolders) {
            config.extraIds.add(folder.getToken());
        }
        int defaultValue = SelectFolderActivity.DEFAULT_VALUE;
        Intent intent = new Intent(context, SelectFolderActivity.class);
        intent.putExtra("move_config", config);
        // Request code 0 identifies the result returned from the folder selector.
        includeFoldersFragment.startActivityForResult(intent, 0);
        // Must come right after starting the activity for the custom slide-in transition
        // to apply to that launch.
        includeFoldersFragment.requireActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
    }
}
