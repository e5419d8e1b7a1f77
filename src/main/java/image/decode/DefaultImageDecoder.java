package image.decode;

import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import com.facebook.common.internal.Throwables;

import java.io.IOException;
import java.io.InputStream;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormatChecker;

/**
 * Decodes encoded images, picking the way of decoding by the image format.
 */
public final class DefaultImageDecoder implements ImageDecoder {

    // Decodes once the format of the image is known.
    public final ImageDecoder dispatcher = new ImageDecoder() {
        @Override
        public final CloseableImage decode(
            EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {

            final
            ImageFormat imageFormat = encodedImage.getImageFormat();

            // The finally block hands the bitmap reference to CloseableReference.closeSafely whether or not building the
            // image throws.
            if (imageFormat == DefaultImageFormats.JPEG) {
                final
                CloseableReference bitmapReference =
                    bitmapFactory.b(encodedImage, options.b, length, null);
                final
                dq.a_2 staticImage;
                try {
                    staticImage =
                        CloseableStaticBitmap.of(bitmapReference, qualityInfo, encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
                    staticImage.i(Boolean.FALSE, "is_rounded");
                } finally {
                    CloseableReference.closeSafely(bitmapReference);
                }
                return staticImage;
            } else if (imageFormat == DefaultImageFormats.GIF) {
                // A width or height of -1 is rejected with DecodeException before any delegate is
                // tried.
                final
                boolean isMalformedImage = encodedImage.getWidth() == -1 || encodedImage.getHeight() == -1;
                if (isMalformedImage) {
                    throw new DecodeException("image width or height is incorrect", encodedImage);
                } else if (options.a || primaryDecoder == null) {
                    return decodeStaticImage(encodedImage, options);
                } else {
                    return primaryDecoder.decode(encodedImage, length, qualityInfo, options);
                }
            } else if (imageFormat == DefaultImageFormats.WEBP_ANIMATED) {
                if (options.a || secondaryDecoder == null) {
                    return decodeStaticImage(encodedImage, options);
                } else {
                    return secondaryDecoder.decode(encodedImage, length, qualityInfo, options);
                }
            } else if (imageFormat == ImageFormat.UNKNOWN) {
                throw new DecodeException("unknown image format", encodedImage);
            } else {
                // Any other format, including a null one, is decoded as a single static image.
                return decodeStaticImage(encodedImage, options);
            }
        }
    };

    /** Optional delegate, used unless static decoding is forced. */
    public final ImageDecoder primaryDecoder;
    /** Optional delegate, used unless static decoding is forced. */
    public final ImageDecoder secondaryDecoder;

    /** Bitmap factory instance. */
    public final gq.c_2 bitmapFactory;

    /**
     * Either delegate may be null. The matching format then falls back to decodeStaticImage.
     */
    public DefaultImageDecoder(
        ImageDecoder primaryDecoder,
        ImageDecoder secondaryDecoder,
        gq.c_2 bitmapFactory) {
        this.primaryDecoder = primaryDecoder;
        this.secondaryDecoder = secondaryDecoder;
        this.bitmapFactory = bitmapFactory;
    }

    @Override
    public final CloseableImage decode(
        EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {

        // Detect the format when it is not known yet.
        final
        ImageFormat imageFormat = encodedImage.getImageFormat();
        // The detected format is stored on the image so the dispatcher can branch on it. With no
        // input stream the format stays as it was.
        if (imageFormat == null || imageFormat == ImageFormat.UNKNOWN) {
            final
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream != null) {
                final
                ImageFormat format;
                try {
                    format = ImageFormatChecker.getImageFormat(inputStream);
                } catch (IOException ein) {
                    Throwables.propagate(ein);
                    throw null;
                }
                encodedImage.setImageFormat(format);
            }
        }
        return dispatcher.decode(encodedImage, length, qualityInfo, options);
    }

    /**
     * Decodes the image as a single static image.
     *
     * @param encodedImage the encoded image with a reference to the encoded bytes
     * @param options the decode options
     * @return the decoded static image
     */
    public final CloseableStaticBitmap decodeStaticImage(EncodedImage encodedImage, ImageDecodeOptions options) {
        final
        CloseableReference bitmapReference =
            bitmapFactory.a(encodedImage, options.b);
        final
        CloseableStaticBitmap staticImage;
        try {
            // Static images always get ImmutableQualityInfo.d as quality info. The qualityInfo given to decode is
            // not used on this path.
            staticImage =
                CloseableStaticBitmap.of(bitmapReference, ImmutableQualityInfo.FULL_QUALITY,
                    encodedImage.getRotationAngle(),
                    encodedImage.getExifOrientation());
            staticImage.i(Boolean.FALSE, "is_rounded");
        } finally {
            CloseableReference.closeSafely(bitmapReference);
        }
        return staticImage;
    }
}
