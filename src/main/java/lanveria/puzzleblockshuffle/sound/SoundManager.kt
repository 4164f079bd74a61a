package lanveria.puzzleblockshuffle.sound

import android.app.Activity
import android.media.AudioAttributes
import android.media.SoundPool

import lanveria.puzzleblockshuffle.R

/**
 * Loads the game's short sounds once into a SoundPool; play starts one by its raw id.
 */
class SoundManager(activity: Activity) {
    /**
     * Up to 5 sounds may play at once.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(5)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    // raw id -> sound id in the pool
    private val soundIds = HashMap<Int, Int>()

    init {
        for (rawId in intArrayOf(R.raw.click_button, R.raw.slide, R.raw.swap, R.raw.hint, R.raw.win)) {
            // load is asynchronous, so a play right after construction may be silent until its
            // sample is ready.
            soundIds[rawId] = soundPool.load(activity, rawId, 1)
        }
    }

    /**
     * A raw id that was not loaded plays nothing.
     */
    fun play(rawId: Int) {
        val soundId = soundIds[rawId] ?: return
        // Full volume on both sides, priority 1, no loop, normal rate.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
