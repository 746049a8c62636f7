/*
 * Checks that the request and response beans are turned into JSON, and read back from it, under
 * the server's key names, using a Moshi built with no added adapters or factories. Most checks are
 * exact round trips: the written text must match a fixed string, so key order, missing nulls and
 * default values all count, and reading that string must give back an equal value. Other checks
 * read partial JSON to see which properties take defaults. The last test checks the exact error
 * messages Moshi gives when a required value is missing or null.
 */
package com.melsavan.camera.bean

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The beans' hand-written adapters, found by Moshi through @JsonClass as the app's Moshi finds them. */
class BeanJsonAdaptersTest {
    /**
     * Nothing is registered on the builder, so every adapter used here has to be found from the
     * bean classes themselves.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * The reified T lets T::class.java pick the adapter. Writing must match json character for
     * character, and reading json must give a value equal to the input under the bean's own
     * equals.
     */
    private inline fun <reified T> roundTrip(value: T, json: String) {
        val adapter = moshi.adapter(T::class.java)
        assertEquals(json, adapter.toJson(value))
        assertEquals(value, adapter.fromJson(json))
    }

    @Test
    fun requestBodiesUseTheServerKeys() {
        // The fifth value is written under "packageName". The missing-field test below shows that
        // the property behind that key is named appPackageName.
        roundTrip(BindPhoneParams("13800000000", "1234", "oa", "tk", "com.pelbezo.spsyxj", "ch"),
            """{"phone":"13800000000","code":"1234","oaid":"oa","token":"tk","packageName":"com.pelbezo.spsyxj","channelNo":"ch"}""")
        roundTrip(CodeLoginParams("138", "1234", "oa", "pkg", "ch"),
            """{"phone":"138","code":"1234","oaid":"oa","packageName":"pkg","channelNo":"ch"}""")
        roundTrip(SendCodeParams("138", "pkg"), """{"phone":"138","packageName":"pkg"}""")
        roundTrip(WxBindParams("c", "oa", "tk", "pkg", "ch"),
            """{"code":"c","oaid":"oa","token":"tk","packageName":"pkg","channelNo":"ch"}""")
        roundTrip(WxLoginParams("c", "oa", "pkg", "ch"), """{"code":"c","oaid":"oa","packageName":"pkg","channelNo":"ch"}""")
        roundTrip(FeedBackParams("pkg", "app", "138", "text"),
            """{"packageName":"pkg","appName":"app","suggestWay":"138","suggestInfo":"text"}""")
        roundTrip(UserInfoParams("tk"), """{"token":"tk"}""")
        roundTrip(VipTypeParams("pkg"), """{"packageName":"pkg"}""")
    }

    @Test
    fun omittedFieldsTakeTheirDefaults() {
        // Properties absent from the JSON take their defaults. Here InitParams' third value and
        // OaidParams' first come back as "", and VipPayParams' fourth comes back as 0.
        assertEquals(InitParams("1.0", "pkg", "", "ch"),
            moshi.adapter(InitParams::class.java).fromJson("""{"appVersion":"1.0","packageName":"pkg","channelNo":"ch"}"""))
        assertEquals(OaidParams("", "1.0", "pkg", "ch"),
            moshi.adapter(OaidParams::class.java).fromJson("""{"appVersion":"1.0","packageName":"pkg","channelNo":"ch"}"""))
        assertEquals(VipPayParams("pkg", 7L, 3, 0, "ch"),
            moshi.adapter(VipPayParams::class.java).fromJson("""{"packageName":"pkg","userId":7,"productId":3,"channelNo":"ch"}"""))
        // Only four of the eight keys are present. The expected value shows maskId read as 0, and
        // the last three properties as false, false and true.
        val edit = moshi.adapter(MaskEditInfo::class.java)
            .fromJson("""{"title":"时间","content":"12:00","canHide":false,"isOpen":true}""")!!
        assertEquals(MaskEditInfo(0, "时间", "12:00", false, true, false, false, true), edit)
        // When all eight values are set, all eight keys are written, including a false needShow.
        // Writing does not drop values that differ from the defaults.
        roundTrip(MaskEditInfo(3, "备注", "x", true, false, true, true, false),
            """{"maskId":3,"title":"备注","content":"x","canHide":true,"isOpen":false,"vip":true,"isCustom":true,"needShow":false}""")
    }

    @Test
    fun userInfoReadsRenamedAndNullableFields() {
        // The unknown "extra" key holds an array with a nested object, and reading must skip all
        // of it. Both phone and headImgurl are null, so both must be nullable.
        val json = """{"userId":42,"userType":1,"phone":null,"token":"tk","validFlag":1,"vipType":2,""" +
            """"vipTime":"2027-01-01","nickName":"Ann","headImgurl":null,"extra":[1,{"a":2}]}"""
        val user = moshi.adapter(UserInfo::class.java).fromJson(json)!!
        assertEquals(UserInfo(42L, 1, null, "tk", 1, 2, "2027-01-01", "Ann", null), user)
        val written = moshi.adapter(UserInfo::class.java).toJson(user)
        // The written JSON doubles as the failure message. The nick name has to appear under
        // "nickName", and no "userName" key may appear.
        assertTrue(written, written.contains("\"nickName\":\"Ann\"") && !written.contains("userName"))
        // Reading the written text back gives an equal value, so whatever renaming happens on the
        // way out is undone on the way in.
        assertEquals(user, moshi.adapter(UserInfo::class.java).fromJson(written))
    }

    @Test
    fun vipAndMaskFamiliesRoundTrip() {
        // The null last argument does not appear in the written JSON at all: six keys go out for
        // seven properties, and reading them back still gives an equal value.
        roundTrip(VipType(1, "年卡", 2, 19900, 9900, 6600, null),
            """{"productId":1,"productName":"年卡","productType":2,"productPrice":19900,"salePrice":9900,"specialPrice":6600}""")
        roundTrip(VipEquitiesPageData(0, "无水印", "去除水印", 5), """{"position":0,"title":"无水印","des":"去除水印","image":5}""")
        // The nested list is written as a JSON array of objects, each with its own three keys, in
        // list order.
        roundTrip(MaskDataInfo("时间", 1, listOf(MaskItemInfo(1, 10, "date_1"), MaskItemInfo(1, 11, "date_2"))),
            """{"name":"时间","type":1,"list":[{"type":1,"id":10,"drawable":"date_1"},{"type":1,"id":11,"drawable":"date_2"}]}""")
    }

    @Test
    fun missingOrNullRequiredFieldsFailNamingPropertyAndKey() {
        val bind = moshi.adapter(BindPhoneParams::class.java)
        // The JSON lacks "packageName", so reading it must throw rather than fill in a default.
        val missing = assertThrows(JsonDataException::class.java) {
            bind.fromJson("""{"phone":"1","code":"2","oaid":"3","token":"4","channelNo":"6"}""")
        }
        // Because the property name and the JSON key differ, the message names both. The "$" path
        // points at the enclosing object.
        assertEquals("Required value 'appPackageName' (JSON name 'packageName') missing at $", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) {
            moshi.adapter(WxBindParams::class.java).fromJson("""{"code":"c","oaid":"o","token":null,"packageName":"p","channelNo":"c"}""")
        }
        // For an explicit null, the path points at the key itself ("$.token") rather than at the
        // object.
        assertEquals("Non-null value 'token' was null at $.token", nulled.message)
        val userNull = assertThrows(JsonDataException::class.java) {
            moshi.adapter(UserInfo::class.java).fromJson("""{"userId":1,"userType":1,"token":null,"validFlag":1,"vipType":0}""")
        }
        // UserInfo accepts a null phone (see above) but not a null token, and fails with the same
        // message shape.
        assertEquals("Non-null value 'token' was null at $.token", userNull.message)
        val vipMissing = assertThrows(JsonDataException::class.java) {
            moshi.adapter(VipType::class.java).fromJson("""{"productId":1,"productName":"n","productType":1,"productPrice":1,"salePrice":1,"productDesc":"d"}""")
        }
        // Here the property name and the key are the same, so the message gives only one name. The
        // extra productDesc key does not stop the missing specialPrice from being reported.
        assertEquals("Required value 'specialPrice' missing at $", vipMissing.message)
    }
}
