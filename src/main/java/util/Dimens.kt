package util

import ext.dpToPx

/** This many density-independent pixels, in pixels (see [ext.dpToPx]). */
val Int.dp: Int
    get() = dpToPx(this)
