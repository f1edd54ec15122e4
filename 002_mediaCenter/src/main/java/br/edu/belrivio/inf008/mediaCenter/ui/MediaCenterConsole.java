/*
 * Console version of the same form: it prompts on standard output, reads four lines from standard
 * input in order, and hands them to addServidorBasico once before returning.
 */
package br.edu.belrivio.inf008.mediaCenter.ui;

import br.edu.belrivio.inf008.mediaCenter.session.MediaCenterApp;
import br.edu.belrivio.inf008.mediaCenter.session.ServidorApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

public class MediaCenterConsole {
	/**
	 * A SQLException from building the app stops the console before any prompt.
	 */
	public MediaCenterConsole() throws SQLException {
		app = new MediaCenterApp();
	}

	private ServidorApp app;

	public void run() throws IOException {
		BufferedReader leitor = new BufferedReader(new InputStreamReader(System.in));
		System.out.println("Inserir Servidor");
		System.out.println("Digite id do Servidor");
		String id = leitor.readLine();
		System.out.println("Digite a capacidade do Servidor");
		// Parsing is outside the try, so a non-numeric line, or null from readLine at end of
		// input, throws NumberFormatException out of run instead of printing the error banner.
		long capacidade = Long.parseLong(leitor.readLine());
		System.out.println("Digite a latencia de leitura do Servidor");
		double latenciaLeitura = Double.parseDouble(leitor.readLine());
		System.out.println("Digite a latencia de escrita do Servidor");
		double latenciaEscrita = Double.parseDouble(leitor.readLine());
		
		// Only failures of the save itself are caught here; they print the banner and stack trace,
		// and run still returns normally.
		try {
			app.addServidorBasico(id, capacidade, latenciaLeitura, latenciaEscrita);
			System.out.println("SERVIDOR SALVO...");
		} catch (Exception e) {
			System.out.println("SERVIDOR NÃO SALVO... ERRO:\n");
			e.printStackTrace();
		}
	}
	
	
	public static void main(String[] args) throws IOException, SQLException {
		MediaCenterConsole console = new MediaCenterConsole();
		
		console.run();
	}
}
