/*
 * Converts Date values to and from strings in one reported format.
 */
package org.cytatec.util.support;

import java.util.Date;

public interface IDateTimeFormat {
	public String getFormatString();

	public String getDateTimeString(Date date);

	public Date parseDate(String dateString);

}
