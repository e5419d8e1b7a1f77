/*
 * Turns a fetched suggestion snapshot into a request to open its save screen, carrying the deep
 * link's source, feedback, extras and action as metadata. On failure it hides the progress and
 * posts the error through the same view model.
 */
package mystuff.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.data.models.SuggestionSaveRequestWrapper;
import com.tallatia.tallatia.home.MyStuffViewModel;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import deeplink.SaveSuggestionDeepLink;

/**
 * Opens the save screen for a suggestion link once its snapshot has been fetched; the link's
 * source and feedback fields go along as the save metadata.
 */
public final class SaveSuggestionCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;
    public final SaveSuggestionDeepLink deepLink;

    public SaveSuggestionCallback(MyStuffViewModel myStuffViewModel, SaveSuggestionDeepLink deepLink) {
        this.viewModel = myStuffViewModel;
        this.deepLink = deepLink;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        // The successful result must be a SuggestedLink; any other type fails this cast with
        // ClassCastException.
        SuggestedLink suggestion = (SuggestedLink) o;
        MyStuffViewModel myStuffViewModel = this.viewModel;
        SaveSuggestionDeepLink link = this.deepLink;
        // Each null field of the link becomes an empty string, except extras, which becomes "{}"
        // when null and otherwise its toString form.
        SuggestionSaveMetaData metaData = new SuggestionSaveMetaData(
                link.sourceId != null ? link.sourceId : "",
                link.sourceType != null ? link.sourceType : "",
                link.feedbackType != null ? link.feedbackType : "",
                link.extras != null ? link.extras.toString() : "{}",
                link.action != null ? link.action : "");
        myStuffViewModel.deepLink = null;
        myStuffViewModel.progressEvent.post(null);
        myStuffViewModel.itemDetailEvent.post(new SuggestionSaveRequestWrapper(suggestion, metaData));
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // Unlike onSuccess, this path leaves the view model's deepLink set.
        this.viewModel.progressEvent.post(null);
        this.viewModel.errorEvent.post(errorResponse);
    }
}
