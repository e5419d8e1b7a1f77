/*
 * ClickableSpan base that keeps the default link styling but turns off the underline. Clicks do
 * nothing unless a subclass overrides onClick.
 */
package util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class NonUnderlinedClickableSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
