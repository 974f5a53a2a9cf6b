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
}
