package org.cytatec.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.Properties;

import org.cytatec.spring.test.BaseTest;
import org.junit.Test;
import org.springframework.instrument.InstrumentationSavingAgent;

public class SpringHelpersTest extends BaseTest {

  static {
    System.setProperty("CYT_DIR", "/cyt");
    System.setProperty("CYT_COST", "a$1\\b");
  }

  public static class Bean {
    @Property("name")
    String name;
    @Property(value = "missing", defaultValue = "7")
    int count;
    @Property("dir")
    String dir;
    long size;
    double rate;
    String path;

    @Property("size")
    public void setSize(long size) {
      this.size = size;
    }

    @Property(value = "blank", defaultValue = "1.5")
    public void setRate(double rate) {
      this.rate = rate;
    }

    public void setPath(String path) {
      this.path = path;
    }

    public String join(String a, String b) {
      return name + a + b;
    }
  }

  @Test
  public void propertiesFillFieldsAndSetters() {
    Bean bean = applicationContext.getBean(Bean.class);
    assertEquals("n", bean.name);
    assertEquals(7, bean.count);
    assertEquals("/cyt/x", bean.dir);
    assertEquals("/cyt/x", bean.path);
    assertEquals(42L, bean.size);
    assertEquals(1.5, bean.rate, 0);
  }

  @Test
  public void missingValuesFail() throws Exception {
    AnnotationBeanPostProcessor processor = new AnnotationBeanPostProcessor();
    Properties props = new Properties();
    props.setProperty("k", "v");
    processor.setProperties(props);
    processor.afterPropertiesSet();
    assertThrows(IllegalArgumentException.class,
        () -> processor.postProcessBeforeInitialization(new Object() {
          @Property("none")
          String none;
        }, "x"));
    props.setProperty("k", "$CYT_NO_SUCH_VAR$");
    assertThrows(IllegalArgumentException.class, processor::afterPropertiesSet);
  }

  @Test
  public void everyTokenTakesItsOwnValue() {
    AnnotationBeanPostProcessor processor = new AnnotationBeanPostProcessor();
    assertEquals("a$1\\b:/cyt", processor.getEnvContent("$CYT_COST$:$CYT_DIR$"));
  }

  @Test
  public void startupLogsNoPropertyValues() throws Exception {
    AnnotationBeanPostProcessor processor = new AnnotationBeanPostProcessor();
    Properties props = new Properties();
    props.setProperty("db.password", "s3cret");
    processor.setProperties(props);
    PrintStream err = System.err;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setErr(new PrintStream(buf, true));
    try {
      processor.afterPropertiesSet();
    } finally {
      System.setErr(err);
    }
    assertTrue(buf.toString(), buf.toString().contains("db.password"));
    assertFalse(buf.toString(), buf.toString().contains("s3cret"));
  }

  @Test
  public void serviceRunnerInvokesBeanMethod() {
    ServiceRunner.getApplicationContext("classpath:testCtx.xml", true);
    assertEquals("nab", ServiceRunner.invoke("Bean", "join", "a", "b"));
    assertNull(ServiceRunner.invoke("bean", "join", "a"));
  }

  @Test
  public void rpcContextStaysUp() throws Exception {
    RpcContext.main(new String[] {"noSuchCtx.xml"});
    Thread thread = new Thread(() -> RpcContext.main(new String[] {"testCtx.xml"}));
    thread.setDaemon(true);
    thread.start();
    for (int i = 0; i < 100 && thread.getState() != Thread.State.WAITING; i++) {
      Thread.sleep(100);
    }
    assertEquals(Thread.State.WAITING, thread.getState());
  }

  /** Run in a child JVM with the spring-instrument agent: prints the classes the weaver saw. */
  public static class WeaverMain {
    public static void main(String[] args) throws Exception {
      new SmthInstrumentationLoadTimeWeaver().addTransformer(new ClassFileTransformer() {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain d, byte[] b) {
          System.out.println("woven " + name);
          return null;
        }
      });
      Class.forName("org.cytatec.log.LogAction");
    }
  }

  @Test
  public void weaverAddsTransformerOnlyWithAgent() throws Exception {
    // without the agent the failure is swallowed
    new SmthInstrumentationLoadTimeWeaver().addTransformer(new ClassFileTransformer() {});
    String agent = new File(InstrumentationSavingAgent.class.getProtectionDomain().getCodeSource()
        .getLocation().toURI()).getPath();
    Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-javaagent:" + agent,
        "-cp", System.getProperty("java.class.path"), WeaverMain.class.getName()).redirectErrorStream(true).start();
    String out = new String(child.getInputStream().readAllBytes());
    assertTrue(out, out.contains("woven org/cytatec/log/LogAction"));
  }
}
