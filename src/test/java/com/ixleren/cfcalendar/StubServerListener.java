package com.ixleren.cfcalendar;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * Registered with surefire (pom.xml): starts the server stand-in (stubs/server) once per test JVM
 * on a free loopback port, over a fresh copy of stubs/server/data under java.io.tmpdir, and points
 * the app at it: cfcalendar.server = its base URL, cfcalendar.serverData = the data folder (with
 * server.log, where the SMS codes are written).
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Path source = new File(System.getProperty("basedir", "."), "stubs/server/data").toPath();
        Path data = Files.createTempDirectory("cfcalendar-server");
        try (Stream<Path> files = Files.walk(source)) {
            files.filter(f -> !f.equals(source)).forEach(f -> {
                try {
                    Files.copy(f, data.resolve(source.relativize(f).toString()));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        int port = StubServer.start(0, data.toFile());
        System.setProperty("cfcalendar.server", "http://127.0.0.1:" + port + "/");
        System.setProperty("cfcalendar.serverData", data.toString());
    }

    @Override
    public void testRunFinished(Result result) {
        StubServer.stop();
    }
}
