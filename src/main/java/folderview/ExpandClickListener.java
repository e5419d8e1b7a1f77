/*
 * Handles clicks on the folder header's date text. In click mode 0, when a folder listener is
 * attached, it passes that text view to the listener's onHeaderTextBound; in any other mode the
 * click does nothing.
 */
package folderview;

import android.view.View;

import app.databinding.GroupFolderWidgetBinding;

public class ExpandClickListener implements View.OnClickListener
{
    public final FolderInfoHolder presenter;
    public final GroupFolderWidgetBinding binding;

    public ExpandClickListener(FolderInfoHolder presenter, GroupFolderWidgetBinding binding)
    {
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public void onClick(View view)
    {
        if(presenter.clickMode == 0)
        {
            if (presenter.listener != null)
                presenter.listener.onHeaderTextBound(binding.dateText);
        }
    }
}
