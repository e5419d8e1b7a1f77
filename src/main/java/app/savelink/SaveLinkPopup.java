/*
 * Builds and shows a confirmation dialog for a saved item, then closes it automatically after a
 * configured timeout. The constructor fills in the "saved to" text, the item title and an image: a
 * remote thumbnail if there is one, otherwise a tinted type icon. It then shows the dialog, posts
 * a SaveLinkDismissTask on a delay and attaches a SaveLinkDismissListener. The handler and task
 * are static, so they are shared by all popups. The listener cancels them through
 * cancelPendingDismiss, then calls the abstract onDismissed that subclasses implement.
 */
package app.savelink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.facebook.drawee.view.SimpleDraweeView;

import compat.ResourceUtils;
import app.util.handler.HandlerQueue;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import app.util.ImageLoader;
import util.AppUtils;

public abstract class SaveLinkPopup {

    /**
     * The dismiss task checks this before it closes the dialog.
     */
    public final Activity  					activity;
	/**
	 * Stays null when no activity is given, because the dialog is only created in that case.
	 */
	public AlertDialog 						dialog;


    /**
     * Static, so each new popup replaces the handler and task stored by the one before it.
     */
    public static HandlerQueue dismissHandler = null;
    public static SaveLinkDismissTask 			pendingDismiss = null;

    /**
     * item may be null. savedToRollTitle is always shown, even when item is null.
     */
    public SaveLinkPopup(FragmentActivity activity, String savedToRollTitle, MyStuffItem item) { 
    	
    	this.activity = activity;
    	AlertDialog.Builder  builder;
    	View view;
    	SimpleDraweeView saveLinkImageView;

		builder = new AlertDialog.Builder(activity);
		view = View.inflate(activity, R.layout.popup_save_link, null);
	
    	builder.setView(view);


     	((TextView) view.findViewById(R.id.saved_to)).setText(savedToRollTitle );

        TextView title = ((TextView) view.findViewById(R.id.popup_save_link_title));
        saveLinkImageView = ((SimpleDraweeView) view.findViewById(R.id.popup_save_link_image_view));

        // With a null item, the title and image keep whatever the layout sets.
        if(item != null) {
            title.setText(item.getDisplayTitle());


            // If there's a thumbnail url, grab it. Otherwise use default itemType icons preset here.
            if (item.getImageInfo() != null && !AppUtils.isBlank(item.getImageInfo().getUrl())) {
                ImageLoader.loadImage(saveLinkImageView, item.getImageInfo().getUrl(), false);
            } else {
                // These params are changed in place to the standard default-icon size before an
                // icon is picked by type.
                ViewGroup.LayoutParams params = saveLinkImageView.getLayoutParams();
                params.width = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dialog_popup_save_link_saved_default_icon_dimen);
                params.height = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dialog_popup_save_link_saved_default_icon_dimen);

                // An item type with no case here leaves the image empty, but the size change above
                // still applies.
                switch (item.getItemType()) {
                    case LINK:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.link_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.link));
                        break;
                    case NOTE:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.memo_pad_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.note_icon));
                        break;
                    case IMAGE:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.image_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.image));
                        break;
                    case PDF:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.file_pdf_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.pdf));
                        break;
                    case WORD:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.file_word_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.word_doc));
                        break;
                    case EXCEL:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.file_excel_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.excel_doc));
                        break;
                    case POWERPOINT:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.file_powerpoint_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.power_point));
                        break;
                    case ROLL:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.rolls_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.roll));
                        break;
                    case VIDEO:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.video_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.video));
                        break;
                    case YOUTUBE_VIDEO:
                        // YouTube overrides the square default size with its own width and height,
                        // and its icon is not tinted.
                        params = saveLinkImageView.getLayoutParams();
                        params.width = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dialog_popup_save_youtube_link_default_icon_width);
                        params.height = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dialog_popup_save_youtube_link_default_icon_height);

                        // The res: URI uses the drawable's resource id as its path, and the
                        // request builder is only used to read that source URI back.
                        saveLinkImageView.setImageURI(ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("res")
                                .path(String.valueOf(R.drawable.youtube_icon_size_38)).build()).build().getSourceUri());
                        break;
                    case OTHER_DOCUMENT:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.file_lines_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.doc));
                        break;

                    case AUDIO:
                        AppUtils.setImageWithTint(saveLinkImageView, R.drawable.volume_standard, ResourceUtils.ColorCompat.resolveColor(Tallatia.instance.getApplicationContext(), R.color.audio));
                        break;
                }
            }
        }
    	// A cancelable dialog can be closed with the back key, and closing it that way still runs
    	// the dismiss listener.
    	builder.setCancelable(true);
                      
    	// Without an activity, no dialog, timer or listener is set up.
    	if (activity != null) {
    		dialog = builder.create();
    		dialog.show();
    		
      	    final Resources resources;
      	    final long timeoutMillis;
      	    
    		// This assigns the static field through the instance and overwrites the shared task.
    		// From here on, cancelPendingDismiss can only reach this popup's task.
    		this.dismissHandler = new HandlerQueue();
    		pendingDismiss = new SaveLinkDismissTask(this);
    			
    		resources = Tallatia.instance.getApplicationContext().getResources();
    		// The integer resource is used directly as a delay in milliseconds.
    		timeoutMillis = resources.getInteger(R.integer.key_save_link_popup_time_out);
    			
    		dismissHandler.postDelayed(pendingDismiss, timeoutMillis);
    		  		
    		// The listener is attached after show(). Any dismissal, whether by timer, cancel or
    		// code, routes through it.
    		dialog.setOnDismissListener(new SaveLinkDismissListener(this));
    	}
    }
    
  
    /**
     * Called by SaveLinkDismissListener after the shared timer has been cleared.
     */
    public abstract void onDismissed();
    
  
    /**
     * Removes the posted task only when both statics are set, then nulls both. A second call, or a
     * call with nothing pending, is a no-op.
     */
    public static void cancelPendingDismiss() {
    	
        if (dismissHandler != null && pendingDismiss != null) {
        	
        	dismissHandler.removeCallbacks(pendingDismiss);
        }
        
        dismissHandler = null;
        pendingDismiss = null;
    }
  
} // end class SaveLinkPopup
