/*
 * Checks both DAO implementations. The in-memory one starts with three preset servers and replaces
 * an entry by id on save. The SQL one replaces a saved group with a basic server of the same id.
 */
package br.edu.belrivio.inf008.mediaCenter.persistencia;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;
import org.junit.Test;

import java.util.Collection;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ServidorDAOTest {

    // "id:classe:capacidade" de cada servidor com o id pedido
    private static String busca(Collection<Servidor> servidores, String id) {
        // Every match is joined, so a duplicate id shows as two comma-separated entries and fails
        // the equality check.
        return servidores.stream().filter(s -> s.getId().equals(id))
                .map(s -> id + ":" + s.getClass().getSimpleName() + ":" + s.getCapacidade())
                .collect(Collectors.joining(","));
    }

    @Test
    public void memComecaComPadraoESaveTrocaPorId() {
        ServidorDAOMem dao = new ServidorDAOMem();
        assertEquals(3, dao.findAll().size());
        assertEquals("anubis:ServidorReplicado:256", busca(dao.findAll(), "anubis"));
        dao.save(new ServidorBasico("horus", 10, 1, 2));
        // The size stays 3 after horus is saved, so the save replaced an existing entry with that
        // id rather than adding one.
        assertEquals(3, dao.findAll().size());
        assertEquals("horus:ServidorBasico:10", busca(dao.findAll(), "horus"));
    }

    @Test
    public void sqlSaveTrocaGrupoPorBasicoSemSobrarReplicas() throws Exception {
        ServidorDAOSQL dao = new ServidorDAOSQL();
        ServidorReplicado seth = new ServidorReplicado("seth");
        seth.addServidor(new ServidorBasico("apep", 8, 1, 1));
        dao.save(seth);
        // A fresh DAO reads the same database, so this checks what was stored, not in-memory
        // state. The group's capacity of 8 matches its only replica.
        assertEquals("seth:ServidorReplicado:8", busca(new ServidorDAOSQL().findAll(), "seth"));
        dao.save(new ServidorBasico("seth", 16, 2, 3));
        // If apep's row had stayed under root seth, findAll would try to attach it to the basic
        // seth and fail the cast to ServidorReplicado.
        assertEquals("seth:ServidorBasico:16", busca(new ServidorDAOSQL().findAll(), "seth"));
    }
}
