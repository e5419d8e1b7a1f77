package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * View binding of fragment_create_roll_domain: the domain input, the resulting URL preview, the
 * validation line and the toolbar. CreateRollDomainFragment looks the views up and builds it.
 */
public final class FragmentCreateRollDomainBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /** The domain typed by the user (fragment_create_roll_domain_edit_text). */
    @NonNull
    public final TallatiaFontEditText searchEdit;
    /** The roll URL the domain gives (fragment_create_roll_domain_url). */
    @NonNull
    public final TallatiaFontTextView titleText;
    /** Availability / validation message (fragment_create_roll_domain_validation_error). */
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final MaterialToolbar toolbar;

    public FragmentCreateRollDomainBinding(@NonNull ConstraintLayout rootView, @NonNull TallatiaFontEditText searchEdit,
            @NonNull TallatiaFontTextView titleText, @NonNull TallatiaFontTextView subtitleText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
