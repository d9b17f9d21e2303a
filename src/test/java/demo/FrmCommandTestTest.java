/*
 * Tests FrmCommandTest by clicking its send button and checking the log in txtRece. One test
 * starts an external process that serves a serial link at a file path, points the form's port box
 * at that path, and expects each sent command to be read back. The other test clears the form's
 * static serialPort field and expects an error line instead of a reply.
 */
package demo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

public class FrmCommandTestTest {

	@Test
	public void sendShowsWhatTheDeviceAnswers() throws Exception {
		File link = new File("target/ttyTest");
		Process device = new ProcessBuilder("stubs/serial-device", link.getAbsolutePath()).start();
		FrmCommandTest form = null;
		try {
			// Waits at most 50 × 100 ms = 5 s for the process to create the link file before the
			// form is built.
			for (int i = 0; i < 50 && !link.exists(); i++)
				Thread.sleep(100);
			form = new FrmCommandTest();
			// The link path is added to the port box by hand and then selected.
			form.cmbCommPort.addItem(link.getAbsolutePath());
			form.cmbCommPort.setSelectedItem(link.getAbsolutePath());
			// The first click sends the text the form starts with, which the expected log shows is
			// *IDN?.
			form.butSend.doClick();
			form.txtSend.setText("VOLT 5");
			form.butSend.doClick();
			assertEquals("Send: *IDN?\r\nRead: *IDN?\nSend: VOLT 5\nRead: VOLT 5\n", form.txtRece.getText());
		}
		finally {
			// form stays null if the constructor threw, so there is nothing to close.
			if (form != null) {
				form.close();
				form.dispose();
			}
			device.destroy();
		}
	}

	@Test
	public void sendWithoutPortSaysSo() throws Exception {
		FrmCommandTest form = new FrmCommandTest();
		try {
			// As when no serial port was found, so none was ever chosen.
			Field port = FrmCommandTest.class.getDeclaredField("serialPort");
			port.setAccessible(true);
			// A null target works here only because serialPort is a static field.
			port.set(null, null);
			form.butSend.doClick();
			assertEquals("Send: *IDN?\r\nRead: Cannot open the serial port\n", form.txtRece.getText());
		}
		finally {
			form.dispose();
		}
	}
}
