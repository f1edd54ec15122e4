/*
 * Holds MediaCenterApp and MediaCenter to the same expectations: storage time taken from the
 * lowest-latency server with room, a fixed error message when none fits, and a listing with
 * replicas indented and tagged with their group. It also checks that two App runs leave one anubis
 * tree.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MediaCenterAppTest {

	@Test
	public void appGuardaArvoreNoBancoMesmoRodandoDuasVezes() throws Exception {
		new App().run();
		new App().run();
		// Counts the replicas of every top-level anubis, so duplicate anubis trees would push the
		// total past 2.
		long anubis = 0;
		for (Servidor s : new ServidorDAOSQL().findAll())
			if (s.getId().equals("anubis"))
				anubis += ((ServidorReplicado) s).getServidores().size();
		assertEquals(2, anubis);
	}

	@Test
	public void tempoArmazenamentoUsaMenorLatenciaComEspaco() throws Exception {
		MediaCenterApp app = new MediaCenterApp();
		// Only app is initialised here. media is used without init and must still give the same
		// results.
		app.init();
		MediaCenter media = new MediaCenter();
		// The expected totals imply a rate of 0.25 per unit for 100 units and 0.8 for 300, so a
		// larger request can fall to a slower server once faster ones lack the space.
		assertEquals(25.0, app.getTempoArmazenamento(100), 1e-9);
		assertEquals(240.0, app.getTempoArmazenamento(300), 1e-9);
		assertEquals(25.0, media.getTempoArmazenamento(100), 1e-9);
		assertEquals(240.0, media.getTempoArmazenamento(300), 1e-9);
		// Long.MAX_VALUE exceeds any server's space, so both objects must throw with exactly this
		// text.
		String semEspaco = "Nenhum servidor tem capacidade para " + Long.MAX_VALUE;
		assertEquals(semEspaco, assertThrows(Exception.class, () -> app.getTempoArmazenamento(Long.MAX_VALUE)).getMessage());
		assertEquals(semEspaco, assertThrows(Exception.class, () -> media.getTempoArmazenamento(Long.MAX_VALUE)).getMessage());
	}

	@Test
	public void addServidorGuardaReplicasQueToStringLista() throws Exception {
		MediaCenterApp app = new MediaCenterApp();
		MediaCenter media = new MediaCenter();
		ServidorReplicado hapi = new ServidorReplicado("hapi");
		hapi.addServidor(new ServidorBasico("nut", 64, 2, 3));
		media.addServidor(hapi);
		app.addServidor(new ServidorBasico("ptah", 128, 6, 7));
		for (String lista : new String[] { app.toString(), media.toString() }) {
			assertTrue(lista, lista.startsWith("Servidores\n"));
			// Replica lines start with two tabs and end with @ and the group id. Top-level lines
			// have no indent.
			assertTrue(lista, lista.contains("\n\t\tnut capacidade: 64 latência de leitura: 2.0 latência de escrita: 3.0@hapi\n"));
			assertTrue(lista, lista.contains("\nptah capacidade: 128 latência de leitura: 6.0 latência de escrita: 7.0\n"));
		}
	}
}
