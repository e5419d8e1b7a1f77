package mystuff.observers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.content.EditPermission;
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.data.models.SuggestionSaveRequestWrapper;
import org.json.JSONException;
import org.json.JSONObject;
import quicksave.dialog.QuickSaveFragment;
import util.AppUtils;

/**
 * Reacts to MyStuffFragment's itemDetailEvent events: the kind 12 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class MyStuffItemDetailEventObserver implements Observer {
    public final MyStuffFragment target;

    public MyStuffItemDetailEventObserver(MyStuffFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        Fragment myStuffFragment = (MyStuffFragment) target;
        SuggestionSaveRequestWrapper requestWrapper = (SuggestionSaveRequestWrapper) argument;
        int noRequest = MyStuffFragment.NO_REQUEST;
        myStuffFragment.getClass();
        boolean isNotBlank = AppUtils.isNotBlank(requestWrapper.metaData.optionsJson);
        SuggestionSaveMetaData mediaItem = requestWrapper.metaData;
        JSONObject itemOptions;
        // Blank or malformed options JSON both give null options; parse errors are printed
        // and the save dialog still opens.
        if (isNotBlank) {
            try {
                itemOptions = new JSONObject(mediaItem.optionsJson);
            } catch (JSONException e) {
                e.printStackTrace();
                itemOptions = null;
            }
        } else {
            itemOptions = null;
        }
        QuickSaveFragment.newInstance(EditPermission.ALLOW_EDIT, requestWrapper.itemId, null, mediaItem.url, mediaItem.title, mediaItem.description, mediaItem.imageUrl, itemOptions)
                .show(myStuffFragment.getChildFragmentManager(), QuickSaveFragment.class.getName());
    }
}
