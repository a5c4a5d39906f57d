/*
 * Callback that receives the raw map a CommonMapThreadRunnable carries when it runs.
 */
package org.cytatec.common;

import java.util.Map;

public interface CommonMapThreadCallBack {
	public void run(Map maps);
}
