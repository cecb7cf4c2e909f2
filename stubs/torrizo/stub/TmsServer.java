package torrizo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for the TMS server, which this project cannot reach: an HTTP server on 127.0.0.1 that
 * answers a DN900 request with a DN901 reply built from it. It holds one release per reader
 * model; a reader whose APP_DATE is older than that release is told of it (DT_CNT 1, with the
 * download URL and file), a reader already as new is told there is nothing (DT_CNT 0), and an
 * unknown model or a request that is not DN900 gets RETCD 9999. A reply is gzipped when the
 * request accepts gzip.
 */
public class TmsServer implements AutoCloseable {

    private static class Release {
        final String version;
        final String date;
        final String fileName;
        final int size;

        Release(String version, String date, String fileName, int size) {
            this.version = version;
            this.date = date;
            this.fileName = fileName;
            this.size = size;
        }
    }

    private final HttpServer server;
    private final Map<String, Release> releases = new ConcurrentHashMap<>();

    public TmsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Publishes a firmware release (version digits, yyMMdd date) for a reader model. */
    public void publish(String model, String version, String date, String fileName, int size) {
        releases.put(model, new Release(version, date, fileName, size));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/SvrApp/DN000.java";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body)).getDocumentElement();
            Element head = (Element) root.getElementsByTagName("TXJM-FD").item(0);
            Element data = (Element) root.getElementsByTagName("DATA-HD").item(0);
            Release release = releases.get(data.getAttribute("MODEL").trim());
            if (!"DN900".equals(head.getAttribute("SRID")) || release == null) {
                reply = "<TSP-NVP><TXJM-FD SRID=\"DN901\" RETCD=\"9999\"/></TSP-NVP>";
            } else if (data.getAttribute("APP_DATE").compareTo(release.date) >= 0) {
                reply = "<TSP-NVP><TXJM-FD SRID=\"DN901\" RETCD=\"0000\"/><DATA-HD DT_CNT=\"0\"/></TSP-NVP>";
            } else {
                reply = "<TSP-NVP><TXJM-FD SRID=\"DN901\" RETCD=\"0000\"/><DATA-HD DT_CNT=\"1\"/>"
                        + "<DATA-DT APP_DATE=\"" + release.date + "\" APP_VER=\"" + release.version + "\""
                        + " DN_URL=\"http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + release.fileName + "\""
                        + " FILE_NAME=\"" + release.fileName + "\" FILE_SIZE=\"" + release.size + "\" VER_FG=\"2\""
                        + " BOOT_CD=\"\" BOOT_DATE=\"\" BOOT_VER=\"\" DTL_NO=\"1\"/></TSP-NVP>";
            }
        } catch (Exception e) {
            reply = "<TSP-NVP><TXJM-FD SRID=\"DN901\" RETCD=\"9999\"/></TSP-NVP>";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepted != null && accepted.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(out);
            }
            out = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
