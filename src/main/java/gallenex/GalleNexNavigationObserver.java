/*
 * LiveData observer for GalleNexFragment whose fixed type picks an action: 0 copies text to the
 * clipboard, 1 opens a preference group, 2 downloads a FeedItem, 3 prepares a callout for an
 * ItemGroup, and any other value rebuilds the recycler layout. The preference case shows a dialog
 * on tablets and swaps a child fragment into a frame otherwise. Either way, it reuses any fragment
 * already registered under the group's key.
 */
package gallenex;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;

import deeplink.GalleNexDeepLink;
import app.preferences.PreferencesFragment;
import util.AppUtils;

public final class GalleNexNavigationObserver implements Observer {

    public final int type;
    public final GalleNexFragment fragment;

    public GalleNexNavigationObserver(GalleNexFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {

        switch (type) {
            case 0 -> {
                String data = (String) object;

                Context context = fragment.getActivity();
                if (context != null) {
                    // getActivity() is called again after the null check, so the copy depends on it
                    // returning the same context.
                    AppUtils.copyToClipboard(fragment.getActivity(), data);
                }
            }

            case 1 -> {
                PreferenceGroup data = (PreferenceGroup) object;

                Context context = fragment.getContext();
                // A null context also falls through to the non-tablet branch, not only a false
                // is_tablet_device.
                if (context != null && fragment.getResources().getBoolean(R.bool.is_tablet_device)) {
                    // The group key doubles as the fragment tag, so repeated events for one group
                    // reuse the same instance.
                    PreferencesFragment fragment1 = (PreferencesFragment) fragment.getChildFragmentManager().findFragmentByTag(data.getKey());
                    if (fragment1 == null) {
                        // The last flag is true only for a GalleNexDeepLink whose URL contains
                        // "/settings/digest".
                        fragment1 = PreferencesFragment.newInstance(data, true, fragment.viewModel.deepLink instanceof GalleNexDeepLink deepLink && deepLink.getPath().contains("/settings/digest"));
                    }

                    // Skips show() when the dialog is already added, since showing an added
                    // fragment again would throw.
                    if (!fragment1.isAdded()) {
                        PreferencesFragment preferencesFragment = fragment1;
                        preferencesFragment.show(fragment.getChildFragmentManager(), data.getKey());
                    }
                }
                else {
                    PreferencesFragment fragment2 = (PreferencesFragment) fragment.getChildFragmentManager().findFragmentByTag(data.getKey());
                    if (fragment2 == null) {
                        fragment2 = PreferencesFragment.newInstance(data, true, fragment.viewModel.deepLink instanceof GalleNexDeepLink deepLink && deepLink.getPath().contains("/settings/digest"));
                    }

                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    // The same pair serves enter/exit and pop enter/exit, so going back plays the
                    // same slide from and to the right.
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
                    transaction.replace(R.id.fragment_bubbling_up_frame_layout, fragment2, data.getKey());
                    // With a null back-stack name, back pops this replacement and restores the
                    // frame's previous fragment.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    // Called right after commit, which runs asynchronously, so the callback is
                    // enabled before the transaction executes.
                    fragment.enableBackPressCallback();
                }
            }

            case 2 -> {
                FeedItem data = (FeedItem) object;

                fragment.downloadItem(data);
            }

            case 3 -> {
                ItemGroup data = (ItemGroup) object;

                fragment.prepareCallout(data, null);
            }

            default -> {
                Void data = (Void) object;

                // Only a signal: the value is a Void and is not read.
                fragment.setupRecyclerLayout();
            }
        }
    }
}
