/*
 * One LiveData observer class serves several GalleNexFragment streams, with kind, fixed at
 * construction, choosing the handling. Kind 0 opens a comments sheet for a FeedItem, 1 opens the
 * suggestion dismiss dialog for a SuggestionFeedback, 2 fills the empty state's title and
 * customize-sources button, 3 opens a checklist dialog for a MyStuffItem, and any other kind
 * treats the value as a Boolean for the swipe-refresh spinner. Each case casts the value to the
 * type it expects, so pairing a kind with the wrong stream throws ClassCastException.
 */
package gallenex;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.checklist.ui2.ChecklistDialogFragment;
import app.checklist.ui2.TaskFragmentFactory;
import app.ui.listeners.CommentsFragment;
import feedback.SuggestionFeedback;
import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog;

// Observer for the bubbling up fragment; kind selects how the received value is handled.
public final class GalleNexObserver2 implements Observer {
    /**
     * Any value outside 0 to 3 falls to the refresh case.
     */
    public final int kind;

    public final GalleNexFragment owner;

    // identifies the use case, i.e., an ID for a switch case.
    public GalleNexObserver2(GalleNexFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object item) {
        switch (kind) {
            case 0:
                FeedItem value = (FeedItem) item;
                Folder2 folder = value.getFolder();
                Bundle bundle = new Bundle();
                // Wrap and comment entries are put explicitly as null rather than left absent.
                bundle.putParcelable("key_parcel_folder", folder);
                bundle.putParcelable("key_parcel_item", value);
                bundle.putParcelable("key_parcel_wrap", null);
                bundle.putParcelable("key_comment", null);
                CommentsFragment fragment = new CommentsFragment();
                fragment.setArguments(bundle);
                // Dialogs here go to the fragment's child manager, tagged with their class name.
                fragment.show(owner.getChildFragmentManager(), CommentsFragment.class.getName());
                break;
            case 1:
                SuggestionFeedback args = (SuggestionFeedback) item;
                SuggestionDismissDialog.newInstance(args.getSuggestion(), args.getSourceId(), args.getSourceType(), args.getFeedbackType(), false)
                        .show(owner.getChildFragmentManager(), SuggestionDismissDialog.class.getName());
                break;
            case 2:
                owner.getBinding().emptyTitle.setText(R.string.label_nothing_is_bubbling_up);
                owner.getBinding().customizeSources.setText(R.string.label_customize_your_sources);
                owner.getBinding().customizeSources.setVisibility(View.GONE);
                owner.getBinding().customizeSources.setVisibility(View.VISIBLE);
                owner.getBinding().customizeSources.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        R.drawable.trending_preferences_with_circular_background);
                break;
            case 3:
                TaskFragmentFactory.create(((MyStuffItem) item), false, null, null)
                        .show(owner.getChildFragmentManager(), ChecklistDialogFragment.class.getName());
                break;
            default:
                // Unboxing a null value here throws NullPointerException.
                owner.getBinding().swipeRefresh.setRefreshing((Boolean) item);
                break;
        }
    }
}
