/*
 * Declares a main entry point that takes its arguments and does nothing.
 */
package org.cytatec.source;

public class StatSvn {
    
    
    public static void main(String[] args) {
    }
    
}
