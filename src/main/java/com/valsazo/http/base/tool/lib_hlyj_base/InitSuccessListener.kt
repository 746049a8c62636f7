/*
 * Declares no members, so an implementing class need add nothing.
 */
package com.valsazo.http.base.tool.lib_hlyj_base

interface InitSuccessListener
