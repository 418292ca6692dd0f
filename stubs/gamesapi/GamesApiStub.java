/*
 * Stand-in for the games API server (https://games-api.example/user/), which can't be had here.
 * It serves the app's three calls for real over HTTPS on 127.0.0.1:443, with the certificate of the
 * JVM's javax.net.ssl.keyStore; the users' wallet balances and the closed games come from a data
 * file (stubs/games-api.properties). Each answer is JSON with the app's model field names.
 */
package gamesapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;

public class GamesApiStub {
    private static GamesApiStub running;
    private static HttpsServer server;

    public final Map<String, Integer> balances = new HashMap<>();
    final List<String> closedGames = new ArrayList<>();
    // The bid rows of every accepted Save, each with its user and game id.
    public final List<Map<String, String>> savedRows = new ArrayList<>();

    /** Starts the server once per JVM, and (re)loads its data from the file. */
    public static synchronized GamesApiStub start(String dataFile) throws Exception {
        if (running == null) {
            running = new GamesApiStub();
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext("/user/", running.handler());
            server.start();
        }
        running.load(dataFile);
        return running;
    }

    /** Stops the server, as when the network is down; the next start serves again. */
    public static synchronized void stop() {
        if (running != null) {
            server.stop(0);
            running = null;
        }
    }

    synchronized void load(String dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            data.load(reader);
        }
        balances.clear();
        savedRows.clear();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("balance.")) {
                balances.put(key.substring("balance.".length()), Integer.parseInt(data.getProperty(key).trim()));
            }
        }
        closedGames.clear();
        closedGames.addAll(Arrays.asList(data.getProperty("closed", "").trim().split("\\s*,\\s*")));
    }

    private HttpHandler handler() {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                String call = exchange.getRequestURI().getPath().substring("/user/".length());
                Map<String, String> answer = new HashMap<>();
                int code = 200;
                synchronized (GamesApiStub.this) {
                    Integer balance = balances.get(form.get("user_id"));
                    if (call.equals("checkgametimestatus")) {
                        answer.put("time", closedGames.contains(form.get("game_id")) ? "off" : "on");
                    } else if (!call.equals("getBalance") && !call.equals("sendSavedData")) {
                        code = 404;
                        answer.put("mesg", "No such call");
                    } else if (balance == null) {
                        code = 404;
                        answer.put("mesg", "Unknown user");
                    } else if (call.equals("getBalance")) {
                        answer.put("balance", String.valueOf(balance));
                    } else {
                        code = save(form, balance, answer);
                    }
                }
                byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, json.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(json);
                }
            }
        };
    }

    // Takes the rows' points off the balance and keeps the rows, or refuses when it falls short.
    private int save(Map<String, String> form, int balance, Map<String, String> answer) {
        Map<String, String>[] rows;
        int total = 0;
        try {
            rows = new Gson().fromJson(form.get("data"), Map[].class);
            for (Map<String, String> row : rows) {
                total += Integer.parseInt(row.get("point"));
            }
        } catch (RuntimeException e) {
            answer.put("status", "0");
            answer.put("mesg", "Bad bid data");
            return 400;
        }
        if (total > balance) {
            answer.put("status", "0");
            answer.put("mesg", "Insufficient balance");
            return 200;
        }
        balances.put(form.get("user_id"), balance - total);
        for (Map<String, String> row : rows) {
            row.put("user_id", form.get("user_id"));
            row.put("game_id", form.get("game_id"));
            savedRows.add(row);
        }
        answer.put("status", "1");
        answer.put("mesg", "Bids saved: " + total + " points taken, balance " + (balance - total));
        return 200;
    }
}
