/*
 * Full-screen ExoPlayer screen that plays the single media item named by the launching intent's
 * data URI and MIME type. The player is built in onStart and torn down in onStop. Releasing it
 * first copies the position, window index and play-when-ready flag into fields, so the next
 * initialization seeks back to where playback stopped. onResume hides the system bars every time
 * but builds a player only if none exists. The state-logging listener is added and removed
 * together with the player, and subclasses can reach the view binding.
 */
package com.wi.director.ui.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.wi.director.databinding.ActivityDirectorVideoPlayerBinding
import logger.SdkLogger

open class DirectorVideoPlayerActivity : AppCompatActivity() {

    private var playWhenReady: Boolean = true
    private var playbackWindowIndex: Int = 0
    private var playbackPosition: Long = 0L
    private var controllerVisibilityListener: com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener? = null
    private var player: ExoPlayer? = null
    protected val binding: ActivityDirectorVideoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityDirectorVideoPlayerBinding.inflate(layoutInflater) }

    private val playerListener = PlayerStateLogger.getStateListener()

    private fun hideSystemUi() {
        binding.playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun initializePlayer() {
        val trackSelector = DefaultTrackSelector(this).apply {
            setParameters(parameters.buildUpon())
        }
        val localPlayer = ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build()

        binding.playerView.player = localPlayer

        controllerVisibilityListener?.let {
            binding.playerView.setControllerVisibilityListener(it)
        }

        val mediaItem = MediaItem.Builder()
                .setUri(intent.data!!.toString())
                .setMimeType(intent.type)
                .build()
        localPlayer.setMediaItem(mediaItem)

        localPlayer.apply {
            playWhenReady = this@DirectorVideoPlayerActivity.playWhenReady
            // Restores the spot saved by releasePlayer; on the first start this is window 0 at 0
            // ms.
            seekTo(playbackWindowIndex, playbackPosition)
            addListener(playerListener)
            prepare()
        }

        player = localPlayer
    }

    private fun releasePlayer() {
        player?.let {
            // These are captured before release, so a later onStart resumes from the same spot.
            playbackPosition = it.currentPosition
            playbackWindowIndex = it.currentWindowIndex
            playWhenReady = it.playWhenReady
            if (controllerVisibilityListener != null) {
                binding.playerView.setControllerVisibilityListener(null)
            }
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // onStart has normally built the player already, so this check keeps onResume from
        // building a second one.
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    companion object {
        val LOGGER = SdkLogger("DirectorVideoPlayerActivity")
    }

}
