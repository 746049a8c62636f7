package app.dialog

import androidx.recyclerview.widget.RecyclerView

/** Told the position of the value that a picker wheel settled on after a scroll. */
interface PickerScrollListener {
    fun onSelected(recyclerView: RecyclerView, position: Int)
}
