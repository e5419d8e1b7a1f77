/*
 * A RecyclerView adapter that passes row count and row binding to a MemberListView presenter. It
 * builds each row itself by inflating the referrals list item layout, binding it with
 * ContentItemBinding and wrapping it in a ReferralViewHolder.
 */
package app.referrals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.databinding.ContentItemBinding;
import app.referrals.ui.ReferralViewHolder;
import app.sharing.MemberListView;
import app.sharing.RoleEditView;
import app.shortcuts.ShortcutViewUtils;

public final class ReferralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before the adapter is attached, since getItemCount and onBindViewHolder
     * both dereference it.
     */
    public MemberListView presenter;

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Each holder is cast to RoleEditView.RoleMenu, so a holder of any other type makes
        // binding throw ClassCastException.
        presenter.bindMenu((RoleEditView.RoleMenu)viewHolder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_my_referrals, parent, false);
        ContentItemBinding mDataBinding = ContentItemBinding.bind(mView);
        return new ReferralViewHolder(mDataBinding);
    }
}
