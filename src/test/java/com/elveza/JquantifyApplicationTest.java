/*
 * Checks that start hands its login line to the user's "log" callback. It also checks that
 * NativeAPI, loaded from a copy of the class directory whose path contains a space, can init and
 * answer geterrstring.
 */
package com.elveza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elveza.api.NativeAPI;
import com.elveza.thread.ExplainClient;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

class JquantifyApplicationTest {

    @Test
    void startHandsItsLogLineToTheUsersLogCallback() throws Exception {
        Joined joined = new Joined();
        assertEquals(0, joined.userAPI.start(""));
        // The line arrives on another thread, so poll waits up to five seconds, and a timeout
        // yields null, which fails the comparison.
        assertEquals("start: logged in", joined.logs.poll(5, TimeUnit.SECONDS));
        assertEquals(0, joined.userAPI.stop());
        ExplainClient.stop();
    }

    @Test
    void loadsTheLibraryFromADirectoryWithASpaceInItsName(@TempDir Path dir) throws Exception {
        Path classes = Path.of(NativeAPI.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path copy = dir.resolve("a b");
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk visits each directory before its contents, so each directory is
                // copied, which creates it empty, before its files are copied into it.
                Files.copy(file, copy.resolve(classes.relativize(file).toString()));
            }
        }
        // With the platform loader as parent, the application class path is not searched, so
        // NativeAPI comes from the copy and SLF4J from the second URL.
        URL[] urls = {copy.toUri().toURL(), LoggerFactory.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            Class<?> nativeAPI = loader.loadClass("com.elveza.api.NativeAPI");
            nativeAPI.getMethod("init").invoke(null);
            // geterrstring is an instance method, so a fresh instance is made after the static
            // init.
            assertEquals("error 1", nativeAPI.getMethod("geterrstring", int.class, int.class)
                    .invoke(nativeAPI.getConstructor().newInstance(), 1, 0));
        }
    }
}
