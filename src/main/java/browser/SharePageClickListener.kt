package browser

import android.view.View
import app.browser.js.PageData
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.share.sheet.ShareFragment
import util.AppUtils

/**
 * Shares the page on screen: a page with a known URL is saved directly as an item, otherwise the save dialog is shown.
 */
class SharePageClickListener(private val host: WebBrowserFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val pageData = PageData.getInstance()
        // A page with a known URL is saved directly; otherwise the save dialog is shown
        if (AppUtils.hasText(pageData.url)) {
            val item = MyStuffItem()
            item.setTitle(pageData.title)
            item.setDescription(pageData.description)
            val image = ImageInfo()
            image.setFullUrl(pageData.images?.firstOrNull())
            image.setThumbUrl(pageData.images?.firstOrNull())
            item.setImageInfo(image)
            val content = ContentItem()
            // The content's type, state and flags are reset before the URL is set, so only
            // the URL carries over from the page data.
            content.markAsWebpage()
            content.markAsHtml()
            content.markAsLink()
            content.setUrl(pageData.url)
            item.setSource(content)
            fragment.onItemLoaded(item)
        } else {
            // The fallback uses the web view's current URL, not the page data URL, which
            // had no text.
            ShareFragment.newInstanceForText(fragment.webView.url ?: "")
                .show(fragment.getChildFragmentManager(), ShareFragment::class.java.name)
        }
    }
}
