/*
 * Focus handler that switches the address bar between a compact view showing only the page's host
 * and an editing view showing the full URL. Losing focus hides the keyboard, shows the host and
 * runs a 100 ms animation from 0 to 7 dp through the shrink listeners. Gaining focus calls
 * showErrorPage, fills in the full URL and runs the reverse animation through the grow listeners;
 * 50 ms later it selects the text and opens the keyboard. The timer's observer is stored in the
 * fragment's disposables.
 */
package browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

public final class UrlFocusListener implements View.OnFocusChangeListener {
    public final WebBrowserFragment web;

    public UrlFocusListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) web.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(web.addressBarEditText.getWindowToken(), 0);
            web.addressBarEditText.clearFocus();
            // The URL is reduced to its host below, so the bar shows the site without its scheme,
            // path or query.
            String address = web.webView.getUrl();

            try {
                URL url = new URL(address);
                address = url.getHost();
            } catch (MalformedURLException e) {
                // not a parsable URL: show the address as it is
            }

            web.setAddressBarText(address);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) web.addressBarEditText.getLayoutParams();
            // Both directions animate the same 7 dp range over 100 ms, and the update listeners
            // receive the bar's own layout params object.
            ValueAnimator animator = ValueAnimator.ofFloat(0, AppUtils.dpToPx(7.0F));
            animator.setDuration(100);
            animator.addUpdateListener(new AddressBarShrinkListener(web, layoutParams));
            animator.addListener(new AddressBarShrinkEndListener(web));
            animator.start();
            web.webView.requestFocus();
        } else {
            web.showErrorPage();
            web.addressBarEditText.setText(web.webView.getUrl());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) web.addressBarEditText.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofFloat(AppUtils.dpToPx(7.0F), 0);
            animator.setDuration(100);
            animator.addUpdateListener(new AddressBarGrowListener(web, layoutParams));
            animator.addListener(new AddressBarGrowEndListener(web));
            animator.start();
            // select the address and open the keyboard shortly after the bar gains focus
            Observable delay = Observable.timer(50L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
            DisposableObserver observer = new DisposableObserver() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(Object tick) {
                    web.addressBarEditText.selectAll();
                    InputMethodManager imm = (InputMethodManager) web.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(web.addressBarEditText, InputMethodManager.SHOW_IMPLICIT);
                }

                // Errors and completion are ignored, so a failed timer simply skips the selection
                // and the keyboard.
                @Override
                public void onError(Throwable e) {
                }
            };
            delay.subscribe(observer);
            // The observer is stored in web.disposables so the pending callback can be disposed
            // together with the fragment's other subscriptions.
            web.disposables.add(observer);
        }
    }
}
