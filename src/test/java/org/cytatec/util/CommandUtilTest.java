package org.cytatec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void execReturnsTheScriptOutput() throws Exception {
		script("x.sh", "echo got $1\n");
		// No environment variable has this name, so getPath falls back to the system property.
		System.setProperty("cytatec.test.dir", folder.getRoot().getPath());
		assertEquals("got a\n", CommandUtil.exec("$cytatec.test.dir$", "x.sh", "a"));
	}

	private File script(String name, String body) throws Exception {
		File script = folder.newFile(name);
		Files.write(script.toPath(), ("#!/bin/sh\n" + body).getBytes(StandardCharsets.UTF_8));
		script.setExecutable(true);
		return script;
	}

	@Test(timeout = 20000)
	public void execReadsOutputLargerThanThePipe() throws Exception {
		File script = script("y.sh", "yes aaaaaaaaa | head -n 20000\n");
		assertEquals(200000, CommandUtil.exec(folder.getRoot().getPath(), script.getName()).length());
	}

	@Test
	public void execWithBlankBaseRunsTheGivenPath() throws Exception {
		File script = script("y.sh", "echo got $1\n");
		assertEquals("got b\n", CommandUtil.exec("", script.getAbsolutePath(), "b"));
	}

	@Test
	public void commandExecInterruptedThrowsAndEndsTheProcess() throws Exception {
		Thread.currentThread().interrupt();
		assertThrows(InterruptedException.class, () -> new CommandExec().exec(new String[] {"sleep", "30"}));
		for (int i = 0; i < 50 && ProcessHandle.current().children().anyMatch(ProcessHandle::isAlive); i++) {
			Thread.sleep(100);
		}
		assertEquals(0, ProcessHandle.current().children().filter(ProcessHandle::isAlive).count());
	}
}
