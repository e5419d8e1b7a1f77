/*
 * Decodes an encoded image by first making sure it carries a format and then branching on that
 * format. decode runs detection on the image's stream when the format is null or pp.c_2.b, stores
 * the result on the image and passes the image to dispatcher. dispatcher then builds a static
 * image through bitmapFactory, hands the image to primaryDecoder or secondaryDecoder, falls back
 * to decodeStaticImage, or throws DecodeException.
 */
package image.decode;

import com.facebook.imagepipeline.image.EncodedImage;

import dq.k_2;
import dq.l_2;

import app.selsadex.ui.g_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes encoded images, picking the way of decoding by the image format.
 */
public final class DefaultImageDecoder implements ImageDecoder {

    // Decodes once the format of the image is known.
    public final ImageDecoder dispatcher = new ImageDecoder() {
        @Override
        public final dq.e_2 decode(
            EncodedImage encodedImage, int length, l_2 qualityInfo, xp.b_2 options) {

            final
            pp.c_2 imageFormat = encodedImage.getImageFormat();

            // Only this branch passes length and the caller's qualityInfo into the static image;
            // decodeStaticImage ignores both and uses k_2.d instead.
            if (imageFormat == pp.b_2.a) {
                final
                io.a_2 bitmapReference =
                    bitmapFactory.b(encodedImage, options.b, length, null);
                final
                dq.a_2 staticImage;
                try {
                    staticImage =
                        dq.f_2.u0(bitmapReference, qualityInfo, encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
                    staticImage.i(Boolean.FALSE, "is_rounded");
                } finally {
                    // The reference from bitmapFactory.b goes to io.a_2.l in finally, so that call
                    // happens whether or not building staticImage throws.
                    io.a_2.l(bitmapReference);
                }
                return staticImage;
            } else if (imageFormat == pp.b_2.c) {
                // A width or height of -1 rejects the image before any delegate is tried.
                final
                boolean isMalformedImage = encodedImage.getWidth() == -1 || encodedImage.getHeight() == -1;
                if (isMalformedImage) {
                    throw new DecodeException("image width or height is incorrect", encodedImage);
                } else if (options.a || primaryDecoder == null) {
                    return decodeStaticImage(encodedImage, options);
                } else {
                    return primaryDecoder.decode(encodedImage, length, qualityInfo, options);
                }
            } else if (imageFormat == pp.b_2.j) {
                // Same rule as for pp.b_2.c, but with secondaryDecoder and with no dimension
                // check.
                if (options.a || secondaryDecoder == null) {
                    return decodeStaticImage(encodedImage, options);
                } else {
                    return secondaryDecoder.decode(encodedImage, length, qualityInfo, options);
                }
            } else if (imageFormat == pp.c_2.b) {
                throw new DecodeException("unknown image format", encodedImage);
            } else {
                // Every other format lands here, including a null format that stays null when the
                // image has no input stream.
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
     * Either delegate may be null, since the dispatcher checks each one before use; bitmapFactory
     * is needed by every static path.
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
    public final dq.e_2 decode(
        EncodedImage encodedImage, int length, l_2 qualityInfo, xp.b_2 options) {

        // Detect the format when it is not known yet.
        final
        pp.c_2 imageFormat = encodedImage.getImageFormat();
        if (imageFormat == null || imageFormat == pp.c_2.b) {
            final
            InputStream inputStream = encodedImage.getInputStream();
            // With no stream the format stays as it was, so dispatcher sees null or pp.c_2.b.
            if (inputStream != null) {
                final
                pp.c_2 format;
                try {
                    format = pp.d_2.a(inputStream);
                } catch (IOException ein) {
                    g_2.l(ein);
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
    public final dq.g_2 decodeStaticImage(EncodedImage encodedImage, xp.b_2 options) {
        final
        io.a_2 bitmapReference =
            bitmapFactory.a(encodedImage, options.b);
        final
        dq.g_2 staticImage;
        try {
            staticImage =
                dq.f_2.u0(bitmapReference, k_2.d,
                    encodedImage.getRotationAngle(),
                    encodedImage.getExifOrientation());
            staticImage.i(Boolean.FALSE, "is_rounded");
        } finally {
            io.a_2.l(bitmapReference);
        }
        return staticImage;
    }
}
