// Stand-in for the app's API server, which can't be had here: serves the video list from
// stubs/apiserver/videos.json and records favourites of the videos it holds.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    private final Set<String> videoIds = new HashSet<>();
    private final Set<String> favourites = new HashSet<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        String videos = Files.readString(Path.of("stubs/apiserver/videos.json"));
        for (JsonElement video : JsonParser.parseString(videos).getAsJsonArray()) {
            videoIds.add(video.getAsJsonObject().get("id").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/videos", exchange -> answer(exchange, 200, videos));
        server.createContext("/favourite", this::addFavourite);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized boolean isFavourite(String userId, String videoId) {
        return favourites.contains(userId + "/" + videoId);
    }

    private synchronized void addFavourite(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8));
        }
        if (!videoIds.contains(form.get("video_id"))) {
            answer(exchange, 404, "unknown video");
            return;
        }
        favourites.add(form.get("user_id") + "/" + form.get("video_id"));
        answer(exchange, 200, "success");
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
