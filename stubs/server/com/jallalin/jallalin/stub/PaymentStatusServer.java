/*
 * Stand-in for the game's payment-status server, for tests only, at RetrofitClient.BASE_URL:
 * unpaid ("created") unless a test set the transaction's status; code 401 without a token.
 */
package com.jallalin.jallalin.stub;

import com.jallalin.jallalin.RetrofitApi.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PaymentStatusServer {
    private static final Map<String, String> statuses = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void setStatus(String transactionId, String status) {
        statuses.put(transactionId, status);
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        int port = URI.create(RetrofitClient.BASE_URL).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/check_payment_status", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                String[] kv = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
                form.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            String json = form.getOrDefault("token", "").isEmpty()
                    ? "{\"code\":401,\"message\":\"token required\"}"
                    : "{\"code\":200,\"status\":\"" + statuses.getOrDefault(form.get("transaction_id"), "created") + "\"}";
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
