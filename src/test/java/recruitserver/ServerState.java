package recruitserver;

import com.google.gson.JsonObject;

/** What the tests read from, or set up in, the backend stand-in's memory (as its operator would). */
public class ServerState {

	public static JsonObject customer(String phone) {
		return Store.customerByName(phone);
	}

	public static void setType(String phone, String type) {
		Store.customerByName(phone).addProperty("type", type);
	}

	/** The job that the owner published (or edited into) last as the server keeps it. */
	public static JsonObject lastJobOf(int ownerId) {
		synchronized (Store.class) {
			JsonObject last = null;
			for (JsonObject job : Store.jobs.values()) {
				if (Store.num(job, "ownerId") == ownerId) {
					last = job;
				}
			}
			return last;
		}
	}

	/** Publishes an article of the type, dated now; answers its id. */
	public static int addArticle(String type, String title, String details) {
		synchronized (Store.class) {
			JsonObject a = new JsonObject();
			a.addProperty("id", Store.newId());
			a.addProperty("type", type);
			a.addProperty("title", title);
			a.addProperty("category", "测试");
			a.addProperty("source", "编辑部");
			a.addProperty("author", "编辑部");
			a.addProperty("remark", title);
			a.addProperty("publishDate", Store.now());
			a.addProperty("details", details);
			a.addProperty("linkUrl", "http://news.recruit.example/" + type + "/" + Store.id(a) + ".html");
			Store.contents.put(Store.id(a), a);
			return Store.id(a);
		}
	}

	/** How many uploaded files the server keeps. */
	public static int fileCount() {
		synchronized (Store.class) {
			return Store.files.size();
		}
	}

	/** Answers a consult, as the backend's operator does. */
	public static void answerConsult(int id, String answer) {
		synchronized (Store.class) {
			Store.consults.get(id).addProperty("answer", answer);
			Store.consults.get(id).addProperty("status", 5);
		}
	}
}
