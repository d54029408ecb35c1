package com.project.renrenlexiang;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.rules.ExternalResource;

import server.AppServer;

/**
 * A fresh seeded server stand-in for each test ({@link TestHost#startServer()}), stopped after it; optionally signed
 * in ({@link TestHost#logIn}) before the test's own set-up runs. Keeps what the server prints meanwhile (its SMS and
 * captcha codes), still passing it through to the console.
 * <pre>{@code @Rule public final ServerRule server = new ServerRule().loggedInAs("13800000001", "123456");}</pre>
 */
public final class ServerRule extends ExternalResource {

    private String phone;
    private String password;
    private String token;
    private AppServer server;
    private PrintStream console;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** Signs in with the account once the server runs. */
    public ServerRule loggedInAs(String phone, String password) {
        this.phone = phone;
        this.password = password;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        console = System.out;
        System.setOut(new PrintStream(new Tee(console, printed), true));
        server = TestHost.startServer();
        if (phone != null) {
            token = TestHost.logIn(phone, password);
        }
    }

    @Override
    protected void after() {
        server.stop();
        System.setOut(console);
    }

    /** Stops the server before the test ends, as when the network goes away. */
    public void stop() {
        server.stop();
    }

    /** The running server, for {@link server.ServerData}. */
    public AppServer running() {
        return server;
    }

    /** The token of the account signed in with {@link #loggedInAs}. */
    public String token() {
        return token;
    }

    /** The last value the server printed after the prefix (e.g. "sms code for 13800000001: "), or null. */
    public String printed(String prefix) {
        Matcher m = Pattern.compile(Pattern.quote(prefix) + "(\\w+)").matcher(printed.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    /** Waits until the server has printed a value after the prefix and returns the last one. */
    public String awaitPrinted(String prefix) {
        TestHost.await(() -> printed(prefix) != null);
        return printed(prefix);
    }

    /** Writes to both streams. */
    private static final class Tee extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        Tee(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public synchronized void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }
    }
}
