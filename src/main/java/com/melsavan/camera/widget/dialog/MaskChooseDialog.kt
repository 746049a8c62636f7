/*
 * Builds the chooser when its view is created: the sheet style is set in onCreate, the layout is
 * inflated in onCreateView, and onViewCreated wires every part and starts the event receiver.
 * onStart then pins the window to the bottom. maskContainer is the state shared with that
 * receiver, which is given this dialog. It is filled in onViewCreated and cleared in
 * onDestroyView.
 */
package com.melsavan.camera.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.camera.main.SignalHandler
import app.ui.mask.MaskViewFactory
import com.melsavan.camera.base.FragmentLazyPagerAdapter
import com.melsavan.camera.bean.MaskDataInfo
import com.melsavan.camera.biz.other.activity.AddCustomMaskActivity
import com.melsavan.camera.biz.other.adapter.MaskDateStyleAdapter
import com.melsavan.camera.biz.other.fragment.MaskPageFragment
import com.pelbezo.spsyxj.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import events.TypeEventReceiver
import ext.initTabs
import kotlinx.coroutines.launch
import prefs.PrefsStore
import scope.LifecycleEventScope

/**
 * The watermark chooser, a sheet at the bottom of the camera screen: the chosen watermark's
 * preview, the watermark categories (res/raw/mask_data.json) as tabs over pages of thumbnails
 * (MaskPageFragment), and the date formats. A tap on a thumbnail chooses that watermark; the bus
 * (TypeEvent) brings it to the preview here (SignalHandler kind 9) and to the screens that show it.
 * The custom-watermark screen (AddCustomMaskActivity) opens from the top left.
 */
class MaskChooseDialog : DialogFragment() {

    /** Holds the preview of the chosen watermark. */
    var maskContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog itself is created, or the theme is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_mask_choose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held from here until onDestroyView, so the preview can be swapped while the view lives.
        maskContainer = view.findViewById(R.id.mask_container)
        view.findViewById<View>(R.id.mask_choose_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.mask_choose_custom).setOnClickListener {
            startActivity(Intent(requireContext(), AddCustomMaskActivity::class.java))
        }

        val store = PrefsStore.getInstance()
        // The mask infos are set up for the stored type and id before the view for that same pair
        // is built.
        MaskViewFactory.initMaskInfos(store.selectedType, store.selectedId)
        maskContainer?.addView(MaskViewFactory.createMaskView(requireContext(), store.selectedType, store.selectedId))

        // If the JSON reads as null, this is an empty list, which leaves zero pages and zero tabs.
        val categories = loadCategories()
        val pager = view.findViewById<ViewPager>(R.id.mask_pager)
        // With this behavior only the visible page's fragment is resumed; the others stop at
        // started.
        pager.adapter = object : FragmentLazyPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = categories.size

            override fun getItem(position: Int): Fragment {
                val page = MaskPageFragment()
                // Each page gets its own ArrayList copy of its category's watermarks under "list",
                // since putParcelableArrayList needs an ArrayList of Parcelables.
                page.arguments = Bundle().apply { putParcelableArrayList("list", ArrayList(categories[position].list)) }
                return page
            }
        }
        // The tab count matches the page count, and a tab tap only moves the pager.
        view.findViewById<RecyclerView>(R.id.mask_tabs)
            .initTabs(categories.size, { categories.map { it.name } }, { position -> pager.currentItem = position })

        val dateStyles = view.findViewById<RecyclerView>(R.id.date_style_list)
        dateStyles.layoutManager = LinearLayoutManager(requireContext())
        dateStyles.adapter = MaskDateStyleAdapter(requireContext())

        // The receiver is tied to the view's lifecycle owner, not the fragment's, so it follows
        // this view.
        LifecycleEventScope(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY).launch(
            block = TypeEventReceiver(arrayOf(), SignalHandler(this, 9), null)
        )
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog exists by onStart; the null checks skip this
        // when no dialog is shown.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so it drops the reference to the old container.
        maskContainer = null
        super.onDestroyView()
    }

    /** The watermark categories that ship with the app. */
    private fun loadCategories(): List<MaskDataInfo> {
        // The stream is closed by use even if reading fails.
        val json = resources.openRawResource(R.raw.mask_data).bufferedReader().use { it.readText() }
        val type = Types.newParameterizedType(List::class.java, MaskDataInfo::class.java)
        return Moshi.Builder().build().adapter<List<MaskDataInfo>>(type).fromJson(json).orEmpty()
    }
}
