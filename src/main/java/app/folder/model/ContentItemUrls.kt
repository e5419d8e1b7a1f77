package app.folder.model

import com.tallatia.tallatia.mystuff.data.ContentItem

/**
 * The names the URL choice in ImageUrlSelector uses for a source's URLs: its alias is the URL the
 * snapshot currently points at, its label the redirected video URL (as toSizeFromRendition labels
 * a rendition), and its original the locally stored copy of the source.
 */
internal val ContentItem.aliasUrl: String?
    get() = currentUrl

internal val ContentItem.label: String?
    get() = andRedirectedVideoUrl

internal val ContentItem.originalUrl: String?
    get() = andLocalSourceUrl
