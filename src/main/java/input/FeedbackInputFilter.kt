package input

import android.text.InputFilter
import android.text.Spanned
import toast.ToastUtils

/** Caps the feedback text at [max] characters and says so when an input is cut. */
class FeedbackInputFilter(private val max: Int) : InputFilter.LengthFilter(max) {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = super.filter(source, start, end, dest, dstart, dend)
        if (kept != null) {
            ToastUtils.show("最多输入${max}字")
        }
        return kept
    }
}
