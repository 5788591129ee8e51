package com.briravel.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/**
 * Starts the stub server in stubs/ once for the whole test run, on a free local port, and points
 * event.api.url at it. Call start() before anything reads UtilityEventApp.
 */
public final class StubServerSupport {

	static final Path LOG = Paths.get(System.getProperty("stub.log", "target/stub-server.log")).toAbsolutePath();

	private StubServerSupport() {
	}

	public static synchronized void start() throws Exception {
		// System properties outlive Robolectric's sandbox class loaders, so they mark a started server.
		if (System.getProperty("event.api.url") != null) {
			return;
		}
		Files.createDirectories(LOG.getParent());
		Files.deleteIfExists(LOG);
		PlatformServer server = PlatformServer.start(0, Paths.get("stubs", "platform", "seed.json"), LOG);
		System.setProperty("event.api.url", "http://127.0.0.1:" + server.port() + "/");
	}

	/** The latest join code the server logged for that email, or null. */
	public static String lastCode(String email) throws Exception {
		String code = null;
		List<String> lines = Files.readAllLines(LOG, StandardCharsets.UTF_8);
		for (String line : lines) {
			String[] words = line.split(" ");
			if (words.length > 3 && words[0].equals("code") && words[3].equals(email)) {
				code = words[1];
			}
		}
		return code;
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("condition not reached in 5 s");
	}
}
