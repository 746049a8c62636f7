package gsonsupport

import com.google.gson.Gson

/** The Gson that a serialization context (de)serializes nested values with. */
class GsonHolder(@JvmField val gson: Gson)
