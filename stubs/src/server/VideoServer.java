// Stand-in for the app's server at https://api.example/app/handler.php, which cannot be had here.
// It is written from MyService's side of the exchange: a PUT of {"request_type":"get_all_items"}
// to /app/handler.php is answered with {"videos":[...]}, one entry per video file in a subfolder
// (its category) of the folder it is given, with a video_url that MyService rewrites
// ("videos+and+sounds" -> "android", ".mov" -> ".mp4", "http://" -> "https://") into the address
// that this server serves the file at. Any other request gets an error answer. It speaks TLS with
// the JVM's default key store (javax.net.ssl.keyStore).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class VideoServer {
	private final File folder;
	private final HttpsServer http;

	public VideoServer(File folder, int port) throws IOException, NoSuchAlgorithmException {
		this.folder = folder;
		http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		File file = new File(folder, path.replaceFirst("^/android/", ""));
		try {
			if (path.equals("/app/handler.php") && method.equals("PUT")) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				if (!new JSONObject(body).optString("request_type").equals("get_all_items")) {
					answer(exchange, 400, "{\"error\":\"unknown request_type\"}".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
				answer(exchange, 200, videos(host).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/android/") && method.equals("GET") && file.isFile()) {
				answer(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				answer(exchange, 404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
			}
		} catch (JSONException e) {
			answer(exchange, 400, "{\"error\":\"bad request\"}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject videos(String host) throws JSONException {
		JSONArray videos = new JSONArray();
		for (File category : folder.listFiles(File::isDirectory)) {
			for (File video : category.listFiles((dir, name) -> name.endsWith(".mp4"))) {
				String name = video.getName().substring(0, video.getName().length() - 4);
				videos.put(new JSONObject()
						.put("video_id", category.getName() + "/" + name)
						.put("video_name", name)
						.put("video_category", category.getName())
						.put("video_url", host + "/videos+and+sounds/" + category.getName() + "/" + name + ".mov"));
			}
		}
		return new JSONObject().put("videos", videos);
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
