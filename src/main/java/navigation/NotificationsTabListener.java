package navigation;

/**
 * The notifications screen as the content of the bottom bar's notifications tab: the host tells it
 * about tab changes and reselection, and asks whether a detail screen is open over the list.
 */
public interface NotificationsTabListener {

    void onItemSelected(int position);

    void onPositionChanged(int position);

    /** The tab was tapped again: back to the list from an opened screen, or back to its top. */
    void refresh();

    boolean isDetailsShown();
}
