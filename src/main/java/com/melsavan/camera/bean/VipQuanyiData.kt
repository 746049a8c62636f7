/*
 * Plain holder for a VIP benefit's icon, title and subtitle.
 */
package com.melsavan.camera.bean

class VipQuanyiData(val icon : Int, val title: String,val subTitle : String){
}
