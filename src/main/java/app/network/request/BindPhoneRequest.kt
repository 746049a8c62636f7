package app.network.request

import com.melsavan.camera.bean.BindPhoneParams

/** Binds a phone number to the signed-in account. */
class BindPhoneRequest(repository: RepositoryHolder, params: BindPhoneParams) :
    RepositoryRequest(repository, { it.bindPhone(params) })
