/*
 * Runs when the thumbnail flip in RollCreateSuccessDialog ends. It sets the view model's
 * useUpdated flag, shows the new image with the loading state off, and then fades the root layout
 * out while fading the footer in, both over 250 ms at the same time. Only the end callback does
 * any work; the start, cancel and repeat callbacks are empty.
 */
package app.solvedor;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.tallatia.tallatia.mystuff.data.ImageInfo;

public final class SuccessAnimationListener
        implements Animator.AnimatorListener {

    public final RollCreateSuccessDialog
            dialog;

    public final ImageInfo
            imageInfo;

    public SuccessAnimationListener(RollCreateSuccessDialog dialog, ImageInfo imageInfo) {

        this.dialog = dialog;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        dialog.viewModel.useUpdated = true;

        dialog.binding.thumbnailView.setImageInfo(imageInfo);
        dialog.binding.thumbnailView.setLoadingState(false);

        ObjectAnimator trackOut = ObjectAnimator.ofFloat(dialog.binding.rootLayout, View.ALPHA, 1.0f, 0.0f);
        trackOut.setDuration(250L);
        trackOut.start();

        // The footer is made visible before its fade starts from alpha 0, since a view that is not
        // visible would not show the fade.
        dialog.binding.footerLayout.setVisibility(View.VISIBLE);

        ObjectAnimator trackIn = ObjectAnimator.ofFloat(dialog.binding.footerLayout, View.ALPHA, 0.0f, 1.0f);
        trackIn.setDuration(250L);
        trackIn.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
