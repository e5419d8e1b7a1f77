// Written from its callers (ResultObserver's case 9): only the members they use.
package app.foldersettings;

import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;

public class FolderSettingsFragment extends Fragment {
    public FolderSettingsViewModel viewModel;
}
