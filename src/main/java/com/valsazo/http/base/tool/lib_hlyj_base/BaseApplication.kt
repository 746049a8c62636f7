package com.valsazo.http.base.tool.lib_hlyj_base

import android.app.Application
import com.tencent.mmkv.MMKV

/**
 * The application: keeps its instance for code that has no context of its own.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = instance
    }
}
