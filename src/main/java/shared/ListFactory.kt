package shared

import com.melsavan.camera.bean.VipEquitiesPageData
import com.pelbezo.spsyxj.R

/**
 * Makes the VIP equities lists: [kind] 11 the tabs, 12 the pages. Both list the same equities in
 * the same order, since a tab's position is its page's position.
 */
class ListFactory(private val kind: Int) : () -> Any {

    /** A new list on each call, so the tabs and the pages never share one. */
    override fun invoke(): Any = arrayListOf(
        VipEquitiesPageData(1, "全部水印", "工程、巡检、考勤等全部行业水印模板随心使用。", R.drawable.ic_right_watermark),
        VipEquitiesPageData(2, "免除广告", "启动、拍照与编辑时不再出现广告。", R.drawable.ic_right_no_ads),
        VipEquitiesPageData(3, "拼图无限", "多张照片拼成一张，不限次数。", R.drawable.ic_right_puzzle),
        VipEquitiesPageData(4, "专属客服", "会员的问题优先处理。", R.drawable.ic_right_service),
    )
}
