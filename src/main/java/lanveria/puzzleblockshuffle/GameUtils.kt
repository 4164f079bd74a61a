package lanveria.puzzleblockshuffle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.google.gson.Gson

object GameUtils {

    /**
     * onViewStartClick runs first (the press sound), then onViewClick.
     */
    interface OnViewClick {
        fun onViewClick(view: View)
        fun onViewStartClick(view: View)
    }

    /**
     * The view shrinks a little and springs back while the click is handled.
     */
    fun setOnClickViewWithAnimScale(view: View, onViewClick: OnViewClick) {
        view.setOnClickListener {
            // runAnim returns at once, so onViewClick runs right after the animation starts, not
            // after its 150 ms.
            onViewClick.onViewStartClick(it)
            // The animation goes from 0.9 to 1 over 150 ms. The view jumps to 90% size and grows
            // back, with no gradual shrink.
            runAnim(150, 0.9f, 1f, { value ->
                it.scaleX = value
                it.scaleY = value
            }, {})
            onViewClick.onViewClick(it)
        }
    }

    /**
     * The view fades a little and comes back while the click is handled.
     */
    fun setOnClickViewWithAnimAlpha(view: View, onViewClick: OnViewClick) {
        view.setOnClickListener {
            onViewClick.onViewStartClick(it)
            // Alpha jumps to 0.5 and returns to 1 over 150 ms.
            runAnim(150, 0.5f, 1f, { value -> it.alpha = value }, {})
            onViewClick.onViewClick(it)
        }
    }

    /**
     * Without JvmName this extension would compile to the same (View, OnViewClick) signature as
     * the function above and clash on the JVM.
     */
    @JvmName("setOnClickViewWithAnimAlphaOf")
    fun View.setOnClickViewWithAnimAlpha(onViewClick: OnViewClick) {
        setOnClickViewWithAnimAlpha(this, onViewClick)
    }

    /**
     * Animates a value from `from` to `to`; onDone runs once the animation ends.
     */
    fun runAnim(
        duration: Long,
        from: Float,
        to: Float,
        onUpdate: (Float) -> Unit,
        onDone: () -> Unit,
        startDelay: Long = 0
    ) {
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = duration
        animator.startDelay = startDelay
        // The cast holds because the animator was built with ofFloat.
        animator.addUpdateListener { onUpdate(it.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd also fires after cancel, so onDone runs then too.
            override fun onAnimationEnd(animation: Animator) {
                onDone()
            }
        })
        animator.start()
    }

    /**
     * A deep copy made by writing the object to JSON and reading it back; transient fields stay
     * unset in the copy.
     */
    fun <T> cloneObject(dataObject: T, classT: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(gson.toJson(dataObject), classT)
    }

    /**
     * Minutes and seconds, "mm:ss": 75000 ms gives "01:15".
     */
    fun formatMillisecondsToTime(milliseconds: Long): String {
        // Integer division drops leftover ms, so 75999 ms gives "01:15". Minutes are not capped:
        // 3600000 ms gives "60:00".
        val seconds = milliseconds / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    fun getWidthHeightOfView(view: View, onDone: (width: Int, height: Int) -> Unit) {
        // The listener is removed after the first sized layout.
        getWidthHeightOfView(view, true, onDone)
    }

    /**
     * Calls onDone with the size once the view has been laid out with a size; with
     * isRemoveListener false it is called again after every later layout.
     */
    fun getWidthHeightOfView(
        view: View,
        isRemoveListener: Boolean,
        onDone: (width: Int, height: Int) -> Unit
    ) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A layout with a zero size is skipped and the listener kept. A view that never
                // gets a size never calls onDone.
                if (view.width <= 0 || view.height <= 0) return
                // The listener is removed before onDone, so a layout triggered by onDone does not
                // call it again.
                if (isRemoveListener) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                onDone(view.width, view.height)
            }
        })
    }

    /**
     * Plays an anim resource on the view; onDone runs when it ends, or at once when there is no
     * view.
     */
    fun startAnimation(context: Context, view: View?, animRes: Int, onDone: () -> Unit) {
        if (view == null) {
            onDone()
            return
        }
        val animation = AnimationUtils.loadAnimation(context, animRes)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                onDone()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(animation)
    }

    fun slideUp(context: Context, view: View?, onDone: () -> Unit) {
        startAnimation(context, view, R.anim.slide_up, onDone)
    }

    fun slideDown(context: Context, view: View?, onDone: () -> Unit) {
        startAnimation(context, view, R.anim.slide_down, onDone)
    }

    /**
     * Width in pixels of the text drawn at sizeSp with the typeface.
     */
    fun getStringWidth(text: String, sizeSp: Float, typeface: Typeface): Float {
        val paint = Paint()
        paint.typeface = typeface
        // sp becomes px through the system display metrics, not the app's. At scaledDensity 2.0,
        // 14 sp gives 28 px.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sizeSp, Resources.getSystem().displayMetrics
        )
        return paint.measureText(text)
    }

    /**
     * The part of the view on screen, in the window's coordinates.
     */
    fun getLocalVisibleRect(view: View): Rect {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }
}
