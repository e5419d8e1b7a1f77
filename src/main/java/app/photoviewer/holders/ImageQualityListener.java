/*
 * Turns the image-quality dropdown choice into a quality key for the settings screen's
 * commentsPresenter. The chosen label is matched, ignoring case, against the first two entries of
 * slide_show_image_quality_options: entry 0 gives "best_quality", entry 1 gives "good_quality",
 * and anything else gives "medium_quality". "best_quality" can be refused: when the presenter
 * reports no comments and comments are not enabled, a notice is shown and the hint is reset
 * instead of storing the key.
 */
package app.photoviewer.holders;

import android.view.View;
import android.widget.AdapterView;

import com.tallatia.tallatia.R;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;
import util.AppUtils;

public final class ImageQualityListener implements AdapterView.OnItemSelectedListener {

    public final SlideShowSettingsActivity activity;

    public ImageQualityListener(final SlideShowSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The spinner's adapter must hold Strings, or this cast throws.
        String value = (String)parent.getItemAtPosition(position);

        // Fallback for any label past the first two options.
        String quality = "medium_quality";
        if(value.equalsIgnoreCase(activity.getResources().getStringArray(R.array.slide_show_image_quality_options)[0])){
            quality = "best_quality";
        }
        else if(value.equalsIgnoreCase(activity.getResources().getStringArray(R.array.slide_show_image_quality_options)[1])){
            quality = "good_quality";
        }

        // If hasComments() is true, the best key is stored without checking isCommentEnabled().
        if(quality.equalsIgnoreCase("best_quality") && !activity.commentsPresenter.hasComments()){
            if(!activity.commentsPresenter.isCommentEnabled()){
                activity.showMessage(AppUtils.createLinkItem(activity.getResources().getString(R.string.label_slideshow_requires_premium_account_label)), NoticeType.NOTICE,0);
                activity.setHint(activity.commentsPresenter.getComment());
            }else{
                activity.commentsPresenter.setCommentText(quality);
            }
        }else{
            activity.commentsPresenter.setCommentText(quality);
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // Ignored
    }
}
