/*
 * Shows one video from a URI in Compose: an ExoPlayer built once is hosted in a PlayerView through
 * AndroidView with its own controller turned off, and VideoControls is drawn over it. Player state
 * is copied into Compose state by a Player.Listener and by a one-second polling loop.
 * VideoControls reads that state through lambdas and sends taps back through callbacks that drive
 * the player. A non-null PlayInfo restores position, mute and play state, and the full-screen
 * button pauses the player and hands a PlayInfo snapshot to the caller. The controls hide
 * themselves three seconds after they are shown.
 */
package app.onboarding.ui

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.fullscreenvideo.OnPlayInfo as PlayInfo
import com.tallatia.tallatia.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import app.ui.util.formatDuration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import logging.Logger2
import modifiers.noRippleClickable
import screen.isCompactScreen
import app.ui.theme.ColorPalette

/**
 * Stateless overlay: it reads every value through a lambda and reports every tap through a
 * callback, so the caller owns all state. The play and mute callbacks differ: play gets the
 * current state, while mute gets the new one.
 */
@Composable
fun VideoControls(
    modifier: Modifier = Modifier,
    analytics: AnalyticsListener? = null,
    isVisible: () -> Boolean,
    isPlaying: () -> Boolean,
    totalDuration: () -> Long,
    videoTimer: () -> Long,
    bufferPercentage: () -> Int,
    muteAudio: () -> Boolean,
    isFullScreen: Boolean,
    onSeekChanged: (timeMs: Float) -> Unit,
    onMuteToggled: (Boolean) -> Unit,
    onVideoPlayToggled: (Boolean) -> Unit,
    onToggleFullScreen: (PlayInfo) -> Unit
) {
    // Each remember is keyed on the value it stores, so it is recomputed whenever that value
    // changes and always equals what the lambda returns in this composition.
    val isVisibleVal = remember(isVisible()) { isVisible() }
    // Clamped so the seek slider's range 0f..duration never ends below its start.
    val totalDurationVal = remember(totalDuration()) { totalDuration().coerceAtLeast(0L) }
    val bufferPercentageVal = remember(bufferPercentage()) { bufferPercentage() }
    val videoTimerVal = remember(videoTimer()) { videoTimer() }
    val isPlayingVal = remember(isPlaying()) { isPlaying() }
    val muteAudioVal = remember(muteAudio()) { muteAudio() }

    AnimatedVisibility(
        visible = isVisibleVal,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            Icon(
                painter = painterResource(
                    if (isPlayingVal) R.drawable.circle_pause_standard else R.drawable.circle_play_standard
                ),
                contentDescription = "Play/Pause video",
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .align(Alignment.Center)
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    .noRippleClickable {
                        // Passes the state before the tap, so true means "was playing" and the
                        // caller pauses. The analytics event names the action taken: a playing
                        // video logs "pause".
                        onVideoPlayToggled(isPlayingVal).also {
                            analytics?.onEvent(if (isPlayingVal) "pause" else "play")
                        }
                    },
                tint = Color.White
            )
            // Bottom bar with a gradient from transparent to black, so the white text and icons
            // stay readable over bright video.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black))),
            ) {
                // Two sliders are stacked in one Box: a disabled buffer bar on the scale 0..100
                // sits under the seek bar, which uses milliseconds up to the total duration.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Buffering Progress
                    Slider(
                        value = bufferPercentageVal.toFloat(),
                        onValueChange = {},
                        enabled = false,
                        valueRange = 0f..100f,
                        colors = SliderDefaults.colors(
                            thumbColor = Color.Transparent,
                            disabledThumbColor = Color.Transparent,
                            activeTrackColor = ColorPalette.lightGray
                        )
                    )
                    // Seek Bar
                    Slider(
                        value = videoTimerVal.toFloat(),
                        onValueChange = onSeekChanged,
                        modifier = Modifier.fillMaxWidth(),
                        valueRange = 0f..totalDurationVal.toFloat(),
                        colors = SliderDefaults.colors(
                            thumbColor = Color.White,
                            activeTrackColor = Color.White
                        )
                    )
                }

                Row {
                    // A position of zero shows the fixed text "00:00" instead of formatDuration's
                    // output.
                    val formattedCurrentTime =
                        if (videoTimerVal == 0L) "00:00" else formatDuration(videoTimerVal)
                    val formattedTotalDuration = formatDuration(totalDurationVal)
                    // Time Display
                    val startPadding = if (isFullScreen) 20 .dp else 10 .dp
                    Text(
                        text = "$formattedCurrentTime/$formattedTotalDuration",
                        modifier = Modifier.padding(start = startPadding),
                        color = Color.White,
                        fontSize = if (isFullScreen) 16.sp else 12.sp
                    )
                    // The weighted spacer takes the free width and pushes the mute and full-screen
                    // icons to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = if (muteAudioVal) painterResource(R.drawable.volume_xmark_standard)
                        else painterResource(R.drawable.volume_standard),
                        contentDescription = "Mute/Unmute audio",
                        modifier = Modifier
                            .padding(end = if (isFullScreen) 40.dp else 25.dp)
                            .size(if (isFullScreen) 32.dp else 20.dp)
                            .noRippleClickable {
                                // Unlike the play toggle, this passes the new mute state. The
                                // event names the result, so a muted video logs "unmute".
                                onMuteToggled(!muteAudioVal).also {
                                    analytics?.onEvent(if (muteAudioVal) "unmute" else "mute")
                                }
                            },
                        tint = Color.White
                    )
                    Icon(
                        painter = painterResource(R.drawable.expand_wide_standard),
                        contentDescription = "Enter/Exit full screen",
                        modifier = Modifier
                            .padding(end = if (isFullScreen) 20.dp else 10.dp)
                            .size(if (isFullScreen) 32.dp else 20.dp)
                            .noRippleClickable {
                                // The snapshot holds the position, mute and play values from this
                                // composition, so the caller can resume from the same point.
                                onToggleFullScreen(
                                    PlayInfo(
                                        currentPosition = videoTimerVal,
                                        audioMuted = muteAudioVal,
                                        playing = isPlayingVal
                                    )
                                ).also { analytics?.onEvent("full_screen") }
                            },
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@Composable
fun VideoPlayer(
    modifier: Modifier,
    height: Dp,
    uri: Uri,
    playInfo: PlayInfo?,
    isFullScreen: Boolean,
    analytics: AnalyticsListener? = null,
    playback: PlaybackListener? = null,
    onToggleFullScreen: (PlayInfo) -> Unit
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    // Built once for the lifetime of this composable, because remember has no keys; a different
    // uri passed in a later recomposition does not rebuild the player.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
            .apply {
                // DefaultDataSource reads both local and network URIs, and ProgressiveMediaSource
                // plays a single file rather than an adaptive stream.
                val dataSourceFactory = DefaultDataSource.Factory(context, DefaultDataSource.Factory(context))
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
                setMediaSource(mediaSource)
                prepare()
            }
    }
    exoPlayer.prepare()
    // Playback stops at the end instead of looping.
    exoPlayer.repeatMode = Player.REPEAT_MODE_OFF

    // The controls start out visible, and the effect keyed on displayControls hides them after
    // three seconds.
    var displayControls by remember { mutableStateOf(true) }
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    var playWhenReady by remember { mutableStateOf(exoPlayer.playWhenReady) }
    var currentPosition by remember { mutableStateOf(0L) }
    var duration by remember { mutableStateOf(0L) }
    var bufferedPercentage by remember { mutableStateOf(0) }
    // Starts muted, so when playInfo is null the player begins at volume 0.
    var mute by remember { mutableStateOf(true) }

    val localExoPlayer = exoPlayer

    // Registered once; the listener is removed when this leaves composition, so a released player
    // is not referenced.
    DisposableEffect(true) {
        // Set up listeners for player events
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // onEvents runs for each batch of player events. Negative values, such as an
                // unknown duration, are clamped to 0 so the slider and time text stay valid.
                duration = player.duration.coerceAtLeast(0L)
                currentPosition = player.currentPosition.coerceAtLeast(0L)
                bufferedPercentage = player.bufferedPercentage
                isPlaying = player.isPlaying
                playWhenReady = player.playWhenReady
            }
        }
        localExoPlayer.addListener(listener)

        onDispose {
            localExoPlayer.removeListener(listener)
        }
    }

    // Runs when playInfo changes, so a non-null playInfo seeks to its saved position and sets
    // play state once; later recompositions keep progress made since.
    LaunchedEffect(playInfo) {
        // A saved PlayInfo wins over local state: mute, volume, play state and position all come
        // from it.
        if (playInfo != null) {
            mute = playInfo.isAudioMuted
            localExoPlayer.volume = if (playInfo.isAudioMuted) 0f else 1f
            localExoPlayer.playWhenReady = playInfo.isPlaying
            // Seeking after setting playWhenReady lets playback resume at the saved point without
            // first playing from 0.
            localExoPlayer.seekTo(playInfo.currentPosition.toLong())
        } else {
            // With no saved state, the current mute flag sets the volume and playback starts by
            // itself.
            localExoPlayer.volume = if (mute) 0f else 1f
            localExoPlayer.playWhenReady = true
        }
    }
    // Runs on every recomposition, not once.
    Logger2.d("CustomVideoPlayer Playing video playWhenReady")
    // A height of -1 dp fills the parent
    val heightPx = if (height == (-1).dp) -1 else with(density) { height.toPx().toInt() }

    // Update playback position every second
    LaunchedEffect(Unit) {
        // Polls the position because it advances between player events. The loop is cancelled when
        // this composable leaves composition.
        delay(1000L)
        while (true) {
            currentPosition = localExoPlayer.currentPosition
            // Each tick sends a PlayInfo snapshot; the delegated state reads inside the loop
            // always see the latest values.
            playback?.onFrameChanged(currentFrameNumber = PlayInfo(
                currentPosition = currentPosition,
                playing = isPlaying,
                audioMuted = mute,
            ))
            delay(1000L) // Throttle updates
        }
    }
    // Hides the controls three seconds after they were last shown.
    LaunchedEffect(displayControls) {
        // Keyed on displayControls, so each switch to true starts a fresh three-second timer.
        // Switching to false cancels a pending timer.
        if (displayControls) {
            delay(3000) // Wait for 3 seconds
            displayControls = false
        }
    }

    // A tap anywhere on the player toggles the controls; showing them restarts the hide timer.
    Box(
        modifier = modifier.noRippleClickable { displayControls = !displayControls }
    ) {
        // Render the PlayerView
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    // Keeps the video's aspect ratio and letterboxes it inside the view.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    useController = false // Use custom controls instead
                    // Custom controls replace PlayerView's own, so all control goes through the
                    // callbacks below.
                    player = localExoPlayer
                    // A heightPx of -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the -1 dp
                    // height fills the parent.
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                }
            })

        // Releases the player when this leaves composition. A released ExoPlayer can't be used
        // again, so a new composition builds a new one through remember.
        DisposableEffect(Unit) {
            onDispose {
                localExoPlayer.release()
            }
        }

        // Lambdas are passed instead of values so the controls read the latest state each time
        // they recompose.
        VideoControls(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = if (!isFullScreen && isCompactScreen()) 10.dp else 30.dp)
                .noRippleClickable { displayControls = !displayControls },
            analytics = analytics,
            isVisible = { displayControls },
            isPlaying = { isPlaying },
            totalDuration = { duration },
            videoTimer = { currentPosition },
            bufferPercentage = { bufferedPercentage },
            muteAudio = { mute },
            isFullScreen = isFullScreen,
            onSeekChanged = { localExoPlayer.seekTo(it.toLong()) },
            onMuteToggled = { muted ->
                mute = muted
                localExoPlayer.volume = if (muted) 0f else 1f
                Logger2.d("CustomVideoPlayer Mute toggled $muted")
            },
            onVideoPlayToggled = {
                if (it) {
                    // true means the video was playing. The position is reported in whole seconds,
                    // truncated: 95400 ms becomes 95.
                    localExoPlayer.pause()
                    analytics?.onSeek(TimeUnit.MILLISECONDS.toSeconds(currentPosition))
                    Logger2.d("CustomVideoPlayer Pausing video")
                } else {
                    // false means the video was paused, so playback resumes from the current
                    // position.
                    localExoPlayer.play()
                    Logger2.d("CustomVideoPlayer Playing video")
                }
            },
            onToggleFullScreen = {
                    localExoPlayer.pause(); onToggleFullScreen(it)
                    Logger2.d("CustomVideoPlayer Pausing video due to full screen")
            })
    }
}
