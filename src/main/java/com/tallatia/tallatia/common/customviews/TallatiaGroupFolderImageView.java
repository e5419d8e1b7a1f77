/*
 * Shows one of two icon and background pairs, depending on whether the folder belongs to an
 * organization. setOrganizationFolder only stores the flag, so updateImage must be called
 * afterwards for the view to change.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tallatia.tallatia.R;

import androidx.core.content.ContextCompat;

public class TallatiaGroupFolderImageView extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;
    public boolean organizationFolder;

    public TallatiaGroupFolderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasEditPermissions(boolean b){

    }

    /**
     * The flag is not applied here. It takes effect at the next updateImage call.
     */
    public void setOrganizationFolder(boolean organizationFolder) {
        this.organizationFolder = organizationFolder;
    }

    /**
     * Each call replaces both the image and the background, so the pair always matches the current
     * flag.
     */
    public final void updateImage(){
        if(organizationFolder){
            setImageResource(R.drawable.buildings_standard);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_organization_image));
        } else {
            setImageResource(R.drawable.user_group_standard);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_tallatia_dark_grey_borders));
        }
    }
}
