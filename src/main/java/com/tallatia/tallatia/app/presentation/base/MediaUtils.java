/*
 * Static helpers over two platform media APIs: one reads the URL entity confidence score from a
 * clip description, and the other adds HDR10 to a media capabilities builder and returns it.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.ClipDescription;
import android.media.ApplicationMediaCapabilities;

public final class MediaUtils {
    public static float getUrlConfidence(ClipDescription clipDescription) {
        return clipDescription.getConfidenceScore("url");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Support(
            ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }
}
