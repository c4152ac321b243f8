package com.c3733.sdk.core.net;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One form POST. Run first on a worker thread, it sends the form and reads the reply; it then
 * posts itself to the main thread, where its second run hands the outcome to the callback.
 */
final class HttpRequest implements Runnable {

	private final String url;
	private final String[] fields;
	private final HttpCallback callback;
	private boolean sent;
	private int status = -1;
	private String error;
	private HttpResult result;

	// The fields come as name, value pairs.
	HttpRequest(String url, String[] fields, HttpCallback callback) {
		this.url = url;
		this.fields = fields;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (sent) {
			if (result != null) {
				callback.onSuccess(result);
			} else {
				callback.onFailure(status, error);
			}
			return;
		}
		sent = true;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				error = "Server error " + status;
			} else {
				result = new HttpResult(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			}
		} catch (Exception e) {
			error = "Network error: " + e.getMessage();
		}
		new Handler(Looper.getMainLooper()).post(this);
	}

}
