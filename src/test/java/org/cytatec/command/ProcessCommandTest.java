package org.cytatec.command;

import static org.junit.Assert.assertEquals;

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
}
