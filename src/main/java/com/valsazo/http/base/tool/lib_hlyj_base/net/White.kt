package com.valsazo.http.base.tool.lib_hlyj_base.net

/** A white-list entry has the same shape as a black-list one. */
typealias White = Black
