/*
 * Runs MyService against a local VideoServer that serves video files from a temporary folder, one
 * subfolder per category. Each test lays out the server's files and the files already stored on
 * the device. It then polls until a condition on HomeScreen holds, and checks what ended up in the
 * app's files.
 */
package com.pelleRix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

import server.VideoServer;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private VideoServer server;

	/**
	 * Writes 2048 bytes of one fill character as <category>/<name>.mp4 under the server folder,
	 * and returns them for comparing with the stored copy.
	 */
	private byte[] video(String category, String name, char fill) throws Exception {
		byte[] bytes = new byte[2048];
		Arrays.fill(bytes, (byte) fill);
		File dir = new File(folder.getRoot(), category);
		dir.mkdirs();
		Files.write(new File(dir, name + ".mp4").toPath(), bytes);
		return bytes;
	}

	private HomeScreen sync(Predicate<HomeScreen> done) throws Exception {
		server = new VideoServer(folder.getRoot(), 443);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Under Robolectric, HomeScreen's startService only records the intent, so the service is
		// created and started here.
		Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		long end = System.currentTimeMillis() + 20000;
		// Runs whatever is queued on the main looper and sleeps 20 ms until done holds or 20
		// seconds pass; on a timeout it still returns, leaving the asserts to fail.
		while (!done.test(home) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return home;
	}

	/**
	 * The path where the test expects a video's stored copy: its name plus .mp4 in the app's files
	 * directory.
	 */
	private File stored(String name) {
		return RuntimeEnvironment.getApplication().getFileStreamPath(name + ".mp4");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void fetchesTheMissingVideosAndCountsUp() throws Exception {
		byte[] dog = video("Animal", "dog", 'd');
		byte[] red = video("Colors", "red", 'r');
		video("Food", "apple", 'a');
		video("Transportation", "ladybug", 'l');
		// A directory with a video's name. The server lists it because the name ends in .mp4, but
		// it answers 404 when asked for it, since it is not a file.
		new File(folder.getRoot(), "Colors/broken.mp4").mkdirs();
		byte[] kept = new byte[2048];
		// apple is already stored at full size and must be left as is; red is stored empty, and
		// the test expects it to be downloaded again.
		Files.write(stored("apple").toPath(), kept);
		Files.write(stored("red").toPath(), new byte[0]);

		// Waits for the counter text and also for a log under the tag name---- that names broken,
		// so the failed entry has been reached before the files are checked.
		HomeScreen home = sync(h -> h.txt.getText().toString().equals("3/4")
				&& ShadowLog.getLogsForTag("name----").stream().anyMatch(log -> log.msg.startsWith("broken")));

		assertEquals("3/4", home.txt.getText().toString());
		assertArrayEquals(dog, Files.readAllBytes(stored("dog").toPath()));
		assertArrayEquals(red, Files.readAllBytes(stored("red").toPath()));
		assertArrayEquals(kept, Files.readAllBytes(stored("apple").toPath()));
		// ladybug and broken are both listed by the server, but neither may end up stored.
		assertFalse(stored("ladybug").exists());
		assertFalse(stored("broken").exists());
	}

	@Test
	public void hidesTheProgressWhenEveryVideoIsThere() throws Exception {
		video("Animal", "dog", 'd');
		video("Food", "apple", 'a');
		// The only stored copy, of apple, already has the full 2048 bytes.
		Files.write(stored("apple").toPath(), new byte[2048]);

		HomeScreen home = sync(h -> h.txt.getVisibility() == View.GONE);

		assertEquals(View.GONE, home.txt.getVisibility());
	}
}
