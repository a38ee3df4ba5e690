package com.Velnenor.stubs;

import com.Velnenor.phonegame.desktop.DesktopLauncher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the game's statistics server (heartbeat, show level, pay and login counts), which
 * cannot be reached from here. A small HTTP server on this machine: each path answers its own
 * setting (checkHeart.php "ok", getshowlv.php the show level, pay.php and login.php "ok") and every
 * request is logged. Its main starts it, then the game pointed at it.
 */
public class StatServerStub implements HttpHandler {
	private final HttpServer _mServer;
	private final Map<String, String> _mAnswers = new HashMap<String, String>();
	private final List<String> _mRequests = Collections.synchronizedList(new ArrayList<String>());

	public StatServerStub(int port) throws IOException {
		_mAnswers.put("checkHeart.php", "ok");
		_mAnswers.put("getshowlv.php", "1");
		_mAnswers.put("pay.php", "ok");
		_mAnswers.put("login.php", "ok");
		_mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_mServer.createContext("/", this);
		_mServer.start();
	}

	/** Sets the answer of a path's file name, e.g. ("checkHeart.php", "fail"). */
	public void setAnswer(String file, String answer) {
		_mAnswers.put(file, answer);
	}

	/** Requests answered so far, as "path?content". */
	public List<String> getRequests() {
		return _mRequests;
	}

	public int getPort() {
		return _mServer.getAddress().getPort();
	}

	public void stop() {
		_mServer.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String answer = _mAnswers.get(path.substring(path.lastIndexOf('/') + 1));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		for (int b = in.read(); b >= 0; b = in.read()) body.write(b);
		String request = path + "?" + new String(body.toByteArray(), StandardCharsets.UTF_8);
		_mRequests.add(request);
		System.out.println("statistics stand-in: " + request + " -> " + answer);
		byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * Starts the stand-in on the port of plugins.http.host (answers from stats.heart and
	 * stats.showlv), then the game; stops it when the game ends.
	 */
	public static void main(String[] args) throws IOException {
		String host = System.getProperty("plugins.http.host", "127.0.0.1:8086");
		StatServerStub stub = new StatServerStub(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
		stub.setAnswer("checkHeart.php", System.getProperty("stats.heart", "ok"));
		stub.setAnswer("getshowlv.php", System.getProperty("stats.showlv", "1"));
		try {
			DesktopLauncher.main(args);
		} finally {
			stub.stop();
		}
	}
}
