package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder for a row that shows static, empty content; nothing is bound to it.
 */
public final class EmptyViewHolder extends BaseHolder {

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
