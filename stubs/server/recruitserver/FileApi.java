// Part of the backend stand-in: /v1/file/upload, /v1/file/uploadWithThumb.json (files kept in a
// temp dir) and GET /files/<id>, which serves them back.
package recruitserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

class FileApi implements RecruitServer.Api, HttpHandler {
	private static File dir;

	public Object call(String action, Req r) throws RecruitServer.Refusal {
		switch (action) {
			case "upload":
				return save(r, "file");
			case "uploadWithThumb.json":
				return save(r, "imageFile");
			default:
				throw RecruitServer.unknown();
		}
	}

	/** Keeps the uploaded part and answers its id and URL. */
	static JsonObject save(Req r, String part) throws RecruitServer.Refusal {
		byte[] content = r.files.get(part);
		if (content == null) {
			throw new RecruitServer.Refusal(500, "上传失败");
		}
		String name = r.fileNames.get(part);
		String id = Store.newId() + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')));
		try {
			if (dir == null) {
				dir = Files.createTempDirectory("recruitserver").toFile();
			}
			File file = new File(dir, id);
			OutputStream out = new FileOutputStream(file);
			out.write(content);
			out.close();
			Store.files.put(id, file);
		} catch (IOException e) {
			throw new RecruitServer.Refusal(500, "上传失败：" + e.getMessage());
		}
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("url", Store.url(id));
		return o;
	}

	public void handle(HttpExchange ex) throws IOException {
		File file;
		synchronized (Store.class) {
			file = Store.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
		}
		if (file == null) {
			RecruitServer.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		RecruitServer.send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}
}
