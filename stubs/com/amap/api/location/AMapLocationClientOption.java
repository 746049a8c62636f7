// Stand-in for the AMap location SDK's AMapLocationClientOption. No caller sets an option, and the
// stand-in client always reports one fix per startLocation().
package com.amap.api.location;

public class AMapLocationClientOption {
}
