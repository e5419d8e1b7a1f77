package util;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ContentCallback {
    void onRefreshRequested2();
    void onItemChanged(MyStuffItem itm, boolean animate);
    void handleEvent(ErrorResponse errorResponse);
}
