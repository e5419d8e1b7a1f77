/*
 * Callback contract for being told of attachment and for accepting deep-link attachments.
 */
package app.callbacks5;

import deeplink.DeepLink;

public interface Attachable {
    void onAttached();
    void addAttachment(DeepLink link);
}
