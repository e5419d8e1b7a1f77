/*
 * Throwable subclass whose only added state is an ImageInfo payload.
 */
package app.content2

import com.tallatia.tallatia.mystuff.data.ImageInfo

class DataLoadException(
    val payload: ImageInfo
) : Throwable()
