/*
 * Binds a members list header built from two included layouts: list_item_members_list_header,
 * bound as SoldaBexBinding2, and root_folder_info, bound as SoldaBexBinding. Both inflate methods
 * inflate members_list_header without attaching it. The RecyclerView variant and bind look up each
 * include by id and bind it through ViewDataBinding.bind. If an include is not found, they throw
 * NullPointerException naming the first missing id. membersHeader and membersSummary refer to the
 * same two binding objects as rootFolderBinding and headerBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

public final class MembersListHeaderBinding implements ViewBinding {
    @NonNull
    public final SoldaBexBinding2 headerBinding;
    @NonNull
    public final SoldaBexBinding rootFolderBinding;
    /** The members list adapter's names: the root folder card (its header model) and the bar (its summary model). */
    @NonNull
    public final SoldaBexBinding membersHeader;
    @NonNull
    public final SoldaBexBinding2 membersSummary;
    @NonNull
    public final LinearLayout rootLayout;
    public MembersListHeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull SoldaBexBinding2 headerBinding,
            @NonNull SoldaBexBinding rootFolderBinding) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.rootFolderBinding = rootFolderBinding;
        // Both names share one object, so anything done through membersHeader also shows through
        // rootFolderBinding, and the same holds for membersSummary and headerBinding.
        this.membersHeader = rootFolderBinding;
        this.membersSummary = headerBinding;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    /**
     * Never attaches the view. The RecyclerView only supplies layout parameters to the inflater.
     */
    @NonNull public static MembersListHeaderBinding inflate(@NonNull LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.members_list_header, parent, false);
        // id starts as the header's id, so the error names the header if it is missing. id moves
        // to root_folder_info only after the header is found.
        int id = R.id.list_item_members_list_header;
        View headerView = ViewBindings.findChildViewById(root, R.id.list_item_members_list_header);
        if (headerView != null) {
            int headerFieldCount = SoldaBexBinding2.LOCAL_FIELD_COUNT;
            DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
            SoldaBexBinding2 headerBinding =
                    (SoldaBexBinding2) ViewDataBinding.bind(R.layout.list_item_members_list_header, headerView);
            LinearLayout rootLayout = (LinearLayout) root;
            View rootFolderView = ViewBindings.findChildViewById(root, R.id.root_folder_info);
            if (rootFolderView != null) {
                int rootFolderFieldCount = SoldaBexBinding.LOCAL_FIELD_COUNT;
                SoldaBexBinding rootFolderBinding =
                        (SoldaBexBinding) ViewDataBinding.bind(R.layout.root_folder_info, rootFolderView);
                return new MembersListHeaderBinding(rootLayout, headerBinding, rootFolderBinding);
            }
            id = R.id.root_folder_info;
        }
        // Example: if the header is present and root_folder_info is absent, id holds
        // root_folder_info, so the message ends with that resource's full name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull public static MembersListHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.members_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated members_list_header: its header and root folder includes. */
    @NonNull public static MembersListHeaderBinding bind(@NonNull View root) {
        // Same lookup order as the RecyclerView variant: the header first, then the root folder
        // info. Whichever is missing first is the one named in the error.
        int id = R.id.list_item_members_list_header;
        View headerView = ViewBindings.findChildViewById(root, id);
        if (headerView != null) {
            SoldaBexBinding2 headerBinding =
                    (SoldaBexBinding2) ViewDataBinding.bind(R.layout.list_item_members_list_header, headerView);
            id = R.id.root_folder_info;
            View rootFolderView = ViewBindings.findChildViewById(root, id);
            if (rootFolderView != null) {
                SoldaBexBinding rootFolderBinding =
                        (SoldaBexBinding) ViewDataBinding.bind(R.layout.root_folder_info, rootFolderView);
                // The root is cast to LinearLayout, so bind needs a view whose root is a
                // LinearLayout.
                return new MembersListHeaderBinding((LinearLayout) root, headerBinding, rootFolderBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
