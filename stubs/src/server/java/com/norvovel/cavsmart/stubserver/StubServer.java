/*
 * A plain stand-in for the company's business server, for tests and local runs. It is NOT the real
 * server: it keeps its records in memory, starts from the small reference data in seed.json, and
 * answers only what the app's own calls created or changed.
 *
 * One server answers every host the app calls (BC.BASE_URL for /upframe/..., and the order,
 * after-sales and notice hosts for /mo/v1/...), at the address of the system property
 * cavsmart.server (default http://127.0.0.1:8090), the same setting the app reads.
 *
 * Run alone:   java -cp <classes>:gson-2.8.9.jar com.norvovel.cavsmart.stubserver.StubServer
 * In a test:   StubServer server = StubServer.start(); ... server.setMerchantPaid(true); ... server.stop();
 */
package com.norvovel.cavsmart.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Starts and stops the stand-in and holds the few switches that only a test's own Java code may
 * turn (they are not reachable over HTTP).
 */
public final class StubServer {

    /** The setting shared with the app (app/BC.java). */
    public static final String SERVER_PROPERTY = "cavsmart.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8090";

    private static StubServer running;

    private final String baseUrl;
    private final Store store;
    private final Path uploadDir;
    private final ExecutorService pool;
    private final HttpServer http;

    private StubServer(String baseUrl) throws IOException {
        this.baseUrl = trimSlash(baseUrl);
        URI uri = URI.create(this.baseUrl);
        if (!"http".equals(uri.getScheme()) || uri.getHost() == null) {
            throw new IllegalArgumentException("The stand-in serves plain http only; "
                    + SERVER_PROPERTY + " is " + baseUrl);
        }
        int port = uri.getPort() == -1 ? 80 : uri.getPort();

        this.store = new Store();
        this.uploadDir = Files.createTempDirectory("cavsmart-stub-uploads");
        Seed.load(store, Seed.read());

        Router router = new Router(store);
        new LoginArea(store).register(router);
        new HomeArea(store, this.baseUrl).register(router);
        new AccountArea(store).register(router);
        new UploadArea(uploadDir, uri.getAuthority()).register(router);
        new CustomerArea(store, this.baseUrl).register(router);
        new WorkflowArea(store).register(router);
        new ProgrammeArea(store).register(router);
        new FlowProductArea(store).register(router);
        new AttendanceArea(store).register(router);
        new WorkLogArea(store).register(router);
        new AnnouncementArea(store).register(router);
        new CarArea(store).register(router);
        new ExamArea(store).register(router);
        new FinanceArea(store).register(router);
        new OrderArea(store).register(router);
        new ProductArea(store).register(router);
        new AfterSaleArea(store).register(router);
        new SystemArea(store).register(router);
        new ShareInfoArea(store).register(router);
        new UserArea(store, this.baseUrl).register(router);

        this.pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "cavsmart-stub");
            thread.setDaemon(true);
            return thread;
        });
        try {
            this.http = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 0);
        } catch (IOException e) {
            throw new IOException("Cannot listen at " + this.baseUrl + " (" + e.getMessage() + ")", e);
        }
        http.createContext("/", router);
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Starts the stand-in at the address of cavsmart.server, or returns the one already running in
     * this JVM.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Stops listening and deletes the uploaded files. */
    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            pool.shutdownNow();
            deleteTree(uploadDir);
            if (running == this) {
                running = null;
            }
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Folder where uploads are kept while the server runs. */
    public File uploadDir() {
        return uploadDir.toFile();
    }

    // ---- test-only switches: plain Java calls, no HTTP path leads here ----

    /** Billing answer for the merchant: unpaid (log-in replies carry expire 1) until set paid. */
    public void setMerchantPaid(boolean paid) {
        synchronized (store) {
            store.merchantPaid = paid;
        }
    }

    /** Answer of getPayindexAliState: unpaid until set paid. */
    public void setAliPaid(boolean paid) {
        synchronized (store) {
            store.aliPaid = paid;
        }
    }

    /** The last SMS code "sent" to this phone, or null when none was sent. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            JsonObject sms = LoginArea.lastSms(store, phone);
            return sms == null ? null : Json.str(sms, "code");
        }
    }

    /** Forgets every record, session and code, reloads seed.json, and sets both payments unpaid. */
    public void reset() {
        synchronized (store) {
            store.clear();
            Seed.load(store, Seed.read());
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("[stub] cavsmart stand-in server listening at " + server.baseUrl()
                + " (uploads in " + server.uploadDir() + ")");
        Thread.currentThread().join();
    }

    private static String trimSlash(String url) {
        String s = url.trim();
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static void deleteTree(Path root) {
        if (!Files.exists(root)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(root)) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            System.err.println("[stub] could not delete " + root + ": " + e.getMessage());
        }
    }
}
