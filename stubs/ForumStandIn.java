import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the forum hosts tieba.baidu.com and imgsrc.baidu.com, which DownloadBaiduPicture
 * fetches through an HTTP proxy. Listens on 127.0.0.1 and answers proxy requests
 * (GET http://host/path?query) with the file folder/host/path; a query is appended to the path
 * as "_" plus the query with every character outside [A-Za-z0-9._-] turned into "_".
 * A missing file gives 404.
 *
 * Run: java stubs/ForumStandIn.java <port> <folder>
 */
public class ForumStandIn {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		File root = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> answer(ex, root));
		server.start();
		System.out.println("ForumStandIn listening on 127.0.0.1:" + port + ", serving " + root);
	}

	static void answer(HttpExchange ex, File root) throws java.io.IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").split(":")[0];
		String name = host + uri.getRawPath();
		if (uri.getRawQuery() != null) {
			name += "_" + uri.getRawQuery().replaceAll("[^A-Za-z0-9._-]", "_");
		}
		File file = new File(root, name);
		if (name.contains("..") || !file.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
