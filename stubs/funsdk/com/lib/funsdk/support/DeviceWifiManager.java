// Stand-in for the camera SDK's device Wi-Fi helper (FunSupport.getDeviceWifiManager).
package com.lib.funsdk.support;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceWifiManager {

    /**
     * The default gateway from the kernel route table (/proc/net/route), e.g. "192.168.1.1"; empty
     * when there is none.
     */
    public String getGatewayIp() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Iface Destination Gateway ...; addresses are little-endian hex.
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 2 && "00000000".equals(fields[1])) {
                    long gateway = Long.parseLong(fields[2], 16);
                    return (gateway & 0xff) + "." + ((gateway >> 8) & 0xff) + "."
                            + ((gateway >> 16) & 0xff) + "." + ((gateway >> 24) & 0xff);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // no route table to read
        }
        return "";
    }
}
