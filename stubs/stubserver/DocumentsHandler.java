// Stand-in server for the app's backend: the stand-in server's document calls, which go over plain
// HTTP. POST /api/documents takes one multipart file part (query: team_id, id, checksum, caption;
// without a checksum the content's MD5 is kept) and answers with the new document's id as text
// (409 when the given id is taken); GET
// /api/documents/{id} answers with the bytes, scaled down when ?thumbnail=true asks for an image
// thumbnail.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.imageio.ImageIO;

public class DocumentsHandler implements HttpHandler {
  private static final int THUMBNAIL_SIZE = 256;

  private final ServerState state;

  public DocumentsHandler(ServerState state) {
    this.state = state;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
      Call call = new Call(state, exchange.getRequestHeaders().getFirst("Authorization"), null);
      Session session = call.sessionOrNull();
      if (session == null) {
        reply(exchange, 401, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
        return;
      }
      String rest = path.replaceFirst("^/api/documents/?", "");
      if ("POST".equals(exchange.getRequestMethod()) && rest.isEmpty()) {
        upload(exchange, session, query);
      } else if ("GET".equals(exchange.getRequestMethod()) && !rest.isEmpty() && !rest.contains("/")) {
        download(exchange, rest, "true".equals(query.get("thumbnail")));
      } else {
        reply(exchange, 404, "text/plain", "no such document call".getBytes(StandardCharsets.UTF_8));
      }
    } catch (RuntimeException e) {
      state.log("documents failed: " + e);
      reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    } finally {
      exchange.close();
    }
  }

  private void upload(HttpExchange exchange, Session session, Map<String, String> query) throws IOException {
    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
    byte[] body = readAll(exchange.getRequestBody());
    Part part = findFilePart(contentType, body);
    if (part == null) {
      reply(exchange, 400, "text/plain", "no file part".getBytes(StandardCharsets.UTF_8));
      return;
    }
    String id = query.get("id");
    if (id == null || id.isEmpty()) {
      id = state.newId();
    }
    String teamId = query.containsKey("team_id") ? query.get("team_id") : session.teamId;
    String checksum = query.containsKey("checksum") ? query.get("checksum") : md5(part.content);
    DocumentStore.Document document = new DocumentStore.Document(id, teamId, session.userId, part.fileName,
        part.contentType, checksum, query.get("caption"), part.content, System.currentTimeMillis());
    if (!state.documents.add(document)) {
      reply(exchange, 409, "text/plain", id.getBytes(StandardCharsets.UTF_8));
      return;
    }
    state.log("documents upload " + id + " (" + part.content.length + " bytes, " + part.contentType + ")");
    reply(exchange, 200, "text/plain", id.getBytes(StandardCharsets.UTF_8));
  }

  /** The content's MD5 in lowercase hex, as the app writes checksums. */
  private static String md5(byte[] content) {
    try {
      return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(content));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private void download(HttpExchange exchange, String id, boolean thumbnail) throws IOException {
    DocumentStore.Document document = state.documents.get(id);
    if (document == null || document.content == null) {
      reply(exchange, 404, "text/plain", ("no document " + id).getBytes(StandardCharsets.UTF_8));
      return;
    }
    byte[] content = document.content;
    String type = document.mimeType;
    if (thumbnail && type != null && type.startsWith("image/")) {
      byte[] scaled = scale(content);
      if (scaled != null) {
        content = scaled;
        type = "image/png";
      }
    }
    reply(exchange, 200, type == null ? "application/octet-stream" : type, content);
  }

  /** A PNG no larger than THUMBNAIL_SIZE on either side, or null when the image can't be read. */
  private static byte[] scale(byte[] content) {
    try {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(content));
      if (image == null) {
        return null;
      }
      double factor = Math.min(1.0, (double) THUMBNAIL_SIZE / Math.max(image.getWidth(), image.getHeight()));
      int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
      int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
      BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      thumb.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(thumb, "png", out);
      return out.toByteArray();
    } catch (IOException | RuntimeException e) {
      return null;
    }
  }

  private static class Part {
    String fileName;
    String contentType;
    byte[] content;
  }

  /** The first part of a multipart/form-data body that carries a file name. */
  private static Part findFilePart(String contentType, byte[] body) {
    if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
      return null;
    }
    String boundary = null;
    for (String param : contentType.split(";")) {
      String p = param.trim();
      if (p.toLowerCase().startsWith("boundary=")) {
        boundary = p.substring("boundary=".length()).replace("\"", "");
      }
    }
    if (boundary == null) {
      return null;
    }
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int start = indexOf(body, delimiter, 0);
    while (start >= 0) {
      int headersStart = start + delimiter.length;
      if (headersStart + 2 <= body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
        return null;
      }
      headersStart += 2;
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
      if (headersEnd < 0) {
        return null;
      }
      int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd + 4);
      if (next < 0) {
        return null;
      }
      String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
      Part part = new Part();
      for (String line : headers.split("\r\n")) {
        String lower = line.toLowerCase();
        if (lower.startsWith("content-disposition:")) {
          part.fileName = param(line, "filename");
        } else if (lower.startsWith("content-type:")) {
          part.contentType = line.substring("content-type:".length()).trim();
        }
      }
      if (part.fileName != null) {
        int from = headersEnd + 4;
        part.content = new byte[next - from];
        System.arraycopy(body, from, part.content, 0, part.content.length);
        return part;
      }
      start = next + 2;
    }
    return null;
  }

  private static String param(String header, String name) {
    for (String piece : header.split(";")) {
      String p = piece.trim();
      if (p.startsWith(name + "=")) {
        return p.substring(name.length() + 1).replace("\"", "");
      }
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> values = new HashMap<>();
    if (rawQuery == null) {
      return values;
    }
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
    return values;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
  }
}
