package uploadheader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/**
 * Header of the pending uploads screens. While attached it follows the network and shows why
 * uploads wait: no network, no Wi-Fi, or a metered Wi-Fi; on an unmetered Wi-Fi the warning is
 * hidden. Subclasses draw the messages; the hosting screen reports its lifecycle through the
 * onHost* calls (its view tree's lifecycle owner).
 */
public class BaseUploadHeaderLayout extends ConstraintLayout {

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            post(BaseUploadHeaderLayout.this::updateNetworkState);
        }

        @Override
        public void onLost(@NonNull Network network) {
            post(BaseUploadHeaderLayout.this::updateNetworkState);
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
            post(BaseUploadHeaderLayout.this::updateNetworkState);
        }
    };

    private boolean networkCallbackRegistered;

    /** The hosting screen (the view tree's lifecycle owner) while attached; its events reach the onHost* calls. */
    private LifecycleOwner host;

    private final LifecycleEventObserver hostObserver = (owner, event) -> {
        switch (event) {
            case ON_START: onHostStarted(); break;
            case ON_RESUME: onHostResumed(); break;
            case ON_PAUSE: onHostPaused(); break;
            case ON_STOP: onHostStopped(); break;
            case ON_DESTROY: onHostDestroyed(); break;
            default: break;
        }
    };

    public BaseUploadHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        ConnectivityManager connectivity = getContext().getSystemService(ConnectivityManager.class);
        if (connectivity != null && !networkCallbackRegistered) {
            connectivity.registerDefaultNetworkCallback(networkCallback);
            networkCallbackRegistered = true;
        }
        host = ViewTreeLifecycleOwner.get(this);
        if (host != null) host.getLifecycle().addObserver(hostObserver);
        updateNetworkState();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (networkCallbackRegistered) {
            ConnectivityManager connectivity = getContext().getSystemService(ConnectivityManager.class);
            if (connectivity != null) {
                connectivity.unregisterNetworkCallback(networkCallback);
            }
            networkCallbackRegistered = false;
        }
        if (host != null) host.getLifecycle().removeObserver(hostObserver);
        host = null;
        super.onDetachedFromWindow();
    }

    /**
     * Shows the message for the current network.
     */
    public void updateNetworkState() {
        ConnectivityManager connectivity = getContext().getSystemService(ConnectivityManager.class);
        Network network = connectivity == null ? null : connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            showNoNetwork();
        } else if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            showNoWifiWarning();
        } else if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
            showMeteredWarning();
        } else {
            hideWarning();
        }
    }

    // The messages; a header without a network message area (the uploads banner) keeps its
    // content as it is.

    public void showNoNetwork() {
        showNoNetworkWarning();
    }

    public void showNoWifiWarning() {
    }

    public void showMeteredWarning() {
        showMeteredNetworkWarning();
    }

    public void hideWarning() {
    }

    /**
     * Hides the whole message area.
     */
    public void hideMessage() {
        hideBanner();
    }

    // The media viewer's header names the no-network and metered messages and the hiding of the
    // whole area showNoNetworkWarning, showMeteredNetworkWarning and hideBanner.

    public void showNoNetworkWarning() {
    }

    public void showMeteredNetworkWarning() {
    }

    public void hideBanner() {
        hideWarning();
    }

    // The hosting screen's lifecycle, for headers that follow it.

    public void onHostStarted() {
    }

    public void onHostResumed() {
    }

    public void onHostPaused() {
    }

    public void onHostStopped() {
    }

    public void onHostDestroyed() {
    }
}
