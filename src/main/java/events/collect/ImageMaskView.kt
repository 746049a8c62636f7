package events.collect

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.pelbezo.spsyxj.R

/**
 * The watermarks with a name, a slogan and a third field: [kind] 1 the brand watermark (type 2,
 * whose third field is the logo image), 0 the service information (type 11, a text field).
 */
class ImageMaskView(context: Context, private val kind: Int) : MaskView(context) {
    var brandNameView: TextView? = null
    var sloganView: TextView? = null
    /** The logo (an image view) for the brand watermark, the service unit (a text view) otherwise. */
    var logoView: View? = null

    override fun updateItem(title: String, content: String) {
        if (kind == 1) {
            when (title) {
                "品牌名称" -> brandNameView?.text = content
                "品牌宣传语/口号" -> sloganView?.text = content
                "品牌logo" -> (logoView as? ImageView)?.let { showLogo(it, content) }
                else -> super.updateItem(title, content)
            }
        } else {
            when (title) {
                "服务内容" -> brandNameView?.text = content
                "负责人" -> sloganView?.text = content
                "服务单位" -> (logoView as? TextView)?.text = content
                else -> super.updateItem(title, content)
            }
        }
    }

    /** Loads the logo from [source] (a file or uri); empty shows the built-in logo. */
    private fun showLogo(view: ImageView, source: String) {
        val request = ImageRequest.Builder(view.context)
            .data(if (source.isEmpty()) R.drawable.ic_default_brand_logo else source)
            .target(view)
            .allowHardware(false)
            .build()
        Coil.imageLoader(view.context).enqueue(request)
    }
}
