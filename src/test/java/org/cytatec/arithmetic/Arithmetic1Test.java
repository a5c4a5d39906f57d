package org.cytatec.arithmetic;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class Arithmetic1Test {

	@Test
	public void countsRabbitsUpToTheLastMonth() {
		Arithmetic1 service = new Arithmetic1();
		List<Arithmetic1.Rabit> rabits = new LinkedList<Arithmetic1.Rabit>();
		rabits.add(service.newRabit());
		rabits.add(service.newRabit());
		// two young rabbits become adults in month 4 and breed from month 5
		assertEquals(2, service.count(new LinkedList<Arithmetic1.Rabit>(), rabits, 1, 4));
		rabits = new LinkedList<Arithmetic1.Rabit>();
		rabits.add(service.newRabit());
		rabits.add(service.newRabit());
		assertEquals(30, service.count(new LinkedList<Arithmetic1.Rabit>(), rabits, 1, 12));
	}
}
