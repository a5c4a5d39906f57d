/*
 * Starts an external process through a Runtime and polls it until it exits or a time limit passes,
 * destroying it on timeout. The timeout and poll interval come from the constructors, which
 * default to 60000 ms and 500 ms, or from the setters. exec returns the Process either way, so
 * callers read its exit value or streams afterwards.
 */
package org.cytatec.util;

import java.io.File;
import java.io.IOException;

public class CommandExec {

    private Runtime runtime;

    private static final int DEFAULT_TIMEOUT_INTERVAL = 500;

    private static final long DEFAULT_TIMEOUT = 60000;

    private long timeout = -1; //in milliseconds

    private long interval;
    /**
     * The Runtime can be injected here; the shorter constructors pass Runtime.getRuntime().
     */
    public CommandExec(Runtime runtime, long timeout, long invterval) {
        this.timeout = timeout;
        this.interval=invterval;
        this.runtime=runtime;
    }

    public CommandExec(long timeout, long invterval) {
        this(Runtime.getRuntime(), timeout, invterval);
    }
   public CommandExec(long timeout) {
        this(timeout, DEFAULT_TIMEOUT_INTERVAL);
    }
   
   public CommandExec() {
       this(DEFAULT_TIMEOUT, DEFAULT_TIMEOUT_INTERVAL);
   }
  
   public Process exec(String[] commands) throws IOException, InterruptedException {
        return exec(commands, null);
    }
   
    public Process exec(String[] commands, File dir) throws IOException, InterruptedException {
        return exec(commands, null, dir);
    }

    public Process exec(String[] commands, String[] envp, File dir) throws IOException, InterruptedException {
       
       if(commands==null) {
            throw new NullPointerException();
        }
        
        Process process = runtime.exec(commands, envp, dir);
        // The deadline is fixed once, right after the process starts.
        long limitTime = timeout + System.currentTimeMillis();
        Integer status = null;
        while(true) {
            try {
                // exitValue throws IllegalThreadStateException while the process is still running,
                // and that exception is how the loop detects a live process.
                status = process.exitValue();
                break;
            } catch (IllegalThreadStateException e) {
                try {
                    Thread.sleep(getInterval());
                } catch (InterruptedException we) {
                    // An interrupt during the sleep destroys the process and passes the interrupt on.
                    process.destroy();
                    throw we;
                }
                
                // Once the deadline has passed, the loop breaks with status still null. With the
                // defaults that is about 60000/500 = 120 polls.
                if (System.currentTimeMillis() < limitTime) continue;
            }
            break;
        }
        
        // the process did not finish within the timeout
        if(status == null) {
            // After destroy, waitFor blocks until the process has ended, so the Process handed
            // back has always finished.
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                throw e;
            }
        }
        return process;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
    public long getTimeout() {
        return timeout;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public static void main(String[] args) {
        System.out.println("xxxx");
    }
}
