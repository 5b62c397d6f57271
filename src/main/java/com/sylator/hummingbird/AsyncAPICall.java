/*
 * Reports device activity to a remote endpoint by issuing one HTTP GET on the AsyncTask background
 * thread. A query type of "IN" or "OUT" sends a session activity using the device id and session
 * id. Any other value, including the empty default left by the one-argument constructor, sends a
 * device registration. The response is never used, and the task always yields null.
 */
package com.sylator.hummingbird;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AsyncAPICall extends AsyncTask<String, String, String> {
	private String android_id = "";
	private String query_type = "";
	private String session_id = "";

	AsyncAPICall(String android_id) {
		this.android_id = android_id;
	}

	AsyncAPICall(String android_id, String query_type, String session_id) {
		this.android_id = android_id;
		this.query_type = query_type;
		this.session_id = session_id;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... args) {
		String url;

		// The fields start as empty strings, so the one-argument path falls through to
		// registration; a null query type given to the three-argument constructor would throw
		// here.
		if (query_type.equals("IN")) {
			url = "http://www.studio.example/projects/flyppyBird/php/userAccessDetail.php?androidId="+android_id+"&sessionId="+session_id+"&activity=IN";
		} else if (query_type.equals("OUT")) {
			url = "http://www.studio.example/projects/flyppyBird/php/userAccessDetail.php?androidId="+android_id+"&sessionId="+session_id+"&activity=OUT";

		} else {
			url = "http://www.studio.example/projects/flyppyBird/php/userRegDetail.php?deviceId=" + android_id + "&name=noName";
		}
		// The response, or null on failure, is dropped, so onPostExecute always receives null.
		hitUrl(url);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPreExecute();
	}
	/**
	 * Returns null if creating or executing the request throws. The exception is swallowed; the
	 * response body is read and dropped and the client shut down, so no connection stays open.
	 */
	public static HttpResponse hitUrl(String url) {
		HttpClient httpclient;
		HttpGet request;
		HttpResponse response = null;
		try {
			httpclient = new DefaultHttpClient();
			request = new HttpGet(url);
			response = httpclient.execute(request);
			EntityUtils.consume(response.getEntity());
			httpclient.getConnectionManager().shutdown();
		} catch (Exception e) {

		}
		return response;
	}
}
