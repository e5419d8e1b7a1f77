/*
 * Shows and hides a search bar with circular reveal animations and forwards its events to an
 * ActionListener. onClear reveals the container, onRefresh conceals it and clears the text, and
 * onReset clears the text in place. Each of these calls the listener at a fixed point. While the
 * view is attached, every text change is passed to listener.onSelectOrg, and that subscription is
 * disposed on detach.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewAnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import app.databinding.SearchInputBinding
import io.reactivex.disposables.CompositeDisposable
import extensions.afterTextChanged
import listeners2.ActionListener
import listeners2.StateListener

class SearchView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    StateListener {
    val binding: SearchInputBinding
    /**
     * Replaced with a new CompositeDisposable on each attach and disposed on detach.
     */
    var textSubscription: CompositeDisposable? = null
    var listener: ActionListener? = null
    /**
     * The container's visibility is the only record of whether search is open; it becomes
     * INVISIBLE once a conceal ends.
     */
    fun isSearchVisible(): Boolean {
        return binding.container.visibility == VISIBLE
    }

    val editText: EditText
        get() = binding.searchEditText

    /**
     * Clears the text without hiding the container, then tells the listener.
     */
    override fun onReset() {
        val text = binding.searchEditText.text
        if (text != null) {
            text.clear()
        }
        listener?.onReset()
    }

    // Hides the search container with a circular animation centered on the clear button.
    override fun onRefresh() {
        // Both animations are centred on the clear button's midpoint, so left 900 and right 1000
        // give cx 950, and the radius is the view's full width.
        val cx = (binding.clearButton.left + binding.clearButton.right) / 2
        val cy = (binding.clearButton.top + binding.clearButton.bottom) / 2
        val finalRadius = width.toFloat()

        val circularConceal = ViewAnimationUtils.createCircularReveal(
            binding.container,
            cx,
            cy,
            finalRadius,
            0f
        )
        circularConceal.duration = 300
        circularConceal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            // The container is hidden only after the animation ends, because hiding it first would
            // stop the conceal from being drawn.
            override fun onAnimationEnd(animator: Animator) {
                listener?.onCancel()
                binding.container.visibility = INVISIBLE
                binding.searchEditText.setText("")
                circularConceal.removeAllListeners()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        circularConceal.start()
    }

    // Shows the search container with a circular animation centered on the clear button.
    override fun onClear() {
        // The container is made visible before the reveal starts so the animation has something to
        // draw.
        binding.container.visibility = VISIBLE
        val cx = (binding.clearButton.left + binding.clearButton.right) / 2
        val cy = (binding.clearButton.top + binding.clearButton.bottom) / 2
        val finalRadius = width.toFloat()
        val circularReveal = ViewAnimationUtils.createCircularReveal(
            binding.container,
            cx,
            cy,
            0f,
            finalRadius
        )
        circularReveal.duration = 300
        // Two listeners are attached here: this one focuses the field and calls onRemove when the
        // reveal ends, and the next one calls onApply when it starts.
        circularReveal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                binding.searchEditText.requestFocus()
                listener?.onRemove()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        circularReveal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                listener?.onApply()
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        circularReveal.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The text watcher's disposable is kept so that onDetachedFromWindow can stop forwarding
        // text once the view leaves the window.
        val disposables = CompositeDisposable()
        textSubscription = disposables
        disposables.add(
            binding.searchEditText.afterTextChanged {
                listener?.onSelectOrg(it)
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (textSubscription != null) {
            textSubscription!!.dispose()
        }
    }

    fun setHintText(hintText: String) {
        binding.searchEditText.hint = hintText
    }

    init {
        // The layout is inflated and attached to this view, and the binding receives the view
        // itself as its view model.
        binding = SearchInputBinding.inflate(LayoutInflater.from(context), this, true)
        binding.setViewModel(this)
    }
}
