/*
 * Holds a folder's display choices: which items to show, how reactions appear, and the header
 * state. Gson reads it, and it is passed around as a Parcelable. The getters turn a blank item
 * option into "view_all_items" and a blank reaction option into "hide", and the is- methods give
 * the matching yes/no answers. Equality and hash code use only the item and reaction options, so
 * two objects that differ only in header state are equal.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.core.util.ObjectsCompat;
import util.AppUtils;

import java.util.Arrays;

public final class ViewOptions implements Parcelable {
    public ViewOptions() {
        this.reactionViewOption = "";
    }

    /**
     * The first argument is the item view option and the second the reaction view option; the
     * header option stays null.
     */
    public ViewOptions(String string2, String string3) {
        this.reactionViewOption = "";
        this.itemViewOption = string2;
        this.reactionViewOption = string3;
    }

    /**
     * readValue reads back the type tag that writeValue stored, so a null string survives the
     * round trip; the order item, reaction, header must match writeToParcel.
     */
    public ViewOptions(Parcel parcel) {
        this.reactionViewOption = "";
        this.itemViewOption = (String)parcel.readValue(String.class.getClassLoader());
        this.reactionViewOption = (String)parcel.readValue(String.class.getClassLoader());
        this.headerViewOption = (String)parcel.readValue(String.class.getClassLoader());
    }

    public final String getItemViewOption() {
        boolean bl = AppUtils.isBlank(this.itemViewOption);
        if (bl) {
            return "view_all_items";
        }
        return this.itemViewOption;
    }

    public final String getReactionViewOption() {
        boolean bl = AppUtils.isBlank(this.reactionViewOption);
        if (bl) {
            return "hide";
        }
        return this.reactionViewOption;
    }

    /**
     * How the reactions strip of the item tiles is shown: "show" or "hide".
     */
    public final String getReactionsDisplay() {
        return getReactionViewOption();
    }

    /**
     * Returns the same value as getReactionViewOption and getReactionsDisplay, default included.
     */
    public final String getReactionsLayout() {
        return getReactionViewOption();
    }

    /**
     * Whether the folder's header (its description) is shown: "show" or "hide"; null when unset.
     */
    public final String getHeaderState() {
        return this.headerViewOption;
    }

    public final void setHeaderState(String headerState) {
        this.headerViewOption = headerState;
    }

    /**
     * The item view option as stored ("view_all_items" or "view_image_items_only"); null when the
     * folder never set one.
     */
    public final String getFolderView() {
        return this.itemViewOption;
    }

    /**
     * A blank option counts as viewing all items, matching getItemViewOption's default; any other
     * stored value, such as "view_image_items_only", gives false.
     */
    public final boolean isViewingAllItems() {
        boolean bl = AppUtils.isNotBlank(this.itemViewOption);
        if (bl) {
            bl = this.itemViewOption.equals("view_all_items");
            return bl;
        }
        return true;
    }

    /**
     * Blank gives false, so isViewingAllItems and isImageItemsOnly are never both true; an
     * unrecognised stored value makes both false.
     */
    public final boolean isImageItemsOnly() {
        boolean bl = AppUtils.isNotBlank(this.itemViewOption);
        if (bl) {
            bl = this.itemViewOption.equals("view_image_items_only");
            return bl;
        }
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setReactionViewOption(String string2) {
        this.reactionViewOption = string2;
    }

    /**
     * Compares the raw stored fields, not the defaulted getter results, so two objects can read
     * back the same options through the getters and still be unequal.
     */
    @Override
    public final boolean equals(Object object) {
        boolean bl;
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (ViewOptions.class != object.getClass()) {
            return false;
        }
        object = (ViewOptions)object;
        boolean bl2 = ObjectsCompat.equals(this.itemViewOption, ((ViewOptions)object).itemViewOption);
        if (!bl2) {
            return false;
        }
        bl2 = ObjectsCompat.equals(this.reactionViewOption, ((ViewOptions)object).reactionViewOption);
        if (bl2) {
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    /** Shows only the image items (Folder2.setImageItemsOnly). */
    public final void showImageItemsOnly() {
        setViewImageItemsOnly();
    }

    /** Shows all items again (Folder2.setImageItemsOnly(false)). */
    public final void showAllItems() {
        setViewAllItems();
    }

    /**
     * Stores the same literal that getItemViewOption returns as its default.
     */
    public final void setViewAllItems() {
        this.itemViewOption = "view_all_items";
    }

    public final void setViewImageItemsOnly() {
        this.itemViewOption = "view_image_items_only";
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public final int hashCode() {
        Object[] objectArray = new Object[]{this.itemViewOption, this.reactionViewOption};
        return Arrays.hashCode(objectArray);
    }

    /**
     * writeValue stores a type tag with each string, so null is written too; the Parcel
     * constructor must read the three values in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeValue(this.itemViewOption);
        parcel.writeValue(this.reactionViewOption);
        parcel.writeValue(this.headerViewOption);
    }

    /**
     * Every constructor sets this field before any other assignment.
     */
    @SerializedName(value="reaction_view_option")
    private String reactionViewOption;
    @SerializedName(value="item_view_option")
    private String itemViewOption;
    @SerializedName(value="header_view_option")
    private String headerViewOption;
    public static final Parcelable.Creator<ViewOptions> CREATOR = new Parcelable.Creator<ViewOptions>(){

        @Override
        public ViewOptions createFromParcel(Parcel parcel) {
            return new ViewOptions(parcel);
        }

        @Override
        public ViewOptions[] newArray(int n) {
            return new ViewOptions[n];
        }
    };

}
