/*
 * Binds one guided callout card. It takes an ItemGroup and a PopupClickRelay, and on each rebind
 * turns the item's group name and step identifier into visibilities, margins, paddings, a
 * background and texts for ten bound views. The setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock,
 * then runs only the blocks those bits select. Clicks travel through four ClickListener instances
 * that carry numeric ids back to onClick, which reads the current presenter at click time. An item
 * must be set before any pass that carries bit 0x2 or 0x4, because that path dereferences it with
 * !!.
 */
package app.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import callback.ClickListener
import app.callout.PopupClickRelay
import app.callout.getCallOutText
import app.callout.getCountTextTopMargin
import app.callout.getDismissVisibility
import app.callout.getLayoutTopMargin
import app.callout.getLinkVisibility
import app.callout.getPointerVisibility
import com.tallatia.tallatia.app.data.models.ItemGroup
import app.util.ViewHelper
import adapters.BindingAdapters2
import compat.ResourceUtils
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView

/**
 * Extends TileCardContentBinding and hands it ten child views taken from slots 1 to 10 of the
 * mapped bindings array, in the order the superclass constructor declares them. It also implements
 * ClickListener.ClickHandler so the listeners it builds can call back into onClick. The private
 * constructor receives an array that has already been mapped; outside callers go through the
 * secondary constructor.
 */
class SolveDorBindingImpl private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>):
        TileCardContentBinding(bindingComponent, view, bindings[4] as ConstraintLayout, bindings[9] as TallatiaFontTextView, bindings[10] as TallatiaFontTextView, bindings[5] as AppCompatImageView, bindings[7] as TallatiaFontTextView, bindings[3] as TallatiaFontTextView, bindings[2] as ImageDraweeView, bindings[1] as RelativeLayout, bindings[6] as TallatiaFontTextView, bindings[8] as AppCompatImageView),  ClickListener.ClickHandler {

    /**
     * Maps the inflated hierarchy into an array of 11 entries with ViewDataBinding.mapBindings and
     * passes it to the private constructor. Each slot is then cast to a concrete view type, so
     * construction throws if a slot holds null or a view of another type.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, null))

    // dirty flag
    private var mDirtyFlags:Long = -1L

    /** Bound views under the names this class reads them by. */
    private val contentLayout: ConstraintLayout
        get() = root
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/

    // callback impls
    private val mCallbackDismiss: ClickListener = ClickListener(this, 2)
    /**
     * Each listener pairs this handler with an id that onClick switches on. Id 1 (mCallbackNext)
     * calls onPrimaryAction and id 2 (mCallbackDismiss) passes the clicked view to onViewClicked.
     * Ids 3 (mCallbackAction) and 4 (mCallbackSecondary) both call onSecondaryAction. The view
     * each listener lands on is decided by the wiring at the end of executeBindings, not by these
     * field names.
     */
    private val mCallbackAction: ClickListener = ClickListener(this, 3)
    /**
     * Id 1 is the only route to onPrimaryAction, and executeBindings attaches it to iconImage.
     */
    private val mCallbackNext: ClickListener = ClickListener(this, 1)
    /**
     * Id 4 leads to the same presenter call as id 3, so titleText and subtitleText behave alike
     * when clicked.
     */
    private val mCallbackSecondary: ClickListener = ClickListener(this, 4)

    /**
     * Runs after mapBindings has located every view. It clears each mapped view's tag, stores this
     * binding on the root view under R.id.dataBinding, and schedules the first full bind.
     */
    init{
        (bindings[0] as ConstraintLayout).setTag(null)
        // contentLayout resolves to root through its getter, not to any slot of the bindings
        // array, so this call clears the root's tag.
        this.contentLayout.setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.iconImage.setTag(null)
        this.footerText.setTag(null)
        this.detailText.setTag(null)
        this.previewImage.setTag(null)
        this.container.setTag(null)
        this.captionText.setTag(null)
        this.actionIcon.setTag(null)

        // Keeping the binding as a tag on its root view lets code that holds only the view, such
        // as DataBindingUtil.getBinding, find this object again.
        view.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the starting value of -1L with 0x4L. The first executeBindings
        // therefore runs both the item blocks (the 0x6 mask includes 0x4) and the one-time
        // listener block. mItem must already be set by the time that pass runs.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of ORing into them, so any pending 0x1 or 0x2 bits are dropped.
     * Nothing is lost by that: 0x4 alone makes executeBindings recompute and rewrite everything
     * that depends on the item and reattach the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L
        }
        // requestRebind schedules executeBindings, and the flag value set above is what that later
        // pass will read.
        requestRebind()
    }

    /**
     * Reports true while any dirty bit is set. executeBindings zeroes the flags at the very start
     * of a pass, so this turns false as soon as a pass begins, before any view has been written.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return  mDirtyFlags != 0L
        }
    }

    /**
     * Maps the layout's variable ids: 8 is the item and 39 is the presenter. Any other id returns
     * false to signal that this binding has no such variable. The casts accept null but throw
     * ClassCastException for a value of another type.
     */
    override fun setVariable(variableId: Int, variable: Any?):Boolean  {
        when (variableId) {
            8 -> setItem(
                variable as ItemGroup?)
            39 -> setPresenter(
                variable as PopupClickRelay?)
            else -> return false
        }
        return true
    }

    /**
     * Stores the item and sets bit 0x2, which executeBindings tests against the 0x6 mask to
     * recompute and reapply every value derived from the item. There is no equality check, so
     * passing the same item again still marks it dirty and triggers a rebind.
     * notifyPropertyChanged(8) tells observers of this binding that variable 8 changed.
     */
    override fun setItem(Item: ItemGroup?) {
        this.mItem = Item
        // Takes the same lock that executeBindings holds while it snapshots and clears the flags.
        // A bit set while a pass is running therefore stays for the next pass instead of being
        // wiped.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }
    /**
     * Alias for setPresenter; both names write the same mViewModel field.
     */
    override fun setViewModel(value: PopupClickRelay?) {
        setPresenter(value)
    }

    /**
     * Sets bit 0x1, but executeBindings has no block that a bare 0x1 enables, so a presenter
     * change updates no views. The new presenter matters only because onClick reads mViewModel
     * when a click arrives.
     */
    override fun setPresenter(ViewModel: PopupClickRelay?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(39)
        super.requestRebind()
    }

    /**
     * Returns false for every field. This binding registers no observable fields, so changes
     * inside the item or presenter never trigger a rebind; only the setters do.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * Dispatches on the id each ClickListener was built with. Every branch uses a safe call, so a
     * click that arrives before any presenter is set does nothing, and an id outside 1 to 4 falls
     * into the empty else branch.
     */
    override fun onClick(view: View?,clickId: Int) {
        when(clickId) {
            
            1->{
                mViewModel?.onPrimaryAction();
            }
            2->{
                // Id 2 is the only action that forwards the clicked view. If the listener reports
                // a null view, the presenter is not called.
                view?.let { mViewModel?.onViewClicked(it) }
            }
            3->{
                // Ids 3 and 4 call the same presenter method. Changing one branch without the
                // other makes titleText and subtitleText behave differently.
                mViewModel?.onSecondaryAction();
            }
            4->{
                mViewModel?.onSecondaryAction();
            }
            else ->{

            }
        }
    }


    /**
     * Runs in three guarded blocks: it computes values derived from the item, writes them to the
     * views, then attaches click listeners. Each derived value depends on two strings. groupName
     * selects one of the known flows, and identifier selects a step within that flow. Each flow
     * has a first step (names such as ..._intro, ..._first_item, ..._start_mobile,
     * ..._customize_mobile) and a last step (..._done..., ..._getting_organized,
     * ..._share_with_friends_mobile). Any other step, and any unrecognised group, gets the same
     * values as a mid-flow step.
     */
    override fun executeBindings() {
        
        // The locals start at neutral defaults but reach the views only inside the write block,
        // whose condition matches the compute block. The defaults themselves are therefore never
        // applied.
        var context:Context? = null
        var groupName:String? = null
        var titleVisibility:Int = 0
        var identifier:String? = null
        var detailVisibility:Int = 0
        var contentBottomPadding:Int = 0
        var captionTopMargin:Int = 0
        var backgroundDrawable:Drawable? = null
        var descriptionStartMargin:Int = 0
        var actionIconVisibility:Int = 0
        var mayBeLaterBottom:Int = 0
        var pointerVisibility:Int = 0
        var callOutText:String? = null
        var countTextTopMargin:Int = 0
        var layoutTopMargin:Int = 0
        var linkVisibility:Int = 0
        var dismissVisibility:Int = 0
        var imageUrl:String? = null
        var descriptionHtml:Spanned? = null
        // flag0 holds this pass's copy of the dirty bits. Every later test reads the copy, so a
        // setter running meanwhile affects only the next pass.
        var flag0: Long = 0L
        
        // Reading and zeroing under the setters' lock means each dirty bit is consumed by exactly
        // one pass.
        synchronized(this) {
            flag0 = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Reads mItem once, so the whole pass works from a single item even if setItem replaces
        // the field partway through.
        val item = mItem

        // Runs when the item changed (0x2) or after invalidateAll (0x4), and skips a
        // presenter-only change. For example, flags of 0x1 give 0x1 and 0x6 = 0, so nothing is
        // recomputed. Inside the block item!! throws if no item has been set.
        if ((flag0 and 0x6L) != 0L) {
            // All dimension and drawable lookups below resolve through the root view's context.
            context = this.root.context
            // groupName and identifier drive every when below. A null groupName matches no case
            // and takes each else branch. A null identifier fails every equality test and so is
            // treated as a mid-flow step.
            groupName = item!!.groupName
            identifier = item!!.identifier

            // Shows titleText only on a known flow's last step. For example, "website_creation"
            // with "website_creation_done" gives VISIBLE, while "website_creation_get_started" or
            // any unknown group gives GONE.
            titleVisibility = when(groupName){
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_done")
                        View.VISIBLE else View.GONE
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_getting_organized")
                        View.VISIBLE else View.GONE
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_share_with_friends_mobile")
                        View.VISIBLE else View.GONE
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_done_mobile")
                        View.VISIBLE else View.GONE
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_done_mobile")
                        View.VISIBLE else View.GONE
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_done_mobile")
                        View.VISIBLE else View.GONE
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_done_mobile")
                        View.VISIBLE else View.GONE
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_done_r44_mobile")
                        View.VISIBLE else View.GONE
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_getting_organized")
                        View.VISIBLE else View.GONE
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_getting_organized")
                        View.VISIBLE else View.GONE
                }
                "website_creation"->{
                    if(identifier == "website_creation_done")
                        View.VISIBLE else View.GONE
                }
                else->{
                    View.GONE
                }
            }

            // Hides detailText on both the first and last step of a known flow and shows it
            // otherwise, including for unknown groups. For example, "advanced_search_mobile" with
            // "advanced_search_start_mobile" or "advanced_search_done_mobile" gives GONE, and any
            // other identifier in that group gives VISIBLE.
            detailVisibility = when(groupName){
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro" || identifier == "get_started_found_friends_done")
                        View.GONE else View.VISIBLE
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item" || identifier == "get_started_r25_getting_organized")
                        View.GONE else View.VISIBLE
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_started_mobile" || identifier == "invite_friends_with_link_share_with_friends_mobile")
                        View.GONE else View.VISIBLE
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile" || identifier == "advanced_search_done_mobile")
                        View.GONE else View.VISIBLE
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile" || identifier == "advanced_search_org_done_mobile")
                        View.GONE else View.VISIBLE
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile" || identifier == "folder_background_color_done_mobile")
                        View.GONE else View.VISIBLE
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile" || identifier == "folder_background_lesscolor_done_mobile")
                        View.GONE else View.VISIBLE
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile" || identifier == "referring_friends_done_r44_mobile")
                        View.GONE else View.VISIBLE
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item" || identifier == "get_started_r31_templates_getting_organized")
                        View.GONE else View.VISIBLE
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder" || identifier == "get_started_r32_no_templates_getting_organized")
                        View.GONE else View.VISIBLE
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started" || identifier == "website_creation_done")
                        View.GONE else View.VISIBLE
                }
                else->{
                    View.VISIBLE
                }
            }

            
            // Chooses guided_call_out_content_layout_bottom_padding only for a flow's first step,
            // and the _2 variant for every other step and for unknown groups. For example,
            // "get_started_r25" with "get_started_r25_first_item" takes the first dimension, while
            // "get_started_r25_getting_organized" takes the _2 one. getDimensionPixelOffset
            // truncates the dimension to whole pixels.
            contentBottomPadding = when(groupName){ 
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier ==  "invite_friends_with_link_started_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
                else->{
                    context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_content_layout_bottom_padding_2) 
                }
            }

            // First and last steps take guided_call_out_description_top_margin_2; mid-flow steps
            // and unknown groups take guided_call_out_description_top_margin. The same
            // first-or-last test appears again in the background, start-margin and later-text
            // margin blocks, so a new flow has to be added to each of those when blocks with
            // matching identifiers.
            captionTopMargin = when(groupName){                      
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro" || identifier == "get_started_found_friends_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item" || identifier == "get_started_r25_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_started_mobile" || identifier == "invite_friends_with_link_share_with_friends_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile" || identifier ==  "advanced_search_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile" || identifier ==  "advanced_search_org_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile" || identifier ==  "folder_background_color_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile" || identifier ==  "folder_background_lesscolor_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile" || identifier == "referring_friends_done_r44_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item" || identifier == "get_started_r31_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder" || identifier == "get_started_r32_no_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started" || identifier == "website_creation_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin_2) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
                else->{
                    context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_top_margin) 
                }
            }
            
            // First and last steps get shape_oval_guided_call_out_get_started_bg, and every other
            // case gets the _2 shape. This when has no "get_started_found_friends" case. That
            // group therefore always takes the else branch and the _2 shape, even on its intro and
            // done steps, where the neighbouring margin tables use their first-or-last values.
            backgroundDrawable = when(groupName){   
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item" || identifier == "get_started_r25_getting_organized")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_started_mobile" || identifier == "invite_friends_with_link_share_with_friends_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile" || identifier == "advanced_search_done_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile" || identifier == "advanced_search_org_done_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile" || identifier == "folder_background_color_done_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile" || identifier == "folder_background_lesscolor_done_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile" || identifier == "referring_friends_done_r44_mobile")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item" || identifier == "get_started_r31_templates_getting_organized")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder" || identifier == "get_started_r32_no_templates_getting_organized")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started" || identifier == "website_creation_done")
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg)
                        else ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
                else->{
                    ResourceUtils.Drawables.getDrawable(context!!,R.drawable.shape_oval_guided_call_out_get_started_bg_2)
                }
            }

            // First and last steps use guided_call_out_get_started_start_margin and the rest use
            // guided_call_out_description_start_margin. This one value later becomes footerText's
            // left margin and both the left and right margin of captionText.
            descriptionStartMargin = when(groupName){       
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro" || identifier == "get_started_found_friends_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item" || identifier == "get_started_r25_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_started_mobile" || identifier == "invite_friends_with_link_share_with_friends_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile" || identifier ==  "advanced_search_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile" || identifier ==  "advanced_search_org_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile" || identifier ==  "folder_background_color_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile" || identifier ==  "folder_background_lesscolor_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile" || identifier == "referring_friends_done_r44_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item" || identifier == "get_started_r31_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder" || identifier == "get_started_r32_no_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started" || identifier == "website_creation_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_started_start_margin) 
                        else context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
                else->{
                    context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_description_start_margin) 
                }
            }

            // Follows the same test as the bottom padding: actionIcon is VISIBLE only on a flow's
            // first step. For example, "folder_background_color_mobile" with
            // "folder_background_color_customize_mobile" shows it, and the done step hides it.
            // actionIcon carries the id 2 listener, so its visibility here governs when
            // onViewClicked can be tapped.
            actionIconVisibility = when(groupName){                         
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro")
                        View.VISIBLE else View.GONE
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item")
                        View.VISIBLE else View.GONE
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier ==  "invite_friends_with_link_started_mobile")
                        View.VISIBLE else View.GONE
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile")
                        View.VISIBLE else View.GONE
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile")
                        View.VISIBLE else View.GONE
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile")
                        View.VISIBLE else View.GONE
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile")
                        View.VISIBLE else View.GONE
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile")
                        View.VISIBLE else View.GONE
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item")
                        View.VISIBLE else View.GONE
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder")
                        View.VISIBLE else View.GONE
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started")
                        View.VISIBLE else View.GONE
                }
                else->{
                    View.GONE
                }
            }
            
            // First and last steps get guided_call_out_may_be_later_text_bottom_margin, and every
            // other case gets 0. The margin is always written, so a mid-flow item clears the
            // bottom margin left on footerText by an earlier first-or-last item.
            mayBeLaterBottom = when(groupName){                             
                "get_started_found_friends"->{
                    if(identifier == "get_started_found_friends_intro" || identifier == "get_started_found_friends_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "get_started_r25"->{
                    if(identifier ==  "get_started_r25_first_item" || identifier == "get_started_r25_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "invite_friends_with_link_mobile"->{
                    if(identifier == "invite_friends_with_link_started_mobile" || identifier == "invite_friends_with_link_share_with_friends_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "advanced_search_mobile"->{
                    if(identifier == "advanced_search_start_mobile" || identifier ==  "advanced_search_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "advanced_search_org_mobile"->{
                    if(identifier == "advanced_search_org_start_mobile" || identifier ==  "advanced_search_org_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "folder_background_color_mobile"->{
                    if(identifier ==  "folder_background_color_customize_mobile" || identifier ==  "folder_background_color_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "folder_background_lesscolor_mobile"->{
                    if(identifier ==  "folder_background_lesscolor_customize_mobile" || identifier ==  "folder_background_lesscolor_done_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "referring_friends_r44_mobile"->{
                    if(identifier == "referring_friends_started_r44_mobile" || identifier == "referring_friends_done_r44_mobile")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "get_started_r31_templates"->{
                    if(identifier == "get_started_r31_templates_first_item" || identifier == "get_started_r31_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "get_started_r32_no_templates"->{
                    if(identifier == "get_started_r32_no_templates_first_folder" || identifier == "get_started_r32_no_templates_getting_organized")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                "website_creation"->{
                    if(identifier == "website_creation_get_started" || identifier == "website_creation_done")
                        context!!.resources.getDimensionPixelOffset(R.dimen.guided_call_out_may_be_later_text_bottom_margin) 
                        else 0
                }
                else->{
                    0
                }
            }

            // These values come from ItemGroup extension functions in app.callout rather than from
            // the tables above. context was assigned from root at the top of this block, so
            // context!! does not throw here.
            pointerVisibility = item!!.getPointerVisibility()
            // One callOutText feeds two views: both footerText and detailText receive it below.
            callOutText = item!!.getCallOutText(context!!)
            countTextTopMargin = item!!.getCountTextTopMargin(context!!)
            layoutTopMargin = item!!.getLayoutTopMargin(context!!)
            linkVisibility = item!!.getLinkVisibility()
            dismissVisibility = item!!.getDismissVisibility()
            imageUrl = item!!.getImage()
            // Html.fromHtml parses the description into a Spanned, so markup in the text shows as
            // styling in captionText.
            descriptionHtml = Html.fromHtml(item!!.getDescription())
        }
        // Uses the same 0x6 mask as the compute block, so every value written here was computed in
        // this pass. Each view property is written every time, which overwrites whatever a
        // previously bound item left.
        if ((flag0 and 0x6L) != 0L) {
            // The top margin goes on contentLayout, the root view. The padding call keeps the
            // current left, top and right padding, so only the bottom edge changes.
            ViewHelper.setTopMargin(this.contentLayout, layoutTopMargin)
            this.contentLayout.setPadding(this.contentLayout.paddingLeft, this.contentLayout.paddingTop, this.contentLayout.paddingRight, contentBottomPadding)
            this.titleText.setVisibility(titleVisibility)
            // subtitleText and iconImage take their visibility from the pointer and dismiss
            // helpers, not from the step tables.
            this.subtitleText.setVisibility(pointerVisibility)
            this.iconImage.setVisibility(dismissVisibility)
            BindingAdapters2.setText(this.footerText, callOutText)
            ViewHelper.setBottomMargin(footerText, mayBeLaterBottom)
            // This ViewHelper.setLeftMargin call takes a Float, hence toFloat on the pixel value;
            // the top and bottom margin setters take the Int directly.
            ViewHelper.setLeftMargin(footerText, descriptionStartMargin.toFloat())
            ViewHelper.setTopMargin(footerText, countTextTopMargin)
            BindingAdapters2.setText(this.detailText, callOutText)
            this.detailText.setVisibility(detailVisibility)
            this.previewImage.setVisibility(linkVisibility)
            // The image load runs even when linkVisibility hides previewImage.
            ImageDraweeView.loadImage(this.previewImage, imageUrl, 0, 0)
            this.container.setBackground(backgroundDrawable)
            // Only captionText gets the parsed HTML; footerText and detailText get the plain
            // callOutText string.
            BindingAdapters2.setText(this.captionText, descriptionHtml)
            ViewHelper.setLeftMargin(captionText, descriptionStartMargin.toFloat())
            // The next line writes rightMargin straight into the layout params, giving captionText
            // equal start and end insets from descriptionStartMargin.
            ViewHelper.setTopMargin(captionText, captionTopMargin)
            (captionText.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = descriptionStartMargin
            this.actionIcon.setVisibility(actionIconVisibility)
        }
        // Only invalidateAll sets 0x4, so listeners are attached on the first pass and after each
        // full invalidation, not after setItem or setPresenter. That is sufficient because each
        // listener looks up mViewModel only when a click arrives.
        if ((flag0 and 0x4L) != 0L) {
            
            // titleText sends id 3, which calls onSecondaryAction.
            this.titleText.setOnClickListener(mCallbackAction);
            // subtitleText sends id 4, which also calls onSecondaryAction.
            this.subtitleText.setOnClickListener(mCallbackSecondary);
            // iconImage sends id 1, the only path to onPrimaryAction; its visibility comes from
            // getDismissVisibility.
            this.iconImage.setOnClickListener(mCallbackNext);
            // actionIcon sends id 2, so onViewClicked receives actionIcon itself as the clicked
            // view.
            this.actionIcon.setOnClickListener(mCallbackDismiss);

        }

    }
}
