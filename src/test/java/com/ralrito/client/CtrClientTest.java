/*
 * Tests CtrClient against a GatewayServer started once for the class from Home.DATA and reached on
 * port 1230. Each test gets a fresh client whose handler, Events, turns callbacks into latches and
 * queues, so tests wait on them with 5 second timeouts instead of fixed sleeps. The tests cover
 * connecting, a login round trip, stopping, and a heartbeat seen by the server through
 * getRequests. Every test starts the client and waits for connected before it checks anything
 * else.
 */
package com.ralrito.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralrito.common.Servo;
import com.ralrito.common.Tool;
import com.ralrito.common.Unit;
import com.ralrito.protocol.Messages;

import gateway.GatewayServer;
import gateway.Home;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The app's gateway client against the gateway stand-in (stubs/gateway) on port 1230. The host name
 * is the app's own, resolved through stubs/hosts (surefire's -Djdk.net.hosts.file).
 */
public class CtrClientTest {

    /**
     * Login credentials for the round trip test; the password is sent only as its Tool.MD5 hash.
     */
    private static final String USER = "13800138000";
    private static final String PASSWORD = "123456";

    /**
     * One server is shared by all tests in the class; it starts before the first test and stops
     * after the last.
     */
    private static GatewayServer gateway;

    /**
     * JUnit creates a new instance for each test method, so each test gets fresh latches and
     * queues.
     */
    private final Events events = new Events();
    private CtrClient client;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = new GatewayServer(Home.load(Home.DATA));
        gateway.start();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Before
    public void makeClient() {
        Servo servo = new Servo();
        servo.setIp("hub.example");
        servo.setPort(1230);
        client = new CtrClient(servo);
        // The handler must be set before start so the connected callback is not missed.
        client.setHandler(events);
    }

    @After
    public void stopClient() {
        // Runs after every test, including the one that has already stopped the client, so a
        // second stop must not throw.
        client.stop();
    }

    @Test
    public void startConnectsAndCallsConnected() throws Exception {
        client.start();

        // connected is a latch, so await returns true only after the connected callback has fired
        // within 5 seconds.
        assertTrue(events.connected.await(5, TimeUnit.SECONDS));
        assertTrue(client.isRunning());
        assertTrue(client.isConnected());
    }

    @Test
    public void sentRequestIsReportedAndItsAnswerReachesReceived() throws Exception {
        client.start();
        assertTrue(events.connected.await(5, TimeUnit.SECONDS));
        Messages.Message login = Messages.Message.newBuilder().setLogin(Messages.Login.newBuilder()
                .setUsername(USER).setPassword(Tool.MD5(PASSWORD))).build();

        client.send(login);

        // The sent callback must report exactly the message passed to send, compared by equality.
        assertEquals(login, events.sent.poll(5, TimeUnit.SECONDS));
        // next skips other pushed messages and waits up to 5 seconds for the LOGIN reply.
        Messages.Message answer = events.next(Messages.Message.ActionCase.LOGIN);
        assertEquals(Messages.Result.SUCCESS, answer.getResult());
        assertEquals(USER, answer.getLogin().getUsername());
    }

    @Test
    public void stopClosesTheLinkAndCallsDisconnected() throws Exception {
        client.start();
        assertTrue(events.connected.await(5, TimeUnit.SECONDS));

        client.stop();

        assertTrue(events.disconnected.await(5, TimeUnit.SECONDS));
        assertFalse(client.isRunning());
        assertFalse(client.isConnected());
        // Any RuntimeException from send counts as a pass; if send returns normally, fail() ends
        // the test.
        try {
            client.send(Messages.Message.newBuilder().setHeartbeat(Messages.Heartbeat.getDefaultInstance()).build());
            fail("send after stop");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void idleClientSendsAHeartbeat() throws Exception {
        // Sets the heartbeat timing to 1 before start, so an idle client sends a heartbeat soon
        // after connecting.
        client.setTimeHeartbeat(1);
        client.start();
        assertTrue(events.connected.await(5, TimeUnit.SECONDS));

        long deadline = System.currentTimeMillis() + 5000;
        // Polls the server's recorded requests every 100 ms until a heartbeat shows up or 5
        // seconds pass.
        while (!heartbeatReceived()) {
            assertTrue("no heartbeat within 5 s", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
    }

    private static boolean heartbeatReceived() {
        // Scans everything the server has recorded for a HEARTBEAT action.
        for (Messages.Message m : gateway.getRequests()) {
            if (m.getActionCase() == Messages.Message.ActionCase.HEARTBEAT) {
                return true;
            }
        }
        return false;
    }

    /** Records every callback of the client. */
    private static class Events implements CtrClientHandler {
        /**
         * Each latch starts at 1, so the first callback releases any waiters and later callbacks
         * change nothing.
         */
        final CountDownLatch connected = new CountDownLatch(1);
        final CountDownLatch disconnected = new CountDownLatch(1);
        final BlockingQueue<Messages.Message> received = new LinkedBlockingQueue<>();
        final BlockingQueue<Messages.Message> sent = new LinkedBlockingQueue<>();

        @Override
        public void connected(CtrClient c) {
            connected.countDown();
        }

        @Override
        public void disconnected(CtrClient c) {
            disconnected.countDown();
        }

        @Override
        public void excepted(CtrClient c, Throwable cause) {
            // Errors are only printed; they do not fail a test by themselves.
            cause.printStackTrace();
        }

        @Override
        public void received(CtrClient c, Messages.Message data, Map<Messages.Message, Unit> queue) {
            // The queue map argument is ignored; only the message is recorded.
            received.add(data);
        }

        @Override
        public void sent(CtrClient c, Messages.Message data) {
            sent.add(data);
        }

        /** The next received message of this action, skipping others (e.g. the pushed CONNECT). */
        Messages.Message next(Messages.Message.ActionCase action) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < deadline) {
                // Polling in 100 ms slices lets the deadline be checked between polls. Messages of
                // other actions are taken off the queue and discarded.
                Messages.Message m = received.poll(100, TimeUnit.MILLISECONDS);
                if (m != null && m.getActionCase() == action) {
                    return m;
                }
            }
            throw new AssertionError("no " + action + " received within 5 s");
        }
    }
}
