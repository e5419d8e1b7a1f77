/*
 * RecyclerView holder for a web-history row, whose public callback field receives row taps through
 * WebItemCallback.
 */
package app.webhistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WebItemViewHolder extends RecyclerView.ViewHolder {
    public WebItemCallback callback;

    public WebItemViewHolder(View view) {
        super(view);
    }

    public interface WebItemCallback {
        /** A tap on the row (SecondaryClickRouter 12). */
        void onItemClicked();
    }
}
