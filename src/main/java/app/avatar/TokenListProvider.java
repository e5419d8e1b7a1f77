package app.avatar;

import java.util.ArrayList;

import app.contacts3.ContactItem;
import com.tallatia.tallatia.app.data.models.PublicProfile;

/**
 * Supplies the tokens and names currently selected.
 */
public interface TokenListProvider {
    public ArrayList<ContactItem> getSelectedTokens();

    public ArrayList getSelectedNames();

    /** Public profiles of the users mentioned so far who are not members of the folder. */
    public ArrayList<PublicProfile> getSelectedPublicProfiles();
}
