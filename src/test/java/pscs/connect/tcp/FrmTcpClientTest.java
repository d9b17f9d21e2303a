package pscs.connect.tcp;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Tests FrmTcpClient with a server form and a client form on the same machine. Text is sent by
 * clicking or by the Enter key, and each form logs lines tagged send, read or error, ending in
 * \r\n. The server answers each line with the same line, so the client logs send then read and the
 * server logs read then send.
 */
public class FrmTcpClientTest {

	/**
	 * Clicks every button that shares a container with txtSend, which is how these tests send the
	 * text.
	 */
	private static void send(FrmTcpClient client, String text) {
		client.txtSend.setText(text);
		for (Component c : client.txtSend.getParent().getComponents())
			if (c instanceof JButton)
				((JButton) c).doClick();
	}

	@Test
	public void clientAndServerExchangeLines() throws Exception {
		FrmTcpClient server = new FrmTcpClient(true);
		FrmTcpClient client = new FrmTcpClient(false);
		client.txtRemoteIP.setText("127.0.0.1");
		client.txtRemotePort.setText("5000");
		// Gives the server half a second to start listening before the client connects to port
		// 5000.
		Thread.sleep(500);
		send(client, "*IDN?");
		Thread.sleep(300);
		client.txtSend.setText("VOLT 5");
		// An Enter key release in the send field also sends, without a click.
		client.txtSend.dispatchEvent(new KeyEvent(client.txtSend, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		Thread.sleep(300);
		assertEquals("[send:] *IDN?\r\n[read:] *IDN?\r\n[send:] VOLT 5\r\n[read:] VOLT 5\r\n", client.txtArea.getText());
		assertEquals("[read:] *IDN?\r\n[send:] *IDN?\r\n[read:] VOLT 5\r\n[send:] VOLT 5\r\n", server.txtArea.getText());
		// A second server finds the port taken.
		FrmTcpClient second = new FrmTcpClient(true);
		Thread.sleep(300);
		// The second server form reports the taken port as an error line in its own log.
		assertEquals("[error:] Address already in use\r\n", second.txtArea.getText());
	}

	@Test
	public void failedConnectionShowsError() {
		FrmTcpClient client = new FrmTcpClient(false);
		client.txtRemoteIP.setText("127.0.0.1");
		// Both a non-numeric port and port 1 end in the same refused-connection line, each after
		// the send line.
		client.txtRemotePort.setText("no port");
		send(client, "A");
		client.txtRemotePort.setText("1");
		send(client, "B");
		assertEquals("[send:] A\r\n[error:] Connection refused\r\n[send:] B\r\n[error:] Connection refused\r\n", client.txtArea.getText());
	}
}
