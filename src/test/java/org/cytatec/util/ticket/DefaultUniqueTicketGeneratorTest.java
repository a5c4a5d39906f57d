package org.cytatec.util.ticket;

import static org.junit.Assert.*;

import org.junit.Test;

public class DefaultUniqueTicketGeneratorTest {

    private final DefaultUniqueTicketGenerator generator = DefaultUniqueTicketGenerator.getInstance();

    @Test
    public void ticketsCarryTheBusinessId() {
        String ticket = generator.uniqueBusinessServiceTicketGenerator(18993);
        assertTrue(ticket, generator.isValidServiceTicket(ticket));
        assertEquals("18993", generator.parseBusinessidFromServiceTicker(ticket));
    }

    @Test
    public void plainTicketsAreValidAndDiffer() {
        String first = generator.uniqueServiceTicketGenerator();
        String second = generator.uniqueServiceTicketGenerator();
        assertTrue(generator.isValidServiceTicket(first));
        assertNotEquals(first, second);
        assertFalse(generator.isValidServiceTicket("ST-18993"));
    }
}
