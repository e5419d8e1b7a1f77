package app.foldersettings;

import android.content.Context;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * What the folder settings rows are drawn from: the folder, the folder owner's branding settings
 * (to name the folder's branding) and the context the labels are resolved with.
 */
public final class FolderSettingsDependencies {

    public final Context context;

    public final Folder2 folder;

    public final BrandingContainer userSettings;

    public FolderSettingsDependencies(Context context, Folder2 folder, BrandingContainer userSettings) {
        this.context = context;
        this.folder = folder;
        this.userSettings = userSettings;
    }
}
