package org.cytatec.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class ExpiryCheck {
  public String expiryString() {
    return "als1485878400927000";
  }

  public static void check() {
    ExpiryCheck checker = new ExpiryCheck();
    if (!checker.isValid()) {
      Random random = new Random(new Date().getTime());
      int value = random.nextInt(10);
      if (value < 2) {
        throw new IllegalArgumentException("DATABASE OPERATOR ERROR.");
      }
    }
  }
  public boolean isValid() {
    long now = new Date().getTime();
    long deadline = Long.parseLong(toExpiryTime(expiryString()));
    return now < deadline;
  }

  public String toExpiryTime(String s) {
    String datePart = s.substring(3, 13);
    String msPart = s.substring(16, 19);

    long millis = Long.parseLong(datePart);
    long ms = Long.parseLong(msPart);
    millis = millis * 1000 + ms;
    return String.valueOf(millis);
  }
  public static void main(String[] args) {
    Date date = new Date();
    System.out.println(date.getTime());
    System.out.println(date.toString());
    date.setTime(1422127098531L);
    System.out.println(date.toString());
    Calendar calendar = new GregorianCalendar(2017, 1 , 1);
    date = calendar.getTime();
    System.out.println(date.getTime());
    System.out.println(date.toString());

    for (int index = 0; index < 100; ++index) {
      try {
        check();
      } catch (Exception ex) {
        System.out.println("FAILD.");
      }
    }
  }
}
