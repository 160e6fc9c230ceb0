/*
 * Stand-in endpoints of the scan area: the barcode decoder's licence-activation server
 * ("/doAct", reached at its own host through the JVM's HTTP proxy setting pointed at this server).
 * It keeps each activation request (by device id) and counts them, and always refuses: no licence
 * is ever issued.
 */
package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScanHandlers {

    /** The activation requests received, in order, as their query parameters. */
    static final List<Map<String, String>> ACTIVATIONS = new CopyOnWriteArrayList<>();

    private ScanHandlers() {
    }

    public static void register(BackendServer server) {
        server.handle("/doAct", exchange -> {
            Map<String, String> params = BackendServer.query(exchange);
            ACTIVATIONS.add(params);
            String device = params.getOrDefault("cccid", "");
            long tries = ACTIVATIONS.stream().filter(p -> device.equals(p.get("cccid"))).count();
            BackendServer.reply(exchange, 200, "{\"Code\":1,\"Message\":\"activation refused (" + tries
                    + " requests from this device)\",\"Encrypted\":false,"
                    + "\"Data\":{\"Code\":1,\"Msg\":\"\",\"IsSuccess\":false}}");
        });
    }

    /** How many activation requests have come in. */
    public static int activationCount() {
        return ACTIVATIONS.size();
    }
}
