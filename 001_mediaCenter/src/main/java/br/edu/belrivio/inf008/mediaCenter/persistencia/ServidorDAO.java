/*
 * Persistence contract for servers: list every stored server, or store one. Either call may throw
 * any exception.
 */
package br.edu.belrivio.inf008.mediaCenter.persistencia;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;

import java.util.Collection;

public interface ServidorDAO {
    Collection<Servidor> findAll() throws Exception;

    void save(Servidor servidor) throws Exception;
}
