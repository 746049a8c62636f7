/*
 * Shows a two-column grid of mask items and keeps it in step with events. The items come from the
 * fragment arguments, and the saved selection comes from PrefsStore. The shared MaskTypeAdapter is
 * filled and its selection restored before it is attached to the RecyclerView. Two receivers are
 * started in loadData and are bound to the fragment's lifecycle. A third receiver is started on
 * each view creation and is bound to the view's lifecycle, so it is started again whenever the
 * view is rebuilt.
 */
package com.melsavan.camera.biz.other.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.melsavan.camera.base.LazyFragment
import com.melsavan.camera.bean.MaskItemInfo
import com.melsavan.camera.biz.other.adapter.MaskTypeAdapter
import com.pelbezo.spsyxj.databinding.FragmentMaskPageBinding
import events.DialogEventReceiver
import events.MaskPageEventBlock
import events.StateEventReceiver
import events.TypeEventReceiver
import kotlinx.coroutines.launch
import scope.LifecycleEventScope
import prefs.PrefsStore
import app.camera.main.MaskUpdateContinuation

class MaskPageFragment : LazyFragment<FragmentMaskPageBinding>() {

    /**
     * Lazy because requireContext needs an attached fragment; the one instance outlives view
     * recreation, as it is a fragment property.
     */
    private val adapter: MaskTypeAdapter by lazy {
        MaskTypeAdapter(requireContext())
    }

    /** The grid's adapter, whose selection the bus handlers mark. */
    fun getMaskAdapter(): MaskTypeAdapter = adapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): FragmentMaskPageBinding {
        return FragmentMaskPageBinding.inflate(inflater, container, false)
    }

    /**
     * Both receivers share one MaskPageEventBlock for this fragment and differ only by the code
     * passed, 0 and 1.
     */
    override fun loadData() {
        // 订阅事件，页面销毁时自动取消
        val dataBlock = MaskPageEventBlock(this, null, 0)
        LifecycleEventScope(this, Lifecycle.Event.ON_DESTROY).launch(
            block = DialogEventReceiver(arrayOf<String>(), dataBlock, null)
        )
        val stateBlock = MaskPageEventBlock(this, null, 1)
        LifecycleEventScope(this, Lifecycle.Event.ON_DESTROY).launch(
            block = StateEventReceiver(arrayOf<String>(), stateBlock, null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            this.orientation = GridLayoutManager.VERTICAL
        }
        binding.recyclerView.layoutManager = layoutManager
        // A missing "list" argument gives an empty grid, and entries that are not MaskItemInfo are
        // dropped: a list of three with one foreign entry shows two items.
        val items = arguments?.getParcelableArrayList<Parcelable>("list") ?: arrayListOf()
        // Cleared first, because the adapter survives view recreation and would otherwise hold
        // each item twice.
        adapter.items.clear()
        adapter.items.addAll(items.filterIsInstance<MaskItemInfo>())
        // Type and id are both restored, so the stored selection is marked as soon as the grid is
        // drawn.
        adapter.selectedType = PrefsStore.getInstance().selectedType
        adapter.selectedId = PrefsStore.getInstance().selectedId
        adapter.notifyDataSetChanged()
        binding.recyclerView.adapter = adapter
        // 订阅事件，页面销毁时自动取消
        val pageBlock = MaskUpdateContinuation(this, null, 8)
        // Scoped to viewLifecycleOwner rather than the fragment, so this subscription ends with
        // the view and not with the fragment.
        LifecycleEventScope(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY).launch(
            block = TypeEventReceiver(arrayOf<String>(), pageBlock, null)
        )
    }

}
