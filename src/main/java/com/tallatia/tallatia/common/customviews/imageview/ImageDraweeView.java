/*
 * Extends Fresco's SimpleDraweeView with loaders that turn a URL or local file path into an image
 * request. Each loader wraps the request in a controller that reuses the current one, and most
 * register the view itself as the controller listener. Static helpers bind avatars, borders and
 * sized images from outside. Instance loaders differ in the scale type they set on the hierarchy,
 * their resize or decode options, and whether they register the listener. scaleFactor, which
 * initAttributes scales by screen density, and the view's max width and height feed
 * computeImageSize, which drives both the layout size and the aspect ratio. Load results return
 * through onFailure and onFinalImageSet to the optional failure and size listeners.
 */
package com.tallatia.tallatia.common.customviews.imageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import com.tallatia.tallatia.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.common.internal.Preconditions;

import app.dialogs.StyleAttrs;
import android.graphics.drawable.ColorDrawable;
import app.imageview.ImageMatrixProvider;
import com.facebook.drawee.drawable.ScalingUtils;
import logging.Logger;
import util.AppUtils;
import util.LetterTileDrawable;
import utils.TypefaceCache;

import java.io.File;
import java.util.Arrays;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Wrapper for SimpleDraweeView.
 */
public class ImageDraweeView extends SimpleDraweeView implements ControllerListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Read from the first attribute of StyleAttrs.sliderAttrs in initAttributes, and null for
     * views built without attributes. When non-null, loadImageWithBackground paints its default
     * color behind the image.
     */
    public ColorStateList backgroundColor;
    public FailureListener failureListener;
    public ImageSizeListener imageSizeListener;
    public boolean offlineMode;
    /**
     * Base multiplier for computeImageSize. initAttributes multiplies it by screen density once
     * per construction, so on a density-2.0 screen it becomes 3.0 and an image side of 100px is
     * scaled to 300px before max-size clamping.
     */
    public double scaleFactor = 1.5d;
    /**
     * Final and true, so the scalingEnabled checks in setLayoutSize, loadImageWithSize and
     * onFinalImageSet never block scaling; only their zero-dimension checks do.
     */
    public final boolean scalingEnabled = true;
    /**
     * Set true by loadImageWithSize and never reset in this class, so every later final image on
     * this view also re-derives the aspect ratio in onFinalImageSet.
     */
    public boolean adjustAspectRatio = false;
    /**
     * initAttributes turns on scale-down-inside-borders, and setCornerRadius replaces this object
     * and applies it to the hierarchy. setBorder builds its own RoundingParams and leaves this
     * field untouched.
     */
    public RoundingParams roundingParams = new RoundingParams();

    /**
     * Used for XML inflation: SimpleDraweeView reads its hierarchy attributes from attrs, then
     * initAttributes reads the background color and scales scaleFactor.
     */
    public ImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ImageDraweeView(Context context) {
        super(context);
        // The attribute-less constructor runs inflateHierarchy (and SimpleDraweeView.init, private there) itself before initAttributes. The attrs
        // constructor only calls initAttributes.
        inflateHierarchy(context, null);
        initAttributes(null);
    }

    /**
     * Makes the holder a circle with a 1dp border of the given color by replacing the hierarchy's
     * rounding params; the corner radii are also filled with 1dp. checkArgument throws
     * IllegalArgumentException only for a negative width, which 1dp cannot be.
     */
    public static void setBorder(ImageDraweeView holder, int color) {
        float radius = AppUtils.dpToPx(1);
        RoundingParams params = new RoundingParams();
        if (params.getCornersRadii() == null) {
            params.setCornersRadii(new float[8]);
        }
        Arrays.fill(params.getCornersRadii(), radius);
        float width = AppUtils.dpToPx(1);
        Preconditions.checkArgument(width >= 0, "the border width cannot be < 0");
        params.setBorderWidth(width);
        params.setBorderColor(color);
        params.setRoundAsCircle(true);
        final GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) holder.getHierarchy();
        hierarchy.setRoundingParams(params);
    }

    /**
     * Chooses the source. A string that passes isValidUrl becomes a progressive request for that
     * URI; anything else is treated as a local file path and used only if that file exists. For a
     * missing file it returns null, so every caller here checks for null and starts no load,
     * leaving the previous controller in place.
     */
    public static ImageRequestBuilder createImageLoader(String originalImgUrl) {
        // Blank input becomes an empty string so a null never reaches Uri.parse or new File, which
        // throws on a null path.
        String imageUrl = AppUtils.isBlank(originalImgUrl) ? "" : originalImgUrl;
        ImageRequestBuilder imageLoader = null;
        if (AppUtils.isValidUrl(imageUrl)) {
            imageLoader = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            imageLoader.setProgressiveRenderingEnabled(true);
        } else {
            File imageFile = new File(imageUrl);
            if (imageFile.exists()) {
                Uri fileUri = Uri.fromFile(imageFile);
                // The request is built and then reopened with fromRequest, giving a builder for
                // the file URI without progressive rendering.
                ImageRequest request = fileUri == null ? null : ImageRequestBuilder.newBuilderWithSource(fileUri).build();
                if (request != null) {
                    imageLoader = ImageRequestBuilder.fromRequest(request);
                }
            }
        }
        return imageLoader;
    }

    /**
     * Loads the image from the given url, or shows the default user image when the url is blank
     * or {@code customBg} is set.
     *
     * @param defaultImage text for the letter tile drawable
     * @param customBg     forces the default user image
     */
    public static void setImageOrDefault(ImageDraweeView holder, String originalImgUrl, String defaultImage, boolean customBg) {
        // customBg wins over a non-blank URL. The res URI names the placeholder drawable by its
        // resource id, and the ImageRequest is built only to read that source URI back.
        if (AppUtils.isBlank(originalImgUrl) || customBg) {
            holder.setImageURI(ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.circle_user_standard_with_white_bg)).build()).build().getSourceUri());
        } else if (AppUtils.isNotBlank(originalImgUrl)) {
            holder.loadImageWithBackground(originalImgUrl);
        } else if (AppUtils.isNotBlank(defaultImage)) {
            Context context = holder.getContext();
            // imageColor overrides the textColor set further down the builder defaults, and
            // builder.typeface and builder.shape are set twice as well, so the later assignments are
            // the ones that count.
            int imageColor = ContextCompat.getColor(context, R.color.primary);
            if (AppUtils.isNotBlank(defaultImage)) {
                LetterTileDrawable.LetterTileStyle builder = new LetterTileDrawable.LetterTileStyle();
                builder.text = "";
                builder.fillColor = Color.GRAY;
                builder.textColor = Color.WHITE;
                builder.strokeColor = Color.GRAY;
                builder.strokeWidth = 0;
                builder.width = -1;
                builder.height = -1;
                builder.shape = new RectShape();
                builder.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
                builder.textSize = -1;
                builder.textColor = imageColor;
                Context fontContext = holder.getContext();
                // The TypefaceCache is created lazily on first use with this view's context and
                // then shared through its static instance.
                if (TypefaceCache.instance == null) {
                    TypefaceCache.instance = new TypefaceCache(fontContext);
                }
                builder.typeface = TypefaceCache.instance.load(TypefaceCache.TypefaceStyle.ROBOTO_CONDENSED_REGULAR);
                // Converts 2dp to pixels for the stroke; on a density-3.0 screen this is 6px.
                builder.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F,
                        holder.getContext().getResources().getDisplayMetrics());
                builder.shape = new OvalShape();
                builder.fillColor = R.color.white;
                builder.text = defaultImage;
                LetterTileDrawable drawable = new LetterTileDrawable(builder);
                holder.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Shows a user's avatar: the picture at avatarUrl for a real user that has one; otherwise the
     * user placeholder, and the user's initials become the view's description.
     */
    public static void loadAvatar(ImageDraweeView holder, String avatarUrl, String initials, boolean isRealUser) {
        // A whitespace-only URL counts as missing, and a user with isRealUser false always gets
        // the placeholder, even with a URL.
        if (isRealUser && avatarUrl != null && !avatarUrl.trim().isEmpty()) {
            // Clears any initials a previous placeholder bind left on this view, because the
            // description is only set in the else branch.
            holder.setContentDescription(null);
            holder.loadImage(avatarUrl);
        } else {
            holder.setImageResource(R.drawable.circle_user_standard_with_white_bg);
            holder.setContentDescription(initials);
        }
    }

    /**
     * Binding adapter form used by the data-binding classes: loads the url at the given size, or at
     * the view's own size when either dimension is 0.
     */
    public static void loadImage(ImageDraweeView holder, String imageUrl, int width, int height) {
        // Both dimensions must be positive; for example, 0x200 falls back to an unsized load.
        if (width > 0 && height > 0) {
            setImageWithSize(holder, imageUrl, width, height);
        } else {
            holder.loadImage(imageUrl);
        }
    }

    /**
     * Both calls run computeImageSize on the same width and height, so the layout size and the
     * aspect ratio set by loadImageWithSize agree. The view must already have layout params,
     * because setLayoutSize writes to them directly.
     */
    public static void setImageWithSize(ImageDraweeView holder, String originalImgUrl, int width, int height) {
        holder.loadImageWithSize(originalImgUrl, width, height);
        holder.setLayoutSize(width, height);
    }

    public void setOfflineMode(boolean marked) {
        offlineMode = marked;
    }

    /**
     * Skipped entirely in the layout editor, where scaleFactor stays 1.5. Otherwise the first
     * attribute of StyleAttrs.sliderAttrs, if present, becomes backgroundColor, and the TypedArray
     * is recycled after use. Each call compounds scaleFactor, and each constructor calls this
     * once.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleAttrs.sliderAttrs);
            if (typedArray.hasValue(0)) {
                backgroundColor = typedArray.getColorStateList(0);
            }
            typedArray.recycle();
        }
        scaleFactor *= getResources().getDisplayMetrics().density;
        roundingParams.setScaleDownInsideBorders(true);
    }

    public void setImageWidthHeightListener(ImageSizeListener listener) {
        imageSizeListener = listener;
    }

    public void setFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
    }

    /**
     * A failure of any load that registered this view is logged before the optional
     * failureListener is told.
     */
    @Override
    public final void onFailure(String id, Throwable throwable) {
        Logger.logException(throwable);
        if (failureListener != null) {
            failureListener.onFailure(id, throwable);
        }
    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Fresco passes an ImageInfo for final images; a null info skips both the size report and
        // the ratio update.
        ImageInfo info = (ImageInfo) imageInfo;
        if (info != null && imageSizeListener != null) {
            // The size listener receives the decoded image's own width and height, before any
            // scaling.
            int[] dimens = new int[]{info.getWidth(), info.getHeight()};
            imageSizeListener.onImageSize(dimens);
        }
        if (info != null) {
            int width = info.getWidth();
            int height = info.getHeight();
            if (adjustAspectRatio) {
                if (width != 0 && height != 0 && scalingEnabled) {
                    // Uses the same ratio derivation as loadImageWithSize, now from the real
                    // decoded size. For example, if computeImageSize returns {600, 300}, the
                    // aspect ratio becomes 2.0.
                    int[] dimensions = computeImageSize(width, height);
                    setAspectRatio((float) dimensions[0] / dimensions[1]);
                }
            }
        }
    }

    @Override
    public final void onRelease(String id) {

    }

    @Override
    public final void onSubmit(String id, Object callerContext) {

    }

    @Override
    public final void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public final void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    /**
     * Loads any URI without createImageLoader's URL or file check, with progressive rendering and
     * autoplaying animations. Passing the current controller as the old controller lets Fresco
     * reuse it.
     */
    public final void loadUri(@NonNull final Uri uri) {
        ImageRequestBuilder imageLoader = ImageRequestBuilder.newBuilderWithSource(uri);
        imageLoader.setProgressiveRenderingEnabled(true);
        ImageRequest imageRequest = imageLoader.build();
        AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setImageRequest(imageRequest);
        controller.setOldController(getController());
        controller.setAutoPlayAnimations(true);
        controller.setControllerListener(this);
        setController(controller.build());
    }

    @Deprecated
    public final void loadImageWithScale(@NonNull final String picUrl) {
        // The scale type set here stays on the hierarchy for later loads on this view.
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        ImageRequestBuilder imageLoader = createImageLoader(picUrl);
        if (imageLoader != null) {
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    /**
     * Shared by the URL aliases, the thumb loader and the shape loaders below. It keeps whatever
     * scale type and focus point the hierarchy already has.
     */
    public final void loadImage(String imageUrl) {
        String imgUrl = AppUtils.isBlank(imageUrl) ? "" : imageUrl;
        ImageRequestBuilder imageLoader = createImageLoader(imgUrl);
        if (imageLoader != null) {
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    /**
     * Sets the aspect ratio from the given image dimensions and loads the image.
     *
     * @param width  actual width of resource that is downloaded
     * @param height actual height of resource that is downloaded
     */
    public final void loadImageWithSize(@NonNull final String picUrl, final int width, final int height) {
        // Set before the null check, so even a URL that yields no request switches onFinalImageSet
        // into ratio-adjusting mode for later loads.
        adjustAspectRatio = true;
        // The ratio comes from the expected size, so the view lays out at it before the image
        // arrives. A 0 width or height leaves the current ratio.
        if (width != 0 && height != 0 && scalingEnabled) {
            int[] dimensions = computeImageSize(width, height);
            setAspectRatio((float) dimensions[0] / dimensions[1]);
        }
        // after resize aspect ratio should be correct already.
        ImageRequestBuilder imageLoader = createImageLoader(picUrl);
        if (imageLoader != null) {
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    /**
     * Loads the image at the given URL (the name the avatar, slide and row binders use).
     */
    public final void setImageUrl(String imageUrl) {
        loadImage(imageUrl);
    }

    public final void loadUrl(String imageUrl) {
        loadImage(imageUrl);
    }

    /**
     * Loads a local image (content or file uri).
     */
    public final void setImageUri(@NonNull Uri uri) {
        loadUri(uri);
    }

    /**
     * Loads a local image and keeps a copy of it in destDir (the camera roll or the app's files
     * folder, as the edit screen chooses from the user's setting); an existing copy is kept.
     */
    public final void setImageUri(@NonNull Uri uri, @NonNull File destDir) {
        loadUri(uri);
        // If the directory is missing and cannot be created, the image is still displayed but no
        // copy is made.
        if (!destDir.exists() && !destDir.mkdirs()) {
            return;
        }
        String segment = uri.getLastPathSegment();
        // getName keeps only the last name part, so a segment like a/b.jpg is stored as b.jpg. A
        // URI without path segments is saved as image.
        File copy = new File(destDir, new File(segment == null ? "image" : segment).getName());
        // An existing file of that name is never overwritten, even if it holds a different image.
        if (copy.exists()) {
            return;
        }
        boolean copied = false;
        // The output stream, and so the target file, is created before the null check. A null
        // input stream therefore leaves an empty file, which the finally block deletes because
        // copied stayed false.
        try (java.io.InputStream in = getContext().getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Reached only after the whole stream is written. Any IOException or early return
            // leaves this false, so the partial copy is removed.
            copied = true;
        } catch (java.io.IOException e) {
            Logger.logException(e);
        } finally {
            if (!copied) {
                copy.delete();
            }
        }
    }

    // ----- Loaders of the item tiles (the item image views pick one from the image's shape) -----

    /**
     * Loads the thumbnail as it is: the tiles' placeholder state.
     */
    public final void loadThumb(String picUrl) {
        // Keeps the current scale type, so a reused tile shows the thumb with whatever crop the
        // last loader set.
        loadImage(picUrl);
    }

    /**
     * Portrait (and square) images are cropped from the top, so their upper part stays in the
     * tile.
     */
    public final void loadPortrait(String picUrl) {
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FOCUS_CROP);
        // Focus point (0.5, 0) is the horizontal center of the top edge, and FOCUS_CROP keeps that
        // point in view while filling.
        hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));
        loadImage(picUrl);
    }

    /**
     * Fits the whole image in the view (images no wider than tall).
     */
    public final void loadImageFit(String picUrl) {
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
        loadImage(picUrl);
    }

    /**
     * Fills the view, cropping the image around its center (wide images).
     */
    public final void loadImageCrop(String picUrl) {
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        loadImage(picUrl);
    }

    public final void loadSquare(String picUrl) {
        // Squares share the portrait crop from the top.
        loadPortrait(picUrl);
    }

    /**
     * Landscape images are cropped around their center.
     */
    public final void loadLandscape(String picUrl) {
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
        loadImage(picUrl);
    }

    /**
     * Loads the image decoded down to the given size; a height of 0 (unknown) takes the width.
     */
    public final void loadSized(String picUrl, int width, int height) {
        String imgUrl = AppUtils.isBlank(picUrl) ? "" : picUrl;
        ImageRequestBuilder imageLoader = createImageLoader(imgUrl);
        if (imageLoader != null) {
            if (width > 0) {
                // Resize options apply only for a positive width. For example, (300, 0) asks the
                // pipeline to decode at about 300x300, while (0, 200) decodes at full size.
                imageLoader.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(width, height > 0 ? height : width));
            }
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    /** Shows the image as a square of the given size in pixels (avatars). */
    public final void setImageSize(int size) {
        setLayoutSize(size, size);
    }

    /**
     * Fits the view's height to a loaded image of the given size, never above the view's maximum
     * height; subclasses then adjust the width to the image's aspect ratio.
     */
    public void resizeToImage(int imageWidth, int imageHeight) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, or with a non-positive image dimension, nothing changes.
        if (params == null || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // For example, an 800px-tall image in a view with maxHeight 600 gets height 600. The image
        // width is not used here.
        params.height = Math.min(imageHeight, getMaxHeight());
        requestLayout();
    }

    public void setLayoutSize(int width, int height) {
        // Writes straight into the layout params, so the view must already have them. A 0
        // dimension leaves the size as it is.
        if (width != 0 && height != 0 && scalingEnabled) {
            int[] dimensions = computeImageSize(width, height);
            getLayoutParams().width = dimensions[0];
            getLayoutParams().height = dimensions[1];
        }
    }

    public final void loadImageWithDispatch(final String picUrl) {
        String imgUrl = AppUtils.isBlank(picUrl) ? "" : picUrl;
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        // CENTER_CROP stays on the hierarchy for later loads; the rest matches loadImage.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageRequestBuilder imageLoader = createImageLoader(imgUrl);
        if (imageLoader != null) {
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    public final void loadImageWithDim(@NonNull final String picUrl) {
        String imgUrl = AppUtils.isBlank(picUrl) ? "" : picUrl;
        GenericDraweeHierarchy genericDraweeHierarchy = (GenericDraweeHierarchy) getHierarchy();
        // The scale type is an ImageMatrixProvider bound to this view, and it persists for later
        // loads.
        genericDraweeHierarchy.setActualImageScaleType(new ImageMatrixProvider(this, 10 / 100.0));
        ImageRequestBuilder imageLoader = createImageLoader(imgUrl);
        if (imageLoader != null) {
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            controller.setControllerListener(this);
            setController(controller.build());
        }
    }

    /**
     * Unlike the other loaders, this one does not register this view as the listener, so onFailure and onFinalImageSet
     * are not called for these loads.
     */
    public final void loadImageWithBackground(@NonNull final String picUrl) {
        String imgUrl = AppUtils.isBlank(picUrl) ? "" : picUrl;
        ImageDecodeOptionsBuilder optionsBuilder = new ImageDecodeOptionsBuilder<>();
        optionsBuilder.setDecodePreviewFrame(true);
        ImageDecodeOptions imageOptions = new ImageDecodeOptions(optionsBuilder);
        ImageRequestBuilder imageLoader = createImageLoader(imgUrl);
        if (imageLoader != null) {
            imageLoader.setImageDecodeOptions(imageOptions);
            ImageRequest imageRequest = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            setController(controller.build());
            if (backgroundColor != null) {
                // Prefers an explicit layout width, then the measured width. Before the first
                // layout both can be 0, and then no background is set. The drawable takes the
                // color list's default color and the current height.
                int width = getLayoutParams().width > 0 ? getLayoutParams().width : getWidth();
                if (width > 0) {
                    ColorDrawable background = new ColorDrawable(backgroundColor.getDefaultColor());
                    background.setBounds(0, 0, width, getHeight());
                    setBackground(background);
                }
            }
        }
    }

    public final void scaleAndLoad(Uri originalUri, File firstSaveDir) {
        try {
            // On Android Q and later the original URI is always loaded. Before Q, a content URI
            // from this app's own authority is replaced by the file of the same name in
            // firstSaveDir; other URIs load as given.
            if (AppUtils.isAndroidQOrLater()) {
                loadUri(originalUri);
            } else if (AppUtils.isContentUri(originalUri)
                    && AppUtils.isNotBlank(originalUri.getAuthority())
                    && originalUri.getAuthority().contains("com.tallatia.tallatia")) {
                File newFile = new File(firstSaveDir, AppUtils.getFileName(originalUri));
                loadUri(Uri.fromFile(newFile));
            } else {
                loadUri(originalUri);
            }
        } catch (Exception e) {
            // Exceptions are logged with their message only and not rethrown to the caller.
            Logger.logError(new StringBuilder("Exception caught when scaling an image: ").append(e.getMessage()).toString());
        }
    }

    /**
     * Computes the display size for an image with the given dimensions.
     */
    public final int[] computeImageSize(int width, int height) {
        // The side chosen by isLessOrEqual(width, height) is multiplied by scaleFactor, and the
        // other side is derived from it through the AppUtils helpers. For example, height 200 with
        // scaleFactor 3.0 gives newHeight 600. The int casts truncate toward zero.
        int newWidth = 0;
        int newHeight = 0;
        if (AppUtils.isLessOrEqual(width, height)) {
            newHeight = (int) (height * scaleFactor);
            newWidth = (int) AppUtils.computeScaledHeight(newHeight, width, height);
        } else {
            newWidth = (int) (width * scaleFactor);
            newHeight = (int) AppUtils.computeScaledWidth(newWidth, width, height);
        }
        // if image is too small use original size to show it
        if (newHeight == 0 || newWidth == 0) {
            newWidth = width;
            newHeight = height;
        }
        // check if height and width are to big
        if (newWidth > getMaxWidth() || newHeight > getMaxHeight()) {
            // Clamping starts from the max width; the height follows from it and is capped at the
            // max height. ImageView's default maxima are Integer.MAX_VALUE, so this branch is
            // entered only when maxWidth or maxHeight has been set.
            int tempWidth = getMaxWidth();
            int tempHeight = (int) AppUtils.computeScaledWidth(tempWidth, width, height);
            if (tempHeight > getMaxHeight()) {
                tempHeight = getMaxHeight();
                // Only in landscape is the width recomputed from the capped height; in portrait
                // the max width is kept.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    tempWidth = (int) AppUtils.computeScaledHeight(tempHeight, width, height);
                }
                GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) this.getHierarchy();
                // show top of portrait images
                float x = 0;
                float y = 0.4f;
                PointF p = new PointF(x, y);
                // The focus point is changed on the hierarchy as a side effect of this computation
                // and stays there for later loads.
                hierarchy.setActualImageFocusPoint(p);
            }
            newWidth = tempWidth;
            newHeight = tempHeight;
        }
        int[] dimensions = {newWidth, newHeight};
        return dimensions;
    }

    /**
     * The eight values are the x and y radius of each of the four corners, so 12f sets all eight
     * to 12. The new params replace the field and are applied to the hierarchy at once, replacing
     * any border or circle rounding that setBorder set earlier.
     */
    public final void setCornerRadius(final float radius) {
        final int NUM_OF_CORNERS = 8;
        RoundingParams params = new RoundingParams();
        if (params.getCornersRadii() == null) {
            params.setCornersRadii(new float[NUM_OF_CORNERS]);
        }
        Arrays.fill(params.getCornersRadii(), radius);
        roundingParams = params;
        roundingParams.setScaleDownInsideBorders(true);
        GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
    }

    /**
     * Called from onFinalImageSet with {width, height} of the decoded image.
     */
    public interface ImageSizeListener {
        void onImageSize(int dimensions[]);
    }

    /**
     * Called after the failure has been logged, with Fresco's controller id and error.
     */
    public interface FailureListener {
        void onFailure(String id, Throwable t);
    }
}
