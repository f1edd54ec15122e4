/*
 * Builds a two-level group (interno holding a and b, plus c) and checks that the group's figures
 * come from its replicas and that a write takes space on every leaf.
 */
package br.edu.belrivio.inf008.mediaCenter.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServidorReplicadoTest {

    @Test
    public void figurasVemDasReplicasEGravarOcupaTodas() {
        ServidorReplicado grupo = new ServidorReplicado("grupo");
        ServidorReplicado interno = new ServidorReplicado("interno");
        ServidorBasico a = new ServidorBasico("a", 500, 0.3, 0.1);
        ServidorBasico b = new ServidorBasico("b", 300, 0.2, 0.4);
        ServidorBasico c = new ServidorBasico("c", 400, 0.5, 0.2);
        interno.addServidor(a);
        interno.addServidor(b);
        grupo.addServidor(interno);
        grupo.addServidor(c);
        // The expected values are the smallest free space (b's 300), the largest write latency
        // (0.4) and the smallest read latency (0.2) among the leaves.
        assertEquals(300, grupo.getCapacidade());
        assertEquals(0.4, grupo.getLatenciaEscrita(), 0);
        assertEquals(0.2, grupo.getLatenciaLeitura(), 0);
        assertTrue(grupo.temCapacidade(300));
        assertFalse(grupo.temCapacidade(301));

        // 40.0 is 100 times the group's write latency of 0.4, and each leaf then has 100 units
        // less free.
        assertEquals(40.0, grupo.gravar(100), 1e-9);
        assertEquals(400, a.getCapacidade());
        assertEquals(200, b.getCapacidade());
        assertEquals(300, c.getCapacidade());
    }
}
