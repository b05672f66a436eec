// Stand-in for the maker's more-apps server (not served here; it is cross promotion): serves the
// apps list in apps.json beside this file for splash_1/ and exit_1/, and policy.html for policy/.
// Run from the repo root: java stubs/server/AppsServer.java [port]  (default 8080, loopback only).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppsServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        byte[] apps = Files.readAllBytes(Path.of("stubs/server/apps.json"));
        byte[] policy = Files.readAllBytes(Path.of("stubs/server/policy.html"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/splash_1/", exchange -> send(exchange, "application/json", apps));
        server.createContext("/exit_1/", exchange -> send(exchange, "application/json", apps));
        server.createContext("/policy/", exchange -> send(exchange, "text/html", policy));
        server.start();
        System.out.println("More-apps stand-in on http://localhost:" + port + "/");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
