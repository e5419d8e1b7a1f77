package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import viewbinding.ViewBinding;

/**
 * The single text view argument is accepted but not stored.
 */
public final class FontTextBinding3 implements ViewBinding {

    public FontTextBinding3(@NonNull TallatiaFontTextView view) {
    }

}
