/*
 * Shows a full-screen dialog that loads one image into a CropView and saves the visible crop area
 * to MediaStore. onCreate reads the image URI from the arguments and hands it to the presenter
 * through showMessage. The cancel and "Use" taps also go to the presenter, through dismiss and
 * showEmptyState. The FolderView methods load the image (showTitle, showLink), crop and save it
 * (showSubtitle), pass the final URI to the host's UriHandler (showDescription) and dismiss the
 * dialog (close). binding is only assigned in onCreateView, so any method that touches it must run
 * after the view exists.
 */
package avatar;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.imagecropper.presenters.ImageCropperPresenter;
import androidx.viewbinding.ViewBindings;
import com.lyft.android.scissors.CropView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.databinding.CropViewBinding;

import logging.Logger2;


import util.AppDataStore;
import util.AppUtils;

import app.di.AppComponent;

import app.presentation.views.FolderView;
import app.presentation.views.MyStuffView;
import app.presentation.views.UriHandler;

public class ImageCropperFragment extends MvpDialogFragment implements FolderView {
    /**
     * Argument key: newInstance writes the image URI under it and onCreate reads it back.
     */
    private static final String KEY_IMAGE_URI = "key_image_uri";
    /**
     * Stays null until onCreateView finds all three required child views; onViewCreated,
     * showSubtitle and loadBitmapWithRotation dereference it.
     */
    public CropViewBinding binding;
    /**
     * Receiver of the final URI, resolved in onCreateView from the activity first, else from the
     * parent fragment.
     */
    public UriHandler callbacks;
    /**
     * Assigned in onCreate and replaceable through setPresenter; the click listeners and the view
     * callbacks all route through it.
     */
    public MyStuffView presenter;

    /**
     * Keeps the URI in the fragment arguments rather than a field, so onCreate can read it back
     * when the fragment is recreated.
     */
    public static ImageCropperFragment newInstance(@NonNull Uri imageUri) {
        Bundle extras = new Bundle();
        extras.putParcelable(KEY_IMAGE_URI, imageUri);
        ImageCropperFragment result = new ImageCropperFragment();
        result.setArguments(extras);
        return result;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStyle(1, com.tallatia.tallatia.R.style.Theme_App_Dialog_FullScreen);
        super.onCreate(savedInstanceState);
        // The application's component is cast to ScreenComponent, so this throws
        // ClassCastException if the application supplies a different component type.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        this.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        AppDataStore appDataStore = appComponent.appDataStoreProvider.get();
        this.analyticsTracker = appComponent.analyticsTrackerProvider.get();
        // The presenter is created and initialised before the arguments are read, so showMessage
        // below reaches a set-up presenter.
        initPresenter(this, this.presenter = new ImageCropperPresenter(),
                ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
        // With no arguments or no stored URI, the presenter gets no message and no image is
        // loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Uri selectedImageUri = (Uri) bundle.getParcelable(KEY_IMAGE_URI);
            if (selectedImageUri != null) {
                this.presenter.showMessage(selectedImageUri.toString());
            }
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity wins if it implements UriHandler; otherwise the parent fragment must, or
        // inflation fails with IllegalStateException.
        if (getActivity() instanceof UriHandler) {
            this.callbacks = (UriHandler) getActivity();
        } else {
            Fragment parent = getParentFragment();
            if (!(parent instanceof UriHandler)) {
                throw new IllegalStateException("view must implement ".concat(UriHandler.class.getName()));
            }
            this.callbacks = (UriHandler) parent;
        }
        View inflate = inflater.inflate(com.tallatia.tallatia.R.layout.fragment_image_cropper, container, false);
        // id always names the view being looked up, so the exception at the end reports the first
        // missing one.
        int id = com.tallatia.tallatia.R.id.fragment_cropper_cancel;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.tallatia.tallatia.R.id.fragment_cropper_cancel);
        if (title != null) {
            id = com.tallatia.tallatia.R.id.fragment_cropper_image_view;
            CropView cropView = (CropView) ViewBindings.findChildViewById(inflate, com.tallatia.tallatia.R.id.fragment_cropper_image_view);
            if (cropView != null) {
                id = com.tallatia.tallatia.R.id.fragment_cropper_use;
                AppCompatTextView usePhoto = (AppCompatTextView) ViewBindings.findChildViewById(inflate, com.tallatia.tallatia.R.id.fragment_cropper_use);
                if (usePhoto != null) {
                    // The presenter is attached only once the binding exists, so its calls into
                    // the view can use binding.
                    this.binding = new CropViewBinding((ConstraintLayout) inflate, title, cropView, usePhoto);
                    this.presenter.attachView(this);
                    this.presenter.setLifecycleOwner((androidx.lifecycle.LifecycleRegistry) getLifecycle());
                    return this.binding.rootLayout;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // titleText is bound to the fragment_cropper_cancel view, so a tap cancels through
        // presenter.dismiss.
        this.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Logger2.e("Avatar Update - canceled on image cropper");
                ImageCropperFragment.this.presenter.dismiss();
            }
        });
        // actionText is bound to the fragment_cropper_use view; a tap asks the presenter to
        // continue through showEmptyState.
        this.binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Logger2.e("Avatar Update - tapped on Use in image cropper screen");
                ImageCropperFragment.this.presenter.showEmptyState();
            }
        });
    }

    @Override
    public final void close() {
        // The state-loss variant still dismisses when it is called after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public final boolean isValidInput(@NonNull String value) {

        // Accepts a string only when it parses to a URI that AppUtils.isExternalContentUri
        // approves.
        return AppUtils.isExternalContentUri(Uri.parse(value));
    }

    @Override
    public final void setPresenter(MvpPresenter instance) {
        this.presenter = (MyStuffView) instance;
    }

    @Override
    public final void showTitle(@NonNull String label) {
        // The label is treated as an image URI; it is copied to a temp file first, and the copy is
        // what gets decoded and shown.
        Uri imageUri = Uri.parse(label);
        loadBitmapWithRotation(AppUtils.copyToTempFile(imageUri));
    }

    @Override
    public final void showSubtitle(@NonNull String tempFilePath) {
        Logger2.e("Avatar Update - cropping selected portion of the image");
        // Renders only the part of the image inside the crop viewport into a new bitmap of
        // viewport size.
        CropView cropView = this.binding.cropView;
        Bitmap sourceBitmap = cropView.getImageBitmap();
        Bitmap croppedBitmap;
        if (sourceBitmap == null) {
            croppedBitmap = null;
        } else {
            Bitmap.Config config = sourceBitmap.getConfig();
            // getConfig can return null, so ARGB_8888 is the fallback.
            Bitmap.Config bitmapConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
            int viewportHeight = cropView.getViewportHeight();
            int viewportWidth = cropView.getViewportWidth();
            // Draw the visible viewport of the crop view into a new bitmap
            croppedBitmap = Bitmap.createBitmap(viewportWidth, viewportHeight, bitmapConfig);
            Canvas canvas = new Canvas(croppedBitmap);
            // Moves the centred viewport to the canvas origin, using integer division. Example:
            // getRight 1080 and viewport width 800 give a shift of -(280/2) = -140 px.
            canvas.translate(-((cropView.getRight() - viewportWidth) / 2), -((cropView.getBottom() - viewportHeight) / 2));
            cropView.drawBitmap(canvas);
        }
        Logger2.e("Avatar Update - finding bitmap from image is bitmap null? " + String.valueOf(croppedBitmap == null));
        if (croppedBitmap != null) {
            Context context = getContext();
            Uri tempFileUri = Uri.parse(tempFilePath);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The crop is stored in MediaStore under the temp file's name, and the returned
            // content URI string is passed to presenter.showError.
            Uri savedTempFilePaths = Uri.parse(MediaStore.Images.Media.insertImage(
                    context.getContentResolver(), croppedBitmap, AppUtils.getFileName(tempFileUri), null));
            this.presenter.showError(savedTempFilePaths.toString());
        }
    }

    @Override
    public final void showDescription(@NonNull String folderId) {
        // Hands the result URI to the host that was resolved in onCreateView.
        this.callbacks.openUri(Uri.parse(folderId));
    }

    @Override
    public final void showLink(@NonNull String filePath) {
        File file;
        Uri tempFileUri;
        Uri newFileUri = Uri.parse(filePath);
        if (AppUtils.isContentUri(newFileUri) && AppUtils.isNotBlank(newFileUri.getAuthority()) && newFileUri.getAuthority().contains("com.tallatia.tallatia")) {
            file = new File(new File(requireActivity().getFilesDir().getAbsoluteFile(),
                    getString(com.tallatia.tallatia.R.string.app_name)), AppUtils.getFileName(newFileUri));
            tempFileUri = Uri.fromFile(file);
        } else {
            tempFileUri = Uri.parse(filePath);
        }
        loadBitmapWithRotation(tempFileUri);
    }

    /**
     * Reads EXIF orientation from contentUri.getPath(), decodes the stream through the content
     * resolver, applies the matching rotation or mirror, and sets the result on the crop view. An
     * IOException or NullPointerException is logged, and the crop view keeps its previous image.
     */
    public final void loadBitmapWithRotation(@NonNull Uri contentUri) {
        Exception e;
        try {
            // Map the EXIF orientation to a rotation in degrees
            int rotate = new ExifInterface(contentUri.getPath()).getAttributeInt("Orientation", 1);
            boolean mirror = false;
            // EXIF values 1, 3, 6 and 8 are plain rotations, 2, 4, 5 and 7 are the same rotations
            // mirrored, and any other value is treated as 0 degrees.
            switch (rotate) {
                case 1:
                    rotate = 0;
                    break;
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
                case 2:
                    rotate = 0;
                    mirror = true;
                    break;
                case 4:
                    rotate = 180;
                    mirror = true;
                    break;
                case 5:
                    rotate = 90;
                    mirror = true;
                    break;
                case 7:
                    rotate = 270;
                    mirror = true;
                    break;
                default:
                    rotate = 0;
                    break;
            }
            Matrix matrix = new Matrix();
            // postScale runs after postRotate, so the horizontal flip is applied to the already
            // rotated image; for orientation 5 that means rotate 90 degrees, then flip x.
            matrix.postRotate((float) rotate);
            if (mirror) {
                matrix.postScale(-1f, 1f);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            InputStream imageStream = getActivity().getContentResolver().openInputStream(contentUri);
            Bitmap originalPic = BitmapFactory.decodeStream(imageStream, null, options);
            if (originalPic != null) {
                // Builds a filtered copy through the matrix; for 90 or 270 degrees the width and
                // height swap, so a 4000x3000 decode becomes 3000x4000.
                originalPic = Bitmap.createBitmap(originalPic, 0, 0, originalPic.getWidth(), originalPic.getHeight(), matrix, true);
            }
            if (imageStream != null) {
                imageStream.close();
            }
            this.binding.cropView.setImageBitmap(originalPic);
            if (imageStream != null) {
                imageStream.close();
            }
            return;
        } catch (IOException e1) {
            e = e1;
        } catch (NullPointerException e2) {
            e = e2;
        }
        // Both caught exception types end up here and are only logged.
        Logger2.d(e);
    }
}
