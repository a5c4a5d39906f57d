package org.cytatec.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.junit.Test;

public class ProcessCommandTest {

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
}
