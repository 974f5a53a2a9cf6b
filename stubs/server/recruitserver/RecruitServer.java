// Stands in for the app's backend at http://www.recruit.example:8181: serves the /v1/ paths that
// RecruitApiClient calls (and the uploaded files under /files/), with its state held in memory by Store.
package recruitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RecruitServer {

	public static final String HOST = "http://www.recruit.example:8181";

	interface Api {
		Object call(String action, Req r) throws Refusal;
	}

	static class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Refusal(int status, String desc) {
			super(desc);
			this.status = status;
		}
	}

	/** One page of a list and the number of all matching rows. */
	static class Page {
		final JsonArray rows = new JsonArray();
		final int total;

		Page(List<JsonObject> all, Req r) {
			total = all.size();
			int offset = Math.max(0, r.num("offset", 0));
			int length = r.num("length", r.has("offset") ? 10 : total);
			for (int i = offset; i < total && i < offset + length; i++) {
				rows.add(all.get(i));
			}
		}
	}

	private static HttpServer server;
	private static final Map<String, Api> APIS = new HashMap<String, Api>();

	static {
		Api customer = new CustomerApi(), dictionary = new DictionaryApi(), deliver = new DeliverApi();
		APIS.put("customer", customer);
		APIS.put("auth", customer);
		APIS.put("region", dictionary);
		APIS.put("jobType", dictionary);
		APIS.put("config", dictionary);
		APIS.put("industry", dictionary);
		APIS.put("resume", new ResumeApi());
		APIS.put("job", new JobApi());
		APIS.put("deliver", deliver);
		APIS.put("recruit", deliver);
		APIS.put("mine", deliver);
		APIS.put("inviter", new InviterApi());
		APIS.put("follow", new FollowApi());
		APIS.put("consult", new ConsultApi());
		APIS.put("content", new ContentApi());
		APIS.put("setting", new SettingApi());
		APIS.put("file", new FileApi());
	}

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			final HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8181), 0);
			s.createContext("/v1/", new Dispatcher());
			s.createContext("/files/", new FileApi());
			s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable task) {
					Thread t = new Thread(task, "recruit-server");
					t.setDaemon(true);
					return t;
				}
			}));
			// started from a daemon thread, so that the dispatcher thread is a daemon too
			Thread starter = new Thread(new Runnable() {
				public void run() {
					s.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
		} catch (BindException e) {
			// another class loader of this JVM already serves the port
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("RecruitServer: " + HOST + "/v1/");
		Thread.currentThread().join();
	}

	/** The last SMS code sent to a number. */
	public static String smsCode(String phone) {
		synchronized (Store.class) {
			return Store.codes.get(phone);
		}
	}

	static Refusal unknown() {
		return new Refusal(404, "接口不存在");
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static class Dispatcher implements HttpHandler {
		public void handle(HttpExchange ex) throws IOException {
			JsonObject reply = new JsonObject();
			try {
				String path = ex.getRequestURI().getPath().substring("/v1/".length());
				int slash = path.indexOf('/');
				Api api = slash < 0 ? null : APIS.get(path.substring(0, slash));
				if (api == null) {
					throw unknown();
				}
				Req r = new Req(ex);
				Object data;
				synchronized (Store.class) {
					data = api.call(path.substring(slash + 1), r);
				}
				reply.addProperty("status", 200);
				reply.addProperty("desc", "");
				if (data instanceof Page) {
					reply.add("data", ((Page) data).rows);
					reply.addProperty("totalCount", ((Page) data).total);
				} else if (data instanceof JsonArray) {
					reply.add("data", (JsonArray) data);
					reply.addProperty("totalCount", ((JsonArray) data).size());
				} else {
					reply.add("data", data == null ? new JsonObject() : (JsonElement) data);
				}
			} catch (Refusal e) {
				reply.addProperty("status", e.status);
				reply.addProperty("desc", e.getMessage());
				reply.add("data", new JsonObject());
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply.addProperty("status", 500);
				reply.addProperty("desc", "服务器错误：" + e);
				reply.add("data", new JsonObject());
			}
			send(ex, 200, "application/json; charset=UTF-8", Store.GSON.toJson(reply).getBytes("UTF-8"));
		}
	}
}
