/*
 * Declares the abstract data binding for the sort types dialog. The constructor takes the dialog's
 * rows, direction toggles, option texts, two buttons and the tab layout in a fixed positional
 * order and stores each under a numbered field. It then stores most of them again under a
 * descriptive field, so both names reach one view. The concrete binding returned by inflate()
 * supplies the abstract setters for the sort option and the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel;
import com.google.android.material.tabs.TabLayout;
import app.sort.SortOption;

public abstract class SortOptionsBinding extends ViewDataBinding {

    public static final int FIRST_BINDING_ID = 0;

    /**
     * The numbered fields follow the constructor's parameter order, and the descriptive fields
     * below show which row or toggle each one is.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final ToggleButton toggleButton1;
    /**
     * textView1, 2, 3, 4, 6, 8, 9 and 10 have no descriptive alias and can be reached only by
     * these names.
     */
    @NonNull
    public final AppCompatTextView textView1;
    @NonNull
    public final ToggleButton toggleButton2;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final AppCompatTextView textView2;
    @NonNull
    public final ToggleButton toggleButton3;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final AppCompatTextView textView3;
    @NonNull
    public final ToggleButton toggleButton4;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final AppCompatTextView textView4;
    @NonNull
    public final AppCompatTextView textView5;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final ToggleButton toggleButton5;
    @NonNull
    public final AppCompatTextView textView6;
    @NonNull
    public final AppCompatTextView textView7;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final ToggleButton toggleButton6;
    @NonNull
    public final AppCompatTextView textView8;
    @NonNull
    public final ToggleButton toggleButton7;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final AppCompatTextView textView9;
    @NonNull
    public final RelativeLayout relativeLayout8;
    @NonNull
    public final ToggleButton toggleButton8;
    @NonNull
    public final AppCompatTextView textView10;
    /**
     * button1 has the alias removeAllFilters (the cancel button); button2 has no alias.
     */
    @NonNull
    public final AppCompatButton button1;
    @NonNull
    public final AppCompatButton button2;
    @NonNull
    public final TabLayout tabLayout;
    // The same views under the names the sort dialog and its click listeners read them by.
    /** Row dialog_sort_types_creator (sort by creator label). */
    @NonNull
    public final RelativeLayout labelSort;
    /** Its direction toggle. */
    @NonNull
    public final ToggleButton creatorLabel;
    /** Direction toggle of "date added" (created_at). */
    @NonNull
    public final ToggleButton closeButton;
    /** Row "date added". */
    @NonNull
    public final RelativeLayout dateAddedRow;
    /** Direction toggle of "date picture taken". */
    @NonNull
    public final ToggleButton fileTypes;
    /** Row "date picture taken". */
    @NonNull
    public final RelativeLayout datePictureTakenRow;
    /** Direction toggle of "date updated" (updated_at). */
    @NonNull
    public final ToggleButton resetButton;
    /** Row "date updated". */
    @NonNull
    public final RelativeLayout dateUpdatedRow;
    /** Option dialog_sort_types_default (the default sort). */
    @NonNull
    public final AppCompatTextView filterOptions;
    /** Row dialog_sort_types_item_type. */
    @NonNull
    public final RelativeLayout entries;
    /** Its direction toggle. */
    @NonNull
    public final ToggleButton itemType;
    /** Option dialog_sort_types_manual. */
    @NonNull
    public final AppCompatTextView manualSort;
    /** Row dialog_sort_types_owner_reaction (my reaction). */
    @NonNull
    public final RelativeLayout myReactionRow;
    /** Its direction toggle. */
    @NonNull
    public final ToggleButton myReaction;
    /** Direction toggle of "title" (title_name). */
    @NonNull
    public final ToggleButton doneButton;
    /** Row "title". */
    @NonNull
    public final RelativeLayout titleRow;
    /** Row dialog_sort_types_total_reaction_count. */
    @NonNull
    public final RelativeLayout reactionSort;
    /** Its direction toggle. */
    @NonNull
    public final ToggleButton reactionCount;
    /** The cancel button. */
    @NonNull
    public final AppCompatButton removeAllFilters;
    /** The "for me" / "for this folder" tabs. */
    @NonNull
    public final TabLayout tabs;
    /**
     * Both start null, and writing either field directly requests no rebind.
     */
    public SortOption sortOption;
    public SortViewModel viewModel;

    /**
     * The parameters are positional, so swapping two of the same type, such as toggleButton1 and
     * toggleButton2, still compiles but makes the creator toggle act as the date-added toggle.
     */
    public SortOptionsBinding(Object bindingComponent, View root, RelativeLayout relativeLayout1,
                              ToggleButton toggleButton1, AppCompatTextView textView1, ToggleButton toggleButton2,
                              RelativeLayout relativeLayout2, AppCompatTextView textView2, ToggleButton toggleButton3,
                              RelativeLayout relativeLayout3, AppCompatTextView textView3, ToggleButton toggleButton4,
                              RelativeLayout relativeLayout4, AppCompatTextView textView4, AppCompatTextView textView5,
                              RelativeLayout relativeLayout5, ToggleButton toggleButton5, AppCompatTextView textView6,
                              AppCompatTextView textView7, RelativeLayout relativeLayout6, ToggleButton toggleButton6,
                              AppCompatTextView textView8, ToggleButton toggleButton7, RelativeLayout relativeLayout7,
                              AppCompatTextView textView9, RelativeLayout relativeLayout8, ToggleButton toggleButton8,
                              AppCompatTextView textView10, AppCompatButton button1, AppCompatButton button2,
                              TabLayout tabLayout) {
        super(0, root, bindingComponent);
        this.relativeLayout1 = relativeLayout1;
        this.toggleButton1 = toggleButton1;
        this.textView1 = textView1;
        this.toggleButton2 = toggleButton2;
        this.relativeLayout2 = relativeLayout2;
        this.textView2 = textView2;
        this.toggleButton3 = toggleButton3;
        this.relativeLayout3 = relativeLayout3;
        this.textView3 = textView3;
        this.toggleButton4 = toggleButton4;
        this.relativeLayout4 = relativeLayout4;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.relativeLayout5 = relativeLayout5;
        this.toggleButton5 = toggleButton5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.relativeLayout6 = relativeLayout6;
        this.toggleButton6 = toggleButton6;
        this.textView8 = textView8;
        this.toggleButton7 = toggleButton7;
        this.relativeLayout7 = relativeLayout7;
        this.textView9 = textView9;
        this.relativeLayout8 = relativeLayout8;
        this.toggleButton8 = toggleButton8;
        this.textView10 = textView10;
        this.button1 = button1;
        this.button2 = button2;
        this.tabLayout = tabLayout;
        // From here on each descriptive field is the same object passed above, so labelSort ==
        // relativeLayout1 and closeButton == toggleButton2; closeButton.setChecked(true) shows
        // through toggleButton2 too.
        this.labelSort = relativeLayout1;
        this.creatorLabel = toggleButton1;
        // In all eight rows the toggle's number matches its row's number: for example,
        // toggleButton5 (itemType) is the direction toggle of relativeLayout5 (entries).
        this.closeButton = toggleButton2;
        this.dateAddedRow = relativeLayout2;
        this.fileTypes = toggleButton3;
        this.datePictureTakenRow = relativeLayout3;
        this.resetButton = toggleButton4;
        this.dateUpdatedRow = relativeLayout4;
        // The two option texts are textView5 (default sort) and textView7 (manual sort).
        this.filterOptions = textView5;
        this.entries = relativeLayout5;
        this.itemType = toggleButton5;
        this.manualSort = textView7;
        this.myReactionRow = relativeLayout6;
        this.myReaction = toggleButton6;
        this.doneButton = toggleButton7;
        this.titleRow = relativeLayout7;
        this.reactionSort = relativeLayout8;
        this.reactionCount = toggleButton8;
        // tabs and tabLayout are one TabLayout.
        this.removeAllFilters = button1;
        this.tabs = tabLayout;
    }

    /**
     * Abstract; the concrete binding that inflate() returns supplies both setters.
     */
    public abstract void setSortOption(SortOption sortOption);
    public abstract void setViewModel(SortViewModel viewModel);

    @NonNull
    public static SortOptionsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                             @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_sort_types. With attachToRoot false the parent only supplies layout
        // parameters and the view is not added to it. The result is inferred as
        // SortOptionsBinding, so the layout's generated binding must extend this class or the call
        // fails with a ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.dialog_sort_types, root, attachToRoot);
    }
}
