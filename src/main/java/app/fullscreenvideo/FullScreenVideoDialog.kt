/*
 * Shows a full-screen Compose video player inside a dialog, resuming from the OnPlayInfo passed in
 * its arguments. On creation it looks up analytics and playback listeners on the parent fragment
 * first, then on the activity. While playing, frame updates replace the stored playInfo and
 * position reports are passed on to the playback listener. When the reported value equals the
 * player's ended state, the parent receiver's play info is cleared and the dialog closes. Toggling
 * out of full screen goes through PlayInfoHandler, and saving state writes the latest info back
 * into the arguments.
 */
package app.fullscreenvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.onboarding.ui.AnalyticsListener
import app.onboarding.ui.PlaybackListener
import app.onboarding.ui.VideoPlayer
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment

class FullScreenVideoDialog : BaseDialogFragment(), PlaybackListener {

    private var host: AnalyticsListener? = null
    private var listener: PlaybackListener? = null
    private var playInfo: OnPlayInfo? = null

    override fun getTheme(): Int = R.style.Theme_App_FullScreenVideo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment wins over the activity; if neither implements the interface, the
        // value stays null and the player gets no analytics.
        host = when {
            parentFragment is AnalyticsListener -> parentFragment as AnalyticsListener
            activity is AnalyticsListener -> activity as AnalyticsListener
            else -> null
        }

        listener = when {
            parentFragment is PlaybackListener -> parentFragment as PlaybackListener
            activity is PlaybackListener -> activity as PlaybackListener
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is read here rather than in onCreate, so a view recreated after onSaveInstanceState
        // resumes from the info written back into the arguments.
        playInfo = arguments?.getParcelable<OnPlayInfo>(PARCEL_PLAY_INFO)

        return ComposeView(requireContext()).apply {
            setContent {
                val uri = Uri.parse(INTRO_URL)
                VideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    height = (-1).dp,
                    uri = uri,
                    playInfo = playInfo,
                    isFullScreen = true,
                    analytics = host,
                    playback = this@FullScreenVideoDialog,
                    onToggleFullScreen = PlayInfoHandler(this@FullScreenVideoDialog)
                )
            }
        }
    }

    /**
     * This keeps the most recent frame so that it can be saved and a recreated player can resume
     * from it.
     */
    override fun onFrameChanged(playInfo: OnPlayInfo) {
        this.playInfo = playInfo
    }

    override fun onPositionChanged(position: Int) {
        if (position == com.google.android.exoplayer2.Player.STATE_ENDED) {
            // Only a parent fragment that implements PlayInfoReceiver is told, and it gets null to
            // clear its stored resume point.
            parentFragment.let {
                when (it) {
                    is PlayInfoReceiver -> it
                    else -> null
                }
            }?.setPlayInfo(null)
            dismiss()
        }
        // This still runs after dismiss(), so the outer listener also sees the ended value.
        listener?.onPositionChanged(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The info goes into the arguments rather than outState because onCreateView reads it from
        // there; with no arguments nothing is kept.
        arguments?.putParcelable(PARCEL_PLAY_INFO, playInfo)
    }

    companion object {
        private const val PARCEL_PLAY_INFO = "parcelPlayInfo"
        private const val INTRO_URL = "https://assets.video-cdn.example/video/ProductTour.mp4"
    }
}
