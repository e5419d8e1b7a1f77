/*
 * Callback for choosing stuff items: it receives a picked item with a long-click flag, a
 * cancellation, or an error response.
 */
package util;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ContentCallback {
    void onItemPicked(MyStuffItem item, boolean longClick);
    void onCancelled();
    void onErrorReceived(ErrorResponse errorResponse);
}
