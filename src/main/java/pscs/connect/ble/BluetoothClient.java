/*
 * Looks up Bluetooth service URLs through ServicesSearch and opens an output stream to a chosen
 * URL through the Connector API. main only places a tray icon, built from the 1.png resource
 * beside this class, in the system tray.
 */
package pscs.connect.ble;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.swing.ImageIcon;

public class BluetoothClient {

	public static void main(String[] args) throws Exception {
		System.out.println(1111);
		SystemTray tray = SystemTray.getSystemTray();
		ImageIcon icon = new ImageIcon(BluetoothClient.class.getResource("1.png"));
		TrayIcon trayIcon = new TrayIcon(icon.getImage(), "");
		tray.add(trayIcon);
	}

	public static Vector<String> getServerURL(String serverUUID) throws Exception {
		// The results are read from the static ServicesSearch.serviceFound once this call returns.
		ServicesSearch.main(new String[] { serverUUID });
		if (ServicesSearch.serviceFound.size() == 0) return new Vector<String>();
		// Returns the shared static vector itself, so every caller holds the same list object.
		return ServicesSearch.serviceFound;
	}
	
	public static OutputStream getOutputstream(String serverURL) throws Exception {
		// The connection is closed here and released once the caller closes the returned stream.
		StreamConnection stream = (StreamConnection) Connector.open(serverURL);
		OutputStream outputStream = stream.openOutputStream();
		stream.close();
		return outputStream;
	}
}
