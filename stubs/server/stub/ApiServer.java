/*
 * Stand-in for the school's API server, which can't be had here. It serves the data in data.json
 * beside this file on 127.0.0.1, on a free port, and computes each answer from that data and the
 * request; failures answer 404 with the ErrorResult JSON.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class ApiServer {

    private final JsonObject data;
    private final HttpServer server;
    /** The base address, ending in a slash. */
    public final String url;

    public ApiServer() throws IOException {
        try (FileReader reader = new FileReader("stubs/server/stub/data.json")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static class Missing extends Exception {
        Missing(String message) {
            super(message);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        int status = 200;
        byte[] body;
        try {
            body = path[0].equals("files") ? file(path[1], exchange)
                    : answer(path, exchange).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Missing | RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", e instanceof Missing ? e.getMessage() : "没有这个接口");
            JsonObject result = new JsonObject();
            result.add("error", error);
            status = 404;
            body = result.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Paths under courses/{courseId}/. */
    private JsonElement answer(String[] path, HttpExchange exchange) throws Missing, IOException {
        JsonObject course = find(data.getAsJsonObject("courses"), path[1], "课程");
        switch (path[2] + (path.length > 4 ? "/" + path[4] : "")) {
            case "lessons":
                return course.get("lessons");
            case "threads":
                JsonArray threads = course.getAsJsonArray("threads");
                if (exchange.getRequestMethod().equals("POST")) {
                    JsonObject thread = new JsonObject();
                    thread.addProperty("id", 100 + threads.size());
                    thread.addProperty("title", value(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next()));
                    thread.add("files", new JsonArray());
                    thread.add("posts", new JsonArray());
                    threads.add(thread);
                    return thread;
                }
                String query = exchange.getRequestURI().getRawQuery();
                String keyword = query == null ? "" : value(query);
                JsonArray found = new JsonArray();
                for (JsonElement thread : threads) {
                    if (thread.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                        found.add(thread);
                    }
                }
                return found;
            case "threads/files":
                return attachment(byId(course.getAsJsonArray("threads"), path[3], "问答"), path[5]);
            case "posts/files":
                for (JsonElement thread : course.getAsJsonArray("threads")) {
                    for (JsonElement post : thread.getAsJsonObject().getAsJsonArray("posts")) {
                        if (post.getAsJsonObject().get("id").getAsString().equals(path[3])) {
                            return attachment(post.getAsJsonObject(), path[5]);
                        }
                    }
                }
                throw new Missing("没有这个回复: " + path[3]);
            case "tasks/media":
                for (JsonElement lesson : course.getAsJsonArray("lessons")) {
                    if (lesson.getAsJsonObject().get("taskId").getAsString().equals(path[3])) {
                        JsonObject task = find(data.getAsJsonObject("tasks"), path[3], "任务");
                        JsonObject media = new JsonObject();
                        media.addProperty("hasText", task.has("text"));
                        media.add("text", task.get("text"));
                        media.addProperty("url", url + "files/" + task.get("audio").getAsString());
                        JsonObject result = new JsonObject();
                        result.add("media", media);
                        return result;
                    }
                }
                throw new Missing("没有这个任务: " + path[3]);
            default:
                throw new IllegalArgumentException();
        }
    }

    /** The value of a form or query that holds one field. */
    private static String value(String form) throws IOException {
        return URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
    }

    private JsonElement attachment(JsonObject holder, String fileId) throws Missing {
        if (!holder.getAsJsonArray("files").contains(new JsonPrimitive(Integer.parseInt(fileId)))) {
            throw new Missing("没有这个附件: " + fileId);
        }
        return new JsonPrimitive(url + "files/" + fileId);
    }

    /** A placeholder PNG of one solid colour, or a silent WAV of the given length. */
    private byte[] file(String fileId, HttpExchange exchange) throws Missing, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (data.getAsJsonObject("images").has(fileId)) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.decode(data.getAsJsonObject("images").get(fileId).getAsString()));
            graphics.fillRect(0, 0, 64, 64);
            ImageIO.write(image, "png", out);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (data.getAsJsonObject("audios").has(fileId)) {
            int frames = data.getAsJsonObject("audios").get(fileId).getAsInt() * 8;
            AudioFormat format = new AudioFormat(8000, 8, 1, false, false);
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames]), format, frames),
                    AudioFileFormat.Type.WAVE, out);
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        } else {
            throw new Missing("没有这个文件: " + fileId);
        }
        return out.toByteArray();
    }

    private static JsonObject find(JsonObject map, String id, String what) throws Missing {
        if (!map.has(id)) {
            throw new Missing("没有这个" + what + ": " + id);
        }
        return map.getAsJsonObject(id);
    }

    private static JsonObject byId(JsonArray list, String id, String what) throws Missing {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Missing("没有这个" + what + ": " + id);
    }
}
