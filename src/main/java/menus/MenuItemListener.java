package menus;

import android.view.MenuItem;
import android.webkit.WebSettings;

import androidx.appcompat.widget.Toolbar;

import com.tallatia.tallatia.R;

import app.webhistory.RecentWebHistoryFragment;
import browser.WebBrowserFragment;

/**
 * A merged handler with the cases its callers construct; kind picks the case:
 * 11, the overflow menu of WebBrowserFragment's toolbar: switches the page between its mobile and
 * desktop site, and shows the recent web history.
 */
public final class MenuItemListener implements Toolbar.OnMenuItemClickListener {

    /** User agent of a desktop Chrome, sent while the desktop site is requested. */
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public final int kind;
    public final Object target;

    public MenuItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 11:
                return onWebMenuItemClick((WebBrowserFragment) target, item);
            default:
                return false;
        }
    }

    private static boolean onWebMenuItemClick(WebBrowserFragment browser, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_web_request_desktop_site) {
            // isDesktopSite is true while the desktop site can still be requested, that is while
            // the mobile site is shown; the menu title follows it in updateToolbarMenu.
            WebSettings settings = browser.webView.getSettings();
            if (browser.isDesktopSite) {
                settings.setUserAgentString(DESKTOP_USER_AGENT);
                browser.isDesktopSite = false;
            } else {
                // null restores the web view's own (mobile) user agent.
                settings.setUserAgentString(null);
                browser.isDesktopSite = true;
            }
            browser.webView.reload();
            browser.updateToolbarMenu();
            return true;
        } else if (id == R.id.menu_web_show_history) {
            new RecentWebHistoryFragment().show(browser.getChildFragmentManager(),
                    RecentWebHistoryFragment.class.getName());
            return true;
        }
        return false;
    }
}
