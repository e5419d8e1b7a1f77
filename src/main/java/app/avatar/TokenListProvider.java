package app.avatar;

import java.util.ArrayList;

/**
 * Supplies the tokens and names currently selected.
 */
public interface TokenListProvider {
    public ArrayList getSelectedTokens();

    public ArrayList getSelectedNames();
}
