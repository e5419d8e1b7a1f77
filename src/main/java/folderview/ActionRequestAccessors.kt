package folderview

import app.parcel.ActionRequest

/** A pick or move request is on screen (its enabled flag); the home title row shows it selected. */
val ActionRequest.isVisible: Boolean
    get() = enabled
