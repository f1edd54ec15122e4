/*
 * Abstract base for a storage server. Subclasses supply free space, per-unit read and write
 * latency, and how space is taken, and this class builds the capacity check, the write and the
 * text form from those four methods.
 */
package br.edu.belrivio.inf008.mediaCenter.model;

public abstract class Servidor {

    protected String id;

    public Servidor(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    // Espaço livre
    public abstract long getCapacidade();

    public abstract double getLatenciaEscrita();

    public abstract double getLatenciaLeitura();

    public abstract void ocupar(long tamanho);

    /**
     * A request exactly equal to the free space fits, so with 300 free, 300 passes and 301 fails.
     */
    public boolean temCapacidade(long tamanho) {
        return getCapacidade() >= tamanho;
    }

    // Ocupa o espaço e devolve o tempo de gravação
    public double gravar(long tamanho) {
        // Space is taken before the time is computed. The time is size times per-unit write
        // latency, so writing 100 units at 0.4 gives 40.0.
        ocupar(tamanho);
        return tamanho * getLatenciaEscrita();
    }

    public String toString() {
        return id + " capacidade: " + getCapacidade() + " latência de leitura: " + getLatenciaLeitura()
                + " latência de escrita: " + getLatenciaEscrita();
    }
}
