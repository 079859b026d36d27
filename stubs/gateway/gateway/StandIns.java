// Starts both stand-ins in the foreground: the home gateway (GatewayServer, port 1230) and the cloud
// HTTP endpoints (cloud.CloudServer, port 8080). Console lines raise what real devices would push.
package gateway;

import cloud.CloudServer;

import com.ralrito.protocol.Units;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StandIns {

    private static final String HELP = "commands: alarm <device id> | notice <device id> <text> | offline <text>";

    public static void main(String[] args) throws Exception {
        GatewayServer gateway = new GatewayServer(Home.load(Home.DATA));
        CloudServer cloud = new CloudServer();
        gateway.start();
        cloud.start();
        Units.MUser main = gateway.getHome().getMainAccount();
        System.out.println("gateway on " + GatewayServer.HOST + ":" + GatewayServer.PORT + ", key " + gateway.getHome().getKey()
                + ", account " + main.getName());
        System.out.println("cloud on " + CloudServer.HOST + ":" + CloudServer.PORT);
        for (Units.MDevice d : gateway.getHome().getDevices()) {
            System.out.println("  device " + d.getId() + " " + d.getName());
        }
        System.out.println(HELP);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (w[0].equals("alarm") && w.length == 2) {
                    gateway.alarm(w[1]);
                } else if (w[0].equals("notice") && w.length == 3) {
                    gateway.notice(w[1], w[2]);
                } else if (w[0].equals("offline") && w.length >= 2) {
                    gateway.offline(line.trim().substring("offline".length()).trim());
                } else if (!w[0].isEmpty()) {
                    System.out.println(HELP);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        // Without a console (stdin closed) the servers keep running until the process is stopped.
        Thread.currentThread().join();
    }
}
