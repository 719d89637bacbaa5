// Replacement for the app's update server, on loopback: GET /api/updatechecker/androidbh answers
// {"appversion": V, "updateaddress": A}. Run: java -cp target/classes updateserver.UpdateServer PORT V A
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
	public static final String PATH = "/api/updatechecker/androidbh";

	/** Starts the server on 127.0.0.1 at port (0: any free one); getAddress().getPort() tells which. */
	public static HttpServer start(int port, final String version, final String address)
			throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				boolean found = "GET".equals(exchange.getRequestMethod())
						&& PATH.equals(exchange.getRequestURI().getPath());
				byte[] body = (found ? "{\"appversion\": " + quote(version)
						+ ", \"updateaddress\": " + quote(address) + "}" : "not found")
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("update server on http://127.0.0.1:" + args[0] + PATH);
	}
}
