/*
 * Holds a web-history header row and keeps the header and clear-all text views in fields; the row
 * layout and divider are looked up but kept only in locals.
 */
package app.webhistory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;
    public final TextView clearAllText;

    public HeaderViewHolder(View view) {
        super(view);
        headerText = view.findViewById(R.id.header_text_view);
        clearAllText = view.findViewById(R.id.clear_all_text_view);
        RelativeLayout layout = view.findViewById(R.id.list_item_web_header_layout);
        View viewById = view.findViewById(R.id.header_divider_view);
    }
}
