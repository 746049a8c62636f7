/*
 * Builds overlay views for mask types 0 to 11 and keeps the entry data those views show.
 * initMaskInfos creates or refreshes a per-type list of MaskEditInfo entries in maskInfoCache, and
 * formats the shoot time with getDatePattern. createMaskView builds a view subclass, inflates a
 * style layout into it and binds its child views. It then fills them from the shared custom list
 * and from the cache list of the currently selected type. refreshMaskInfos builds locationText
 * from address parts, and the other two methods read that text, so a new address must be applied
 * first.
 */
package app.ui.mask

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsavan.camera.R
import util.DensityUtil
import prefs.PrefsStore
import coil.Coil
import coil.request.ImageRequest
import events.collect.MaskView
import events.collect.CarRepairMaskView
import events.collect.DateMaskView
import events.collect.EngineeringMaskView
import events.collect.ImageMaskView
import events.collect.InspectionMaskView
import events.collect.PersonMaskView
import com.melsavan.camera.bean.MaskEditInfo
import com.makeramen.roundedimageview.RoundedImageView
import java.text.SimpleDateFormat

/**
 * Holds process-wide mask state in one object: the per-type entry cache, the custom entries shared
 * by every mask type, and the date and location settings. createMaskView reads all of it at build time, so it
 * has to be set before createMaskView is called.
 */
object MaskViewFactory {
    /**
     * Shoot time in epoch milliseconds, the same unit as the System.currentTimeMillis fallback.
     * The refresh branches of initMaskInfos format it into the non-custom "拍摄时间" entry. Zero means
     * none is set, and the current clock is used instead. A list built for the first time always
     * formats the current clock and never reads this field.
     */
    var shootTimeOverride = 0L
    /**
     * Keyed by the maskType passed to initMaskInfos. Each list is put into the map only when its
     * key is absent, and later calls change the same list in place. Any reference a caller holds
     * therefore keeps showing refreshed contents. Entry order is the order of the add calls in
     * initMaskInfos.
     */
    private val maskInfoCache by lazy { HashMap<Int, MutableList<MaskEditInfo>>() }
    /**
     * One list shared by every mask type. Each createMaskView call adds one TextView per entry, in list order.
     */
    private val customInfoList by lazy { ArrayList<MaskEditInfo>() }

    /**
     * Empty means each mask uses its style default. Any non-empty value replaces that default in
     * every createMaskView branch except types 0 and 3 and the fallback, which pass only styleIndex to the
     * view constructor.
     */
    var dateStyle = ""
    /**
     * Address text that refreshMaskInfos rewrites. createMaskView writes it straight into each
     * bound location view at build time. initMaskInfos copies it into a "地点" entry only when a
     * type's list is first created, so a later address change reaches new views but not entries
     * that already exist.
     */
    var locationText = ""
    /**
     * Selects which address parts refreshMaskInfos joins. The default, 1, uses the snippet alone
     * and 8 uses all five parts. A value outside 1 to 8 matches no branch and leaves locationText
     * unchanged.
     */
    var locationMode = 1

    /**
     * Returns the field itself, so callers add, remove or edit entries directly. The next
     * createMaskView call of any built type shows the change, because every branch except 0, 3 and
     * the fallback walks this list.
     */
    fun getCustomMaskInfos(): ArrayList<MaskEditInfo> {
        return customInfoList
    }

    /**
     * Maps a mask type and style to the SimpleDateFormat pattern that initMaskInfos uses for
     * "拍摄时间" entry text. Types 0, 4 and 9 depend on styleIndex and the other types ignore it. An
     * unlisted style of those three types, or a type outside 0 to 11, returns the empty pattern.
     * Example: getDatePattern(9, 3) takes the 2, 3, 4 arm and returns "yyyy-MM-dd EEEE HH:mm".
     */
    fun getDatePattern(maskType: Int, styleIndex: Int): String {
        return when (maskType) {
            0 -> {
                // Only style 1 drops the weekday. Styles 0 and 6 use dashes and the other listed
                // styles use slashes. Example: getDatePattern(0, 8) falls to else.
                when (styleIndex) {
                    1 -> "yyyy/MM/dd"
                    2, 3, 4, 5, 7 -> "yyyy/MM/dd EEEE"
                    0, 6 -> "yyyy-MM-dd EEEE"
                    else -> ""
                }
            }
            // Types 1, 2, 3, 6 and 8 all use the dashed date with weekday, whatever the style.
            1 -> "yyyy-MM-dd EEEE"
            2 -> "yyyy-MM-dd EEEE"
            3 -> "yyyy-MM-dd EEEE"
            // For type 4 this pattern only drives the entry text. createMaskView sets the InspectionMaskView
            // dateStyle per style independently, for example "yyyy/MM/dd" here for style 2 against
            // "yyyy-MM-dd" on the view.
            4 -> {
                when (styleIndex) {
                    1 -> "yyyy/MM/dd EEEE"
                    2, 4 -> "yyyy/MM/dd"
                    0, 3 -> "yyyy-MM-dd EEEE HH:mm"
                    else -> ""
                }
            }
            // Types 5 and 7 share the slashed date without weekday. For type 7 this matches the
            // default that createMaskView gives the view. For type 5 the view default there is
            // "yyyy-MM-dd", so entry text and view date can use different formats.
            5 -> "yyyy/MM/dd"
            7 -> "yyyy/MM/dd"
            6 -> "yyyy-MM-dd EEEE"
            8 -> "yyyy-MM-dd EEEE"
            9 -> {
                // Styles 2 to 4 add hours and minutes, the same as the view dateStyle
                // createMaskView sets for them. Style 1 uses slashes here but dashes on the view.
                when (styleIndex) {
                    1 -> "yyyy/MM/dd EEEE"
                    2, 3, 4 -> "yyyy-MM-dd EEEE HH:mm"
                    0 -> "yyyy-MM-dd EEEE"
                    else -> ""
                }
            }
            // Types 10 and 11 use the bare dashed date, which is also the default createMaskView
            // gives their views.
            10 -> "yyyy-MM-dd"
            11 -> "yyyy-MM-dd"
            else -> ""
        }
    }

    /**
     * Same live map as maskInfoCache, so writes through it change what createMaskView reads.
     */
    fun getInfoCache(): HashMap<Int, MutableList<MaskEditInfo>> {
        return maskInfoCache
    }

    /**
     * Builds the overlay view for a mask type and style. Where a layout is used, it is inflated
     * into the view first, and only then are child views looked up, text set, refreshViews called
     * and entries applied. A lookup before inflation would find nothing. Cached entries are read
     * under PrefsStore.getSelectedType(), not under maskType, so their content comes from the
     * current type's list whichever maskType is passed.
     */
    fun createMaskView(context: Context, maskType: Int, styleIndex: Int): MaskView {
        // Each branch builds and returns its own view. Types 0 and 3 and any maskType outside 0 to
        // 11 only pass styleIndex to a constructor, with no inflation, binding or entry pass here.
        when (maskType) {
            0 -> {
                return DateMaskView(context, styleIndex)
            }

            1 -> {
                // Created without a layout, so all of a style's content comes from the inflation
                // below. A styleIndex outside 0 to 4 returns a view with no children, and every
                // field looked up afterwards is null.
                val view = DateMaskView(context)
                val layoutResId = when (styleIndex) {
                    0 -> R.layout.date_1
                    1 -> R.layout.date_2
                    2 -> R.layout.date_3
                    3 -> R.layout.date_4
                    4 -> R.layout.date_5
                    else -> 0
                }
                // Zero is the no-layout marker from the when above. It is not a valid layout id,
                // so inflation is skipped instead of attempted.
                if (layoutResId != 0) {
                    // attachToRoot true adds the inflated tree as children of view. That is what
                    // lets the view.findViewById calls below find the layout's ids.
                    LayoutInflater.from(context).inflate(layoutResId, view, true)
                }
                // A non-empty global dateStyle wins over the type default. Example: dateStyle
                // "HH:mm" sets view.dateStyle to "HH:mm", while an empty dateStyle gives
                // "yyyy-MM-dd EEEE".
                view.dateStyle = if (dateStyle.isNotEmpty()) dateStyle else "yyyy-MM-dd EEEE"
                // The views are looked up in the layout just inflated; one that it lacks is null.
                view.location = view.findViewById<TextView>(R.id.date_mask_location)
                view.remark = view.findViewById<TextView>(R.id.date_mask_remark)
                view.date = view.findViewById<TextView>(R.id.date_mask_date)
                view.time = view.findViewById<TextView>(R.id.date_mask_time)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                // Called after every field is bound and the location text is set. The cache and
                // custom passes below run after it, so their writes are the last ones this method
                // makes to the view.
                view.refreshViews()
                // The list is taken from the stored selection, not from maskType. If initMaskInfos
                // has not yet built a list for that key, the ?. below skips the whole pass.
                val mode = PrefsStore.getInstance().getSelectedType()

                // Only the "备注" entry reaches this view, and other titles in the list are skipped.
                // The remark reads title, colon, content: content "A1" shows "备注:A1". Its
                // visibility follows isOpen, not needShow.
                getInfoCache()[mode]?.forEach { info ->
                    if (info.title == "备注") {
                        view.remark?.text = "${info.title}:${info.content}"
                        view.remark?.visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                }

                // A fresh TextView is added per custom entry. Each createMaskView call builds a new view, so
                // entries do not pile up across calls. Closed entries are still added, as GONE, so
                // the container keeps the list order.
                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        // Type 1 uses fixed white 14sp text for custom entries, whatever the
                        // view's customTextColor holds.
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    // When the layout has no custom_mask_layout, the container is null and the new
                    // TextView is built but never attached.
                    view.customMaskContainer?.addView(textView)
                }
                return view
            }

            2 -> {
                val view = ImageMaskView(context, 1)
                // Only styles 0 and 1 have a layout. Any other style returns a view with no
                // children and null fields.
                val layoutResId = when (styleIndex) {
                    0 -> R.layout.brand_logo_1
                    1 -> R.layout.brand_logo_2
                    else -> 0
                }
                if (layoutResId != 0) {
                    LayoutInflater.from(context).inflate(layoutResId, view, true)
                }
                view.dateStyle = if (dateStyle.isNotEmpty()) dateStyle else "yyyy-MM-dd EEEE"
                view.location = view.findViewById<TextView>(R.id.brand_logo_location)
                view.remark = view.findViewById<TextView>(R.id.brand_logo_remark)
                view.date = view.findViewById<TextView>(R.id.brand_logo_date)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                // The brand name, slogan and logo views are bound here and are written only by the
                // cache pass below, after refreshViews.
                view.brandNameView = view.findViewById<TextView>(R.id.brand_name)
                view.sloganView = view.findViewById<TextView>(R.id.brand_motto)
                view.logoView = view.findViewById<RoundedImageView>(R.id.brand_logo)
                view.location?.text = locationText
                view.refreshViews()

                // Read here but used only by the cache pass after the custom entries. The two
                // passes touch different views, so their order does not change the result.
                val mode = PrefsStore.getInstance().getSelectedType()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // "备注", "品牌logo", the brand name and the slogan are applied here.
                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "品牌名称" -> view.brandNameView?.text = info.content
                        "品牌宣传语/口号" -> view.sloganView?.text = info.content
                        "备注" -> {
                            view.remark?.text = "${info.title}:${info.content}"
                            view.remark?.visibility = if (info.isOpen) View.VISIBLE else View.GONE
                        }
                        "品牌logo" -> {
                            // Empty content loads the bundled default drawable, and any other
                            // content is given to Coil as the image source. Both requests are
                            // enqueued, so the view is returned before its logo finishes loading.
                            if (info.content.isEmpty()) {
                                // No logo chosen: show the default drawable
                                (view.logoView as RoundedImageView?)?.let {
                                    val loader = Coil.imageLoader(it.context)
                                    val request = ImageRequest.Builder(it.context)
                                    request.data(R.drawable.ic_default_brand_logo)
                                    request.target(it)
                                    loader.enqueue(request.build())
                                }
                            } else {
                                (view.logoView as RoundedImageView?)?.let {
                                    val content = info.content
                                    val loader = Coil.imageLoader(it.context)
                                    val request = ImageRequest.Builder(it.context)
                                    request.data(content)
                                    request.target(it)
                                    // The chosen image is requested at DensityUtil.dpToPx(50) for
                                    // both width and height. allowHardware(false) keeps Coil from
                                    // decoding it into a hardware bitmap. The default-drawable
                                    // path above sets neither option.
                                    request.size(DensityUtil.dpToPx(50), DensityUtil.dpToPx(50))
                                    request.allowHardware(false)
                                    loader.enqueue(request.build())
                                }
                            }
                        }
                    }
                }
                return view
            }

            3 -> {
                return CarRepairMaskView(context, styleIndex)
            }

            4 -> {
                // Styles 0 to 4 each pick a layout and a default dateStyle. Any other style
                // inflates nothing and keeps the view's own dateStyle unless the global dateStyle
                // is non-empty.
                val view = InspectionMaskView(context)
                when (styleIndex) {
                    0 -> {
                        view.dateStyle = "yyyy-MM-dd EEEE HH:mm"
                        // Only style 0 changes customTextColor. It is set before the custom
                        // TextViews below read it, and other styles keep the view's default color.
                        view.customTextColor = ContextCompat.getColor(context, R.color.now)
                        LayoutInflater.from(context).inflate(
                            R.layout.point_inspections_1,
                            view,
                            true
                        )
                    }
                    1 -> {
                        view.dateStyle = "yyyy-MM-dd EEEE"
                        LayoutInflater.from(context).inflate(
                            R.layout.point_inspections_2,
                            view,
                            true
                        )
                    }
                    2 -> {
                        view.dateStyle = "yyyy-MM-dd"
                        LayoutInflater.from(context).inflate(
                            R.layout.point_inspections_3,
                            view,
                            true
                        )
                    }
                    3 -> {
                        view.dateStyle = "yyyy-MM-dd EEEE HH:mm"
                        LayoutInflater.from(context).inflate(
                            R.layout.point_inspections_4,
                            view,
                            true
                        )
                    }
                    4 -> {
                        view.dateStyle = "yyyy-MM-dd"
                        LayoutInflater.from(context).inflate(
                            R.layout.point_inspections_5,
                            view,
                            true
                        )
                    }
                }
                // Applied after the style switch, so a non-empty global dateStyle replaces the
                // style default. Example: style 2 sets "yyyy-MM-dd", then dateStyle "yyyy/MM/dd"
                // overrides it.
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.point_inspections_date)
                view.time = view.findViewById<TextView>(R.id.point_inspections_time)
                view.location = view.findViewById<TextView>(R.id.point_inspections_location)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                // These six fields are written only by the cache pass below, and only for titles
                // found in the selected type's list.
                view.pointTypeView = view.findViewById<TextView>(R.id.point_type)
                view.checkPersonView = view.findViewById<TextView>(R.id.check_person)
                view.problemRemarkView = view.findViewById<TextView>(R.id.problem_remark)
                view.repairerView = view.findViewById<TextView>(R.id.repairer)
                view.propertyUnitView = view.findViewById<TextView>(R.id.estate_unit)
                view.repairContentView = view.findViewById<TextView>(R.id.repair_content)
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        // Custom text follows view.customTextColor. Style 0 therefore gets
                        // R.color.now and the other styles get whatever the view holds by default.
                        setTextColor(view.customTextColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // When the selected type is not 4, its list usually lacks the inspection titles,
                // and these fields are left as the layout and refreshViews set them.
                val mode = PrefsStore.getInstance().getSelectedType()

                // Each matching title writes its bare content, with no title prefix, and ignores
                // isOpen and needShow. "拍摄时间", "修改时间" and "地点" match no arm and are skipped.
                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "巡检类型" -> view.pointTypeView?.text = info.content
                        "巡检人" -> view.checkPersonView?.text = info.content
                        "问题备注" -> view.problemRemarkView?.text = info.content
                        "维修人" -> view.repairerView?.text = info.content
                        "物业单位" -> view.propertyUnitView?.text = info.content
                        "维修内容" -> view.repairContentView?.text = info.content
                    }
                }
                return view
            }

            5 -> {
                val view = PersonMaskView(context, 2)
                // Only styles 0 and 1 have a layout, and other styles leave every lookup below
                // null.
                val layoutResId = when (styleIndex) {
                    0 -> R.layout.takeout_cleaning_1
                    1 -> R.layout.takeout_cleaning_2
                    else -> 0
                }
                if (layoutResId != 0) {
                    LayoutInflater.from(context).inflate(layoutResId, view, true)
                }
                // Default is "yyyy-MM-dd", which differs from the slashed pattern getDatePattern
                // gives type 5 entries.
                view.dateStyle = if (dateStyle.isNotEmpty()) dateStyle else "yyyy-MM-dd"
                view.date = view.findViewById<TextView>(R.id.takeout_cleaning_date)
                view.time = view.findViewById<TextView>(R.id.takeout_cleaning_time)
                view.week = view.findViewById<TextView>(R.id.takeout_cleaning_week)
                view.location = view.findViewById<TextView>(R.id.takeout_cleaning_location)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                view.personView = view.findViewById<TextView>(R.id.takeout_cleaning_person)
                view.detailView = view.findViewById<TextView>(R.id.takeout_cleaning_detail)
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // Titles map across: "配送员" fills detailView and "外卖员" fills personView.
                // initMaskInfos sets needShow on only one of them per style, but both are written
                // here whatever needShow says.
                val mode = PrefsStore.getInstance().getSelectedType()

                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "配送员" -> view.detailView?.text = info.content
                        "外卖员" -> view.personView?.text = info.content
                    }
                }
                return view
            }

            6 -> {
                // Only style 0 inflates a layout. For any other style the lookups below return
                // null and the view is returned with no children.
                val view = DateMaskView(context)
                if (styleIndex == 0) {
                    // For style 0 the color and dateStyle are set before inflation, and nothing
                    // reads them until the lookups and refreshViews that follow. Other styles keep
                    // the view's default dateStyle unless the global one is set.
                    view.customTextColor = ContextCompat.getColor(context, R.color.now)
                    view.dateStyle = "yyyy-MM-dd EEEE"
                    LayoutInflater.from(context).inflate(
                        R.layout.simple_shoot_time_1,
                        view,
                        true
                    )
                }
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.simple_shoot_date)
                view.location = view.findViewById<TextView>(R.id.simple_shoot_location)
                view.remark = view.findViewById<TextView>(R.id.simple_shoot_remark)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(view.customTextColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // Same "备注" handling as type 1: the text is title, colon, content, and visibility
                // follows isOpen.
                val mode = PrefsStore.getInstance().getSelectedType()

                getInfoCache()[mode]?.forEach { info ->
                    if (info.title == "备注") {
                        view.remark?.text = "${info.title}:${info.content}"
                        view.remark?.visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                }
                return view
            }

            7 -> {
                val view = DateMaskView(context)
                // Styles 0 and 1 each inflate a layout, and only style 1 changes customTextColor.
                // Other styles inflate nothing.
                when (styleIndex) {
                    0 -> LayoutInflater.from(context).inflate(
                        R.layout.work_hours_1,
                        view,
                        true
                    )
                    1 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.now)
                        LayoutInflater.from(context).inflate(
                            R.layout.work_hours_2,
                            view,
                            true
                        )
                    }
                }
                // The default is set unconditionally and then the global override is applied, the
                // same two steps used by types 8, 10 and 11.
                view.dateStyle = "yyyy/MM/dd"
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.work_hours_date)
                view.time = view.findViewById<TextView>(R.id.work_hours_time)
                view.week = view.findViewById<TextView>(R.id.work_hours_week)
                view.location = view.findViewById<TextView>(R.id.work_hours_location)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(view.customTextColor)
                        // Types 7, 8 and 9 use 12sp for custom entries, and the other built types
                        // use 14sp.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }
                // No cache pass follows. The type 7 list kept by initMaskInfos is not applied to
                // this view here, so only the location text and custom entries are filled.
                return view
            }

            8 -> {
                // Styles 0, 2 and 3 turn remarkNeedTitle off. Style 1 keeps it and changes
                // customTextColor instead, and a style above 3 inflates nothing.
                val view = PersonMaskView(context, 0)
                when (styleIndex) {
                    0 -> {
                        view.remarkNeedTitle = false
                        LayoutInflater.from(context).inflate(
                            R.layout.cleaning_1,
                            view,
                            true
                        )
                    }
                    1 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.now)
                        LayoutInflater.from(context).inflate(
                            R.layout.cleaning_2,
                            view,
                            true
                        )
                    }
                    2 -> {
                        view.remarkNeedTitle = false
                        LayoutInflater.from(context).inflate(
                            R.layout.cleaning_3,
                            view,
                            true
                        )
                    }
                    3 -> {
                        view.remarkNeedTitle = false
                        LayoutInflater.from(context).inflate(
                            R.layout.cleaning_4,
                            view,
                            true
                        )
                    }
                }
                // Default dateStyle for every style, including those that inflated nothing, before
                // the global override.
                view.dateStyle = "yyyy-MM-dd EEEE"
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.cleaning_date)
                view.location = view.findViewById<TextView>(R.id.cleaning_location)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                // remark and remarkLayout are bound together. The cache pass hands the whole "备注"
                // entry to showRemark rather than writing text directly.
                view.remark = view.findViewById<TextView>(R.id.cleaning_remark)
                view.remarkLayout = view.findViewById<View>(R.id.cleaning_remark_layout)
                view.personView = view.findViewById<TextView>(R.id.cleaning_person)
                view.detailView = view.findViewById<TextView>(R.id.cleaning_detail)
                view.location?.text = locationText
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(view.customTextColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // Only "备注", "拍摄人" and "留样人" change views. The text fields get bare content and
                // ignore the needShow values initMaskInfos sets for them.
                val mode = PrefsStore.getInstance().getSelectedType()

                // "清洁内容" and "清洁区域" are matched but change nothing; "拍摄人", "留样人" and "备注" reach
                // views.
                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "备注" -> view.showRemark(info)
                        "清洁内容" -> { }
                        "拍摄人" -> view.personView?.text = info.content
                        "清洁区域" -> { }
                        "留样人" -> view.detailView?.text = info.content
                    }
                }
                return view
            }

            9 -> {
                // Each listed style sets color_30C6C1 and a dateStyle, and only style 4 also turns
                // remarkNeedTitle off. A style outside 0 to 4 inflates nothing, and the view keeps
                // its own dateStyle and color.
                val view = EngineeringMaskView(context)
                when (styleIndex) {
                    0 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.color_30C6C1)
                        view.dateStyle = "yyyy-MM-dd EEEE"
                        LayoutInflater.from(context).inflate(
                            R.layout.builder_platform_1,
                            view,
                            true
                        )
                    }
                    1 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.color_30C6C1)
                        view.dateStyle = "yyyy-MM-dd EEEE"
                        LayoutInflater.from(context).inflate(
                            R.layout.builder_platform_2,
                            view,
                            true
                        )
                    }
                    2 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.color_30C6C1)
                        // Styles 2 to 4 put hours and minutes on the view date, and styles 0 and 1
                        // show only date and weekday.
                        view.dateStyle = "yyyy-MM-dd EEEE HH:mm"
                        LayoutInflater.from(context).inflate(
                            R.layout.builder_platform_3,
                            view,
                            true
                        )
                    }
                    3 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.color_30C6C1)
                        view.dateStyle = "yyyy-MM-dd EEEE HH:mm"
                        LayoutInflater.from(context).inflate(
                            R.layout.builder_platform_4,
                            view,
                            true
                        )
                    }
                    4 -> {
                        view.remarkNeedTitle = false
                        view.customTextColor = ContextCompat.getColor(context, R.color.color_30C6C1)
                        view.dateStyle = "yyyy-MM-dd EEEE HH:mm"
                        LayoutInflater.from(context).inflate(
                            R.layout.builder_platform_5,
                            view,
                            true
                        )
                    }
                }
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.builder_platform_date)
                view.location = view.findViewById<TextView>(R.id.builder_platform_location)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.remark = view.findViewById<TextView>(R.id.builder_platform_remark)
                view.remarkLayout = view.findViewById<View>(R.id.builder_platform_remark_layout)
                // Five engineering fields are bound besides the remark, and which ones exist
                // depends on the inflated layout.
                view.areaView = view.findViewById<TextView>(R.id.area_text)
                view.projectNameView = view.findViewById<TextView>(R.id.project_name)
                view.projectContentView = view.findViewById<TextView>(R.id.project_content)
                view.responsiblePersonView = view.findViewById<TextView>(R.id.responsible_person)
                view.buildUnitView = view.findViewById<TextView>(R.id.build_unit)
                view.location?.text = locationText
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(view.customTextColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // needShow on the type 9 "备注" entry is true only after initMaskInfos ran for style
                // 4. Example: after a refresh with style 2, needShow is false and showRemark is
                // skipped. After style 4, showRemark receives the entry.
                val mode = PrefsStore.getInstance().getSelectedType()

                // Each title fills one engineering field, and "备注" the remark of the style that lists it.
                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "备注" -> if (info.needShow) view.showRemark(info)
                        "施工区域" -> view.areaView?.text = info.content
                        "施工内容" -> view.projectContentView?.text = info.content
                        "责任人" -> view.responsiblePersonView?.text = info.content
                        "施工单位" -> view.buildUnitView?.text = info.content
                        "工程名称" -> view.projectNameView?.text = info.content
                    }
                }
                return view
            }

            10 -> {
                // Only style 0 changes customTextColor. Both styles end with remarkNeedTitle
                // false, because it is set after the switch.
                val view = PersonMaskView(context, 1)
                when (styleIndex) {
                    0 -> {
                        view.customTextColor = ContextCompat.getColor(context, R.color.now)
                        LayoutInflater.from(context).inflate(
                            R.layout.epidemic_prevention_1,
                            view,
                            true
                        )
                    }
                    1 -> {
                        LayoutInflater.from(context).inflate(
                            R.layout.epidemic_prevention_2,
                            view,
                            true
                        )
                    }
                }
                view.remarkNeedTitle = false
                // Default bare date, and the same value getDatePattern returns for type 10
                // entries.
                view.dateStyle = "yyyy-MM-dd"
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.epidemic_date)
                view.time = view.findViewById<TextView>(R.id.epidemic_time)
                view.week = view.findViewById<TextView>(R.id.epidemic_week)
                view.location = view.findViewById<TextView>(R.id.epidemic_location)
                view.remark = view.findViewById<TextView>(R.id.epidemic_remark)
                view.remarkLayout = view.findViewById<View>(R.id.epidemic_remark_layout)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                view.personView = view.findViewById<TextView>(R.id.epidemic_person)
                view.detailView = view.findViewById<TextView>(R.id.epidemic_detail)
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(view.customTextColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // Three titles are applied: "备注" goes through showRemark, and "环卫人员" and "单位名称"
                // are written as bare content.
                val mode = PrefsStore.getInstance().getSelectedType()

                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "备注" -> view.showRemark(info)
                        "环卫人员" -> view.personView?.text = info.content
                        "单位名称" -> view.detailView?.text = info.content
                    }
                }
                return view
            }

            11 -> {
                // One layout serves every styleIndex, and this branch never reads styleIndex.
                val view = ImageMaskView(context, 0)
                LayoutInflater.from(context).inflate(R.layout.information_1, view, true)
                view.remarkNeedTitle = false
                view.dateStyle = "yyyy-MM-dd"
                if (dateStyle.isNotEmpty()) {
                    view.dateStyle = dateStyle
                }
                view.date = view.findViewById<TextView>(R.id.information_date)
                view.time = view.findViewById<TextView>(R.id.information_time)
                view.week = view.findViewById<TextView>(R.id.information_week)
                view.location = view.findViewById<TextView>(R.id.information_location)
                view.remark = view.findViewById<TextView>(R.id.information_remark)
                view.remarkLayout = view.findViewById<View>(R.id.information_remark_layout)
                view.customMaskContainer = view.findViewById<LinearLayout>(R.id.custom_mask_layout)
                view.location?.text = locationText
                // In this branch brandNameView holds serve_content, sloganView holds
                // information_slogan, and logoView holds the serve_unit TextView rather than an
                // image view.
                view.brandNameView = view.findViewById<TextView>(R.id.serve_content)
                view.sloganView = view.findViewById<TextView>(R.id.information_slogan)
                view.logoView = view.findViewById<TextView>(R.id.serve_unit)
                view.refreshViews()

                getCustomMaskInfos().forEach { info ->
                    val textView = TextView(view.context).apply {
                        setTextColor(Color.WHITE)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        text = "${info.title}:${info.content}"
                        visibility = if (info.isOpen) View.VISIBLE else View.GONE
                    }
                    view.customMaskContainer?.addView(textView)
                }

                // logoView is cast back to TextView? before "服务单位" is written. It was bound to a
                // TextView above, and a null value makes the write a no-op.
                val mode = PrefsStore.getInstance().getSelectedType()

                getInfoCache()[mode]?.forEach { info ->
                    when (info.title) {
                        "备注" -> view.showRemark(info)
                        "服务内容" -> view.brandNameView?.text = info.content
                        "负责人" -> view.sloganView?.text = info.content
                        "服务单位" -> (view.logoView as TextView?)?.text = info.content
                    }
                }
                return view
            }

            else -> {
                // Fallback for any maskType outside 0 to 11, built the same way as type 0.
                return DateMaskView(context, styleIndex)
            }
        }
    }

    // Builds the location text from the address parts according to locationMode
    fun refreshMaskInfos(province: String, city: String, district: String, street: String, snippet: String) {
        // Parts are joined with no separator. Example: locationMode 5 with city "C", district "D"
        // and snippet "S" gives "CDS". Parts that a mode does not name are ignored, so mode 1
        // never reads province, city, district or street.
        when {
            locationMode == 1 -> locationText = snippet
            locationMode == 2 -> locationText = "$city$snippet"
            locationMode == 3 -> locationText = "$district$snippet"
            // Mode 4 joins province and city but skips district and street. Mode 8 is the only
            // mode that uses province together with street.
            locationMode == 4 -> locationText = "${province}${city}$snippet"
            locationMode == 5 -> locationText = "$city$district$snippet"
            locationMode == 6 -> locationText = "$district$street$snippet"
            locationMode == 7 -> locationText = "$city$district$street$snippet"
            locationMode == 8 -> locationText = "$province$city$district$street$snippet"
        }
    }

    // Creates the default entries of a mask type once, afterwards only refreshes them for the chosen style
    fun initMaskInfos(maskType: Int, styleIndex: Int) {
        // Each branch has the same shape: build the full default list when the key is absent,
        // otherwise walk the existing list and adjust it for styleIndex. A maskType outside 0 to
        // 11 matches no branch and does nothing.
        when (maskType) {
            0 -> {
                // containsKey decides, so a key mapped to an empty list counts as built and only
                // takes the refresh path.
                if (!getInfoCache().containsKey(maskType)) {
                    // SimpleDateFormat uses the default locale, so EEEE produces the weekday name
                    // in that locale. This first build reads the clock, not shootTimeOverride.
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    // "修改时间" always uses the fixed pattern "yyyy-MM-dd HH:mm" and is written only
                    // here. No refresh branch updates it later.
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    // In every type's list, only the "修改时间" entry passes a sixth argument, and it
                    // is always true.
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    // Copies locationText as it stands now. Later refreshMaskInfos calls do not
                    // update this entry.
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    maskList.add(MaskEditInfo(0, "备注", "", true, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    // Refresh changes only the non-custom "拍摄时间" entry. A custom entry with the
                    // same title keeps its content.
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            // Zero means no override. Example: with shootTimeOverride 0 the
                            // current time is formatted. A nonzero value formats that instant
                            // instead, in the pattern for the new styleIndex.
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
            1 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    // The location entry starts open only for styles 2 and up. Example: style 1
                    // gives false and style 3 gives true.
                    val locationOpen = styleIndex >= 2
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, true, locationOpen))
                    maskList.add(MaskEditInfo(0, "备注", "", true, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        } else if (info.title == "地点" && !info.isCustom) {
                            // Reapplied on every refresh. Any isOpen value set on this entry
                            // between calls is replaced by the style rule, while custom "地点"
                            // entries are left alone.
                            info.isOpen = styleIndex >= 2
                        }
                    }
                }
            }
            2 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    // The logo entry starts empty, which createMaskView type 2 treats as "use the built-in
                    // drawable".
                    val logoInfo = MaskEditInfo(0, "品牌logo", "", false, false)
                    // The brand name entry starts with its own title as content, and
                    // createMaskView type 2 writes that content into brandNameView.
                    val brandNameInfo = MaskEditInfo(0, "品牌名称", "品牌名称", false, false)
                    val sloganInfo = MaskEditInfo(0, "品牌宣传语/口号", "", false, false)
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(logoInfo)
                    maskList.add(brandNameInfo)
                    maskList.add(sloganInfo)
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    // Here the remark passes true for both booleans, as in types 3, 8 and 9, while
                    // types 0, 1, 6, 10 and 11 pass true then false.
                    maskList.add(MaskEditInfo(0, "备注", "", true, true))
                    getInfoCache()[maskType] = maskList
                } else {
                    // Only the shoot time is refreshed. Logo, brand name and slogan keep their
                    // content across style changes.
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
            3 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    // Style 0 titles the two variable entries "故障原因" and "维修建议", and every other
                    // style uses "保养项目" and "车间技师".
                    val firstTitle = if (styleIndex == 0) "故障原因" else "保养项目"
                    val firstInfo = MaskEditInfo(0, firstTitle, "", false, false)
                    val secondTitle = if (styleIndex == 0) "维修建议" else "车间技师"
                    val secondInfo = MaskEditInfo(0, secondTitle, "", false, false)
                    val plateInfo = MaskEditInfo(0, "车牌", "", false, false)
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(firstInfo)
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(secondInfo)
                    maskList.add(plateInfo)
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    maskList.add(MaskEditInfo(0, "备注", "", true, true))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                        // Renames in place on every refresh, so one entry moves between two titles
                        // as the style changes and keeps its content. Example: built at style 0 as
                        // "故障原因", a refresh with style 1 renames it "保养项目". Unlike the time check,
                        // this test does not look at isCustom.
                        if (info.title == "故障原因" || info.title == "保养项目") {
                            info.title = if (styleIndex == 0) "故障原因" else "保养项目"
                        }
                        if (info.title == "维修建议" || info.title == "车间技师") {
                            info.title = if (styleIndex == 0) "维修建议" else "车间技师"
                        }
                    }
                }
            }
            4 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    // Per-style flags are computed at build time and passed as the eighth
                    // argument. The refresh branch later writes the same rules into needShow.
                    val inspectionTypeShow = styleIndex == 0 || styleIndex == 1
                    val inspectionTypeInfo = MaskEditInfo(0, "巡检类型", "", false, false, false, false, inspectionTypeShow)
                    val inspectorShow = styleIndex == 0 || styleIndex == 1 || styleIndex == 2
                    val inspectorInfo = MaskEditInfo(0, "巡检人", "", false, false, false, false, inspectorShow)
                    val problemRemarkInfo = MaskEditInfo(0, "问题备注", "", false, false)
                    val locationInfo = MaskEditInfo(0, "地点", locationText, false, false)
                    // The three repair entries get true only for style 3, matching the single
                    // style whose refresh sets their needShow.
                    val repairContentInfo = MaskEditInfo(0, "维修内容", "", false, false, false, false, styleIndex == 3)
                    val propertyUnitInfo = MaskEditInfo(0, "物业单位", "", false, false, false, false, styleIndex == 3)
                    val repairerInfo = MaskEditInfo(0, "维修人", "", false, false, false, false, styleIndex == 3)
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(inspectionTypeInfo)
                    maskList.add(repairContentInfo)
                    maskList.add(propertyUnitInfo)
                    maskList.add(repairerInfo)
                    maskList.add(inspectorInfo)
                    maskList.add(problemRemarkInfo)
                    maskList.add(locationInfo)
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                        // needShow table, applied to non-custom entries only: style 3 shows the
                        // three repair fields, styles 0 and 1 show "巡检类型", and styles 0 to 2 show
                        // "巡检人". Example: style 2 gives repair fields false, "巡检类型" false and
                        // "巡检人" true.
                        if (!info.isCustom) {
                            val isRepairField = info.title == "维修内容" || info.title == "物业单位" || info.title == "维修人"
                            if (styleIndex == 3 && isRepairField) {
                                info.needShow = true
                            } else if (isRepairField) {
                                info.needShow = false
                            } else if (info.title == "巡检类型") {
                                info.needShow = styleIndex == 0 || styleIndex == 1
                            } else if (info.title == "巡检人") {
                                info.needShow = styleIndex == 0 || styleIndex == 1 || styleIndex == 2
                            }
                        }
                    }
                }
            }
            5 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    // "外卖员" is flagged only for style 0 and "配送员" only for style 1, so any other
                    // style flags neither.
                    maskList.add(MaskEditInfo(0, "外卖员", "", false, false, false, false, styleIndex == 0))
                    maskList.add(MaskEditInfo(0, "配送员", "", false, false, false, false, styleIndex == 1))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                        // Same per-style rule as the build branch. It is reapplied so a style
                        // change updates entries that already exist.
                        if (!info.isCustom) {
                            if (info.title == "外卖员") {
                                info.needShow = styleIndex == 0
                            } else if (info.title == "配送员") {
                                info.needShow = styleIndex == 1
                            }
                        }
                    }
                }
            }
            6 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    // Same four defaults as type 0. Only the shoot time is refreshed later,
                    // because the type 6 view shows the same fields for every style.
                    maskList.add(MaskEditInfo(0, "备注", "", true, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
            7 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    // Type 7 has no remark or person entry, and createMaskView applies none of
                    // these entries to its view.
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
            8 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val remarkInfo = MaskEditInfo(0, "备注", "", true, true)
                    val photographerInfo = MaskEditInfo(0, "拍摄人", "", false, false, false, false, styleIndex == 1)
                    // "拍摄人" is flagged for style 1 only and "留样人" for styles 2 and 3, so style 0
                    // flags neither.
                    val samplerShow = styleIndex == 2 || styleIndex == 3
                    val samplerInfo = MaskEditInfo(0, "留样人", "", false, false, false, false, samplerShow)
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    maskList.add(remarkInfo)
                    maskList.add(photographerInfo)
                    maskList.add(samplerInfo)
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                        // Reapplies the same flags on each style change. Custom entries with these
                        // titles keep their own needShow.
                        if (!info.isCustom) {
                            if (info.title == "拍摄人") {
                                info.needShow = styleIndex == 1
                            } else if (info.title == "留样人") {
                                info.needShow = styleIndex == 2 || styleIndex == 3
                            }
                        }
                    }
                }
            }
            9 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    // Style 1 alone flags "工程名称", styles 0 to 3 flag "施工单位", and style 4 alone
                    // flags "备注". The "备注" flag is the only one createMaskView checks before
                    // calling showRemark.
                    val projectState = styleIndex == 1
                    val unitState = styleIndex == 0 || styleIndex == 1 || styleIndex == 2 || styleIndex == 3
                    val remarkState = styleIndex == 4
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    maskList.add(MaskEditInfo(0, "工程名称", "", false, false, false, false, projectState))
                    // "施工区域", "施工内容" and "责任人" get no per-style flag, and the refresh branch never
                    // changes them.
                    maskList.add(MaskEditInfo(0, "施工区域", "", false, false))
                    maskList.add(MaskEditInfo(0, "施工内容", "", false, false))
                    maskList.add(MaskEditInfo(0, "责任人", "", false, false))
                    maskList.add(MaskEditInfo(0, "施工单位", "", false, false, false, false, unitState))
                    maskList.add(MaskEditInfo(0, "备注", "", true, true, false, false, remarkState))
                    getInfoCache()[maskType] = maskList
                } else {
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                        if (!info.isCustom) {
                            // Example: a refresh with style 4 sets "备注" true, "施工单位" false and
                            // "工程名称" false.
                            if (info.title == "备注") {
                                info.needShow = styleIndex == 4
                            } else if (info.title == "施工单位") {
                                info.needShow = styleIndex == 0 || styleIndex == 1 || styleIndex == 2 || styleIndex == 3
                            } else if (info.title == "工程名称") {
                                info.needShow = styleIndex == 1
                            }
                        }
                    }
                }
            }
            10 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    // "环卫人员" and "单位名称" are the titles createMaskView type 10 writes into
                    // personView and detailView.
                    maskList.add(MaskEditInfo(0, "环卫人员", "", false, false))
                    maskList.add(MaskEditInfo(0, "单位名称", "", false, false))
                    maskList.add(MaskEditInfo(0, "备注", "", true, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    // Only the shoot time is refreshed, so staff, unit and remark entries keep
                    // their content and flags across style changes.
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
            11 -> {
                if (!getInfoCache().containsKey(maskType)) {
                    val photographTimeStr = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(System.currentTimeMillis())
                    val modifyTimeStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
                    val maskList: MutableList<MaskEditInfo> = mutableListOf()
                    maskList.add(MaskEditInfo(0, "拍摄时间", photographTimeStr, false, false))
                    maskList.add(MaskEditInfo(0, "修改时间", modifyTimeStr, false, false, true))
                    maskList.add(MaskEditInfo(0, "地点", locationText, false, false))
                    // "服务内容", "负责人" and "服务单位" are the titles createMaskView type 11 writes into
                    // brandNameView, sloganView and the TextView held in logoView.
                    maskList.add(MaskEditInfo(0, "服务内容", "", false, false))
                    maskList.add(MaskEditInfo(0, "负责人", "", false, false))
                    maskList.add(MaskEditInfo(0, "服务单位", "", false, false))
                    maskList.add(MaskEditInfo(0, "备注", "", true, false))
                    getInfoCache()[maskType] = maskList
                } else {
                    // Only the shoot time is refreshed. getDatePattern ignores styleIndex for type
                    // 11, so the entry keeps the same format across styles.
                    getInfoCache()[maskType]?.forEach { info ->
                        if (info.title == "拍摄时间" && !info.isCustom) {
                            var shootTime = shootTimeOverride
                            if (shootTime == 0L) {
                                shootTime = System.currentTimeMillis()
                            }
                            info.content = SimpleDateFormat(getDatePattern(maskType, styleIndex)).format(shootTime)
                        }
                    }
                }
            }
        }
    }
}
