/*
 * One entry of a config list, holding a single string, dictValue.
 */
package com.valsazo.http.base.tool.lib_hlyj_base.net;

public class Black {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
