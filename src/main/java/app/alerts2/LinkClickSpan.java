/*
 * Clickable span type that GenericAlertDialogFragment places over part of its message text.
 */
package app.alerts2;

import android.view.View;

import androidx.annotation.NonNull;

import util.NonUnderlinedClickableSpan;

public final class LinkClickSpan extends NonUnderlinedClickableSpan {
    @Override
    public final void onClick(@NonNull View view) {
    }
}
