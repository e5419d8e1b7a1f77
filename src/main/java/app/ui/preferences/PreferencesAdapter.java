package app.ui.preferences;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.InboxView;
import app.databinding.LinearTextBinding2;
import app.databinding.PreferenceGroupDescriptionBinding;
import app.databinding.PreferenceTextItemBinding;
import app.databinding.PreferenceTextViewsBinding;
import app.databinding.SwitchSettingsBinding;
import app.databinding.TextFooterBinding;
import app.ui.preferences2.BadgeViewHolder;
import app.ui.preferences2.BindingViewHolder;
import app.ui.preferences2.BindingViewHolder2;
import app.ui.preferences2.CheckableViewHolder;
import app.ui.preferences2.ItemClickViewHolder;
import app.ui.preferences2.OptionalViewViewHolder;
import app.ui.preferences2.VisibilityViewHolder;

/**
 * Rows of the preferences list. The presenter owns the items: it reports their count and view
 * types (PreferencesScreenPresenter.getItemViewType) and binds each row type through its own bind
 * method; the adapter only creates the view holder for each type.
 */
public class PreferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A preference group; opens the group's screen when clicked. */
    public static final int TYPE_GROUP = 0;
    /** A pick-list (enum) item showing its selected value. */
    public static final int TYPE_PICK_LIST = 2;
    /** A checkbox (boolean) item with a switch. */
    public static final int TYPE_CHECKBOX = 4;
    /** A text item showing its current value. */
    public static final int TYPE_TEXT = 5;
    /** A FieldValue section header. */
    public static final int TYPE_GROUP_HEADER = 6;
    /** The html description at the top of a group. */
    public static final int TYPE_HTML_HEADER = 12;

    public final InboxView presenter;

    private RecyclerView recyclerView;

    public PreferencesAdapter(InboxView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_GROUP:
                return new ItemClickViewHolder(PreferenceTextViewsBinding.inflate(inflater, parent, false), presenter);
            case TYPE_PICK_LIST:
                return new OptionalViewViewHolder(TextFooterBinding.inflate(inflater, parent, false), presenter);
            case TYPE_CHECKBOX:
                return new CheckableViewHolder(SwitchSettingsBinding.inflate(inflater, parent, false), presenter);
            case TYPE_GROUP_HEADER:
                return new BindingViewHolder2(LinearTextBinding2.inflate(inflater, parent, false));
            case TYPE_HTML_HEADER:
                return new BindingViewHolder(PreferenceGroupDescriptionBinding.inflate(inflater, (RecyclerView) parent));
            case TYPE_TEXT:
                return new BadgeViewHolder(PreferenceTextItemBinding.inflate(inflater, (RecyclerView) parent), presenter);
            default:
                // Lists, multi-selects, domain/email lists, custom and flattened items open their
                // own editor and show their name with an optional icon.
                return new VisibilityViewHolder(PreferenceTextItemBinding.inflate(inflater, (RecyclerView) parent), presenter);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemClickViewHolder) {
            presenter.bindGroupRow((ItemClickViewHolder) holder, position);
        } else if (holder instanceof OptionalViewViewHolder) {
            presenter.bindListItem((OptionalViewViewHolder) holder, position);
        } else if (holder instanceof CheckableViewHolder) {
            presenter.bindSwitchItem((CheckableViewHolder) holder, position);
        } else if (holder instanceof BindingViewHolder2) {
            presenter.bindGroupHeader((BindingViewHolder2) holder, position);
        } else if (holder instanceof BindingViewHolder) {
            presenter.bindHtmlHeader((BindingViewHolder) holder);
        } else if (holder instanceof BadgeViewHolder) {
            presenter.showStatus((BadgeViewHolder) holder, position);
        } else if (holder instanceof VisibilityViewHolder) {
            presenter.bindToggleItem((VisibilityViewHolder) holder, position);
        }
    }

    /** Scrolls the attached list so that the row at index is shown. */
    public void scrollTo(int index) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(index);
        }
    }

    /** Rebinds every row after the presenter's items changed. */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
