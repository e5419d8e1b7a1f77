package util;

/**
 * Callbacks for refresh, dismiss and primary actions.
 */
public interface ActionListener {

    void onRefresh();

    void onDismiss();

    void onPrimary();
}
