/*
 * Static predicates over a list of MyStuffItem; every one returns false when AppUtils.isEmptyList
 * reports the list empty. The all-style checks need every item to match and stop at the first that
 * does not, the others need only one match, and hasHeicLivePhoto first gates on containsHevc.
 */
package media.selection;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import util.AppUtils;
import util.ItemType;

public final class MediaListChecks {
    public static final ArrayList<String> heicExtensions = new ArrayList<>(Arrays.asList(".heic"));
    public static final ArrayList<String> hevcCodecs = new ArrayList<>(Arrays.asList("hvc1"));

    /**
     * Two separate conditions must hold: some item is an uploaded video (via containsHevc), and
     * some item, not necessarily the same one, has video info that reports HEVC; e.g. an uploaded
     * video without video info plus an image whose video info is HEVC gives true.
     */
    public static boolean hasHeicLivePhoto(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items) || !containsHevc(items)) {
            return false;
        }
        for (MyStuffItem item : items) {
            if (item.getVideoInfo() != null && item.getVideoInfo().isHevc()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one item reports isImage; nothing else about the items is checked.
     */
    public static boolean containsFavorite(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        for (MyStuffItem item : items) {
            if (item.isImage()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first item whose type is not AUDIO, so one image among audio items gives false.
     */
    public static boolean allAudio(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        Iterator<MyStuffItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().getItemType() != ItemType.AUDIO) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only WORD, OTHER_DOCUMENT, PDF, POWERPOINT and EXCEL count; a single item of any other type
     * gives false.
     */
    public static boolean allDocuments(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        Iterator<MyStuffItem> it = items.iterator();
        while (it.hasNext()) {
            ItemType itemType = it.next().getItemType();
            if (itemType != ItemType.WORD && itemType != ItemType.OTHER_DOCUMENT && itemType != ItemType.PDF && itemType != ItemType.POWERPOINT && itemType != ItemType.EXCEL) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only ItemType.IMAGE passes, so a mixed list gives false.
     */
    public static boolean allImages(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        Iterator<MyStuffItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().getItemType() != ItemType.IMAGE) {
                return false;
            }
        }
        return true;
    }

    /**
     * The only test is isUpload on every item.
     */
    public static boolean allEncrypted(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        Iterator<MyStuffItem> it = items.iterator();
        while (it.hasNext()) {
            if (!it.next().isUpload()) {
                return false;
            }
        }
        return true;
    }

    /**
     * YOUTUBE_VIDEO counts alongside VIDEO, so a list mixing the two still gives true.
     */
    public static boolean allVideos(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        Iterator<MyStuffItem> it = items.iterator();
        while (it.hasNext()) {
            ItemType itemType = it.next().getItemType();
            if (itemType != ItemType.VIDEO && itemType != ItemType.YOUTUBE_VIDEO) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both flags must hold on the same item: an upload that is not a video, next to a video that
     * is not an upload, gives false.
     */
    public static boolean containsHevc(@NonNull List<MyStuffItem> items) {
        if (AppUtils.isEmptyList(items)) {
            return false;
        }
        for (MyStuffItem item : items) {
            if (item.isUpload() && item.isVideo()) {
                return true;
            }
        }
        return false;
    }
}
