// Stand-in for the GDT SDK's self-rendered native ad data: the app only passes it along.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
