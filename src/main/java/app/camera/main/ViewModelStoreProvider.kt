package app.camera.main

import com.melsavan.camera.biz.MainActivity

/**
 * Code 0 returns the view model store; any other code returns the default view model factory.
 */
class ViewModelStoreProvider(private val activity: MainActivity,  private val code: Int) : kotlin.Function0<Any> {
    override fun invoke(): Any {
        return when(code){
            0->{activity.viewModelStore}
            else->{activity.defaultViewModelProviderFactory}
        }
    }
}
