/*
 * Feeds the console program an id, a capacity and two latencies through a replaced standard input.
 * It captures the output and checks the final message and the stored server.
 */
package br.edu.belrivio.inf008.mediaCenter.ui;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MediaCenterConsoleTest {

	@Test
	public void consoleSalvaServidorBasico() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("zeus\n2048\n0.3\n1.5\n".getBytes()));
			System.setOut(new PrintStream(saida, true, "UTF-8"));
			MediaCenterConsole.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// The output is decoded as UTF-8 to match the PrintStream, and the save message must be
		// the last thing printed.
		assertTrue(saida.toString("UTF-8"), saida.toString("UTF-8").endsWith("SERVIDOR SALVO...\n"));
		Servidor zeus = new ServidorDAOSQL().findAll().stream()
				.filter(s -> s.getId().equals("zeus")).findFirst().get();
		assertEquals(2048, zeus.getCapacidade());
		assertEquals(0.3, zeus.getLatenciaLeitura(), 0);
		assertEquals(1.5, zeus.getLatenciaEscrita(), 0);
	}
}
