/*
 * Abstract data binding for a scrolling folder screen with a folder image, title and description
 * texts, two buttons and footer text. It stores the view references passed in and declares one
 * bindable variable of type InvitationContext. That variable is reached through two abstract
 * setters, setFolder and setInvitation, and a concrete subclass implements both and applies the
 * value to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.invitation.ui.InvitationContext;

import com.tallatia.tallatia.common.customviews.TallatiaFolderImageView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class FolderScrollBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView root;
    @NonNull
    public final TallatiaFolderImageView folderImage;
    @NonNull
    public final TallatiaFontTextView descriptionText;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final AppCompatButton secondaryButton;
    /**
     * Holds the bound InvitationContext; it stays null until a value is set.
     */
    public InvitationContext folder;


    public FolderScrollBinding(Object _bindingComponent, View _root, ScrollView root, AppCompatButton primaryButton, AppCompatButton secondaryButton, TallatiaFolderImageView folderImage, TallatiaFontTextView titleText,
                                  TallatiaFontTextView subtitleText, AppCompatTextView infoText, TallatiaFontTextView descriptionText, AppCompatTextView footerText) {
        // _root becomes the binding root returned by getRoot(), while the root field is stored
        // separately. The 0 means no observable fields are registered.
        super(0, _root, _bindingComponent);

        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.folderImage = folderImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public abstract void setFolder(InvitationContext folderModel);

    /** The same variable under the name the subclass sets it by. */
    public abstract void setInvitation(InvitationContext value);

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }
}
