package app.invite2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the app shortcut selector that only shows a section header; it binds nothing itself.
 */
public final class FallbackViewHolder extends RecyclerView.ViewHolder {
    public FallbackViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
