/*
 * Dialog that stacks DetailsFragment screens in a child frame, adding one back-stack entry per
 * shown item. The first item comes from the arguments written by newInstance, and later items
 * arrive as drops from the child DetailsFragment through onItemDropped. Back presses, whether from
 * the key listener or from a drag start, first collapse an open sheet on the current card, then
 * pop the child back stack, and dismiss only at the last entry. On dismiss the item currently on
 * screen is sent out in a local broadcast with a close action.
 */
package app.carddetails.observers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsNavViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.detailview.DragListener;
import app.detailview.ItemProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DetailsNavDialogFragment extends BaseDialogFragment implements DragListener, DialogInterface.OnKeyListener {
    public static final int NO_ARGS = 0;

    public   DetailsNavViewModel detailsNavViewModel;

    @Override
    public final void onDragStart() {
        // A drag start acts as a back press that did not come from a key, so at the last entry it
        // dismisses the dialog instead of returning false.
        handleBackPress(false);
    }

    @Override
    public final void onDragEnd() {

    }

    @Override
    public final void onItemDropped(@NonNull SuggestedLink link) {
        // A dropped link is pushed as a new details screen with no folder and the discover flag
        // set to false.
        showDetails(link, null, false);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_details_nav, container, false);
        if (v == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        return (FrameLayout) v;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Shows the item from the arguments on first creation
        if (getArguments() != null && savedInstanceState == null) {
            MyStuffItem item = getArguments().getParcelable("key_parcel_item");
            Folder2 folder = getArguments().getParcelable("key_parcel_folder");
            // newInstance never writes this flag, so dialogs built there read false; only
            // showDetails writes it, into the child's arguments.
            boolean fromDiscoverMoreSuggestions = getArguments().getBoolean("is_discover_more_suggestion", false);
            // When savedInstanceState is set, the child fragment manager restores the earlier
            // stack, so showing the item again here would add a duplicate entry.
            if (item != null) {
                showDetails(item, folder, fromDiscoverMoreSuggestions);
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Routes the dialog's key events, including back, to onKey.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style is set here, before onCreateDialog builds the dialog, so it applies to that
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_DetailsView);
        super.onCreate(savedInstanceState);
        detailsNavViewModel = new ViewModelProvider(this).get(DetailsNavViewModel.class);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so the key-down of the same press is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // At the last back-stack entry handleBackPress(true) returns false, so the dialog's
            // own back handling runs.
            return handleBackPress(true);
        }
        return false;
    }

    /**
     * The folder may be null and is stored as given; the discover flag is not written, so it reads
     * as false.
     */
    public static DetailsNavDialogFragment newInstance(Folder2 rootFolder, @NonNull MyStuffItem cardTokens) {
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_item", cardTokens);
        args.putParcelable("key_parcel_folder", rootFolder);

        DetailsNavDialogFragment fragment = new DetailsNavDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // Broadcasts the item that was shown when the dialog closes
        final Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_details_nav_frame_layout);
        // DetailsFragment is an ItemProvider; when the frame holds none, nothing is broadcast.
        if (f instanceof ItemProvider) {
            MyStuffItem currentItem = ((ItemProvider) f).getCurrentItem();
            Intent intent = new Intent("DetailViewChange::ActionClose");
            intent.putExtra("DetailViewChange::CurrentItem", currentItem);
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        }
        // The broadcast happens before super.onDismiss, while the child fragment is still in the
        // frame.
        super.onDismiss(dialog);
    }

    public final void showDetails(@NonNull MyStuffItem cardTokens, Folder2 rootFolder, boolean fromDiscoverMoreSuggestions) {
        final FragmentManager fm = getChildFragmentManager();

        // Feed items share the fixed tag bubbling_up, so showing feed item B after feed item A
        // reuses A's DetailsFragment; suggested links are keyed by getFirstName.
        String tag = "";
        if (cardTokens instanceof FeedItem) {
            tag = "bubbling_up";
        } else if (cardTokens instanceof SuggestedLink) {
            tag = cardTokens.getFirstName();
        }
        DetailsFragment fragment = (DetailsFragment) fm.findFragmentByTag(tag);

        // A reused fragment keeps the arguments it was created with, and the new item and folder
        // are not passed to it.
        if (fragment == null) {
            final Bundle args = new Bundle();
            args.putParcelable("key_parcel_item", cardTokens);
            args.putParcelable("key_parcel_folder", rootFolder);
            args.putBoolean("is_discover_more_suggestion", fromDiscoverMoreSuggestions);

            fragment = new DetailsFragment();
            fragment.setArguments(args);
        }

        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is computed again with the same rules, so the replace uses the tag that was
        // looked up above.
        tag = "";
        if (cardTokens instanceof FeedItem) {
            tag = "bubbling_up";
        } else if (cardTokens instanceof SuggestedLink) {
            tag = cardTokens.getFirstName();
        }
        transaction.replace(R.id.fragment_details_nav_frame_layout, fragment, tag);
        // Every call adds one back-stack entry, even when an existing fragment is reused, and
        // handleBackPress counts these entries.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Handles a back press. An open item details panel is closed first; with a single
     * back stack entry the dialog is dismissed, otherwise the back stack is popped.
     *
     * @param fromKeyPress - A parameter indicating if this is an on key event
     * @return boolean to let the the DialogInterface know this event is handled
     */
    public final boolean handleBackPress(boolean fromKeyPress) {
        Fragment f = getChildFragmentManager().findFragmentById(R.id.fragment_details_nav_frame_layout);

        if (f instanceof DetailsFragment) {
            Fragment child = ((DetailsFragment) f).pagerAdapter.currentFragment;
            if (child instanceof CardDetailsFragment) {
                // DetailsTransitionListener sets handlesBackPress when the suggestions panel
                // opens, and collapsing the sheet consumes the press.
                if (((CardDetailsFragment) child).mViewModel.handlesBackPress) {
                    ((CardDetailsFragment) child).collapseSheet();
                    return true;
                }
            }
        }

        // Example: showing item A and then dropping link B gives two entries; the first back pops
        // to A, and the second back lands in this branch.
        if (getChildFragmentManager().getBackStackEntryCount() == 1) {
            if (fromKeyPress) {
                return false;
            } else { // back button was hit
                dismiss();
                return true;
            }
        }

        // The pop runs synchronously, and the result tells whether anything was popped.
        return getChildFragmentManager().popBackStackImmediate();
    }
}
