package app.network.request

import com.melsavan.camera.bean.WxBindParams

/** Binds a WeChat account to the signed-in account. */
class WxBindRequest(repository: RepositoryHolder, params: WxBindParams) :
    RepositoryRequest(repository, { it.wxBind(params) })
