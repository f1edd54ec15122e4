/*
 * Keeps servers in a map keyed by id. The constructor fills it with a sample tree of two basic
 * servers and a replicated group that nests another group.
 */
package br.edu.belrivio.inf008.mediaCenter.persistencia;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorBasico;
import br.edu.belrivio.inf008.mediaCenter.model.ServidorReplicado;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ServidorDAOMem implements ServidorDAO{
    private Map<String, Servidor> servidores;

    public ServidorDAOMem(){
        servidores = new HashMap<>();
        // Must run after the map is created, since save writes into it.
        init();
    }

    public void init(){
        ServidorReplicado s1 = new ServidorReplicado("anubis");
        ServidorReplicado s11 = new ServidorReplicado("thot");
        s11.addServidor(new ServidorBasico("osiris", 512l, 0.25, 0.25));
        s11.addServidor(new ServidorBasico("isis", 256l, 0.10, 0.10));
        // Nesting thot inside anubis makes anubis aggregate over thot's aggregated values together
        // with bast.
        s1.addServidor(s11);
        s1.addServidor(new ServidorBasico("bast", 512l, 0.05, 0.05));
        save(new ServidorBasico("horus", 1024l, 0.5, 0.8));
        save(new ServidorBasico("ra", 1024l, 0.4, 1));
        save(s1);
    }

    public void save(Servidor servidor){
        // A later save with the same id replaces the earlier entry.
        servidores.put(servidor.getId(), servidor);
    }

    public Collection<Servidor> findAll(){
        // Returns the map's live values view, not a copy.
        return servidores.values();
    }
}
