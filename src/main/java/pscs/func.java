package pscs;

import java.util.ArrayList;

import com.fazecast.jSerialComm.SerialPort;

public class func {

	/**
	 * Names of the serial ports found, in the form SerialPort.getCommPort takes.
	 */
	public static ArrayList<String> getCommPorts() {
		ArrayList<String> list = new ArrayList<String>();
		for (SerialPort port : SerialPort.getCommPorts()) {
			list.add(port.getSystemPortPath());
		}
		return list;
	}

	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * The number in the text, or 0 where the text is no number.
	 */
	public static int getInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}
}
