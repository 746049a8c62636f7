package com.melsavan.camera.bean

/**
 * 位置Tab状态
 */
data class LocationTabState(
    // 是否选中
    val isSelected: Boolean,
    // 是否显示搜索框
    val searchVisibility: Int
)
