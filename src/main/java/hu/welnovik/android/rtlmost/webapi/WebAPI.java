package hu.welnovik.android.rtlmost.webapi;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's web API calls, written from its callers: executed with the address, its form fields (or
 * null), the method (POST when not given) and a part added to the address. The tree names no base
 * address for the API's paths (`mobil-api/...`); an absolute address is requested as it is.
 */
public class WebAPI extends AsyncTask<Object, Void, JSONObject> {

	public final boolean flag;

	public WebAPI(boolean flag) {
		this.flag = flag;
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		try {
			StringBuilder form = new StringBuilder();
			if (params.length > 1 && params[1] != null) {
				for (Map.Entry<?, ?> field : ((Map<?, ?>) params[1]).entrySet()) {
					if (form.length() > 0) form.append('&');
					form.append(URLEncoder.encode(String.valueOf(field.getKey()), "utf-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(field.getValue()), "utf-8"));
				}
			}
			String method = params.length > 2 ? (String) params[2] : "POST";
			String address = (String) params[0] + (params.length > 3 ? params[3] : "");
			if (method.equals("GET") && form.length() > 0) address += "?" + form;
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				connection.setRequestMethod(method);
				if (!method.equals("GET")) {
					connection.setDoOutput(true);
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("utf-8"));
					out.close();
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try {
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
				} finally {
					in.close();
				}
				return new JSONObject(body.toString("utf-8"));
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
