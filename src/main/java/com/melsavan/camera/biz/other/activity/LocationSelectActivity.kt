package com.melsavan.camera.biz.other.activity

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdCallbackHub
import app.ad.LocationListener
import app.ad.PoiSearchTask
import app.ads.AdCallbackHandler
import app.camera.event.LocationEvent
import app.camera.main.FocusTouchListener
import app.camera.main.LocationResultListener
import app.ui.bindphone.InputWatcher
import app.ui.mask.MaskViewFactory
import bus.EventBus
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.melsavan.camera.base.BaseBindingActivity
import com.melsavan.camera.bean.LocationInfo
import com.melsavan.camera.biz.other.adapter.LocationSelectAdapter
import com.pelbezo.spsyxj.databinding.ActivityLocationSelectBinding
import ext.setOnSingleClick
import poisearch.PoiSearchQuery

/**
 * Chooses the place that the watermark shows: it locates the device (or starts from the position
 * the camera screen passes), lists the places around it, searches places by keyword, and a tap on
 * a place (or on the current place) makes it the watermark's place (LocationEvent) and closes.
 */
class LocationSelectActivity : BaseBindingActivity<ActivityLocationSelectBinding>(ActivityLocationSelectBinding::inflate) {

    var province = ""
    var city = ""
    var district = ""
    var street = ""
    /** The description of the first place found, kept with the address parts. */
    var address = ""
    /** The text searched for last; empty lists the places around. */
    var keyword = ""
    var latitude = 0.0
    var longitude = 0.0

    private val locationList = ArrayList<LocationInfo>()
    val adapterLazy = lazy {
        LocationSelectAdapter(this, locationList).apply { listener = LocationListener(18, this@LocationSelectActivity) }
    }
    private var locationClient: AMapLocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        latitude = intent.getDoubleExtra("location_lat", 0.0)
        longitude = intent.getDoubleExtra("location_lng", 0.0)
        street = intent.getStringExtra("location_street").orEmpty()
        binding.ivBack.setOnSingleClick { finish() }
        binding.rvLocationList.layoutManager = LinearLayoutManager(this)
        binding.rvLocationList.adapter = adapterLazy.value
        binding.searchEdit.addTextChangedListener(InputWatcher(this, 4))
        binding.searchEdit.setOnTouchListener(FocusTouchListener(1, this))
        binding.tvCurrentCity.setOnSingleClick {
            if (province.isNotEmpty() || city.isNotEmpty() || district.isNotEmpty() || street.isNotEmpty()) {
                // The device's own place: its street is the most exact part, so it stands as the snippet.
                onLocationPicked(LocationInfo(province, city, district, "", street))
            }
        }
        if (latitude != 0.0 || longitude != 0.0) {
            search("", AdCallbackHandler(20, this))
        }
        startLocation()
    }

    fun getLocationList(): ArrayList<LocationInfo> = locationList

    /** The device was located: shows where and lists the places around. */
    fun refreshLocation() {
        binding.tvCurrentCity.text = "$province$city$district$street"
        if (keyword.isEmpty()) {
            search("", AdCallbackHandler(20, this))
        }
    }

    /** Lists the places whose name or address holds [text]; a blank text lists the places around. */
    fun searchLocation(text: String) {
        keyword = text.trim()
        search(keyword, AdCallbackHub(21, this))
    }

    /**
     * Makes [location] the watermark's place: the text is joined from its parts as the place
     * style says, the place entries of every mask take it, and the bus tells the masks.
     */
    fun onLocationPicked(location: LocationInfo) {
        MaskViewFactory.refreshMaskInfos(location.province, location.city, location.district, location.street, location.snippet)
        val text = MaskViewFactory.locationText
        for ((_, infos) in MaskViewFactory.getInfoCache()) {
            for (info in infos) {
                if (info.title == "地点" && !info.isCustom) info.content = text
            }
        }
        EventBus.post(LocationEvent(text))
        setResult(RESULT_OK, intent.putExtra("location", text))
        finish()
    }

    /** Stops locating; the places already found stay. */
    fun stopLocation() {
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun onDestroy() {
        stopLocation()
        super.onDestroy()
    }

    private fun startLocation() {
        try {
            val client = AMapLocationClient(applicationContext)
            client.setLocationOption(AMapLocationClientOption())
            client.setLocationListener(LocationResultListener(this, 1))
            client.startLocation()
            locationClient = client
        } catch (e: Exception) {
            // Locating needs the privacy agreement of the start; without it the screen still searches.
            Log.w("LocationSelect", "no location: ${e.message}")
        }
    }

    /**
     * Searches the places for [text] around the position known, and tells [listener] (a POI
     * search listener) the result.
     */
    private fun search(text: String, listener: Any) {
        val query = PoiSearchQuery(text)
        if (latitude != 0.0 || longitude != 0.0) {
            query.location = LatLonPoint(latitude, longitude)
        }
        val hub = AdCallbackHub(this, query)
        (hub.target as? PoiSearchTask)?.listener = listener
        hub.submitTask()
    }
}
