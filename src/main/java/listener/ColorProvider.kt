package listener

import androidx.core.content.ContextCompat
import com.melsavan.camera.biz.other.adapter.ChooseMaskStyleAdapter
import com.pelbezo.spsyxj.R

/** The text colour of a choice row: [kind] 0 a row that is not chosen, 1 the chosen row. */
class ColorProvider(private val adapter: ChooseMaskStyleAdapter, private val kind: Int) : () -> Int {

    override fun invoke(): Int {
        val color = if (kind == 1) R.color.choose_style_text_selected else R.color.choose_style_text
        return ContextCompat.getColor(adapter.context, color)
    }
}
