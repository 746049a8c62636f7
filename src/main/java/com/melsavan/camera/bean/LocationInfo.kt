package com.melsavan.camera.bean

/**
 * 地理位置信息
 *
 * @property province 省
 * @property city 市
 * @property district 区
 * @property street 街道
 * @property snippet 简要描述
 */
data class LocationInfo(
    val province: String,
    val city: String,
    val district: String,
    val street: String,
    val snippet: String
)
