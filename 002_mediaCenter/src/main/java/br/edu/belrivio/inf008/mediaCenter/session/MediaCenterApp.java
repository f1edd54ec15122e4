/*
 * Session layer that turns calls into saves and reads on a ServidorDAO, built as ServidorDAOSQL in
 * the constructor. init writes a seed set made of one nested ServidorReplicado tree and two basic
 * servers. getTempoArmazenamento and toString read back everything findAll returns, so they see
 * whatever has been saved.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAO;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;

import java.sql.SQLException;
import java.util.Collection;

public class MediaCenterApp implements ServidorApp {
	public MediaCenterApp() throws SQLException {
		servidorDAO = new ServidorDAOSQL();
	}

	/**
	 * Public and set once in the constructor; every method here goes through it, so replacing it
	 * switches the store for all of them.
	 */
	public ServidorDAO servidorDAO;

	public void init() throws Exception {
		// s1 ends up holding s11 and bast, and s11 holds osiris and isis; only s1 itself is passed
		// to save.
		ServidorReplicado s1 = new ServidorReplicado("anubis");
		ServidorReplicado s11 = new ServidorReplicado("thot");
		s11.addServidor(new ServidorBasico("osiris", 512, 0.25, 0.25));
		s11.addServidor(new ServidorBasico("isis", 256, 0.1, 0.1));
		s1.addServidor(s11);
		s1.addServidor(new ServidorBasico("bast", 512, 0.05, 0.05));

		this.servidorDAO.save(new ServidorBasico("horus", 1024, 0.50, 0.80));
		this.servidorDAO.save(new ServidorBasico("ra", 1024, 0.40, 1));
		this.servidorDAO.save(s1);
	}

	public double getTempoArmazenamento(long tamanho) throws Exception {
		Collection<Servidor> servidores = servidorDAO.findAll();
		Servidor destino = null;
		// picks the server with capacity and the lowest write latency
		for (Servidor s : servidores) {
			if (s.temCapacidade(tamanho)) {
				// Strict greater-than keeps the earlier server on ties, so findAll order decides;
				// between horus (0.80) and ra (1) alone, horus wins.
				if (destino == null || destino != null
						&& destino.getLatenciaEscrita() > s
								.getLatenciaEscrita()) {
					destino = s;
				}
			}
		}
		// Reached when findAll is empty or no server reports capacity for tamanho.
		if (destino == null) {
			throw new Exception("Nenhum servidor tem capacidade para " + tamanho);
		}
		// The chosen server's gravar result is returned as the time, so choosing and writing are
		// separate steps.
		return destino.gravar(tamanho);
	}

	public void addServidorBasico(String id, long capacidadeTotal,
			double latenciaLeitura, double latenciaEscrita) throws Exception {
		ServidorBasico novo = new ServidorBasico(id,
				capacidadeTotal, latenciaLeitura, latenciaEscrita);
		this.servidorDAO.save(novo);
	}
	
	public void addServidor(Servidor servidor) throws Exception {
		this.servidorDAO.save(servidor);
	}

	public String toString() {
		String str = "Servidores\n";
		// A failed findAll is printed, not rethrown, so the result still holds the header, any
		// lines built so far and a blank line.
		try {
			Collection<Servidor> servidores = servidorDAO.findAll();
			for (Servidor s : servidores){
				str += s.toString() + "\n";
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		str += "\n";
		return str;
	}

}
