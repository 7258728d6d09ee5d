// Stand-in for the SMS gateway: an HTTP server that stores the SMS it is sent and refuses malformed numbers.
package com.e1c.g5rt.stubs.smsgateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** An in-process SMS gateway on a free local port. */
public final class SmsGatewayStub implements AutoCloseable {
    /** A received SMS. */
    public record Sms(String applicationId, String phone, String text) {
    }

    private final HttpServer server;
    private final List<Sms> messages = new CopyOnWriteArrayList<>();

    private SmsGatewayStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sms", this::handle);
        server.start();
    }

    public static SmsGatewayStub start() {
        try {
            return new SmsGatewayStub();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sms";
    }

    public List<Sms> messages() {
        return List.copyOf(messages);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        boolean valid = form.getOrDefault("phone", "").matches("\\+?[0-9]{10,15}");
        String answer = valid ? UUID.randomUUID().toString() : "invalid phone number";
        if (valid) {
            messages.add(new Sms(form.get("applicationId"), form.get("phone"), form.get("text")));
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(valid ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
