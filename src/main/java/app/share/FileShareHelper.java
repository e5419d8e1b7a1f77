package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Hands a file of an upload to another app through the system share sheet. A local path is shared
 * as the file's uri, anything else (a link) as text.
 */
public final class FileShareHelper {

    private final Context context;

    private FileShareHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static FileShareHelper getInstance(@NonNull Context context) {
        return new FileShareHelper(context);
    }

    public void share(@NonNull String pathOrUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        File file = new File(pathOrUrl);
        if (file.exists()) {
            send.setType("*/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, pathOrUrl);
        }
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
            // No app can take the share; nothing is shown.
        }
    }
}
