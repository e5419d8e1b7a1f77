/*
 * Callback that receives one non-null Folder2, passed as user.
 */
package callbacks2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;

public interface ItemCallback {
    void onItem(@NonNull Folder2 user);
}
