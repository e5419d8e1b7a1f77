package app.invitation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

/**
 * A centred toast with a custom success layout.
 */
public final class SuccessToast extends Toast {

    private static final int DEFAULT_VALUE = 0;

    /**
     * Creates a success toast with the message from the given string resource.
     *
     * @param context     the controlling context
     * @param stringResId the toast message
     * @return the toast
     */
    @NonNull
    public static SuccessToast makeFromResId(final Context context, final int stringResId) {
        // Resolves the resource before building the toast; an invalid id throws from getString.
        return makeWithText(context, context.getString(stringResId));
    }

    /**
     * Creates a success toast with the given message.
     *
     * @param context the controlling context
     * @param text    the toast message
     * @return the toast
     */
    @NonNull
    public static SuccessToast makeWithText(@NonNull final Context context, @NonNull final String text) {
        final SuccessToast result = new SuccessToast(context);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is passed because a toast view has no parent at inflation; for that reason
        // the lint warning is suppressed.
        @SuppressLint("InflateParams") final View v = inflater.inflate(R.layout.toast_success, null);

        final TextView tv = v.findViewById(R.id.toast_message_text_view);
        tv.setText(text);

        result.setView(v);
        // 0 equals Toast.LENGTH_SHORT.
        result.setDuration(DEFAULT_VALUE);

        // Centred with zero x and y offsets.
        result.setGravity(Gravity.CENTER, DEFAULT_VALUE, DEFAULT_VALUE);

        return result;
    }

    public SuccessToast(final Context context) {
        super(context);
    }
}
