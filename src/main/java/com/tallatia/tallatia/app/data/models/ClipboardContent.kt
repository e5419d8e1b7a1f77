package com.tallatia.tallatia.app.data.models

/** Text to put on the clipboard, with the label the clipboard shows for it. */
data class ClipboardContent(val label: String, val text: String)
