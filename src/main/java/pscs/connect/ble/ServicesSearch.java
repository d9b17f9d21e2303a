package pscs.connect.ble;

import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;

/**
 * Finds the nearby devices, then searches each for the services with the UUID given as args[0]
 * (long or short form) and keeps their connection URLs in serviceFound.
 */
public class ServicesSearch {

	public static Vector<String> serviceFound = new Vector<String>();

	public static void main(String[] args) throws IOException, InterruptedException {
		serviceFound.clear();
		UUID[] uuidSet = { new UUID(args[0], args[0].length() <= 8) };
		final Vector<RemoteDevice> devices = new Vector<RemoteDevice>();
		final Object done = new Object();

		DiscoveryListener listener = new DiscoveryListener() {

			@Override
			public void deviceDiscovered(RemoteDevice device, DeviceClass cod) {
				devices.add(device);
			}

			@Override
			public void inquiryCompleted(int discType) {
				synchronized (done) {
					done.notifyAll();
				}
			}

			@Override
			public void servicesDiscovered(int transID, ServiceRecord[] records) {
				for (ServiceRecord record : records) {
					String url = record.getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
					if (url != null)
						serviceFound.add(url);
				}
			}

			@Override
			public void serviceSearchCompleted(int transID, int respCode) {
				synchronized (done) {
					done.notifyAll();
				}
			}
		};

		DiscoveryAgent agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
		// The listener's notify waits for this lock, so it cannot come before wait().
		synchronized (done) {
			if (agent.startInquiry(DiscoveryAgent.GIAC, listener))
				done.wait();
		}
		for (RemoteDevice device : devices) {
			synchronized (done) {
				agent.searchServices(null, uuidSet, device, listener);
				done.wait();
			}
		}
		for (String url : serviceFound)
			System.out.println(url);
	}
}
