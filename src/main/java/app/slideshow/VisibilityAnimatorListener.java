/*
 * Shows the holder's temporaryImageView when an animation starts. When the animation ends it makes
 * the view INVISIBLE, which hides it but keeps its layout space.
 */
package app.slideshow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter
{
    public final SlideViewHolder owner;

    public VisibilityAnimatorListener(SlideViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse)
    {
        owner.temporaryImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        owner.temporaryImageView.setVisibility(View.INVISIBLE);
    }
}
