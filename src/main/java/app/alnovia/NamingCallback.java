/*
 * Proposes a title for a new upload in the edit screen's input field once the current user is
 * known. The user is kept as pendingTask, and a title is written only for CREATE_ITEM. With a
 * selected image, the user's naming preference chooses between initials plus a per-type sequence
 * number, the file name without its extension, or an empty title. Without a selected image, the
 * document URI supplies the name.
 */
package app.alnovia;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.ItemAction;

import android.net.Uri;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

import app.models.User;

import logging.Logger2;

import util.AppUtils;
import util.ItemType;

public final class NamingCallback extends ErrorCallback
{
    public final ObraTecActivity activity;

    public NamingCallback(ObraTecActivity activity)
    {
        this.activity = activity;
    }

    /** A file name as an item title: without its extension ("IMG_0001.jpg" gives "IMG_0001"). */
    static String formatFileName(String fileName)
    {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot, such as .profile, whole, and a name without
        // any dot is returned unchanged.
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    @Override
    public final void onSuccess(Object o)
    {
        User user = (User) o;
        // Stored before the action check, so the user is kept even for actions that set no title.
        activity.pendingTask = user;
        if (activity.editAction == ItemAction.CREATE_ITEM)
        {
            if (null != activity.selectedImageUri)
            {
                String option;
                // A failure while reading preferences falls back to automatic_prefix, as does a
                // missing preference list, item or value.
                try
                {
                    PreferencesResponse preferences = activity.getUserPrefs();
                    if (null != preferences)
                    {
                        PreferenceItem item = AppUtils.findPreference("imgvid_upload_naming", preferences.getPreferences());
                        if (item != null && item.getValue() != null)
                        {
                            // A value that is not a String throws ClassCastException here, and the
                            // catch below turns that into automatic_prefix.
                            option = (String) item.getValue();
                        }
                        else
                        {
                            option = "automatic_prefix";
                        }
                    }
                    else
                    {
                        option = "automatic_prefix";
                    }
                }
                catch (Exception ex)
                {
                    Logger2.logException(ex);
                    option = "automatic_prefix";
                }

                if (option.equals("automatic_prefix"))
                {
                    // The prefix is the initials of the user's full name. For example, initials AB
                    // and a stored image_sequence_number of 3 give AB-3 inside the image title
                    // string, and that key is then passed to incrementCount.
                    String title = AppUtils.getInitials(activity.pendingTask.getFullName());

                    // The branches are tried in order and only the first match writes a title;
                    // when none matches, the field keeps whatever text it already had.
                    if (activity.itemType == ItemType.IMAGE && AppUtils.isImageUri(activity.selectedImageUri))
                    {
                        activity.binding.inputField.setText(activity.getString(R.string.label_upload_image_title,
                                (title + "-" + activity.screenOptions.get("image_sequence_number"))));

                        AppUtils.incrementCount("image_sequence_number", activity.screenOptions);
                    }
                    else if (AppUtils.isVideoUri(activity.docUri))
                    {
                        activity.binding.inputField.setText(activity.getString(R.string.label_upload_video_title,
                                (title + "-" + activity.screenOptions.get("video_sequence_number"))));

                        AppUtils.incrementCount("video_sequence_number", activity.screenOptions);
                    }
                    else if (activity.docUri != null)
                    {
                        activity.binding.inputField.setText(activity.getString(R.string.label_upload_file_title,
                                (title + "-" + activity.screenOptions.get("file_sequence_number"))));

                        AppUtils.incrementCount("file_sequence_number", activity.screenOptions);
                    }

                    // Trims whatever the field now holds, including earlier text when no branch
                    // matched.
                    activity.binding.inputField.setText(activity.binding.inputField.getText().toString().trim());
                }
                else if (option.equals("original_name"))
                {
                    String fileName = AppUtils.getFileName(activity.selectedImageUri);
                    activity.binding.inputField.setText(formatFileName(fileName));
                }
                else
                {
                    // Any other option value clears the field.
                    activity.binding.inputField.setText("");
                }
            }
            else
            {
                Uri uri = activity.docUri;
                // With neither a selected image nor a document URI, the field is left unchanged.
                if (uri != null)
                {
                    // An image or video picked as a document uses selectedFileName as it is. Any
                    // other document uses its file name without the extension.
                    if (AppUtils.isImageUri(uri) || AppUtils.isVideoUri(activity.docUri))
                    {
                        activity.binding.inputField.setText(activity.selectedFileName);
                    }
                    else
                    {
                        String fileName = AppUtils.getFileName(activity.docUri);
                        activity.binding.inputField.setText(formatFileName(fileName));
                    }
                }
            }
        }
    }

    @Override
    public final void onError(ErrorResponse error)
    {
    }

    @Override
    public final void onComplete()
    {
    }
}
