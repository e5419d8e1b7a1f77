/*
 * Declares the views of a members header and filter panel plus four handler slots, which a
 * concrete subclass fills through the abstract setters. The constructor stores ten view references
 * and passes 0 to ViewDataBinding, matching LOCAL_FIELD_COUNT. setSummaryModel is the only
 * concrete method; it forwards to setDateHandler, so both names go through the same setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.members.SoldaBexChipGroup;

import app.groupfolder.model.FolderIconProvider;
import app.groupfolder.model.MemberActionListener;
import app.groupfolder.model.MemberViewHolderCallbacks;
import app.groupfolder.model.MembersScreenState;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;

public abstract class SoldaBexBinding2 extends ViewDataBinding {
    /** Observable fields this binding watches; none, as passed to the base constructor. */
    public static final int LOCAL_FIELD_COUNT = 0;


    public static final int DEFAULT_VALUE;

    /**
     * All four handler slots are public, mutable and null until assigned. This one is typed
     * FolderIconProvider, the parameter type of both setDateHandler and setSummaryModel.
     */
    public FolderIconProvider dateHandler;

    /**
     * Typed MembersViewModel, matching the parameter of setFilterHandler.
     */
    public MembersViewModel filterHandler;

    public MemberViewHolderCallbacks memberHandler;

    public MemberActionListener sortHandler;

    @NonNull
    public final AppCompatTextView filterTitle;

    @NonNull
    public final SoldaBexChipGroup membersChipGroup;

    @NonNull
    public final AppCompatTextView resetButton;

    @NonNull
    public final AppCompatTextView emptyLabel;

    @NonNull
    public final ConstraintLayout filterPanel;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final AppCompatTextView countLabel;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order fixes which view lands in which field. Six share the type
     * AppCompatTextView, so two swapped arguments of that type would compile without complaint.
     */
    public SoldaBexBinding2(Object _bindingComponent, View _root, AppCompatTextView filterTitle, SoldaBexChipGroup membersChipGroup, AppCompatTextView resetButton, AppCompatTextView emptyLabel, ConstraintLayout filterPanel, LinearLayout headerContainer, AppCompatTextView countLabel, AppCompatImageView iconView, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        super(0, _root, _bindingComponent);
        this.filterTitle = filterTitle;
        this.membersChipGroup = membersChipGroup;
        this.resetButton = resetButton;
        this.emptyLabel = emptyLabel;
        this.filterPanel = filterPanel;
        this.headerContainer = headerContainer;
        this.countLabel = countLabel;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setFilterHandler(MembersViewModel filterHandler);

    public abstract void setDateHandler(FolderIconProvider dateHandler);

    public abstract void setMemberHandler(MemberViewHolderCallbacks memberHandler);

    public abstract void setSortHandler(MemberActionListener sortHandler);

    /** The members list adapter's name of the header bar's model. */
    public void setSummaryModel(FolderIconProvider summaryModel) { setDateHandler(summaryModel); }
}
