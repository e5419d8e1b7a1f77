package contracts;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.closeaccount.contract.MyProfileSettingsPresenter;
import app.data.folder.ItemApi;

/**
 * What the suggestion dismiss dialog asks of its presenter, routed onto the
 * MyProfileSettingsPresenter members SuggestionDismissPresenter implements.
 */
public interface SuggestionDismissPresenterContract extends MyProfileSettingsPresenter {

    default void setSuggestionItem(MyStuffItem item) {
        showProfile(item);
    }

    /** Sent as the dismiss event's source id. */
    default void setSourceId(String sourceId) {
        showSettingError(sourceId);
    }

    /** Sent as the dismiss event's source type. */
    default void setSourceType(String sourceType) {
        showSettingValue(sourceType);
    }

    /** Sent as the dismiss event's feedback type. */
    default void setFeedbackType(String feedbackType) {
        showSettingName(feedbackType);
    }

    /** From the details view the options are not offered again. */
    default void setDetailsView(boolean isDetailsView) {
        setSettingEnabled(isDetailsView);
    }

    /** The folder api used when the folder's content is excluded. */
    default void setAppSettings(ItemApi itemApi) {
        showProfileImage(itemApi);
    }

    default void onCancel() {
        onSettingsRetry();
    }

    default void onDismissClicked() {
        onSettingsLoaded();
    }

    default void restoreState(Lifecycle lifecycle) {
        setLifecycleOwner((LifecycleRegistry) lifecycle);
    }
}
