/*
 * Focus listener whose behaviour depends on the kind fixed at construction. Kind 0 forwards focus
 * changes to a note viewer's presenter only while it is editing. Any other kind calls hideCcBcc on
 * an email activity when focus is gained.
 */
package app.note.ui;

import android.view.View;

import com.tallatia.tallatia.mystuff.EmailActivity;

public final class ActivityFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    /**
     * The target must match the kind, because onFocusChange casts the target by kind.
     */
    public ActivityFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                NoteViewerFragment fragment = (NoteViewerFragment) this.target;
                if (fragment.isEditing)
                    fragment.presenter.onEditorFocusChanged(hasFocus);
                break;
            default:
                EmailActivity emailActivity = (EmailActivity) this.target;
                if (hasFocus)
                    emailActivity.hideCcBcc();
                break;
        }
    }

}
