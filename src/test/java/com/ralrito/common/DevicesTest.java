/*
 * Checks the Device factory against the vendor, kind and model combinations that Tool offers, then
 * drives single devices through their features by index to see what they report. The first test
 * walks every Vendor, each Kind Tool lists for it and each Model Tool lists for that pair. A
 * combination Tool offers but the factory cannot build therefore fails here, except the HUABANG
 * adapter, which must be rejected. The second test writes raw feature values and reads back text,
 * indicate, switch state and status.
 */
package com.ralrito.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Status;
import com.ralrito.common.Types.Vendor;
import com.ralrito.common.devices.Adpater;
import com.ralrito.common.devices.ELCPowerMeter;
import com.ralrito.common.devices.ESCurtainES0013;
import com.ralrito.common.devices.ESToningES0012;

import org.junit.Test;

public class DevicesTest {

    /**
     * Passes only when Device.instance rejects the combination with IllegalArgumentException. A
     * successful build throws AssertionError, and the catch does not swallow it because it takes
     * only IllegalArgumentException.
     */
    private static void assertThrows(Vendor v, Kind k, Model m) {
        try {
            Device.instance(v, k, m);
            throw new AssertionError(v + "/" + k + "/" + m + " has no device class");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void instanceBuildsTheClassOfEveryPairToolOffers() {
        for (Vendor v : Vendor.values()) {
            for (Kind k : Tool.getKindsByVendor(v)) {
                for (Model m : Tool.getModelsByVendor(v, k)) {
                    if (v == Vendor.HUABANG && k == Kind.ADAPTER) {
                        // Offered by Tool, but the factory has no HUABANG adapter.
                        assertThrows(v, k, m);
                        // No device exists for this combination, so the property checks below are
                        // skipped.
                        continue;
                    }
                    Device d = Device.instance(v, k, m);
                    // This label prefixes every assertion message, so a failure names both the
                    // combination and the class the factory chose.
                    String pair = v + "/" + k + "/" + m + " -> " + d.getClass().getSimpleName();
                    // assertSame, not assertEquals: the device must report the very enum constants
                    // it was built from.
                    assertSame(pair, v, d.getVendor());
                    assertSame(pair, k, d.getKind());
                    assertSame(pair, m, d.getModel());
                    assertNotNull(pair, d.getIndicate());
                    // The count must match the feature array, and each feature's INDEX must equal
                    // its position, because callers reach features with getFeature(i).
                    assertEquals(pair, d.getFeatures().length, d.getFeatureCount());
                    for (int i = 0; i < d.getFeatureCount(); i++) {
                        assertEquals(pair, i, d.getFeature(i).INDEX);
                    }
                }
            }
        }

        // Spot checks that these two pairs map to their own classes; the loop above only checks
        // the reported properties.
        assertTrue(Device.instance(Vendor.EASTSOFT, Kind.TONING, Model.ES_0012) instanceof ESToningES0012);
        assertTrue(Device.instance(Vendor.EASTSOFT, Kind.CURTAIN_CONTROLLER, Model.ES_0013) instanceof ESCurtainES0013);
        // Built with a null model, so the MUDBUS adapter must not need a model.
        Device adapter = Device.instance(Vendor.MUDBUS, Kind.ADAPTER, null);
        assertTrue(adapter instanceof Adpater);
        assertSame(Vendor.MUDBUS, adapter.getVendor());

        // Neither a KAISTAR switch with ES_0004 nor an EASTSOFT switch with Model.NONE has a
        // device class, so both must be rejected.
        assertThrows(Vendor.KAISTAR, Kind.SWITCH, Model.ES_0004);
        assertThrows(Vendor.EASTSOFT, Kind.SWITCH, Model.NONE);
    }

    @Test
    public void featuresWrittenByIndexChangeWhatTheDeviceReports() {
        // Feature 0 of the toning light is the switch and feature 1 the percentage shown by the
        // indicate. Feature 2's value must read back unchanged. Once feature 0 is 0, the indicate
        // shows the off text instead of the percentage.
        Device light = Device.instance(Vendor.EASTSOFT, Kind.TONING, Model.ES_0012);
        light.getFeature(0).setValue(1);
        light.getFeature(1).setValue(40);
        light.getFeature(2).setValue(0xFF336699);
        assertTrue(light.getSwitchStatus());
        assertEquals("40%", light.getIndicate());
        assertEquals(0xFF336699, light.getFeature(2).getValue());
        light.getFeature(0).setValue(0);
        assertFalse(light.getSwitchStatus());
        assertEquals("关闭", light.getIndicate());

        // Worked numbers: raw 5525 reads as 55.25%rh and 2150 as 21.5℃, so both are hundredths
        // with trailing zeros dropped. The indicate puts the temperature (feature 1) before the
        // humidity (feature 0).
        Device humiture = Device.instance(Vendor.MUDBUS, Kind.SENSOR_MOISTURE_TEMPERATURE, Model.MB_0003);
        humiture.getFeature(0).setValue(5525);
        humiture.getFeature(1).setValue(2150);
        assertEquals("55.25%rh", humiture.getFeature(0).getText());
        assertEquals("21.5℃", humiture.getFeature(1).getText());
        assertEquals("21.5℃ 55.25%rh", humiture.getIndicate());

        // Feature 1 set to 1 raises ALARM as both the feature status and the overall status.
        // Writing 0 to feature 0 alone, with feature 1 still 1, brings the status back to NONE.
        Device rf = Device.instance(Vendor.FLYING, Kind.SERIAL_RADIO_FREQUENCY, Model.FY_0001);
        rf.getFeature(1).setValue(1);
        assertSame(Status.ALARM, rf.getFeatureStatus());
        assertSame(Status.ALARM, rf.getStatus());
        assertEquals("报警", rf.getIndicate());
        rf.getFeature(0).setValue(0);
        assertSame(Status.NONE, rf.getStatus());
        assertEquals("正常", rf.getIndicate());

        // The curtain screen finds its three features by TYPE.
        Device curtain = Device.instance(Vendor.EASTSOFT, Kind.CURTAIN_CONTROLLER, Model.ES_0013);
        // These TYPE strings must stay exactly as they are, since the curtain screen looks
        // features up by them. The Percent feature at position 2 feeds the indicate: 30 becomes
        // "30%".
        assertEquals("Control", curtain.getFeature(0).TYPE);
        assertEquals("SWITCH", curtain.getFeature(1).TYPE);
        assertEquals("Percent", curtain.getFeature(2).TYPE);
        curtain.getFeature(2).setValue(30);
        assertEquals("30%", curtain.getIndicate());

        // Each unbalance is listed under its own name and kind.
        ELCPowerMeter meter = new ELCPowerMeter();
        // setVUD fills feature 0 and setCUD fills feature 1; each feature's TYPE, name and percent
        // text are checked together.
        meter.setVUD(3);
        meter.setCUD(5);
        assertEquals("VOLTAGE 电压不平衡度 3%", meter.getFeature(0).TYPE + " " + meter.getFeature(0).getName() + " " + meter.getFeature(0).getText());
        assertEquals("CURRENT 电流不平衡度 5%", meter.getFeature(1).TYPE + " " + meter.getFeature(1).getName() + " " + meter.getFeature(1).getText());

        // The transformer's D-phase reading is a feature like A to C.
        Device transformer = Device.instance(Vendor.LINGRUI, Kind.TRANSFORMER_TEMPERATURE_CONTROLLER, Model.LR_0001);
        // Feature 10 holds the D-phase temperature in tenths: raw 856 reads as 85.6℃.
        transformer.getFeature(10).setValue(856);
        assertEquals("D相温度 85.6℃", transformer.getFeature(10).getName() + " " + transformer.getFeature(10).getText());
    }
}
