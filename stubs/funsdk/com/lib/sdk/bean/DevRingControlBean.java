// Stand-in for the camera SDK's doorbell ring config bean. The app only declares a field of this
// type and never uses it.
package com.lib.sdk.bean;

public class DevRingControlBean {
}
