package org.cytatec.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.JUnitCore;
import org.springframework.instrument.InstrumentationSavingAgent;

public class RunnerTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void getCommandBuildsJavaLine() {
    String code = System.getenv("XING_CODE");
    String cmd = new Runner().getCommand("a.Main", "x", "y");
    assertTrue(cmd, cmd.startsWith("java  -Xmx512m -javaagent:" + code + "/lib/spring/spring-agent.jar -cp "
        + code + "/lib/app/*" + File.pathSeparator + code + "/lib/base/*" + File.pathSeparator));
    assertTrue(cmd, cmd.endsWith(File.pathSeparator + code + "/lib/xml/* a.Main x y "));
  }

  @Test
  public void runStartsJavaWithAgentAndLibs() throws Exception {
    String code = tmp.getRoot().getPath();
    copyJar(InstrumentationSavingAgent.class, tmp.newFolder("lib", "spring"), "spring-agent.jar");
    copyJar(JUnitCore.class, tmp.newFolder("lib", "app"), "junit.jar");
    Runner runner = new Runner();
    runner.init(64, null, code);
    PrintStream err = System.err;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buf, true));
    try {
      runner.setDir(code).run("org.junit.runner.JUnitCore");
    } finally {
      System.setErr(err);
    }
    assertTrue(buf.toString(), buf.toString().contains("INFO org.cytatec.util.Runner - JUnit version"));
  }

  private static void copyJar(Class<?> clazz, File dir, String name) throws Exception {
    Files.copy(Paths.get(clazz.getProtectionDomain().getCodeSource().getLocation().toURI()), new File(dir, name).toPath());
  }
}
