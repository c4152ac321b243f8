/*
 * Runs a local HTTP server that answers two form posts. submitItem succeeds when id and text are
 * both non-empty; verifyCode checks codes against the phone=code pairs given at start. Any other
 * path gets 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * A stand-in for the SDK's server, not the real one: it answers ApiClient's two calls on 127.0.0.1
 * from the values sent and the phone=code pairs it was started with.
 */
public final class StandInServer implements HttpHandler {

	private final Map<String, String> codes = new HashMap<String, String>();
	private final HttpServer server;

	// Port 0 takes a free one.
	public StandInServer(int port, String... phoneCodePairs) throws IOException {
		for (String pair : phoneCodePairs) {
			codes.put(pair.split("=")[0], pair.split("=")[1]);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> f = new HashMap<String, String>();
		for (String field : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
			String[] pair = field.split("=", 2);
			f.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
		}
		String path = exchange.getRequestURI().getPath();
		String reply;
		if (path.equals("/submitItem")) {
			boolean ok = !f.get("id").isEmpty() && !f.get("text").isEmpty();
			reply = json(ok, ok ? "Saved \"" + f.get("text") + "\" for item " + f.get("id") : "Item and text are required");
		} else if (path.equals("/verifyCode")) {
			boolean old = f.get("code").equals(codes.get(f.get("phone")));
			boolean ok = f.get("step").equals("1") ? old
					: f.get("step").equals("2") && old && f.get("newCode").equals(codes.get(f.get("newPhone")));
			reply = json(ok, ok ? "Step " + f.get("step") + " passed" : "Wrong code in step " + f.get("step"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String json(boolean ok, String message) {
		return "{\"code\":" + (ok ? 1 : 0) + ",\"message\":" + JSONObject.quote(message) + "}";
	}

}
