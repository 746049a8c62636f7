package app.camera.main

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import app.ui.mask.MaskViewFactory
import bus.EventBus
import app.camera.event.LocationEvent
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.biz.MainActivity
import com.melsavan.camera.biz.other.activity.LocationSelectActivity

class LocationResultListener(
    private val activity: BaseBindingActivity<*>, // 调用者类型不同
    private val mode: Int // 0=主页，其他=位置选择页
) : AMapLocationListener {
    /**
     * The mode must match the caller: 0 needs MainActivity and any other value needs
     * LocationSelectActivity, or the cast throws. A failed locating (an error code) is no position
     * and changes nothing: the main page keeps its client and locates again on resume.
     */
    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode != 0) return
        when (mode) {
            0 -> { // 主页定位
                val cameraActivity = activity as MainActivity
                cameraActivity.latitude = location.latitude
                cameraActivity.longitude = location.longitude
                cameraActivity.locationAddress = location.street
                MaskViewFactory.refreshMaskInfos(
                    location.province,
                    location.city,
                    location.district,
                    location.street,
                    location.poiName
                )
                // Posted after the cache update so the event carries the new location text.
                EventBus.post(LocationEvent(MaskViewFactory.locationText))
                // The main page stops locating after its first result (the fix came from its client).
                cameraActivity.mLocationClient.onDestroy()
            }
            else -> { // 位置选择页定位
                val locationActivity = activity as LocationSelectActivity
                locationActivity.province = location.province
                locationActivity.city = location.city
                locationActivity.district = location.district
                locationActivity.street = location.street
                locationActivity.latitude = location.latitude
                locationActivity.longitude = location.longitude
                // Called only after every field is set, so the page never sees a half-updated
                // location.
                locationActivity.refreshLocation()
            }
        }
    }
}
