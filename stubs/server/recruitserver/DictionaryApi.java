// Part of the backend stand-in: the dictionaries of data.json, /v1/region/listChildren,
// /v1/jobType/listChild, /v1/config/list.json and /v1/industry/list.
package recruitserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DictionaryApi implements RecruitServer.Api {

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		switch (action) {
			case "listChildren":
				return children("regions", "100000".equals(r.str("parentId")) ? null : r.str("parentId"));
			case "listChild":
				return children("jobTypes", "0".equals(r.str("parentId")) ? null : r.str("parentId"));
			case "list.json":
				JsonArray group = Store.DICT.getAsJsonObject("configs").getAsJsonArray(r.str("group"));
				return group == null ? new JsonArray() : group.deepCopy();
			case "list":
				return Store.DICT.getAsJsonArray("industries").deepCopy();
			default:
				throw RecruitServer.unknown();
		}
	}

	/** The top level of a tree (parent null) or the children of one of its entries. */
	private static JsonArray children(String tree, String parent) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : Store.DICT.getAsJsonArray(tree)) {
			JsonObject entry = e.getAsJsonObject();
			if (parent == null) {
				JsonObject row = entry.deepCopy();
				row.remove("children");
				rows.add(row);
			} else if (Store.same(entry, "id", parent)) {
				rows.addAll(entry.getAsJsonArray("children"));
			}
		}
		return rows;
	}
}
