/*
 * Holds one audit event: its action, the source class and method, data before and after, the user,
 * a time and extra data. It renders all of these as a single JSON object through Gson, and
 * EventLogService writes that JSON as the log line. Fields left unset use defaults: action unknow,
 * the runtime class and the construction time.
 */
package org.cytatec.log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventLogInfo implements Serializable {

    LogAction action = LogAction.unknow;

    /**
     * getClass() runs at construction, so a subclass instance records the subclass here.
     */
    Class eventClass = getClass();

    String eventMethod = "";

    Object preData;

    Object postData;

    Object user;

    Date date = new Date();

    Object data;

    public EventLogInfo() {
    }

    /**
     * Assigns every argument as given, nulls included; getJsonString substitutes defaults for
     * those nulls later.
     */
    public EventLogInfo(LogAction action, Class eventClass, String eventMethod, Object preData, Object postData, Object user, Date date, Object data) {
        this.action = action;
        this.eventClass = eventClass;
        this.eventMethod = eventMethod;
        this.preData = preData;
        this.postData = postData;
        this.user = user;
        this.date = date;
        this.data = data;
    }

    /**
     * Null fields are replaced by writing the default back into the field itself, so after this
     * call the getters return "" or the defaults instead of null. Unlike the other fields, action
     * is not checked, and name() is called on it directly. Each call builds a fresh Gson and map.
     */
    public String getJsonString() {
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("id", "xxxx");
        map.put("action", action.name());
        if (eventClass == null) {
            eventClass = EventLogInfo.class;
        }
        map.put("eventClass", eventClass.getName());

        if (eventMethod == null) {
            eventMethod = "";
        }
        map.put("eventMethod", eventMethod);

        if (preData == null) {
            preData = "";
        }
        map.put("preData", preData);

        if (postData == null) {
            postData = "";
        }
        map.put("postData", postData);

        if (user == null) {
            user = "";
        }
        map.put("user", user);

        if (date == null) {
            date = new Date();
        }
        map.put("date", date);

        if (data == null) {
            data = "";
        }
        map.put("data", data);

        return gson.toJson(map);
    }


    public LogAction getAction() {
        return action;
    }

    public void setAction(LogAction action) {
        this.action = action;
    }

    public Class getEventClass() {
        return eventClass;
    }

    public void setEventClass(Class eventClass) {
        this.eventClass = eventClass;
    }

    public String getEventMethod() {
        return eventMethod;
    }

    public void setEventMethod(String eventMethod) {
        this.eventMethod = eventMethod;
    }

    public Object getPreData() {
        return preData;
    }

    public void setPreData(Object preData) {
        this.preData = preData;
    }

    public Object getPostData() {
        return postData;
    }

    public void setPostData(Object postData) {
        this.postData = postData;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Delegates to getJsonString, so printing the object also applies the null replacement to its
     * fields.
     */
    @Override
    public String toString() {
        return getJsonString();
    }
}
