/*
 * Forwards only the end of an animation to its folder fragment; start and repeat events do
 * nothing.
 */
package app.folderview

import android.view.animation.Animation

class AnimationEndListener(private val host: FolderFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        host.onAnimationFinished()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
