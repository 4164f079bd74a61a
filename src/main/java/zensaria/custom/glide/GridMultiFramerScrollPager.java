/*
 * Shows lists of FrameInfo items as pages of a ViewPager, one page for each style key and each
 * page a RecyclerView grid. The builder collects style keys with their lists, then the grid size
 * and display options, and show() attaches a fresh adapter. The adapter maps each page position to
 * a key in the order keys were added, and passes that key's list and the grid size to a
 * FrameFragment through its arguments. After its first layout, each fragment works out cell and
 * thumbnail sizes and then fills its grid. The listener hears of page changes, the computed cell
 * size and item taps.
 */
package zensaria.custom.glide;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zensaria.custom.CustomGridLayoutManager;
import zensaria.model.FrameInfo;
import zensaria.myinterface.OnViewPagerListener;
import zensaria.util.ExtraUtils;
import zensaria.util.L;
import zensaria.util.R;

/**
 * Settings, the listener and the style-key list live in static fields, so every instance in the
 * process shares them and the last builder call wins; only the style data map, pager and adapter
 * are per instance, with the pager's style-key list. Each page keeps its grid.
 */
@SuppressWarnings("unused")
public class GridMultiFramerScrollPager {
    public static final String TAG = "GridMultiFramerScrollPager";
    /**
     * Argument keys under which each page's list, column count and row count travel to its
     * FrameFragment.
     */
    private static final String BUNDLE_KEY_FRAME = "FRAME_DATA";
    private static final String BUNDLE_KEY_COLUMNS = "GRID_COLUMNS";
    private static final String BUNDLE_KEY_ROWS = "GRID_ROWS";
    private static OnViewPagerListener mListener;
    private static int mRows;
    private static int mColumns;

    /**
     * Only when both are positive does onGlobalLayout scale thumbnails; otherwise it leaves
     * thumbnail width and height at 0.
     */
    private static int mOriginThumbWidth, mOriginThumbHeight;
    private static boolean mReverseLayout = false;
    private static boolean mScrollEnable = false;
    /**
     * Read by FrameFragment.getGridStyle as a fallback when a page has no list yet.
     */
    private static ArrayList<Integer> GRID_STYLE_KEYS;
    private FragmentManager mFragmentManager;
    /**
     * Replaced by a new adapter on every show() call.
     */
    private FramePagerAdapter mAdapter;
    private Context mContext;
    /**
     * Created by the first addStyleAndData call; while it is null, grid() throws.
     */
    private Map<Integer, List<FrameInfo>> mMultiFrameData;
    // This pager's own style-key list: a pager built later puts a new list in GRID_STYLE_KEYS.
    private List<Integer> mGridStyleKeys;
    private ViewPager mPager;
    /**
     * Page count returned by getCount, set from the number of style keys when grid() runs.
     */
    private int mMaxPager             = 0;
    /**
     * Columns times rows; only logged.
     */
    private int mTOTAL_ITEM_ON_PAGE = 0;

    public GridMultiFramerScrollPager() {}


    /**
     * Stores the context, fragment manager and pager as given. grid() and show() call methods on
     * the pager, so it must be non-null.
     */
    public static GridMultiFramerScrollPager newInstance(Context context, FragmentManager fragmentManager, ViewPager endlessViewPager) {
        GridMultiFramerScrollPager pager = new GridMultiFramerScrollPager();
        pager.mContext = context;
        pager.mFragmentManager = fragmentManager;
        pager.mPager = endlessViewPager;
        return pager;
    }

    /**
     * The first call creates both the map and the key list, and keys become pages in the order
     * added: adding key 5 and then key 2 puts key 5's list on page 0. A repeated key throws, and
     * keys added before it stay in place.
     */
    public GridMultiFramerScrollPager addStyleAndData(int style_key, List<FrameInfo> data) {
        if (mMultiFrameData == null) {
            mMultiFrameData = new HashMap<>();
            GRID_STYLE_KEYS = new ArrayList<>();
            mGridStyleKeys = GRID_STYLE_KEYS;
        }
        if (mMultiFrameData.containsKey(style_key)) {
            throw new RuntimeException("Don't add duplicate keys");
        } else {
            mMultiFrameData.put(style_key, data);
            mGridStyleKeys.add(style_key);
        }
        return this;
    }


    /**
     * For example, 3 columns and 2 rows gives 6 items per page. The page count is the number of
     * keys added so far. The offscreen limit keeps up to three pages on each side of the current
     * page alive.
     */
    public GridMultiFramerScrollPager grid(int columns, int rows) {
        if (mMultiFrameData == null) {
            throw new RuntimeException("You must call addStyleAndData() method first.");
        }
        mRows = rows;
        mColumns = columns;
        mTOTAL_ITEM_ON_PAGE = columns * rows;
        mMaxPager = mMultiFrameData.size();
        mPager.setOffscreenPageLimit(3);
        return this;
    }

    /**
     * Show the frame on a {@link ViewPager} of parent.
     */
    public void show() {
        show(0);
    }

    /**
     * Show the frame on a {@link ViewPager} of parent.
     * <p>
     * and jump to the position you want show.
     *
     * @param position Jump on selected page
     */
    public void show(int position) {
        // The page listener is registered before the adapter is set.
        trackingPagerChanged();
        // Clearing the adapter first lets the ViewPager destroy the pages it holds before the new
        // adapter is attached.
        mPager.setAdapter(null);
        mAdapter = new FramePagerAdapter(mFragmentManager);
        mPager.setAdapter(mAdapter);
        // ViewPager clamps a position outside 0 to count-1 into that range.
        mPager.setCurrentItem(position);
    }

    private void trackingPagerChanged() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null && mListener != null) {
                    // Reports the page's style key, or 1 if that page was never created through
                    // getItem.
                    mListener.onPageChanged(position, mAdapter.getGridStyle(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Set callback listener for adapter.
     */
    public GridMultiFramerScrollPager listener(OnViewPagerListener frameListener) {
        mListener = frameListener;
        return this;
    }

    /**
     * Reverse items of layout recyclerview.
     */
    public GridMultiFramerScrollPager reverse(boolean isVerse) {
        // Read in onViewCreated, so it only affects pages whose views are created after this call.
        mReverseLayout = isVerse;
        return this;
    }

    /**
     * Enable or disable scroll of layout recyclerview.
     */
    public GridMultiFramerScrollPager scrollable(boolean enabled) {
        mScrollEnable = enabled;
        return this;
    }

    /**
     * The original width and height of a thumbnail, used to scale items in grid.
     */
    public GridMultiFramerScrollPager targetSize(int originthumbwidth, int originthumbheight) {
        // Both values must be positive for thumbnails to be scaled to fit a cell.
        mOriginThumbWidth = originthumbwidth;
        mOriginThumbHeight = originthumbheight;
        return this;
    }

    public class FramePagerAdapter extends FragmentStatePagerAdapter {
        private final String TAG = "GridMultiFramerScrollPager";

        /**
         * Page index to style key, filled as getItem creates pages.
         */
        private Map<Integer, Integer> mMapData = new HashMap<>();

        FramePagerAdapter(FragmentManager fm) {
            // With this behaviour only the current page's fragment is resumed; the others stop at
            // STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            L.d(TAG, "MAX PAGE: " + mMaxPager);
            L.d(TAG, "MAX ITEM ON PAGE: " + mTOTAL_ITEM_ON_PAGE);
        }

        /**
         * Scans the map for the page index and returns 1 when getItem has not yet produced that
         * page.
         */
        int getGridStyle(int pageIndex) {
            for (Map.Entry<Integer, Integer> entry : mMapData.entrySet()) {
                if (entry.getKey() == pageIndex) {
                    return entry.getValue();
                }
            }
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            L.d(TAG, "PAGE: " + position);
            if (mMultiFrameData == null || mMultiFrameData.isEmpty()) {
                return null;
            }
            // position indexes the key list, so getCount and the key list must hold the same size;
            // grid() sets mMaxPager from the map size, which matches as long as no style is added
            // after grid().
            // Pages map one to one onto style keys in the order they were added, so page 0 shows
            // the first key's list. A position past the key count throws
            // IndexOutOfBoundsException.
            int gridStyle = mGridStyleKeys.get(position);
            List<FrameInfo> item = mMultiFrameData.get(gridStyle);
            mMapData.put(position, gridStyle);
            Bundle bundle = new Bundle();
            // The cast throws ClassCastException unless the runtime list is Serializable. The list
            // is saved with the fragment's arguments.
            bundle.putSerializable(BUNDLE_KEY_FRAME, (Serializable) item);
            // The grid goes with the page, so a page that the system restores in a recreated
            // process, before any builder call, keeps its columns and rows.
            bundle.putInt(BUNDLE_KEY_COLUMNS, mColumns);
            bundle.putInt(BUNDLE_KEY_ROWS, mRows);
            L.d(TAG, "ITEM ITEM: " + item.size());
            FrameFragment frame = new FrameFragment();
            frame.setArguments(bundle);
            return frame;
        }

        @Override
        public int getCount() {
            return mMaxPager;
        }
    }

    /**
     * Static with a no-argument constructor, so the fragment manager can recreate it from its
     * arguments. It reads the shared static settings and listener each time its view is created.
     */
    public static class FrameFragment extends Fragment {
        private final static String TAG = "GridMultiFramerScrollPager";
        private RecyclerView mRecyclerFrame;
        private RelativeLayout mRootLayout;
        private View mRootView;
        /**
         * The page's list, read back from the arguments in showListFrame.
         */
        private List<FrameInfo> mDataFrame;
        private ListFrameAdapter mAdapter;


        /**
         *
         * @return style of this grid {@link FrameFragment}
         */
        public int getGridStyle() {
            // Takes the style of the first frame, so the list must not be empty. Before
            // showListFrame has run, it falls back to the first key in the shared static list.
            if (mDataFrame != null) {
                return mDataFrame.get(0).getGridStyle();
            } else {
                return GRID_STYLE_KEYS.get(0);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mRootView = inflater.inflate(R.layout.lib_fragment_frame, container, false);
            mRecyclerFrame = mRootView.findViewById(R.id.recycler_list_frame);
            return mRootView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Column and row counts come from the page's own arguments, not the shared static
            // grid.
            final int columns = requireArguments().getInt(BUNDLE_KEY_COLUMNS);
            final int rows = requireArguments().getInt(BUNDLE_KEY_ROWS);
            // The span count equals the column count, so each row holds that many cells.
            CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getActivity(), columns);
            gridLayoutManager.setScrollEnabled(mScrollEnable);
            gridLayoutManager.setReverseLayout(mReverseLayout);
            mRecyclerFrame.setLayoutManager(gridLayoutManager);
            mRecyclerFrame.setHasFixedSize(false);
            L.d(TAG, "LIST FRAME: FrameFragment> onViewCreated");
            // Attaches an adapter with an empty list; items are added only once the RecyclerView
            // has a measured size.
            showListFrame();
            // Waits for layout because getWidth and getHeight return 0 before the view is
            // measured.
            mRecyclerFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int spaceWidth = getResources().getDimensionPixelSize(R.dimen.no_space);
                    int hmw = mRecyclerFrame.getWidth();
                    int hmh = mRecyclerFrame.getHeight();
                    int thumbWidth = 0;
                    int thumbHeight = 0;
                    // Each cell is the host size split evenly, minus the spacing: width 1080 over
                    // 3 columns with 0 spacing gives 360, and height 600 over 2 rows gives 300.
                    int displayWidth = hmw / columns - spaceWidth;
                    int displayHeight = hmh / rows - spaceWidth;
                    if (mOriginThumbWidth > 0 && mOriginThumbHeight > 0) {
                        float widthDpRatio = displayWidth / (float) mOriginThumbWidth;
                        float heightDpRatio = displayHeight / (float) mOriginThumbHeight;
                        // Taking the smaller ratio keeps the aspect ratio and fits both sides. A
                        // 200 by 100 origin against a 360 by 300 cell gives ratios 1.8 and 3.0, so
                        // the thumbnail becomes 360 by 180.
                        float targetDevRatio = Math.min(widthDpRatio, heightDpRatio);
                        thumbWidth = Math.round(mOriginThumbWidth * targetDevRatio);
                        thumbHeight = Math.round(mOriginThumbHeight * targetDevRatio);
                    }
                    if (mListener != null) {
                        mListener.onDisplaySize(displayWidth, displayHeight);
                    }
                    // Appends the page's list to the adapter along with the sizes just computed.
                    mAdapter.addItems(mDataFrame, displayWidth, displayHeight, thumbWidth, thumbHeight);
                    // Removing the listener after its first run matters because addItems appends:
                    // a later layout pass would otherwise add the list again.
                    ExtraUtils.removeGlobalOnLayoutListener(mRecyclerFrame, this);
                    // The visible rectangle is only logged.
                    Rect globalPos = new Rect();
                    mRecyclerFrame.getGlobalVisibleRect(globalPos);
                    L.d(TAG, "RECT RECT: " + globalPos.left);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void showListFrame() {
            Bundle bundle = getArguments();
            mDataFrame = (List<FrameInfo>) bundle.getSerializable(BUNDLE_KEY_FRAME);
            mAdapter = new ListFrameAdapter(getActivity(), mRecyclerFrame);
            // The static listener is copied into the adapter here, so a later listener() call does
            // not reach grids that already exist.
            mAdapter.setListener(mListener);
            mRecyclerFrame.setAdapter(mAdapter);
            L.d(TAG, "LIST FRAME: " + mDataFrame.size());
        }

        private class ListFrameAdapter extends RecyclerView.Adapter<ListFrameAdapter.ViewHolder> {
            /**
             * Shadows the outer static listener with the copy set by setListener.
             */
            private OnViewPagerListener mListener;
            private Context mContext;
            private List<FrameInfo> mArrayFrame;
            /**
             * Cell size that every item root is given.
             */
            private int mHostWith = 0;
            private int mHostHeight = 0;
            /**
             * Scaled thumbnail size; onBindViewHolder draws the image at two thirds of it.
             */
            private int widthImage = 0;
            private int heightImage = 0;
            private RecyclerView mHost;
            /**
             * Each page has its own adapter, so each page keeps its own selection.
             */
            private int mSelectedPosition = RecyclerView.NO_POSITION;

            ListFrameAdapter(Context context, RecyclerView host) {
                mContext = context;
                mArrayFrame = new ArrayList<>();
                mHost = host;
            }

            /**
             * Stores the sizes before notifying, so every bind after this uses them.
             */
            void addItems(List<FrameInfo> data, int width, int height, int widthImage, int heightImage) {
                this.mHostWith = width;
                this.mHostHeight = height;
                this.widthImage = widthImage;
                this.heightImage = heightImage;
                if (mArrayFrame == null) {
                    mArrayFrame = new ArrayList<>();
                }
                mArrayFrame.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.lib_item_choose_frame, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
                FrameInfo frameInfo = mArrayFrame.get(position);
                // Integer division runs first: a thumbnail width of 360 gives 120 times 2, which
                // is 240, and a width of 100 gives 33 times 2, which is 66.
                holder.imgFrame.getLayoutParams().width = widthImage / 3 * 2;
                holder.imgFrame.getLayoutParams().height = heightImage / 3 * 2;

                // The root fills the whole cell, whatever the image size.
                holder.mRoot.getLayoutParams().width = mHostWith;
                holder.mRoot.getLayoutParams().height = mHostHeight;

                // Loads the frame's thumbnail path into the image view.
                ExtraUtils.displayImage(mContext, holder.imgFrame, frameInfo.getThumbPath());
                // A recycled view shows the state of the item it now holds.
                holder.mRoot.setSelected(position == mSelectedPosition);
                holder.mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this item is marked selected; the one tapped before is rebound
                        // unselected.
                        holder.mRoot.setSelected(true);
                        // The position captured at bind time is used; the full rebind below gives
                        // every visible item a fresh listener.
                        mSelectedPosition = position;
                        // Rebinding everything clears the mark on the item selected before, since
                        // each bind sets the selected state from mSelectedPosition.
                        notifyDataSetChanged();
                        if (mListener != null) {
                            // Passes the tapped position, its root view and its frame to the
                            // listener.
                            mListener.onItemClicked(position, holder.mRoot, frameInfo);
                        }
                    }
                });

            }


            @Override
            public int getItemCount() {
                return mArrayFrame.size();
            }

            public void setListener(OnViewPagerListener listener) {
                this.mListener = listener;
            }

            /**
             * Holds the item root that takes the cell size and selection state, and the image that
             * shows the thumbnail.
             */
            class ViewHolder extends RecyclerView.ViewHolder {
                RelativeLayout mRoot;
                ImageView imgFrame;

                ViewHolder(View itemView) {
                    super(itemView);
                    mRoot = itemView.findViewById(R.id.root_item_choose_frame);
                    imgFrame = itemView.findViewById(R.id.image_frame);
                }
            }
        }
    }

}
