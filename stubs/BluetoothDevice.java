// Stand-in for the instrument's Bluetooth serial link (no radio here): a single-file program on
// BlueCove's emulator that advertises a btspp service with the UUID given and prints what it
// receives. Run: java -cp "target/dependency/*" -Dbluecove.stack=emulator
//   -Dbluecove.emu.rmiRegistryHost=localhost stubs/BluetoothDevice.java UUID
import java.io.InputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

public class BluetoothDevice {

	public static void main(String[] args) throws Exception {
		LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
		StreamConnectionNotifier notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + args[0] + ";name=BluetoothDevice");
		System.out.println("service " + args[0] + " on " + LocalDevice.getLocalDevice().getBluetoothAddress());
		while (true) {
			StreamConnection connection = notifier.acceptAndOpen();
			InputStream in = connection.openInputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				System.out.println("received: " + new String(buffer, 0, n));
			}
			connection.close();
		}
	}
}
