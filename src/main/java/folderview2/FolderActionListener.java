/*
 * Callback that receives a current folder and a selected item, both declared non-null, and returns
 * nothing.
 */
package folderview2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface FolderActionListener {
    void onFolderActionSelected(@NonNull Folder2 currentFolder, @NonNull MyStuffItem folder);
}
