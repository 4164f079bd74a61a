package zensaria.myinterface;

import android.view.View;

import zensaria.model.FrameInfo;

/**
 * Callbacks of {@link zensaria.custom.glide.GridMultiFramerScrollPager}.
 */
public interface OnViewPagerListener {
    void onPageChanged(int position, int gridStyle);

    void onDisplaySize(int width, int height);

    /**
     * view is the clicked view, and frameInfo is the frame at position.
     */
    void onItemClicked(int position, View view, FrameInfo frameInfo);
}
