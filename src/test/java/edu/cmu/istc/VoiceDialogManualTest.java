/*
 * Runs VoiceDialogManual.main once with stdin, stdout and user.home redirected, then checks both
 * the console output and the single file it writes under a temporary home.
 */
package edu.cmu.istc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VoiceDialogManualTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// main rewrites its static folder once, so only one call of it per JVM works.
	@Test
	public void echoesAndStoresTypedLineWordByWord() throws Exception {
		// The originals are saved so the finally block can restore them even if main throws;
		// otherwise later tests would inherit the redirected streams and home.
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		String oldHome = System.getProperty("user.home");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			System.setProperty("user.home", tmp.getRoot().getPath());
			System.setIn(new ByteArrayInputStream("word1  word2\n".getBytes("UTF-8")));
			// Autoflush ensures everything printed has reached the byte buffer before it is
			// decoded below.
			System.setOut(new PrintStream(out, true, "UTF-8"));
			VoiceDialogManual.main(new String[0]);
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
			System.setProperty("user.home", oldHome);
		}

		File[] files = new File(tmp.getRoot(), "data/speech").listFiles();
		assertEquals(1, files.length);
		String name = files[0].getName();
		// The file name must be three two-digit groups, such as s_14_03_27.txt.
		assertTrue(name, name.matches("s_\\d\\d_\\d\\d_\\d\\d\\.txt"));
		assertArrayEquals(new String[] {
				"<Speech> You typed: word1  word2",
				"<Speech> Data stored in " + name },
				out.toString("UTF-8").split("\\R"));
		// The double space splits into "word1", "", "word2", so the file holds an empty middle
		// line, each line ending in CRLF.
		assertEquals("word1\r\n\r\nword2\r\n", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
	}
}
