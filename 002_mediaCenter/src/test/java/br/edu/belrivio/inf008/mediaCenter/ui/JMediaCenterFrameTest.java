/*
 * Drives the Swing frame the way a user would: it fills the text fields in component order, clicks
 * the button, waits for the dialog, then checks the message and the stored row.
 */
package br.edu.belrivio.inf008.mediaCenter.ui;

import br.edu.belrivio.inf008.mediaCenter.model.Servidor;
import br.edu.belrivio.inf008.mediaCenter.persistencia.ServidorDAOSQL;
import org.junit.Test;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertEquals;

public class JMediaCenterFrameTest {

	@Test(timeout = 30000)
	public void salvarGuardaServidorEMostraMensagem() throws Exception {
		JMediaCenterFrame frame = new JMediaCenterFrame();
		frame.setVisible(true);
		String[] valores = { "apolo", "2048", "0.2", "1.2" };
		int campo = 0;
		for (Component c : frame.getContentPane().getComponents()) {
			if (c instanceof JTextField)
				((JTextField) c).setText(valores[campo++]);
			else if (c instanceof JButton)
				SwingUtilities.invokeLater(((JButton) c)::doClick);
		}
		JDialog dialogo = null;
		// Polls every 100 ms for a showing JDialog. If none appears, the test's 30-second timeout
		// ends the wait.
		while (dialogo == null) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialogo = (JDialog) w;
		}
		// The cast relies on the option pane being the dialog's first content component.
		String mensagem = (String) ((JOptionPane) dialogo.getContentPane().getComponent(0)).getMessage();
		dialogo.dispose();
		// Both windows are disposed before the assertion, so a failing check does not leave them
		// open.
		frame.dispose();
		assertEquals("Servidor Salvo.", mensagem);
		Servidor apolo = new ServidorDAOSQL().findAll().stream()
				.filter(s -> s.getId().equals("apolo")).findFirst().get();
		assertEquals(2048, apolo.getCapacidade());
		assertEquals(0.2, apolo.getLatenciaLeitura(), 0);
		assertEquals(1.2, apolo.getLatenciaEscrita(), 0);
	}
}
