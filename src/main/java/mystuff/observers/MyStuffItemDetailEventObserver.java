package mystuff.observers;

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
        MyStuffFragment myStuffFragment = target;
        SuggestionSaveRequestWrapper requestWrapper = (SuggestionSaveRequestWrapper) argument;
        SuggestionSaveMetaData metaData = requestWrapper.getSaveMetaData();
        JSONObject feedbackDetails;
        // Blank or malformed details JSON both give null details; parse errors are printed
        // and the save dialog still opens.
        if (AppUtils.isNotBlank(metaData.getFeedbackDetailsJson())) {
            try {
                feedbackDetails = new JSONObject(metaData.getFeedbackDetailsJson());
            } catch (JSONException e) {
                e.printStackTrace();
                feedbackDetails = null;
            }
        } else {
            feedbackDetails = null;
        }
        QuickSaveFragment.newFeedbackInstance(EditPermission.ALLOW_EDIT, requestWrapper.getSuggestion(), null,
                metaData.getSourceId(), metaData.getSourceType(), metaData.getFeedbackType(),
                metaData.getFeedbackValue(), feedbackDetails)
                .show(myStuffFragment.getChildFragmentManager(), QuickSaveFragment.class.getName());
    }
}
