/*
 * Runs the VIP purchase screen. On create it fills the horizontal plan list, the tabs and the
 * rights grid, subscribes to VIP events, asks GlobalApi for the shop list and observes payResult.
 * Stored login and user data are read from MMKV. Pressing back as a non-VIP with offers loaded
 * opens BuyVipDialog instead of leaving. Its buy action runs startPayment, which sends an order to
 * GlobalApi and gets the result through PaymentResultCallback.
 */
package com.melsavan.camera.biz.vip

import actions.VipEventBlock
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PaymentResultCallback
import app.ad.AdCallbackHub
import com.chad.library.adapter4.BaseQuickAdapter
import com.melsavan.camera.base.BaseBindingActivity
import app.dialog.LoadingDialog
import com.melsavan.camera.biz.other.LoginActivity
import com.melsavan.camera.http.viewmodel.AppViewModel
import com.melsavan.camera.widget.dialog.BuyVipDialog
import com.pelbezo.spsyxj.BuildConfig
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityVipCenterBinding
import com.gyf.immersionbar.ImmersionBar
import com.valsazo.http.base.tool.lib_hlyj_base.camera.LoginResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.OrderBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.ShopInfoBean
import com.valsazo.http.base.tool.lib_hlyj_base.camera.UserInfoResultBean
import com.valsazo.http.base.tool.lib_hlyj_base.utils.MMKVUtils
import com.ok.common.api.GlobalApi
import ext.setOnSingleClick
import ext.initTabs
import kotlinx.coroutines.launch
import scope.LifecycleEventScope
import prefs.PrefsStore
import vipcenter.VipCenterAction
import vipcenter.VipCenterProvider
import vipcenter.VipEventReceiver

/**
 * 会员中心页面
 */
class VipCenterActivity : BaseBindingActivity<ActivityVipCenterBinding>(ActivityVipCenterBinding::inflate) {

    private val viewModel by viewModels<AppViewModel>()

    /**
     * Nullable only because it is created in init, after the view binding exists.
     */
    private var rightsAdapter: VipQuanYiAdapter? = null

    /**
     * Stays null until refreshUserInfo finds a login result. onBackPressed reads it to decide
     * whether the user is already VIP.
     */
    private var userInfo: UserInfoResultBean? = null
    var loginResult: LoginResultBean? = null

    var selectedTabIndex = 0

    /**
     * Set when startPayment opens the login screen; onResume clears it again when no token was
     * stored.
     */
    private var loginPending = false

    /**
     * The pay method the buy dialog handed over (0 Alipay, 1 WeChat). startPayment returns without
     * ordering while this equals DEFAULT_VALUE, that is while none was chosen.
     */
    var selectedPlan = DEFAULT_VALUE

    /**
     * Its dataList holds ShopInfoBean entries: onBackPressed casts the entry at offerIndex, and
     * startPayment casts the entry at selectedIndex.
     */
    private val typeAdapter by lazy {
        VipTypeAdapter { position, item ->
        }
    }

    /**
     * Built on first use, which is the first back press with offers loaded. Buy runs the payment
     * checks, and exit closes the activity.
     */
    val buyDialog by lazy {
        BuyVipDialog(this, buy = {
            startPayment(this)
        }, exit = {
            finish()
        })
    }

    val tabs by lazy {
        arrayListOf(
            getString(R.string.permanent), getString(R.string.tab_annual),
            getString(R.string.tab_quarterly), getString(R.string.tab_monthly)
        )
    }

    private val price by lazy {
        arrayListOf("29.9", "19.9", "9.9", "5.9")
    }

    /**
     * Passed to initTabs as its span count: 2 in debug builds, 4 otherwise.
     */
    private val spanCount by lazy {
        if (BuildConfig.DEBUG) 2 else 4
    }


    /** Times the user info was asked again after a payment (AdCallbackHandler kind 3). */
    var retryCount = 0

    /** Shown while a paid order waits for the VIP state. */
    val loadingDialogLazy = lazy { LoadingDialog(this, false) }

    fun getVipTypeAdapter(): VipTypeAdapter = typeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        init()
    }

    private fun initImmersionBar() {
        // With fitsSystemWindows off, the content is drawn under the transparent status bar.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            init()
        }
    }

    private fun init() {
        binding.rvVipType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvVipType.adapter = typeAdapter
        // The two VipCenterProvider instances are told apart only by the codes 0 and 4.
        binding.tabView.initTabs(spanCount, VipCenterProvider(this, 0), VipCenterProvider(this, 4))
        rightsAdapter = VipQuanYiAdapter()
        binding.rvVipRights.layoutManager = GridLayoutManager(this, 2)
        binding.rvVipRights.adapter = rightsAdapter
        rightsAdapter?.let {
            // A null vipRights leaves the rights grid empty rather than failing.
            val list = viewModel.vipRights ?: emptyList()
            it.items = list
            it.notifyDataSetChanged()
        }
        // 订阅事件，页面销毁时自动取消
        val eventBlock = VipEventBlock(this, null, 1)
        LifecycleEventScope(this, Lifecycle.Event.ON_DESTROY).launch(
            block = VipEventReceiver(arrayOf<String>(), eventBlock, null)
        )
        // The shop list arrives through AdCallbackHub, not a return value.
        GlobalApi.getShopInfoList(AdCallbackHub(6, this))
        viewModel.payResult.observe(this, Observer(VipCenterAction(this, 0)))
        refreshUserInfo()

        // Goes through onBackPressed, so the back button and the system back key both show the buy
        // dialog to non-VIP users.
        binding.btnBack.setOnSingleClick {
            onBackPressed()
        }
        // One VipCenterAction class handles all four buttons, told apart by codes 2 to 5; the same
        // class observes payResult with code 0.
        binding.btnEquities.setOnSingleClick(VipCenterAction(this, 2))
        binding.btnTerms.setOnSingleClick(VipCenterAction(this, 3))
        binding.btnPayMethod.setOnSingleClick(VipCenterAction(this, 4))
        binding.btnPayTips.setOnSingleClick(VipCenterAction(this, 5))
    }

    /**
     * Reads both objects again from MMKV on each call. Without a login result, neither text
     * changes and userInfo keeps its earlier value. An empty phone shows the fixed default user
     * name, and the status text is set only for isVip == 1, so otherwise it is left as it was.
     */
    fun refreshUserInfo() {
        loginResult = MMKVUtils.getObject("loginResultBean", LoginResultBean::class.java)
        if (loginResult != null) {
            if (loginResult?.phone.isNullOrEmpty()) {
                binding.tvUserName.text = "水印相机用户"
            } else {
                binding.tvUserName.text = loginResult?.phone
            }
            // The key is read exactly as written and must match the key under which the user info
            // is saved.
            userInfo = MMKVUtils.getObject("usetInfoResult", UserInfoResultBean::class.java)
            if (userInfo?.isVip == 1) {
                binding.tvVipStatus.text = "已开通"
            }
        }
    }

    /**
     * super is never called, so a non-VIP user with offers loaded can only leave through the
     * dialog's exit. The dialog gets currentPrice as is and originPrice divided by 100: an
     * originPrice of 2990 shows as "29.9".
     */
    override fun onBackPressed() {
        if (userInfo?.isVip == 1) {
            finish()
            return
        }
        if (typeAdapter.dataList.isEmpty()) {
            finish()
            return
        }
        val item = typeAdapter.dataList.get(typeAdapter.offerIndex) as ShopInfoBean
        buyDialog.setPrice(item.currentPrice.toString(), (item.originPrice / 100.0f).toString())
        buyDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // A token present after returning leaves the flag set; only a missing token resets it.
        if (loginPending) {
            val token = PrefsStore.instance.getString("user_token")
            if (token.isNullOrEmpty()) {
                loginPending = false
            }
        }
    }

    companion object {
        /**
         * Marks that no pay method was chosen; startPayment stops while selectedPlan still holds
         * it.
         */
        const val DEFAULT_VALUE = -1

        /**
         * Check order matters: no login opens login, then no plan or no login result returns
         * silently. Only then is an order created for the item at selectedIndex.
         */
        private fun startPayment(activity: VipCenterActivity) {
            if (activity.loginResult == null) {
                activity.loginPending = true
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return
            }
            if (activity.selectedPlan == DEFAULT_VALUE) {
                return
            }
            // Read into a local so the nullable var on another object can be smart-cast; after the
            // first check it cannot be null here.
            val loginResult = activity.loginResult ?: return
            val token = loginResult.token
            // The order carries only the id of the ShopInfoBean at the adapter's selectedIndex.
            val orderBean = OrderBean(
                (activity.typeAdapter.dataList.get(activity.typeAdapter.selectedIndex) as ShopInfoBean).id
            )
            // The token comes from the stored login result, and the outcome arrives in
            // PaymentResultCallback with code 7, not as a return value.
            GlobalApi.createPayment(token, orderBean, PaymentResultCallback(7, activity))
        }
    }
}
