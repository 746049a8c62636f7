/*
 * Returns the main activity's default view model factory on each call, reading it at call time
 * rather than when the provider is constructed.
 */
package app.camera.main

import androidx.lifecycle.ViewModelProvider
import com.melsavan.camera.biz.MainActivity

class ViewModelFactoryProvider(private val activity: MainActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
