// Stand-in for the Weldefen account server: answers autoLogin for channel logins.
package weldefen.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AccountServer {
    // args: port [versionCode versionName downloadUrl force]
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }

    public static HttpServer start(int port, String... version) throws IOException {
        // channel uid -> user number, which also names the user
        Map<String, Integer> users = new HashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/autoLogin", ex -> {
            Map<String, String> p = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
            String uid = p.getOrDefault("uid", ""), session = p.getOrDefault("sessionId", "");
            String answer = "{\"code\":1,\"message\":\"no user id or session\"}";
            if (!uid.isEmpty() && !session.isEmpty()) {
                int n = users.computeIfAbsent(uid, k -> 10001 + users.size());
                answer = String.format("{\"code\":0,\"sdkUserId\":\"%s\",\"sdkAccessToken\":\"%s\","
                        + "\"sdkUsername\":\"player%3$d\",\"roleId\":\"r%3$d\",\"areaId\":1,\"authValue\":%3$d,"
                        + "\"roleName\":\"player%3$d\",\"site\":{\"site\":\"%4$s\"}%5$s}", uid, session, n, p.get("site"),
                        version.length == 0 ? "" : String.format(
                        ",\"version\":{\"code\":%s,\"name\":\"%s\",\"url\":\"%s\",\"force\":%s}", (Object[]) version));
            }
            byte[] body = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }
}
