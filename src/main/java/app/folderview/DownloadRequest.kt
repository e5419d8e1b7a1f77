/*
 * Pairs an item with the URL its file is opened from.
 */
package app.folderview

import com.tallatia.tallatia.mystuff.data.MyStuffItem

class DownloadRequest(val item: MyStuffItem, val downloadUrl: String)
