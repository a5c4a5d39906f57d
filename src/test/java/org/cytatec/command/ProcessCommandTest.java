package org.cytatec.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessCommandTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void execRunsSystemCommand() throws Exception {
		Process process = ProcessCommand.exec("echo hello");
		assertEquals("hello", new BufferedReader(new InputStreamReader(process.getInputStream())).readLine().trim());
		assertEquals(0, process.waitFor());
		ProcessCommand.waitFor("echo quiet");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			ProcessCommand.waitForClearOut("echo hi");
		} finally {
			System.setOut(out);
		}
		assertEquals("hi", buf.toString().trim());
	}

	@Test
	public void otherUnixSystemsRunLikeLinux() {
		String os = System.getProperty("os.name");
		try {
			System.setProperty("os.name", "Mac OS X");
			assertTrue(ProcessCommand.isLinux());
			System.setProperty("os.name", "Windows 10");
			assertFalse(ProcessCommand.isLinux());
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test(timeout = 20000)
	public void waitForEndsWhenOutputExceedsThePipe() throws Exception {
		File script = folder.newFile("big.sh");
		Files.write(script.toPath(), "#!/bin/sh\nseq 100000\nseq 100000 >&2\n".getBytes(StandardCharsets.UTF_8));
		script.setExecutable(true);
		ProcessCommand.waitFor(script.getPath());
	}
}
