/*
 * Shows the app's version and a device id, and opens WebViewActivity from either agreement row
 * with its own page key; the back arrow only finishes this screen.
 */
package com.melsavan.camera.biz.other.activity

import android.content.Intent
import android.os.Bundle
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.R
import com.pelbezo.spsyxj.databinding.ActivityAboutBinding
import com.gyf.immersionbar.ImmersionBar
import ext.setOnSingleClick
import device.DeviceIdUtil

class AboutActivity : BaseBindingActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // status bar style
        ImmersionBar.with(this).let {
            it.fitsSystemWindows(true)
            it.statusBarColor(R.color.white)
            it.statusBarDarkFont(true)
            it.init()
        }

        super.onCreate(savedInstanceState)
        binding.ivBack.setOnSingleClick {
            // Finishing returns to whichever activity started this one; nothing is passed back.
            finish()
        }
        // Reads this app's own package info with flags 0, meaning no extra sections are requested;
        // the label is the versionName with a leading "V".
        binding.tvVersion.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName

        binding.tvDeviceId.text = DeviceIdUtil.getDeviceId()

        // Both agreement rows open WebViewActivity; only the KEY_FRAGMENT value differs between
        // them.
        binding.tvUserAgreement.setOnSingleClick {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra(WebViewActivity.KEY_FRAGMENT, "user_protocol")
            })
        }

        binding.tvPrivacyPolicy.setOnSingleClick {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra(WebViewActivity.KEY_FRAGMENT, "user_privacy")
            })
        }
    }
}
