/*
 * Serves files from the app's private files directory over HTTP using NanoHTTPD. serve maps each
 * request URI to a path under that directory and picks a MIME type from the extension. It then
 * reads the whole file into memory, as raw bytes for binary types and as UTF-8 text for the rest.
 * Unknown extensions and missing files give 404, and other read errors give 500.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WebServer extends NanoHTTPD {
	private final Context context;

	public WebServer(int port, Context context) {
		super(port);
		this.context = context;
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		String assetPath;
		// Looked up again on every request rather than cached.
		String files_path = context.getFilesDir().getPath();

		// reject paths that climb out of the served directories
		if (uri.contains("/../") || uri.endsWith("/..")) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
		}

		if (uri.startsWith("/http://stream")) {
			assetPath = files_path + uri.substring(7);
		} else if (uri.startsWith("/schedule") || uri.startsWith("/resource") || uri.startsWith("/stream")) {
			// These prefixes map straight onto subdirectories of the same name in the files
			// directory.
			assetPath = files_path + uri;
		} else {
			// Every other URI, including "/", is looked up under the koibot_preload subdirectory.
			assetPath = files_path + "/koibot_preload" + uri;
		}

		boolean isBinaryFile = isBinaryFile(uri);
		String dataType = getMimeType(uri);

		// Checked before any file is opened, so a request with no known extension never reaches
		// the disk.
		if (dataType.isEmpty()) {
			Debug.log("getMimeType NOT handle uri = " + uri);
			// 返回 404
			return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
		}

		try {
			if (isBinaryFile) {
				byte[] fileData = readFileBytes(assetPath);
				// Passing the exact byte count gives NanoHTTPD a fixed-length response.
				return newFixedLengthResponse(Response.Status.OK, dataType, new ByteArrayInputStream(fileData), fileData.length);
			} else {
				String fileContent = readFileContent(assetPath);
				return newFixedLengthResponse(Response.Status.OK, dataType, fileContent);
			}
		} catch (FileNotFoundException e) {
			Debug.log("FileNotFoundException: " + e.getMessage());
			return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
		} catch (IOException e) {
			Debug.log("IOException: " + e.getMessage());
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Internal Server Error");
		}
	}

	private String getMimeType(String uri) {
		// Matching ignores case, the first matching suffix wins, and an empty string means the
		// type is not supported.
		String lowerUri = uri.toLowerCase();
		if (lowerUri.endsWith(".html") || lowerUri.endsWith("htm")) {
			return "text/html";
		} else if (lowerUri.endsWith(".css")) {
			return "text/css";
		} else if (lowerUri.endsWith(".js")) {
			return "application/javascript";
		} else if (lowerUri.endsWith(".json")) {
			return "application/json";
		} else if (lowerUri.endsWith(".svg")) {
			return "image/svg+xml";
		} else if (lowerUri.endsWith(".ico")) {
			return "image/x-icon";
		} else if (lowerUri.endsWith(".jpg") || lowerUri.endsWith("jpeg")) {
			return "image/jpeg";
		} else if (lowerUri.endsWith(".png")) {
			return "image/png";
		} else if (lowerUri.endsWith(".gif")) {
			return "image/gif";
		} else if (lowerUri.endsWith(".bmp")) {
			return "image/bmp";
		} else if (lowerUri.endsWith(".txt")) {
			return "text/plain";
		} else if (lowerUri.endsWith(".m3u8")) {
			return "application/x-mpegURL";
		}else if(lowerUri.endsWith(".ttf")) {
			return "font/ttf";
		} else if (lowerUri.endsWith(".otf")) {
			return "font/otf";
		} else if(lowerUri.endsWith(".pdf")) {
			return "application/pdf";
		}else if (lowerUri.endsWith(".ts")) {
			return "video/MP2T";
		} else {
			return "";
		}
	}

	private boolean isBinaryFile(String uri) {
		// Must stay in step with the binary types in getMimeType, since an extension missing here
		// is served as UTF-8 text.
		String[] binaryExtensions = {"ico", "jpg", "jpeg", "png", "gif", "bmp", "ttf", "otf", "pdf", "ts"};
		uri = uri.toLowerCase();
		for (String ext : binaryExtensions) {
			if (uri.endsWith("." + ext)) {
				return true;
			}
		}
		return false;
	}

	private byte[] readFileBytes(String assetPath) throws IOException {
		try (FileInputStream inputStream = new FileInputStream(assetPath);
			 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[1024];
			int bytesRead;
			// Copies in 1 KB chunks until read returns -1 at end of file, keeping the whole file
			// in memory.
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}
			return outputStream.toByteArray();
		}
	}

	private String readFileContent(String assetPath) throws IOException {
		try (FileInputStream inputStream = new FileInputStream(assetPath);
			 ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}
			// Decodes as UTF-8 whatever the file's real encoding is.
			return outputStream.toString("UTF-8");
		}
	}
}
