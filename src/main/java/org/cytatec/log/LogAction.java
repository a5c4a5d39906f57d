/*
 * The kinds of action an event can record; unknow is EventLogInfo's default.
 */
package org.cytatec.log;

public enum LogAction {
    add,delete,edit,search,unknow
}
