/*
 * Immutable value of a name, an integer drawable and a style string.
 */
package com.melsavan.camera.bean

data class FilterStyle(
    val name:String,
    val drawable:Int,
    val style:String
)
