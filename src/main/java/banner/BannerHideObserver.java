package banner;

import android.view.View;

import io.reactivex.observers.DisposableObserver;

import com.tallatia.tallatia.common.customviews.banners.BannerTextView;

/**
 * Hides the banner on the first and every later emitted value; errors leave it as it is.
 */
public final class BannerHideObserver extends DisposableObserver {
    public final BannerTextView bannerView;

    public BannerHideObserver(BannerTextView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onNext(Object value) {
        // hides the banner once a value is emitted
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Throwable e) {
        // errors require no action
    }

    @Override
    public final void onComplete() {
        // complete requires no action
    }

}
