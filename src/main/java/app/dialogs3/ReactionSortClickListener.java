/*
 * Click handler for two sort toggles in a SortDialog: kind 0 drives the reaction-count toggle and
 * any other kind drives the item-type toggle, with the same flip, store and sort steps as
 * LabelSortClickListener.
 */
package app.dialogs3;

import android.view.View;

public final class ReactionSortClickListener implements View.OnClickListener {
    public final int kind;
    public final SortDialog fragment;
    public ReactionSortClickListener(SortDialog fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects reaction count, so any other kind value, including negative ones, falls
        // to the item-type branch.
        switch (kind) {
            case 0:
                // Flipping first means the order sent reflects the state after the click; for
                // example, a checked toggle that is clicked becomes unchecked and sends desc.
                fragment.binding.reactionCount.setChecked(!fragment.binding.reactionCount.isChecked());
                // As with item_type, checked means asc and unchecked desc.
                if (fragment.binding.reactionCount.isChecked()) {
                    // The selected tab's position is read at click time and passed along with the
                    // field name and order.
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "reaction_count", "asc");
                }
                else {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "reaction_count", "desc");
                }
                fragment.binding.reactionCount.setContentDescription(fragment.binding.reactionCount.getText().toString());
                // applySort is called only after setSortOrder, so the sort always sees the order
                // this click produced.
                fragment.applySort();
                break;
            default:
                fragment.binding.itemType.setChecked(!fragment.binding.itemType.isChecked());
                if (fragment.binding.itemType.isChecked()) {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "item_type", "asc");
                }
                else  {
                    fragment.viewModel.setSortOrder(fragment.binding.tabLayout.getSelectedTabPosition(),
                            "item_type", "desc");
                }
                fragment.binding.itemType.setContentDescription(fragment.binding.itemType.getText().toString());
                fragment.applySort();
                break;
        }

    }
}
