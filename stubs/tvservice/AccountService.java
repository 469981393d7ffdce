// Stand-in for the provider's account service, which can't be had here: answers
// /xplay/check_adult.php on port 7777 with {"mesaj": ...} from the userid and password it is sent.
package tvservice;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AccountService {
    static final Map<String, String> ACCOUNTS = Map.of("ayse", "1234", "mehmet", "5678");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(7777), 0);
        server.createContext("/xplay/check_adult.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String userid = query.get("userid");
            String mesaj = query.get("password").equals(ACCOUNTS.get(userid))
                    ? "Welcome, " + userid : "Wrong user id or password";
            byte[] body = ("{\"mesaj\": \"" + mesaj + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
