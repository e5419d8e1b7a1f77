/*
 * WebStartPageAdapter host that keeps the RecentWebHistoryFragment which installs it as the
 * adapter's host.
 */
package app.webhistory;

import app.startpage.WebStartPageAdapter;

public final class HistoryEventForwarder implements WebStartPageAdapter.WebStartPageHost {

    public final RecentWebHistoryFragment fragment;

    public HistoryEventForwarder(RecentWebHistoryFragment fragment) {
        this.fragment = fragment;
    }

}
