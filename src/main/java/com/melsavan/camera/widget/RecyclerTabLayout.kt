package com.melsavan.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * A horizontal strip of tabs tied to a ViewPager. The tabs come from an [Adapter], which knows the
 * pager: a tab reads the pager's current page when bound and sets it when tapped. The strip
 * rebinds its tabs whenever the page changes, scrolls the selected tab into view and draws an
 * indicator line under it.
 */
class RecyclerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** A tab adapter; [viewPager] is the pager whose pages the tabs stand for. */
    abstract class Adapter<T : RecyclerView.ViewHolder>(val viewPager: ViewPager) : RecyclerView.Adapter<T>()

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val indicatorHeight = 2f * resources.displayMetrics.density
    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            adapter?.notifyDataSetChanged()
            smoothScrollToPosition(position)
            invalidate()
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        setWillNotDraw(false)
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setUpWithAdapter(adapter: Adapter<*>) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = adapter.viewPager
        adapter.viewPager.addOnPageChangeListener(pageListener)
        setAdapter(adapter)
        scrollToPosition(adapter.viewPager.currentItem)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val current = pager?.currentItem ?: return
        if (Color.alpha(indicatorPaint.color) == 0) return
        val tab = layoutManager?.findViewByPosition(current) ?: return
        canvas.drawRect(
            tab.left.toFloat(), height - indicatorHeight,
            tab.right.toFloat(), height.toFloat(), indicatorPaint
        )
    }
}
