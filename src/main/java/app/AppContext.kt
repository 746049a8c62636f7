package app

import android.content.Context
import com.valsazo.http.base.tool.lib_hlyj_base.BaseApplication

/** The application's context, for code that has none of its own. */
object AppContext {
    @JvmStatic
    val context: Context
        get() = BaseApplication.getApplication()
}
