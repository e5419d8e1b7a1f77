package com.tallatia.tallatia.app.data.models

/** The server's preference entry: the Kotlin callers' name for [PreferenceItem]. */
typealias Preference = PreferenceItem
