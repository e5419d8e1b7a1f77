/*
 * Gives its view a rounded-rectangle outline covering the full width and height. The corner radius
 * is read from the fragment's dimension resource on every call.
 */
package app.note.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tallatia.tallatia.R;

public final class ToolbarOutlineProvider extends ViewOutlineProvider {

    public final NoteViewerFragment fragment;

    public ToolbarOutlineProvider(NoteViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int cornerRadius = fragment.getResources().getDimensionPixelSize(R.dimen.note_item_tool_bar_button_corner_radius);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }

}
