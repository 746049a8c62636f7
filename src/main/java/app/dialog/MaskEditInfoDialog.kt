package app.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.main.MaskUpdateContinuation
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.widget.dialog.adapter.MaskEditInfoAdapter
import com.melsavan.camera.widget.dialog.base.BottomDialog
import com.pelbezo.spsyxj.R
import events.collect.AdHelper
import ext.setOnSingleClick as setOnClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import scope.LifecycleEventScope

/**
 * Bottom sheet that previews one mask item and lists its infos. show() stores the indices that the
 * remove button reuses later.
 */
class MaskEditInfoDialog(private val context: Context) {

    private var loadJob: Job? = null
    private var fetchJob: Job? = null
    private var updateJob: Job? = null
    private var watchJob: Job? = null
    private var itemView: AdHelper? = null
    /**
     * Declared before dialog because the dialog setup calls getAdapter(), and property
     * initializers run in declaration order.
     */
    private val adapterLazy = lazy { MaskEditInfoAdapter() }
    private var container: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private val dialog = BottomDialog(context, R.style.BottomDialogFullScreen).apply {
        setContentLayout(R.layout.dialog_mask_edit_info)

        findViewById<View>(R.id.close)?.setOnClick {
            dismiss()
        }

        findViewById<View>(R.id.add)?.setOnClick {
            dismiss()
        }

        findViewById<View>(R.id.remove)?.setOnClick {
            // Uses the indices from the last show(); before any show() both are -1.
            refreshItems(categoryIndex, itemIndex)
        }

        container = findViewById<LinearLayout?>(R.id.edit_mask_fl)
        recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            (LinearLayoutManager(this@MaskEditInfoDialog.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }).also {
                layoutManager = it
            }
            adapter = getAdapter()
        }

        // Cancels the jobs kept by show(). The count coroutine keeps no Job, so dismissing does
        // not cancel it.
        setOnDismissListener {
            loadJob?.cancel()
            fetchJob?.cancel()
            updateJob?.cancel()
            watchJob?.cancel()
        }
    }
    private var categoryIndex = -1
    private var itemIndex = -1

    fun getAdapter(): MaskEditInfoAdapter {
        return adapterLazy.value
    }

    fun refreshItems(_categoryIndex: Int, _itemIndex: Int) {
        MaskViewFactory.refreshMaskInfos(_categoryIndex, _itemIndex)

        // Throws NullPointerException if the info cache has no entry for _categoryIndex after the
        // refresh.
        getAdapter().update(
            MaskViewFactory.getInfoCache()[_categoryIndex]!!,
            MaskViewFactory.getCustomMaskInfos()
        )
    }

    fun show(_categoryIndex: Int, _itemIndex: Int) {
        categoryIndex = _categoryIndex
        itemIndex = _itemIndex

        // Clears the previous preview so repeated show() calls don't stack mask views.
        container?.removeAllViews()
        itemView = null
        itemView = MaskViewFactory.createMaskView(
            context = context,
            categoryIndex = categoryIndex,
            itemIndex = itemIndex
        )
        container?.addView(itemView)
        dialog.show()

        // Each show() overwrites these Job fields, so jobs from an earlier call can no longer be
        // cancelled on dismiss.
        loadJob = LifecycleEventScope().launch {
            refreshLoad(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 0))
        }
        fetchJob = LifecycleEventScope().launch {
            refreshFetch(emptyArray(), MaskUpdateContinuation(this@MaskEditInfoDialog, null, 10))
        }
        updateJob = LifecycleEventScope().launch {
            refreshUpdate(emptyArray(), MaskUpdateContinuation(this@MaskEditInfoDialog, null, 11))
        }
        watchJob = LifecycleEventScope().launch {
            refreshWatch(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 1))
        }
        LifecycleEventScope().launch {
            refreshCount(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 2))
        }
    }

    private suspend fun refreshLoad(strings: Array<out String?>, continuation: Continuation<*>) {
    }

    private suspend fun refreshWatch(strings: Array<out String?>, continuation: Continuation<*>) {
    }

    private suspend fun refreshCount(strings: Array<out String?>, continuation: Continuation<*>) {
    }

    private suspend fun refreshFetch(strings: Array<out String?>, continuation: Continuation<*>) {
    }

    private suspend fun refreshUpdate(strings: Array<out String?>, continuation: Continuation<*>){
    }
}
