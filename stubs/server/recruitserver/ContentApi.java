// Part of the backend stand-in: /v1/content/* (the articles of data.json by type, and their comments).
package recruitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ContentApi implements RecruitServer.Api {

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		switch (action) {
			case "query":
				for (JsonObject article : Store.contents.values()) {
					if (Store.same(article, "type", r.str("type"))) {
						JsonObject row = articleJson(article);
						row.remove("details");
						rows.add(row);
					}
				}
				return new RecruitServer.Page(Store.newestFirst(rows, "publishDate"), r);
			case "getContent":
				JsonObject article = article(r.num("id", 0));
				JsonObject o = articleJson(article);
				JsonArray first = new JsonArray();
				for (JsonObject comment : comments(Store.id(article))) {
					if (first.size() < 5) {
						first.add(comment);
					}
				}
				o.add("comments", first);
				return o;
			case "comment":
				JsonObject me = r.me();
				JsonObject comment = new JsonObject();
				comment.addProperty("id", Store.newId());
				comment.addProperty("contentId", Store.id(article(r.num("entityId", 0))));
				comment.addProperty("customerId", Store.id(me));
				comment.addProperty("remark", r.str("remark"));
				comment.addProperty("date", Store.now());
				Store.comments.add(0, comment);
				return commentJson(comment);
			case "queryComment":
				return new RecruitServer.Page(comments(r.num("entityId", 0)), r);
			default:
				throw RecruitServer.unknown();
		}
	}

	private static JsonObject article(int id) throws RecruitServer.Refusal {
		JsonObject article = Store.contents.get(id);
		if (article == null) {
			throw new RecruitServer.Refusal(500, "文章不存在");
		}
		return article;
	}

	/** An article as BqNewEntity. */
	private static JsonObject articleJson(JsonObject article) {
		JsonObject o = new JsonObject();
		Store.copy(article, o, "id", "logo", "title", "publishDate", "source", "remark", "category", "details",
				"author", "linkUrl");
		o.addProperty("contentId", Store.id(article));
		o.addProperty("commentCount", comments(Store.id(article)).size());
		return o;
	}

	/** An article's comments as CommentsEntity, the newest first. */
	private static List<JsonObject> comments(int contentId) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject comment : Store.comments) {
			if (Store.num(comment, "contentId") == contentId) {
				rows.add(commentJson(comment));
			}
		}
		return rows;
	}

	private static JsonObject commentJson(JsonObject comment) {
		JsonObject author = Store.customers.get(Store.num(comment, "customerId"));
		JsonObject o = new JsonObject();
		Store.copy(comment, o, "id", "remark");
		o.addProperty("userName", Store.text(Store.customerJson(author), "nickName"));
		o.addProperty("userLogo", Store.url(Store.text(author, "logo")));
		o.add("retireDate", comment.get("date"));
		return o;
	}
}
