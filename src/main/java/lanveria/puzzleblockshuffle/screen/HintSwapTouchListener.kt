/*
 * Consumes a press landing outside the given rectangle; presses inside and other actions pass on.
 */
package lanveria.puzzleblockshuffle.screen

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

internal class HintSwapTouchListener(private val layoutBoardRect: Rect) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null || motionEvent.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Event coordinates are view-local; the rectangle must share them.
        return !layoutBoardRect.contains(
            motionEvent.x.toInt(),
            motionEvent.y.toInt()
        )
    }
}
