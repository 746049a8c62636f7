package http

import retrofit2.Call
import retrofit2.Response

/** A Retrofit call, as the ad callbacks take it (its body read as Any?). */
typealias HttpCall = Call<Any?>

/** A Retrofit response, as the ad callbacks take it (its body read as Any?). */
typealias HttpResponse = Response<Any?>
