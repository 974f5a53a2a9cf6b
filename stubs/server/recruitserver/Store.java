// Part of the backend stand-in: the server's state in memory (customers, sessions, SMS codes, resumes,
// jobs, deliveries, invites, follows, consults, articles, comments, files) and the dictionaries of data.json.
package recruitserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final SecureRandom RANDOM = new SecureRandom();
	static final JsonObject DICT;

	static final Map<Integer, JsonObject> customers = new LinkedHashMap<Integer, JsonObject>();
	static final Map<String, Integer> tokens = new HashMap<String, Integer>();
	static final Map<String, String> codes = new HashMap<String, String>();
	/** Keyed by customer id: a resume's id is its owner's id. */
	static final Map<Integer, JsonObject> resumes = new LinkedHashMap<Integer, JsonObject>();
	static final Map<Integer, JsonObject> jobs = new LinkedHashMap<Integer, JsonObject>();
	static final List<JsonObject> deliveries = new ArrayList<JsonObject>();
	static final Map<Integer, JsonObject> invites = new LinkedHashMap<Integer, JsonObject>();
	/** "customerId|type|followId" */
	static final Set<String> follows = new LinkedHashSet<String>();
	static final Map<Integer, JsonObject> consults = new LinkedHashMap<Integer, JsonObject>();
	static final Map<Integer, JsonObject> contents = new LinkedHashMap<Integer, JsonObject>();
	static final List<JsonObject> comments = new ArrayList<JsonObject>();
	static final Map<String, File> files = new HashMap<String, File>();
	private static int lastId = 0;

	static {
		try {
			Reader in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), "UTF-8");
			DICT = JsonParser.parseReader(in).getAsJsonObject();
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("recruitserver/data.json", e);
		}
		for (JsonElement e : DICT.getAsJsonArray("customers")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			c.addProperty("id", newId());
			c.addProperty("secret", secret());
			customers.put(c.get("id").getAsInt(), c);
		}
		for (JsonElement e : DICT.getAsJsonArray("articles")) {
			JsonObject a = e.getAsJsonObject().deepCopy();
			a.addProperty("id", newId());
			a.addProperty("publishDate", parseDate(text(a, "publishDate")));
			contents.put(a.get("id").getAsInt(), a);
		}
	}

	static int newId() {
		return ++lastId;
	}

	static String secret() {
		return Long.toString(Math.abs(RANDOM.nextLong()), 36);
	}

	static JsonObject session(String token) {
		Integer id = token == null ? null : tokens.get(token);
		return id == null ? null : customers.get(id);
	}

	static JsonObject customerByName(String name) {
		for (JsonObject c : customers.values()) {
			if (c.get("name").getAsString().equals(name)) {
				return c;
			}
		}
		return null;
	}

	static int id(JsonObject o) {
		return o.get("id").getAsInt();
	}

	/** A member as text; absent, JSON null, empty and "null" give null. */
	static String text(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
		return s.length() == 0 || s.equals("null") ? null : s;
	}

	static int num(JsonObject o, String key) {
		String s = text(o, key);
		try {
			return s == null ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean same(JsonObject o, String key, String value) {
		String s = text(o, key);
		return s != null && s.equals(value);
	}

	/** Sorts the rows by the date under the key, the newest first. */
	static List<JsonObject> newestFirst(List<JsonObject> rows, final String key) {
		Collections.sort(rows, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong());
			}
		});
		return rows;
	}

	/** Copies the given members that src holds as text into dst. */
	static void merge(JsonObject src, JsonObject dst, String... keys) {
		for (String key : keys) {
			String s = text(src, key);
			if (s != null) {
				dst.addProperty(key, s);
			}
		}
	}

	static void mergeDates(JsonObject src, JsonObject dst, String... keys) {
		for (String key : keys) {
			Long d = parseDate(text(src, key));
			if (d != null) {
				dst.addProperty(key, d);
			}
		}
	}

	static void copy(JsonObject src, JsonObject dst, String... keys) {
		for (String key : keys) {
			if (src.has(key)) {
				dst.add(key, src.get(key));
			}
		}
	}

	/** Epoch milliseconds of "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy" or of a millisecond number. */
	static Long parseDate(String s) {
		if (s == null) {
			return null;
		}
		if (s.matches("\\d{9,}")) {
			return Long.valueOf(s);
		}
		for (String pattern : new String[] {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"}) {
			try {
				return new SimpleDateFormat(pattern).parse(s).getTime();
			} catch (ParseException e) {
				// next pattern
			}
		}
		return null;
	}

	static long now() {
		return System.currentTimeMillis();
	}

	/** The value of a dictionary key (the key itself when the group lacks it). */
	static String label(String group, String key) {
		if (key == null) {
			return null;
		}
		JsonArray entries = DICT.getAsJsonObject("configs").getAsJsonArray(group);
		for (JsonElement e : entries) {
			if (same(e.getAsJsonObject(), "key", key)) {
				return text(e.getAsJsonObject(), "value");
			}
		}
		return key;
	}

	/** Comma-separated keys to comma-separated values. */
	static String labels(String group, String keys) {
		if (keys == null) {
			return null;
		}
		StringBuilder s = new StringBuilder();
		for (String key : keys.split(",")) {
			s.append(s.length() == 0 ? "" : ",").append(label(group, key.trim()));
		}
		return s.toString();
	}

	/** Position of a key in its dictionary (the order of the picker), -1 if absent. */
	static int rank(String group, String key) {
		JsonArray entries = DICT.getAsJsonObject("configs").getAsJsonArray(group);
		for (int i = 0; i < entries.size(); i++) {
			if (same(entries.get(i).getAsJsonObject(), "key", key)) {
				return i;
			}
		}
		return -1;
	}

	/** The named entry of a two-level tree (regions, jobTypes, industries) by id. */
	static String treeName(String tree, String nameKey, String id) {
		if (id == null) {
			return null;
		}
		for (JsonElement e : DICT.getAsJsonArray(tree)) {
			JsonObject o = e.getAsJsonObject();
			if (same(o, "id", id)) {
				return text(o, nameKey);
			}
			if (o.has("children")) {
				for (JsonElement c : o.getAsJsonArray("children")) {
					if (same(c.getAsJsonObject(), "id", id)) {
						return text(c.getAsJsonObject(), nameKey);
					}
				}
			}
		}
		return null;
	}

	static String region(String id) {
		return treeName("regions", "cnName", id);
	}

	static String jobType(String id) {
		return treeName("jobTypes", "name", id);
	}

	static String industry(String id) {
		return treeName("industries", "name", id);
	}

	/** Uploaded file ids become their URLs; anything else is kept. */
	static String url(String fileIdOrUrl) {
		return fileIdOrUrl != null && files.containsKey(fileIdOrUrl)
				? RecruitServer.HOST + "/files/" + fileIdOrUrl : fileIdOrUrl;
	}

	static boolean follows(JsonObject viewer, String type, int followId) {
		return viewer != null && follows.contains(id(viewer) + "|" + type + "|" + followId);
	}

	static String displayName(JsonObject c) {
		String name = text(c, "trueName");
		return name != null ? name : text(c, "name");
	}

	/** A customer as the screens read CustomersEntity. */
	static JsonObject customerJson(JsonObject c) {
		JsonObject o = new JsonObject();
		copy(c, o, "id", "name", "type", "trueName", "gender", "birthday", "auth", "baseInfo");
		String nick = text(c, "nickName");
		o.addProperty("nickName", nick != null ? nick : text(c, "trueName"));
		o.addProperty("logo", url(text(c, "logo")));
		o.addProperty("province", region(text(c, "province")));
		o.addProperty("city", region(text(c, "city")));
		o.addProperty("cnCity", region(text(c, "city")));
		o.addProperty("retireDate", ResumeApi.retireDate(resumes.get(id(c))));
		return o;
	}
}
