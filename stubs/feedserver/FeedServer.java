/*
 * Stand-in for the app's feed server, its backend, which can't be had here. It serves the files of
 * a folder on 127.0.0.1:18080: /2/d.json is <folder>/2/d.json, and anything missing is a 404.
 * Start it with: java stubs/feedserver/FeedServer.java stubs/feeds
 */
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FeedServer {
	public static final int PORT = 18080;

	public static HttpServer start(Path folder) throws IOException {
		final Path root = folder.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		Path folder = Paths.get(args.length > 0 ? args[0] : "stubs/feeds");
		start(folder);
		System.out.println("Serving " + folder + " on http://127.0.0.1:" + PORT + "/");
	}
}
