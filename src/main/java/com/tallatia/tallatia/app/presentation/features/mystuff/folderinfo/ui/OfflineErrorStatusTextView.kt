package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The offline-download error line of the folder and item info screens (FolderInfoActivity,
 * ItemInfoActivity): hidden until the screen finds a failed offline download, then shown with the
 * error text the screen sets ("n items could not be saved offline").
 */
class OfflineErrorStatusTextView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet)
