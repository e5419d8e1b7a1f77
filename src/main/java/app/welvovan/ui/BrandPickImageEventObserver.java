/*
 * Opens the media picker bottom sheet over the brand screen each time the observed value changes.
 * The value itself is ignored; only the emission matters. The sheet gets a default
 * MediaPickerOptions object plus fixed arguments, and it is shown through BrandFragment's child
 * fragment manager.
 */
package app.welvovan.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.contracts.MediaPickerBottomSheet;
import media.picker.MediaPickerOptions;

/**
 * Reacts to BrandFragment's pickImageEvent events: the kind 4 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class BrandPickImageEventObserver implements Observer {
    public final BrandFragment target;

    public BrandPickImageEventObserver(BrandFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        // The held field is cast back to BrandFragment so its child fragment manager can host the
        // sheet.
        Fragment fragment = (BrandFragment)target;
        MediaPickerOptions options = new MediaPickerOptions();
        // Every flag below is false, and the workflow is -1, so the options object is the only
        // argument that varies from these fixed values.
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_image_options", options);
        bundle.putString("key_title", null);
        bundle.putParcelable("key_parcel_folder", null);
        bundle.putBoolean("key_is_upload", false);
        bundle.putBoolean("key_can_select_videos", false);
        bundle.putBoolean("key_can_select_multiple_items", false);
        bundle.putBoolean("key_open_front_camera", false);
        bundle.putBoolean("key_change_folder_bg", false);
        bundle.putBoolean("key_bypass_ui", false);
        bundle.putInt("key_workflow", -1);
        MediaPickerBottomSheet bottomSheet = new MediaPickerBottomSheet();
        bottomSheet.setArguments(bundle);
        // Hosting the sheet in the child fragment manager ties it to BrandFragment's lifecycle.
        // The class name serves as the fragment tag.
        bottomSheet.show(fragment.getChildFragmentManager(), MediaPickerBottomSheet.class.getName());
    }
}
