package state

import com.valsazo.http.base.tool.lib_hlyj_base.bean.BaseResult

/** What a request emits: the server's result, or the failure. */
sealed class RequestResult

class RequestSuccess(val response: BaseResult<*>) : RequestResult()

class RequestFailure(val error: Exception) : RequestResult()
