package com.valsazo.http.base.tool.lib_hlyj_base.net;

import java.util.List;

/**
 * Risk config: the package names of apps on the black list and on the white list.
 */
public class AppRiskConfigBean {
    private List<Black> blackList;
    private List<Black> whiteList;

    public List<Black> getBlackList() {
        return blackList;
    }

    public List<Black> getWhiteList() {
        return whiteList;
    }
}
