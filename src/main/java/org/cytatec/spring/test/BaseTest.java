/*
 * Serves as a Spring-driven JUnit 4 base class. The runner loads the context from every classpath
 * testCtx.xml. The listed listeners inject dependencies into the test instance and honour
 * dirties-context markers. The context itself arrives through setApplicationContext, so subclasses
 * can look up beans through the protected field.
 */
package org.cytatec.spring.test;

import org.junit.runner.RunWith;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestExecutionListeners;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.support.DependencyInjectionTestExecutionListener;
import org.springframework.test.context.support.DirtiesContextTestExecutionListener;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = {"classpath*:/testCtx.xml"})
@TestExecutionListeners( { DependencyInjectionTestExecutionListener.class,
		DirtiesContextTestExecutionListener.class })
public class BaseTest implements ApplicationContextAware {

	// The logger is named after the concrete test subclass, because getClass() is evaluated on
	// each instance.
	protected Logger logger = LoggerFactory.getLogger(getClass());

	protected ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}
}
