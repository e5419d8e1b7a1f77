package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the holders that show a row of folder tiles.
 */
public abstract class BaseRowHolder extends BaseHolder {

    public BaseRowHolder(@NonNull View itemView) {
        super(itemView);
    }
}
