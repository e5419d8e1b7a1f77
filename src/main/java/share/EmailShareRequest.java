package share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;

import java.util.List;

/**
 * The pre-share answer for e-mailing items of one folder, with the folder and the item tokens the
 * preview was made for; the e-mail screen is opened from it.
 */
public final class EmailShareRequest {

    @NonNull
    public final EmailPreview preview;

    @NonNull
    public final String folderToken;

    @NonNull
    public final List<String> itemTokens;

    public EmailShareRequest(@NonNull EmailPreview preview, @NonNull String folderToken, @NonNull List<String> itemTokens) {
        this.preview = preview;
        this.folderToken = folderToken;
        this.itemTokens = itemTokens;
    }
}
