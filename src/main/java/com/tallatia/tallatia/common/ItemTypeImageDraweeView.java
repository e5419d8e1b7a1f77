package com.tallatia.tallatia.common;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import util.ItemType;

/**
 * Image view that shows the icon of an item type (note, pdf, video...), set from the data-binding
 * layouts or from the upload dialogs.
 */
public class ItemTypeImageDraweeView extends ImageDraweeView {

    public ItemTypeImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeImageDraweeView(Context context) {
        super(context);
    }

    /**
     * Binding adapter: shows the icon of the item type with this value; an unknown value gets the
     * generic document icon.
     */
    public static void setItemType(ItemTypeImageDraweeView view, int itemType) {
        view.setIconForType(fromValue(itemType));
    }

    /**
     * Shows the icon of the given item type.
     */
    public final void setItemType(ItemType type) {
        setIconForType(type);
    }

    /**
     * Binding adapter for the layouts that bind the type under its mime-type name.
     */
    public static void setMimeType(ItemTypeImageDraweeView view, int mimeType) {
        setItemType(view, mimeType);
    }

    /**
     * Binding adapter: the presenter hands over the item type's value (SuggestionCardItem.getItemTypeIcon).
     */
    public static void setItemTypeIcon(ItemTypeImageDraweeView view, int itemType) {
        setItemType(view, itemType);
    }

    public static void bindItemType(ItemTypeImageDraweeView view, int itemType) {
        setItemTypeIcon(view, itemType);
    }

    /**
     * Shows the icon of a pending upload's file type, named as the upload store names it
     * ("picture", "pdf", "word", "audio", "excel", "video", "power_point").
     */
    public final void setUploadType(String uploadType) {
        ItemType type;
        switch (uploadType == null ? "" : uploadType) {
            case "picture":
                type = ItemType.IMAGE;
                break;
            case "pdf":
                type = ItemType.PDF;
                break;
            case "word":
                type = ItemType.WORD;
                break;
            case "audio":
                type = ItemType.AUDIO;
                break;
            case "excel":
                type = ItemType.EXCEL;
                break;
            case "video":
                type = ItemType.VIDEO;
                break;
            case "power_point":
                type = ItemType.POWERPOINT;
                break;
            default:
                type = ItemType.OTHER_DOCUMENT;
                break;
        }
        setIconForType(type);
    }

    private void setIconForType(ItemType type) {
        setImageResource(MyStuffItem.getIconResource(type));
    }

    private static ItemType fromValue(int value) {
        for (ItemType type : ItemType.values()) {
            if (type.getItemType() == value) {
                return type;
            }
        }
        return null;
    }
}
