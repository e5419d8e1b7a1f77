/*
 * Shows a guided call-out card in a PopupWindow next to an anchor view, optionally over a
 * full-screen overlay that intercepts taps. A Builder collects the anchor, call-out data and
 * listeners. The constructor inflates the card, binds the data and a click relay to it, and wraps
 * it in a LinearLayout that becomes the popup content. show() pauses call-out polling, reports the
 * call-out as not dismissed, displays the popup, and positions it on the first global layout.
 * Every close ends in onDismiss, which removes the overlay, notifies the listener and clears
 * references, so one instance serves a single showing.
 */
package app.callout

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import kotlin.math.roundToInt
import app.databinding.TileCardContentBinding
import androidx.databinding.DataBindingUtil
import app.di.AppComponent.ScreenComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import callout.CallOutRepository
import app.search3.ViewUtils.getLocationOnScreenForView
import util.AppUtils.generateRandomOpId

/**
 * Also acts as the PopupWindow's dismiss listener. Every configuration property is copied from the
 * builder once, at construction.
 */
class SolveDor(
    builder: Builder
) : PopupWindow.OnDismissListener {
    val context: Context = builder.context
    val touchArea: Rect = builder.touchArea
    private val showOverlay: Boolean = builder.showOverlay
    /**
     * The casts require the application object and its component to be those types; otherwise
     * construction throws ClassCastException.
     */
    private val callOutRepo: CallOutRepository = (context.applicationContext as Tallatia).component.let {
        it as ScreenComponent
    }.callOutRepository.get()

    private val margin: Int = builder.margin
    /**
     * Builder.build fills in a default when the margin is unset, so this is non-null when built
     * that way.
     */
    private val overlayMargin: RectF = builder.overlayMargin!!
    val anchorView: View = builder.anchorView
    private val verticalOffset: Int = builder.verticalOffset
    @JvmField val callOut: ItemGroup = builder.callOut
    /**
     * The builder's listener, which PopupClickRelay calls for every card click.
     */
    val clickListeners: PopupClickListener = builder.onPopUpWindowViewsClickListeners

    /**
     * Set in init and cleared in onDismiss. The non-null assertions throughout assume the popup
     * has not yet been dismissed.
     */
    private var popupWindow: PopupWindow? = null
    private val contentView: View
    /**
     * Always set after init, because a failed bind throws there.
     */
    val binding: TileCardContentBinding?
    private var dismissed = false

    /**
     * Gravity.CENTER centers the popup in the root view and disables tap-through. Any other value,
     * including the builder default of -1, uses anchor-based placement.
     */
    val gravity: Int = builder.gravity

    /**
     * Mutable because onDismiss clears it.
     */
    var onDismissListener: DismissListener? = builder.onDismissListener
    /**
     * The overlay view is added to this parent. Its size also drives the centered placement and
     * the measuring bounds in measureAndLayout.
     */
    private val rootView: ViewGroup = run {
        var root: ViewGroup = anchorView.rootView as ViewGroup
        // When the root view holds a single FrameLayout, that FrameLayout is used as the parent
        if (root.childCount == 1 && root.getChildAt(0) is FrameLayout) {
            root = root.getChildAt(0) as ViewGroup
        }
        root
    }
    /**
     * Created on the first layout, and only when showOverlay is true; removed and cleared in
     * onDismiss.
     */
    private var overlay: SolveDorView? = null
    /**
     * Wrapper around the card that becomes the popup's content. show() registers the layout
     * listener on it, and measureAndLayout sizes the popup from its measurement.
     */
    private val container: LinearLayout

    // Once the layout is done: adds the overlay if it is shown and positions the popup
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (showOverlay) {
                // Built from the anchor, the margins, the touch area and the popup's content view.
                // Its touches go through CallOutTouchListener, with a GestureDetector driving
                // PopupTapListener.
                overlay = SolveDorView(context, anchorView, margin, overlayMargin, touchArea, popupWindow!!.contentView).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setOnTouchListener(CallOutTouchListener(
                        GestureDetector(this@SolveDor.context, PopupTapListener(this@SolveDor)),
                        this@SolveDor
                    ))
                    // Fills the root with MATCH_PARENT and is added after the root's existing
                    // children, so it covers all of them.
                    this@SolveDor.rootView.addView(this)
                }
            }
            popupWindow?.run {
                // A layout callback that arrives after dismiss() skips all positioning.
                if (!dismissed) {
                    // Clipping keeps the popup on screen for the centered and phone placements;
                    // the no-overlay branch turns it off again.
                    this.isClippingEnabled = true

                    // Positioning is done only once
                    this.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this@SolveDor.layoutListener)

                    // Centering subtracts half the content size from half the root size: root
                    // 1080x1920 and content 900x600 give x = 540 - 450 = 90 and y = 960 - 300 =
                    // 660.
                    if (gravity == Gravity.CENTER) {
                        val p = Point()
                        val root = rootView
                        val content = this.contentView
                        p.x = root.width / 2 - content.width / 2
                        p.y = root.height / 2 - content.height / 2
                        Logger2.log("Guided CallOuts Logging: Center of screen location = $p")
                        updatePosition(p)
                    } else {
                        val anchorView = anchorView
                        val verticalOffset = verticalOffset
                        // Without an overlay the point is an offset from the anchor's bottom-left
                        // corner, as with showAsDropDown. For an anchor 200x100, a card measuring
                        // 600x300 and an offset of 20: x = 100 - 300 = -200 and y = -(100 + 300 +
                        // 20) = -420, which lifts the card above the anchor.
                        if (!showOverlay) {
                            val content = this@SolveDor.contentView
                            val p = Point().apply {
                                x = anchorView.width / 2 - content.measuredWidth / 2
                                y = -(anchorView.height + content.measuredHeight + verticalOffset)
                            }
                            // Turning clipping off allows the popup to extend past the screen
                            // edges when it sits above the anchor.
                            this.isClippingEnabled = false
                            updatePositionAnchored(p)
                        } else {
                            // Tablet
                            if (this@SolveDor.context.resources.getBoolean(R.bool.is_tablet_device)) {
                                val content = this.contentView
                                val rect = getLocationOnScreenForView(anchorView)
                                val p = Point().apply {
                                    // Right of center, CallOutPlacement gets selector 1 for x. At
                                    // or left of center it gets 2, except when the anchor's
                                    // rounded center x equals the screen center x, which centers
                                    // the card over the anchor. Below center y uses selector 1,
                                    // otherwise 2.
                                    when {
                                        rect.exactCenterX().roundToInt() > CallOutPlacement.screenCenter(anchorView.context).x -> {
                                            when {
                                                rect.exactCenterY() > CallOutPlacement.screenCenter(anchorView.context).y -> {
                                                    x = CallOutPlacement.popupX(
                                                        1,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                    y = CallOutPlacement.popupY(
                                                        1,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                }
                                                else -> {
                                                    x = CallOutPlacement.popupX(
                                                        1,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                    y = CallOutPlacement.popupY(
                                                        2,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                }
                                            }
                                        }
                                        else -> {
                                            when {
                                                rect.exactCenterY() > CallOutPlacement.screenCenter(anchorView.context).y -> {
                                                    x = when (rect.exactCenterX().roundToInt()) {
                                                        CallOutPlacement.screenCenter(anchorView.context).x -> {
                                                            anchorView.width / 2 - content.width / 2
                                                        }
                                                        else -> {
                                                            CallOutPlacement.popupX(
                                                                2,
                                                                verticalOffset,
                                                                anchorView,
                                                                content
                                                            )
                                                        }
                                                    }
                                                    y = CallOutPlacement.popupY(
                                                        1,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                }
                                                else -> {
                                                    x = when (rect.exactCenterX().roundToInt()) {
                                                        CallOutPlacement.screenCenter(anchorView.context).x -> {
                                                            anchorView.width / 2 - content.width / 2
                                                        }
                                                        else -> {
                                                            CallOutPlacement.popupX(
                                                                2,
                                                                verticalOffset,
                                                                anchorView,
                                                                content
                                                            )
                                                        }
                                                    }
                                                    y = CallOutPlacement.popupY(
                                                        2,
                                                        verticalOffset,
                                                        anchorView,
                                                        content
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // The point is an offset from the anchor, not a screen position.
                                updatePositionAnchored(p)
                                Logger2.log("Guided CallOuts Logging: Tablet - PopUpWindow location = $p")
                            } else {
                                //Handles phones use case
                                val anchorView = anchorView
                                val content = this.contentView
                                val rect = getLocationOnScreenForView(anchorView)
                                val displayMetrics = anchorView.context.resources.displayMetrics
                                val screenCenter = Point().apply {
                                    x = displayMetrics.widthPixels / 2
                                    y = displayMetrics.heightPixels / 2
                                }
                                // Phones center the popup on the display and put it above the
                                // anchor when the anchor's center is in the lower half, otherwise
                                // below it. On a 1080x2340 display with a 918 px card: x = 540 -
                                // 459 = 81. An anchor spanning y 1500 to 1600 (center 1550 >
                                // 1170), with card height 400 and offset 20, gives y = 1500 - 400
                                // - 20 = 1080.
                                val p = Point().apply {
                                    x = displayMetrics.widthPixels / 2 - content.width / 2
                                    y = when {
                                        rect.centerY() > screenCenter.y -> {
                                            rect.top - content.height - verticalOffset
                                        }
                                        else -> {
                                            rect.bottom + verticalOffset
                                        }
                                    }
                                }
                                Logger2.log("Guided CallOuts Logging: Phone - PopUpWindow location = $p")
                                updatePosition(p)
                            }
                        }
                    }
                    // Requests another layout pass of the popup content after the move.
                    this.contentView.requestLayout()
                }
            }
        }
    }

    /** Only reference to a dismiss listener, allows a boolean return which can block dismissal events */
    interface DismissListener {
        fun onDismiss()
        /**
         * PopupTapListener checks this before an inside tap dismisses the call-out.
         */
        fun canDismiss(): Boolean
    }

    /**
     * Repeated calls are ignored. Closing the PopupWindow invokes onDismiss, which does the
     * cleanup.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        popupWindow?.run { dismiss() }
    }

    /**
     * Reports this call-out's state to the repository. For certain identifiers, once the first
     * report emits, it chains a second report that marks a related call-out as skipped. The chain
     * is subscribed on the io scheduler, results are delivered on the main thread, and
     * MarkShownCallback discards them.
     */
    @SuppressLint("CheckResult")
    fun markCallOut(state: String) {
        val obs = callOutRepo.markCallOutHandled(callOut.identifier, state, generateRandomOpId(), "Mark Call Out As Shown")
        (if (callOut.identifier == "referring_friends_link_r44_mobile") {
            obs.flatMap { callOutRepo.markCallOutHandled("referral_reward", "skipped", generateRandomOpId(), "Mark Call Out As Shown") }
        } else if (callOut.identifier == "get_started_r25_getting_organized" || callOut.identifier == "get_started_r31_templates_getting_organized" || callOut.identifier == "get_started_r32_no_templates_getting_organized") {
            obs.flatMap { callOutRepo.markCallOutHandled("save_items_in_home", "skipped", generateRandomOpId(), "Mark Call Out As Shown") }
        } else obs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MarkShownCallback())
    }

    /**
     * Counterpart of the pause broadcast sent by show(). The extra asks receivers to resume at
     * once rather than on their own schedule.
     */
    fun resumePolling() {
        Logger2.info("Guided CallOuts Logging: resuming callOut polling immediately")
        val intent = Intent("Tallatia::ResumeCallOutPolling")
        intent.putExtra("resume_polling_immediately", true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The order is needed. Polling is paused and the call-out reported before display. The layout
     * listener is attached before showAsDropDown, so the popup content's first layout triggers
     * positioning. Measuring is posted to the root's message queue so it runs after the popup is
     * attached.
     */
    fun show() {
        val intent = Intent("Tallatia::PauseCallOutPolling")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        markCallOut("not_dismissed")
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Initial placement below the anchor; the layout listener moves it afterwards.
        popupWindow?.showAsDropDown(anchorView)
        rootView.post(::measureAndLayout)
    }

    // Is called when close overlay or pop window.
    override fun onDismiss() {
        // The overlay is removed first so it stops covering the screen.
        overlay?.let {
            rootView.removeView(it)
        }
        onDismissListener?.run { onDismiss() }
        // Needs popupWindow still set, so this may run only once per instance; the lines below
        // clear it.
        popupWindow!!.contentView.viewTreeObserver.removeOnGlobalLayoutListener(this@SolveDor.layoutListener)
        dismissed = true
        overlay = null
        popupWindow = null
        onDismissListener = null
    }

    /**
     * Moves the popup to an absolute position and keeps the content's current size.
     */
    private fun updatePosition(p: Point) {
        popupWindow!!.update(p.x, p.y, popupWindow!!.contentView.width, popupWindow!!.contentView.height)
    }

    // Positions the popup relative to the anchor view
    private fun updatePositionAnchored(p: Point) {
        popupWindow!!.update(anchorView, p.x, p.y, popupWindow!!.contentView.width, popupWindow!!.contentView.height)
    }

    /**
     * Gives the container the card's current width, measures it within the root's size, and
     * resizes the popup to the result. The card's width stays zero until it has been laid out,
     * which is why show() posts this call.
     */
    private fun measureAndLayout() {
        container.apply {
            layoutParams = layoutParams.apply {
                // Inside container.apply, contentView resolves to SolveDor's card, while
                // layoutParams is the container's own.
                width = contentView.width
            }
            // AT_MOST allows the container to be smaller than the root but never larger.
            measure(
                View.MeasureSpec.makeMeasureSpec(this@SolveDor.rootView.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(this@SolveDor.rootView.height, View.MeasureSpec.AT_MOST)
            )
        }
        popupWindow!!.apply {
            width = container.measuredWidth
            height = container.measuredHeight
            update()
        }
    }

    /**
     * Builds the views in order: inflate the card, wrap it in the PopupWindow, bind data to it,
     * then move it into the container and make the container the popup content. The binding must
     * come before the swap, because it binds to whatever the popup's content view is at that
     * moment.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.popup_window_guided_call_out, null, false)
        // Tablets use a fixed width, phones 85% of the screen width
        val width = when {
            context.resources.getBoolean(R.bool.is_tablet_device) -> {
                context.resources.getDimensionPixelOffset(R.dimen.tablet_call_out_frame_layout_width)
            }
            else -> {
                (context.resources.displayMetrics.widthPixels * .85).toInt()
            }
        }
        popupWindow = PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setOnDismissListener(this@SolveDor)
            isTouchable = true
            isClippingEnabled = false
            // A non-focusable popup does not take input focus from the window beneath it.
            isFocusable = false
        }
        // The !! makes construction fail if the inflated view has no binding. setPresenter routes
        // the card's clicks through PopupClickRelay.
        binding = DataBindingUtil.bind<TileCardContentBinding>(popupWindow!!.contentView, R.layout.popup_window_guided_call_out)!!.apply {
            setItem(callOut) // link view and data-model
            setPresenter(PopupClickRelay(this@SolveDor))
            executePendingBindings() // update view immediately
        }
        // Wrap the content in a vertical LinearLayout
        container = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            addView(contentView)
            visibility = View.VISIBLE
        }
        // From here on, the popup's contentView is the container, not the card.
        popupWindow!!.contentView = container
    }

    /**
     * Mutable configuration for SolveDor. anchorView, callOut, onDismissListener and
     * onPopUpWindowViewsClickListeners must all be assigned before build(), because the
     * constructor reads each of these lateinit properties, and reading an unassigned one throws
     * UninitializedPropertyAccessException.
     */
    class Builder(
        val context: Context
    ) {
        /**
         * The -1 defaults pass through unchanged; a gravity of -1 selects anchor-based placement
         * because it is not Gravity.CENTER.
         */
        var margin: Int = -1
        var verticalOffset: Int = 0
        var gravity: Int = -1
        var overlayMargin: RectF? = null
        lateinit var onDismissListener: DismissListener

        lateinit var anchorView: View
        /**
         * An empty rectangle makes PopupTapListener use the anchor's screen bounds instead.
         */
        var touchArea: Rect = Rect()
        lateinit var callOut: ItemGroup
        lateinit var onPopUpWindowViewsClickListeners: PopupClickListener
        /**
         * False skips the overlay and places the popup above the anchor as a drop-down offset.
         */
        var showOverlay = true

        fun anchorView(anchorView: View) {
            this.anchorView = anchorView
        }

        /**
         * Reading an unassigned lateinit property throws before checkNotNull itself runs.
         */
        fun build(): SolveDor {
            requireNotNull(context) { "Context not specified." }
            // Fails if the required properties were never set
            checkNotNull(anchorView)
            checkNotNull(callOut)
            // A missing overlay margin becomes the same dimension on all four sides; for example,
            // 8 px gives RectF(8, 8, 8, 8).
            if (overlayMargin == null) {
                context.resources.getDimension(R.dimen.overlay_view_extra_margin).let {
                    overlayMargin = RectF(it, it, it, it)
                }
            }
            return SolveDor(this)
        }

        fun onDismissListener(onDismissListener: DismissListener) {
            this.onDismissListener = onDismissListener
        }

        fun callOut(callOut: ItemGroup) {
            this.callOut = callOut
        }

        fun onPopUpWindowViewsClickListeners(onPopUpWindowViewsClickListeners: PopupClickListener) {
            this.onPopUpWindowViewsClickListeners = onPopUpWindowViewsClickListeners
        }
    }

    /**
     * Actions from the card. PopupClickRelay forwards each one to the builder's implementation and
     * marks the call-out dismissed before onSecondaryAction.
     */
    interface PopupClickListener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onViewClicked(selectedView: View)
    }
}
