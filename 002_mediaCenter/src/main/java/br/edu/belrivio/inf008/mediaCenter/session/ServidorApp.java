/*
 * Contract the UI layers use to register a basic server.
 */
package br.edu.belrivio.inf008.mediaCenter.session;

public interface ServidorApp {

	public void addServidorBasico(String id, long capacidadeTotal,
			double latenciaLeitura, double latenciaEscrita) throws Exception;

}
