/*
 * A single server with a fixed total size and fixed latencies. It tracks used space, so free
 * capacity is the total minus everything passed to ocupar.
 */
package br.edu.belrivio.inf008.mediaCenter.model;

public class ServidorBasico extends Servidor {

    private long capacidadeTotal;
    private long ocupado;
    private double latenciaLeitura;
    private double latenciaEscrita;

    public ServidorBasico(String id, long capacidadeTotal, double latenciaLeitura, double latenciaEscrita) {
        super(id);
        this.capacidadeTotal = capacidadeTotal;
        this.latenciaLeitura = latenciaLeitura;
        this.latenciaEscrita = latenciaEscrita;
    }

    @Override
    public long getCapacidade() {
        // Free space shrinks as ocupar accumulates. With 500 total, a 100-unit write leaves 400.
        return capacidadeTotal - ocupado;
    }

    @Override
    public double getLatenciaEscrita() {
        return latenciaEscrita;
    }

    @Override
    public double getLatenciaLeitura() {
        return latenciaLeitura;
    }

    @Override
    public void ocupar(long tamanho) {
        ocupado += tamanho;
    }
}
