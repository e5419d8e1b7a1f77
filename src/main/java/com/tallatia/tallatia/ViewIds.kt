package com.tallatia.tallatia

/**
 * Implemented by a host activity that adjusts its own views when the sign-up screen is shown.
 */
interface ViewIds {
    fun onSignUpShown()
}
