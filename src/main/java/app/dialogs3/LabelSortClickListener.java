/*
 * Click handler for two sort toggles in a SortDialog: kind 0 drives the creator-label toggle and
 * any other kind drives the my-reaction toggle. Each click flips the toggle, stores ascending or
 * descending order for that field along with the selected tab's position, sets the content
 * description and applies the sort.
 */
package app.dialogs3;

import android.view.View;

public final class LabelSortClickListener implements View.OnClickListener {
    public final int kind;
    public final SortDialog fragment;
    public LabelSortClickListener(SortDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The toggle is flipped before it is read, so its new state picks the order: an
                // unchecked toggle that is clicked becomes checked and sends asc.
                fragment.binding.creatorLabel.setChecked(!fragment.binding.creatorLabel.isChecked());
                if (fragment.binding.creatorLabel.isChecked()) {
                    // The tab position is read at click time and passed with the field name and
                    // order.
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "creator_label", "asc");
                }
                else {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "creator_label", "desc");
                }
                // The content description is set from the visible label text; applySort runs only
                // after the view model holds the new order.
                fragment.binding.creatorLabel.setContentDescription(fragment.binding.creatorLabel.getText().toString());
                fragment.applySort();
                break;
            default:
                fragment.binding.myReaction.setChecked(!fragment.binding.myReaction.isChecked());
                if (fragment.binding.myReaction.isChecked()) {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "my_reaction", "asc");
                }
                else {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "my_reaction", "desc");
                }
                fragment.binding.myReaction.setContentDescription(fragment.binding.myReaction.getText().toString());
                fragment.applySort();
                break;
        }

    }
}
