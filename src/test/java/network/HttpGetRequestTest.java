/*
 * Tests HttpGetRequest in two ways: its query-string builder on plain strings, and a full execute
 * against a local HTTPS server. The second test loads a key store from the test resources and uses
 * it both as the server's key and as the client's trust. It installs that TLS context as the
 * process-wide default for HttpsURLConnection and restores the previous default afterwards.
 */
package network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {
    @Test
    public void appendsParamsForEachUrlShape() {
        // A LinkedHashMap keeps insertion order, which the expected strings depend on; the null
        // value is expected to come out as an empty value, as in b=.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", null);
        HttpGetRequest request = new HttpGetRequest("https://h/p", params);
        assertEquals("https://h/p?a=1&b=", request.appendQueryParams("https://h/p", params));
        // A URL that already has a query gets & rather than a second ?, and the next case shows
        // that a trailing & is not doubled.
        assertEquals("https://h/p?x=2&a=1&b=", request.appendQueryParams("https://h/p?x=2", params));
        assertEquals("https://h/p?x=2&a=1&b=", request.appendQueryParams("https://h/p?x=2&", params));
        // With no params the URL must come back unchanged, with no bare ? added.
        assertEquals("https://h/p", request.appendQueryParams("https://h/p", new LinkedHashMap<>()));
    }

    @Test
    public void executeReturnsCodeAndBodyFromALoopbackServer() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("loopback.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust, so the client accepts certificates found in it,
        // including the one the server presents.
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        // Port 0 asks the system for a free port, which is read back from getAddress when the URL
        // is built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/config", exchange -> {
            // The handler echoes the raw query and the X-Key header, so the expected body shows
            // that both reached the server.
            byte[] body = ("query=" + exchange.getRequestURI().getQuery() + " header="
                    + exchange.getRequestHeaders().getFirst("X-Key")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The default socket factory is shared by the whole process, so it is saved here and put
        // back in finally to keep it from leaking into other tests.
        javax.net.ssl.SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("id", "7");
            HttpGetRequest request = new HttpGetRequest(
                    "https://127.0.0.1:" + server.getAddress().getPort() + "/config", params);
            request.headers.put("X-Key", "k");
            HttpResponse response = request.execute();
            assertEquals(200, response.code);
            assertEquals("query=id=7 header=k", response.body);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
