/*
 * Session layer over a SQL-backed DAO. It seeds sample servers, picks a write target by capacity
 * and write latency, and renders every stored server as text. Every operation goes through
 * servidorDAO, so construction must succeed first.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAO;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;

import java.sql.SQLException;
import java.util.Collection;

public class MediaCenter {

    public ServidorDAO servidorDAO;

    public MediaCenter() throws SQLException {
        // The ServidorDAOSQL constructor may throw SQLException, which propagates to the caller.
        servidorDAO = new ServidorDAOSQL();
    }

    /**
     * Saves the same sample tree as the in-memory DAO. Calling it again saves those servers again,
     * with the result left to the DAO.
     */
    public void init() throws Exception {
        ServidorReplicado s1 = new ServidorReplicado("anubis");
        ServidorReplicado s11 = new ServidorReplicado("thot");
        s11.addServidor(new ServidorBasico("osiris", 512l, 0.25, 0.25));
        s11.addServidor(new ServidorBasico("isis", 256l, 0.10, 0.10));
        s1.addServidor(s11);
        s1.addServidor(new ServidorBasico("bast", 512l, 0.05, 0.05));
        servidorDAO.save(new ServidorBasico("horus", 1024l, 0.5, 0.8));
        servidorDAO.save(new ServidorBasico("ra", 1024l, 0.4, 1));
        servidorDAO.save(s1);
    }

    // Grava no servidor com capacidade e menor latência de escrita
    public double getTempoArmazenamento(long tamanho) throws Exception {
        Collection<Servidor> servidores = servidorDAO.findAll();
        Servidor destino = null;
        // Among servers that pass temCapacidade, the strict > keeps the first one with the lowest
        // write latency. For example, latencies 0.3, 0.2, 0.2 pick the first 0.2.
        for (Servidor s : servidores) {
            if (s.temCapacidade(tamanho) &&
                    (destino == null || destino != null && destino.getLatenciaEscrita() > s.getLatenciaEscrita()))
                destino = s;
        }
        // Reached when no server qualifies, including when the store is empty.
        if (destino == null)
            throw new Exception("Nenhum servidor tem capacidade para " + tamanho);
        // The result is whatever gravar returns for this size.
        return destino.gravar(tamanho);
    }

    public void addServidor(Servidor servidor) throws Exception {
        // Delegates to the DAO with no checks of its own.
        servidorDAO.save(servidor);
    }

    public String toString() {
        String str = "Servidores" + "\n";
        // If findAll fails, the trace is printed and only the header plus a blank line is
        // returned.
        try {
            Collection<Servidor> servidores = servidorDAO.findAll();
            for (Servidor s : servidores)
                str += s.toString() + "\n";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str + "\n";
    }
}
