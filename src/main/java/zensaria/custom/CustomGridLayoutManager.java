package zensaria.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A {@link GridLayoutManager} whose vertical scrolling can be switched off.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    /**
     * Starts enabled; only vertical scrolling is gated.
     */
    private boolean mScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a grid that cannot scroll vertically stays that way when enabled.
        return mScrollEnabled && super.canScrollVertically();
    }
}
