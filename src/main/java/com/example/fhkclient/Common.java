/*
 * Fetches a URL with an HTTP GET and parses the whole response body as one JSON object. When the
 * system property hall.server is set, its value first replaces the URL's scheme, host and port.
 */
package com.example.fhkclient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Common {

	// GET请求url，返回的内容解析为JSONObject；失败时抛出异常
	// 设置了系统属性hall.server（如http://127.0.0.1:8004）时，由它代替url的协议、主机和端口
	public static JSONObject GetCategoryObject(String url) throws Exception {
		String server = System.getProperty("hall.server");
		if (server != null) {
			url = url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try {
			// Any status other than 200 throws IOException before the body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return new JSONObject(body.toString());
		} finally {
			// Runs on success and on any exception, including a JSON parse error.
			connection.disconnect();
		}
	}
}
