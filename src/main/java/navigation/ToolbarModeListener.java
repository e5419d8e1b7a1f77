package navigation;

/**
 * A screen that owns the toolbar while shown: the host asks it to hide its title, or to show or
 * hide its search field.
 */
public interface ToolbarModeListener {

    void hideTitle();

    void showSearchView();

    void hideSearchView();
}
