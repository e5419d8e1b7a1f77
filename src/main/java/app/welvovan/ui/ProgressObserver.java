/*
 * Used by BrandFragment: type 0 shows a brand-image-required error whatever the value, and any
 * other type shows or hides the progress dialog from a Boolean.
 */
package app.welvovan.ui;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import util.AppUtils;

public final class ProgressObserver implements Observer {
    public final int type;
    public final BrandFragment fragment;

    public ProgressObserver(BrandFragment brandFragment, int type) {
        this.type = type;
        this.fragment = brandFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BrandFragment brandFragment = this.fragment;
                brandFragment.showError(AppUtils.createLinkItem(brandFragment.getResources().getString(R.string.label_error_brand_image_required)));
                return;
            default:
                Boolean showing = (Boolean) obj;
                BrandFragment brandFragment2 = this.fragment;
                // A true value shows the dialog only if it is not already showing, so repeated
                // true values do nothing; false dismisses it every time.
                if (showing.booleanValue() && !brandFragment2.progressDialog.isShowing()) {
                    brandFragment2.progressDialog.show();
                } else if (!showing.booleanValue()) {
                    brandFragment2.progressDialog.dismiss();
                    return;
                } else {
                    return;
                }
        }
    }
}
