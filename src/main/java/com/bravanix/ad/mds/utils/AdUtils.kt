package com.bravanix.ad.mds.utils

/**
 * The ad switch (1 = no ads: a VIP) under the name some screens use: the one switch is
 * AdCallbackHolder.getInstance(), which reads the stored VIP flag.
 */
typealias AdUtils = AdCallbackHolder
