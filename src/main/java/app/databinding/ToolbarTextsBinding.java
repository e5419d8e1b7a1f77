/*
 * Abstract data-binding base for a screen of five font text views and a toolbar, with each text
 * view reachable under two field names; inflate builds it from fragment_about_app.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarTextsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final TallatiaFontTextView hintText;
    @NonNull
    public final TallatiaFontTextView labelText;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final TallatiaFontTextView titleText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TallatiaFontTextView valueText;

    /**
     * The same views under the names of the about screen (the layout's ids in order: copyright,
     * e-mail diagnostics, privacy policy, terms of service, third-party licences).
     */
    @NonNull
    public final TallatiaFontTextView copyrightText;
    @NonNull
    public final TallatiaFontTextView emailLogsButton;
    @NonNull
    public final TallatiaFontTextView secondaryButton;
    @NonNull
    public final TallatiaFontTextView primaryButton;
    @NonNull
    public final TallatiaFontTextView tertiaryButton;

    public ToolbarTextsBinding(Object k, View view, TallatiaFontTextView tallatiaFontTextView, TallatiaFontTextView tallatiaFontTextView2, TallatiaFontTextView tallatiaFontTextView3, TallatiaFontTextView tallatiaFontTextView4, TallatiaFontTextView tallatiaFontTextView5, MaterialToolbar materialToolbar) {
        super(0, view, k);
        this.titleText = tallatiaFontTextView;
        this.subtitleText = tallatiaFontTextView2;
        this.labelText = tallatiaFontTextView3;
        this.valueText = tallatiaFontTextView4;
        this.hintText = tallatiaFontTextView5;
        this.toolbar = materialToolbar;
        this.copyrightText = tallatiaFontTextView;
        this.emailLogsButton = tallatiaFontTextView2;
        this.secondaryButton = tallatiaFontTextView3;
        this.primaryButton = tallatiaFontTextView4;
        this.tertiaryButton = tallatiaFontTextView5;
    }

    @NonNull
    public static ToolbarTextsBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding for fragment_about_app; with a null root the view
        // stays unattached whatever attachToRoot says.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.tallatia.tallatia.R.layout.fragment_about_app, root, attachToRoot);
    }
}
