/*
 * Runs a full-screen dialog in which the user crops an image, with an ImageCropperPresenter
 * driving it through the CropperView methods. onCreate builds the presenter and passes it the URI
 * from the arguments. onCreateView resolves the CropperHost, binds the views and attaches the
 * presenter, so view callbacks need onCreateView to have run first. Images reach the CropView
 * through loadBitmap, which applies the EXIF rotation. saveCroppedImage builds a bitmap sized from
 * the crop view's viewport, inserts it into MediaStore and reports the saved URI to the presenter,
 * while the buttons forward to the presenter and onImageSelected hands the final URI to the host.
 */
package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.imagecropper.presenters.ImageCropperPresenter;
import com.lyft.android.scissors.CropView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kw.f_2;

import cropper.CropperHost;
import cropper.CropperPresenter;
import cropper.CropperView;

import utils.AppUtils;
import utils.AnalyticsTracker;

import logging.Logger;

public class ImageCropperDialogFragment extends BaseDialogFragment implements CropperView {
  /**
   * Set in onCreate and replaced by attachPresenter; the click handlers and saveCroppedImage call
   * into it.
   */
  public CropperPresenter presenter;
  /**
   * Resolved in onCreateView and null before then, so onImageSelected must not run earlier.
   */
  public CropperHost host;
  /**
   * Filled by ImageCropperDialogFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
   * and nulled again by that binding's unbind.
   */
  @BindView(R.id.fragment_cropper_image_view)
  CropView imageCropView;

  /**
   * The URI is stored under key_image_uri, the key that onCreate reads back to seed the presenter.
   */
  public static ImageCropperDialogFragment newInstance(Uri uri) {
    final Bundle args = new Bundle();
    args.putParcelable("key_image_uri", uri);
    final ImageCropperDialogFragment fragment = new ImageCropperDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void attachPresenter(final PresenterView view) {
    // Throws ClassCastException unless the view is a CropperPresenter.
    presenter = (CropperPresenter) view;
  }

  @Override
  public final void loadUri(@NonNull String uri) {
    Uri imageUri = Uri.parse(uri);
    // Only content URIs whose authority contains the app's package name are rewritten; any other
    // URI is loaded as given.
    if (AppUtils.isContentUri(imageUri)
        && AppUtils.isNotEmpty(imageUri.getAuthority())
        && imageUri.getAuthority()
            .contains("com.tallatia.tallatia")) {
      // The URI becomes a file URI at filesDir/app_name/AppUtils.getFileName(uri), so the EXIF
      // read in loadBitmap, which goes by path, can open it.
      imageUri = Uri.fromFile(
              new File(
                  new File(requireActivity().getFilesDir().getAbsoluteFile(), getString(R.string.app_name)),
                  AppUtils.getFileName(imageUri)));
    }

      loadBitmap(imageUri);
  }

  public final void loadBitmap(Uri imageUri){
          InputStream imageStream = null;
          // An IOException or NullPointerException from a missing activity or from opening or
          // closing the stream is only logged, and the crop view is left unchanged.
          try {
              // ExifInterface is opened by path, so the orientation is only read when getPath()
              // names a real file. A missing tag defaults to ORIENTATION_NORMAL: no rotation.
              int orientation = ExifInterface.ORIENTATION_NORMAL;
              try {
                  orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
              } catch(IOException | NullPointerException e) {
                  Logger.d(e);
              }
              // Map the EXIF orientation to a rotation in degrees
              int rotation;
              // Mirrored orientations such as FLIP_HORIZONTAL or TRANSPOSE fall to the default and
              // load neither rotated nor mirrored.
              switch(orientation) {
                  case ExifInterface.ORIENTATION_ROTATE_90:
                      rotation = 90;
                      break;
                  case ExifInterface.ORIENTATION_ROTATE_180:
                      rotation = 180;
                      break;
                  case ExifInterface.ORIENTATION_ROTATE_270:
                      rotation = 270;
                      break;
                  default:
                      rotation = 0;
              }

              Matrix matrix = new Matrix();
              // With a rotation of 90, a 4000x3000 decode comes out of the createBitmap call below
              // as 3000x4000.
              matrix.postRotate(rotation);
              BitmapFactory.Options options = new BitmapFactory.Options();
              options.inDither = true;
              options.inPreferredConfig = Bitmap.Config.ARGB_8888;
              imageStream = getActivity().getContentResolver().openInputStream(imageUri);
              Bitmap bitmap = BitmapFactory.decodeStream(imageStream, null, options);
              // decodeStream returns null for data it cannot decode; the rotation is then skipped
              // and null is passed to setImageBitmap.
              if(bitmap != null){
                  bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
              }

              if(imageStream != null) {
                  imageStream.close();
              }
              imageCropView.setImageBitmap(bitmap);

              if(imageStream != null) {
                  imageStream.close();
              }

          } catch(IOException | NullPointerException e) {
              Logger.d(e);
          }
  }

  @Override
  public final void loadImage(@NonNull String uri) {
    // Unlike loadUri, this resolves the URI through AppUtils.resolveUri and skips the
    // content-to-file rewrite.
    loadBitmap(AppUtils.resolveUri(Uri.parse(uri)));
  }

  @Override
  public final void saveCroppedImage(@NonNull String uri) {
    final CropView cropView = this.imageCropView;
    // When C is null, no bitmap is built or saved and the presenter is not called.
    final Bitmap sourceBitmap = cropView.C;
    final Bitmap croppedBitmap;
    if (sourceBitmap == null) {
      croppedBitmap = null;
    } else {
      // Draw the visible viewport of the crop view into a new bitmap
      final Bitmap.Config sourceConfig = sourceBitmap.getConfig();
      // getConfig can return null, so ARGB_8888 is the fallback.
      final Bitmap.Config config = sourceConfig == null ? Bitmap.Config.ARGB_8888 : sourceConfig;
      final f_2 viewport = cropView.a;
      final int viewportHeight = viewport.i;
      final int viewportWidth = viewport.h;
      croppedBitmap = Bitmap.createBitmap(viewportWidth, viewportHeight, config);
      final Canvas canvas = new Canvas(croppedBitmap);
      // The canvas is shifted by integer halves of the gap between the view's right and bottom
      // edges and the new bitmap's size; for example, getRight 1080 with width 800 gives a
      // translate of -140 on x.
      canvas.translate(-((cropView.getRight() - viewportWidth) / 2), -((cropView.getBottom() - viewportHeight) / 2));
      cropView.a(canvas);
    }
    if (croppedBitmap != null) {
      // getContext() is used without a null check, so the fragment must be attached when this
      // runs.
      final Context context = getContext();
      final Uri sourceUri = Uri.parse(uri);
      final ByteArrayOutputStream stream = new ByteArrayOutputStream();
      croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
      // The image is inserted under the source URI's file name. insertImage can return null on
      // failure, in which case the presenter is not called.
      final String savedPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), croppedBitmap,
          AppUtils.getFileName(sourceUri), null);
      if (savedPath == null) {
        return;
      }
      final Uri savedUri = Uri.parse(savedPath);
      // The presenter receives the MediaStore URI string, not the source URI.
      presenter.onCroppedImageSaved(savedUri.toString());
    }
  }

  @Override
  public final boolean isSupportedUri(@NonNull String uri) {
    return AppUtils.isSupportedUri(Uri.parse(uri));
  }

  @OnClick(R.id.fragment_cropper_cancel)
  public void onCancel() {
    // Reached through CancelClickListener, which the view binding installs; presenter is set by
    // then, because onCreate runs first.
    presenter.onCancel();
  }

  @OnClick(R.id.fragment_cropper_use)
  public void onUse() {
    presenter.onUseClicked();
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    // The style is set before super.onCreate so that the dialog built later uses the no-title
    // full-screen theme.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_App_Dialog_FullScreen);

    super.onCreate(savedInstanceState);
    // The cast fails unless the application is a Tallatia; colorUtils and toastUtil are inherited
    // fields filled from its AppComponent.
    final Tallatia application = (Tallatia) requireActivity().getApplication();
    AppComponent component = application.appComponent;
    colorUtils = component.colorUtilsProvider.get();
    AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
    toastUtil = component.toastUtilProvider.get();
    presenter = new ImageCropperPresenter();
    initPresenter(this, presenter);

    // A missing bundle or URI leaves the presenter without an image URI, and no error is raised.
    if(getArguments() != null){
        Uri uri = getArguments().getParcelable("key_image_uri");
        if(uri != null) {
            presenter.setImageUri(uri.toString());
        }
    }
  }

  @Override
  public final View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // The activity is checked first, so it wins when both it and the parent fragment implement
    // CropperHost; if neither does, creation fails here rather than at the first callback.
    if (getActivity() instanceof CropperHost) {
      host = (CropperHost) getActivity();
    } else if (getParentFragment() instanceof CropperHost) {
      host = (CropperHost) getParentFragment();
    } else {
      throw new IllegalStateException(
          "view must implement " + CropperHost.class.getName());
    }
    final View view = inflater.inflate(R.layout.fragment_image_cropper, container, false);
    // Binding comes before attachView, so imageCropView and the buttons exist if the presenter
    // calls back at once; restoreState gets the inherited savedState field, not this method's
    // bundle.
    ButterKnife.bind(this, view);
    presenter.attachView(this);
    presenter.restoreState(savedState);

    return view;
  }

  @Override
  public final void onImageSelected(@NonNull String uri) {
    // Needs host, which onCreateView sets.
    host.onImageCropped(Uri.parse(uri));
  }
}
