/*
 * Runs App twice, reloads everything through the SQL DAO, and checks that the stored tree keeps
 * its shape and values with no id repeated at any level checked.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;
import org.junit.Test;

import java.util.Collection;

import static org.junit.Assert.assertEquals;

public class AppTest {

    static Servidor busca(Collection<Servidor> servidores, String id) {
        // reduce calls its function only when a second match exists, so any duplicate id throws.
        // get throws when there is no match.
        return servidores.stream().filter(s -> s.getId().equals(id)).reduce((a, b) -> {
            throw new AssertionError(id + " repetido");
        }).get();
    }

    @Test
    public void appGuardaArvoreNoBancoMesmoRodandoDuasVezes() throws Exception {
        new App().run();
        // A second run that added rows instead of replacing them would produce duplicates, which
        // busca rejects.
        new App().run();
        Collection<Servidor> servidores = new ServidorDAOSQL().findAll();
        assertEquals(1024, busca(servidores, "horus").getCapacidade());
        assertEquals(1.0, busca(servidores, "ra").getLatenciaEscrita(), 0);
        ServidorReplicado anubis = (ServidorReplicado) busca(servidores, "anubis");
        assertEquals(2, anubis.getServidores().size());
        busca(anubis.getServidores(), "bast");
        ServidorReplicado thot = (ServidorReplicado) busca(anubis.getServidores(), "thot");
        // The assertions walk three levels, from anubis to thot to osiris, to confirm that nesting
        // survives the round trip.
        assertEquals(512, busca(thot.getServidores(), "osiris").getCapacidade());
        assertEquals(0.1, busca(thot.getServidores(), "isis").getLatenciaEscrita(), 0);
    }
}
