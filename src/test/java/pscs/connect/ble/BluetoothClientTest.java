package pscs.connect.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.SystemTray;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import org.junit.Test;

import com.intel.bluetooth.EmulatorTestsHelper;

/**
 * Tests BluetoothClient on the tray and on BlueCove's emulator stack. One test waits for tray
 * support and expects main to add exactly one tray icon. The other runs a second emulator stack as
 * a device that advertises UUID, then checks that getServerURL finds one btspp URL for it and none
 * for an unused UUID, and that bytes written through getOutputstream reach the device.
 */
public class BluetoothClientTest {

	/**
	 * The 32-digit long form of the service UUID the emulated device advertises.
	 */
	static final String UUID = "27012f0c68af4fbf8dbe6bbaf7aa432a";

	@Test
	public void mainPutsIconInTray() throws Exception {
		// The tray manager (trayer) is started on the display by the test command.
		for (int i = 0; i < 50 && !SystemTray.isSupported(); i++)
			Thread.sleep(100);
		BluetoothClient.main(new String[0]);
		assertEquals(1, SystemTray.getSystemTray().getTrayIcons().length);
	}

	@Test
	public void searchFindsDeviceAndSendReachesIt() throws Exception {
		EmulatorTestsHelper.startInProcessServer();
		BlockingQueue<String> received = new ArrayBlockingQueue<String>(10);
		// The device stack runs on its own thread and reports through received, first "ready" once
		// the service is open, then the bytes it reads or the exception text.
		EmulatorTestsHelper.runNewEmulatorStack(() -> {
			try {
				LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
				StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + UUID);
				received.add("ready");
				StreamConnection connection = notifier.acceptAndOpen();
				// Exactly six bytes are read, the length of "*IDN?\r" sent below.
				byte[] buffer = new byte[6];
				new DataInputStream(connection.openInputStream()).readFully(buffer);
				received.add(new String(buffer));
			}
			catch (Exception e) {
				received.add(e.toString());
			}
		});
		// Waits up to 10 s for the device to advertise before this thread joins the same emulator.
		assertEquals("ready", received.poll(10, TimeUnit.SECONDS));
		EmulatorTestsHelper.useThreadLocalEmulator();

		// A UUID no device advertises gives an empty vector, not null.
		assertEquals(new Vector<String>(), BluetoothClient.getServerURL("5f3a1c2e9b7d4e6f8a0b1c2d3e4f5a6b"));
		Vector<String> urls = BluetoothClient.getServerURL(UUID);
		assertEquals(1, urls.size());
		assertTrue(urls.get(0), urls.get(0).startsWith("btspp://"));

		// The stream opened on the found URL carries the command to the device thread.
		OutputStream out = BluetoothClient.getOutputstream(urls.get(0));
		out.write("*IDN?\r".getBytes());
		out.flush();
		assertEquals("*IDN?\r", received.poll(10, TimeUnit.SECONDS));
		EmulatorTestsHelper.stopInProcessServer();
	}
}
