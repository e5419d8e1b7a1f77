/*
 * Mutable holder exposing one public ItemList field named session.
 */
package session.model;

import com.tallatia.tallatia.app.data.models.ItemList;

public final class SessionHolder {
    public ItemList session;
}
