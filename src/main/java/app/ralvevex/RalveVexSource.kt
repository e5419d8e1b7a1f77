package app.ralvevex

import com.tallatia.tallatia.app.data.models.RalveVexSummary
import k00.g_2

interface RalveVexSource {

    /**
     * Fetches the sponsored slots summary for a profile; opId may be null.
     */
    fun getProfileSlots(opId: String?): g_2<RalveVexSummary>
}
