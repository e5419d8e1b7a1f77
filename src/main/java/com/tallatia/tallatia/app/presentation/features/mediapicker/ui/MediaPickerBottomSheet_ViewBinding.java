/*
 * Wires a MediaPickerBottomSheet to its inflated layout. The constructor fills two typed view
 * fields and ten clickable view fields on the sheet, then reads two resource values into it. Each
 * clickable view gets a listener that calls the matching handler on the sheet. The binding keeps
 * its own reference to every clickable view so that unbind can detach their listeners after
 * clearing the sheet's fields.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class MediaPickerBottomSheet_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as cleared.
   */
  public MediaPickerBottomSheet target;

  /**
   * This and the following View fields are the binding's own copies of the clickable views, so
   * unbind can still reach them after the sheet's fields are nulled.
   */
  public View noImageView;

  public View pasteImageView;

  public View screenShotView;

  public View fromWebPageView;

  public View fromFolderContentView;

  public View useCurrentCoverView;

  public View takePictureView;

  public View selectFromLibraryView;

  public View takeVideoView;

  public View imageSearchView;

  public MediaPickerBottomSheet_ViewBinding(final MediaPickerBottomSheet target, View source) {
    this.target = target;

    View view;
    // layout and mediaPickerTitle get no click handler; c_2.b is given the expected class,
    // LinearLayout or TextView.
    target.layout = c_2.b(c_2.c(source, R.id.fragment_media_picker_layout, "field 'layout'"), R.id.fragment_media_picker_layout, "field 'layout'", LinearLayout.class);
    target.mediaPickerTitle = c_2.b(c_2.c(source, R.id.fragment_media_picker_title, "field 'mediaPickerTitle'"), R.id.fragment_media_picker_title, "field 'mediaPickerTitle'", TextView.class);
    // Each clickable stanza looks up the view, stores it both on the sheet and here, then sets its
    // listener; the description string names the field and the handler method.
    view = c_2.c(source, R.id.fragment_media_picker_no_image, "field 'noImage' and method 'onNoImage'");
    target.noImage = view;
    noImageView = view;
    view.setOnClickListener(new NoImageClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_paste_image, "field 'pasteImage' and method 'onPasteImage'");
    target.pasteImage = view;
    pasteImageView = view;
    view.setOnClickListener(new PasteImageClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_take_screenshot, "field 'screenShot' and method 'onTakeScreenshot'");
    target.screenShot = view;
    screenShotView = view;
    view.setOnClickListener(new ScreenshotClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_from_web_page, "field 'fromWebPage' and method 'onFromWebPage'");
    target.fromWebPage = view;
    fromWebPageView = view;
    view.setOnClickListener(new FromWebPageClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_from_folder_content, "field 'fromFolderContent' and method 'onFromFolderContent'");
    target.fromFolderContent = view;
    fromFolderContentView = view;
    view.setOnClickListener(new FromFolderClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_use_current_cover, "field 'useCurrentCover' and method 'onUseCurrentCover'");
    target.useCurrentCover = view;
    useCurrentCoverView = view;
    view.setOnClickListener(new UseCoverClickListener(target));
    // The take picture, select from library and take video listeners pass the clicked view on to
    // the sheet; the other listeners drop it.
    view = c_2.c(source, R.id.fragment_media_picker_take_picture, "field 'takePicture' and method 'onTakePicture'");
    target.takePicture = view;
    takePictureView = view;
    view.setOnClickListener(new TakePictureClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_select_from_library, "field 'selectFromLibrary' and method 'onSelectFromLibrary'");
    target.selectFromLibrary = view;
    selectFromLibraryView = view;
    view.setOnClickListener(new SelectFromLibraryClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_take_video, "field 'takeVideo' and method 'onTakeVideo'");
    target.takeVideo = view;
    takeVideoView = view;
    view.setOnClickListener(new TakeVideoClickListener(target));
    view = c_2.c(source, R.id.fragment_media_picker_image_search, "field 'imageSearch' and method 'onImageSearchClick'");
    target.imageSearch = view;
    imageSearchView = view;
    view.setOnClickListener(new ImageSearchClickListener(target));
    // Both values are read once, at bind time, from the source view's context.
    // getDimensionPixelSize gives whole pixels, so a dimen of 360dp at density 2.0 yields 720.
    final Resources res = source.getContext().getResources();
    target.isTabletDevice = res.getBoolean(R.bool.is_tablet_device);
    target.windowWidth = res.getDimensionPixelSize(R.dimen.media_picker_bottom_sheet_dialog_width);
  }

  @Override
  public final void unbind() {
    final MediaPickerBottomSheet target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The sheet's fields are cleared first. The listeners are then removed through this binding's
    // own copies, which still hold the views.
    target.layout = null;
    target.mediaPickerTitle = null;
    target.noImage = null;
    target.pasteImage = null;
    target.screenShot = null;
    target.fromWebPage = null;
    target.fromFolderContent = null;
    target.useCurrentCover = null;
    target.takePicture = null;
    target.selectFromLibrary = null;
    target.takeVideo = null;
    target.imageSearch = null;

    noImageView.setOnClickListener(null);
    noImageView = null;
    pasteImageView.setOnClickListener(null);
    pasteImageView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    fromWebPageView.setOnClickListener(null);
    fromWebPageView = null;
    fromFolderContentView.setOnClickListener(null);
    fromFolderContentView = null;
    useCurrentCoverView.setOnClickListener(null);
    useCurrentCoverView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
    selectFromLibraryView.setOnClickListener(null);
    selectFromLibraryView = null;
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
  }
}
