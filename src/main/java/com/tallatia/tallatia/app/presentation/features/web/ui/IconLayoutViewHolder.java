package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebFragment;

import adapters.WebStartAdapter;

import listeners.WebStartListener;

/**
 * Row of quick-link icons on the web start screen; each icon and its label open the same address.
 */
public class IconLayoutViewHolder extends RecyclerView.ViewHolder {

    public ItemCallback itemCallback;

    public IconLayoutViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Tapping the row takes focus away from the parent web fragment's input
        view.setOnClickListener(v -> {
            if(itemCallback!=null){
                // itemCallback must be a WebStartAdapter.IconCallback, or this cast throws.
                WebStartAdapter.Listener listener = ((WebStartAdapter.IconCallback) itemCallback).this$0.listener;
                if (listener != null) {
                    // The listener must be a WebStartListener whose fragment sits inside a
                    // TallatiaWebFragment, or the casts here throw.
                    Fragment parent = ((WebStartListener) listener).fragment.getParentFragment();
                    if (parent != null) {
                        ((TallatiaWebFragment) parent).urlInput.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * Marker type with no methods; holders cast it to WebStartAdapter.IconCallback to reach the
     * adapter's listener.
     */
    public interface ItemCallback {
    }


    @OnClick({R.id.tallatia_icon, R.id.tallatia_label_text_view})
    public void onTallatiaIconClick() {
        // Taps before a callback or listener is set do nothing.
        if(itemCallback!=null){
            WebStartAdapter.Listener listener = ((WebStartAdapter.IconCallback) itemCallback).this$0.listener;
            if (listener != null) {
                WebStartFragment
                        .openUrl(((WebStartListener) listener).fragment,
                                "https://www.notesapp.example");
            }
        }
    }

    @OnClick({R.id.tallatia_help_icon, R.id.tallatia_help_label_text_view})
    public void onTallatiaHelpIconClick() {
        // Follows the same null checks and casts as onTallatiaIconClick; only the address opened
        // differs.
        if(itemCallback!=null){
            WebStartAdapter.Listener listener = ((WebStartAdapter.IconCallback) itemCallback).this$0.listener;
            if (listener != null) {
                WebStartFragment
                        .openUrl(((WebStartListener) listener).fragment,
                                "https://www.notesapp.example/support/");
            }
        }
    }

    @OnClick({R.id.wiki_icon, R.id.wiki_label_text_view})
    public void onWikiIconClick() {
        // Follows the same null checks and casts as onTallatiaIconClick; only the address opened
        // differs.
        if(itemCallback!=null){
            WebStartAdapter.Listener listener = ((WebStartAdapter.IconCallback) itemCallback).this$0.listener;
            if (listener != null) {
                WebStartFragment
                        .openUrl(((WebStartListener) listener).fragment,
                                "https://www.wikipedia.org");
            }
        }
    }

    @OnClick({R.id.google_icon, R.id.google_text_view})
    public void onGoogleIconClick() {
        // Follows the same null checks and casts as onTallatiaIconClick; only the address opened
        // differs.
        if(itemCallback!=null){
            WebStartAdapter.Listener listener = ((WebStartAdapter.IconCallback) itemCallback).this$0.listener;
            if (listener != null) {
                WebStartFragment
                        .openUrl(((WebStartListener) listener).fragment,
                                "https://www.google.com/");
            }
        }
    }
}
