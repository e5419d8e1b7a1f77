package browser

import android.view.View
import app.browser.js.PageData
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import savelink.SaveLinkDialogFragment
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
            image.setUrl(pageData.imageUrl)
            image.setThumbnailUrl(pageData.imageUrl)
            item.setImage(image)
            val content = ContentItem()
            // The content's type, state and flags are reset before the URL is set, so only
            // the URL carries over from the page data.
            content.resetType()
            content.resetState()
            content.resetFlags()
            content.setUrl(pageData.url)
            item.setContent(content)
            fragment.saveItem(item)
        } else {
            // The fallback uses the web view's current URL, not the page data URL, which
            // had no text.
            SaveLinkDialogFragment.newInstance(fragment.webView.url)
                .show(fragment.getChildFragmentManager(), SaveLinkDialogFragment::class.java.name)
        }
    }
}
