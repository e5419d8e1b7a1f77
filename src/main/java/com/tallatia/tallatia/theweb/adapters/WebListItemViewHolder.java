/*
 * Shows one website row in a RecyclerView list and routes taps on it to the web screen. bindItem
 * stores the WebsiteItem and sets the title's visibility, the URL text, the divider and the bottom
 * margin. onItemClick is reached from the title, URL, divider or row container; it reads the
 * stored item's URL and passes it through the adapter's website click listener to
 * WebScreen.openUrl. bindItem must run before any click, because the click reads item.
 */
package com.tallatia.tallatia.theweb.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.web.ui.WebScreen;

import weblist.WebListAdapter;
import weblist.WebListItemClickHandler;

import webclick.WebsiteClickHandler;

import utils.AppUtils;

import websites.WebsiteItem;

public class WebListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.list_item_web_title)
    TextView mTitleTextView;

    @BindView(R.id.list_item_web_url)
    TextView mUrlTextView;

    @BindView(R.id.list_item_web_divider)
    View mDividerView;

    /**
     * Binding in the constructor attaches the four click listeners once per holder, not on every
     * bind.
     */
    public WebListItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null listener makes every click do nothing; when set, it must be a
     * WebListItemClickHandler, because onItemClick casts it.
     */
    public ItemListener listener;
    public WebsiteItem item;

    public interface ItemListener {

    }

    public final void bindItem(WebsiteItem item, boolean isLastItem) {
        this.item = item;

        // The title is hidden rather than left blank when it is empty; both branches set
        // visibility because a recycled holder keeps whatever state the previous item left.
        if (AppUtils.isNotEmpty(item.title)) {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText(item.title);
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }

        mUrlTextView.setText(item.url);

        // Last row: no divider and a bottom margin of web_website_divider_margin pixels under the
        // URL; every other row gets zero. setMargins also resets left, top and right to zero each
        // time, and both branches write the margin so a reused holder never keeps the last row's
        // spacing.
        if (isLastItem) {
            mDividerView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mUrlTextView.getLayoutParams();
            params.setMargins(
                    0,
                    0,
                    0,
                    Tallatia.instance.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.web_website_divider_margin));
            mUrlTextView.setLayoutParams(params);
        } else {
            mDividerView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mUrlTextView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mUrlTextView.setLayoutParams(params);
        }
    }

    @OnClick({R.id.list_item_web_title, R.id.list_item_web_url, R.id.list_item_web_divider, R.id.list_item_web_relative_layout})
    public void onItemClick() {
        if (listener != null) {
            String url = item.url;
            // The click is forwarded through the owning adapter to its website click listener.
            WebListAdapter.OnWebsiteClickListener clickListener = ((WebListItemClickHandler) listener).adapter.websiteClickListener;
            // A null adapter click listener drops the click; otherwise it must be a
            // WebsiteClickHandler, whose screen opens the URL of the most recently bound item.
            if (clickListener != null) {
                WebScreen.openUrl(((WebsiteClickHandler) clickListener).screen, url);
            }
        }
    }
}
