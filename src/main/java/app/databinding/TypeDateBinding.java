/*
 * View binding for a header row that holds a type/date text and a type icon inside a
 * RelativeLayout. bind looks up both children by id and fails fast with the missing id's resource
 * name if either is absent. The constructor also stores the same views under a second set of
 * names, so rootLayout and headerBadge are the root and headerImage and headerText are the icon
 * and text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class TypeDateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TallatiaFontTextView typeDateText;

    @NonNull
    public final ImageView typeIcon;

    /**
     * The row itself (the same view as getRoot()), shown only for documents.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The names the quick-save card (QuickSaveViewHolder) uses for the same views: the type icon,
     * the type/date text and the whole header row.
     */
    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TallatiaFontTextView headerText;

    @NonNull
    public final RelativeLayout headerBadge;

    /**
     * The root passed as the second argument is the one stored in both rootView and rootLayout.
     */
    public TypeDateBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root, @NonNull TallatiaFontTextView typeDateText,
            @NonNull ImageView typeIcon) {
        this.rootView = root;
        this.rootLayout = root;
        this.typeDateText = typeDateText;
        this.typeIcon = typeIcon;
        this.headerImage = typeIcon;
        this.headerText = typeDateText;
        this.headerBadge = root;
    }

    @NonNull
    public static TypeDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.type_date_text_view;
            TallatiaFontTextView typeDateText = (TallatiaFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeDateText == null) {
                break missingId;
            }

            id = R.id.type_icon_view;
            ImageView typeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            return new TypeDateBinding(root, root, typeDateText, typeIcon);
        }
        // getResourceName returns the full "package:type/entry" form, which names the missing view
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
