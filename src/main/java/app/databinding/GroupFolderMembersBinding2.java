/*
 * Abstract data-binding base for a group folder members header with a title text and a count text;
 * a subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import app.members.model.GroupFolderActions;

public abstract class GroupFolderMembersBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Public and not set by the constructor, so it stays null until assigned.
     */
    public GroupFolderActions memberList;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Both views are AppCompatTextViews, so argument order alone decides the fields: title first,
     * count second.
     */
    public GroupFolderMembersBinding2(Object k, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(0, view, k);
        this.titleText = appCompatTextView;
        this.countText = appCompatTextView2;
    }

    public abstract void setViewModel(GroupFolderMembersViewModel groupFolderMembersViewModel);
}
