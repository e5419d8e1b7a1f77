/*
 * Click listener chosen by action. Action 0 runs the description editor's strikethrough script and
 * then refreshes the button styles. Any other value asks the presenter to handle a format click.
 */
package app.note.ui;

import android.view.View;

public final class FormatStrikethroughClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public FormatStrikethroughClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.binding.descriptionEditor.runScript("javascript:RE.setStrikeThrough();");
                fragment.updateButtonStyles();
                break;
            default:
                fragment.presenter.onFormatClick();
                break;
        }
    }

}
