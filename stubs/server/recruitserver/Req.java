// Part of the backend stand-in: one call's parameters, gathered from the query string and from a
// form, multipart or JSON body, plus the uploaded file parts and the caller's session.
package recruitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {
	final JsonObject params = new JsonObject();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, String> fileNames = new HashMap<String, String>();

	Req(HttpExchange ex) throws IOException {
		readForm(ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) {
			buf.write(chunk, 0, n);
		}
		byte[] body = buf.toByteArray();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type.toLowerCase();
		if (type.startsWith("multipart/")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
			if (m.find()) {
				readMultipart(body, ("--" + m.group(1)).getBytes("ISO-8859-1"));
			}
		} else if (type.contains("json")) {
			JsonElement json = JsonParser.parseString(new String(body, "UTF-8"));
			if (json.isJsonObject()) {
				for (Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
					params.add(e.getKey(), e.getValue());
				}
			}
		} else if (body.length > 0) {
			readForm(new String(body, "ISO-8859-1"));
		}
	}

	private void readForm(String form) throws IOException {
		if (form == null || form.length() == 0) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private void readMultipart(byte[] body, byte[] delimiter) throws IOException {
		byte[] headEnd = "\r\n\r\n".getBytes("ISO-8859-1");
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int head = indexOf(body, headEnd, start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, "UTF-8");
			byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				files.put(name, content);
				fileNames.put(name, fileName);
			} else if (name != null) {
				params.addProperty(name, new String(content, "UTF-8"));
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String key) {
		Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	boolean has(String key) {
		return str(key) != null;
	}

	/** A parameter as text; absent, empty and the text "null" (what the client sends for null) give null. */
	String str(String key) {
		return Store.text(params, key);
	}

	int num(String key, int otherwise) {
		String s = str(key);
		try {
			return s == null ? otherwise : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	JsonArray array(String key) {
		JsonElement e = params.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
	}

	/** The customer of the call's token, or null. */
	JsonObject viewer() {
		return Store.session(str("token"));
	}

	JsonObject me() throws RecruitServer.Refusal {
		JsonObject c = viewer();
		if (c == null) {
			throw new RecruitServer.Refusal(500, "请先登录");
		}
		return c;
	}
}
