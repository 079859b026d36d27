// Stand-in for the camera SDK's factory-default config bean, sent as "OPDefaultConfig" through
// HandleConfigData and FunSDK.DevSetConfigByJson.
package com.lib.sdk.bean;

public class DefaultConfigBean {

    /**
     * 1 restores every config of the device, 0 restores nothing.
     */
    private int allConfig;

    public void setAllConfig(int allConfig) {
        this.allConfig = allConfig;
    }

    // Read by fastjson when the bean is turned into JSON.
    public int getAllConfig() {
        return allConfig;
    }
}
