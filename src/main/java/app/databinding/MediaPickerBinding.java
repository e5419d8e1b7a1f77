/*
 * Binds an already-inflated media picker layout by finding eleven child views by id under a
 * LinearLayout root and keeping them in final fields. The constructor is private, so bind is the
 * only way to build one. bind fails at once when a view is absent instead of returning a partial
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

/**
 * View binding of fragment_media_picker: the title and the picker options of the media picker
 * sheet.
 */
public final class MediaPickerBinding implements ViewBinding {
    /**
     * The view passed to bind and returned by getRoot; the cast in bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View fragmentMediaPickerFromFolderContent;
    @NonNull
    public final View fragmentMediaPickerFromWebPage;
    @NonNull
    public final View fragmentMediaPickerImageSearch;
    @NonNull
    public final View fragmentMediaPickerNoImage;
    @NonNull
    public final View fragmentMediaPickerPasteImage;
    @NonNull
    public final TextView fragmentMediaPickerTitle;
    @NonNull
    public final View fragmentMediaPickerTakeScreenshot;
    @NonNull
    public final View fragmentMediaPickerSelectFromLibrary;
    @NonNull
    public final View fragmentMediaPickerTakePicture;
    @NonNull
    public final View fragmentMediaPickerTakeVideo;
    @NonNull
    public final View fragmentMediaPickerUseCurrentCover;

    private MediaPickerBinding(@NonNull LinearLayout rootView, @NonNull View fromFolderContent,
            @NonNull View fromWebPage, @NonNull View imageSearch, @NonNull View noImage,
            @NonNull View pasteImage, @NonNull TextView title, @NonNull View takeScreenshot,
            @NonNull View selectFromLibrary, @NonNull View takePicture, @NonNull View takeVideo,
            @NonNull View useCurrentCover) {
        this.rootView = rootView;
        this.fragmentMediaPickerFromFolderContent = fromFolderContent;
        this.fragmentMediaPickerFromWebPage = fromWebPage;
        this.fragmentMediaPickerImageSearch = imageSearch;
        this.fragmentMediaPickerNoImage = noImage;
        this.fragmentMediaPickerPasteImage = pasteImage;
        this.fragmentMediaPickerTitle = title;
        this.fragmentMediaPickerTakeScreenshot = takeScreenshot;
        this.fragmentMediaPickerSelectFromLibrary = selectFromLibrary;
        this.fragmentMediaPickerTakePicture = takePicture;
        this.fragmentMediaPickerTakeVideo = takeVideo;
        this.fragmentMediaPickerUseCurrentCover = useCurrentCover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated fragment_media_picker layout; throws when one of its views is missing.
     */
    @NonNull
    public static MediaPickerBinding bind(@NonNull View rootView) {
        // The order of this array is the constructor's argument order: index 5 is the title and is
        // cast to TextView, and the other ten stay plain View.
        int[] ids = {
                R.id.fragment_media_picker_from_folder_content, R.id.fragment_media_picker_from_web_page,
                R.id.fragment_media_picker_image_search, R.id.fragment_media_picker_no_image,
                R.id.fragment_media_picker_paste_image, R.id.fragment_media_picker_title,
                R.id.fragment_media_picker_take_screenshot, R.id.fragment_media_picker_select_from_library,
                R.id.fragment_media_picker_take_picture, R.id.fragment_media_picker_take_video,
                R.id.fragment_media_picker_use_current_cover };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the views under the root; a null result means the layout
            // lacks this id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The first missing id in array order stops the loop. Its package-qualified
                // resource name, ending for example in fragment_media_picker_take_video, goes into
                // the exception message so the broken layout can be found.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A root that is not a LinearLayout, or a title view that is not a TextView, fails here
        // with a ClassCastException after all ids were found.
        return new MediaPickerBinding((LinearLayout) rootView, views[0], views[1], views[2],
                views[3], views[4], (TextView) views[5], views[6], views[7], views[8], views[9],
                views[10]);
    }
}
