/*
 * Stand-in for the school's API server: answers on 127.0.0.1, on a free port, from data.json and the
 * files beside it; a failure answers 404 with the ErrorResult JSON.
 */
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ApiServer {

  private static final String DIR = "stubs/server/stub/";

  private final JsonObject data;
  private final HttpServer server;
  public final String url;

  public ApiServer() throws IOException {
    data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), UTF_8))
        .getAsJsonObject();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private synchronized void handle(HttpExchange exchange) throws IOException {
    String[] path = exchange.getRequestURI().getPath().split("/");
    Path file = Paths.get(DIR, path);
    int status = 200;
    byte[] body;
    try {
      body = path[1].equals("files") ? Files.readAllBytes(find(Files.exists(file) ? file : null, "文件", path[2]))
          : answer(path, exchange).toString().getBytes(UTF_8);
    } catch (NoSuchElementException e) {
      status = 404;
      body = ("{\"error\":{\"code\":404,\"message\":" + new JsonPrimitive(e.getMessage()) + "}}").getBytes(UTF_8);
    }
    exchange.sendResponseHeaders(status, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }

  private JsonElement answer(String[] path, HttpExchange exchange) throws IOException {
    JsonObject course = find(data.getAsJsonObject("courses").get(path[2]), "课程", path[2]).getAsJsonObject();
    JsonArray threads = course.getAsJsonArray("threads");
    switch (path[3] + (path.length > 5 ? "/" + path[5] : "")) {
      case "lessons":
        return course.get("lessons");
      case "threads":
        if (exchange.getRequestMethod().equals("POST")) {
          JsonObject thread = new JsonObject();
          thread.addProperty("id", 100 + threads.size());
          thread.addProperty("title", value(new Scanner(exchange.getRequestBody(), "UTF-8").next()));
          thread.add("files", new JsonArray());
          threads.add(thread);
          return thread;
        }
        String query = exchange.getRequestURI().getRawQuery();
        JsonArray found = new JsonArray();
        for (JsonElement thread : threads) {
          if (query == null || thread.getAsJsonObject().get("title").getAsString().contains(value(query))) {
            found.add(thread);
          }
        }
        return found;
      case "threads/files":
      case "posts/files":
        JsonObject holder = find(byId(course.getAsJsonArray(path[3]), "id", path[4]), "问答", path[4]);
        find(holder.getAsJsonArray("files").contains(new JsonPrimitive(Integer.valueOf(path[6]))) ? holder : null,
            "附件", path[6]);
        return new JsonPrimitive(url + "files/" + path[6] + ".png");
      case "tasks/media":
        find(byId(course.getAsJsonArray("lessons"), "taskId", path[4]), "任务", path[4]);
        JsonObject media = data.getAsJsonObject("tasks").getAsJsonObject(path[4]).deepCopy();
        media.addProperty("url", url + "files/" + media.get("url").getAsString());
        JsonObject result = new JsonObject();
        result.add("media", media);
        return result;
      default:
        throw new NoSuchElementException("没有这个接口");
    }
  }

  private static String value(String form) throws IOException {
    return URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8");
  }

  private static <T> T find(T found, String what, String id) {
    if (found == null) {
      throw new NoSuchElementException("没有这个" + what + ": " + id);
    }
    return found;
  }

  private static JsonObject byId(JsonArray list, String key, String id) {
    for (JsonElement item : list) {
      if (item.getAsJsonObject().get(key).getAsString().equals(id)) {
        return item.getAsJsonObject();
      }
    }
    return null;
  }
}
