package zensaria.custom.glide

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zensaria.model.FrameInfo
import zensaria.myinterface.OnViewPagerListener
import zensaria.util.R

@RunWith(RobolectricTestRunner::class)
class GridMultiFramerScrollPagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each frame is a real 4 × 4 PNG in the temporary folder, so the image load has something to
     * decode. Names differ by style and index because newFile fails on a name that already exists.
     */
    private fun frames(style: Int, count: Int) = ArrayList((0 until count).map {
        val file = folder.newFile("frame_${style}_$it.png")
        file.outputStream().use { out ->
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        FrameInfo(style, file.path)
    })

    @Test
    fun showsOnePagePerStyleAndReportsSizesClicksAndPageChanges() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewPager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(viewPager)
        val events = mutableListOf<String>()
        GridMultiFramerScrollPager.newInstance(activity, activity.supportFragmentManager, viewPager)
            .addStyleAndData(4, frames(4, 4))
            .addStyleAndData(9, frames(9, 2))
            .grid(2, 2)
            .targetSize(100, 100)
            .listener(object : OnViewPagerListener {
                override fun onPageChanged(position: Int, gridStyle: Int) {
                    events += "page $position style $gridStyle"
                }

                override fun onDisplaySize(width: Int, height: Int) {
                    events += "size $width x $height"
                }

                override fun onItemClicked(position: Int, view: View, frameInfo: FrameInfo) {
                    events += "click $position style ${frameInfo.gridStyle}"
                }
            })
            .show()
        shadowOf(Looper.getMainLooper()).idle()

        // One fragment per style, each with its grid as the root view.
        val lists = activity.supportFragmentManager.fragments
            .map { it as GridMultiFramerScrollPager.FrameFragment }
            .associate { it.gridStyle to it.view as RecyclerView }
        assertEquals(mapOf(4 to 4, 9 to 2), lists.mapValues { it.value.adapter!!.itemCount })
        val list = lists.getValue(4)
        // With grid(2, 2), a cell is half the list on each side, rounded down.
        val cellWidth = list.width / 2
        val cellHeight = list.height / 2
        // One size report for each of the two pages.
        assertEquals(listOf("size $cellWidth x $cellHeight", "size $cellWidth x $cellHeight"), events)
        val item = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(cellWidth to cellHeight, item.layoutParams.width to item.layoutParams.height)
        val image = item.findViewById<ImageView>(R.id.image_frame)!!
        val thumb = minOf(cellWidth, cellHeight)
        // The image is two thirds of the smaller cell side, divided first: a 150-pixel cell gives
        // 150 / 3 * 2 = 100.
        assertEquals(thumb / 3 * 2, image.layoutParams.width)
        assertNotNull(image.drawable)

        events.clear()
        item.performClick()
        // Setting the item reports the page change at once, with page 1's style 9.
        viewPager.currentItem = 1
        assertEquals(listOf("click 1 style 4", "page 1 style 9"), events)
    }

    @Test
    fun pagesRestoredBeforeTheBuilderKeepTheirGrid() {
        val pagerId = View.generateViewId()
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val viewPager = ViewPager(first.get()).apply { id = pagerId }
        first.get().setContentView(viewPager)
        GridMultiFramerScrollPager.newInstance(first.get(), first.get().supportFragmentManager, viewPager)
            .addStyleAndData(4, frames(4, 4))
            .grid(2, 2)
            .show()
        shadowOf(Looper.getMainLooper()).idle()
        val state = Bundle()
        first.saveInstanceState(state)

        // A recreated process: the system restores the pages before the app calls the builder.
        for (name in listOf("mColumns", "mRows")) {
            // The grid lives in static fields. Zeroing them imitates a fresh process, so only the
            // saved state can supply 2 × 2.
            GridMultiFramerScrollPager::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(null, 0)
        }
        val restored = Robolectric.buildActivity(FragmentActivity::class.java).create(state)
        // The same id lets the restored pages find their container when the activity starts.
        restored.get().setContentView(ViewPager(restored.get()).apply { id = pagerId })
        restored.start().postCreate(state).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        val list = restored.get().supportFragmentManager.fragments.single().view as RecyclerView
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun duplicateStyleKeyThrows() {
        // Adding styles needs no activity, fragment manager or pager.
        val pager = GridMultiFramerScrollPager.newInstance(null, null, null).addStyleAndData(4, ArrayList())
        assertThrows(RuntimeException::class.java) { pager.addStyleAndData(4, ArrayList()) }
    }
}
