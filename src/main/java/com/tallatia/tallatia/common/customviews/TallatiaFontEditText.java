/*
 * An EditText with the same attribute-driven typeface as the other font views. It also changes
 * input handling: the Back key is left to default handling, and the keyboard is told the field
 * accepts GIF content. A content commit wrapper shows a toast for anything the keyboard inserts
 * and marks it as handled. Two helpers set the end compound drawable from a resource id or a
 * drawable.
 */
package com.tallatia.tallatia.common.customviews;

import app.dialogs.StyleAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import util.AppUtils;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public class TallatiaFontEditText extends AppCompatEditText {

    public TallatiaFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.chipAttrs);
            String typefaceName = Tallatia.instance.getApplicationContext().getResources().getString(R.string.roboto_regular);



            for (int a = 0; a < attributes.getIndexCount(); a++) {
                int attributeId = attributes.getIndex(a);
                switch (attributeId) {
                    case 0:
                        typefaceName = attributes.getString(attributeId);
                        break;
                    default:
                        break;
                }
            }

            final Typeface universalTypeface = AppUtils.getTypeface(typefaceName);
            setTypeface(universalTypeface);
            attributes.recycle();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if((event.getAction() == event.ACTION_UP)){
            }
        }
        // Returning false leaves every key, Back included, to the default pre-IME handling.
        return false;
    }

    /**
     * The relative setter places the drawable at the end side, which is the left in a
     * right-to-left layout. The zeros clear the other three slots.
     */
    public void setRightDrawable(final int resourceId) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    public void setRightDrawable(final Drawable drawable) {
        this.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final String[] MIME_TYPES = { "image/gif" };
        final InputConnection ic1 = super.onCreateInputConnection(editorInfo);
        // The MIME types are set after super has filled in editorInfo, so the keyboard sees GIF as
        // accepted content.
        editorInfo.contentMimeTypes = MIME_TYPES;

        final InputConnectionCompat.OnCommitContentListener inlineInputCallback = new  InputConnectionCompat.OnCommitContentListener() {

            // GIF insertion from the keyboard is not supported, only tell the user
            @Override
            public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                Toast.makeText(getContext(), getResources().getString(R.string.label_toast_does_not_support_gif_insertion), Toast.LENGTH_SHORT).show();
                // Returning true reports the content as consumed, so the keyboard does not try
                // another way of inserting it.
                return true;
            }
        };
        // The wrapper routes commitContent to the callback above. When super gives no connection,
        // super is called a second time and its result is returned unwrapped.
        return ic1 == null ? super.onCreateInputConnection(editorInfo)
                : InputConnectionCompat.createWrapper(ic1, editorInfo, inlineInputCallback);
    }

    public interface OnBackPressedListener {
    }

}
