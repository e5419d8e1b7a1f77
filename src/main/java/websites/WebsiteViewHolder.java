package websites;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListSectionBinding;
import entities.WebHistoryItem2;

/**
 * One visited web page of the browser's start page (title, address and a divider); a tap hands
 * the page to the listener, which opens it.
 */
public final class WebsiteViewHolder extends RecyclerView.ViewHolder {

    public final ListSectionBinding binding;
    public WebHistoryItem2 item;
    public WebsiteListener listener;

    public WebsiteViewHolder(@NonNull ListSectionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.container.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onWebsiteClicked(item);
            }
        });
    }

    /** Hands the bound page to the listener, as a tap on the row does. */
    public void handleClick() {
        if (listener != null && item != null) {
            listener.onWebsiteClicked(item);
        }
    }

    /** Told which visited page was tapped. */
    public interface WebsiteListener {
        void onWebsiteClicked(@NonNull WebHistoryItem2 item);
    }
}
