// Stand-in for the app's content server (it cannot be had here): a small working replacement on
// the JDK's own HTTP server that answers, for every host the app names, what the app asks for,
// computed from the files under its data folder:
//   /appscripts/appcollection.php?c=<catId>&l=<lang>  the catalog (JSON) from data/<authorId>/<bookId>.properties
//   /content/<authorId>/<bookId>.zip                  the folder data/<authorId>/<bookId>/ zipped
//   /content/<authorId>/<file>                        covers and icons
//   /allappscripts/newbooken/markchecken.php          the ad mark: a checksum of the ad images
//   /allappscripts/newbooken/ad.png, ad1.png          the ad images, from data/ads/
// The app reaches it through the JVM's http.proxyHost/http.proxyPort, so requests come with
// absolute-form targets (GET http://host/path); only the path and query are read.
// Run alone: java stubs/server/stubserver/ContentServer.java <port> [dataDir]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, data);
        System.out.println("content server on 127.0.0.1:" + port + " serving " + data);
    }

    private static void handle(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (path.equals("/appscripts/appcollection.php")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/json", catalog(data, query.get("c"), query.get("l")).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/allappscripts/newbooken/markchecken.php")) {
            send(exchange, 200, "text/plain", String.valueOf(mark(data)).getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 4 && path.startsWith("/allappscripts/newbooken/")) {
            sendFile(exchange, new File(new File(data, "ads"), parts[3]));
        } else if (parts.length == 4 && parts[1].equals("content")) {
            File authorDir = new File(data, parts[2]);
            File bookDir = new File(authorDir, parts[3].replaceFirst("\\.zip$", ""));
            if (parts[3].endsWith(".zip") && bookDir.isDirectory()) {
                send(exchange, 200, "application/zip", zip(bookDir));
            } else {
                sendFile(exchange, new File(authorDir, parts[3]));
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The books of a catalog and language: one .properties file per book beside its folder. */
    static String catalog(File data, String catId, String lang) throws IOException {
        StringBuilder json = new StringBuilder("[");
        File[] authors = data.listFiles(File::isDirectory);
        Arrays.sort(authors);
        for (File author : authors) {
            File[] books = author.listFiles((dir, name) -> name.endsWith(".properties"));
            Arrays.sort(books);
            for (File book : books) {
                Properties p = new Properties();
                try (FileInputStream in = new FileInputStream(book)) {
                    p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
                }
                if (!p.getProperty("catalog").equals(catId) || !p.getProperty("lang").equals(lang)) continue;
                String bookId = book.getName().replaceFirst("\\.properties$", "");
                if (json.length() > 1) json.append(',');
                json.append('{')
                    .append(field("bookId", bookId)).append(',')
                    .append(field("author", p.getProperty("author"))).append(',')
                    .append(field("authorId", author.getName())).append(',')
                    .append(field("title", p.getProperty("title"))).append(',')
                    .append(field("icon", p.getProperty("icon"))).append(',')
                    .append(field("cover", p.getProperty("cover"))).append(',')
                    .append(field("intro", p.getProperty("intro"))).append(',')
                    .append(field("bookSize", (zip(new File(author, bookId)).length + 1023) / 1024 + " KB")).append(',')
                    .append("\"bookVersion\":").append(Integer.parseInt(p.getProperty("version")))
                    .append('}');
            }
        }
        return json.append(']').toString();
    }

    /** Changes whenever the ad images change. */
    static long mark(File data) throws IOException {
        CRC32 crc = new CRC32();
        for (String name : new String[] {"ad.png", "ad1.png"}) {
            crc.update(Files.readAllBytes(new File(new File(data, "ads"), name).toPath()));
        }
        return crc.getValue() & 0x7fffffffL;
    }

    static byte[] zip(File bookDir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = bookDir.listFiles(File::isFile);
            Arrays.sort(files);
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String field(String name, String value) {
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
        return "\"" + name + "\":\"" + escaped + "\"";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, file.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
