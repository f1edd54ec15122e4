/*
 * Swing form that reads an id, a capacity and two latencies, and passes them on a button click to
 * a MediaCenterApp held through ServidorApp. The store connection is built in the constructor, so
 * a SQLException there stops the window from opening.
 */
package br.edu.belrivio.inf008.mediaCenter.ui;

import br.edu.belrivio.inf008.mediaCenter.session.MediaCenterApp;
import br.edu.belrivio.inf008.mediaCenter.session.ServidorApp;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class JMediaCenterFrame  extends JFrame implements ActionListener {
	
	private JTextField id;
	private JTextField capacidade;
	private JTextField latenciaLeitura;
	private JTextField latenciaEscrita;
	
	private JButton btnOk;
	
	/**
	 * Typed as the interface, so only addServidorBasico is reachable from the form.
	 */
	private ServidorApp app;
	
	public JMediaCenterFrame() throws SQLException {
		app = new MediaCenterApp();
		montarFrame();
	}
	
	private void montarFrame() {
		setTitle("Adicionar Servidor");
		setSize(400, 300);
		// With six rows set, GridLayout derives columns from the nine components: (9 + 6 - 1) / 6
		// = 2, giving label-field pairs on four rows and the button alone on row five.
		getContentPane().setLayout(new GridLayout(6, 3));
		add(new JLabel("Id: "));
		id = new JTextField();
		add(id);
		add(new JLabel("Capacidade: "));
		capacidade = new JTextField();
		add(capacidade);
		add(new JLabel("Latencia Leitura: "));
		latenciaLeitura = new JTextField();
		add(latenciaLeitura);
		add(new JLabel("Latencia Escrita: "));
		latenciaEscrita = new JTextField();
		add(latenciaEscrita);
		btnOk = new JButton("Salvar...");
		// The frame itself listens, so actionPerformed below handles every click.
		btnOk.addActionListener(this);
		add(btnOk);
	}

	public void actionPerformed(ActionEvent event) {
		String id = this.id.getText();
		// Parsing runs before the try, so text that is not a number throws NumberFormatException
		// out of the listener and neither dialog appears.
		long capacidade = Long.parseLong(this.capacidade.getText());
		double latenciaLeitura = Double.parseDouble(this.latenciaLeitura.getText());
		double latenciaEscrita = Double.parseDouble(this.latenciaEscrita.getText());
		try {
			app.addServidorBasico(id, capacidade, latenciaLeitura, latenciaEscrita);
			JOptionPane.showMessageDialog(this, "Servidor Salvo.");
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Servidor não Salvo : " + e.getMessage() + ".", "Erro", 
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public static void main (String[] args) throws SQLException {
		// No default close operation is set, so closing the window hides it without ending the
		// program.
		new JMediaCenterFrame().setVisible(true);
	}
}
