// Plain stand-in for the Baidu location SDK's BDLocation: the app only declares a field of this type.
package com.baidu.location;

public class BDLocation {
}
