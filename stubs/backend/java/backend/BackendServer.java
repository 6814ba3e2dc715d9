/*
 * Stand-in for the app's backend. The servers behind www.appserver.example,
 * www.backend.example and www.soundapp.example can't be had, so this small server answers the
 * app's API from the data file stubs/backend/data/backend.json and serves the placeholder media
 * in stubs/backend/data/media. It is also the HTTP proxy the app's JVM is pointed at: absolute-URL
 * requests for http, and CONNECT then TLS with a self-signed certificate for https, so no URL in
 * the app changes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer implements Closeable {

    /** The data dir, relative to the project root (the working directory). */
    public static final String DEFAULT_DATA_DIR = "stubs/backend/data";
    /** The fixed key ApiClient.sendPost encrypts the random key with. */
    private static final String FIXED_KEY = "YOUR_AES_KEY_16B";
    private static final String STORE_PASSWORD = "changeit";
    private static final String[] CODE_HOSTS = {"www.appserver.example", "www.backend.example", "www.soundapp.example"};

    private final File dataDir;
    private final JsonObject data;
    private final HeldCertificate certificate;
    private final SSLSocketFactory tlsFactory;
    private final ServerSocket serverSocket;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, "backend.json").toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        Set<String> hosts = new TreeSet<>();
        for (String host : CODE_HOSTS) {
            hosts.add(host);
        }
        collectHosts(data, hosts);
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("backend stand-in");
        for (String host : hosts) {
            builder.addSubjectAlternativeName(host);
        }
        certificate = builder.build();
        tlsFactory = new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "backend-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA_DIR));
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /**
     * Points this JVM's http and https proxies at the server and its trust store at a keystore
     * holding the server's certificate (written with a PEM copy, backend.pem, beside it).
     */
    public void useAsProxy() {
        File store = writeTrustFiles();
        String port = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Writes truststore.p12 and backend.pem into a new temporary directory; returns the store. */
    private File writeTrustFiles() {
        try {
            File dir = Files.createTempDirectory("backend-stand-in").toFile();
            File store = new File(dir, "truststore.p12");
            File pem = new File(dir, "backend.pem");
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            // A key entry, as keytool -genkeypair writes it; its certificate is trusted.
            keyStore.setKeyEntry("backend", certificate.keyPair().getPrivate(), STORE_PASSWORD.toCharArray(),
                    new Certificate[]{certificate.certificate()});
            try (OutputStream out = new FileOutputStream(store)) {
                keyStore.store(out, STORE_PASSWORD.toCharArray());
            }
            Files.write(pem.toPath(), certificate.certificatePem().getBytes(StandardCharsets.US_ASCII));
            for (File file : new File[]{dir, store, pem}) {
                file.deleteOnExit();
            }
            return store;
        } catch (Exception e) {
            throw new IllegalStateException("cannot write the trust store", e);
        }
    }

    @Override
    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** args[0] = port (0 = any free one), args[1] = data dir (optional). Runs until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : DEFAULT_DATA_DIR));
        System.out.println(server.port());
        System.err.println("certificate: " + new File(server.writeTrustFiles().getParentFile(), "backend.pem"));
        Thread.currentThread().join();
    }

    private static void collectHosts(JsonElement element, Set<String> hosts) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collectHosts(entry.getValue(), hosts);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collectHosts(item, hosts);
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("http")) {
            String host = URI.create(element.getAsString()).getHost();
            if (host != null && host.endsWith(".example")) {
                hosts.add(host);
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "backend-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One request per connection; CONNECT turns the connection into a TLS tunnel first. */
    private void serve(Socket socket) {
        try (Socket plain = socket) {
            plain.setSoTimeout(60000);
            Socket current = plain;
            String[] request = readRequest(current.getInputStream());
            if (request != null && request[0].equals("CONNECT")) {
                plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                plain.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) tlsFactory.createSocket(plain, plain.getInetAddress().getHostAddress(), plain.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                current = tls;
                request = readRequest(tls.getInputStream());
            }
            if (request != null) {
                respond(current.getOutputStream(), request[1], request[2]);
            }
            current.close();
        } catch (Exception e) {
            // the client went away or failed the handshake; nothing to answer
        }
    }

    /** Reads a request line, its headers and a Content-Length body: {method, path, body}. */
    private static String[] readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        int length = 0;
        for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                length = Integer.parseInt(header.substring(colon + 1).trim());
            }
        }
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        String target = parts.length > 1 ? parts[1] : "/";
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash >= 0 ? target.substring(slash) : "/";
        }
        int query = target.indexOf('?');
        return new String[]{parts[0], query >= 0 ? target.substring(0, query) : target, body};
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private void respond(OutputStream out, String path, String body) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String parent = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] content;
        File file = new File(new File(dataDir, "media"), name);
        if (parent.endsWith("/media") && name.matches("[A-Za-z0-9._-]+") && !name.startsWith(".") && file.isFile()) {
            content = Files.readAllBytes(file.toPath());
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
        } else {
            JsonObject answer = answer(name, body);
            if (answer == null) {
                code = 404;
                answer = failure("no such path: " + path);
            }
            content = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + content.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(content);
        out.flush();
    }

    /** The API's answer for the endpoint named by the path's last part; null for no endpoint. */
    private JsonObject answer(String endpoint, String body) {
        if (!endpoint.matches("app_data|bird_sound|category_list|category_sound_list|wallpaper_list")) {
            return null;
        }
        Map<String, String> params = decrypt(body);
        if (params == null) {
            return failure("the request could not be decrypted");
        }
        JsonArray list = new JsonArray();
        JsonObject answer = success(list);
        switch (endpoint) {
            case "app_data": {
                JsonObject settings = data.getAsJsonObject("settings").deepCopy();
                settings.add("more_apps", pick(data.getAsJsonArray("more_apps"), "name", "icon", "link"));
                answer.add("data", settings);
                return answer;
            }
            case "bird_sound":
                answer.add("data", pick(data.getAsJsonArray("birds"), "id", "name", "img", "sound", "detail"));
                return answer;
            case "category_list":
                for (JsonElement element : data.getAsJsonArray("sound_categories")) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("category_id", category.get("id"));
                    item.add("category_name", category.get("name"));
                    item.add("category_icon", category.get("icon"));
                    list.add(item);
                }
                return answer;
            case "category_sound_list": {
                String id = params.get("cat_id");
                if (id == null || id.isEmpty()) {
                    return failure("cat_id is missing");
                }
                for (JsonElement element : data.getAsJsonArray("sound_categories")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                        answer.add("data", pick(element.getAsJsonObject().getAsJsonArray("sounds"), "name", "sound"));
                        return answer;
                    }
                }
                return failure("no sound category with id " + id);
            }
            default: {
                long after;
                try {
                    after = Long.parseLong(params.getOrDefault("rec_id", "0"));
                } catch (NumberFormatException e) {
                    return failure("rec_id is not a number");
                }
                int pageSize = data.get("wallpaper_page_size").getAsInt();
                int left = 0;
                for (JsonElement element : data.getAsJsonArray("wallpapers")) {
                    if (Long.parseLong(element.getAsJsonObject().get("id").getAsString()) > after) {
                        if (list.size() < pageSize) {
                            list.add(pick(element.getAsJsonObject(), "id", "img"));
                        } else {
                            left++;
                        }
                    }
                }
                answer.addProperty("status", left == 0 ? "0" : "1");
                return answer;
            }
        }
    }

    /**
     * Undoes ApiClient.sendPost: form field anro = {"nnp": random key under the fixed key,
     * "ddp": the parameter map under the random key}. Null when it can't.
     */
    private Map<String, String> decrypt(String body) {
        try {
            String anro = null;
            for (String field : body.split("&")) {
                if (field.startsWith("anro=")) {
                    anro = URLDecoder.decode(field.substring(5), "UTF-8");
                    break;
                }
            }
            JsonObject pair = new JsonParser().parse(anro).getAsJsonObject();
            String key = aesDecrypt(pair.get("nnp").getAsString(), FIXED_KEY);
            JsonObject map = new JsonParser().parse(aesDecrypt(pair.get("ddp").getAsString(), key)).getAsJsonObject();
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/CBC/PKCS5Padding with the key as IV, Base64 (line-wrapped) text in, as encryptAes writes it. */
    private static String aesDecrypt(String base64, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static JsonElement pick(JsonElement from, String... fields) {
        if (from.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement item : from.getAsJsonArray()) {
                list.add(pick(item, fields));
            }
            return list;
        }
        JsonObject item = new JsonObject();
        for (String field : fields) {
            item.add(field, from.getAsJsonObject().get(field));
        }
        return item;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "True");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", "False");
        answer.addProperty("msg", message);
        return answer;
    }
}
