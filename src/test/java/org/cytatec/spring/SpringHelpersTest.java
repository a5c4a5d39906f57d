package org.cytatec.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.instrument.ClassFileTransformer;
import java.util.Properties;

import org.cytatec.spring.test.BaseTest;
import org.junit.Test;

public class SpringHelpersTest extends BaseTest {

  static {
    System.setProperty("CYT_DIR", "/cyt");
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

  @Test
  public void weaverWithoutAgentIgnoresTransformer() {
    new SmthInstrumentationLoadTimeWeaver().addTransformer(new ClassFileTransformer() {});
  }
}
