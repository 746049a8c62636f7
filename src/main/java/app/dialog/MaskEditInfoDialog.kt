/*
 * Shows a full-screen bottom sheet that previews one mask style and lists its editable info
 * entries. show() records the category and style, loads the entries from MaskViewFactory into the
 * adapter and rebuilds the preview view. It then starts coroutines that collect location, date
 * format, time, remark and custom-info events for this dialog. Tapping an entry runs editInfo,
 * which edits it and posts a RemarkEvent, and dismissing cancels the stored collector jobs.
 */
package app.dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.camera.event.RemarkEvent
import bus.EventBus
import com.melsavan.camera.bean.MaskEditInfo
import prefs.PrefsStore
import util.ToastUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.main.MaskUpdateContinuation
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.widget.dialog.adapter.MaskEditInfoAdapter
import com.melsavan.camera.widget.dialog.base.BottomDialog
import com.pelbezo.spsyxj.R
import events.collect.MaskView
import events.collect.collectTimeEvents
import events.collect.collectDialogEvents
import events.collect.collectDateFormatEvents
import events.collect.collectRemarkEvents
import events.collect.collectLocationEvents
import ext.setOnSingleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import scope.LifecycleEventScope

class MaskEditInfoDialog(private val context: Context) {

    /**
     * Jobs of the collectors started by show(). Each show() replaces them, and the dismiss
     * listener cancels them.
     */
    private var locationJob: Job? = null
    private var dateFormatJob: Job? = null
    private var timeJob: Job? = null
    private var remarkJob: Job? = null
    /**
     * Preview of the current style, created anew on each show().
     */
    private var itemView: MaskView? = null
    /**
     * The adapter is built lazily, but it is first read while the dialog below is constructed,
     * when the RecyclerView is set up.
     */
    private val adapterLazy = lazy { MaskEditInfoAdapter() }
    private var container: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * container and recyclerView are set inside this initializer. This works only because they are
     * declared above it, since a later "= null" initializer would reset them. A missing id leaves
     * them null.
     */
    private val dialog = BottomDialog(context, R.style.BottomDialogFullScreen).apply {
        setContentLayout(R.layout.dialog_mask_edit_info)

        findViewById<View>(R.id.close)?.setOnSingleClick {
            dismiss()
        }

        findViewById<View>(R.id.add)?.setOnSingleClick {
            dismiss()
        }

        findViewById<View>(R.id.remove)?.setOnSingleClick {
            // Rebuilds the entry list for the style last passed to show(); the preview is left as
            // it is.
            refreshItems(categoryIndex, itemIndex)
        }

        container = findViewById<LinearLayout?>(R.id.edit_mask_fl)
        recyclerView = findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
            (LinearLayoutManager(this@MaskEditInfoDialog.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }).also {
                layoutManager = it
            }
            adapter = this@MaskEditInfoDialog.getAdapter()
        }

        // Cancels the jobs kept by show(). The list coroutine keeps no Job, so dismissing does
        // not cancel it.
        setOnDismissListener {
            locationJob?.cancel()
            dateFormatJob?.cancel()
            timeJob?.cancel()
            remarkJob?.cancel()
        }
    }
    /**
     * Both stay -1 until show() is called.
     */
    var categoryIndex = -1
    var itemIndex = -1

    init {
        // Wires taps on list entries to editInfo.
        getAdapter().onItemClick = { info -> editInfo(info) }
    }

    fun getAdapter(): MaskEditInfoAdapter {
        return adapterLazy.value
    }

    /**
     * Edits a field: the shooting time on the time picker, any other field as text, which the bus
     * takes to the mask views (RemarkEvent). A VIP field is edited only by a VIP.
     */
    private fun editInfo(info: MaskEditInfo) {
        // isVip is read as an int preference that is 0 when unset. Only the value 1 counts as VIP,
        // and other values get a toast naming the field.
        if (info.vip && PrefsStore.getInstance().getInt("isVip", 0) != 1) {
            ToastUtils.showToast("开通会员后可编辑${info.title}")
            return
        }
        // A custom entry with that title is edited as text like any other.
        if (info.title == "拍摄时间" && !info.isCustom) {
            PickerDialog(context).show()
            return
        }
        val input = EditText(context)
        input.setText(info.content)
        // Puts the cursor after the existing text.
        input.setSelection(input.text.length)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.mask_info_edit_title, info.title))
            .setView(input)
            .setNegativeButton(R.string.center_dialog_cancel, null)
            .setPositiveButton(R.string.center_dialog_confirm) { _, _ ->
                info.content = input.text.toString().trim()
                // The new text is trimmed, so input of only spaces is stored as empty. The list is
                // refreshed before the event is posted.
                getAdapter().notifyDataSetChanged()
                EventBus.post(RemarkEvent(info.title, info.content))
            }
            .show()
    }

    fun refreshItems(_categoryIndex: Int, _itemIndex: Int) {
        // initMaskInfos runs first so the info cache has an entry for the category; the !! throws
        // if it still has none.
        MaskViewFactory.initMaskInfos(_categoryIndex, _itemIndex)

        getAdapter().update(
            MaskViewFactory.getInfoCache()[_categoryIndex]!!,
            MaskViewFactory.getCustomMaskInfos()
        )
    }

    fun show(_categoryIndex: Int, _itemIndex: Int) {
        categoryIndex = _categoryIndex
        itemIndex = _itemIndex
        // The entries are made (or refreshed for the style) before the preview reads them.
        refreshItems(categoryIndex, itemIndex)

        // Clears the previous preview so repeated show() calls do not stack views.
        container?.removeAllViews()
        itemView = MaskViewFactory.createMaskView(
            context = context,
            maskType = categoryIndex,
            styleIndex = itemIndex
        )
        container?.addView(itemView)
        dialog.show()

        // Each collector runs in its own LifecycleEventScope with a continuation bound to this
        // dialog and its own int. Storing the job lets the dismiss listener cancel it.
        locationJob = LifecycleEventScope().launch {
            listenForLocationEvents(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 0))
        }
        dateFormatJob = LifecycleEventScope().launch {
            listenForDateFormatEvents(emptyArray(), MaskUpdateContinuation(this@MaskEditInfoDialog, null, 10))
        }
        timeJob = LifecycleEventScope().launch {
            listenForTimeEvents(emptyArray(), MaskUpdateContinuation(this@MaskEditInfoDialog, null, 11))
        }
        remarkJob = LifecycleEventScope().launch {
            listenForRemarkEvents(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 1))
        }
        LifecycleEventScope().launch {
            listenForCustomInfoEvents(emptyArray(), MaskEditInfoContinuation(this@MaskEditInfoDialog, null, 2))
        }
    }

    // A new place (LocationEvent) for the place entries.
    private suspend fun listenForLocationEvents(filters: Array<out String?>, continuation: MaskUpdateContinuation) {
        // coroutineScope suspends until the collection inside it ends, so the launched job stays
        // active for as long as events are collected.
        coroutineScope { collectLocationEvents(filters, continuation) }
    }

    // An edited entry (RemarkEvent).
    private suspend fun listenForRemarkEvents(filters: Array<out String?>, continuation: MaskUpdateContinuation) {
        coroutineScope { collectRemarkEvents(filters, continuation) }
    }

    // The custom entries changed (DialogEvent): the list is shown again.
    private suspend fun listenForCustomInfoEvents(filters: Array<out String?>, continuation: MaskUpdateContinuation) {
        coroutineScope { collectDialogEvents(filters, continuation) }
    }

    // A new date format (DateFormatEvent) for the shooting time entries.
    private suspend fun listenForDateFormatEvents(filters: Array<out String?>, continuation: MaskUpdateContinuation) {
        coroutineScope { collectDateFormatEvents(filters, continuation) }
    }

    // A new shooting time (TimeEvent).
    private suspend fun listenForTimeEvents(filters: Array<out String?>, continuation: MaskUpdateContinuation){
        coroutineScope { collectTimeEvents(filters, continuation) }
    }
}
