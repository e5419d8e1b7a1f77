package com.tallatia.tallatia.app.callout

/**
 * A screen that hosts a slide-up menu during a guided call-out sequence. It is told when the
 * menu's call-out has been closed, so the sequence can go on from the host.
 */
interface GuidedSequenceCancelListener {
    fun onReady()
}
