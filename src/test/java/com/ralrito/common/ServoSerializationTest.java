/*
 * Builds a Servo holding two devices, a scene and a linkage, sends it through standard Java object
 * serialization and checks that the copy keeps device classes, feature values, scene and linkage
 * contents, and ids. Everything reachable from the Servo must therefore be Serializable. The last
 * check makes sure DeviceComparator does not rank two same-named devices as equal, since a TreeSet
 * built with it would then drop one of them.
 */
package com.ralrito.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrito.common.Types.Kind;
import com.ralrito.common.Types.Model;
import com.ralrito.common.Types.Vendor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class ServoSerializationTest {

    /**
     * Writes to an in-memory buffer and reads it back. The output stream is closed, and so
     * flushed, inside the first try, so toByteArray sees the complete stream.
     */
    private static Servo roundTrip(Servo servo) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(servo);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (Servo) in.readObject();
        }
    }

    @Test
    public void servoWithDevicesScenesAndLinkagesSurvivesJavaSerialisation() throws Exception {
        Servo servo = new Servo();

        Device light = Device.instance(Vendor.EASTSOFT, Kind.TONING, Model.ES_0012);
        light.setId("light");
        light.setName("灯");
        light.getFeature(0).setValue(1);
        light.getFeature(1).setValue(40);
        servo.add(light);
        Device sensor = Device.instance(Vendor.MUDBUS, Kind.SENSOR_MOISTURE_TEMPERATURE, Model.MB_0003);
        sensor.setId("sensor");
        // Same name as the light on purpose: the comparator check at the end needs a name tie.
        sensor.setName("灯");
        sensor.getFeature(1).setValue(2150);
        servo.add(sensor);

        Scene scene = new Scene();
        // newId gives the scene the id later used to find it in the copy.
        scene.newId();
        scene.setName("回家");
        SceneDevice on = new SceneDevice();
        on.setDeviceId("light");
        on.setFeatureIndex(0);
        on.setFeatureValue(1);
        on.setSwitchStatus(true);
        // Only an open-scene entry is added, so the copy must keep the off list empty.
        scene.addOpenSceneDevice(on);
        servo.add(scene);

        Linkage linkage = new Linkage();
        linkage.newId();
        LinkageDevice step = new LinkageDevice();
        step.setDeviceId("light");
        // The step carries its linkage's id, which must survive the round trip as well.
        step.setLinkageId(linkage.getId());
        step.setFeatureValue(1);
        step.setPriority(1);
        linkage.getLinkageDevice().add(step);
        servo.add(linkage);

        Servo copy = roundTrip(servo);

        assertEquals(2, copy.getDeviceCount());
        Device light2 = copy.getDevice("light");
        // The copy must be the same concrete subclass, not just a Device, for the class-specific
        // reading of feature values to work after loading.
        assertEquals(light.getClass(), light2.getClass());
        assertEquals(40, light2.getFeature(1).getValue());
        assertTrue(light2.getSwitchStatus());
        // 2150 must still format as 21.5℃ on the deserialized sensor.
        assertEquals("21.5℃", copy.getDevice("sensor").getFeature(1).getText());

        Scene scene2 = copy.getScene(scene.getId());
        assertEquals("回家", scene2.getName());
        assertEquals(1, scene2.getOpenDevices().size());
        assertTrue(scene2.getOpenDevices().get(0).getSwitchStatus());
        assertEquals("light", scene2.getOpenDevices().get(0).getDeviceId());
        assertTrue(scene2.getOffDevices().isEmpty());

        LinkageDevice step2 = copy.getLinkage(linkage.getId()).getLinkageDevice().get(0);
        assertEquals("light", step2.getDeviceId());
        assertEquals(linkage.getId(), step2.getLinkageId());
        assertEquals(1, step2.getPriority());

        // Two devices with the same name are both kept by the sorted sets the servo builds.
        Set<Device> sorted = new TreeSet<Device>(new DeviceComparator());
        sorted.addAll(copy.getDevices());
        assertEquals(2, sorted.size());
        assertFalse(new DeviceComparator().compare(light2, copy.getDevice("sensor")) == 0);
    }
}
