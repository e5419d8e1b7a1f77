package ui.contracts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface MyStuffListener {
    void onRollClicked(@NonNull Wrap roll, int position);

    void onEntryClicked(int position, @NonNull MyStuffItem entry);

    void onFolderClicked(@NonNull Folder2 folder, int position);

    void onEmptyClick();
}
