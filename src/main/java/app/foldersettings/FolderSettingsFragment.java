// Written from its callers (ResultObserver's case 9, DialogObserver's case 10): only the members they use.
package app.foldersettings;

import androidx.fragment.app.Fragment;

import app.databinding.FolderSettingsBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;

public class FolderSettingsFragment extends Fragment {
    public FolderSettingsViewModel viewModel;
    public FolderSettingsBinding binding;
}
