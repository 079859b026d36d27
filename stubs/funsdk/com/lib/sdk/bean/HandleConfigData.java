// Stand-in for the camera SDK's HandleConfigData: builds the JSON text that FunSDK's config and
// command calls carry. FunSDK reads the same layout back.
package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HandleConfigData {

    /**
     * Returns {"Name": name, "Chn": chn, name: bean}, the bean turned into JSON by fastjson, e.g.
     * {"Name":"OPMachine","Chn":"0x1","OPMachine":{"Action":"Reboot"}}.
     */
    public static String getSendData(String name, String chn, Object bean) {
        JSONObject data = new JSONObject();
        data.put("Name", name);
        data.put("Chn", chn);
        data.put(name, JSON.toJSON(bean));
        return data.toJSONString();
    }
}
