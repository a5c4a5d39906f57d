/*
 * Simulates a rabbit population month by month through recursion, printing adult and young counts
 * each month and returning their total at maxMonth.
 */
package org.cytatec.arithmetic;

import java.util.LinkedList;
import java.util.List;

/**
 * 题目：兔子的问题:有一对兔子，从出生后第3个月起每个月都生一对兔子，小兔子长到第三个月后每个月又生一对兔子，
 * 假如兔子都不死，问第n个月的兔子总数为多少?
 */
public class Arithmetic1 {
	public int count(List<Rabit> oldRabits,List<Rabit> newRabits,int month,int maxMonth){
		List<Rabit> news = new LinkedList<Rabit>();
		List<Rabit> olds = new LinkedList<Rabit>();
		// Each two adults produce two newborns, and an odd adult adds none; e.g. 5 adults make 2
		// pairs, so 4 newborns.
		int dui = oldRabits.size()/2;
		for(int index=0;index<dui;index++){
			news.add(new Rabit());
			news.add(new Rabit());
		}
		for(Rabit rabit:newRabits){
			rabit.setAge(rabit.getAge()+1);
			// Age is raised before the test, so a rabbit starting at 0 turns adult in its fourth
			// month; main's pair prints OLD:2 at month 4.
			if(rabit.getAge()>3){
				//年龄超过三个月后转为成年兔，之后每月生一对兔子
				olds.add(rabit);
			}else{
				news.add(rabit);
			}
		}
		for(Rabit rabit:oldRabits){
			rabit.setAge(rabit.getAge()+1);
		}
		// The caller's oldRabits list is grown in place and passed on to the next month.
		oldRabits.addAll(olds);
		newRabits = news;
		System.out.println("["+month+"] OLD:"+oldRabits.size()+" NEW:"+newRabits.size());
		if(month>=maxMonth){
			return oldRabits.size()+newRabits.size();
		}
		return count(oldRabits, newRabits, ++month, maxMonth);
	}
	public Rabit newRabit(){
		return new Rabit();
	}
	/**
	 * Non-static inner class, so each instance needs an Arithmetic1; main gets them through
	 * newRabit.
	 */
	public class Rabit{
		int age = 0;
		public int getAge() {
			return age;
		}
		public void setAge(int age) {
			this.age = age;
		}
		
	}
	public static void main(String[] args) {
		Arithmetic1 service = new Arithmetic1();
		List<Rabit> rabits = new LinkedList<Rabit>();
		rabits.add(service.newRabit());
		rabits.add(service.newRabit());
		
		service.count(new LinkedList<Rabit>(), rabits, 1, 12);
	}
}
