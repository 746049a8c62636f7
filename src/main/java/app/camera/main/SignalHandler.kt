/*
 * Routes incoming events to UI updates. invoke switches on the id fixed at construction. It casts
 * the event to the type that id expects and casts the stored target to the matching screen, dialog
 * or view before changing it. Each id must be paired with the right target, because a wrong
 * pairing or a wrong event type throws ClassCastException at the cast. Login and account binding
 * hand their work to GlobalApi or a view model coroutine. The mask cases edit MaskViewFactory's
 * shared info cache and then refresh adapters or rebuild mask views. The scope argument is never
 * used.
 */
package app.camera.main

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melsavan.camera.bean.WxBindParams
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.biz.other.activity.AccountSettingActivity
import com.melsavan.camera.biz.other.activity.EditImageActivity
import com.melsavan.camera.biz.other.fragment.MaskPageFragment
import com.melsavan.camera.widget.dialog.MaskChooseDialog
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.BaseModuleSpUtils
import com.ok.common.api.GlobalApi
import events.collect.MaskView
import app.ui.mask.MaskViewFactory
import app.dialog.MaskEditInfoDialog
import app.ad.AdCallbackHub
import prefs.PrefsStore
import device.DeviceIdUtil
import app.camera.event.AccountBindEvent
import app.camera.event.BannerVisibleEvent
import app.camera.event.DateFormatEvent
import app.camera.event.LocationEvent
import app.camera.event.LocationVisibleEvent
import app.camera.event.LoginEvent
import app.camera.event.MainFlagEvent
import app.camera.event.MainToggleEvent
import app.camera.event.MainVisibleEvent
import app.camera.event.RemarkEvent
import app.camera.event.RemarkVisibleEvent
import app.camera.event.TimeEvent
import app.camera.event.TypeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import kotlin.coroutines.Continuation

/**
 * Coroutine callback shared by several screens: [id] selects which event type is handled
 * and [target] is the screen, dialog or view that the event updates.
 */
class SignalHandler(private val target: Any, private val id: Int) : suspend (CoroutineScope, Any) -> Unit {

    /** The same handler, in the form its callers build it: the continuation is not used. */
    constructor(target: Any, continuation: Continuation<*>?, id: Int) : this(target, id)

    /**
     * Runs without suspending: no branch awaits anything, and case 6 launches bindWx rather than
     * waiting for it, so invoke returns before binding finishes.
     */
    override suspend fun invoke(scope: CoroutineScope, ev: Any) {
        // Any id outside 0 to 15, negatives included, falls to the else branch, which expects a
        // LocationVisibleEvent and a MaskView target.
        when (id) {
            // MainActivity signals
            0 -> { val s = ev as MainFlagEvent; (target as MainActivity).vibrateOnCapture = s.flag }
            // Stores the event flag in soundEnabled, separately from the vibrateOnCapture flag
            // that case 0 sets.
            1 -> { val t = ev as MainToggleEvent; (target as MainActivity).soundEnabled = t.flag }
            // GONE rather than INVISIBLE, so the hidden grid gives up its layout space.
            2 -> { val v = ev as MainVisibleEvent; (target as MainActivity).binding.referenceLines.gridLayout.visibility = if (v.flag) View.VISIBLE else View.GONE }
            // The main screen keeps the chosen mask's type and style in maskType and maskIndex.
            3 -> { val s = ev as TypeEvent; (target as MainActivity).apply { maskType = s.type; maskIndex = s.index; initBanner() } }
            4 -> { val v = ev as BannerVisibleEvent; (target as MainActivity).let { a -> if (v.flag) a.binding.bannerContainer.visibility = View.VISIBLE else a.binding.bannerContainer.visibility = View.GONE } }

            // LoginActivity / AccountSettingActivity
            5 -> { val l = ev as LoginEvent; if (l.code.isNotEmpty()) { val activity = target as LoginActivity; activity.loadingDialog.showLoading(false)
                    // Reached only when the event's code is non-empty; an empty code leaves the
                    // screen untouched. The oaid comes from BaseModuleSpUtils here, while case 6
                    // reads it from PrefsStore.
                    val op = BaseModuleSpUtils.getInstance().getString("oaid")
                    // The event's token, not its code, goes into the LoginBean, and the first two
                    // fields are left empty.
                    val bean = LoginBean("", "", l.token, op)
                    // The login result goes to an AdCallbackHub with id 2 and the activity, not
                    // back to this handler.
                    GlobalApi.login(bean, AdCallbackHub(2, activity)) } }
            6 -> { val a = ev as AccountBindEvent; val activity = target as AccountSettingActivity; val viewModel = activity.viewModel
                    // A missing oaid or user_token becomes an empty string instead of null, so the
                    // params are always built.
                    val params = WxBindParams(a.code, PrefsStore.getInstance().getString("oaid") ?: "", PrefsStore.getInstance().getString("user_token") ?: "", activity.packageName, DeviceIdUtil.getDeviceId())
                    // Launched in the view model's scope, so the bind call follows the view
                    // model's lifecycle rather than the scope passed to invoke.
                    viewModel.viewModelScope.launch { viewModel.bindWx(params) } }

            // EditImageActivity / MaskPageFragment / MaskChooseDialog / MaskEditInfoDialog
            7 -> { val e = ev as TypeEvent; (target as EditImageActivity).apply { maskType = e.type; maskIndex = e.index; binding.maskContainer.removeAllViews(); val view = MaskViewFactory.createMaskView(this, maskType, maskIndex); maskView = view; binding.maskContainer.addView(view) } }
            // Sets the type and id on the same adapter, then redraws the whole list because the
            // old and new selections can be anywhere in it.
            8 -> { val s = ev as TypeEvent; (target as MaskPageFragment).getMaskAdapter().selectedType = s.type; val adapter = (target as MaskPageFragment).getMaskAdapter(); adapter.selectedId = s.index; adapter.notifyDataSetChanged() }
            // The old views are removed before the context check, so a null context leaves the
            // container empty.
            9 -> { val e = ev as TypeEvent; (target as MaskChooseDialog).maskContainer?.removeAllViews(); (target as MaskChooseDialog).apply { context?.let { val view = MaskViewFactory.createMaskView(it, e.type, e.index); maskContainer?.addView(view) } } }
            // Rewrites every non-custom "拍摄时间" entry in every cached list to the current time in
            // the new pattern, then refreshes the dialog. Custom entries keep their content. A
            // malformed pattern makes SimpleDateFormat throw.
            10 -> { val e = ev as DateFormatEvent; for ((_, list) in MaskViewFactory.getInfoCache()) { for (m in list) { if (m.title == "拍摄时间" && !m.isCustom) { m.content = SimpleDateFormat(e.format).format(System.currentTimeMillis()) } } }; (target as MaskEditInfoDialog).getAdapter().notifyDataSetChanged() }
            // Formats the event's time rather than the current time. The "拍摄时间" pattern is
            // dateStyle when it is set; otherwise it comes from the dialog's indices, so an empty
            // dateStyle with categoryIndex 1 and itemIndex 2 uses getDatePattern(1, 2). Non-custom
            // "修改时间" entries always use yyyy-MM-dd HH:mm.
            11 -> { val e = ev as TimeEvent; (target as MaskEditInfoDialog).apply { for ((_, list) in MaskViewFactory.getInfoCache()) { for (m in list) { if (m.title == "拍摄时间" && !m.isCustom) { m.content = SimpleDateFormat(MaskViewFactory.dateStyle.ifEmpty { MaskViewFactory.getDatePattern(categoryIndex, itemIndex) }).format(e.time) } else if (m.title == "修改时间" && !m.isCustom) { m.content = SimpleDateFormat("yyyy-MM-dd HH:mm").format(e.time) } } }; getAdapter().notifyDataSetChanged() } }

            // MaskView
            12 -> { val s = ev as RemarkVisibleEvent; (target as MaskView).apply { remark?.visibility = if (s.flag) View.VISIBLE else View.GONE; remarkLayout?.visibility = if (s.flag) View.VISIBLE else View.GONE } }
            // The style is set first and updateDate then runs on the same view, so the date is
            // redrawn in the new style.
            13 -> { val s = ev as DateFormatEvent; (target as MaskView).apply { setDateStyle(s.format) }.updateDate() }
            // The remark line gets a title prefix only when remarkNeedTitle is set, so content abc
            // shows as 备注:abc. Any other title is passed to updateItem.
            14 -> { val e = ev as RemarkEvent; val isRemark = e.title == "备注"; (target as MaskView).apply { if (isRemark) { if (remarkNeedTitle) remark?.text = e.title + ":" + e.content else remark?.text = e.content.toString() } else updateItem(e.title, e.content) } }
            // An empty address is ignored, so the last shown location stays on screen.
            15 -> { val a = ev as LocationEvent; if (a.address.isNotEmpty()) (target as MaskView).location?.text = a.address }
            // 地点 is the place view; any other title is a custom entry's line.
            else -> { val vv = ev as LocationVisibleEvent; if (vv.title.equals("地点")) (target as MaskView).location?.visibility = if (vv.visible) View.VISIBLE else View.GONE
                else (target as MaskView).customLines(vv.title).forEach { it.visibility = if (vv.visible) View.VISIBLE else View.GONE } }
        }
    }
}
