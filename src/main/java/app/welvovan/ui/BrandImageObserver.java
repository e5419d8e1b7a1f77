/*
 * Handles one of two values chosen by type: 0 passes a chosen Folder2 to the fragment's selection
 * listener, and any other type shows an ImageFile thumbnail sized to fit the brand image limits.
 */
package app.welvovan.ui;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ImageFile;
import com.tallatia.tallatia.mystuff.data.Folder2;
import util.AppUtils;

public final class BrandImageObserver implements Observer {
    public final int type;
    public final WelvoVanFragment fragment;

    public BrandImageObserver(WelvoVanFragment welvoVanFragment, int type) {
        this.type = type;
        this.fragment = welvoVanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Folder2 folder2 = (Folder2) obj;
                // selectionListener is the parent fragment, set in WelvoVanFragment.onViewCreated.
                this.fragment.selectionListener.onFolderSelected(folder2);
                return;
            default:
                ImageFile imageFile = (ImageFile) obj;
                WelvoVanFragment welvoVanFragment = this.fragment;
                welvoVanFragment.binding.brandingImage.loadImage(imageFile.getThumbUrl());
                // computeScaledSize gets the thumbnail's own width and height plus three dimension
                // limits, and returns the width at index 0 and the height at index 1.
                int[] computeScaledSize = AppUtils.computeScaledSize(imageFile.getThumbWidth(), imageFile.getThumbHeight(), welvoVanFragment.getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_width), welvoVanFragment.getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height), welvoVanFragment.getResources().getDimensionPixelOffset(R.dimen.fragment_brand_folder_image_max_height_2));
                // The cast needs brandingImage's parent to be a ConstraintLayout; setLayoutParams
                // afterwards makes the new size take effect.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) welvoVanFragment.binding.brandingImage.getLayoutParams();
                marginLayoutParams.width = computeScaledSize[0];
                marginLayoutParams.height = computeScaledSize[1];
                welvoVanFragment.binding.brandingImage.setLayoutParams(marginLayoutParams);
                return;
        }
    }
}
