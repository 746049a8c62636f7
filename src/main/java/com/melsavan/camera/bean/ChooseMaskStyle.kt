/*
 * Immutable value pairing a name with an integer mask type and id.
 */
package com.melsavan.camera.bean

data class ChooseMaskStyle(
    val name:String,
    val maskType:Int,
    val maskId:Int
)
