/*
 * Combines a set of servers into one that reports their worst-case aggregate: lowest capacity,
 * highest write latency and lowest read latency. Each occupation is forwarded to every member.
 * Members may be replicated themselves, so values fold through nested groups.
 */
package br.edu.belrivio.inf008.mediaCenter.model;

import java.util.HashSet;
import java.util.Set;

public class ServidorReplicado extends Servidor {

    private Set<Servidor> servidores = new HashSet<Servidor>();

    public ServidorReplicado(String id) {
        super(id);
    }

    // Menor capacidade entre as réplicas
    @Override
    public long getCapacidade() {
        // With no members, Long.MAX_VALUE is returned. For example, members of 512 and 256 give
        // 256.
        long capacidade = Long.MAX_VALUE;
        for (Servidor s : servidores) {
            if (capacidade > s.getCapacidade())
                capacidade = s.getCapacidade();
        }
        return capacidade;
    }

    // Maior latência de escrita entre as réplicas
    @Override
    public double getLatenciaEscrita() {
        // NaN means no value has been seen yet, so an empty group returns NaN. For example,
        // members at 0.25 and 0.10 give 0.25.
        double latencia = Double.NaN;
        for (Servidor s : servidores) {
            if (Double.isNaN(latencia) || latencia < s.getLatenciaEscrita())
                latencia = s.getLatenciaEscrita();
        }
        return latencia;
    }

    // Menor latência de leitura entre as réplicas
    @Override
    public double getLatenciaLeitura() {
        double latencia = Double.NaN;
        for (Servidor s : servidores) {
            if (Double.isNaN(latencia) || latencia > s.getLatenciaLeitura())
                latencia = s.getLatenciaLeitura();
        }
        return latencia;
    }

    @Override
    public void ocupar(long tamanho) {
        // Each member is charged the full size, not a share of it.
        for (Servidor s : servidores)
            s.ocupar(tamanho);
    }

    /**
     * The HashSet drops a server the set already holds by its equality rules.
     */
    public void addServidor(Servidor servidor) {
        servidores.add(servidor);
    }

    public String toString() {
        String str = super.toString() + "\n";
        for (Servidor s : servidores)
            str += "\t\t" + s + "@" + id + "\n";
        return str;
    }

    /**
     * Returns the live set, so callers' changes alter the group.
     */
    public Set<Servidor> getServidores() {
        return servidores;
    }

}
