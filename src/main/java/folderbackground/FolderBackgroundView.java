package folderbackground;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * The folder colour picker screen as its presenter drives it.
 */
public interface FolderBackgroundView extends MvpView {

    /** Used inside the cover picker, which has its own toolbar. */
    void hideToolbar();

    /** Redraws the swatch at [position] (its selection changed); -1 is ignored by the list. */
    void onPageSelected(int position);

    /** The colour list was (re)loaded. */
    void refreshColors();

    void closeScreen();

    /** Hands the picked colour (a "#RRGGBB" string) to the screen's caller. */
    void onQueryChanged(String selectedColor);
}
