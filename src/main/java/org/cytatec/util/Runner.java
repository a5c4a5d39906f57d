package org.cytatec.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于执行java命令
 *
 */
@Deprecated
public class Runner {
  Logger logger = LoggerFactory.getLogger(Runner.class);
  String dir;
  int maxHeap;
  String home;
  String code;
  String springAgent;
  List<String> libs;

  public Runner() {
    init(512);
  }

  void init(int maxHeap) {
    init(maxHeap, System.getenv("XING_HOME"), System.getenv("XING_CODE"));
  }

  void init(int maxHeap, String home, String code) {
    this.maxHeap = maxHeap;
    this.home = home;
    this.code = code;
    springAgent = code + "/lib/spring/spring-agent.jar";
    libs =  new ArrayList<String>();
    libs.add(code + "/lib/app/*");
    libs.add(code + "/lib/base/*");
    libs.add(code + "/lib/database/*");
    libs.add(code + "/lib/smthjava/*");
    libs.add(code + "/lib/spring/*");
    libs.add(code + "/lib/web/*");
    libs.add(code + "/lib/xml/*");
  }

  public Runner setDir(String dir) {
    this.dir = dir;
    return this;
  }

  public String getCommand(String clazz, String ... param) {
    StringBuilder sb = new StringBuilder();
    sb.append("java ");
    sb.append(getMxm());
    sb.append(getSpringAgent());
    sb.append(getClasspath());
    sb.append(' ').append(clazz).append(' ');
    for (String p : param) {
      sb.append(p).append(' ');
    }
    return sb.toString();
  }

  public String getMxm() {
    return " -Xmx" + maxHeap + "m";
  }

  public String getSpringAgent() {
    return " -javaagent:" + springAgent;
  }

  public String getClasspath() {
    StringBuilder sb = new StringBuilder(" -cp ");
    for (String lib : libs) { sb.append(lib).append(File.pathSeparator); }
    sb.deleteCharAt(sb.length() - 1);
    return sb.toString();
  }

  public void run(String clazz, String ... param) throws IOException, InterruptedException {
    long start = System.currentTimeMillis();
    String cmd = getCommand(clazz, param);
    logger.info(String.format("invoke command at [%s]", cmd));
    ProcessBuilder pb = new ProcessBuilder(cmd.trim().split("\\s+"));
    if (dir != null) {
      pb.directory(new File(dir));
    }
    pb.redirectErrorStream(true);
    Process p = pb.start();
    InputStream input = p.getInputStream();
    InputStreamReader isr = new InputStreamReader(input, "gb2312");
    BufferedReader br = new BufferedReader(isr);
    String line = null;
    while ((line = br.readLine()) != null) {
      logger.info(line);
    }
    p.waitFor();
    long end = System.currentTimeMillis();
    logger.error("usage:[{}]", end - start);
  }
  public static void main(String[] args) throws IOException, InterruptedException {
    new Runner().setDir("D:\\work\\source\\17xing\\out\\production\\core").run("com.cba.util.CommandExec");
  }
}
