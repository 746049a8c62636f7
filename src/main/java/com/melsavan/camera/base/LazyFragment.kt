package com.melsavan.camera.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A page fragment over a view binding that loads its data the first time it is resumed, that is
 * the first time it becomes the current page of a [FragmentLazyPagerAdapter]. [binding] is valid
 * from onCreateView to onDestroyView.
 */
abstract class LazyFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    private var loaded = false

    val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is used outside the fragment's view")

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): VB

    /** Runs once per fragment, on its first onResume. */
    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A page always has its pager as container; a fragment added without one gets a
        // throwaway parent that only supplies layout params.
        val binding = inflateBinding(inflater, container ?: FrameLayout(inflater.context))
        _binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
