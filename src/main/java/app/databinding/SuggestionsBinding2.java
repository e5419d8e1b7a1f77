/*
 * Binds the suggestions screen. From the view model's suggestion type and result state, and from
 * the item view state, it computes the empty message, footer text, save-all visibility and search
 * icon state, and it wires two click callbacks. Each setter ORs in its dirty bit and requests a
 * rebind; executeBindings() takes and clears the bits under the lock, then recomputes and applies
 * only what those bits cover. A click on the divider saves every seen suggestion with one request
 * at a time, off the main thread, and the close icon posts size and reload events.
 */
package app.databinding;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.BindingAdapters2;
import app.suggestions2.DialogHost;
import app.suggestions2.SuggestionsViewType;
import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import io.reactivex.Observable;
import app.parcel.ItemHolder;
import java.util.ArrayList;
import java.util.List;
import app.suggestions.ItemViewState;
import app.suggestions.SaveAllObserver;
import util.AppUtils;

public final class SuggestionsBinding2 extends SuggestionsBinding implements ClickCallback.ClickListener {
    /**
     * Layout ids fill slots 7 to 12 of the 13-slot array from mapBindings, and slot 12 is the
     * recycler view handed to the superclass; slots 0 to 6 are the tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.suggestions_root_layout, 7);
        VIEW_ID_MAP.put(R.id.content_assistant_header_layout, 8);
        VIEW_ID_MAP.put(R.id.suggestions_fragment_content_assistant_label, 9);
        VIEW_ID_MAP.put(R.id.suggestions_fragment_save_all_divider, 10);
        VIEW_ID_MAP.put(R.id.top_barrier, 11);
        VIEW_ID_MAP.put(R.id.fragment_suggestions_recycler_view, 12);
    }
    // status bit map
    public long mDirtyFlags = -1L;
    /**
     * mCallback7 carries source id 1 and is set on the divider (save all); mCallback8 carries
     * source id 2 and is set on closeIcon (reload).
     */
    public final ClickCallback mCallback7;
    public final ClickCallback mCallback8;

    public SuggestionsBinding2(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_ID_MAP));
    }

    // Takes the views mapped once by the public constructor.
    private SuggestionsBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, root
        , (TallatiaFontTextView) views[6]
        , (DynamicLayoutRecyclerView) views[12]
        , (TallatiaFontTextView) views[2]
        , (AppCompatImageView) views[5]
        , (AppCompatImageView) views[1]
        , (TallatiaFontTextView) views[3]
        , (View) views[4]
        , (SwipeRefreshLayout) views[0]
        );
        this.emptyText.setTag(null);
        this.footerText.setTag(null);
        this.closeIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.headerText.setTag(null);
        this.divider.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback7 = new ClickCallback(this, 1);
        mCallback8 = new ClickCallback(this, 2);
        // The full-rebind bit 0x4 makes the first executeBindings() set the listeners as well as
        // the texts and the icon.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSuggestionModel(ItemViewState suggestionModel) {
        this.suggestionModel = suggestionModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
    @Override
    public final void setViewModel(SuggestionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        switch(sourceId) {
            case 1: {
                SuggestionsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Loading is shown before the requests start.
                    viewModel.flagStates.setValue(Boolean.TRUE);
                    // Every suggestion seen so far is saved into the open folder, one request
                    // after another; errors wait for the end so one failure does not stop the rest.
                    Folder2 folder = viewModel.currentFolder;
                    // Without a folder, or with a blank token, loading is turned off again and the
                    // switch exits before any request is made.
                    if (folder == null || !AppUtils.isNotBlank(folder.getToken())) {
                        viewModel.flagStates.setValue(Boolean.FALSE);
                        break;
                    }
                    List<Observable<ItemHolder>> requests = new ArrayList<>();
                    // Each seen item is cast to SuggestedLink, so an entry of another type throws
                    // ClassCastException before anything is sent. With no seen items the list is
                    // empty and the combined stream completes without a request.
                    for (Object link : viewModel.seenItems) {
                        requests.add(viewModel.buildSaveRequest((SuggestedLink) link, folder.getToken()));
                    }
                    // concatDelayError subscribes to the next request only after the previous one
                    // completes; subscription runs on the IO scheduler, and results are delivered
                    // on the main scheduler.
                    Observable<ItemHolder> saveAll = Observable.concatDelayError(requests)
                            .subscribeOn(viewModel.ioScheduler)
                            .observeOn(viewModel.mainScheduler);
                    // The observer receives both the view model and the request list, and it is
                    // also passed to the view model's addDisposable.
                    SaveAllObserver observer = new SaveAllObserver(viewModel, requests);
                    saveAll.subscribe(observer);
                    viewModel.addDisposable(observer);
                }
                break;
            }
            case 2: {
                SuggestionsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    DialogHost assistantState = viewModel.suggestionsState;
                    // The size event fires only when a session token exists, while the reload
                    // event fires in both cases.
                    if (assistantState.sessionToken != null) {
                        Integer resultCount = assistantState.itemCount;
                        viewModel.sizeEvent.setValue(resultCount);
                    }
                    viewModel.reloadEvent.setValue(null);
                }
                break;
            }
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuggestionsViewModel viewModel = this.viewModel;
        ItemViewState suggestionModel = this.suggestionModel;
        // viewModel (0x1), suggestionModel (0x2) or all bindings (0x4) changed
        long modelsDirty = 0x7L & dirtyFlags;
        Spanned emptyMessage = null;
        int emptyTextVisibility = 0;
        int saveAllVisibility;
        String footerString;
        int searchIconActivated;
        if (modelsDirty != 0) {
            SuggestionsViewType suggestionType;
            boolean searching;
            int resultCount;
            // A missing view model reads as no type, zero results and not searching.
            if (viewModel != null) {
                suggestionType = viewModel.suggestionType;
                DialogHost assistantState = viewModel.suggestionsState;
                searching = assistantState.hasMore;
                resultCount = assistantState.itemCount;
            } else {
                suggestionType = null;
                resultCount = 0;
                searching = false;
            }
            int emptyVisibility;
            if (suggestionModel != null) {
                Context context = suggestionModel.context;
                // The FOLDER type shows the edit-keywords message, and any other type, including
                // null, shows the no-suggestions message; both are parsed as HTML.
                emptyMessage = suggestionType == SuggestionsViewType.FOLDER
                        ? Html.fromHtml(context.getResources()
                        .getString(R.string.to_see_suggestions_please_edit_keywords_folder))
                        : Html.fromHtml(context.getResources().getString(R.string.no_suggestions_found));
                boolean selected = suggestionModel.isSelected;
                // The values 0 and 8 are View.VISIBLE and View.GONE. The empty text starts gone
                // and becomes visible only when the item is not selected and there are zero
                // results.
                emptyVisibility = 8;
                Folder2 item;
                // Save all is visible only when nothing is selected, there is at least one result
                // and the item exists with viewer permission; otherwise it is gone.
                if (!selected && resultCount > 0 && (item = suggestionModel.item) != null && item.hasViewerPermission()) {
                    saveAllVisibility = 0;
                } else {
                    saveAllVisibility = 8;
                }
                boolean selectedNow = suggestionModel.isSelected;
                if (!selectedNow && resultCount == 0) {
                    emptyVisibility = 0;
                }
                // Example: not selected, hasMore false and itemCount 3 give the plural quantity
                // string for 3; with hasMore true the "so far found" string is formatted with 3;
                // with itemCount 0 the no-results string is used whatever hasMore is.
                if (selectedNow) {
                    footerString = "";
                } else {
                    Context footerContext = suggestionModel.context;
                    footerString = resultCount == 0 ? footerContext.getString(R.string.content_assistant_no_results)
                            : searching
                            ? String.format(footerContext.getString(R.string.content_assistant_so_far_found), Integer.valueOf(resultCount))
                            : footerContext.getResources()
                            .getQuantityString(R.plurals.content_assistant_found_results, resultCount, Integer.valueOf(resultCount));
                }
            } else {
                // Without an item view state the footer is null, the empty text has no message,
                // and both the empty text and save all are visible.
                footerString = null;
                saveAllVisibility = 0;
                emptyVisibility = 0;
            }
            int activated = 0;
            // The icon is activated only when the view model bit or the full-rebind bit is set and
            // there is at least one result; a change to the suggestion model alone (0x2) leaves
            // the icon as it was.
            if ((dirtyFlags & 0x5L) != 0 && resultCount > 0) {
                activated = 1;
            }
            searchIconActivated = activated;
            emptyTextVisibility = emptyVisibility;
        } else {
            // These defaults are never applied: when modelsDirty is zero, the 0x4 and 0x5 bits are
            // zero too, so every apply block below is skipped.
            footerString = null;
            searchIconActivated = 0;
            saveAllVisibility = 0;
        }
        if (modelsDirty != 0) {
            BindingAdapters2.setText(this.emptyText, emptyMessage);
            this.emptyText.setVisibility(emptyTextVisibility);
            BindingAdapters2.setText(this.footerText, footerString);
            // headerText and divider always share the same visibility.
            this.headerText.setVisibility(saveAllVisibility);
            this.divider.setVisibility(saveAllVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full rebind, because the callbacks are final.
            this.closeIcon.setOnClickListener(mCallback8);
            this.divider.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.searchIcon.setActivated(searchIconActivated != 0);
        }
    }
}
